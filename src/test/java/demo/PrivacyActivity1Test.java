/*
 * Builds PrivacyActivity1 on its own and clicks its buttons. Agreeing starts MainActivity and
 * finishes the screen, and the agreement lasts, so a later instance forwards to MainActivity
 * during setup without a click. Refusing only finishes. JSBridge.YSshow starts the screen again in
 * a second form, with the agree row hidden and the scound row shown, and its know button closes
 * it.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.xmbt.mnhtfj.meta.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrivacyActivity1Test extends GameTestBase {
    @Test
    public void agreeOpensTheGameAndLaterLaunchesForwardToIt() {
        PrivacyActivity1 privacy = Robolectric.buildActivity(PrivacyActivity1.class).setup().get();
        privacy.findViewById(R.id.agree).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());

        // No click on this instance: the agreement recorded by the first one makes it forward and
        // finish during setup.
        PrivacyActivity1 next = Robolectric.buildActivity(PrivacyActivity1.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void refuseClosesThePrivacyScreenWithoutOpeningTheGame() {
        PrivacyActivity1 privacy = Robolectric.buildActivity(PrivacyActivity1.class).setup().get();
        privacy.findViewById(R.id.refuse).performClick();
        assertTrue(privacy.isFinishing());
        // getNextStartedActivity gives null when nothing was started, so this proves that refusing
        // opens no activity.
        assertEquals(null, shadowOf(privacy).getNextStartedActivity());
    }

    @Test
    public void ysShowReopensTheSecondEntryFormThatKnowCloses() {
        // Agreeing first shows that the screen YSshow opens stays open even after agreement,
        // unlike a plain launch.
        Robolectric.buildActivity(PrivacyActivity1.class).setup().get().findViewById(R.id.agree).performClick();
        JSBridge.YSshow(null);
        // YSshow starts the activity from the game activity, so the intent is read from that
        // activity's shadow.
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Building with that intent carries its contents into the new instance, which is what
        // switches it to the second form.
        PrivacyActivity1 again = Robolectric.buildActivity(PrivacyActivity1.class, intent).setup().get();
        assertFalse(again.isFinishing());
        assertEquals(View.GONE, again.findViewById(R.id.bottom_btn).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.scound).getVisibility());
        again.findViewById(R.id.know).performClick();
        assertTrue(again.isFinishing());
    }
}
