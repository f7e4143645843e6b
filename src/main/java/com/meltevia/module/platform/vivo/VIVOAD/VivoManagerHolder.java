/*
 * Builds the ad SDK config from the media id, with SDK debugging on only in debug builds, and
 * starts initialisation.
 */
package com.meltevia.module.platform.vivo.VIVOAD;

import android.app.Application;
import android.util.Log;

import com.meltevia.module.platform.vivo.BuildConfig;
import com.vivo.mobilead.listener.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Initialises the vivo ad SDK once the user has agreed to the privacy terms.
 */
public class VivoManagerHolder {
    private static final String TAG = "VivoManagerHolder";

    public static void init(Application application, String mediaId) {
        VAdConfig config = new VAdConfig.Builder()
                .setMediaId(mediaId)
                .setDebug(BuildConfig.DEBUG)
                .build();
        // init does not wait for the callback; success and failure are only logged, and the caller
        // gets no result.
        VivoAdManager.getInstance().init(application, config, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d(TAG, "广告SDK初始化成功: " + mediaId);
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                Log.e(TAG, "广告SDK初始化失败: " + vivoAdError);
            }
        });
    }
}
