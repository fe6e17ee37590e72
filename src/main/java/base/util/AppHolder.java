/*
 * Lazily created, process-wide holder. It keeps the Application that BaseApplication sets in
 * onCreate and the list of live activities, which BaseApplication changes under a lock on that
 * same list.
 */
package base.util;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class AppHolder {
    public static AppHolder instance;
    public Application application;
    public final List<Activity> activityList = new LinkedList<>();
    public boolean debug;

    public static synchronized AppHolder getInstance() {
        if (instance == null) {
            instance = new AppHolder();
        }
        return instance;
    }
}
