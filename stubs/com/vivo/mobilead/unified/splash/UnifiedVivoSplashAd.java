/*
 * Stand-in for the vivo ad SDK, which is not part of this project (not vivo's code).
 * A splash is ready with the placeholder for the caller to place, shows, and times out after 3 s;
 * its "×" skips it.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PlaceholderAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd extends PlaceholderAd {
    private final UnifiedVivoSplashAdListener listener;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            listener.onAdTimeOver();
        }
    };

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        super(activity, adParams, Color.rgb(239, 108, 0));
        this.listener = listener;
    }

    @Override
    protected void ready(FrameLayout view) {
        listener.onAdReady(view);
        listener.onAdShow();
        handler.postDelayed(timeOver, 3000);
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
        handler.removeCallbacks(timeOver);
        listener.onAdSkip();
    }
}
