/*
 * Holds a string-keyed map and turns it into text by having c.a write it into an in-memory byte
 * stream, which is then decoded as UTF-8. Any XML, I/O or Error thrown on the way is logged, and
 * the method returns an empty string instead of failing.
 */
package com.evernote.android.job.util.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("TryFinallyCanBeTryWithResources")
public final class b {

    /**
     * Logger shared by every instance under one fixed tag.
     */
    private static final com.evernote.android.job.util.JobCat a = new com.evernote.android.job.util.JobCat("PersistableBundleCompat");

    /**
     * Mapping of String keys to arbitrary values.
     */
    private Map<String, Object> b;

    /**
     * XML representation of this object. Empty String on failure.
     */
    public String a() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            c.a(b, stream);
            return stream.toString("UTF-8");
        } catch (XmlPullParserException | IOException e) {
            a.e(e);
        } catch (Error error) {
            a.e(error);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                // never happens
            }
        }

        return "";
    }
}
