/*
 * Stand-in for the vivo ad SDK, which is not part of this project (not vivo's code).
 * A banner is ready with the placeholder for the caller to place, and then shows.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PlaceholderAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd extends PlaceholderAd {
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        super(activity, adParams, Color.rgb(21, 101, 192));
        this.listener = listener;
    }

    @Override
    protected void ready(FrameLayout view) {
        listener.onAdReady(view);
        listener.onAdShow();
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
        remove();
        listener.onAdClose();
    }
}
