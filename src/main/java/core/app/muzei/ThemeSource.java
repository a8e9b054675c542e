package core.app.muzei;

import android.net.Uri;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.RemoteMuzeiArtSource;

import core.app.ThemeApp;
import core.internal.node.Wallpaper;
import core.internal.wallpaper.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Muzei art source publishing the wallpapers of the wallpaper server, one at a time; the token of
 * an artwork is its URL.
 */
public class ThemeSource extends RemoteMuzeiArtSource {
    private static final String SOURCE_NAME = "ThemeSource";
    // 3 * 60 * 60 * 1000 = 10,800,000 ms between scheduled updates.
    private static final int ROTATE_TIME_MILLIS = 3 * 60 * 60 * 1000;

    @Inject Api api;

    final Random mRandom = new Random();

    public ThemeSource() {
        super(SOURCE_NAME);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection fills api before any update is handled.
        ThemeApp.inject(this, this);
        setUserCommands(BUILTIN_COMMAND_ID_NEXT_ARTWORK);
    }

    /**
     * Runs on the source's worker thread, so the synchronous Api call is used.
     */
    @Override
    protected void onTryUpdate(int reason) throws RetryException {
        List<Wallpaper> wallpapers;
        try {
            wallpapers = api.getWallpapers();
        } catch (RetrofitError e) {
            Timber.e(e, "onTryUpdate");
            throw new RetryException(e);
        }

        if (wallpapers == null || wallpapers.isEmpty()) {
            Timber.w("onTryUpdate: no wallpapers");
            throw new RetryException();
        }

        // With several wallpapers the current one is left out, so "next" always changes the
        // artwork.
        Artwork current = getCurrentArtwork();
        String currentToken = current != null ? current.getToken() : null;
        List<Wallpaper> candidates = new ArrayList<>(wallpapers.size());
        for (Wallpaper wallpaper : wallpapers) {
            if (!wallpaper.url.equals(currentToken)) {
                candidates.add(wallpaper);
            }
        }
        if (candidates.isEmpty()) {
            candidates = wallpapers;
        }

        Wallpaper wallpaper = candidates.get(mRandom.nextInt(candidates.size()));

        publishArtwork(new Artwork.Builder()
                .title(wallpaper.name)
                .byline(wallpaper.author)
                .imageUri(Uri.parse(wallpaper.url))
                .token(wallpaper.url)
                .build());

        scheduleUpdate(System.currentTimeMillis() + ROTATE_TIME_MILLIS);
    }

}
