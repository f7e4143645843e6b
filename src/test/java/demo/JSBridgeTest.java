/*
 * Checks JSBridge's replies to the script, the requests it forwards to the platform (seen as
 * readMethod logs) and the counters it keeps in preferences, on a started game screen.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.os.Bundle;

import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.vivo.VivoSDK;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class JSBridgeTest extends GameTestBase {
    static int count(String text, String part) {
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences: "a,b," split on "," gives three pieces, hence 2. Quoting stops
        // braces in the part from acting as regex.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void channelIdCreatesThePlatformAndAnswersSixOrMinusOneWhenWhite() {
        JSBridge.getChannelID(null);
        assertTrue(JSBridge.mplatformBase instanceof VivoSDK);
        // The reply carries ChannelID 6 for an app without the is_white flag.
        assertTrue(scriptCalls().contains("NativeCallback {\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":6}}"));
        assertEquals(1, count(logs(JSBridge.TAG), "sendAdAction: active"));

        Bundle metaData = new Bundle();
        metaData.putBoolean("is_white", true);
        // Marking the app as white in its meta-data changes the reply to -1.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = metaData;
        JSBridge.mplatformBase = null;
        JSBridge.getChannelID(null);
        assertTrue(scriptCalls().contains("{\"ChannelID\":-1}"));
        // There is still only one active action, so the second channel request sent none.
        assertEquals(1, count(logs(JSBridge.TAG), "sendAdAction: active"));
    }

    @Test
    public void loginAndInitSdkReplyOfflineAndAskThePlatformOnline() {
        JSBridge.getChannelID(null);
        setOnline(false);
        // While offline, each call gets fixed replies, and none reaches the platform's readMethod.
        JSBridge.initSDK(null);
        JSBridge.login(null);
        JSBridge.HWlogin(null);
        idle();
        String calls = scriptCalls();
        // initSDK gives both 10008 replies, and login and HWlogin each give one 10007 and one
        // 10010 reply, hence the counts of 2.
        assertTrue(calls.contains("{\"type\":10008,\"mess\":93010}") && calls.contains("{\"type\":10008,\"mess\":94003}"));
        assertEquals(2, count(calls, "{\"type\":10007,\"mess\":93009}"));
        assertEquals(2, count(calls, "{\"type\":10010,\"mess\":94001}"));
        assertFalse(logs("PlatformBase").contains("readMethod: 2 ") || logs("PlatformBase").contains("readMethod: 3 "));

        setOnline(true);
        JSBridge.initSDK(null);
        JSBridge.login(null);
        JSBridge.HWlogin(null);
        idle();
        // Online, initSDK forwards request 2 and each login call forwards request 3, all with a
        // null value.
        assertEquals(1, count(logs("PlatformBase"), "readMethod: 2 null"));
        assertEquals(2, count(logs("PlatformBase"), "readMethod: 3 null"));
    }

    @Test
    public void comingOnlineLogsInAfterTheSplashAndAFailedRealNameQueryOffersReLogin() throws Exception {
        WindowHelper.IS_ONLINE = false;
        JSBridge.getChannelID(null);
        // After getChannelID the network timer finds the device online, yet no login is requested
        // before the splash has ended.
        waitFor(() -> WindowHelper.IS_ONLINE);
        assertEquals(0, VivoUnionSDK.loginRequests);

        VivoSDK.afterSplash = true;
        setOnline(false);
        waitFor(() -> !WindowHelper.IS_ONLINE);
        setOnline(true);
        // After the splash, going offline and back online leads to a login request, whose account
        // callback the test then drives.
        waitFor(() -> VivoUnionSDK.accountCallback != null);
        int requests = VivoUnionSDK.loginRequests;
        VivoUnionSDK.accountCallback.onVivoAccountLogin("player", "openid", "token");
        VivoUnionSDK.realNameInfoCallback.onGetRealNameInfoFailed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A failed real-name query shows a dialog; its positive button asks for login once more.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(requests + 1, VivoUnionSDK.loginRequests);

        VivoUnionSDK.realNameInfoCallback.onGetRealNameInfoFailed();
        // Its negative button finishes the game screen instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(game.isFinishing());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logging out finishes the newly started screen too.
        VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
        assertTrue(next.isFinishing());
    }

    @Test
    public void playTimeCountsForegroundMinutesOnly() throws Exception {
        JSBridge.getChannelID(null);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(game.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // The process list holds only this package's process, which is what isForeground reads.
        shadowOf(game.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        JSBridge.tickCount = 59;
        Thread.sleep(1500);
        // tickCount is preset to 59; in the background it must not move.
        assertEquals(59, JSBridge.tickCount);

        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        waitFor(() -> logs(JSBridge.TAG).contains("sendAdAction: time1"));
        // Once the process is in the foreground, a counted minute stores gametimes 1 and sends
        // action time1.
        assertEquals(1, SPUtils.get(game, "gametimes", 0));
    }

    @Test
    public void enterGameCountsLevelsAndSendsTheirActions() {
        // Four level entries store gameL 4 but send actions only for the counts 1, 2 and 4.
        for (int i = 0; i < 4; i++) JSBridge.enterGame(null);
        assertEquals(4, SPUtils.get(game, "gameL", 0));
        String log = logs(JSBridge.TAG);
        assertTrue(log.contains("sendAdAction: L1") && log.contains("sendAdAction: L2") && log.contains("sendAdAction: L4"));
        assertFalse(log.contains("sendAdAction: L3"));
    }

    @Test
    public void jsCallCountsClicksAndScreensAndLeavesOutNullData() throws Exception {
        for (int i = 0; i < 6; i++) JSBridge.JsCall(10004, 93006, null);
        JSBridge.JsCall(10021, 93005, null);
        JSBridge.JsCall(10021, 93005, new JSONObject().put("n", 1));
        String log = logs(JSBridge.TAG);
        // Six clicks store vclick 6, yet the logged actions include vclick5 and not vclick6; two
        // screens give screen2 and not screen1.
        assertTrue(log.contains("sendAdAction: vclick5") && !log.contains("sendAdAction: vclick6"));
        assertTrue(log.contains("sendAdAction: screen2") && !log.contains("sendAdAction: screen1"));
        assertEquals(6, SPUtils.get(game, "vclick", 0));
        // Null data is left out of the reply text, while real data appears under "data".
        assertTrue(scriptCalls().contains("NativeCallback {\"type\":10021,\"mess\":93005}\n"));
        assertTrue(scriptCalls().contains("NativeCallback {\"type\":10021,\"mess\":93005,\"data\":{\"n\":1}}\n"));
    }

    @Test
    public void finishAppGoesToTheUnionSdkExitWhoseCancelKeepsTheGame() {
        JSBridge.getChannelID(null);
        JSBridge.finishapp(null);
        // Cancelling the exit leaves the game running.
        VivoUnionSDK.exitCallback.onExitCancel();
        assertFalse(game.isFinishing());
    }

    @Test
    public void gameCenterReachesThePlatformAndFullScreenVideoLogsItsId() throws Exception {
        JSBridge.getChannelID(null);
        JSBridge.jumpgamecenter(null);
        // A numeric id is accepted and logged as 7.
        JSBridge.loadFullScreenVideoAd(new JSONObject().put("id", 7));
        idle();
        // The game-center call reaches the platform as request 101.
        assertTrue(logs("PlatformBase").contains("readMethod: 101 null"));
        assertTrue(logs(JSBridge.TAG).contains("全屏视频===>7"));
    }
}
