/*
 * Bridges calls from the game's script layer to a channel-specific SDK implementation and reports
 * the results back to script. setActivity must run first: it stores the activity and the channel
 * name read by ChannelUtil, and every bridge method except toUpdate uses both. Each bridge method
 * builds the implementation class name from the channel and creates an instance by reflection on
 * every call. It does nothing if that instance is null. Asynchronous results arrive through
 * InitCallback and are forwarded with JsbBridge.sendToScript under fixed event names.
 */
package com.cocos.game.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cocos.lib.JsbBridge;
import com.zennovik.game.core.ChannelInitInterface;
import com.zennovik.game.core.ControllerImpTool;

import org.json.JSONException;
import org.json.JSONObject;

public class ADUtil {

    private static final String TAG = "ADUtil_TAG";
    /**
     * Lazily created single instance, so the activity and channel set on it persist across all
     * bridge calls.
     */
    private static ADUtil instance;
    private Activity mActivity;
    private String channel;
    /**
     * Codes compared against InitCallback results; only ON_SUCCESS is tested, so any other code,
     * including 0 and 2, takes the failure branch.
     */
    private static final int ON_FAIL = 0;
    private static final int ON_SUCCESS = 1;
    private static final int ON_CANCEL = 2;

    private ADUtil() {
    }

    public static ADUtil getInstance() {
        if (instance == null) {
            synchronized (ADUtil.class) {
                if (instance == null) {
                    instance = new ADUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for malformed JSON so that callers can return early without touching the SDK.
     */
    private JSONObject getJsonFromStr(String jsonStr) {

        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            return null;
        }
    }

    public void initAD(String _jsonStr) {
        JSONObject json = getJsonFromStr(_jsonStr);
        if (json == null) {
            return;
        }
        // optString yields an empty string for a missing key, so the SDK receives "" rather than
        // null.
        String ttId = json.optString("ttId");
        String gdtId = json.optString("gdtId");
        Log.e(TAG, ">>>>>>>>>>>>>>>>>init：" + ttId);
        // The implementation is looked up again on each call; if no class exists for the channel,
        // this call silently does nothing.
        ChannelInitInterface type = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(channel));
        if (type != null) {
            type.initADConfig(mActivity, ttId, gdtId);
        }
    }

    public void loadRewardAD(String _jsonStr) {
        JSONObject json = getJsonFromStr(_jsonStr);
        if (json == null) {
            return;
        }
        String name = json.optString("name");
        // optInt yields 0 when count is absent or not numeric.
        int count = json.optInt("count");
        String ttId = json.optString("ttId");
        String gdtId = json.optString("gdtId");
        ChannelInitInterface type = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(channel));
        if (type != null) {
            // Direction is fixed at 0 and isCached at false. A callback code of 1 sends
            // onADSuccess with an empty payload; any other code, for example 2, sends onADFail
            // with the text "2".
            type.requestRewardAD(mActivity, ttId, gdtId, name, count, 0, false, (code, info) -> {
                if (ON_SUCCESS == code) {
                    Log.e(TAG, ">>>>>>>>>>>>>>>>>ON_SUCCESS：");
                    JsbBridge.sendToScript("onADSuccess", "");
                } else {
                    Log.e(TAG, ">>>>>>>>>>>>>>>>>onfail：" + info);
                    JsbBridge.sendToScript("onADFail", "" + code);
                }
            });
        }
    }

    public void setActivity(Activity _mActivity) {
        mActivity = _mActivity;
        // ChannelUtil falls back to "unknown", so channel is never null once this has run.
        channel = ChannelUtil.get(mActivity);
    }

    public void quitGame(String _jsonStr) {
        ChannelInitInterface type = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(channel));
        if (type != null) {
            type.quitGame(mActivity);
        }

    }

    public void linkUrl(String _s) {
        ChannelInitInterface type = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(channel));
        if (type != null) {
            type.linkUrl(mActivity);
        }
    }

    public void getUserName(String _s) {


        ChannelInitInterface type = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(channel));
        if (type != null) {
            // The code argument is ignored; the result object is sent as text on onUserName.
            type.getUserName(mActivity, (c, s) -> {
                JsbBridge.sendToScript("onUserName", s.toString());
            });
        }

    }

    public void getUserAvatar(String _s) {


        ChannelInitInterface type = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(channel));
        if (type != null) {
            // As with the user name, only the result object's text is forwarded, here on
            // onUserAvatar.
            type.getUserAvatar(mActivity, (c, s) -> {
                JsbBridge.sendToScript("onUserAvatar", s.toString());
            });
        }
    }

    public void initChannel(String c) {
        ChannelInitInterface type = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(channel));
        if (type != null) {
            // The script-supplied string is used as the TapTap client ID, and then the application
            // is initialised on the same instance.
            type.initTapTap(mActivity.getApplicationContext(), c);
            type.initApplication(mActivity.getApplication());
        }
    }

    public void initAddiction(String _jsonStr) {
        JSONObject json = getJsonFromStr(_jsonStr);
        if (json == null) {
            return;
        }
        String appId = json.optString("appId");
        String userId = json.optString("userId");
        ChannelInitInterface type = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(channel));
        if (type != null) {
            // Success sends onAddiction with an empty payload; any other code is sent as text on
            // onAddictionFail.
            type.initTapAddiction(mActivity, appId, userId, (c, s) -> {
                if (ON_SUCCESS == c) {
                    JsbBridge.sendToScript("onAddiction", "");
                } else {
                    JsbBridge.sendToScript("onAddictionFail", "" + c);
                }
            });
        }
    }

    public void login(String _jsonStr) {
        ChannelInitInterface type = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(channel));
        if (type != null) {
            // Both outcomes forward the callback data as a string and differ only in the event
            // name.
            type.login(mActivity, (c, s) -> {
                if (ON_SUCCESS == c) {
                    JsbBridge.sendToScript("onLogin", s.toString());
                } else {
                    JsbBridge.sendToScript("onLoginFail", s.toString());
                }
            });
        }
    }

    public void checkUpdate(Activity _mActivity, String _jsonStr) {
        ChannelInitInterface type = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(channel));
        String tapId = "";
        String tapToken = "";
        // An empty string skips parsing and sends an empty tapId and tapToken. A non-empty but
        // malformed string returns without requesting an update.
        if (!_jsonStr.isEmpty()) {
            JSONObject json = getJsonFromStr(_jsonStr);
            if (json == null) {
                return;
            }
            tapId = json.optString("tapId");
            tapToken = json.optString("tapToken");
        }
        if (type != null) {
            type.tapUpdate(mActivity, tapId, tapToken);
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it; this does not depend on the stored
     * activity or channel.
     */
    public void toUpdate(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
