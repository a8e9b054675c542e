package core.internal.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.kovdev.core.R;

import core.app.LauncherIconActivity;
import core.app.dialog.UpdatedDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** Lets 1.6 s pass, drawing a frame each 20 ms (Robolectric draws none, so no drawer slide ends). */
    public static void settle(BaseActivity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int x = 0; x < 80; x++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean isDrawerOpen(BaseActivity activity) {
        return activity.mDrawerLayout.isDrawerOpen(activity.findViewById(R.id.menu_container));
    }

    private static UpdatedDialog updatedDialog(BaseActivity activity) {
        return (UpdatedDialog) activity.getSupportFragmentManager().findFragmentByTag("UpdatedDialog");
    }

    @Test
    public void drawerOpensOnlyOnFirstRunAndUpdatedDialogOnlyAfterAnUpgrade() {
        LauncherIconActivity first = Robolectric.setupActivity(LauncherIconActivity.class);
        assertFalse(isDrawerOpen(first));
        settle(first);
        assertTrue(isDrawerOpen(first));
        assertNull(updatedDialog(first));

        LauncherIconActivity second = Robolectric.setupActivity(LauncherIconActivity.class);
        settle(second);
        assertFalse(isDrawerOpen(second));
        assertNull(updatedDialog(second));

        first.getSharedPreferences("update_manager", Context.MODE_PRIVATE).edit()
                .putInt("previous_version", 0).commit();
        LauncherIconActivity upgraded = Robolectric.setupActivity(LauncherIconActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) updatedDialog(upgraded).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(upgraded.getString(R.string.changelog), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(updatedDialog(upgraded));
    }

    @Test
    public void upArrowOnAPushedScreenGoesBackInsteadOfOpeningTheDrawer() {
        LauncherIconActivity activity = Robolectric.setupActivity(LauncherIconActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);
        for (int x = 0; x < toolbar.getChildCount(); x++) {
            if (toolbar.getChildAt(x) instanceof ImageButton) toolbar.getChildAt(x).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(isDrawerOpen(activity));
    }
}
