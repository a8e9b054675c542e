package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class ActionLauncher implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_actionlauncher;
    }

    @Override
    public String getTitle() {
        return "Action Launcher";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_actionlauncher;
    }

    /**
     * Opens Action Launcher through its launch intent, which applies the pack named in the extra.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(getPackage());
        intent.putExtra("apply_icon_pack", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "com.actionlauncher.playstore";
    }
}
