/*
 * Stand-in for the vivo ad SDK, which is not part of this project (not vivo's code).
 * Initialisation answers on the main thread: it fails for a blank media id and otherwise keeps the
 * configuration it was given.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.listener.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static VivoAdManager instance;
    /** The configuration of the last successful initialisation, or null. */
    public VAdConfig config;

    public static synchronized VivoAdManager getInstance() {
        if (instance == null) instance = new VivoAdManager();
        return instance;
    }

    public void init(Application application, final VAdConfig vAdConfig, final VInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String mediaId = vAdConfig.getMediaId();
                if (mediaId == null || mediaId.trim().isEmpty()) {
                    callback.failed(new VivoAdError(40217, "empty media id"));
                    return;
                }
                config = vAdConfig;
                if (vAdConfig.isDebug()) Log.d("VivoAdManager", "init with media id " + mediaId);
                callback.suceess();
            }
        });
    }
}
