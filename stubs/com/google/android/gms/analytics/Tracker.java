// Stand-in for Google Analytics' Tracker. Nothing is sent anywhere: each hit is kept in memory,
// where a test can read it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {

    public static final List<Map<String, String>> sentHits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public void send(Map<String, String> hit) {
        sentHits.add(hit);
    }
}
