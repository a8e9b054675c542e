package core.internal.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;

import core.internal.node.Wallpaper;

import timber.log.Timber;

public class ApplyTarget extends AbsTarget {

	public ApplyTarget(Wallpaper wallpaper, Activity activity, Response response) {
		super(wallpaper, activity, response);
	}

	@Override
	public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
		super.onBitmapLoaded(bitmap, loadedFrom);
		new ApplyTargetTask().execute(bitmap);
	}

	@Override
	public String getKey() {
		return ApplyTarget.class.getSimpleName() + "-" + uri.toString();
	}

	/**
	 * Inserts the bitmap into MediaStore, then offers the resulting content Uri to any app that
	 * accepts ACTION_ATTACH_DATA.
	 */
	class ApplyTargetTask extends AbsTask {

		@Override
		protected boolean doInBackground(Activity activity, Bitmap bitmap) {
			boolean ret = false;
			try {
				// insertImage may return null if the insert fails; Uri.parse then throws, and the
				// task reports an error.
				final String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, wallpaper.name, null);

				ret = setWallWithIntent(activity, image);
			} catch (OutOfMemoryError e) {
				Timber.e(e, "OutOfMemoryError");
			} catch (Exception e) {
				Timber.e(e, "Exception");
			}
			return ret;
		}

		private boolean setWallWithIntent(Activity activity, String image) {
			boolean ret = false;
			try {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(Uri.parse(image), "image/*");
				intent.putExtra("mimeType", "image/*");
				Intent wallpaperIntent = Intent.createChooser(intent, "Set As");
				wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(wallpaperIntent);
				// True means only that a chooser was started, not that a wallpaper was set.
				ret = true;
			} catch (Exception e) {
				Timber.w(e, "NoActivityFound");
			}
			return ret;
		}
	}
}
