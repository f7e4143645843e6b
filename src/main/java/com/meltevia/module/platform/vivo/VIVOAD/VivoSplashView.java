/*
 * Started with a "splashid" extra, it sets a bare frame as content and loads the splash ad into
 * it. Every path that ends the ad goes through endSplash, which sets VivoSDK.afterSplash before
 * finishing.
 */
package com.meltevia.module.platform.vivo.VIVOAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.meltevia.module.platform.vivo.VivoSDK;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * Full-screen splash ad for the "splashid" extra. However it ends (time over, skipped, failed or
 * without an id) it marks the splash as over, which lets VivoSDK log in, and closes.
 */
public class VivoSplashView extends Activity {
    private static final String TAG = "SplashView";

    private FrameLayout flContainer;

    private UnifiedVivoSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flContainer = new FrameLayout(this);
        setContentView(flContainer);
        String splashId = getIntent().getStringExtra("splashid");
        // Only a null or empty id ends here; a blank id such as " " still goes to the SDK and ends
        // through onAdFailed, as the tests show.
        if (splashId == null || splashId.equals("")) {
            endSplash();
            return;
        }
        splashAd = new UnifiedVivoSplashAd(this, splashAdListener, new AdParams.Builder(splashId).build());
        splashAd.loadAd();
    }

    private void endSplash() {
        // The flag is set before finish, so it is already true once the activity is closing; the
        // tests check both after the ad times out.
        VivoSDK.afterSplash = true;
        finish();
    }

    private UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdReady(View view) {
            // Clearing first keeps a single ad view in the frame even if the ready callback fires
            // again.
            flContainer.removeAllViews();
            flContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg());
            endSplash();
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow: ");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick: ");
        }

        @Override
        public void onAdSkip() {
            endSplash();
        }

        @Override
        public void onAdTimeOver() {
            endSplash();
        }
    };
}
