package core.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.kovdev.core.R;

import core.app.LauncherIconActivity;
import core.internal.util.ComponentUtil;
import core.internal.util.StorageUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** Taps Settings in the drawer and returns the preference list. */
    public static ListView open(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) activity.findViewById(R.id.menu_container).findViewById(android.R.id.list)).performItemClick(null, 6, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(R.id.container).findViewById(android.R.id.list);
    }

    private static DialogFragment tap(FragmentActivity activity, ListView list, int position, String tag) {
        list.performItemClick(list.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void ok(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(ListView list) {
        return ((Preference) list.getAdapter().getItem(0)).getTitle().toString();
    }

    @Test
    public void launcherIconTogglesBothWaysAndTheTitleFollows() {
        ActivityController<LauncherIconActivity> controller = Robolectric.buildActivity(LauncherIconActivity.class).setup();
        ListView list = open(controller.get());
        assertEquals("Hide launcher icon", title(list));
        tap(controller.get(), list, 0, "LauncherIconDialog");
        LauncherIconActivity activity = controller.recreate().get();
        list = open(activity);
        ok((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LauncherIconDialog"));
        assertFalse(ComponentUtil.isShowing(activity));
        assertEquals("Show launcher icon", title(list));

        ok(tap(activity, list, 0, "LauncherIconDialog"));
        assertTrue(ComponentUtil.isShowing(activity));
        assertEquals("Hide launcher icon", title(list));
    }

    @Test
    public void clearCacheEmptiesBothCacheFolders() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LauncherIconActivity activity = Robolectric.setupActivity(LauncherIconActivity.class);
        File[] dirs = {activity.getCacheDir(), StorageUtil.getCacheDirectory(activity)};
        assertNotEquals(dirs[0], dirs[1]);
        for (File dir : dirs) {
            new File(dir, "a/b").mkdirs();
            new File(dir, "a/b/c.txt").createNewFile();
        }
        ok(tap(activity, open(activity), 2, "ClearCacheDialog"));
        assertEquals(0, dirs[0].list().length + dirs[1].list().length);
    }
}
