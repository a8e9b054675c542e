package core.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kovdev.core.R;
import com.viewpagerindicator.TitlePageIndicator;

import core.app.LauncherIconActivity;
import core.app.ThemeActivity;
import core.internal.node.Icon;
import core.internal.widget.search.SearchViewCompat;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IconListFragmentTest {

    @Test
    public void drawerOpensIconsWithOnePagePerCategory() throws Exception {
        Activity activity = Robolectric.setupActivity(LauncherIconActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) activity.findViewById(R.id.menu_container).findViewById(android.R.id.list);
        menu.performItemClick(null, 1, 1);
        ViewPager pager = waitForPager(activity);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Apps", pager.getAdapter().getPageTitle(0));
        assertEquals("System", pager.getAdapter().getPageTitle(1));
        assertIcons(pager, 0, R.drawable.ic_camera, R.drawable.ic_phone, R.drawable.ic_mail);
        assertIcons(pager, 1, R.drawable.ic_settings, R.drawable.ic_clock, R.drawable.ic_calendar);

        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.grid);
        grid.performItemClick(null, 0, 0);
        assertFalse(activity.isFinishing());

        assertIndicatorShows(activity, "Apps");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        assertEquals(1, pager.getCurrentItem());
        assertIndicatorShows(activity, "System");
    }

    private static void assertIndicatorShows(Activity activity, String title) {
        TitlePageIndicator indicator = (TitlePageIndicator) activity.findViewById(R.id.indicator);
        final List<String> selected = new ArrayList<>();
        final int selectedColor = indicator.getSelectedColor();
        indicator.draw(new Canvas(Bitmap.createBitmap(480, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                if (paint.getColor() == selectedColor) selected.add(text.toString());
            }
        });
        assertEquals(Arrays.asList(title), selected);
        int background = ((ColorDrawable) indicator.getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(selectedColor, background) >= 4.5);
    }

    @Test
    public void pickerSearchFiltersIconsAndReturnsTheTappedSuggestion() throws Exception {
        Activity activity = startPicker();
        waitForPager(activity);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        MenuItemCompat.expandActionView(search);
        SearchViewCompat searchView = (SearchViewCompat) MenuItemCompat.getActionView(search);
        CursorAdapter adapter = searchView.getSuggestionsAdapter();

        adapter.changeCursor(adapter.runQueryOnBackgroundThread(" Ca "));
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, toolbar);
        assertEquals("calendar", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());

        AutoCompleteTextView text = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        text.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertPicked(activity, R.drawable.ic_calendar);
    }

    @Test
    public void pickerOpensOnIconsAndReturnsTheTappedIcon() throws Exception {
        Activity activity = startPicker();
        ViewPager pager = waitForPager(activity);
        assertEquals("Icons", activity.getTitle().toString());

        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.grid);
        grid.performItemClick(null, 1, 1);
        assertPicked(activity, R.drawable.ic_phone);
    }

    private static Activity startPicker() {
        Intent intent = new Intent("org.adw.launcher.icons.ACTION_PICK_ICON");
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class, intent);
        shadowOf(controller.get()).setCallingPackage("some.launcher");
        return controller.setup().get();
    }

    private static ViewPager waitForPager(Activity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof IconListFragment.ThreadedInject) t.join(10000);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertNotNull(pager.getAdapter());
        return pager;
    }

    private static void assertIcons(ViewPager pager, int page, int... res) {
        GridView grid = (GridView) pager.getChildAt(page).findViewById(R.id.grid);
        assertEquals(res.length, grid.getAdapter().getCount());
        for (int x = 0; x < res.length; x++) {
            assertEquals(res[x], ((Icon) grid.getAdapter().getItem(x)).res);
        }
    }

    private static void assertPicked(Activity activity, int res) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent.ShortcutIconResource icon = shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(activity.getResources().getResourceName(res), icon.resourceName);
    }
}
