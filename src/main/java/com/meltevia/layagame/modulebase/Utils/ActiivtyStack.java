/*
 * Keeps one process-wide list of activities that screens add in onCreate and remove in onDestroy,
 * so clearAllActivity can finish every one still listed.
 */
package com.meltevia.layagame.modulebase.Utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, so that they can all be closed at once.
 */
public class ActiivtyStack {
    private static ActiivtyStack instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActiivtyStack getScreenManager() {
        if (instance == null) instance = new ActiivtyStack();
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Forgets the activity without finishing it.
     */
    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void clearAllActivity() {
        // A copy is iterated so that a change to the list while activities finish cannot break the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Once the list is empty, later popActivity calls from the finished screens just find
        // nothing to remove.
        activities.clear();
    }
}
