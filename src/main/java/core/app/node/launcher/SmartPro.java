package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class SmartPro implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_smartpro;
    }

    @Override
    public String getTitle() {
        return "Smart Launcher Pro";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_smartpro;
    }

    /**
     * Applies the icon pack through Smart Launcher's setGSLTHEME action.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = new Intent("ginlemon.smartlauncher.setGSLTHEME");
        intent.putExtra("package", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "ginlemon.flowerpro";
    }
}
