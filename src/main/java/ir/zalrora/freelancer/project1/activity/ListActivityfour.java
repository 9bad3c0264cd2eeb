/*
 * Fetches the JSON data and shows the second app list that the parent parser exposes as a vertical
 * list. onCreate either starts a ProcessApps download at once or, when offline, shows a connection
 * dialog and starts a thread that checks every 500 ms until it can start that download. The nested
 * ProcessData task hands the fetched text to storeResult, which calls the parent parser and then
 * builds a ProjectListAdapter over getSecondAppList(). The dialog and the thread are kept in
 * fields, so the poller can close the dialog and onDestroy can stop the poller.
 */
package ir.zalrora.freelancer.project1.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.photoeditor.applex.g.R;

import ir.zalrora.freelancer.project1.adapter.ProjectListAdapter;
import ir.zalrora.freelancer.project1.manage_data.GetListAppJsonData;
import ir.zalrora.freelancer.project1.model.App;
import ir.zalrora.freelancer.project1.util.ImageUrl;

import java.util.List;

/**
 * Same flow as ListActivity, but the list is built from getSecondAppList() instead of getAppList().
 */
public class ListActivityfour extends AppCompatActivity {


    private static final String logTag = ListActivityfour.class.getSimpleName();

    private RecyclerView recyclerView;
    private List<App> appList;
    private ProjectListAdapter adapter;
    private ProgressBar progressBar;
    private LinearLayout listLayout;
    /**
     * Shared between showConnectionError, which creates it, and the poller and storeResult, which
     * dismiss it.
     */
    private AlertDialog connectionDialog;
    /**
     * Null unless the offline path ran; onDestroy checks for that before interrupting.
     */
    private Thread waitThread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        progressBar = findViewById(R.id.progressBar2);
        listLayout = findViewById(R.id.listLinearLayout);
        // INVISIBLE keeps the layout's space while loading; it becomes visible only in storeResult.
        listLayout.setVisibility(View.INVISIBLE);
        recyclerView = findViewById(R.id.listRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A single check at start-up picks the path. The download is started either here or later
        // by the poller.
        if (!ImageUrl.isConnected(getApplicationContext())) {
            showConnectionError();
            waitForConnection();
        } else {

            new ProcessApps().startDownload();
        }
    }


    // Polls connectivity every 500 ms and starts the download once online.
    private void waitForConnection()
    {
        // Bound to the thread that calls waitForConnection, here the UI thread, so the view
        // changes posted below run there.
        final Handler handler = new Handler();

        waitThread = new Thread(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The loop ends after a successful connectivity check, or when onDestroy
                        // interrupts it.
                        while (true)
                        {
                            try
                            {
                                // Each pass waits 500 ms before checking. After 2 s offline, four
                                // checks have failed, and the fifth comes at 2.5 s.
                                Thread.sleep(500);
                            }
                            catch (InterruptedException e)
                            {
                                // Returning here is how onDestroy's interrupt stops polling. An
                                // interrupt that arrives during a check is caught at the next
                                // sleep.
                                return;
                            }
                            if (ImageUrl.isConnected(ListActivityfour.this))
                            {

                                handler.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // Brings back the spinner that showConnectionError hid,
                                        // with the list still hidden until storeResult.
                                        progressBar.setVisibility(View.VISIBLE);
                                        listLayout.setVisibility(View.INVISIBLE);
                                    }
                                });
                                if (connectionDialog != null)
                                    connectionDialog.dismiss();
                                new ProcessApps().startDownload();

                                // Ends polling after the first success, so that no second download
                                // is started.
                                break;
                            }
                        }
                    }
                }
        );
        waitThread.start();

    }

    private void showConnectionError()
    {
        // Hides the spinner so that only the dialog is on screen while offline.
        progressBar.setVisibility(View.INVISIBLE);
        connectionDialog = new AlertDialog
                .Builder(this)
                .setTitle("اتصال خود را به اینترنت متصل کنید")
                .setIcon(R.mipmap.ic_launcher)
                .setNegativeButton("باشه", new DialogInterface.OnClickListener() {
                    // Empty handler; the tap only closes the dialog and does not stop the polling
                    // thread.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create();
        connectionDialog.show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Interrupting the poller stops it from starting a download for a destroyed activity.
        if (waitThread != null) waitThread.interrupt();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (appList != null) {
            appList.clear();
        }
    }

    public class ProcessApps extends GetListAppJsonData {

        @Override
        public void startDownload()
        {
            // Starts the task with no parameters, so fetchRaw is given an empty array.
            new ProcessData().execute(new String[0]);
        }
        public class ProcessData extends GetListAppJsonData.DownloadJsonData{
            // The task callbacks forward to the download and result methods.
            @Override
            protected String doInBackground(String... params) {
                // Runs the fetch through the parent's fetchRaw; the returned text is what
                // onPostExecute later passes to storeResult.
                return fetchRaw(params);
            }

            @Override
            protected void onPostExecute(String webData) {
                storeResult(webData);
            }

            @Override
            protected String fetchRaw(String... params) {
                return super.fetchRaw(params);
            }

            @Override
            protected void storeResult(String data)

            {
                // Parsing must happen first, since getSecondAppList() below reads its results for
                // both the log and the adapter.
                super.storeResult(data);
                Log.i(logTag, getSecondAppList().size() + "");
                // A null result only closes the dialog. The list is still built and shown from
                // getSecondAppList().
                if (data == null)
                {
                    if (connectionDialog != null)
                        connectionDialog.dismiss();
                }
                // The same row layout as ListActivity is used, but the items come from
                // getSecondAppList().
                adapter = new ProjectListAdapter(ListActivityfour.this, R.layout.list_activity_row, getSecondAppList());
                recyclerView.setAdapter(adapter);
                listLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    }
