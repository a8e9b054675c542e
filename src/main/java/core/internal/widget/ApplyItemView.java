/*
 * Shows one launcher tile that either applies the launcher or opens its store page when tapped.
 * setLauncherNode stores the node and runs init. init binds the child views, loads the logo
 * through the injected Picasso, and sets the enabled state from a static install cache keyed by
 * package. It then starts a background Operation, which writes the install result into that cache.
 * Back on the UI thread, setApplyEnabled shows the installed label and only then makes the overlay
 * clickable. onClick reads the same cache and does nothing for a package with no entry.
 */
package core.internal.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kovdev.core.R;
import com.squareup.picasso.Picasso;

import core.app.ThemeApp;
import core.internal.node.Launcher;
import core.internal.util.IntentUtil;

import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import timber.log.Timber;

public class ApplyItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Shared by every instance and keyed by package name, so a result found for one view is reused
     * by all views for the same package; written on the background thread in Operation and read on
     * the UI thread, so it is a concurrent map.
     */
    private static final ConcurrentHashMap<String, Boolean> mCachedInstallState = new ConcurrentHashMap<>();

    private TextView mTitle;

    private TextView mInstalledText;

    private ImageView mLogo;

    private View mOverlay;

    private Launcher mLauncherNode;

    private Operation mOperation;

    @Inject
    Picasso picasso;

    public ApplyItemView(Context context) {
        super(context);
        init(context);
    }

    public ApplyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ApplyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor passes the view to ThemeApp.inject here, and init() dereferences picasso
     * later, so that field must be set by then.
     */
    void init(Context context) {
        ThemeApp.inject(this, context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so a node set earlier is bound here. A null node
        // waits for setLauncherNode.
        if (mLauncherNode != null) {
            init();
        }
    }

    public void init() {
        if (mLauncherNode != null) {
            final Resources res = getResources();

            setBackgroundColor(res.getColor(mLauncherNode.getBrandColor()));

            mTitle = (TextView) findViewById(R.id.title);
            mInstalledText = (TextView) findViewById(R.id.installed_state);
            mLogo = (ImageView) findViewById(R.id.logo);
            mOverlay = super.findViewById(R.id.overlay);

            mTitle.setText(mLauncherNode.getTitle());

            // A failed logo load, even one out of memory, is only logged, and the rest of init
            // still runs.
            try {
                picasso.load(mLauncherNode.getLauncherResource())
                        .config(Bitmap.Config.RGB_565)
                        .into(mLogo);
            } catch(OutOfMemoryError e) {
                Timber.e(e, "init");
            } catch(Exception e) {
                Timber.e(e, "init");
            }

            // A package with no cache entry gives false, so the view starts disabled. A result
            // cached by any earlier view for the same package is reused directly.
            setEnabled(mCachedInstallState.containsKey(mLauncherNode.getPackage()) ?
                    mCachedInstallState.get(mLauncherNode.getPackage()) : false);

            if (mLauncherNode.doesIntentExist()) {
                // Cancelling the previous task keeps its result from reaching this view after the
                // node changes.
                if (mOperation != null && !mOperation.isCancelled()) {
                    mOperation.cancel(true);
                    mOperation = null;
                }

                // Overlay clicks stay blocked until the new check finishes and setApplyEnabled
                // turns them back on.
                mOverlay.setFocusable(false);
                mOverlay.setOnClickListener(null);

                mOperation = new Operation(getContext(), mLauncherNode, this);
                mOperation.execute();
            }
        }
    }

    public void setApplyEnabled(boolean enabled) {
        // Only the label reflects the result; the view's enabled state stays as init left it.
        mInstalledText.setText(enabled ?
                R.string.InstalledTrue : R.string.InstalledFalse);

        mOverlay.setFocusable(true);
        mOverlay.setOnClickListener(this);
    }

    @Override
    public void setActivated(boolean activated) {
        // View.setActivated exists only from API 11, so on older devices the call is skipped and
        // no activated state is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.setActivated(activated);
        }
    }

    @Override
    public void onClick(final View view) {
        // A false entry opens the store for the package and a true one applies the launcher.
        // Exceptions from apply are logged, not thrown.
        if (mCachedInstallState.containsKey(mLauncherNode.getPackage())) {
            if (!mCachedInstallState.get(mLauncherNode.getPackage())) {
                IntentUtil.startMarketIntent(view.getContext(), mLauncherNode.getPackage());
            } else {
                try {
                    mLauncherNode.apply(view.getContext());
                } catch (Exception e) {
                    Timber.e(e, "onClick");
                }
            }
        }
    }

    public void setLauncherNode(Launcher node) {
        mLauncherNode = node;
        init();
    }

    /**
     * Static, so it holds no implicit reference to an outer view; the view it updates is passed
     * in.
     */
    private static class Operation extends AsyncTask<String, Void, Boolean> {

        private ApplyItemView mItemView;
        private Context mContext;
        private Launcher mNode;

        public Operation(Context context, Launcher node, ApplyItemView itemView) {
            mItemView = itemView;
            mContext = context;
            mNode = node;
        }

        @Override
        protected Boolean doInBackground(String... args) {
            // A task cancelled before it starts returns false and leaves the cache untouched.
            if (!isCancelled()) {
                final boolean installed = IntentUtil.isInstalled(mContext, mNode.getPackage());

                // The cache is written even if the task is cancelled meanwhile, so a later init
                // for the same package can reuse the result.
                mCachedInstallState.put(mNode.getPackage(), installed);

                return installed;
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean installed) {
            if (!isCancelled() && mItemView != null) {
                mItemView.setApplyEnabled(installed);
            }
        }
    }
}
