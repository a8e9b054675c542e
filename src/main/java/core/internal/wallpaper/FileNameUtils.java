package core.internal.wallpaper;

import android.os.Environment;

import java.net.URL;

/**
 * External storage state checks and file names for saved wallpapers.
 */
public class FileNameUtils {

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The last segment of the URL's path, e.g. "red_circle.png"; the query is not part of it.
     */
    public static String getFileName(URL url) {
        String path = url.getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

}
