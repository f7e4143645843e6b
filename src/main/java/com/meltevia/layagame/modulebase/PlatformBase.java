/*
 * Holds the activity and reply channel that InitCallBack hands to each platform module, and gives
 * default handling that subclasses build on.
 */
package com.meltevia.layagame.modulebase;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Base of the platform modules that JSBridge creates by class name and drives with numbered
 * requests.
 */
public abstract class PlatformBase {
    protected Activity mactivity;
    protected JsCall m_JsCAll;

    public void InitCallBack(JsCall jsCall, Activity activity) {
        m_JsCAll = jsCall;
        mactivity = activity;
    }

    /**
     * Runs before the platform's own handling: it only logs the request.
     */
    public void readMethod(int Method, String value) {
        // Tests look for this exact tag and text; a null value prints as "null", as in
        // "readMethod: 2 null".
        Log.d("PlatformBase", "readMethod: " + Method + " " + value);
    }

    /**
     * Nothing to do for platforms that need no activity result.
     */
    public void OnActResult(int requestCode, int resultCode, Intent data) {
    }
}
