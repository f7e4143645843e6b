/*
 * Loads a floating icon ad for the given id and shows it from the ready callback on the activity
 * passed to loadAD; the other callbacks only log, so nothing reaches the script.
 */
package com.meltevia.module.platform.vivo.VIVOAD;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

/**
 * Floating icon ad, shown as soon as it is loaded.
 */
public class VivoIconView {
    private static final String TAG = "IconAD";

    private Activity mActivity;

    private UnifiedVivoFloatIconAd floatIconAd;

    public void loadAD(Activity activity, String id) {
        this.mActivity = activity;
        // The listener field is set when the object is built, so it exists before any loadAD call;
        // each call replaces the ad and activity that onAdReady uses.
        floatIconAd = new UnifiedVivoFloatIconAd(activity, new AdParams.Builder(id).build(), floatIconAdListener);
        floatIconAd.loadAd();
    }

    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdReady() {
            floatIconAd.showAd(mActivity);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg());
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow: ");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick: ");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose: ");
        }
    };
}
