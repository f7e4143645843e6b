/*
 * Resolves the launcher activity through the package manager, starts it the way a launch would,
 * and checks that it shows the privacy page with the agree row and without the second form. It
 * then draws the whole window into a bitmap and writes it out as a PNG.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import com.xmbt.mnhtfj.meta.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android's launcher does, through the MAIN/LAUNCHER intent of the manifest, and
 * saves the window it shows as target/launch.png (mvn -B test -Dtest=LaunchAppTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAppTest {
    @Test
    public void launcherShowsThePrivacyPolicyWithTheAgreeRow() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no activity carries the MAIN/LAUNCHER filter,
        // so a manifest without one fails here with a NullPointerException on the next line.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is known only by name at run time, so it is loaded reflectively;
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in order, so the views exist
        // and are attached before the lookups below.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();

        WebView webView = activity.findViewById(R.id.MywebView);
        // Robolectric's WebView shadow records URLs instead of loading them, so this checks the
        // last URL passed to the view, not a rendered page.
        assertEquals("file:///android_asset/web/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scound).getVisibility());

        View decor = activity.getWindow().getDecorView();
        // Without an explicit measure and layout the views keep zero size and draw nothing; the
        // 720×1280 here matches the bitmap so the whole window fills it.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in NATIVE graphics mode; in legacy mode
        // the canvas records calls and the image stays blank.
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist there or
        // FileOutputStream throws FileNotFoundException and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
