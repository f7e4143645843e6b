/*
 * Bridges integer commands from the JavaScript game layer to the vivo union SDK and to the ad
 * views in this module. readMethod dispatches each command. Code 1 shows the privacy consent
 * dialog; on agreement it initializes the ad manager, tries the splash and tells the union SDK
 * that privacy was agreed. Other codes load splash, native, banner, interstitial, reward and icon
 * ads, close the banner, exit or log in. Login chains into a real-name check, and a failed check
 * offers a retry dialog that calls login again. Static fields hold the splash gate for login and
 * the last reward-video request time.
 */
package com.meltevia.module.platform.vivo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.meltevia.layagame.modulebase.PlatformBase;
import com.meltevia.layagame.modulebase.Utils.ActiivtyStack;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.vivo.VIVOAD.ModelView;
import com.meltevia.module.platform.vivo.VIVOAD.VivoBannerView;
import com.meltevia.module.platform.vivo.VIVOAD.VivoBannerView1;
import com.meltevia.module.platform.vivo.VIVOAD.VivoIconView;
import com.meltevia.module.platform.vivo.VIVOAD.VivoInterstADView;
import com.meltevia.module.platform.vivo.VIVOAD.VivoManagerHolder;
import com.meltevia.module.platform.vivo.VIVOAD.VivoRewardVideoView;
import com.meltevia.module.platform.vivo.VIVOAD.VivoSplashView;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoSDK extends PlatformBase {

    /**
     * Login requests (code 1001) are ignored until this is true; VivoSplashView sets it when the
     * splash ends.
     */
    public static boolean afterSplash = false;


    /**
     * Time in milliseconds of the last accepted reward-video request; starting at 0 lets the first
     * request through.
     */
    public static long LastVideoTime = 0L;

    String TAG = "VIVO_SDK";

    private String iconID = "";

    @Override
    public void readMethod(int Method, String value) {
        // The base class handles the command first; codes not listed fall to default and are
        // ignored here.
        super.readMethod(Method, value);
        //android接受js的通知
        switch (Method) {
            case 1:
                initADSDSK(value);
                break;
            case 4:
                // The ID is stored only when online, and SplashAD reads this field rather than its
                // argument.
                if (WindowHelper.IS_ONLINE) {
                    splashId = value;
                    SplashAD(value);
                }
                break;
            case 5:
                NativeAD(value);
                break;
            case 7:
                BannerAD(value);
                break;
            case 6:
                InsertAD(value);
                break;
            case 8:
                RewardVideoAd(value);
                break;
            case -7:
                closeBanner(value);
                break;
            case 9:
                iconID = value;
                ICONAD();
                break;
            case -1:
                finishApp(value);
                break;
            case 1001:
                if (afterSplash) login();
                break;
            case 101:
                moreGame();
                break;
            default:
                break;
        }
    }

    private void ICONAD() {
        // Command 9 with an empty value does nothing.
        if (iconID.equals("")) return;
        VivoIconView vivoIconView = new VivoIconView();
        vivoIconView.loadAD(mactivity, iconID);
    }

    private void finishApp(String value) {
        // The SDK shows its exit confirmation; cancelling does nothing, and confirming clears the
        // activity stack, finishes this activity and ends the process.
        VivoUnionSDK.exit(mactivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                ActiivtyStack.getScreenManager().clearAllActivity();
                mactivity.finish();
                System.exit(0);
            }
        });
    }

    private void RewardVideoAd(String appid) {
        // Requests within 5000 ms of the last accepted one are refused with a toast. With
        // LastVideoTime at 10000, a request at 15000 is refused, and one at 15001 is accepted and
        // becomes the new LastVideoTime.
        if (System.currentTimeMillis() <= LastVideoTime + 5000) {
            Toast.makeText(mactivity, "请求过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        LastVideoTime = System.currentTimeMillis();
        VivoRewardVideoView rewardVideoRwq = VivoRewardVideoView.getInstance(mactivity, appid, m_JsCAll);
        rewardVideoRwq.loadAD();
    }

    private synchronized void NativeAD(String appid) {
        ModelView modelView = ModelView.getInstance();
        // Skips the request while the shared native ad is on screen or reloading.
        if (modelView.IsShowing()) {
            return;
        }
        modelView.loadNativeExpress(appid, mactivity);

    }

    private void InsertAD(String appid) {
        VivoInterstADView vivoInterstADView = new VivoInterstADView();
        vivoInterstADView.loadvideoAD(mactivity, appid, m_JsCAll);
    }

    private void closeBanner(String value) {
        // Uses the same shared banner instance as BannerAD, so once it exists the sizes passed
        // here have no effect.
        VivoBannerView1 vivoBannerView = VivoBannerView1.getInstance(mactivity, 0, 0);
        vivoBannerView.hide();
    }

    private synchronized void BannerAD(String appid) {
        VivoBannerView1 bannerView = VivoBannerView1.getInstance(mactivity, 0, 0);
        // Skips loading after the banner's SDK show callback has fired and before hide has run.
        if (bannerView.isShowing()) {
            return;
        }
        bannerView.loadAD(appid);
    }

    /**
     * Splash ad ID from command 4; it stays empty until then, which makes SplashAD return early.
     */
    private String splashId = "";

    private void SplashAD(String appid) {
        // Only the splashId field is checked, so the call from the privacy dialog with null starts
        // the splash only if command 4 has already stored an ID.
        if (splashId == null || splashId.equals("")) return;
        Intent intent = new Intent(mactivity, VivoSplashView.class);
        intent.putExtra("splashid", splashId);
        mactivity.startActivity(intent);
    }

    private void moreGame() {
    }


    private void login() {
        VivoUnionSDK.login(mactivity);
        // The account callback is registered after the login call; a successful login leads to the
        // real-name check, while logout or cancel clears every activity through ActiivtyStack.
        VivoUnionSDK.registerAccountCallback(mactivity,
                new VivoAccountCallback() {
                    @Override
                    public void onVivoAccountLogin(String username, String openid, String authtoken) {
                        Log.d(TAG, username + "---" + openid);
                        System.out.println("登录成功");
                        addiction();
                    }

                    // 退出账号回调
                    @Override
                    public void onVivoAccountLogout(int code) {
                        Log.d(TAG, "登录失败---状态码：" + code);
                        //退出账号处理
                        ActiivtyStack.getScreenManager().clearAllActivity();
                    }

                    // 取消登录回调
                    @Override
                    public void onVivoAccountLoginCancel() {
                        Log.d(TAG, "取消登录：");
                        ActiivtyStack.getScreenManager().clearAllActivity();
                    }
                }
        );

    }

    private void addiction() {

        Log.d(TAG, "捕获用户信息");
        // A verified account needs no further step; an unverified one goes to fillRealNameInfo,
        // and a failed query shows the re-login dialog.
        VivoUnionSDK.getRealNameInfo(mactivity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                if (isRealName) {
                    //已经实名认证
                } else {
                    //没有实名认证过
                    Log.d(TAG, "getRealNameInfo: " + isRealName + "===" + age);

                    fillRealNameInfo();
                }
            }

            @Override
            public void onGetRealNameInfoFailed() {
                reLogin();

            }
        });
    }

    private void reLogin() {
        // The dialog cannot be dismissed by back or an outside touch; retry runs login again and
        // cancel clears all activities.
        AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
        builder.setTitle("提示信息")
                .setMessage("登录后方可进行游戏")
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        login();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActiivtyStack.getScreenManager().clearAllActivity();
                    }
                }).setCancelable(false);
        builder.show();
    }

    private void fillRealNameInfo() {
    }


    private void initSDK(String value) {
        // Without a network connection, the union SDK is not told about the privacy agreement.
        if (!WindowHelper.NetOline(mactivity)) {
            return;
        }

        // Appending "" makes the metadata value a String; an empty app ID skips the privacy-agreed
        // call.
        String APPID = WindowHelper.getMetaDate(mactivity.getApplicationContext(), "vivo_app_id") + "";
        if (APPID.equals("")) return;

        VivoUnionSDK.onPrivacyAgreed(mactivity);


    }


    /**
     * The command 1 payload is the ad media ID. The non-cancelable dialog waits for the user's
     * choice. Agreeing initializes ads, tries the splash and then runs initSDK, in that order;
     * refusing finishes the activity and exits the process.
     */
    private void initADSDSK(String MediaID) {
        String YSContent = "为保障您正常使用我们的服务，维护游戏基础功能的正常运行，优化游戏产品性能，提升您的游戏体验并保障您的账号安全，我们会收集您的设备ID、设备名称、设备类型和版本、系统版本、IP地址、MAC地址、应用ID、网络类型、DEVICEID等信息";
        AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
        builder.setTitle("提示信息")
                .setMessage(YSContent)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VivoManagerHolder.init(mactivity.getApplication(), MediaID);
                        SplashAD(null);
                        initSDK(null);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mactivity.finish();
                        System.exit(0);
                    }
                }).setCancelable(false);
        builder.show();


    }


}
