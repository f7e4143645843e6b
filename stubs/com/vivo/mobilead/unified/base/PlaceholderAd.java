/*
 * Stand-in for the vivo ad SDK, which is not part of this project (not vivo's code).
 * What every ad type shares: a load answers on the main thread, failing for a blank position id and
 * otherwise making a plain placeholder, a solid block with the word "AD"; a click on the block is a
 * click on the ad and its "×" button closes it.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PlaceholderAd {
    protected final Context context;
    protected final AdParams adParams;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected FrameLayout view;
    private final int color;

    protected PlaceholderAd(Context context, AdParams adParams, int color) {
        this.context = context;
        this.adParams = adParams;
        this.color = color;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String id = adParams.getPositionId();
                if (id == null || id.trim().isEmpty()) {
                    failed(new VivoAdError(40218, "empty ad position id"));
                    return;
                }
                view = newView();
                view.setBackgroundColor(color);
                view.setMinimumWidth(dp(300));
                view.setMinimumHeight(adParams.getNativeExpressHeight() > 0 ? adParams.getNativeExpressHeight() : dp(60));
                TextView word = new TextView(context);
                word.setText("AD");
                word.setTextColor(Color.WHITE);
                word.setTextSize(24);
                view.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                Button close = new Button(context);
                close.setText("×");
                view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicked();
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closed();
                    }
                });
                ready(view);
            }
        });
    }

    protected FrameLayout newView() {
        return new FrameLayout(context);
    }

    /** Puts a loaded placeholder over the activity's content. */
    protected void showOver(Activity activity, FrameLayout.LayoutParams params) {
        if (view == null) return;
        remove();
        activity.addContentView(view, params);
    }

    protected void remove() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public void destroy() {
        remove();
    }

    protected int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    protected abstract void ready(FrameLayout view);

    protected abstract void failed(VivoAdError error);

    protected abstract void clicked();

    protected abstract void closed();
}
