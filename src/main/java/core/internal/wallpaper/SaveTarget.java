package core.internal.wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.kovdev.core.R;
import com.squareup.picasso.Picasso;

import core.internal.node.Wallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import timber.log.Timber;

public class SaveTarget extends AbsTarget {

	public SaveTarget(Wallpaper wallpaper, Activity activity, Response response) {
		super(wallpaper, activity, response);
	}

	@Override
	public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
		super.onBitmapLoaded(bitmap, loadedFrom);
		new SaveTargetTask().execute(bitmap);
	}

	@Override
	public String getKey() {
		return SaveTarget.class.getSimpleName() + "-" + uri.toString();
	}

	/**
	 * Uses DCIM/<wallpaper_directory> on external storage when it is readable and writable,
	 * otherwise the app's files directory. The name comes from the URL, or name + ".jpg" if that fails.
	 * Returns null on other errors.
	 */
	static File getImageFile(Activity activity, String name, String url) {
		File outFile = null;
		try {
			File path = null;
			if (FileNameUtils.isExternalStorageReadable() && FileNameUtils.isExternalStorageWritable()) {
				path = new File(Environment.getExternalStorageDirectory(), "DCIM/" + activity.getResources().getString(R.string.wallpaper_directory));
				path.mkdirs();
			} else {
				path = activity.getFilesDir();
				path.mkdirs();
			}
			try {
				outFile = new File(path, FileNameUtils.getFileName(new URL(url)));
			} catch (Exception e) {
				Timber.e(e, "new File");
				outFile = new File(path, name + ".jpg");
			}
		} catch (Exception e) {
			Timber.e(e, "getImageFile");
		}
		return outFile;
	}

	class SaveTargetTask extends AbsTask {
		@Override
		boolean doInBackground(Activity activity, Bitmap bitmap) {
			boolean ret = false;
			OutputStream out = null;
			try {
				File imageFile = getImageFile(activity, wallpaper.name, wallpaper.url);
				// A null imageFile makes FileOutputStream throw, which is reported as failure.
				out = new FileOutputStream(imageFile);
				// Always writes JPEG at quality 100, whatever the file extension taken from the
				// URL.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				ret = true;
			} catch (OutOfMemoryError e) {
				Timber.e(e, "OutOfMemoryError");
			} catch (Exception e) {
				Timber.e(e, "Exception");
			} finally {
				closeQuietly(out);
			}
			return ret;
		}
	}

}
