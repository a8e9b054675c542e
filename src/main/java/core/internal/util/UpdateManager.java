package core.internal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import timber.log.Timber;

public class UpdateManager {

    /**
     * Returns true only when a stored version exists and the current versionCode is higher. The
     * first run only stores the value and returns false. A null context returns false.
     */
    public static boolean isUpdated(Context context) {
        boolean ret = false;
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences("update_manager", Context.MODE_PRIVATE);
            int previousVersion = preferences.getInt("previous_version", -1);
            PackageInfo packageInfo = getPackageInfo(context);
            // packageInfo is null if the lookup failed, which throws NullPointerException here.
            int currentVersion = packageInfo.versionCode;

            // stores the version code on the first run,
            // skips when the version code is the same,
            // otherwise stores the new version code
            if (previousVersion == -1 || (currentVersion != previousVersion && currentVersion > previousVersion)) {
                try {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("previous_version", currentVersion);
                    // apply() exists from API 9; older releases fall back to the synchronous
                    // commit().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        editor.apply();
                    } else {
                        editor.commit();
                    }
                } catch (Exception e) {
                    Timber.e(e, "isUpdated");
                }
            }

            // a newer version than the stored one has been installed
            if (previousVersion != -1 && currentVersion > previousVersion) {
                ret = true;
            }
        }

        return ret;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Timber.e(e, "getPackageInfo");
        }
        return pi;
    }

}
