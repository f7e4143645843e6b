/*
 * loadvideoAD stores the activity and JsCall, then starts a video load; the ready callback shows
 * the ad, and show and click each send a fixed type and message pair to the script with no data.
 */
package com.meltevia.module.platform.vivo.VIVOAD;

import android.app.Activity;
import android.util.Log;

import com.meltevia.layagame.modulebase.JsCall;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Interstitial video ad, shown as soon as it is loaded; its show and click are reported to the
 * script.
 */
public class VivoInterstADView {
    private static final String TAG = "InterstAD";

    private Activity mActivity;

    private JsCall mJsCall;

    private UnifiedVivoInterstitialAd interstitialAd;

    public void loadvideoAD(Activity activity, String id, JsCall jsCall) {
        this.mActivity = activity;
        // mJsCall is set here, and this must run before any callback can arrive.
        this.mJsCall = jsCall;
        interstitialAd = new UnifiedVivoInterstitialAd(activity, new AdParams.Builder(id).build(), interstitialAdListener);
        interstitialAd.loadVideoAd();
    }

    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            interstitialAd.showVideoAd(mActivity);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // A failed load is only logged; the script gets no reply for it.
            Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg());
        }

        @Override
        public void onAdShow() {
            mJsCall.CallBackToJS(10021, 93005, null);
        }

        @Override
        public void onAdClick() {
            // Passing null data leaves the data key out of what the script receives.
            mJsCall.CallBackToJS(10020, 93000, null);
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose: ");
        }
    };
}
