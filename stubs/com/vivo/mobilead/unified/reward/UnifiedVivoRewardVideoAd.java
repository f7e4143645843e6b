/*
 * Stand-in for the vivo ad SDK, which is not part of this project (not vivo's code).
 * A reward video is ready once loaded and shows the placeholder over the whole screen when showAd is
 * called; when its 3 s "video" has played it verifies the reward and closes. Its "×" closes it
 * before that, without the reward.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PlaceholderAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoRewardVideoAd extends PlaceholderAd {
    private final UnifiedVivoRewardVideoAdListener listener;

    private final Runnable played = new Runnable() {
        @Override
        public void run() {
            listener.onRewardVerify();
            closed();
        }
    };

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, adParams, Color.rgb(198, 40, 40));
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        showOver(activity, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(played, 3000);
    }

    @Override
    protected void ready(FrameLayout view) {
        listener.onAdReady();
    }

    @Override
    protected void failed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    protected void clicked() {
        listener.onAdClick();
    }

    @Override
    protected void closed() {
        handler.removeCallbacks(played);
        remove();
        listener.onAdClose();
    }
}
