/*
 * Connects the game's channel interface to TapTap login, the anti-addiction check and the update
 * check, and to a rewarded-video ad SDK, reporting outcomes through InitCallback codes (0 fail, 1
 * success, 2 no data, and 99 for a cancelled login or an incomplete identity check). Ads start in
 * initADConfig, which sets up and starts the TT ad SDK. preRequestRewardAD can load an ad into the
 * static mTTRewardVideoAd. requestRewardAD then plays that ad or loads and plays a fresh one, and
 * handleAd turns the show events into a callback. The instance flag hasReport is shared by these
 * listeners, so close, error and load-error events stay silent once a result has been sent.
 */
package com.zennovik.game.taptap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.zennovik.game.core.ChannelInitInterface;
import com.zennovik.game.core.InitCallback;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.services.update.TapUpdate;

public class ImpChannelInit implements ChannelInitInterface {

    private static final String TAG = "FyanAdPlugin";
    /**
     * Result codes passed to InitCallback; the literal 99 is used alongside them for cancel or an
     * incomplete identity check.
     */
    private static final int BIZ_RESULT_CODE_FAIL = 0;
    private static final int BIZ_RESULT_CODE_SUCCESS =1;
    private static final int BIZ_RESULT_CODE_NO_DATA = 2;

    //回调
    public static InitCallback mCallback;

    /**
     * Cleared at the start of each requestRewardAD and set once a result has been sent, so later
     * close, video-error or show-path load-error events do not report a second time.
     */
    boolean hasReport = false;

    //广点通插件
    public static RewardVideoAD mRewardVideoAD;
    //头条插件
    public static TTRewardVideoAd mTTRewardVideoAd;


    /**
     * 初始化TapTap
     * */
    @Override
    public void initTapTap(Context context, String clientId) {
        // login and the profile getters below read the session that TapLoginHelper holds.
        TapLoginHelper.init(context, clientId);
    }

    @Override
    public void getUserAvatar(Activity context,InitCallback result) {
        // Reads the avatar from the current session profile and always reports the success code.
        result.callBack(BIZ_RESULT_CODE_SUCCESS,TapLoginHelper.getCurrentProfile().getAvatar());
    }

    @Override
    public void getUserName(Activity context, InitCallback result) {
        result.callBack(BIZ_RESULT_CODE_SUCCESS,TapLoginHelper.getCurrentProfile().getName());
    }

    @Override
    public void initApplication(Application application) {
        //可以写，也可以不写
    }

    @Override
    public void setAuthResult(String authResult) {
        //可以写，也可以不写
    }

