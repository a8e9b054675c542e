// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), not the
// library itself: written for this app, with only the members the app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds intents for the YouTube app's standalone player.
 */
public class YouTubeStandalonePlayer {
    private static final String ACTION_START = "com.google.android.youtube.api.StandalonePlayerActivity.START";
    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private YouTubeStandalonePlayer() {
    }

    /**
     * Intent that plays the given video in the YouTube app; the caller checks that it resolves.
     */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        Intent intent = new Intent(ACTION_START);
        intent.setPackage(YOUTUBE_PACKAGE);
        intent.putExtra("developer_key", developerKey);
        intent.putExtra("video_id", videoId);
        intent.putExtra("app_package", activity.getPackageName());
        return intent;
    }
}
