package core.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.kovdev.core.R;

import core.app.LauncherIconActivity;
import core.app.fragment.SettingsFragmentTest;
import core.internal.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ActivityDumpServiceTest {

    private LauncherIconActivity mActivity;
    private ServiceController<ActivityDumpService> mService;

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /** Starts the app with two launcher apps, binds the service and taps Settings, then Activity dump. */
    private AlertDialog openDumpDialog() {
        mActivity = Robolectric.setupActivity(LauncherIconActivity.class);
        GradientDrawable layer = new GradientDrawable();
        layer.setSize(108, 108);
        Drawable[] icons = {new BitmapDrawable(mActivity.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)),
                new AdaptiveIconDrawable(layer, layer)};
        String[] apps = {"com.example.one", "com.example.two"};
        for (int x = 0; x < apps.length; x++) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = apps[x];
            info.activityInfo.name = apps[x] + ".Main";
            info.activityInfo.icon = 1;
            shadowOf(mActivity.getPackageManager()).addDrawableResolution(apps[x], 1, icons[x]);
            shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
        mService = Robolectric.buildService(ActivityDumpService.class).create();
        shadowOf(mActivity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(mActivity, ActivityDumpService.class), mService.get().onBind(null));

        SettingsFragmentTest.open(mActivity).performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("ActivityDumpDialog")).getDialog();
        assertTrue(dialog.isShowing());
        // Robolectric records startService and bindService alike: both must have run.
        assertEquals(2, shadowOf(mActivity).getAllStartedServices().size());
        return dialog;
    }

    @Test
    public void activityDumpZipsTheLauncherActivitiesAndMailsTheZip() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        openDumpDialog();
        mService.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("ActivityDumpDialog"));
        Intent mail = shadowOf(mActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", mail.getType());
        ZipFile zip = new ZipFile(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertNotNull(zip.getEntry("com.example.one_com.example.one.Main.png"));
        assertNotNull(zip.getEntry("com.example.two_com.example.two.Main.png"));
        String manifest = new Scanner(zip.getInputStream(zip.getEntry("manifest.txt"))).useDelimiter("\\A").next();
        assertTrue(manifest, manifest.contains("class: com.example.one.Main") && manifest.contains("class: com.example.two.Main"));
        zip.close();
    }

    @Test
    public void aReplacedDumpIsNotReportedAndAnUnwritableZipIsReportedAsFailed() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        AlertDialog dialog = openDumpDialog();
        mService.startCommand(0, 1);
        mService.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mActivity.getString(R.string.activity_dump_working), shadowOf(dialog).getMessage().toString());

        File cache = StorageUtil.getCacheDirectory(mActivity);
        StorageUtil.delete(cache);
        assertTrue(cache.createNewFile());
        for (Runnable task : queued) task.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mActivity.getString(R.string.activity_dump_failed), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
