package core.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.app.DialogFragment;

import com.kovdev.core.R;

import core.internal.util.ComponentUtil;

/**
 * Asks to hide the launcher icon while it shows, or to show it while it is hidden; on yes it
 * toggles the icon and sets the preference's title to the next action.
 */
public class LauncherIconDialog extends DialogFragment {

    private Preference mPreference;

    /**
     * The preference whose title follows the icon; set again after recreation by SettingsFragment.
     */
    public void setPreference(Preference preference) {
        mPreference = preference;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean showing = ComponentUtil.isShowing(getActivity());
        return new AlertDialog.Builder(getActivity())
                .setTitle(showing ? R.string.DisableLauncherIcon : R.string.EnableLauncherIcon)
                .setMessage(showing ? R.string.launcher_icon_hide_message : R.string.launcher_icon_show_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (showing) {
                            ComponentUtil.hideIcon(getActivity());
                            mPreference.setTitle(R.string.EnableLauncherIcon);
                        } else {
                            ComponentUtil.showIcon(getActivity());
                            mPreference.setTitle(R.string.DisableLauncherIcon);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
