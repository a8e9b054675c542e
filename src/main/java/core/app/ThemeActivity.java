package core.app;

import core.internal.app.BaseActivity;

/**
 * The main screen; the manifest also gives it the icon-picker and wallpaper-chooser actions.
 */
public class ThemeActivity extends BaseActivity {
}
