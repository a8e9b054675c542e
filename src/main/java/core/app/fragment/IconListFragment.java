/*
 * Shows the injected icon categories as swipeable pages with tabs and a title indicator, and
 * offers a search over every icon from the action bar. onActivityCreated runs a ThreadedInject,
 * which fills iconCategoryList and builds mAdapter, then messages a main-looper Handler that wires
 * the pager, tabs and indicator and hides the progress view. The search view's suggestions come
 * from mSearchInfo, a cursor built once from the same category list and filtered per query. In
 * action mode, a clicked suggestion ends the activity with that icon's res.
 */
package core.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.kovdev.core.R;
import com.viewpagerindicator.TitlePageIndicator;

import core.app.ThemeApp;
import core.app.fragment.icon.IconFragment;
import core.internal.adapter.PagerAdapter;
import core.internal.adapter.SearchAdapter;
import core.internal.app.BaseActivity;
import core.internal.node.Icon;
import core.internal.node.IconCategory;
import core.internal.util.IntentUtil;
import core.internal.widget.search.SearchViewCompat;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

public class IconListFragment extends Fragment implements SearchViewCompat.OnActionExpandListenerCompat, SearchView.OnSuggestionListener {

    /**
     * Filled by ThemeApp.inject inside ThreadedInject.run, so it is null until that has run;
     * handleMessage and the search cursor build both check for null first.
     */
    @Inject
    List<IconCategory> iconCategoryList;

