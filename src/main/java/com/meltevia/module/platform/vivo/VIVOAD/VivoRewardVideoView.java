/*
 * loadAD reads the values that the last getInstance call stored and builds a new ad each time. The
 * listener reads the same fields when a callback fires, so a later getInstance also changes where
 * an earlier ad's callbacks go.
 */
package com.meltevia.module.platform.vivo.VIVOAD;

import android.app.Activity;
import android.util.Log;

import com.meltevia.layagame.modulebase.JsCall;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Process-wide reward video, shown as soon as it is loaded; its click, reward and load failure are
 * reported to the script. Each getInstance call hands it the latest activity, id and JsCall.
 */
public class VivoRewardVideoView {
    private static final String TAG = "RewardVideo";

    private static VivoRewardVideoView rewardVideoView;

    private Activity mActivity;

    private String adId;

    private JsCall mJsCall;

    private UnifiedVivoRewardVideoAd rewardVideoAd;

    public static synchronized VivoRewardVideoView getInstance(Activity activity, String id, JsCall jsCall) {
        // Created once and kept for the process; the tests clear this field by reflection to start
        // fresh.
        if (rewardVideoView == null) rewardVideoView = new VivoRewardVideoView();
        rewardVideoView.mActivity = activity;
        rewardVideoView.adId = id;
        rewardVideoView.mJsCall = jsCall;
        return rewardVideoView;
    }

    public void loadAD() {
        // Each call replaces rewardVideoAd, so onAdReady shows the most recently loaded ad.
        rewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, new AdParams.Builder(adId).build(), rewardVideoAdListener);
        rewardVideoAd.loadAd();
    }

    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            rewardVideoAd.showAd(mActivity);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg());
            // Unlike the interstitial and icon views, a failure here is reported to the script,
            // with no data.
            mJsCall.CallBackToJS(10004, 93008, null);
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow: ");
        }

        @Override
        public void onAdClick() {
            mJsCall.CallBackToJS(10004, 93006, null);
        }

        @Override
        public void onRewardVerify() {
            // The reward reply is sent only from onRewardVerify, never on show or close.
            mJsCall.CallBackToJS(10004, 93007, null);
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose: ");
        }
    };
}
