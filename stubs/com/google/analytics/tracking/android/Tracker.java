// Stand-in for the Google Analytics v3 SDK (com.google.analytics.tracking.android), not the
// library itself: written for this app, with only the members the app calls.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the fields set on it and records each hit it sends instead of sending it over the network.
 */
public class Tracker {
    private final Map<String, String> mFields = new HashMap<String, String>();
    private final List<Map<String, String>> mSentHits = new ArrayList<Map<String, String>>();

    Tracker(String trackingId) {
        mFields.put("&tid", trackingId);
    }

    /**
     * Sets a field that is sent with every later hit.
     */
    public void set(String field, String value) {
        mFields.put(field, value);
    }

    /**
     * Records a hit: the fields set on this tracker merged with the given params (params win).
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(mFields);
        hit.putAll(params);
        mSentHits.add(Collections.unmodifiableMap(hit));
    }

    /**
     * The hits sent so far, oldest first.
     */
    public List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(new ArrayList<Map<String, String>>(mSentHits));
    }
}
