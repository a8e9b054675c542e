package core.app.node.launcher;

import android.content.Context;
import android.content.Intent;

import com.kovdev.core.R;

import core.internal.node.Launcher;

public class GoEx implements Launcher {

    @Override
    public boolean doesIntentExist() {
        return true;
    }

    @Override
    public int getLauncherResource() {
        return R.drawable.launcher_goex;
    }

    @Override
    public String getTitle() {
        return "GO Launcher EX";
    }

    @Override
    public int getBrandColor() {
        return R.color.launcher_goex;
    }

    /**
     * GO Launcher takes the theme as a broadcast; its launch intent is started afterwards to show it.
     */
    @Override
    public void apply(Context context) {
        final Intent theme = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
        theme.putExtra("type", 1);
        theme.putExtra("pkgname", context.getPackageName());
        context.sendBroadcast(theme);

        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(getPackage());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPackage() {
        return "com.gau.go.launcherex";
    }
}