    /**
     * Sets up the anti-addiction kit, registers the result listener and then starts the check for
     * the given uid, so the outcome arrives asynchronously through result.
     */
    @Override
    public void initTapAddiction(final Activity context, String clientId,String uid, final InitCallback result) {
        // 初始化
        Config config = new Config.Builder()
                .withClientId(clientId)
                .showSwitchAccount(false).build();
        AntiAddictionUIKit.init(context, config);
        // 设置回调
        AntiAddictionUIKit.setAntiAddictionCallback((code, extraMsg) -> {
            Log.d("TapTap-AntiAddiction","实名结果：" + code);
            // Code 9002 shows a message on the UI thread, because a Toast must be shown from the
            // main thread. It then reports 99 so the game can tell this case from a plain failure.
            if (code == 9002) {
                // 未完成实名认证，提示用户
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,"根据国家相关规定，必须要进行实名认证才能正常游戏",Toast.LENGTH_SHORT).show();
                    }
                });
                result.callBack(99,null);
            }else if (code == 500) {
                // 登录成功
                result.callBack(BIZ_RESULT_CODE_SUCCESS,null);
            } else {
                result.callBack(BIZ_RESULT_CODE_FAIL,null);
            }
        });

        // Runs after the listener is registered, so any result of the startup reaches the callback
        // above.
        AntiAddictionUIKit.startupWithTapTap(context, uid);
    }

    @Override
    public void tapUpdate(Activity context, String clientId, String clientToken) {
        TapUpdate.init(context, clientId,clientToken);
        // Only a cancelled update is handled, and only by logging; no InitCallback is involved.
        TapUpdate.updateGame(context, () -> Log.d("TapTap-update","取消更新"));
    }

    /**
     * Skips the login screen when a session already exists: the access token needs a non-empty kid
     * and the profile a non-null unionid, which is then reported with success. Otherwise it
     * registers the listener and starts an interactive login.
     */
    @Override
    public void login(Activity context, InitCallback result) {
        //未登录时 kid 为空
        AccessToken accessToken = TapLoginHelper.getCurrentAccessToken();
        if (accessToken != null && accessToken.kid != null && !accessToken.kid.isEmpty()) {
            Profile data = TapLoginHelper.getCurrentProfile();
            if (data != null && data.getUnionid() != null) {
                // Reads the profile again instead of using data, but it is the same
                // current-session lookup.
                result.callBack(BIZ_RESULT_CODE_SUCCESS,TapLoginHelper.getCurrentProfile().getUnionid());
                return;
            }
        }

        TapLoginHelper.TapLoginResultCallback callback = new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken token) {
                Profile data = TapLoginHelper.getCurrentProfile();
                if (data != null && data.getUnionid() != null) {
                    // A successful login with no unionid in the profile still counts as a failure,
                    // with an empty string.
                    result.callBack(BIZ_RESULT_CODE_SUCCESS,data.getUnionid());
                }else result.callBack(BIZ_RESULT_CODE_FAIL,"");
            }

            @Override
            public void onLoginCancel() {
                // 99 marks user cancellation, distinct from the error path that reports 0.
                result.callBack(99,"");  //用户取消登录
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                Log.e(TAG,error.getError());
                result.callBack(BIZ_RESULT_CODE_FAIL,"");
            }
        };
        TapLoginHelper.registerLoginCallback(callback);
        // The callback is registered before the login starts, so the login result reaches it.
        TapLoginHelper.startTapLogin(context, "public_profile");
    }

    @Override
    public void linkUrl(Activity context) {

    }

    /**
     * Treats two back presses within 1500 ms as a request to quit. For example, a press at 10000
     * ms stores clickTime, and a second press at 11200 ms (difference 1200) exits. A second press
     * at 11600 ms (difference 1600) instead becomes the new clickTime and shows the hint again.
     */
    @Override
    public void quitGame(final Activity context) {
        //两次返回间隔小于1.5秒则退出
        long currentTime = System.currentTimeMillis();
        // clickTime lives in Singleton, so it persists across calls and across instances of this
        // class.
        if (currentTime - Singleton.getInstance().clickTime < 1500) {
            //关闭浮窗，推出游戏
            hideFloat(context);
            System.exit(0);
        } else {
            Singleton.getInstance().clickTime = currentTime;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "再次返回退出游戏", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void hideFloat(Activity context) {

    }

    //动态申请权限
    @Override
    public void requestADPermission(Context context) {
        // Delegates the runtime permission request to the ad SDK's manager.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(context);
    }

    @Override
    public void initADConfig(Activity context,String ttADID,String gdtADID) {
        // Initialises the ad SDK with the custom controller. When ttADID is non-empty, initTTAD
        // also runs, which initialises again with an app name and multi-process support and then
        // starts the SDK.
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(ttADID)
                        .useMediation(true)
                        .customController(getTTCustomController())
                        .build());
        if(ttADID !=null && !ttADID.isEmpty()) initTTAD(context,ttADID);
    }

    /**
     * 设备信息配置，均使用SDK默认值
     * @return
     */
    private static com.bytedance.sdk.openadsdk.TTCustomController getTTCustomController() {
        // Each override returns the superclass value, so the device-data decisions stay at the
        // SDK's defaults.
        return new com.bytedance.sdk.openadsdk.TTCustomController() {

            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }

    /**
     * 加载广告缓存视频，当成功播放之后回调成功，不成功回调失败
     * @param context
     * @param ttADID
     * @param gdtADID
     * @param ADName
     * @param ADCount
     * @param isCached //是否已预加载
     */
    @Override
    public void requestRewardAD(Activity context, String ttADID, String gdtADID, String ADName, int ADCount, int loadTime, boolean isCached, InitCallback result) {
        // Resets per-request state so listeners from this request can report, and so a stored
        // callback from an earlier RewardVideoAD show is dropped.
        hasReport = false;
        mCallback = null;
        // The isCached flag comes from the caller; playAD still checks the stored ads and falls
        // back to a fresh load when none is usable.
        if(isCached) {
            Log.e(TAG, "GDTCallback --> 已经预加载了广告");
            playAD(context,ttADID,gdtADID,ADName,ADCount,loadTime,result);
        }else {
            Log.e(TAG, "GDTCallback --> 预加载失败或者没有预加载");
            requestAD(context,true,ttADID,gdtADID,ADName,ADCount,result);
        }
    }

    /**
     * 播放ad广告
     * @param context
     * @param ttADID
     * @param gdtADID
     * @param ADName
     * @param ADCount
     * @param result
     */
    private void playAD(Activity context, String ttADID, String gdtADID, String ADName, int ADCount,int loadTime, InitCallback result) {
        // Falls back to loading and showing immediately when there is no TT ad and the
        // RewardVideoAD is absent or no longer valid.
        if(mTTRewardVideoAd==null && (mRewardVideoAD==null || !mRewardVideoAD.isValid())) {
            Log.e(TAG,"GDTCallback --> 想播放预加载，但是对象都是空的");
            requestAD(context,true,ttADID,gdtADID,ADName,ADCount,result);
            return;
        }
        // A stored TT ad takes priority over the RewardVideoAD.
        if(mTTRewardVideoAd!=null) {
            Log.e(TAG, "GDTCallback --> 头条广告有数据");
            handleAd(context,mTTRewardVideoAd,result);
        }else {
            // showAD takes no callback here, so the caller's callback is kept in the static
            // mCallback for the RewardVideoAD path.
            mCallback = result;
            Log.e(TAG, "GDTCallback --> 广点通广告有数据");
            mRewardVideoAD.showAD();
        }
    }

    /**
     * 预加载广告
     * @param context
     * @param ttADID
     * @param gdtADID
     * @param ADName
     * @param ADCount
     * @param result
     */
    @Override
    public void preRequestRewardAD(Activity context, String ttADID, String gdtADID, String ADName, int ADCount,int loadTime, InitCallback result) {
        mCallback = null;
        // Loads with isShow false, so a loaded ad is stored and success is reported without
        // showing anything.
        preRequestAD(context,true,ttADID,gdtADID,ADName,ADCount,result);
    }

    /**
     * 初始化头条插件
     * @param context
     */
    private void initTTAD(Activity context,String ttADID) {
        // Uses the application context, so the SDK does not keep a reference to the Activity.
        TTAdSdk.init(context.getApplicationContext(),
                new TTAdConfig.Builder()
                        .appId(ttADID)
                        .appName("数字魔法织")
                        .useMediation(true)
                        .supportMultiProcess(true)
                        .build());
        // With isRequest false, requestAD only starts the SDK and logs the outcome; no ad is
        // loaded and no callback is needed, hence the null.
        requestAD(context,false,"","","",0,null);
    }

    /**
     * 开始请求广告，这里可以再次进行预加载，以及播放
     * @param context
     * @param isRequest
     * @param ttADID
     * @param gdtADID
     * @param result
     */
    private void requestAD(final Activity context, final boolean isRequest, final String ttADID, final String gdtADID, final String ADName, final int ADCount, final InitCallback result) {
        // The show path makes sure the SDK is ready before loading. If starting it fails, code 2
        // is reported, the same as when no ad data is available.
        if(isRequest) {
            if(!TTAdSdk.isSdkReady()) {
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        requestTTAD(context,ttADID,ADName,ADCount,true,result);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        result.callBack(BIZ_RESULT_CODE_NO_DATA, "");
                    }
                });
            }else {
                requestTTAD(context,ttADID,ADName,ADCount,true,result);
            }
        }else {
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
                }
            });
        }
    }

    /**
     * 预加载广告
     * @param context
     * @param isRequest
     * @param ttADID
     * @param gdtADID
     * @param ADName
     * @param ADCount
     * @param result
     */
    private void preRequestAD(Activity context, boolean isRequest, String ttADID, String gdtADID, String ADName, int ADCount, InitCallback result) {
        // Loads with isShow false, so onRewardVideoAdLoad stores the ad instead of playing it.
        requestTTAD(context,ttADID,ADName,ADCount,false,result);
    }

    /**
     * 请求头条广告
     * @param context
     * @param ttADID
     * @param ADName
     * @param ADCount
     * @param isShow
     * @param result
     */
    private void requestTTAD(final Activity context, final String ttADID, String ADName, int ADCount, final boolean isShow, final InitCallback result) {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(context.getApplicationContext());
        // The reward amount and name from the game go into the mediation slot, so the SDK reports
        // them back in onRewardArrived's extras.
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(ttADID)
                .setOrientation(1) // 竖屏
                .setAdLoadType(TTAdLoadType.LOAD)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardAmount(ADCount)
                        .setRewardName(ADName)
                        .build())
                .build();
        ttAdNative.loadRewardVideoAd(adslot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String s) {
                Log.e(TAG,"Callback --> onError: "+code+", "+s);
                // On the show path an error is reported only if nothing has been reported yet for
                // this request. A preload error is always reported with code 2.
                if(isShow) {
                    if (!hasReport) {
                        result.callBack(BIZ_RESULT_CODE_NO_DATA, "");
                        hasReport = true;
                    }
                }else {
                    result.callBack(BIZ_RESULT_CODE_NO_DATA, "");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG,"Callback --> onRewardVideoAdLoad");
                if (isShow) {
                    // A fresh ad on the show path plays at once and is not stored.
                    handleAd(context,ttRewardVideoAd,result);
                } else {
                    // Replaces any ad stored earlier; playAD shows this one next.
                    mTTRewardVideoAd = ttRewardVideoAd;
                    result.callBack(BIZ_RESULT_CODE_SUCCESS, "");
                }
            }

            // Both cache notifications only log; the result has already been sent from
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG,"Callback --> onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG,"Callback --> onRewardVideoCached->ttRewardVideoAd");
            }
        });
    }

    /**
     * 播放广告，设置广告的回调
     * @param ad
     * @param result
     */
    public void handleAd(final Activity context,TTRewardVideoAd ad, final InitCallback result) {
        // The listener is attached before showRewardVideoAd, so events from the show reach it.
        // hasReport decides whether close or error still needs to report.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "Callback --> rewardVideoAd show");
            }
            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG,"Callback --> rewardVideoAd bar click");
            }
            @Override
            public void onAdClose() {
                Log.d(TAG,"Callback --> rewardVideoAd close");
                // If onRewardArrived has already reported, hasReport is true and closing sends
                // nothing more. Closing without a reward reports failure once.
                if(!hasReport) {
                    result.callBack(BIZ_RESULT_CODE_FAIL,"");
                    hasReport = true;
                }
            }
            @Override
            public void onVideoComplete() {
                Log.d(TAG,"Callback --> rewardVideoAd complete");
            }
            @Override
            public void onVideoError() {
                Log.e(TAG,"Callback --> rewardVideoAd error");
                if(!hasReport) {
                    result.callBack(BIZ_RESULT_CODE_FAIL,"");
                    hasReport = true;
                }
            }
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

            }
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // Reports whenever a reward arrives, valid or not, then sets hasReport so a later
                // close or error stays silent.
                if(isRewardValid) {
                    result.callBack(BIZ_RESULT_CODE_SUCCESS,"");
                }else {
                    result.callBack(BIZ_RESULT_CODE_FAIL,"");
                }
                hasReport = true;
                // The reward name and amount are read back from the extras under these keys.
                Log.e(TAG,"Callback --> rewardVideoAd has onRewardArrived "
                        +"\n奖励是否有效："+isRewardValid
                        +"\n奖励类型："+rewardType
                        +"\n奖励名称："+extraInfo.getString("reward_extra_key_reward_name")
                        +"\n奖励数量："+extraInfo.getInt("reward_extra_key_reward_amount")
                );
            }
            @Override
            public void onSkippedVideo() {
                Log.e(TAG,"Callback --> rewardVideoAd has onSkippedVideo");
            }
        });
        ad.showRewardVideoAd(context);
        // Attached after showing, this listener only logs the open_uid when the interaction code
        // is 1 and the map is present.
        ad.setAdInteractionListener((code, map) -> {
            if (code == 1 && map != null) {
                String uid = map.get("open_uid");
                Log.i(TAG, "授权成功>>>> --> uid："+uid);
            }
        });
    }

}
