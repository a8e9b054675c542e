package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class Solo implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_solo;
    }

    @Override
    public String getTitle() {
        return "Solo";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_solo;
    }

    /**
     * Applies the icon pack through Solo's APPLY_THEME action, passing the app name as the theme name.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = new Intent("home.solo.launcher.free.APPLY_THEME");
        intent.putExtra("EXTRA_PACKAGENAME", context.getPackageName());
        intent.putExtra("EXTRA_THEMENAME", context.getString(R.string.app_name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "home.solo.launcher.free";
    }
}