    private PagerSlidingTabStrip mTabs;
    private LinearLayout mTabsLinearLayout;
    private PagerAdapter mAdapter;
    private TitlePageIndicator mIndicator;
    private ViewPager mPager;
    private View mProgress;
    /**
     * Read once from the hosting BaseActivity in onCreate; only onSuggestionClick uses it.
     */
    private boolean mActionMode = false;
    /**
     * Columns _id, title, search, res, all stored as strings. It is built once on the first search
     * expand and reused by every later expand and filter query.
     */
    private MatrixCursor mSearchInfo;
    /**
     * Set when the suggestions adapter is created, and read in onSuggestionClick to get the cursor
     * the list currently shows.
     */
    private CursorAdapter mSearchAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setHasOptionsMenu(true);
        // The hosting activity must be a BaseActivity, or this cast throws.
        mActionMode = ((BaseActivity) getActivity()).isInActionMode();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icons, container, false);

        mPager = (ViewPager) view.findViewById(R.id.pager);
        mTabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        // The strip's first child holds one TextView per tab; setTabItemSelected recolours these
        // by index.
        mTabsLinearLayout = (LinearLayout) mTabs.getChildAt(0);
        mIndicator = (TitlePageIndicator) view.findViewById(R.id.indicator);
        // Kept hidden while content_progress shows, until the pager has data.
        mIndicator.setVisibility(View.INVISIBLE);
        mProgress = view.findViewById(R.id.content_progress);

        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle("Icons");

        // The Handler is bound to the main looper, so handleMessage always runs on the UI thread,
        // whichever thread ThreadedInject.run used.
        ThreadedInject threadedInject = new ThreadedInject(new Handler(Looper.getMainLooper()) {

            public void handleMessage(Message msg) {
                // Nothing is wired if the fragment was detached meanwhile or no categories were
                // injected; in that case the progress view stays visible.
                if (isAdded() && iconCategoryList != null && !iconCategoryList.isEmpty()) {
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mPager.setAdapter(mAdapter);
                                mTabs.setOnPageChangeListener(new OnTabChangeListener());

                                mIndicator.setViewPager(mPager);
                                mTabs.setViewPager(mPager);

                                // The tab of the pager's current page, restored or 0, is highlighted
                                // by hand here; later changes come from OnTabChangeListener.
                                setTabItemSelected(mPager.getCurrentItem());

                                mIndicator.setVisibility(View.VISIBLE);
                                mProgress.setVisibility(View.GONE);
                            } catch (Exception e) {
                                Timber.e(e, "ThreadedInject run");
                            }
                        }
                    };

                    // A fresh start waits 100 ms before wiring the views, while a restore wires
                    // them at once, inside handleMessage.
                    if (savedInstanceState == null) {
                        postDelayed(r, 100);
                    } else {
                        r.run();
                    }
                }
            }
        });

        // on a fresh start inject in the background, when restoring do it synchronously
        if (savedInstanceState == null) {
            threadedInject.start();
        } else {
            // Even when run here on the main thread, sendEmptyMessage only queues the message, so
            // handleMessage runs after onActivityCreated returns.
            threadedInject.run();
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_icon, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            // The action view must be a SearchViewCompat, or this cast throws. Registering this
            // fragment routes expand and collapse to the two listener methods below.
            SearchViewCompat searchView = (SearchViewCompat) item.getActionView();
            if (searchView != null) {
                searchView.setOnActionExpandListenerCompat(this);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Returning true tells the search view the select event was handled, so it takes no
        // further action.
        return true;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        boolean v = false;
        // The position indexes the cursor the suggestions show, and a click only ends the activity
        // with the icon's res in action mode; otherwise it returns false.
        Cursor shown = mSearchAdapter.getCursor();
        if (mActionMode && shown != null && shown.moveToPosition(position)) {
            IntentUtil.endWithIcon(getActivity(), new Icon(null, null, null, shown.getInt(3)));
            v = true;
        }
        return v;
    }

    @Override
    public boolean onMenuItemActionExpand(final SearchViewCompat searchView) {
        if (searchView.getSuggestionsAdapter() == null) {
            // The cursor is built only on the first expand, so icons injected later are not added
            // to it.
            if (mSearchInfo == null) {
                mSearchInfo = new MatrixCursor(new String[]{"_id", "title", "search", "res"});
                if (iconCategoryList != null) {
                    for (IconCategory iconCategory : iconCategoryList) {
                        for (int x = 0; x < iconCategory.iconList.size(); x++) {
                            Icon icon = iconCategory.iconList.get(x);
                            // _id is the icon's index inside its own category, so rows restart at
                            // 0 for each category. For example, two categories of 3 and 2 icons
                            // give ids 0, 1, 2, 0, 1.
                            mSearchInfo.addRow(new String[]{String.valueOf(x), icon.name, icon.searchName, String.valueOf(icon.res)});
                        }
                    }
                }
            }

            // The adapter starts on the full cursor; the filter provider below gives it a new,
            // filtered cursor for each query.
            mSearchAdapter = new SearchAdapter(getActivity(), mSearchInfo, true);
            mSearchAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(CharSequence charSequence) {
                    if (charSequence != null) {
                        try {
                            MatrixCursor filteredSearchInfo = new MatrixCursor(new String[]{"_id", "title", "search", "res"});
                            // Only the query is lowercased; title and search are only trimmed. For
                            // example, " Cam " becomes "cam", which matches a search value of
                            // "camera" but not a title of "Camera".
                            String query = charSequence.toString().trim().toLowerCase();

                            // The loop moves the shared mSearchInfo cursor itself and leaves it
                            // past its last row.
                            if (mSearchInfo.moveToFirst()) {
                                do {
                                    String title = mSearchInfo.getString(1).trim();
                                    String search = mSearchInfo.getString(2).trim();

                                    if (search.contains(query.toLowerCase())
                                            || search.equals(query.toLowerCase())
                                            || title.contains(query.toLowerCase())
                                            || title.equals(query.toLowerCase())) {
                                        filteredSearchInfo.addRow(new String[]{mSearchInfo.getString(0), title, search, mSearchInfo.getString(3)});
                                    }
                                } while (mSearchInfo.moveToNext());
                                // Rows keep the full cursor's _id and res, so a clicked suggestion
                                // maps to its icon's res. The method returns null for a null
                                // query, an empty mSearchInfo or any exception.
                                return filteredSearchInfo;
                            }
                        } catch (Exception e) {
                            Timber.e(e, "runQuery");
                        }
                    }
                    return null;
                }
            });

            searchView.setSuggestionsAdapter(mSearchAdapter);
            searchView.setOnSuggestionListener(this);
        }

        // Focus and the soft keyboard are requested 100 ms later, on the view's own queue, after
        // expansion has begun.
        searchView.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    if (searchView != null) {
                        searchView.requestFocus();
                        searchView.findFocus();

                        Activity activity = getActivity();
                        if (activity != null) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    Timber.w(e, "onMenuItemActionExpand");
                } catch (Exception e) {
                    Timber.w(e, "onMenuItemActionExpand");
                }
            }
        }, 100);

        // Returning true lets the action view expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(final SearchViewCompat searchView) {
        boolean v = false;
        if (searchView != null) {
            searchView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (searchView != null) {
                            searchView.clearFocus();
                            Activity activity = getActivity();
                            if (activity != null) {
                                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                                }
                            }
                        }
                    } catch (RuntimeException e) {
                        Timber.w(e, "onMenuItemActionCollapse");
                    } catch (Exception e) {
                        Timber.w(e, "onMenuItemActionCollapse");
                    }
                }
            }, 100);
            // Returns true, allowing the collapse, only when a search view was passed; the
            // keyboard is then hidden 100 ms later.
            v = true;
        }

        return v;
    }

    class ThreadedInject extends Thread {
        final Handler handler;

        public ThreadedInject(Handler handler) {
            this.handler = handler;
        }

        public void run() {
            // Injection must come first, because the loop below reads iconCategoryList.
            ThemeApp.inject(IconListFragment.this, getActivity());

            mAdapter = new PagerAdapter(getChildFragmentManager(), getActivity());
            for (IconCategory iconCategory : iconCategoryList) {
                Bundle bundle = new Bundle();
                // Each category is parceled with Parceler under the key "data", one IconFragment
                // page per category, titled with its category.
                bundle.putParcelable("data", Parcels.wrap(iconCategory));

                mAdapter.addItem(IconFragment.class, bundle, iconCategory.category);
            }

            // The message is sent even when the list is empty; handleMessage then does nothing.
            handler.sendEmptyMessage(0);
        }
    }

    void setTabItemSelected(int index) {
        // Exactly one tab is white, the one at index; all others get the fixed dark colour. An
        // index outside the tab range leaves every tab dark.
        for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
            TextView tv = (TextView) mTabsLinearLayout.getChildAt(i);
            if (i == index)
                tv.setTextColor(Color.WHITE);
            else
                tv.setTextColor(Color.parseColor("#FF272727"));
        }
    }

    private class OnTabChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // Every pager callback is forwarded to the indicator too, because this listener is set
            // on the tab strip.
            mIndicator.onPageScrolled(i, v, i1);
        }

        @Override
        public void onPageSelected(int i) {
            setTabItemSelected(i);
            mIndicator.onPageSelected(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            mIndicator.onPageScrollStateChanged(i);
        }
    }
}
