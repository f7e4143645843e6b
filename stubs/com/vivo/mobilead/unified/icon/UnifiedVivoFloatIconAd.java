/*
 * Stand-in for the vivo ad SDK, which is not part of this project (not vivo's code).
 * A floating icon is ready once loaded and shows the placeholder as a small block at the left edge
 * when showAd is called.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PlaceholderAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd extends PlaceholderAd {
    private final UnifiedVivoFloatIconAdListener listener;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        super(activity, adParams, Color.rgb(0, 105, 92));
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        showOver(activity, new FrameLayout.LayoutParams(dp(72), dp(72), Gravity.START | Gravity.CENTER_VERTICAL));
        listener.onAdShow();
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
        remove();
        listener.onAdClose();
    }
}
