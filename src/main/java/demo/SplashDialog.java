/*
 * The constructor builds the layout, and a main-thread Handler drives nextTip, which reschedules
 * itself while the dialog shows and tips exist. showSplash, setTips and dismissSplash each remove
 * pending runs first, so no second chain of tips is queued.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-screen loading splash over the game: a tip line that shows the tips in turn, one a second,
 * and the loading percent below it.
 */
public class SplashDialog extends Dialog {
    LinearLayout layout;
    TextView tipsView;
    TextView percentView;
    private String[] tips = new String[0];
    private int tipIndex = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            // The chain stops itself when there are no tips or the dialog is not showing, so
            // setTips before showSplash only stores the tips; showSplash then starts the timer.
            if (tips.length == 0 || !isShowing()) return;
            // The index wraps by modulo: with three tips, the fourth run (index 3) shows the first
            // tip again.
            tipsView.setText(tips[tipIndex % tips.length]);
            tipIndex++;
            handler.postDelayed(this, 1000);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Not cancellable, so the back key does not close the splash.
        setCancelable(false);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Children stack from the bottom, centred, with 60 px of padding under the percent line.
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        layout.setBackgroundColor(Color.BLACK);
        tipsView = new TextView(context);
        percentView = new TextView(context);
        percentView.setPadding(0, 0, 0, 60);
        layout.addView(tipsView);
        layout.addView(percentView);
        setFontColor(Color.WHITE);
        setContentView(layout);
    }

    public void showSplash() {
        show();
        handler.removeCallbacks(nextTip);
        nextTip.run();
    }

    public void dismissSplash() {
        handler.removeCallbacks(nextTip);
        dismiss();
    }

    public void setTips(String[] tips) {
        this.tips = tips;
        tipIndex = 0;
        handler.removeCallbacks(nextTip);
        nextTip.run();
    }

    public void setFontColor(int color) {
        tipsView.setTextColor(color);
        percentView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        // For example, 42 shows as "42%".
        percentView.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        // GONE also frees the lines' space in the layout, unlike INVISIBLE.
        int visibility = show ? View.VISIBLE : View.GONE;
        tipsView.setVisibility(visibility);
        percentView.setVisibility(visibility);
    }
}
