/*
 * Shows the injected launchers in a grid and refreshes the grid when a package broadcast names one
 * of them. onActivityCreated runs injection, builds the Adapter over the launcher list and
 * registers a package broadcast receiver on the host activity, which onDestroy unregisters. The
 * lifecycle methods and the receiver share the grid, adapter and receiver fields. Both onResume
 * and the receiver only post invalidateViews to the grid, so item views rebind from the same
 * Launcher objects.
 */
package core.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.kovdev.core.R;

import core.app.ThemeApp;
import core.internal.node.Launcher;
import core.internal.widget.ApplyItemView;

import java.util.List;

import javax.inject.Inject;

public class ApplyFragment extends Fragment {
    @Inject List<Launcher> launcherList;
    @Inject LayoutInflater layoutInflater;

    Adapter mAdapter;
    BroadcastReceiver mInstallReceiver;
    GridView mGridView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_apply, container, false);
        mGridView = (GridView) v.findViewById(R.id.grid);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("Launchers");
        // Injection has to come before the checks below, since launcherList and layoutInflater are
        // only read after this call.
        ThemeApp.inject(this, getActivity());

        // With a null or empty list neither the adapter nor the receiver is created, so
        // mInstallReceiver stays null and onDestroy skips unregistering.
        if (launcherList == null || launcherList.isEmpty()) {
            return;
        }

        mAdapter = new Adapter(layoutInflater, launcherList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(null);

        startBroadcastReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mGridView != null) {
            // Posting defers the redraw until the grid's queued work runs; invalidateViews then
            // makes every visible item rebind through getView when the fragment resumes.
            mGridView.post(new Runnable() {
                @Override
                public void run() {
                    if (mGridView != null) {
                        mGridView.invalidateViews();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Null when onActivityCreated returned early, in which case nothing was registered.
        if (mInstallReceiver != null) {
            super.getActivity().unregisterReceiver(mInstallReceiver);
        }

        super.onDestroy();
    }

    void startBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_UNINSTALL_PACKAGE);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");

        mInstallReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mAdapter == null) {
                    return;
                }
                // Reads the package from the "package:" data URI, which a removed package still
                // carries while its UID no longer resolves to a name.
                String packageName = intent.getData().getSchemeSpecificPart();
                if (packageName == null) {
                    return;
                }

                // Compares case-insensitively against each launcher's package and stops at the
                // first match, so a broadcast posts at most one refresh. For example, a package
                // listed by two entries still triggers one redraw, and that redraw covers both.
                for (int x = 0; x < mAdapter.getCount(); x++) {
                    if (mAdapter.getItem(x).getPackage().equalsIgnoreCase(packageName)) {
                        if (mGridView != null) {
                            mGridView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mGridView != null) {
                                        mGridView.invalidateViews();
                                    }
                                }
                            });
                        }

                        break;
                    }
                }
            }
        };
        super.getActivity().registerReceiver(mInstallReceiver, filter);
    }

    /**
     * Binds the launcher list, in order, to ApplyItemView cells and keeps the list reference it
     * was given, so the receiver's getItem lookups see the same entries the grid shows.
     */
    static class Adapter extends BaseAdapter {
        final LayoutInflater inflater;
        final List<Launcher> data;

        public Adapter(LayoutInflater layoutInflater, List<Launcher> launcherList) {
            inflater = layoutInflater;
            data = launcherList;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Launcher getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ApplyItemView v;

            // A recycled view is reused as is and only rebound to the new Launcher; the cast holds
            // as long as list_item_apply inflates an ApplyItemView.
            if (convertView == null) {
                v = (ApplyItemView) inflater.inflate(R.layout.list_item_apply, parent, false);
            } else {
                v = (ApplyItemView) convertView;
            }

            v.setLauncherNode(getItem(position));

            return v;
        }
    }
}
