package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class AdwEx implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_adwex;
    }

    @Override
    public String getTitle() {
        return "ADW Ex";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_adwex;
    }

    /**
     * Applies the icon pack through ADW Ex's SET_THEME action.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = new Intent("org.adwfreak.launcher.SET_THEME");
        intent.putExtra("org.adwfreak.launcher.theme.NAME", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "org.adwfreak.launcher";
    }
}
