package core.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.kovdev.core.R;

import core.app.LauncherIconActivity;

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

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void activityDumpZipsTheLauncherActivitiesAndMailsTheZip() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LauncherIconActivity activity = Robolectric.setupActivity(LauncherIconActivity.class);
        for (String app : new String[]{"com.example.one", "com.example.two"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app;
            info.activityInfo.name = app + ".Main";
            info.activityInfo.icon = 1;
            shadowOf(activity.getPackageManager()).addDrawableResolution(app, 1,
                    new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
        ServiceController<ActivityDumpService> service = Robolectric.buildService(ActivityDumpService.class).create();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, ActivityDumpService.class), service.get().onBind(null));

        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) activity.findViewById(R.id.menu_container).findViewById(android.R.id.list)).performItemClick(null, 6, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) activity.findViewById(R.id.container).findViewById(android.R.id.list)).performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ActivityDumpDialog")).getDialog().isShowing());
        // Robolectric records startService and bindService alike: both must have run.
        assertEquals(2, shadowOf(activity).getAllStartedServices().size());
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ActivityDumpDialog"));
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", mail.getType());
        ZipFile zip = new ZipFile(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertNotNull(zip.getEntry("com.example.one.png"));
        assertNotNull(zip.getEntry("com.example.two.png"));
        String manifest = new Scanner(zip.getInputStream(zip.getEntry("manifest.txt"))).useDelimiter("\\A").next();
        assertTrue(manifest, manifest.contains("class: com.example.one.Main") && manifest.contains("class: com.example.two.Main"));
        zip.close();
    }
}
