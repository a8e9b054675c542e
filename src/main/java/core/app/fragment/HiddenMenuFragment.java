/*
 * Drives a navigation drawer: it lists the injected menu items and swaps the activity's container
 * fragment when one is chosen. An item with a fragment class replaces the fragment in
 * R.id.container, tagged with the class name, and logs a screen view through the Tracker. An item
 * without a class starts an IntentUtil intent chosen by its title resource. On first creation
 * onActivityCreated also checks and shows a starting item, and each click closes the drawer on the
 * host BaseActivity.
 */
package core.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.kovdev.core.R;

import core.app.ThemeApp;
import core.internal.app.BaseActivity;
import core.internal.node.MenuItem;
import core.internal.util.IntentUtil;
import core.internal.widget.HiddenMenuItem;

import java.util.List;

import javax.inject.Inject;

public class HiddenMenuFragment extends Fragment {
    public static HiddenMenuFragment newInstance() {
        return new HiddenMenuFragment();
    }

    @Inject LayoutInflater layoutInflater;
    @Inject List<MenuItem> menuItemList;
    @Inject Tracker tracker;

    Adapter mAdapter;
    ListView mListView;


    final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MenuItem item = mAdapter.getItem(position);
            BaseActivity baseActivity = (BaseActivity) getActivity();

            if (item.clss != null) {
                // The tag lookup makes choosing the item already on screen a no-op: no new
                // transaction and no second screen-view hit.
                if (baseActivity.getSupportFragmentManager().findFragmentByTag(item.clss.getName()) == null) {
                    baseActivity
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container, Fragment.instantiate(getActivity(), item.clss.getName()), item.clss.getName())
                            .commit();

                    // The screen name is the fragment's full class name; it is set before sending
                    // so the app-view hit carries it.
                    tracker.set(Fields.SCREEN_NAME, item.clss.getName());
                    tracker.send(MapBuilder.createAppView().build());
                }
            } else {
                // Entries without a fragment open external intents
                if (item.title == R.string.menu_item_slide_shop) {
                    IntentUtil.startMarketIntentForDeveloper(baseActivity, "sampledev");
                } else if (item.title == R.string.menu_item_slide_rating) {
                    IntentUtil.startMarketIntent(baseActivity, baseActivity.getPackageName());
                } else if (item.title == R.string.menu_item_slide_send_feedback) {
                    IntentUtil.startEmailIntent(baseActivity, "");
                }
            }

            // Runs for every click, including the case where the chosen fragment is already shown.
            baseActivity.mDrawerLayout.closeDrawers();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_hidden_menu, container, false);
        mListView = (ListView) view.findViewById(android.R.id.list);
        mListView.setOnItemClickListener(onItemClickListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before the null and empty check, since all three injected fields are
        // read from here on.
        ThemeApp.inject(this, getActivity());

        // With no items there is no adapter and no starting fragment.
        if (menuItemList == null || menuItemList.isEmpty()) {
            return;
        }

        mAdapter = new Adapter(layoutInflater, menuItemList);
        mListView.setAdapter(mAdapter);

        BaseActivity baseActivity = (BaseActivity) getActivity();

        if (baseActivity.isInActionMode()) {
            // Only on first creation, because after recreation the fragment manager restores the
            // container's fragment on its own.
            if (savedInstanceState == null) {
                Fragment defaultFragment;
                String action = baseActivity.getIntent().getAction();

                // A set-wallpaper launch starts on WallpaperCategoryFragment; any other action, or
                // none, starts on IconListFragment. This instance only supplies its class, and a
                // new fragment is instantiated below.
                if (action != null && action.equalsIgnoreCase(Intent.ACTION_SET_WALLPAPER)) {
                    defaultFragment = new WallpaperCategoryFragment();
                } else {
                    defaultFragment = new IconListFragment();
                }

                Class<?> defaultClass = defaultFragment.getClass();

                for (int x = 0; x < menuItemList.size(); x++) {
                    MenuItem menuItem = menuItemList.get(x);

                    if (menuItem.clss.equals(defaultClass)) {
                        // ListView positions count header views while adapter positions do not;
                        // for example, with one header, menu item 2 is list position 3.
                        mListView.setItemChecked(x + mListView.getHeaderViewsCount(), true);

                        baseActivity.getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container, Fragment.instantiate(getActivity(), menuItem.clss.getName()), menuItem.clss.getName())
                                .commit();

                        tracker.set(Fields.SCREEN_NAME, menuItem.clss.getName());
                        tracker.send(MapBuilder.createAppView().build());
                        // Stops at the first item whose class equals the default fragment's class.
                        break;
                    }
                }
            }
        } else {
            if (savedInstanceState == null) {
                // Outside that mode the first menu item is checked and shown, offset by the header
                // count for the same reason as above.
                mListView.setItemChecked(mListView.getHeaderViewsCount(), true);

                MenuItem menuItem = mAdapter.getItem(0);

                baseActivity
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, Fragment.instantiate(getActivity(), menuItem.clss.getName()), menuItem.clss.getName())
                        .commit();

                tracker.set(Fields.SCREEN_NAME, menuItem.clss.getName());
                tracker.send(MapBuilder.createAppView().build());
            }
        }
    }


    /**
     * Renders menu items either as icon-and-text rows or as dividers, chosen by each item's
     * divider flag.
     */
    static class Adapter extends BaseAdapter {
        static final int TYPE_TEXT_AND_ICON = 0;
        static final int TYPE_DIVIDER = 1;


        final LayoutInflater inflater;
        final List<MenuItem> data;

        public Adapter(LayoutInflater layoutInflater, List<MenuItem> menuItems) {
            inflater = layoutInflater;
            data = menuItems;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two types let ListView hand getView only a convertView of the matching type, which
            // is what makes the casts below hold.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            MenuItem item = getItem(position);
            return item.divider ? TYPE_DIVIDER : TYPE_TEXT_AND_ICON;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            int type = getItemViewType(position);

            switch (type) {
                case TYPE_TEXT_AND_ICON: {
                    HiddenMenuItem hmi;
                    if (convertView == null) {
                        hmi = (HiddenMenuItem) inflater.inflate(R.layout.list_item_hidden_menu, parent, false);
                        v = hmi;
                    } else {
                        hmi = (HiddenMenuItem) convertView;
                        v = hmi;
                    }

                    MenuItem item = getItem(position);
                    // Title and icon are passed on as the item stores them; these are the same
                    // title values the click listener compares with string resource ids.
                    hmi.setText(item.title);
                    hmi.setIcon(item.icon);
                    break;
                }
                case TYPE_DIVIDER: {
                    if (convertView == null) {
                        v = inflater.inflate(R.layout.list_item_divider, parent, false);
                    } else {
                        v = convertView;
                    }
                    break;
                }
                default:
                    v = null;
            }

            return v;
        }
    }
}
