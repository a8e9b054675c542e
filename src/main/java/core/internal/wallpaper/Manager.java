package core.internal.wallpaper;

import android.app.Activity;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Holds one lazily built Picasso instance per Activity.
 */
public class Manager {
	Picasso picasso;
	/**
	 * Keeps strong references to active targets, since Picasso holds Target objects only weakly
	 * and would drop them mid-load.
	 */
	final List<AbsTarget> absTargetList = new ArrayList<>(0);
	final WeakReference<Activity> activityWeakReference;

	public Manager(Activity activity) {
		this.activityWeakReference = new WeakReference<>(activity);
	}

	void init() {
		Activity activity = activityWeakReference.get();
		if (activity != null && picasso == null) {
			picasso = new Picasso.Builder(activity).loggingEnabled(true).build();
		}
	}

	public void makeRequest(AbsTarget absTarget) {
		// If the Activity is gone, picasso stays null and the request is silently dropped.
		if (picasso == null) {
			init();
		}
		if (picasso != null) {
			absTargetList.add(absTarget);
			picasso.load(absTarget.uri).into(absTarget);
		}
	}

	/**
	 * Clears the targets and the instance even if shutdown throws; a later makeRequest builds a
	 * new Picasso.
	 */
	public void shutdown() {
		if (picasso != null) {
			try {
				picasso.shutdown();
			} catch (Exception e) {
				Timber.e(e, "shutdown");
			} finally {
				absTargetList.clear();
				picasso = null;
			}
		}
	}

	public void remove(AbsTarget absTarget) {
		absTargetList.remove(absTarget);
	}

}
