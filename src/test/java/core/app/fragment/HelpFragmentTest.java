package core.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.kovdev.core.R;

import core.app.LauncherIconActivity;
import core.internal.widget.HelpItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    private static ListView openHelp(LauncherIconActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) activity.findViewById(R.id.menu_container).findViewById(android.R.id.list);
        menu.performItemClick(null, 8, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(R.id.container).findViewById(android.R.id.list);
    }

    private static String body(HelpItemView row) {
        assertNull(row.findViewById(R.id.body_youtube));
        return ((TextView) row.findViewById(R.id.body_text)).getText().toString();
    }

    @Test
    public void rowExpandsCollapsesAndStaysOpenAfterRecreation() {
        ActivityController<LauncherIconActivity> controller = Robolectric.buildActivity(LauncherIconActivity.class).setup();
        ListView list = openHelp(controller.get());
        assertEquals("Help", controller.get().getTitle().toString());
        assertEquals(3, list.getChildCount());
        HelpItemView row = (HelpItemView) list.getChildAt(0);
        assertNull(row.findViewById(R.id.body_text));
        row.performClick();
        assertTrue(row.getCurrentState());
        assertEquals("Open Apply and tap your launcher. If it is not installed, its store page opens.", body(row));
        row.performClick();
        assertFalse(row.getCurrentState());
        assertEquals(0, row.findViewById(R.id.help_content).getLayoutParams().height);
        ((HelpItemView) list.getChildAt(1)).performClick();

        controller.recreate();
        list = openHelp(controller.get());
        assertFalse(((HelpItemView) list.getChildAt(0)).getCurrentState());
        HelpItemView second = (HelpItemView) list.getChildAt(1);
        assertTrue(second.getCurrentState());
        assertEquals("Open Wallpapers, pick one and tap Apply, or Save to keep it in your pictures.", body(second));
    }

    @Test
    public void videoTapStartsThePlayerOrShowsTheServiceMissingDialog() {
        LauncherIconActivity activity = Robolectric.setupActivity(LauncherIconActivity.class);
        HelpItemView row = (HelpItemView) openHelp(activity).getChildAt(2);
        row.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        row.findViewById(R.id.body_youtube).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        Intent player = new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START").setPackage("com.google.android.youtube");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.google.android.youtube";
        info.activityInfo.name = "StandalonePlayerActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(player, info);
        row.findViewById(R.id.body_youtube).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(player.getAction(), started.getAction());
        assertEquals("youtube-player-key", started.getStringExtra("developer_key"));
        assertEquals("M7lc1UVf-VE", started.getStringExtra("video_id"));
    }
}
