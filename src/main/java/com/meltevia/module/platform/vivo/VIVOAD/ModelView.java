/*
 * Shows a native express ad from the vivo ad SDK as a centered overlay in the current activity,
 * and keeps one shared instance. loadNativeExpress takes either one ad ID or a JSON array of IDs.
 * It loads the last ID and keeps the rest as fallbacks. The shared listener puts the ready ad view
 * into the overlay container, and on each load failure it tries the next fallback ID on a new
 * thread through reload. The showing flag follows the ad's show, fail and close callbacks, and
 * callers read it through IsShowing so they do not start a second load while one is on screen.
 */
package com.meltevia.module.platform.vivo.VIVOAD;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ModelView {


    /**
     * Created lazily by getInstance; instances made with the public constructor do not share this
     * state.
     */
    private static ModelView modelView = null;

    String TAG = "ModelView";

    private Activity mactivity;

    private boolean showing = false;

    /**
     * Fallback ad IDs not yet tried; reload takes them from the end, so IDs are tried from last to
     * first.
     */
    private List ids = new ArrayList();
    private String AdID = "";

    /**
     * Overlay container inflated by each loadNativeExpress call; reload reuses it, and onAdReady
     * replaces its children.
     */
    LinearLayout ll_native;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private VivoNativeExpressView nativeExpressView;

    private FrameLayout.LayoutParams layoutParams;


    public ModelView(boolean show) {
        this.showing = show;
    }


    public boolean IsShowing() {
        return showing;
    }


    public static synchronized ModelView getInstance() {
        if (modelView == null) {
            modelView = new ModelView(false);
        }
        return modelView;
    }


    /**
     * Replaces any fallback list from an earlier call. Example: '["a","b","c"]' loads "c" first
     * and keeps ["a","b"]; failures then load "b", then "a", after which reload stops. A value
     * without both brackets is treated as one ID. Malformed JSON is rethrown as a
     * RuntimeException, and array elements must be strings because the chosen one is cast to
     * String.
     */
    public synchronized void loadNativeExpress(String id, Activity activity) {
        ids = new ArrayList();
        try {
            if (id.contains("[") && id.contains("]")) {
                JSONArray jsonArray = new JSONArray(id);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ids.add(jsonArray.get(i));
                }
            } else {
                ids.add(id);
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // An empty JSON array leaves no element to remove, so this call throws
        // IndexOutOfBoundsException.
        AdID = (String) ids.remove(ids.size() - 1);
        this.mactivity = activity;
        AdParams.Builder adParamsBuilder = new AdParams.Builder(AdID);
        //自渲染广告支持设置动态广告期望的尺寸（可选）
        //单位为像素
        float dm = activity.getResources().getDisplayMetrics().density;
        // The requested height in pixels is 120 dp plus 0.3, rounded to a whole number by the
        // pattern "0"; for density 2.75 this gives 330.3, which is formatted as "330" and parsed
        // to 330.
        float px = (120 * dm) + 0.3f;
        DecimalFormat decimalFormat = new DecimalFormat("0");//取整，不保留小数
        String p = decimalFormat.format(px);//format 返回的是字符串
        int height = Integer.parseInt(p);
        adParamsBuilder.setNativeExpressHegiht(height);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, adParamsBuilder.build(), expressListener);
        // Each call removes the previous container and ad view, then inflates a new container and
        // adds it to the activity before loading; onAdReady fills it.
        if (nativeExpressView != null) nativeExpressView.destroy();
        if (ll_native != null && ll_native.getParent() != null) ((ViewGroup) ll_native.getParent()).removeView(ll_native);
        ll_native = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.modelnative, null);
        layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置topMargin的值为30
        layoutParams.topMargin = 30;
        //设置layout_gravity的值为Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        activity.addContentView(ll_native, layoutParams);
        nativeExpressAd.loadAd();

    }


    /**
     * One listener serves every load and reload; it updates showing and the overlay, and reports
     * clicks and shows to the JS layer through WindowHelper.jsCall.
     */
    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        private MediaListener naMediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.i(TAG, "onVideoStart................");
            }

            @Override
            public void onVideoPause() {
                Log.e(TAG, "onVideoPause................");
            }

            @Override
            public void onVideoPlay() {
                Log.e(TAG, "onVideoPlay................");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.e(TAG, "onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
            }

            @Override
            public void onVideoCompletion() {
                Log.e(TAG, "onVideoCompletion................");
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG, "onVideoCached................");
            }
        };

        @Override
        public void onAdReady(VivoNativeExpressView adView) {
            Log.e("原生模板广告", "onAdReady................");
            // The ready view replaces whatever the container held, and it is kept so that a close
            // or the next load can destroy it.
            if (adView != null) {
                nativeExpressView = adView;
                nativeExpressView.setMediaListener(naMediaListener);
                ll_native.removeAllViews();
                ll_native.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }

        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e("原生模板广告", "onAdFailed................" + vivoAdError);
            // Clearing showing lets a later NativeAD request start a fresh load if no fallback
            // succeeds.
            showing = false;
            // reload is synchronized on this instance, so on the separate thread it waits for any
            // load call that still holds the lock.
            Thread reloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
            reloadThread.start();
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.e("原生模板广告", "onAdClick................");
            WindowHelper.jsCall.CallBackToJS(10020, 93000, null);
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.e("原生模板广告", "onAdShow................");
            showing = true;
            WindowHelper.jsCall.CallBackToJS(10021, 93005, null);
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            Log.e("原生模板广告", "onAdClose................");
            // Empties the container but leaves it attached to the activity until the next
            // loadNativeExpress removes it.
            ll_native.removeAllViews();
            if (nativeExpressView != null) nativeExpressView.destroy();
            showing = false;
        }
    };

    /**
     * Uses the next fallback ID with the activity saved by loadNativeExpress; with no fallback
     * left it returns and showing stays false. It sets showing to true before the load result is
     * known, so a NativeAD request made during the reload is skipped.
     */
    private synchronized void reload() {
        if (ids.size() <= 0) return;
        AdID = (String) ids.remove(ids.size() - 1);
        Log.e(TAG, "reload:广告ID " + AdID, null);
        AdParams.Builder adParamsBuilder = new AdParams.Builder(AdID);
        //自渲染广告支持设置动态广告期望的尺寸（可选）
        //单位为像素
        float dm = mactivity.getResources().getDisplayMetrics().density;
        float px = (120 * dm) + 0.3f;
        DecimalFormat decimalFormat = new DecimalFormat("0");//取整，不保留小数
        String p = decimalFormat.format(px);//format 返回的是字符串
        int height = Integer.parseInt(p);
        adParamsBuilder.setNativeExpressHegiht(height);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mactivity, adParamsBuilder.build(), expressListener);
        showing = true;
        nativeExpressAd.loadAd();
    }


}
