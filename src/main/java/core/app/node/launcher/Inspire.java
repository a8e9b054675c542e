package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class Inspire implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_inspire;
    }

    @Override
    public String getTitle() {
        return "Inspire";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_inspire;
    }

    /**
     * Applies the icon pack through Inspire's APPLY_ICONS action.
     */
    @Override
    public void apply(Context context) {
        final Intent intent = new Intent("bitpit.launcher.APPLY_ICONS");
        intent.putExtra("packageName", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "bitpit.launcher";
    }
}
