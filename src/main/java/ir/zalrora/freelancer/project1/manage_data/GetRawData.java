/*
 * Fetches the text body of a URL with an HTTP GET on an AsyncTask and keeps the result and a
 * DownloadStatus for later reads. startDownload marks the object PROCESSING and runs the inner
 * task. doInBackground calls fetchRaw off the main thread, and onPostExecute passes the result to
 * storeResult on the main thread. The inner task class writes the outer object's rawData and
 * status directly. Subclasses extend it to change what is fetched and what happens after the
 * result is stored.
 */
package ir.zalrora.freelancer.project1.manage_data;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetRawData {

    private String rawData;
    private DownloadStatus status;
    private String url;
    private String tag = GetRawData.class.getSimpleName();

    public GetRawData(String url) {
        this.url = url;
        this.status = DownloadStatus.IDLE;
    }

    public String getRawData() {
        return rawData;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void startDownload() {
        this.status = DownloadStatus.PROCESSING;
        new DownloadRawData().execute(this.url);
    }

    public class DownloadRawData extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return fetchRaw(params);
        }

        @Override
        protected void onPostExecute(String raw) {
            //now process this data
            storeResult(raw);
        }

        /**
         * Maps the result to a status. A null result with no URL set gives NOT_INITIALISED, and a
         * null result with a URL gives FAILED_OR_EMPTY. Any non-null text gives OK, including the
         * empty string produced by a body with no lines.
         */
        protected void storeResult(String raw) {
            rawData = raw;

            //logging
            Log.v(tag, "Data returned was :" + rawData);
            if (rawData == null) {
                if (url == null) {
                    status = DownloadStatus.NOT_INITIALISED;
                } else {
                    status = DownloadStatus.FAILED_OR_EMPTY;
                }
            } else {
                status = DownloadStatus.OK;
            }
        }

        protected String fetchRaw(String... params) {
            String result = null;
            HttpURLConnection connection = null;
            BufferedReader reader = null;

            // With a null params array there is nothing to fetch; after this check only params[0]
            // is used.
            if (params == null) {
                return null;
            }


            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // The 10000 ms limit covers only establishing the connection, not reading the
                // body.
                connection.setConnectTimeout(10000);
                connection.connect();

                // For error responses such as 404, HttpURLConnection throws IOException here, and
                // the catch turns it into a null result.
                InputStream inputStream = connection.getInputStream();
                if (inputStream == null) {
                    return null;
                }
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;

                while ((line = reader.readLine()) != null) {

                    // readLine strips line endings, so each line is rejoined with \n; a body
                    // "a\r\nb" comes back as "a\nb\n".
                    buffer.append(line + "\n");
                }
                result = buffer.toString();

            } catch (IOException e) {
                Log.e(tag, "Error : ", e);
                result = null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        Log.e(tag, "Error closing stream", e);
                    }
                }
            }

            return result;
        }
    }
}
