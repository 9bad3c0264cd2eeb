/*
 * Looks up XmlUtils.writeMapXml by reflection, makes it accessible and calls it on the map and
 * stream. If the method throws an XmlPullParserException or IOException, it is rethrown as it is.
 * Any other cause, and any failure to find or call the method, becomes an IOException.
 */
package com.evernote.android.job.util.a;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/** Writes a map as XML through android-job's own XmlUtils.writeMapXml, which the library keeps package-private. */
final class c {
    static void a(Map<String, Object> map, OutputStream out) throws XmlPullParserException, IOException {
        try {
            Method write = Class.forName("com.evernote.android.job.util.support.XmlUtils")
                    .getMethod("writeMapXml", Map.class, OutputStream.class);
            write.setAccessible(true);
            // A null receiver, because writeMapXml is called as a static method.
            write.invoke(null, map, out);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof XmlPullParserException) throw (XmlPullParserException) e.getCause();
            if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
            throw new IOException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
