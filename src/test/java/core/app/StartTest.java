package core.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.kovdev.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityShowsTheMenuAndTheLaunchers() {
        LauncherIconActivity activity = Robolectric.setupActivity(LauncherIconActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        ListView menu = (ListView) activity.findViewById(R.id.menu_container).findViewById(android.R.id.list);
        assertEquals(9, menu.getAdapter().getCount());
        GridView grid = (GridView) activity.findViewById(R.id.container).findViewById(R.id.grid);
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals("Launchers", activity.getTitle().toString());
    }
}
