package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class Atom implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_atom;
    }

    @Override
    public String getTitle() {
        return "Atom";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_atom;
    }

    /**
     * Opens Atom's theme settings for the icon pack.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = new Intent("com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS");
        intent.putExtra("packageName", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "com.dlto.atom.launcher";
    }
}
