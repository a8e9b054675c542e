// Stand-in for the Google Analytics v3 SDK (com.google.analytics.tracking.android), not the
// library itself: written for this app, with only the members the app calls.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameter map of a hit for Tracker.send.
 */
public class MapBuilder {
    private final Map<String, String> mParams = new HashMap<String, String>();

    private MapBuilder() {
    }

    /**
     * A screen view hit; the screen name comes from the tracker's Fields.SCREEN_NAME.
     */
    public static MapBuilder createAppView() {
        MapBuilder builder = new MapBuilder();
        builder.mParams.put(Fields.HIT_TYPE, "appview");
        return builder;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(mParams);
    }
}
