/*
 * Stand-in for the vivo union SDK (login, real-name query, exit), a sign-in service that is not part
 * of this project (not vivo's code).
 * It keeps what it is handed and never answers by itself: there is no account service here, so only
 * whoever holds a kept callback (a test) answers through it.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

/**
 * Unlike the real SDK, which needs the Activity for its sign-in screens, every method here ignores
 * its Activity or Context argument.
 */
public class VivoUnionSDK {
    public static boolean privacyAgreed = false;
    public static int loginRequests = 0;
    public static VivoAccountCallback accountCallback;
    public static VivoRealNameInfoCallback realNameInfoCallback;
    public static VivoExitCallback exitCallback;

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    public static void login(Activity activity) {
        loginRequests++;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        realNameInfoCallback = callback;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        exitCallback = callback;
    }
}
