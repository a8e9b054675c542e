package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class Aviate implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_aviate;
    }

    @Override
    public String getTitle() {
        return "Aviate";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_aviate;
    }

    /**
     * Applies the icon pack through Aviate's SET_THEME action.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = new Intent("com.tul.aviate.SET_THEME");
        intent.putExtra("THEME_PACKAGE", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "com.tul.aviate";
    }
}
