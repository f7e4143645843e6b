/*
 * Stand-in for the vivo ad SDK, which is not part of this project (not vivo's code).
 * A native template ad is ready with a VivoNativeExpressView for the caller to place, and then shows.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PlaceholderAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd extends PlaceholderAd {
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Context context, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        super(context, adParams, Color.rgb(46, 125, 50));
        this.listener = listener;
    }

    @Override
    protected FrameLayout newView() {
        return new VivoNativeExpressView(context);
    }

    @Override
    protected void ready(FrameLayout view) {
        listener.onAdReady((VivoNativeExpressView) view);
        listener.onAdShow((VivoNativeExpressView) view);
    }

    @Override
    protected void failed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    protected void clicked() {
        listener.onAdClick((VivoNativeExpressView) view);
    }

    @Override
    protected void closed() {
        listener.onAdClose((VivoNativeExpressView) view);
    }
}
