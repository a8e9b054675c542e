package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class KK implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_kk;
    }

    @Override
    public String getTitle() {
        return "KK";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_kk;
    }

    /**
     * Applies the icon pack through KK's APPLY_ICON_THEME action, passing the app name as the theme name.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = new Intent("com.kk.launcher.APPLY_ICON_THEME");
        intent.putExtra("com.kk.launcher.theme.EXTRA_PKG", context.getPackageName());
        intent.putExtra("com.kk.launcher.theme.EXTRA_NAME", context.getString(R.string.app_name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "com.kk.launcher";
    }
}
