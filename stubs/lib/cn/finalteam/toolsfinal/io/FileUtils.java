// Stand-in for the ToolsFinal library (cn.finalteam.toolsfinal), which no registry serves.
package cn.finalteam.toolsfinal.io;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {

    /** Copies src over dst, making dst's folder first. */
    public static void a(File src, File dst) throws IOException {
        cn.finalteam.toolsfinal.io.a.a(src, dst);
    }
}
