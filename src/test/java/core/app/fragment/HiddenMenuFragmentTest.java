package core.app.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.kovdev.core.R;

import core.app.LauncherIconActivity;
import core.internal.app.BaseActivityTest;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HiddenMenuFragmentTest {
    private LauncherIconActivity mActivity;
    private ListView mMenu;
    private Tracker mTracker;

    @Before
    public void setUp() {
        mActivity = Robolectric.setupActivity(LauncherIconActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        mMenu = (ListView) mActivity.findViewById(R.id.menu_container).findViewById(android.R.id.list);
        mTracker = GoogleAnalytics.getInstance(mActivity).getDefaultTracker();
    }

    private void tap(int position) {
        mMenu.performItemClick(mMenu.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void entryOpensItsScreenWithOneHitAndClosesTheDrawer() {
        BaseActivityTest.settle(mActivity);
        assertTrue(BaseActivityTest.isDrawerOpen(mActivity));

        tap(8);
        BaseActivityTest.settle(mActivity);
        assertFalse(BaseActivityTest.isDrawerOpen(mActivity));
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HelpFragment);
        List<Map<String, String>> hits = mTracker.getSentHits();
        assertEquals(2, hits.size());
        assertEquals(ApplyFragment.class.getName(), hits.get(0).get(Fields.SCREEN_NAME));
        assertEquals(HelpFragment.class.getName(), hits.get(1).get(Fields.SCREEN_NAME));

        tap(8);
        assertEquals(2, mTracker.getSentHits().size());
    }

    @Test
    public void shopRateAndFeedbackOpenOtherApps() {
        tap(3);
        assertEquals("market://search?q=pub:sampledev", shadowOf(mActivity).getNextStartedActivity().getDataString());
        tap(5);
        assertEquals("market://details?id=" + mActivity.getPackageName(),
                shadowOf(mActivity).getNextStartedActivity().getDataString());
        tap(7);
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@themes.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(1, mTracker.getSentHits().size());
    }
}
