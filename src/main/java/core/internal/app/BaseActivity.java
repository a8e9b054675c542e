/*
 * Gives subclasses a shared screen frame: a toolbar used as the action bar, a side drawer holding
 * a menu fragment, and a drawer toggle kept in step with the fragment back stack. onCreate
 * inflates the layout and wires up the toggle. It then adds the menu fragment, opens the drawer
 * once on the first run and may show an update dialog. Afterwards onBackStackChanged locks the
 * drawer closed while the back stack has entries and unlocks it when the stack is empty. The home
 * button reads the same count to choose between popping the stack and toggling the drawer.
 */
package core.internal.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.kovdev.core.R;

import core.app.dialog.UpdatedDialog;
import core.app.fragment.HiddenMenuFragment;
import core.internal.util.UpdateManager;

import timber.log.Timber;

public abstract class BaseActivity extends ActionBarActivity implements OnBackStackChangedListener {

    /**
     * Public and assigned in onCreate; toggle checks it for null before using it.
     */
    public DrawerLayout mDrawerLayout;

    private ActionBarDrawerToggle mDrawerToggle;
    private ActionBar mActionBar;

    private Toolbar mToolbar;

    private View mDrawerContainer;

    /**
     * True when the screen was started for a result or as a wallpaper chooser; read through
     * isInActionMode.
     */
    private boolean mIsInActionMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before super.onCreate and before any content view is
        // set, or the framework throws.
        super.supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        super.getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Hides the indeterminate progress spinner that the feature request above makes available.
        super.setSupportProgressBarIndeterminateVisibility(false);

        setContentView(R.layout.layout_above);

        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        // getSupportActionBar below returns the action bar backed by this toolbar, so the toolbar
        // has to be installed first.
        setSupportActionBar(mToolbar);

        mActionBar = super.getSupportActionBar();
         mDrawerContainer = super.findViewById(R.id.menu_container);

        mDrawerLayout = (DrawerLayout) super.findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(new DrawerToggleListener());

        // Both accessibility descriptions, for the open and the closed state, use the app name.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name);

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerToggle.setDrawerIndicatorEnabled(true);

        mActionBar.setDisplayHomeAsUpEnabled(true);
        // This starting state is the same one onBackStackChanged applies when the back stack is
        // empty.
        setHomeButtonEnabled(true);

        mDrawerToggle.syncState();


        // Example: a screen started through startActivityForResult has a non-null calling package,
        // and a plain launch with action ACTION_SET_WALLPAPER also sets the flag. With a null
        // intent, the argument is null and equalsIgnoreCase returns false.
        mIsInActionMode = (getCallingPackage() != null) // startActivityForResult called
                || (Intent.ACTION_SET_WALLPAPER.equalsIgnoreCase(getIntent()!=null?getIntent().getAction():null)); // Intent wallpaper chooser

        final String fragmentTag = HiddenMenuFragment.class.getSimpleName();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // On a fresh start the menu fragment is always added. After recreation it is added only if
        // the fragment manager did not restore it under its tag, which avoids a second copy.
        if (savedInstanceState==null || fragmentManager.findFragmentByTag(fragmentTag)==null){
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.menu_container, HiddenMenuFragment.newInstance(), fragmentTag)
                    .commit();
        }


        // first_run defaults to true, so the drawer is shown once and the flag is then stored as
        // false.
        final SharedPreferences preferences = getSharedPreferences("menu_settings", Context.MODE_PRIVATE);
        if (preferences.getBoolean("first_run", true)){
            // Waits 1000 ms before opening the drawer; the Handler is bound to the looper of the
            // thread running onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any exception is logged instead of crashing. If toggle throws, the flag is
                    // not saved, so the drawer opens again on the next launch.
                    try {
                        toggle();
                        SharedPreferences.Editor editor= preferences.edit();
                        editor.putBoolean("first_run", false);
                        // apply saves in the background and exists from Gingerbread on; older
                        // versions fall back to the synchronous commit.
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD){ editor.apply(); }
                        else editor.commit();

                    } catch (Exception e) { Timber.e(e, "Handler().postDelayed run"); }
                                    }
            }, 1000);

        }

        // Shown only on a fresh start, so recreating the activity does not show the dialog again.
        if (savedInstanceState==null && UpdateManager.isUpdated(this)){
            new UpdatedDialog().show(getSupportFragmentManager(), UpdatedDialog.class.getSimpleName());
        }

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setHomeButtonEnabled(boolean enabled) {
        // Below Ice Cream Sandwich the call is skipped and the home button is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mActionBar.setHomeButtonEnabled(enabled);
        }
    }

    @Override
    public void onBackStackChanged() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // With an empty back stack the drawer is unlocked and the toggle shows its drawer icon
        // again.
        if (backStackEntryCount == 0) {
            //This is the last screen
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            setHomeButtonEnabled(true);
            mDrawerToggle.syncState();

        } else {
            // Closes the drawer and locks it closed, and turns off the indicator so home shows an
            // up arrow; onOptionsItemSelected then pops the stack instead of toggling.
            mDrawerLayout.closeDrawers();
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            setHomeButtonEnabled(true);
            mDrawerToggle.syncState();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs again once the restored state is applied, so the indicator matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh its indicator for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Home toggles the drawer, or goes back while a pushed screen shows the up arrow.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    toggle();
                }
                result = true;
                break;
            default:
                // Every other item goes to the superclass, and its answer becomes the result.
                result = super.onOptionsItemSelected(menuItem);
        }
        return result;
    }

    public boolean isInActionMode() {
        return mIsInActionMode;
    }

    /**
     * Closes the drawer if it is open and opens it otherwise; does nothing before onCreate has
     * assigned mDrawerLayout.
     */
    public void toggle() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(mDrawerContainer)) {
                mDrawerLayout.closeDrawer(mDrawerContainer);
            } else { mDrawerLayout.openDrawer(mDrawerContainer); }
        }
    }

    /**
     * The toggle is not registered with the layout directly, so this class passes every drawer
     * event on to it and keeps the indicator animating and in sync.
     */
    private class DrawerToggleListener implements DrawerLayout.DrawerListener {
        @Override
        public void onDrawerOpened(View drawerView) {
            mDrawerToggle.onDrawerOpened(drawerView);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            mDrawerToggle.onDrawerClosed(drawerView);
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            mDrawerToggle.onDrawerSlide(drawerView, slideOffset);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            mDrawerToggle.onDrawerStateChanged(newState);
        }
    }
}
