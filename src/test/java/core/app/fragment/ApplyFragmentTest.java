package core.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.kovdev.core.R;

import core.app.LauncherIconActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class ApplyFragmentTest {
    private Application mApp;
    private GridView mGrid;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /** Installs a package with a launcher activity. */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(mApp.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    private void start() {
        LauncherIconActivity activity = Robolectric.setupActivity(LauncherIconActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        mGrid = (GridView) activity.findViewById(R.id.container).findViewById(R.id.grid);
    }

    private String state(int position) {
        return ((TextView) mGrid.getChildAt(position).findViewById(R.id.installed_state)).getText().toString();
    }

    private Intent tap(int position) {
        mGrid.getChildAt(position).findViewById(R.id.overlay).performClick();
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    @Test
    public void installedLauncherAppliesMissingOneOpensItsMarketPageAndAnInstallRedraws() {
        install("com.teslacoilsw.launcher");
        start();
        assertEquals(12, mGrid.getChildCount());
        for (int x = 0; x < 12; x++) {
            assertEquals(x == 0 ? "Installed" : "Not installed", state(x));
        }

        Intent apply = tap(0);
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", apply.getAction());
        assertEquals("com.teslacoilsw.launcher", apply.getPackage());
        assertEquals(mApp.getPackageName(), apply.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
        assertEquals("market://details?id=com.anddoes.launcher", tap(2).getDataString());

        install("com.anddoes.launcher");
        shadowOf(mApp.getPackageManager()).setNameForUid(10042, "com.anddoes.launcher");
        mApp.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.anddoes.launcher"))
                .putExtra(Intent.EXTRA_UID, 10042));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Installed", state(2));
    }

    @Test
    public void goExAndActionLauncherApplyThroughTheirLaunchIntents() {
        install("com.actionlauncher.playstore");
        install("com.gau.go.launcherex");
        start();

        Intent action = tap(1);
        assertEquals("com.actionlauncher.playstore", action.getComponent().getPackageName());
        assertEquals(mApp.getPackageName(), action.getStringExtra("apply_icon_pack"));

        Intent go = tap(11);
        assertEquals("com.gau.go.launcherex", go.getComponent().getPackageName());
        List<Intent> broadcasts = shadowOf(mApp).getBroadcastIntents();
        Intent theme = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.gau.go.launcherex.MyThemes.mythemeaction", theme.getAction());
        assertEquals(1, theme.getIntExtra("type", 0));
        assertEquals(mApp.getPackageName(), theme.getStringExtra("pkgname"));
    }
}
