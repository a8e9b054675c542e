package core.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kovdev.core.R;

import core.WallServer;
import core.app.LauncherIconActivity;
import core.app.ThemeActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperCategoryFragmentTest {
    @Rule public final WallServer server = new WallServer();

    @Test
    public void drawerListsServedWallpapersThenSavesAndApplies() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LauncherIconActivity activity = Robolectric.setupActivity(LauncherIconActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) activity.findViewById(R.id.menu_container).findViewById(android.R.id.list);
        menu.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.findViewById(R.id.container);
        GridView grid = (GridView) root.findViewById(R.id.grid);
        WallServer.pumpUntil(() -> grid.getAdapter() != null);

        JsonArray served = WallServer.wallpapers();
        assertEquals(served.size(), grid.getAdapter().getCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        for (int x = 0; x < served.size(); x++) {
            JsonObject wallpaper = served.get(x).getAsJsonObject();
            View row = grid.getChildAt(x);
            ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
            WallServer.pumpUntil(() -> thumbnail.getDrawable() != null);
            assertNotNull(thumbnail.getDrawable());
            assertEquals(wallpaper.get("name").getAsString(), ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(wallpaper.get("author").getAsString(), ((TextView) row.findViewById(R.id.author)).getText().toString());
        }

        View row = grid.getChildAt(1);
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Walls/green_square.png");
        row.findViewById(R.id.save).performClick();
        WallServer.pumpUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Wallpaper saved", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);

        row.findViewById(R.id.apply).performClick();
        WallServer.pumpUntil(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("Choose an app to set the wallpaper", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    }

    @Test
    public void setWallpaperOpensHereAndAServerErrorShowsTheMessage() throws Exception {
        server.failing = true;
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class, new Intent(Intent.ACTION_SET_WALLPAPER)).setup().get();
        View root = activity.findViewById(R.id.container);
        TextView message = (TextView) root.findViewById(R.id.message);
        WallServer.pumpUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("Could not load the wallpapers", message.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.grid).getVisibility());
    }
}
