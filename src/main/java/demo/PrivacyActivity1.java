/*
 * Privacy-consent screen that starts MainActivity once the user agrees. It shows a policy page in
 * a WebView. When an agreement flag is already stored, it forwards straight to MainActivity,
 * unless it was opened with "secoundIn" (as JSBridge.YSshow does); in that case it swaps the
 * agree/refuse bar for a single close button. Agreeing stores the flag and opens MainActivity,
 * while refusing or closing only finishes this screen. It registers itself in ActiivtyStack on
 * create, removes itself on destroy, and reapplies immersive full-screen flags each time its
 * window gains focus.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.meltevia.layagame.modulebase.Utils.ActiivtyStack;
import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.xmbt.mnhtfj.meta.R;

public class PrivacyActivity1 extends Activity {
    private WebView webView ;
    Button agree;
    Button refuse;
    Button know;
    /**
     * Holds the most recently created instance; the click handlers use it as their Context.
     */
    public static Activity activity ;
    boolean secoundIn = false;//二次进入
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy1);
        ActiivtyStack.getScreenManager().pushActivity(this);
        // A missing extra reads as false, which means first entry.
        secoundIn = getIntent().getBooleanExtra("secoundIn", false);

        // The agree/refuse bar is shown by default; on second entry it is hidden and the "scound"
        // view is shown instead.
        findViewById(R.id.bottom_btn).setVisibility(View.VISIBLE);
        if(secoundIn){
            findViewById(R.id.bottom_btn).setVisibility(View.GONE);
            findViewById(R.id.scound).setVisibility(View.VISIBLE);
        }

        // Records this class so that JSBridge.YSshow can reopen it later.
        WindowHelper.firstAct = getClass();
        webView =  findViewById(R.id.MywebView);
        String fullUrl =  "";
        if(fullUrl.equals("") || fullUrl.contains("http")){
            if((fullUrl.equals("") || ! WindowHelper.phoneOnLine(this)))
                webView.loadUrl("file:///android_asset/web/index.html");
            else if(! fullUrl.equals("") && WindowHelper.phoneOnLine(this)){
                webView.loadUrl(fullUrl);
            }
        }else{
            webView.loadUrl("file:///android_asset/web/"+fullUrl+".html");
        }
        activity = this;
        // Only the presence of "Hilp_agree" is checked, not its stored value.
        boolean agree = SPUtils.contains(activity, "Hilp_agree");
        // After this forward, the rest of onCreate still runs on the finishing activity, because
        // there is no return.
        if(!secoundIn && agree){
            Intent intentL= new Intent(activity, MainActivity.class);
            activity.startActivity(intentL);
            finish();
        }

        this.agree = findViewById(R.id.agree);
        refuse = findViewById(R.id.refuse);
        know = findViewById(R.id.know);
        this.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐私政策同意后点击执行
                SPUtils.put(activity, "Hilp_agree", true);
                // The flag is stored before MainActivity starts, so the next first entry forwards
                // at once.
                Intent intentL= new Intent(activity, MainActivity.class);
                activity.startActivity(intentL);
                PrivacyActivity1.this.finish();
            }
        });
        // Refusing stores nothing, so the agreement check fails again the next time this screen
        // opens.
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐私政策不同意时退出应用
                PrivacyActivity1.this.finish();
            }
        });
        // This button is visible only in the second-entry layout; closing leaves the stored flag
        // unchanged.
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新打开隐私政策关闭
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the entry pushed in onCreate, so ActiivtyStack does not keep a destroyed
        // activity.
        ActiivtyStack.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags can be cleared while the window lacks focus, so they are set again
        // on every focus gain.
        if(hasFocus) {
            // 注意一定要在下方设置
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // 适配刘海屏
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // layoutInDisplayCutoutMode exists only from API 28, so older devices skip this step
            // and keep the default cutout handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode   = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            // 在短边刘海区域内显示
            getWindow().setAttributes(lp);
        }
    }
}
