/*
 * Registers itself with JSBridge and ActiivtyStack on creation, shows the loading splash, and
 * forwards pause, resume and activity results to JSBridge.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.layagame.modulebase.Utils.ActiivtyStack;

/**
 * The game screen. The LayaAir engine that runs the game script in it is not part of this project;
 * the script reaches the native side through the static methods of JSBridge.
 */
public class MainActivity extends Activity {
    /**
     * Static so that JSBridge can reach the current splash; each onCreate replaces it.
     */
    public static SplashDialog mSplashDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the splash is shown, so JSBridge has the activity for every later call.
        JSBridge.mMainActivity = this;
        // Listing the screen lets ActiivtyStack.clearAllActivity finish it; onDestroy takes it off
        // again.
        ActiivtyStack.getScreenManager().pushActivity(this);
        // The splash covers the game until the script calls JSBridge.hideSplash.
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSBridge.Pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSBridge.Resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JSBridge.OnActResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ActiivtyStack.getScreenManager().popActivity(this);
        super.onDestroy();
    }
}
