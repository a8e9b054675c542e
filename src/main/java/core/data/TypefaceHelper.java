package core.data;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Loads fonts from assets/fonts/<name>.ttf once and keeps them by name.
 */
public class TypefaceHelper {
    private static final HashMap<String, Typeface> mCache = new HashMap<>();

    /**
     * Returns null when the font cannot be loaded.
     */
    public static Typeface get(Context context, String name) {
        synchronized (mCache) {
            if (!mCache.containsKey(name)) {
                try {
                    mCache.put(name, Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s.ttf", name)));
                } catch (Exception e) {
                    Timber.e(e, "get");
                    return null;
                }
            }
            return mCache.get(name);
        }
    }
}
