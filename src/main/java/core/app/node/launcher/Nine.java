package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class Nine implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_nine;
    }

    @Override
    public String getTitle() {
        return "Nine";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_nine;
    }

    /**
     * Applies the icon pack through Nine's THEME action and asks it to open afterwards.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = new Intent("com.gridappsinc.launcher.action.THEME");
        intent.putExtra("iconpkg", context.getPackageName());
        intent.putExtra("launch", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "com.gridappsinc.launcher";
    }
}
