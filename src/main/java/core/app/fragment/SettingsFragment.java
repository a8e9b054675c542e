/*
 * Builds the settings screen from the preferences XML and opens a dialog for each clickable
 * preference key. onActivityCreated sets the click listeners and the launcher-icon title.
 * onPreferenceClick picks the dialog by key and tags it with the dialog's class simple name.
 * onResume uses that tag to find a LauncherIconDialog that is still showing and hands it the
 * launcher-icon preference again.
 */
package core.app.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.kovdev.core.R;

import core.app.dialog.AboutDialog;
import core.app.dialog.ActivityDumpDialog;
import core.app.dialog.ClearCacheDialog;
import core.app.dialog.LauncherIconDialog;
import core.app.dialog.LibrariesDialog;
import core.internal.app.BaseActivity;
import core.internal.preference.PreferenceFragment;
import core.internal.util.ComponentUtil;

import timber.log.Timber;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    /**
     * Preference keys that each open a plain dialog in onPreferenceClick. The launcher-icon key is
     * handled apart from these, because it also needs its title set.
     */
    private static final String[] ID_LIST = {"activity_dump", "clear_cache", "lib_credit", "dev_credit"};

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        getActivity().setTitle("Settings");

        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        String disableString = getResources().getString(R.string.DisableLauncherIcon);
        String enableString = getResources().getString(R.string.EnableLauncherIcon);
        Preference preference;
        for (String key : ID_LIST) {
            preference = super.findPreference(key);
            // Missing or disabled preferences get no listener, so they never reach
            // onPreferenceClick.
            if (preference != null && preference.isEnabled()) {
                preference.setOnPreferenceClickListener(this);
            }
        }

        preference = super.findPreference("pref_launcher_icon");
        if (preference != null) {
            // The title offers the opposite of the current state: "enable" while the launcher icon
            // is not showing, "disable" while it is.
            preference.setTitle(!ComponentUtil.isShowing(getActivity()) ? enableString : disableString);
            if (preference.isEnabled()) {
                preference.setOnPreferenceClickListener(this);
            }
        }
    }

    @Override
    public int getXmlId() {
        return R.xml.preferences;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public void onResume() {
        super.onResume();

        BaseActivity baseActivity = (BaseActivity) getActivity();
        // The lookup relies on the tag that onPreferenceClick gives the dialog when it shows it.
        if (baseActivity.getSupportFragmentManager().findFragmentByTag(LauncherIconDialog.class.getSimpleName()) != null) {
            // dialog is showing
            LauncherIconDialog dialog = (LauncherIconDialog) getFragmentManager()
                    .findFragmentByTag("LauncherIconDialog");
            if (dialog != null) {
                // Gives the found dialog this fragment's launcher-icon preference, just as
                // onPreferenceClick does when it first opens the dialog.
                dialog.setPreference(super.findPreference("pref_launcher_icon"));
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean v = false;

        try {
            String key = preference.getKey();

            // A preference with a null key throws here; the catch below logs it and the method
            // returns false.
            if (key.equals("pref_launcher_icon")) {
                LauncherIconDialog d = new LauncherIconDialog();
                d.setPreference(super.findPreference("pref_launcher_icon"));
                d.show(getFragmentManager(), LauncherIconDialog.class.getSimpleName());
            } else if (key.equals("activity_dump")) {
                new ActivityDumpDialog().show(getFragmentManager(), ActivityDumpDialog.class.getSimpleName());
            } else if (key.equals("clear_cache")) {
                new ClearCacheDialog().show(getFragmentManager(), ClearCacheDialog.class.getSimpleName());
            } else if (key.equals("lib_credit")) {
                new LibrariesDialog().show(getFragmentManager(), LibrariesDialog.class.getSimpleName());
            } else if (key.equals("dev_credit")) {
                new AboutDialog().show(getFragmentManager(), AboutDialog.class.getSimpleName());
            } else
                return v;

            // Reached only after one of the dialogs was shown; an unknown key has already returned
            // false.
            v = true;
        } catch (Exception e) {
            Timber.w(e, "onPreferenceClick");
        }
        return v;
    }
}
