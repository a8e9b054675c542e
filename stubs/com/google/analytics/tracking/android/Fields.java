// Stand-in for the Google Analytics v3 SDK (com.google.analytics.tracking.android), not the
// library itself: written for this app, with only the members the app calls.
package com.google.analytics.tracking.android;

/**
 * Hit parameter names, in the v3 measurement protocol form.
 */
public class Fields {
    public static final String HIT_TYPE = "&t";
    public static final String SCREEN_NAME = "&cd";

    private Fields() {
    }
}
