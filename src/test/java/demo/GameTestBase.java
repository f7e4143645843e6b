/*
 * Each test gets a freshly created game screen after the shared static state is reset. Helpers
 * read logged messages, run queued main-thread work, poll for conditions and switch the device
 * network.
 */
package demo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.vivo.VIVOAD.ModelView;
import com.meltevia.module.platform.vivo.VIVOAD.VivoBannerView1;
import com.meltevia.module.platform.vivo.VIVOAD.VivoRewardVideoView;
import com.meltevia.module.platform.vivo.VivoSDK;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the game screen with the static state of earlier tests cleared. The script's calls are
 * the static methods of JSBridge; its callbacks are read from the engine stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    ActivityController<MainActivity> controller;
    MainActivity game;

    @Before
    public void startGame() throws Exception {
        // Static fields outlive a test in the same run, so each is reset before the screen is
        // built; a null platform makes getChannelID create a new one.
        JSBridge.mplatformBase = null;
        VivoSDK.afterSplash = false;
        VivoSDK.LastVideoTime = 0L;
        // Tests start online unless they change it.
        WindowHelper.IS_ONLINE = true;
        VivoUnionSDK.privacyAgreed = false;
        VivoUnionSDK.loginRequests = 0;
        VivoUnionSDK.accountCallback = null;
        VivoUnionSDK.realNameInfoCallback = null;
        VivoUnionSDK.exitCallback = null;
        // These singletons keep their instance in a private static field; clearing it makes the
        // next getInstance build a new one.
        clearStatic(ModelView.class, "modelView");
        clearStatic(VivoBannerView1.class, "vivoBannerView");
        clearStatic(VivoRewardVideoView.class, "rewardVideoView");
        // setup takes the activity through create, start and resume, so its onCreate has run.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
    }

    /**
     * Reflection reaches the private field; a wrong name fails the test with NoSuchFieldException.
     */
    static void clearStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Everything sent to the script's NativeCallback so far. */
    static String scriptCalls() {
        return logs("ExportJavaFunction");
    }

    static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        // Each message ends with a newline, so a contains check on text ending in a newline
        // matches whole entries.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) all.append(item.msg).append('\n');
        return all.toString();
    }

    static void idle() {
        // Runs the main-thread tasks already due without moving the clock; idleFor is used where
        // time must pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs main-thread work until the condition holds; some work comes from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms in real time and fails after five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
            idle();
        }
    }

    ViewGroup content() {
        return game.findViewById(android.R.id.content);
    }

    void setOnline(boolean online) {
        ConnectivityManager manager = game.getSystemService(ConnectivityManager.class);
        // Offline means no active network at all, which phoneOnLine reads as false.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
