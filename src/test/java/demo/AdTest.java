/*
 * Drives the ad paths through JSBridge's static calls on a started game screen and checks the
 * views added to the content frame, the activities started and the replies the script receives,
 * which appear in the log as {"type":..,"mess":..} text.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.vivo.VIVOAD.ModelView;
import com.meltevia.module.platform.vivo.VIVOAD.VivoBannerView1;
import com.meltevia.module.platform.vivo.VIVOAD.VivoSplashView;
import com.meltevia.module.platform.vivo.VivoSDK;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AdTest extends GameTestBase {
    /**
     * The request body that each ad call takes, such as {"id":"s1"}.
     */
    static JSONObject id(String id) throws Exception {
        return new JSONObject().put("id", id);
    }

    View lastContentChild() {
        // The newest view in the activity's content frame, where the ad views are added.
        return content().getChildAt(content().getChildCount() - 1);
    }

    @Test
    public void consentInitialisesTheAdSdkStartsTheStoredSplashAndTellsTheUnionSdk() throws Exception {
        JSBridge.initBUAdSDK(new JSONObject("{\"id\":\"a\",\"mediaId\":\"m1\"}"));
        JSBridge.addSplashAD(id("s1"));
        idle();
        // Drops the activity started before consent, so the next read returns the one started
        // after the dialog's button.
        shadowOf(game).getNextStartedActivity();
        // Clicking the positive button of the newest alert dialog gives consent, after which the
        // SDK config holds m1, the stored s1 splash starts and the union SDK's privacy flag is
        // set.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("m1", VivoAdManager.getInstance().config.getMediaId());
        assertEquals("s1", shadowOf(game).getNextStartedActivity().getStringExtra("splashid"));
        assertTrue(VivoUnionSDK.privacyAgreed);
    }

    @Test
    public void splashShowsOnlineAndItsTimeOutEndsIt() throws Exception {
        JSBridge.getChannelID(null);
        JSBridge.addSplashAD(id("s1"));
        idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(VivoSplashView.class.getName(), intent.getComponent().getClassName());
        VivoSplashView splash = Robolectric.buildActivity(VivoSplashView.class, intent).setup().get();
        idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        assertFalse(VivoSDK.afterSplash);
        // Advancing the clock three seconds lets the ad reach its time-over callback, which ends
        // the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(VivoSDK.afterSplash);
        assertTrue(splash.isFinishing());

        setOnline(false);
        // Both the device and the stored network state are set offline, so neither check sees a
        // network and no splash is started.
        WindowHelper.IS_ONLINE = false;
        JSBridge.addSplashAD(id("s2"));
        idle();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void splashWithoutAnIdOrWithAFailedLoadEndsAtOnce() {
        VivoSplashView noId = Robolectric.buildActivity(VivoSplashView.class).setup().get();
        // With no intent the extra is null, so onCreate ends the splash at once.
        assertTrue(VivoSDK.afterSplash);
        assertTrue(noId.isFinishing());

        // Reset, since the first case already set the shared flag.
        VivoSDK.afterSplash = false;
        // A single space passes the empty check in onCreate, so this case ends through the failed
        // load instead.
        Intent blank = new Intent(game, VivoSplashView.class).putExtra("splashid", " ");
        VivoSplashView failed = Robolectric.buildActivity(VivoSplashView.class, blank).setup().get();
        idle();
        assertTrue(VivoSDK.afterSplash);
        assertTrue(failed.isFinishing());
    }

    @Test
    public void bannerShowsAtTheBottomOnceAndHides() throws Exception {
        JSBridge.getChannelID(null);
        int before = content().getChildCount();
        JSBridge.loadBannerAd(id("b1"));
        idle();
        assertTrue(VivoBannerView1.getInstance(game, 0, 0).isShowing());
        // The banner's layout params put it at the bottom centre of the content frame.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) lastContentChild().getLayoutParams()).gravity);
        JSBridge.loadBannerAd(id("b2"));
        idle();
        // A second load while the banner shows adds no second view.
        assertEquals(before + 1, content().getChildCount());

        JSBridge.hideBannerAd(null);
        idle();
        assertFalse(VivoBannerView1.getInstance(game, 0, 0).isShowing());
        assertEquals(before, content().getChildCount());
    }

    @Test
    public void nativeAdFallsBackToTheNextIdAndReportsShowAndClick() throws Exception {
        JSBridge.getChannelID(null);
        // The id field holds the JSON text of an array of two ids.
        JSBridge.showNativeAD(id("[\"n1\",\"\"]"));
        waitFor(() -> ModelView.getInstance().IsShowing());
        assertTrue(scriptCalls().contains("{\"type\":10021,\"mess\":93005}"));
        ((ViewGroup) lastContentChild()).getChildAt(0).performClick();
        assertTrue(scriptCalls().contains("{\"type\":10020,\"mess\":93000}"));
        assertTrue(logs(JSBridge.TAG).contains("sendAdAction: click1"));
    }

    @Test
    public void interstitialShowsWhenLoadedAndReportsShowAndClick() throws Exception {
        JSBridge.getChannelID(null);
        JSBridge.loadInterstitialAd(id("i1"));
        idle();
        // The show reply comes from the load alone; no separate show call is made.
        assertTrue(scriptCalls().contains("{\"type\":10021,\"mess\":93005}"));
        lastContentChild().performClick();
        assertTrue(scriptCalls().contains("{\"type\":10020,\"mess\":93000}"));
    }

    @Test
    public void rewardVideoRewardsOnceWithinFiveSecondsAndReportsFailure() throws Exception {
        JSBridge.getChannelID(null);
        int before = content().getChildCount();
        JSBridge.loadRewardvideoAd(id("r1"));
        idle();
        lastContentChild().performClick();
        // The click reply arrives at once, and the reward reply only after three more seconds on
        // the clock, by which time the ad view is gone.
        assertTrue(scriptCalls().contains("{\"type\":10004,\"mess\":93006}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(scriptCalls().contains("{\"type\":10004,\"mess\":93007}"));
        assertEquals(before, content().getChildCount());

        // A second load straight away is refused with a toast and adds no view.
        JSBridge.loadRewardvideoAd(id("r1"));
        idle();
        assertEquals("请求过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(before, content().getChildCount());

        // Zeroing LastVideoTime lets the next request past the repeat check; with an empty id it
        // ends in the failure reply.
        VivoSDK.LastVideoTime = 0L;
        JSBridge.loadRewardvideoAd(id(""));
        idle();
        assertTrue(scriptCalls().contains("{\"type\":10004,\"mess\":93008}"));
    }

    @Test
    public void iconAdShowsForAnIdAndNothingForAnEmptyOne() throws Exception {
        JSBridge.getChannelID(null);
        int before = content().getChildCount();
        JSBridge.showIconAD(id(""));
        idle();
        assertEquals(before, content().getChildCount());
        JSBridge.showIconAD(id("ic1"));
        idle();
        assertEquals(before + 1, content().getChildCount());
    }

    @Test
    public void adRequestsBeforeTheTimeLimitAreDropped() throws Exception {
        JSBridge.getChannelID(null);
        // With TimeLimit at Long.MAX_VALUE, every request falls before the limit.
        JSBridge.TimeLimit = Long.MAX_VALUE;
        int before = content().getChildCount();
        JSBridge.loadInterstitialAd(id("i1"));
        JSBridge.showNativeAD(id("n1"));
        JSBridge.loadBannerAd(id("b1"));
        JSBridge.showIconAD(id("ic1"));
        idle();
        assertEquals(before, content().getChildCount());
        // Once the channel-id reply is removed, nothing may be left, so no ad call reached the
        // script.
        assertEquals("", scriptCalls().replace("NativeCallback {\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":6}}\n", ""));
    }
}
