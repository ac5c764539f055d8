/*
 * Resolves the app's private "download" path under getFilesDir() without creating it, and deletes
 * single files, ignoring null or absent ones.
 */
package app.updater.activity;

import android.content.Context;

import java.io.File;

public class FileUtils {

    public static String getDownloadDir(Context context) {
        return new File(context.getFilesDir(), "download").getAbsolutePath();
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
