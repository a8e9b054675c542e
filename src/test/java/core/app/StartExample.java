package core.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ListView;

import com.kovdev.core.R;

import core.WallServer;
import core.internal.node.Launcher;
import core.internal.node.MenuItem;
import core.internal.node.Wallpaper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example of the README (left out of the test run): builds the launcher activity the
 * way Android starts it and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Rule public final WallServer server = new WallServer();

    @Test
    public void start() throws InterruptedException {
        LauncherIconActivity activity = Robolectric.setupActivity(LauncherIconActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        ListView menu = (ListView) activity.findViewById(R.id.menu_container).findViewById(android.R.id.list);
        System.out.println("Drawer:");
        for (int x = 0; x < menu.getAdapter().getCount(); x++) {
            MenuItem item = (MenuItem) menu.getAdapter().getItem(x);
            System.out.println("  " + (item.divider ? "----" : activity.getString(item.title)));
        }
        GridView grid = (GridView) activity.findViewById(R.id.container).findViewById(R.id.grid);
        System.out.println("Apply:");
        for (int x = 0; x < grid.getAdapter().getCount(); x++) {
            Launcher launcher = (Launcher) grid.getAdapter().getItem(x);
            System.out.println("  " + launcher.getTitle() + " (" + launcher.getPackage() + ")");
        }
        menu.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        GridView walls = (GridView) activity.findViewById(R.id.container).findViewById(R.id.grid);
        WallServer.pumpUntil(() -> walls.getAdapter() != null);
        System.out.println("Wallpapers:");
        for (int x = 0; x < walls.getAdapter().getCount(); x++) {
            Wallpaper wallpaper = (Wallpaper) walls.getAdapter().getItem(x);
            System.out.println("  " + wallpaper.name + " by " + wallpaper.author);
        }
    }
}
