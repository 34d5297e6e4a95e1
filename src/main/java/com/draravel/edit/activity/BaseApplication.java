package com.draravel.edit.activity;

import android.app.Application;

import unnamed.AppTracker;
import unnamed.GATracker;

/**
 * The application: counts the launch for the rate prompt and holds the analytics tracker.
 */
public class BaseApplication extends Application {

    private GATracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        AppTracker.recordLaunch(this);
    }

    public synchronized GATracker getTracker() {
        if (tracker == null) {
            tracker = new GATracker();
        }
        return tracker;
    }
}
