// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics. Nothing is reported anywhere: a
// logged exception is kept in memory, where a test can read it.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Crashlytics {

    public static final List<Throwable> loggedExceptions = Collections.synchronizedList(new ArrayList<Throwable>());

    public static void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
    }
}
