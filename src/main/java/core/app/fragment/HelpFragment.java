/*
 * Lists the injected help entries, keeps each row's boolean state across recreation, and plays
 * linked videos in the standalone YouTube player. onActivityCreated injects, then builds the
 * Adapter over the list and a boolean array with one entry per item. That array comes from the
 * saved bundle under the data key, or is created fresh with every entry false. Row clicks toggle a
 * HelpItemView and write its new state into the shared array, which onSaveInstanceState stores
 * back. Video clicks reach youTubeClickListener, which every row is given.
 */
package core.app.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.kovdev.core.R;

import core.app.ThemeApp;
import core.internal.node.Help;
import core.internal.widget.HelpItemView;

import java.util.List;

import javax.inject.Inject;

public class HelpFragment extends Fragment {
    private static final String ARG_DATA = "data";
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;


    @Inject List<Help> helpList;
    @Inject LayoutInflater layoutInflater;

    Adapter mAdapter;


    /**
     * Needs both the video id and the API key string resource to be non-empty, otherwise the click
     * does nothing. If no installed activity can handle the player intent, the YouTube
     * service-missing error dialog is shown instead, with REQ_RESOLVE_SERVICE_MISSING as its
     * request code.
     */
    final HelpItemView.YouTubeClickListener youTubeClickListener = new HelpItemView.YouTubeClickListener() {
        @Override
        public void onClick(final String videoId) {
            String youtubeDevId = getString(R.string.youtube_api_key);

            if (TextUtils.isEmpty(videoId)) {
                return;
            }

            if (TextUtils.isEmpty(youtubeDevId)) {
                return;
            }

            Intent intent;
            intent = YouTubeStandalonePlayer.createVideoIntent(HelpFragment.this.getActivity(), youtubeDevId, videoId);

            if (canResolveIntent(intent)) {
                startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
            } else {
                Dialog errorDialog = YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(HelpFragment.this.getActivity(), REQ_RESOLVE_SERVICE_MISSING);
                errorDialog.show();
            }
        }
    };
    ListView mList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_help, container, false);
        mList = (ListView) v.findViewById(android.R.id.list);
        // Row clicks are handled by the OnClickListener the Adapter puts on each row, not by the
        // list.
        mList.setOnItemClickListener(null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ThemeApp.inject(this, getActivity());
        getActivity().setTitle("Help");

        if (helpList == null || helpList.isEmpty()) {
            return;
        }

        boolean[] restoreStates;

        // A fresh start gets one false per help item, so five items give new boolean[5]. After
        // recreation the array saved by onSaveInstanceState is reused, so rows come back in the
        // same state.
        if (savedInstanceState == null || !savedInstanceState.containsKey(ARG_DATA)) {
            restoreStates = new boolean[helpList.size()];
        } else {
            restoreStates = savedInstanceState.getBooleanArray(ARG_DATA);
        }

        mAdapter = new Adapter(layoutInflater, helpList, youTubeClickListener, restoreStates);
        mList.setAdapter(mAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The adapter's array holds the live state, because row clicks write into it directly.
        if (mAdapter != null) {
            outState.putBooleanArray(ARG_DATA, mAdapter.booleans);
        }
    }

    private boolean canResolveIntent(Intent intent) {
        // A null or empty result from the package manager means no activity can play the video.
        List<ResolveInfo> resolveInfo = this.getActivity().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    static class Adapter extends BaseAdapter {
        final LayoutInflater inflater;
        final List<Help> data;
        final HelpItemView.YouTubeClickListener youTubeClickListener;
        final boolean[] booleans;
        final View.OnClickListener onClickListener;

        public Adapter(LayoutInflater layoutInflater, List<Help> helpList, HelpItemView.YouTubeClickListener clickListener, boolean[] boolArray) {
            inflater = layoutInflater;
            data = helpList;
            youTubeClickListener = clickListener;
            booleans = boolArray;

            // All rows share one listener. It reads the row's position from the tag getView sets,
            // lets the row toggle itself, then copies the resulting state into booleans at that
            // index.
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpItemView itemView;
                    Integer pos;

                    itemView = (HelpItemView) v;
                    pos = (Integer) itemView.getTag();
                    itemView.onClick(v);

                    booleans[pos] = itemView.getCurrentState();
                }
            };
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Help getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HelpItemView v;
            Help helpItem;

            // Listeners are set only on freshly inflated rows. A recycled row keeps them, and
            // re-tagging it with the current position below keeps the shared click listener
            // writing to the right index.
            if (convertView == null) {
                v = (HelpItemView) inflater.inflate(R.layout.list_item_help, parent, false);
                v.setYouTubeClickListener(youTubeClickListener);
                v.setOnClickListener(onClickListener);
            } else {
                v = (HelpItemView) convertView;
            }

            helpItem = getItem(position);
            v.setHelpItem(helpItem);
            v.setTag(position);
            // Reapplies this item's stored state on every bind, so a recycled row does not keep
            // the previous item's state.
            v.setState(booleans[position], false);

            return v;
        }
    }
}
