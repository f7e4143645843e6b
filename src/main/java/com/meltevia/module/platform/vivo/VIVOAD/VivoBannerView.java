/*
 * Shows a vivo banner ad in a transparent, non-focusable popup window anchored to the bottom
 * center of the activity's decor view. loadAD creates the SDK banner with a 30-second refresh
 * interval. When the ad is ready, the listener stores its view and shows the popup through showad.
 * A failure or close destroys the ad and dismisses the popup through hide.
 */
package com.meltevia.module.platform.vivo.VIVOAD;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.vivo.R;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoBannerView extends PopupWindow {
    private static final String TAG = "Banner";
    private FrameLayout flContainer;

    private AdParams UnadParams;

    private Activity mActivity;

    private UnifiedVivoBannerAd unifiedVivoBannerAd;

    /**
     * Created on the first getInstance call and kept afterwards, so later calls get the first
     * activity's window whatever arguments they pass.
     */
    private static VivoBannerView vivoBannerView;

    View adView;

    private View parent;

    public static VivoBannerView getInstance(Activity activity, int width, int height) {
        if (vivoBannerView == null) vivoBannerView = new VivoBannerView(activity, width, height);
        return vivoBannerView;
    }

    /**
     * Rebuilds the container with the latest ad view each time; with no view yet, the popup is
     * shown empty.
     */
    public void showad() {
        flContainer.removeAllViews();
        if (adView != null) flContainer.addView(adView);
        flContainer.setVisibility(View.VISIBLE);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public VivoBannerView(Activity activity, int width, int height) {
        super(activity);
        this.mActivity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        parent = activity.getWindow().getDecorView();
        View view = inflater.inflate(R.layout.vivobannerad, null);
        // Zero alpha makes the popup's own background invisible, so only the ad is drawn.
        getBackground().setAlpha(0);
        flContainer = view.findViewById(R.id.fl_container);
        setContentView(view);
        initView();
        // The popup is fixed at 370 x 60 dp, converted to pixels by WindowHelper.dp2px.
        setWidth((int) WindowHelper.dp2px(370));
        setHeight((int) WindowHelper.dp2px(60));
        // Not focusable, so focus and key events stay with the game's activity.
        setFocusable(false);
        setOutsideTouchable(false);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(TAG, "onTouch: " + isFocusable());
                // Returning true consumes outside-touch events here; touches inside the popup
                // return false and reach the ad view.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    Log.i(TAG, "onTouch: 触发点不在控件区域，事件拦截");
                    return true;
                }
                Log.i(TAG, "onTouch: 触发点在控件区域，事件通过");
                return false;
            }
        });

        // Logs touches on the content and returns false so they still reach the ad.
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(TAG, "onTouch: event" + event.getAction() + "==========" + v.getId());
                return false;
            }
        });

    }


    private void initView() {
    }

    private UnifiedVivoBannerAdListener unifiedVivoBannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            //广告曝光回调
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
            // When the popup is already visible, the new view is only stored; the container is
            // refilled on the next showad.
            if (!isShowing()) showad();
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
     * Requires a prior loadAD, since it destroys the banner object created there.
     */
    public void hide() {
        unifiedVivoBannerAd.destroy();
        dismiss();
    }

    public void loadAD(String BANNER_POSITION_ID) {

        AdParams.Builder builder = new AdParams.Builder(BANNER_POSITION_ID);
        builder.setRefreshIntervalSeconds(30);
        //广告轮播周期（秒）
        UnadParams = builder.build();
        unifiedVivoBannerAd = new UnifiedVivoBannerAd(mActivity, UnadParams, unifiedVivoBannerAdListener);
        unifiedVivoBannerAd.loadAd();
    }
}
