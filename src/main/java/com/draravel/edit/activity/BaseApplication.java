package com.draravel.edit.activity;

import android.app.Application;

import com.crashlytics.android.beta.ActivityLifecycleCheckForUpdatesController;
import com.google.android.gms.analytics.Tracker;

import java.util.concurrent.Executors;

import unnamed.ActivityLifecycleHelper;
import unnamed.AppTracker;

/**
 * The application: counts the launch for the rate prompt, starts the update check and holds the
 * analytics tracker.
 */
public class BaseApplication extends Application {

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        AppTracker.recordLaunch(this);
        new ActivityLifecycleCheckForUpdatesController(new ActivityLifecycleHelper(this), Executors.newCachedThreadPool());
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
