// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), not the
// library itself: written for this app, with only the members the app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Why the YouTube player could not start.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    private static final String MARKET_URI = "market://details?id=com.google.android.youtube";

    /**
     * Builds (does not show) a dialog whose button opens the YouTube app's market page through
     * activity.startActivityForResult with the given request code.
     */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Get YouTube")
                .setMessage("Playing this video needs the YouTube app, which is not installed on this device.")
                .setPositiveButton("Get YouTube", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
