/*
 * Shows a vivo banner ad by adding an inflated container directly to the activity's content view
 * at the bottom center, and keeps one shared instance. loadAD creates and loads the SDK banner.
 * Each ready callback stores the view and attaches the container through showad. Failure and close
 * call hide, which destroys the ad and detaches the container. The showing flag becomes true on
 * the SDK's show callback and false in hide, and VivoSDK reads it to skip new loads.
 */
package com.meltevia.module.platform.vivo.VIVOAD;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltevia.module.platform.vivo.R;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoBannerView1 {
    private static final String TAG = "BannerView";
    private FrameLayout flContainer;

    private boolean showing = false;

    private AdParams UnadParams;

    private Activity mActivity;

    private UnifiedVivoBannerAd unifiedVivoBannerAd;

    /**
     * Built by the first getInstance call; later calls return it unchanged and ignore their
     * arguments.
     */
    private static VivoBannerView1 vivoBannerView;

    View adView;

    private View parent;

    private FrameLayout.LayoutParams layoutParams;


    public VivoBannerView1(Activity activity, int w, int h) {
        this.mActivity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Here parent is the inflated banner layout itself, the view that is added to and removed
        // from the activity.
        parent = inflater.inflate(R.layout.vivobannerad, null);
        flContainer = parent.findViewById(R.id.fl_container);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    public static synchronized VivoBannerView1 getInstance(Activity activity, int w, int h) {
        if (vivoBannerView == null) vivoBannerView = new VivoBannerView1(activity, w, h);
        return vivoBannerView;
    }

    /**
     * Replaces the container's content with the latest ad view before attaching the layout.
     */
    public void showad() {
        flContainer.removeAllViews();
        if (adView != null) flContainer.addView(adView);
        flContainer.setVisibility(View.VISIBLE);
        mActivity.addContentView(parent, layoutParams);
    }

    private UnifiedVivoBannerAdListener unifiedVivoBannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            showing = true;
            Log.d(TAG, "onAdShow: ");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            //广告加载失败
            Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg());
            hide();
        }

        @Override
        public void onAdReady(View view) {
            adView = view;
            // Every ready callback attaches the layout through showad, unlike VivoBannerView,
            // which checks isShowing first.
            showad();
            //广告加载成功回调
        }

        @Override
        public void onAdClick() {
            //点击回调
        }

        @Override
        public void onAdClose() {
            //关闭回调
            hide();
        }
    };


    /**
     * Can run before any loadAD or when the layout is not attached, because both the ad and the
     * parent are null-checked first.
     */
    public void hide() {
        if (unifiedVivoBannerAd != null) unifiedVivoBannerAd.destroy();
        ViewGroup vg = (ViewGroup) parent.getParent();
        if (vg != null) vg.removeView(parent);
        showing = false;
    }


    public boolean isShowing() {
        return showing;
    }

    /**
     * Each call creates a new banner object and overwrites the reference, so hide destroys only
     * the latest one.
     */
    public void loadAD(String BANNER_POSITION_ID) {
        AdParams.Builder builder = new AdParams.Builder(BANNER_POSITION_ID);
        builder.setRefreshIntervalSeconds(30);
        //广告轮播周期（秒）
        UnadParams = builder.build();
        unifiedVivoBannerAd = new UnifiedVivoBannerAd(mActivity, UnadParams, unifiedVivoBannerAdListener);
        unifiedVivoBannerAd.loadAd();
    }
}
