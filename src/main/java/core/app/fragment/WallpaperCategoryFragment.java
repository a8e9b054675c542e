package core.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kovdev.core.R;
import com.squareup.picasso.Picasso;

import core.app.ThemeApp;
import core.internal.node.Wallpaper;
import core.internal.wallpaper.AbsTarget;
import core.internal.wallpaper.Api;
import core.internal.wallpaper.ApplyTarget;
import core.internal.wallpaper.Manager;
import core.internal.wallpaper.SaveTarget;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Grid of the wallpapers listed by the wallpaper server; each one can be applied or saved through
 * a Manager that lives as long as this fragment.
 */
public class WallpaperCategoryFragment extends Fragment {
    @Inject Api api;
    @Inject Picasso picasso;
    @Inject LayoutInflater layoutInflater;

    Adapter mAdapter;
    Manager mManager;
    GridView mGridView;
    TextView mMessage;
    View mProgress;


    /**
     * Runs on the main thread (AbsTask.onPostExecute), after the download and the work are done.
     */
    final AbsTarget.Response response = new AbsTarget.Response() {
        @Override
        public void onSuccess(AbsTarget target) {
            mManager.remove(target);
            showToast(target instanceof ApplyTarget ? R.string.wallpaper_applied : R.string.wallpaper_saved);
        }

        @Override
        public void onError(AbsTarget target) {
            mManager.remove(target);
            showToast(R.string.wallpaper_failed);
        }
    };

    /**
     * Shared by the Apply and Save buttons of every row; the wallpaper comes from the button's tag.
     */
    final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Wallpaper wallpaper = (Wallpaper) v.getTag();

            if (v.getId() == R.id.apply) {
                mManager.makeRequest(new ApplyTarget(wallpaper, getActivity(), response));
            } else {
                mManager.makeRequest(new SaveTarget(wallpaper, getActivity(), response));
            }
        }
    };

    final Callback<List<Wallpaper>> callback = new Callback<List<Wallpaper>>() {
        @Override
        public void success(List<Wallpaper> wallpapers, Response r) {
            mProgress.setVisibility(View.GONE);

            mAdapter = new Adapter(layoutInflater, picasso, wallpapers, onClickListener);
            mGridView.setAdapter(mAdapter);
        }

        @Override
        public void failure(RetrofitError error) {
            Timber.e(error, "getWallpapers");

            // The message takes the grid's place.
            mProgress.setVisibility(View.GONE);
            mGridView.setVisibility(View.GONE);
            mMessage.setText(R.string.wallpaper_load_failed);
            mMessage.setVisibility(View.VISIBLE);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        mGridView = (GridView) v.findViewById(R.id.grid);
        mMessage = (TextView) v.findViewById(R.id.message);
        mProgress = v.findViewById(R.id.progress);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("Wallpapers");
        // Injection fills api, picasso and the inflater before the list is requested.
        ThemeApp.inject(this, getActivity());

        mManager = new Manager(getActivity());

        // Retrofit calls back on the main thread.
        api.getWallpapers(callback);
    }

    @Override
    public void onDestroy() {
        if (mManager != null) {
            mManager.shutdown();
        }

        super.onDestroy();
    }

    void showToast(int message) {
        // A task may finish after the fragment has left its activity; there is no one to tell.
        Activity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rows show the thumbnail, name and author; the buttons carry their wallpaper as tag.
     */
    static class Adapter extends BaseAdapter {
        final LayoutInflater inflater;
        final Picasso picasso;
        final List<Wallpaper> data;
        final View.OnClickListener onClickListener;

        public Adapter(LayoutInflater layoutInflater, Picasso picasso, List<Wallpaper> wallpapers, View.OnClickListener clickListener) {
            inflater = layoutInflater;
            this.picasso = picasso;
            data = wallpapers;
            onClickListener = clickListener;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Wallpaper getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;

            if (convertView == null) {
                v = inflater.inflate(R.layout.list_item_wallpaper, parent, false);
                // Listeners are attached only on first inflate; recycled rows keep them.
                v.findViewById(R.id.apply).setOnClickListener(onClickListener);
                v.findViewById(R.id.save).setOnClickListener(onClickListener);
            } else {
                v = convertView;
            }

            Wallpaper wallpaper = getItem(position);

            ((TextView) v.findViewById(R.id.name)).setText(wallpaper.name);
            ((TextView) v.findViewById(R.id.author)).setText(wallpaper.author);
            picasso.load(wallpaper.thumbUrl).into((ImageView) v.findViewById(R.id.thumbnail));
            // Tags are set on every bind so recycled rows act on their current wallpaper.
            v.findViewById(R.id.apply).setTag(wallpaper);
            v.findViewById(R.id.save).setTag(wallpaper);

            return v;
        }
    }
}
