// Stand-in for the Google Analytics v3 SDK (com.google.analytics.tracking.android), not the
// library itself: written for this app, with only the members the app calls.
package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Hands out trackers; one instance per process.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private Tracker mDefaultTracker;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * Returns a new tracker for the given tracking id; it records the hits it sends.
     */
    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public void setDefaultTracker(Tracker tracker) {
        mDefaultTracker = tracker;
    }

    /**
     * The tracker last passed to setDefaultTracker, or null.
     */
    public Tracker getDefaultTracker() {
        return mDefaultTracker;
    }
}
