/*
 * Calls JSBridge's static methods as page script would, then checks the splash dialog's views. It
 * also pauses and resumes the activity through the base class's controller and matches the log
 * lines this produces. Every check of a view comes after idle() or a looper advance, so work the
 * bridge posts has run before anything is read.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;

public class MainActivityTest extends GameTestBase {
    @Test
    public void scriptDrivesTheLoadingSplash() throws Exception {
        // The dialog is read from a static field of MainActivity, so the activity must already
        // have been created before the test body starts.
        SplashDialog splash = MainActivity.mSplashDialog;
        assertTrue(splash.isShowing());
        JSBridge.loading(42.9);
        JSBridge.setTips(new JSONArray("[\"first\",\"second\"]"));
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        idle();
        // 42.9 shows as "42%", so the fraction is cut off, not rounded.
        assertEquals("42%", splash.percentView.getText().toString());
        assertEquals("first", splash.tipsView.getText().toString());
        // Advancing the main looper's clock by one second, with no real waiting, moves the tip
        // from "first" to "second", so tips rotate on a timer of at most that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("second", splash.tipsView.getText().toString());
        // "#FF0000" lands on both the tips and the percent text, and "#00FF00" on the layout's
        // background as a ColorDrawable.
        assertEquals(Color.RED, splash.tipsView.getCurrentTextColor());
        assertEquals(Color.RED, splash.percentView.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) splash.layout.getBackground()).getColor());

        JSBridge.showTextInfo(false);
        idle();
        assertEquals(View.GONE, splash.tipsView.getVisibility());
        assertEquals(View.GONE, splash.percentView.getVisibility());
        JSBridge.hideSplash();
        idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void lifecycleReachesThePlatform() {
        JSBridge.getChannelID(null);
        controller.pause();
        // Pausing logs readMethod -3 under the PlatformBase tag, and resuming logs -2; the checks
        // match substrings of the collected lines.
        assertTrue(logs("PlatformBase").contains("readMethod: -3 null"));
        controller.resume();
        assertTrue(logs("PlatformBase").contains("readMethod: -2 null"));
        Intent request = new Intent(game, PrivacyActivity1.class);
        game.startActivityForResult(request, 1);
        // receiveResult looks up the request code by the started intent, so the same Intent object
        // must be used for both the start and the result.
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(logs(JSBridge.TAG).contains("主Activity带参返回"));
    }
}
