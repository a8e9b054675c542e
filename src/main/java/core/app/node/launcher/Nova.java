package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class Nova implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_nova;
    }

    @Override
    public String getTitle() {
        return "Nova";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_nova;
    }

    /**
     * Applies the icon pack through Nova's APPLY_ICON_THEME action.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
        intent.setPackage(getPackage());
        intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
        intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "com.teslacoilsw.launcher";
    }
}
