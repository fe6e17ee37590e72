/*
 * Application class that puts itself into AppHolder before anything else runs. It then registers
 * for activity lifecycle callbacks, so AppHolder's activityList holds each activity from creation
 * until it is destroyed.
 */
package com.lin.linbase.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import base.util.AppHolder;

/**
 * Fills AppHolder and keeps its activityList in step with the live activities.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: AppDatabase, AppSettings and RecordCache all reach the Application
        // through AppHolder.
        AppHolder.getInstance().application = this;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Locks on the list itself, the same object that other code locks on when it reads the
        // list.
        synchronized (AppHolder.getInstance().activityList) {
            AppHolder.getInstance().activityList.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (AppHolder.getInstance().activityList) {
            AppHolder.getInstance().activityList.remove(activity);
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
