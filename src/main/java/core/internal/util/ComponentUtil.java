package core.internal.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import core.app.LauncherIconActivity;

/**
 * Shows or hides the launcher icon of the app.
 */
public class ComponentUtil {
	private static final int FLAG_SHOW = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
	private static final int FLAG_HIDE = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
	private static final int DONT_KILL_APP = PackageManager.DONT_KILL_APP;
	private static Class DEFAULT_ACTIVITY = LauncherIconActivity.class;

	/**
	 * Counts the icon as showing when the component is explicitly enabled or still in its default
	 * state; DEFAULT only holds until the first hideIcon or showIcon call.
	 */
	public static boolean isShowing(Context context) {
		final PackageManager pm = context.getPackageManager();
		return (pm.getComponentEnabledSetting(new ComponentName(context, DEFAULT_ACTIVITY)) == FLAG_SHOW
				|| pm.getComponentEnabledSetting(new ComponentName(context, DEFAULT_ACTIVITY)) == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT );
	}

	public static void hideIcon(Context context) {
		// DONT_KILL_APP lets the process keep running when the launcher entry is disabled.
		context.getPackageManager().setComponentEnabledSetting(getComponentName(context), FLAG_HIDE, DONT_KILL_APP);
	}

	public static void showIcon(Context context) {
		context.getPackageManager().setComponentEnabledSetting(getComponentName(context), FLAG_SHOW, DONT_KILL_APP);
	}

	/**
	 * Both hideIcon and showIcon target this same component, so they always toggle one activity.
	 */
	public static ComponentName getComponentName(Context context) {
		return new ComponentName(context, DEFAULT_ACTIVITY);
	}
}
