package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class Apex implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_apex;
    }

    @Override
    public String getTitle() {
        return "Apex";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_apex;
    }

    /**
     * Applies the icon pack through Apex's SET_THEME action.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = new Intent("com.anddoes.launcher.SET_THEME");
        intent.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "com.anddoes.launcher";
    }
}
