package core.internal.node;

import android.content.Context;

/**
 * Contract for a launcher entry that can be checked for presence and then opened.
 */
public interface Launcher {
    public abstract boolean doesIntentExist();
    public abstract int getLauncherResource();
    public abstract String getTitle();
    public abstract int getBrandColor();
    /**
     * Applies the icon pack by starting the launcher through the given context.
     */
    public abstract void apply(Context context);

    public abstract String getPackage();
}
