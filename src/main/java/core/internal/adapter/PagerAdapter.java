/*
 * Builds pager pages on demand from a list of entries, each holding a fragment class, its
 * arguments and a title. addItem appends an entry and notifies the pager. getItem creates a new
 * fragment of the stored class and hands it the stored arguments. getCount and getPageTitle read
 * the same list by position, so pages appear in the order they were added.
 */
package core.internal.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {

    private static class Item {
        Class<Fragment> clss;
        Bundle args;
        CharSequence name;
    }

    private final List<Item> mFragments = new ArrayList<Item>();
    private final Context mContext;

    public PagerAdapter(FragmentManager fm, Context c) {
        super(fm);
        // Keeps the application context instead of the one passed in, so the adapter does not hold
        // on to an activity.
        mContext = c.getApplicationContext();
    }

    public void addItem(Class clss, Bundle args, String name) {
        Item item = new Item();
        item.clss = clss;
        item.args = args;
        item.name = name;
        mFragments.add(item);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Item item = mFragments.get(position);
        // Fragment.instantiate creates the class by reflection from its name, so every added class
        // needs a public no-argument constructor.
        Fragment fragment = Fragment.instantiate(mContext, item.clss.getName());
        fragment.setArguments(item.args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).name;
    }
}
