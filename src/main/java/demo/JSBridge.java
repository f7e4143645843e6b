/*
 * Static bridge between the game's script layer and a platform module that is loaded by
 * reflection. Script calls arrive as static methods that take JSON. Most post their work to the
 * main-thread Handler and then either update the splash dialog on MainActivity or forward a
 * numeric command, with an optional id string, to mplatformBase.readMethod. Results go back
 * through JsCall, which bumps some persistent counters in SPUtils and sends a JSON object with
 * type, mess and optional data to the script's NativeCallback. initPlatform, called from
 * initBUAdSDK or getChannelID, must run before most other entry points, because they use
 * mplatformBase without a null check; it also starts a once-per-second timer that watches
 * connectivity and play time.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meltevia.layagame.modulebase.JsCall;
import com.meltevia.layagame.modulebase.PlatformBase;
import com.meltevia.layagame.modulebase.Utils.MyStringUtils;
import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Handler bound to the main looper, so every Runnable posted through it runs on the UI thread,
     * where the splash dialog and most platform commands below are handled.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Host activity, used as the Context for SPUtils counters, network checks and starting
     * activities; it has to be assigned before any of those calls run.
     */
    public static Activity mMainActivity = null;
    static String TAG = "NATIVE_ALL";
    /**
     * Stays null until initPlatform loads the platform class; Pause, Resume and finishapp check
     * for null, while the other entry points assume it is set.
     */
    static PlatformBase mplatformBase = null;
    /**
     * Compared against System.currentTimeMillis() by the interstitial, native, banner and icon
     * requests, which return early while the clock is below it; initPlatform replaces this value
     * by parsing a fixed text.
     */
    public static long TimeLimit = 1694602800000L;//当前时间大于此毫秒数，广告才能弹出

    public static void Pause(){
        if(mplatformBase == null) return;
        // The platform receives only an int command code and an optional string; negative codes in
        // this class (-3, -2, -7, -1) are used for pause, resume, hiding the banner and exit.
        mplatformBase.readMethod(-3, null);
    }
    public static void Resume(){
        if(mplatformBase == null) return;
        if("vivo".equals("huawei")){
            if( !WindowHelper.NetOline(mMainActivity.getApplicationContext()) ){
                return;
            }
        }
        mplatformBase.readMethod(-2, null);
    }
    public static void OnActResult(int requestCode, int resultCode, Intent data){
        Log.d(TAG, "主Activity带参返回: ");
        // Passes the request code, result code and Intent through unchanged; mplatformBase is used
        // without a null check here, so initPlatform must already have run.
        mplatformBase.OnActResult(requestCode,resultCode,data);
    }
    public static void hideSplash() {
        // Script calls can arrive off the UI thread, so each splash-dialog change is posted to
        // m_Handler instead of touching the view directly.
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
        // 过H5调用  回调 隐藏开屏
    };
    public static void setFontColor(String color){
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything else; the exception is raised inside the
                // Runnable and is not caught here.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }});
    }
    public static void setTips(JSONArray tips) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON array into a String[] of the same length; getString turns
                    // numbers and booleans into text, and a JSONException skips setTips entirely,
                    // so the previous tips stay.
                    String[] tipsArray = new  String[tips.length()];
                    for(int i=0;i<tips.length();i++){
                        tipsArray[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    };
    public static void bgColor(String color) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }});
    };
    public static void loading(double percent) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 42.9 becomes 42.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }});
    };
    public static void showTextInfo(boolean bol){
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(bol);
            }});
    }
    /* 初始化广告SDK */
    public static void initBUAdSDK(JSONObject jsobject)  throws JSONException{
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                try {
                    // initPlatform runs first so that mplatformBase exists for command 1; a repeat
                    // call returns at once.
                    initPlatform();
                    // "id" is read first and a non-empty "mediaId" replaces it:
                    // {"id":"a","mediaId":"b"} sends "b", while {"id":"a","mediaId":""} sends "a".
                    // Both keys must be present, or getString throws and command 1 is not sent.
                    String appid = jsobject.getString("id");
                    String mediaId = jsobject.getString("mediaId");
                    if(!mediaId.equals("")) appid = mediaId;
                    Log.d(TAG,"广告SDK初始化"+"===>"+appid);
                    mplatformBase.readMethod(1,appid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void initSDK(JSONObject jsobject) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"游戏中心初始化"+"===>");
                // When offline, the script gets two callbacks of type 10008 (mess 93010, then
                // 94003) instead of command 2 being sent.
                if( !WindowHelper.NetOline(mMainActivity.getApplicationContext()) ){
                    JsCall(10008, 93010, null);
                    JsCall(10008, 94003, null);
                    return;
                }    
                mplatformBase.readMethod(2,null);
            }});
    }
    public static void HWlogin(JSONObject jsobject) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"华为登录");
                // Same offline path as login: the script receives 10007/93009 and 10010/94001, and
                // command 3 is sent only when the device is online; HWlogin and login run
                // identical code.
                if(!WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10007, 93009, null);
                    JsCall(10010, 94001, null);
                    return;    
                }     
                mplatformBase.readMethod(3,null);
            }});
    }
    public static void login(JSONObject jsonObject) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"登录游戏中心");
                if(!WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10007, 93009, null);
                    JsCall(10010, 94001, null);
                    return;    
                }    
                mplatformBase.readMethod(3,null);
            }});
    };
    public static void addSplashAD(JSONObject jsobject) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                try {
                    String appid = jsobject.getString("id");
                    Log.d(TAG,"开屏广告"+"===>"+appid);
                    mplatformBase.readMethod(4,appid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    };
    public static void loadRewardvideoAd(JSONObject jsobject) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                try {
                    // The rewarded "id" goes out as command 8 with no TimeLimit check, unlike the
                    // interstitial, native, banner and icon requests.
                    String pos = jsobject.getString("id");
                    Log.d(TAG,"激励视频id"+"===>"+pos);
                    mplatformBase.readMethod(8,pos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loadFullScreenVideoAd(JSONObject jsobject) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                try {
                    int pos = jsobject.getInt("id");
                    Log.d(TAG,"全屏视频"+"===>"+pos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loadInterstitialAd(JSONObject jsobject) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                try {
                    String pos = jsobject.getString("id");
                    Log.d(TAG,"插屏广告"+"===>"+pos);
                    // The check comes after the id is read and logged, so a request made before
                    // the limit is still logged but sends nothing, and no callback reaches the
                    // script.
                    if(System.currentTimeMillis() < TimeLimit) return;
                    mplatformBase.readMethod(6,pos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    };
    public static void showNativeAD(JSONObject jsobject) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                try {
                    String pos = jsobject.getString("id");
                    Log.d(TAG,"原生广告"+"===>:"+pos);
                    if(System.currentTimeMillis() < TimeLimit) return;
                    mplatformBase.readMethod(5,pos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    };

    public static void loadBannerAd(JSONObject jsobject) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                try {
                    String nativeId = jsobject.getString("id");
                    Log.d(TAG,"banner广告"+"===>"+nativeId);
                    if(System.currentTimeMillis() < TimeLimit) return;
                    mplatformBase.readMethod(7,nativeId);
                } catch (Exception e) {
                    Log.w("Error",e.getMessage());
                }
            }
        });
    };
    public static void hideBannerAd(JSONObject jsonObject){
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"banner广告关闭");
                mplatformBase.readMethod(-7,null);
            }
        });
    };
    public static void showIconAD(JSONObject jsobject) {
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                try {
                    String appid = jsobject.getString("id");
                    // Here the time check comes before the log, so nothing is logged before the
                    // limit, unlike the other ad requests.
                    if(System.currentTimeMillis() < TimeLimit) return;
                    Log.d(TAG,"原生icon广告"+"==="+appid);
                    mplatformBase.readMethod(9, appid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    };

    public static void jumpgamecenter(JSONObject jsobject) {  // 跳转游戏中心
        JSBridge.m_Handler.post (new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG,"跳转到更多游戏");
                    mplatformBase.readMethod(101, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    };

    public static void finishapp (JSONObject jsobject) {  // 退出游戏
        Log.d(TAG, "退出游戏");
        // Without a platform the app finishes the activity and ends the process directly; with
        // one, only command -1 is sent and this method neither finishes nor exits.
        if(mplatformBase == null) {mMainActivity.finish(); System.exit(0); } else
            mplatformBase.readMethod(-1, null);
    }

    public static void YSshow (JSONObject jsobject) {  // 再次打开隐私政策
        Log.d(TAG, "再次打开隐私 ");
        // Reopens the activity class stored in WindowHelper.firstAct, which
        // PrivacyActivity1.onCreate sets, with "secoundIn" set to true. That makes the screen show
        // its second-visit button and skip its automatic forward.
        Intent intentL = new Intent(mMainActivity, WindowHelper.firstAct);
        intentL.putExtra("secoundIn",true);
        mMainActivity.startActivity(intentL);
    }

    /**
     * Builds {"type":..,"mess":..,"data":..}, leaving data out when it is null, and hands its text
     * to the script's NativeCallback. Before that, three type/mess pairs bump persistent SPUtils
     * counters and report milestones through sendAdAction.
     */
    public static void JsCall(int type,int mess,JSONObject data) {
        JSONObject jsobject  = new JSONObject();
        try {
            String key = "";
            int clicktime = 0;
            switch(type) {
                case 10004:
                    if (mess == 93006) {
                        // The counter persists across launches: clicks 1 to 5 send "vclick1" to
                        // "vclick5", and from the sixth on the counter still grows but nothing is
                        // sent.
                        clicktime = (int) SPUtils.get(mMainActivity, "vclick", 0);
                        clicktime++;
                        SPUtils.put(mMainActivity, "vclick", clicktime);
                        if (clicktime <= 5) {
                            sendAdAction("vclick" + clicktime);
                        }
                    }
                    break;
                case 10020: // 点击
                    if (mess == 93000) {
                        clicktime = (int) SPUtils.get(mMainActivity, "click", 0);
                        clicktime++;
                        SPUtils.put(mMainActivity, "click", clicktime);
                        if (clicktime <= 5) {
                            sendAdAction("click" + clicktime);
                        }
                    }
                    break;
                case 10021://屏幕播放
                    if(mess == 93005){
                        key = "screen";
                        clicktime = (int) SPUtils.get(mMainActivity, key, 0);
                        clicktime++;
                        SPUtils.put(mMainActivity, key, clicktime);
                        // Only even counts up to 10 are reported (screen2, screen4 … screen10);
                        // for example, the third play stores 3 and sends nothing.
                        if(clicktime%2==0 && clicktime <= 10){
                            sendAdAction(key+clicktime);
                        }
                    }
                    break;
            }
            // These puts run for every type, including the counted ones, so counting never holds
            // back the callback.
            jsobject.put("type",type);
            jsobject.put("mess",mess);
            if (data != null)
                jsobject.put("data", data);
            ExportJavaFunction.CallBackToJS(JSBridge.class, "NativeCallback", jsobject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
        
    public static void getChannelID (JSONObject obj) {
        System.out.println("调用获取安卓渠道");
        JSONObject res = new JSONObject();
        // The default is 6, replaced by -1 when WindowHelper.isWhite returns true; the result goes
        // back as type 102, mess 0 with {"ChannelID":channel}.
        int channel = 6;
        try {
            if(WindowHelper.isWhite(mMainActivity))
                channel = -1;
            // Also starts the platform, so later calls find mplatformBase set; this call can run
            // off the UI thread.
            initPlatform();
            Log.d(TAG, "getChannelID: ===>"+channel);
            res.put("ChannelID", channel);
            // Going through myJsCAll has the same effect as calling JsCall(102, 0, res) directly.
            myJsCAll.CallBackToJS(102, 0, res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    static MyJsCAll myJsCAll = new MyJsCAll();
    /**
     * Adapter that lets the platform module and WindowHelper send callbacks into JsCall through
     * the JsCall interface; initPlatform hands the same instance to both.
     */
    static class MyJsCAll implements JsCall {
        @Override
        public void CallBackToJS(int type, int mess, JSONObject data) {
            JsCall(type, mess, data);
        }
    }
    /** 初始化平台SDK */
    static synchronized void initPlatform(){
        // initBUAdSDK (UI thread) and getChannelID (script thread) both call this, so the check
        // holds the class lock: only the first call creates a platform instance and a timer. The
        // platform and WindowHelper fields are set before InitCallBack receives them.
        if(mplatformBase != null)
            return;
        try {
            String SDK = "com.meltevia.module.platform.vivo.VivoSDK";
            Log.d(TAG, "initPlatform===> "+SDK);
            // If the class is absent or cannot be instantiated, the exception is printed and
            // mplatformBase stays null, so the next call tries again.
            Class<?> cls = Class.forName(SDK);
            mplatformBase = (PlatformBase) cls.newInstance();
            WindowHelper.MainAct = mMainActivity;
            WindowHelper.jsCall = myJsCAll;
            mplatformBase.InitCallBack(myJsCAll,mMainActivity);
            // Until this line runs, the field initializer's value of TimeLimit applies.
            TimeLimit = MyStringUtils.String2Long("2024-07-5 19:00:00");
            /* 定时检测网络状态 */
            scheduleTimeout();

            // When the lookup returns null, MustOnline keeps its value; otherwise the value must
            // be a Boolean, because a ClassCastException is not among the caught exceptions.
            Object line =  WindowHelper.getMetaDate(mMainActivity.getApplicationContext(),"must_online");
            if(line != null){
                WindowHelper.MustOnline = (Boolean) line;
            }

            // A missing key reads as 0, so "active" is reported once, and again only if the stored
            // value is cleared.
            int firsttime = (int) SPUtils.get(mMainActivity, "firsttime", 0);
            if (firsttime == 0) {
                firsttime++;
                System.out.println("激活");
                SPUtils.put(mMainActivity, "firsttime", firsttime);
                sendAdAction("active");
            }


        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入关卡计数，特定关卡发送埋点
     * */
    public static void enterGame(JSONObject jsonObject) {
        Log.d(TAG, "进入游戏 关卡");
        // Level-entry counter stored under "gameL"; only entries 1, 2, 4, 6, 8 and 10 are
        // reported, so the third entry stores 3 and sends nothing, while the tenth sends "L10".
        int clicktime = (int) SPUtils.get(mMainActivity, "gameL", 0);
        clicktime++;
        SPUtils.put(mMainActivity, "gameL", clicktime );
        switch (clicktime) {
            case 1:
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
                sendAdAction("L"+clicktime);
                break;
        }
    }
    /**
     * Foreground seconds counted by the timer; the value lives only in memory, so a partial minute
     * is lost when the process ends.
     */
    static int tickCount = 0;
    //<editor-fold desc="用户进行时间统计，开始">
    public static void scheduleTimeout() {
        // Every call creates a new Timer thread, and its task runs there rather than on the UI
        // thread, so the command 1001 below is issued off the main thread; initPlatform calls this
        // method once.
        Timer mTimer = new Timer();
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Fires only on an offline-to-online change: the stored flag is false and the
                // fresh check is true. The next line stores the new state, so command 1001 is not
                // sent again until connectivity drops and returns.
                if(WindowHelper.IS_ONLINE != WindowHelper.phoneOnLine(mMainActivity) && ! WindowHelper.IS_ONLINE ){
                    Log.d(TAG,"断网到联网，事件派发");
                    mplatformBase.readMethod(1001,null);
                }
                WindowHelper.IS_ONLINE = WindowHelper.phoneOnLine(mMainActivity);


                // The play-time tracking below runs only when isPurchasePackage is set; the
                // connectivity check above always runs.
                if(!WindowHelper.isPurchasePackage){
                    return;
                }
                if (WindowHelper.isForeground(mMainActivity)) {
                    tickCount++;
                    //每分钟记一次
                    if ((tickCount) % 60 == 0) {
                        // At one tick per second, every 60 foreground ticks add one minute to the
                        // persistent "gametimes" count.
                        int gametimes = (int) SPUtils.get(mMainActivity, "gametimes", 0);
                        gametimes++;
                        Log.d(TAG, "进行时间：" + gametimes);
                        SPUtils.put(mMainActivity, "gametimes", gametimes);
                        // Minutes 1, 5, 10, 15, 20, 25 and 30 are reported as "time1", "time5" and
                        // so on; after 30 the count keeps rising but nothing more is sent.
                        if (gametimes <= 30) {
                            if (gametimes == 1 || gametimes % 5 == 0) {
                                sendAdAction("time" + gametimes);
                            }
                        }
                    }
                }
            }
        };
        //立即执行，之后每1000ms执行一次
        mTimer.schedule(mTimerTask, 0, 1000);
    }
    /**
     * Every counter in this class reports through here; the action name is only logged, and only
     * when isPurchasePackage is true.
     */
    public static void sendAdAction(String actiontype){
        if(WindowHelper.isPurchasePackage){
            Log.d(TAG, "sendAdAction: "+ actiontype);
        }
    }
    //</editor-fold>

}
