package core.internal.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ShareCompat;

import com.kovdev.core.R;

import core.internal.node.Icon;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class IntentUtil {
    private static final String TAG_BITMAP = "icon";
    private static final String EXTRA_ADW_PACKAGENAME = "org.adw.launcher.docks.PACKAGE_NAME";
    private static final String EXTRA_ADW_RESOURCENAME = "org.adw.launcher.docks.RESOURCE_NAME";

    /**
     * Returns null when the package lookup throws.
     */
    private static String getVersionName(Context context) {
        String ret = null;
        try {
            ret = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Timber.e(e, "getVersionName");
        }
        return ret;
    }

    /**
     * Returns -1 when the package lookup throws.
     */
    private static int getVersionCode(Context context) {
        int ret = -1;
        try {
            ret = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Timber.e(e, "getVersionCode");
        }
        return ret;
    }

    /**
     * Compares trimmed, lower-cased names, so " Com.Foo " matches "com.foo". Any exception,
     * including a null packageString, returns false.
     */
    public static boolean isInstalled(Context context, String packageString) {
        boolean ret = false;
        try {
            List<ApplicationInfo> pmList = context.getPackageManager().getInstalledApplications(0);
            for (ApplicationInfo applicationInfo : pmList) {
                // Trim and lower-case run on every iteration; the installed package names are only
                // lower-cased.
                if (applicationInfo.packageName.toLowerCase().equals(packageString.trim().toLowerCase())) {
                    ret = true;
                    break;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "isInstalled");
        }
        return ret;
    }

    public static void startMarketIntent(Context context, String packageName) {
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        tryToStart(context, marketIntent);
    }

    public static void startMarketIntentForDeveloper(Context context, String devName) {
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + devName));
        tryToStart(context, marketIntent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity. A missing handler is
     * logged and ignored, so callers get no failure signal.
     */
    private static void tryToStart(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Timber.w(e, "tryToStart");
        }
    }

    public static void startGooglePlusIntent(Context context, String profileId) {
        final Intent googlePlusIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/" + profileId + "/posts"));
        tryToStart(context, googlePlusIntent);
    }

    public static void startTwitterIntent(Context context, String profile) {
        try {
            /* Check if Twitter is installed */
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("twitter://user?screen_name=%s", profile)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Timber.e(e, "startTwitterIntent");
            /* Twitter is not installed */
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://twitter.com/#!/%s", profile)));
            tryToStart(context, intent);
        }
    }

    public static void startYoutubeIntent(Context context, String profileId) {
        final Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://www.youtube.com/user/%s", profileId)));
        tryToStart(context, youtubeIntent);
    }

    public static void startFacebookIntent(Context context, String profileId) {
        tryToStart(context, getOpenFacebookIntent(context, profileId));
    }

    private static Intent getOpenFacebookIntent(Context context, String pageId) {
        Intent intent;
        try {
            /* Check if Facebook is installed */
            PackageInfo ignored = context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
        } catch (Exception e) {
            Timber.e(e, "getOpenFacebookIntent");
            /* Facebook is not installed */
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + pageId));
        }
        return intent;
    }

    /**
     * Casts context to Activity, so a non-Activity context throws ClassCastException here; this
     * method has no catch.
     */
    public static void startEmailIntent(Context context, String message) {
        ShareCompat.IntentBuilder.from((Activity) context).setType("plain/text").addEmailTo("support@themes.example").setSubject(context.getString(R.string.app_name) + " Theme Feedback").setText(message).setChooserTitle("Email").startChooser();
    }

    public static void startEmailIntentWithPackage(Context context, File data, String message) {
        try {
            ShareCompat.IntentBuilder.from((Activity) context).setType("application/zip").addEmailTo("support+activities@themes.example").addStream(Uri.parse("file://" + data.getAbsolutePath())).setSubject("I am using the " + Build.DEVICE + " with Android version " + Build.VERSION.RELEASE).setText(message + " using version " + getVersionName(context)).setChooserTitle("Email").startChooser();
        } catch (Exception e) {
            Timber.w(e, "startEmailIntentWithPackage");
        }

    }

    /**
     * Returns the chosen icon to the caller both as a bitmap and as a resource reference. The ADW
     * extras carry the package and full resource name. OutOfMemoryError from decoding is caught
     * apart from Exception, since it is not one.
     */
    public static void endWithIcon(Activity activity, Icon icon) {
        try {
            Intent intent = new Intent();
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), icon.res);
            intent.putExtra(TAG_BITMAP, bitmap);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, icon.res));
            intent.putExtra(EXTRA_ADW_PACKAGENAME, activity.getPackageName());
            intent.putExtra(EXTRA_ADW_RESOURCENAME, activity.getResources().getResourceName(icon.res));
            intent.setData(Uri.parse(String.format("android.resource://%s/%s", activity.getPackageName(), icon.res)));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            Timber.w(e, "endWithIcon");
        } catch (OutOfMemoryError e) {
            Timber.w(e, "endWithIcon");
        }
    }

    public static void startWebBrowserIntent(Activity activity, String uri) {
        try {
            startWebBrowserIntent(activity, Uri.parse(uri));
        } catch (Exception e) {
            Timber.w(e, "startWebBrowserIntent");
        }
    }

    public static void startWebBrowserIntent(Activity activity, Uri uri) {
        tryToStart(activity, new Intent(Intent.ACTION_VIEW, uri));
    }

}
