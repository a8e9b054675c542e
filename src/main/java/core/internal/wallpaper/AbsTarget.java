package core.internal.wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import core.internal.node.Wallpaper;

import java.io.Closeable;
import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Picasso target that keeps the Activity only weakly, so a slow download does not hold a finished
 * screen.
 */
public abstract class AbsTarget implements Target {
	public final Uri uri;
	public final Wallpaper wallpaper;
	public final WeakReference<Activity> activityWeakReference;
	public final Response response;

	public AbsTarget(Wallpaper wallpaper, Activity activity, Response response) {
		this.uri = Uri.parse(wallpaper.url);
		this.wallpaper = wallpaper;
		this.activityWeakReference = new WeakReference<>(activity);
		this.response = response;
	}

	@Override
	public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {

	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {

	}

	/**
	 * Equality is by getKey(), ignoring case, so targets of the same subclass and URL count as
	 * equal. Manager.remove relies on this.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof AbsTarget && ((AbsTarget) o).getKey().equalsIgnoreCase(getKey());
	}

	public abstract String getKey();

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				Timber.e(e, "closeQuietly");
			}
		}
	}

	public interface Response {
		public void onSuccess(AbsTarget target);
		public void onError(AbsTarget target);
	}

	/**
	 * Inner class: it reads the outer target's activity reference and response.
	 */
	public abstract class AbsTask extends AsyncTask<Bitmap, Void, Boolean> {
		@Override
		protected Boolean doInBackground(final Bitmap... params) {
			// Returns false if the Activity has been collected or the work throws. In both cases
			// onError is reported.
			boolean ret = false;
			try {
				final Activity activity = activityWeakReference.get();
				if (activity != null) {
					ret = doInBackground(activity, params[0]);
				}
			} catch (Exception e) {
				Timber.e(e, "doInBackground");
			}
			return ret;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// onPostExecute runs on the main thread, so Response callbacks may touch UI.
			if(result) {
				response.onSuccess(AbsTarget.this);
			} else {
				response.onError(AbsTarget.this);
			}
		}

		abstract boolean doInBackground(Activity activity, Bitmap bitmap);
	}

}
