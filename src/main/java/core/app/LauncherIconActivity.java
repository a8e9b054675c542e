package core.app;

/**
 * The launcher entry; ComponentUtil disables and enables it to hide and show the launcher icon.
 */
public class LauncherIconActivity extends ThemeActivity {
}
