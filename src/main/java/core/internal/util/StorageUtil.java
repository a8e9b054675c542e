package core.internal.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Cache directory lookup and recursive delete.
 */
public class StorageUtil {

    /**
     * The external cache directory while external storage is mounted, so other apps (a mail app)
     * can read files put there; otherwise the internal cache directory.
     */
    public static File getCacheDirectory(Context context) {
        File directory = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            directory = context.getExternalCacheDir();
        }
        return directory != null ? directory : context.getCacheDir();
    }

    /**
     * Deletes a file, or a directory with everything in it. Files that can't be deleted are left.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
