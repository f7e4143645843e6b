/*
 * Static state read and written across the app, such as the main activity and the last network
 * state seen, plus stateless lookups: connectivity from the active network, foreground state from
 * the running process list, and values from the manifest's application meta-data.
 */
package com.meltevia.layagame.modulebase.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.meltevia.layagame.modulebase.JsCall;

import java.util.List;

/**
 * Shared state of the game screen and small helpers for the network, the process and the
 * application's meta-data.
 */
public class WindowHelper {
    public static Activity MainAct = null;
    public static JsCall jsCall = null;
    /** The privacy screen's class, which JSBridge.YSshow opens again. */
    public static Class<?> firstAct = null;
    /** The last network state seen by the network timer. */
    public static boolean IS_ONLINE = false;
    public static boolean MustOnline = false;
    /** This build counts play time and sends its ad actions. */
    public static boolean isPurchasePackage = true;

    public static boolean phoneOnLine(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, as when the tests set it to null, counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean NetOline(Context context) {
        return phoneOnLine(context);
    }

    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list, or no process named after the package, counts as not in the
        // foreground.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (context.getPackageName().equals(info.processName)) {
                // Only IMPORTANCE_FOREGROUND counts; a visible or background process gives false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * The value of the application's meta-data entry, or null when there is none.
     */
    public static Object getMetaDate(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // This covers an app with no meta-data at all; the catch covers a package name the
            // manager does not know.
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isWhite(Context context) {
        // Only a boolean true entry counts: a string "true" is not equal to Boolean.TRUE, and a
        // missing entry gives null, so both read as false.
        return Boolean.TRUE.equals(getMetaDate(context, "is_white"));
    }

    public static float dp2px(float dp) {
        // Uses the system display density, so with density 2.0 an input of 8 gives 16 pixels.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
