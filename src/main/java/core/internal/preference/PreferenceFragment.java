package core.internal.preference;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.kovdev.core.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * Support Fragment that shows the preferences of getXmlId() in a ListView. The framework's
 * PreferenceManager only serves the framework PreferenceFragment, so its hidden constructor and
 * methods are reached through reflection.
 */
public abstract class PreferenceFragment extends Fragment {
    private static final int FIRST_REQUEST_CODE = 100;

    private PreferenceManager mPreferenceManager;
    private PreferenceScreen mPreferenceScreen;
    private ListView mList;

    /**
     * The XML resource holding the PreferenceScreen to show.
     */
    public abstract int getXmlId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = newPreferenceManager(getActivity());
        // Inflated here so findPreference works from onActivityCreated on.
        mPreferenceScreen = (PreferenceScreen) invoke("inflateFromResource",
                new Class[]{android.content.Context.class, int.class, PreferenceScreen.class},
                getActivity(), getXmlId(), null);
        invoke("setPreferences", new Class[]{PreferenceScreen.class}, mPreferenceScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_preference, container, false);
        mList = (ListView) v.findViewById(android.R.id.list);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bind sets the adapter and makes the screen the list's item click listener, so a click
        // reaches the preference's OnPreferenceClickListener.
        mPreferenceScreen.bind(mList);
    }

    @Override
    public void onStop() {
        super.onStop();
        invoke("dispatchActivityStop", new Class[0]);
    }

    @Override
    public void onDestroyView() {
        mList = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        invoke("dispatchActivityDestroy", new Class[0]);
    }

    public PreferenceManager getPreferenceManager() {
        return mPreferenceManager;
    }

    /**
     * Returns null when no preference has the key.
     */
    public Preference findPreference(CharSequence key) {
        return mPreferenceManager.findPreference(key);
    }

    private static PreferenceManager newPreferenceManager(Activity activity) {
        PreferenceManager ret = null;
        try {
            Constructor<PreferenceManager> c = PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            c.setAccessible(true);
            ret = c.newInstance(activity, FIRST_REQUEST_CODE);
        } catch (Exception e) {
            Timber.e(e, "newPreferenceManager");
        }
        return ret;
    }

    /**
     * Calls a hidden PreferenceManager method; returns null when it is missing or throws.
     */
    private Object invoke(String name, Class[] types, Object... args) {
        Object ret = null;
        try {
            Method m = PreferenceManager.class.getDeclaredMethod(name, types);
            m.setAccessible(true);
            ret = m.invoke(mPreferenceManager, args);
        } catch (Exception e) {
            Timber.e(e, name);
        }
        return ret;
    }
}
