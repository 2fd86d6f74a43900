/*
 * Drives the launched activity only through JsbBridge, as the game's scripts would. Each test
 * sends event and payload pairs and then checks the replies sent back to the script, along with
 * toasts, logs and started activities. The stubbed SDKs keep static state, so launch resets
 * sign-in and ads before each test. Tests then set up players, verified users and ad ids with the
 * stubs' test-only calls.
 */
package com.cocos.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.cocos.game.util.ChannelUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cocos.lib.JsbBridge;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.services.update.TapUpdate;
import com.zennovik.game.core.ChannelInitInterface;
import com.zennovik.game.core.ControllerImpTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private Activity activity;
    /**
     * Each entry joins the event and payload sent to the script as "event:payload"; an empty
     * payload leaves a trailing colon, as in "onLoginFail:".
     */
    private final List<String> replies = new ArrayList<>();

    @Before
    public void launch() throws Exception {
        activity = SessionExample.launch();
        //各 SDK 回到未初始化、未登录
        TapLoginHelper.init(activity, null);
        TapLoginHelper.logout();
        // An empty config has no app id, so TTAdSdk.start fails and the SDK stays not ready until
        // it is initialised with one.
        TTAdSdk.init(activity, new TTAdConfig.Builder().build());
        JsbBridge.setOnNative((arg0, arg1) -> replies.add(arg0 + ":" + arg1));
    }

    /**
     * The player is named before login, so the stubbed sign-in succeeds and login answers with
     * this unionid.
     */
    private void signIn(String unionid) {
        JsbBridge.sendToNative("initChannel", "client");
        TapLoginHelper.playerSignsIn("Ann", "https://img/ann.png", unionid);
        JsbBridge.sendToNative("login", "");
    }

    @Test
    public void loginSendsUnionid() {
        signIn("u1");
        assertEquals(List.of("onLogin:u1"), replies);
    }

    /**
     * Trace: a login before any player gives onLoginFail:, and signIn gives onLogin:u1. Once
     * signed in, a further login answers u1 again at once, even though Bob, u2, is now the stub's
     * player.
     */
    @Test
    public void loginCancelledFailsAndSignedInAnswersAtOnce() {
        JsbBridge.sendToNative("initChannel", "client");
        JsbBridge.sendToNative("login", "");
        signIn("u1");
        TapLoginHelper.playerSignsIn("Bob", "", "u2");
        JsbBridge.sendToNative("login", "");
        assertEquals(List.of("onLoginFail:", "onLogin:u1", "onLogin:u1"), replies);
    }

    @Test
    public void userName() {
        signIn("u1");
        JsbBridge.sendToNative("getUserName", "");
        // Index 1, since the first reply is the onLogin from signing in.
        assertEquals("onUserName:Ann", replies.get(1));
    }

    @Test
    public void userAvatar() {
        signIn("u1");
        JsbBridge.sendToNative("getUserAvatar", "");
        assertEquals("onUserAvatar:https://img/ann.png", replies.get(1));
    }

    /**
     * User new is not marked verified, so the stub answers 9002. That must show the real-name
     * toast and reach the script as onAddictionFail:99, while the marked user gets onAddiction:.
     */
    @Test
    public void realNameCheck() {
        JsbBridge.sendToNative("initAddiction", "{\"appId\":\"client\",\"userId\":\"new\"}");
        assertEquals("根据国家相关规定，必须要进行实名认证才能正常游戏", ShadowToast.getTextOfLatestToast());
        AntiAddictionUIKit.markVerified("verified");
        JsbBridge.sendToNative("initAddiction", "{\"appId\":\"client\",\"userId\":\"verified\"}");
        assertEquals(List.of("onAddictionFail:99", "onAddiction:"), replies);
    }

    /**
     * ttId 5001 gives the ad SDK an app id so it starts. Code id 9001 then loads an ad that the
     * stub plays through at once, so a single onADSuccess is the only reply.
     */
    @Test
    public void rewardAD() {
        JsbBridge.sendToNative("initAD", "{\"ttId\":\"5001\",\"gdtId\":\"\"}");
        JsbBridge.sendToNative("loadRewardAD", "{\"name\":\"coin\",\"count\":2,\"ttId\":\"9001\",\"gdtId\":\"\"}");
        assertEquals(List.of("onADSuccess:"), replies);
    }

    /**
     * Both loads fail with code 2. The first has an empty code id, which the stubbed loader
     * rejects, and the second follows an initAD with no app id.
     */
    @Test
    public void noAdWithoutCodeIdOrStartedSdk() {
        JsbBridge.sendToNative("initAD", "{\"ttId\":\"5001\",\"gdtId\":\"\"}");
        JsbBridge.sendToNative("loadRewardAD", "{\"name\":\"coin\",\"count\":2,\"ttId\":\"\",\"gdtId\":\"\"}");
        JsbBridge.sendToNative("initAD", "{\"ttId\":\"\",\"gdtId\":\"\"}");
        JsbBridge.sendToNative("loadRewardAD", "{\"name\":\"coin\",\"count\":2,\"ttId\":\"9001\",\"gdtId\":\"\"}");
        assertEquals(List.of("onADFail:2", "onADFail:2"), replies);
    }

    @Test
    public void preloadedAdPlays() {
        JsbBridge.sendToNative("initAD", "{\"ttId\":\"5001\",\"gdtId\":\"\"}");
        ChannelInitInterface channel = ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(ChannelUtil.get(activity)));
        List<Integer> codes = new ArrayList<>();
        // Expected codes: the preload with code id 9001 gives 1, and the request with empty ids
        // plays the cached ad and gives 1. A later preload with empty ids gives 2.
        channel.preRequestRewardAD(activity, "9001", "", "coin", 2, 0, (code, data) -> codes.add(code));
        //已缓存的广告不再按广告位请求
        channel.requestRewardAD(activity, "", "", "coin", 2, 0, true, (code, data) -> codes.add(code));
        channel.preRequestRewardAD(activity, "", "", "coin", 2, 0, (code, data) -> codes.add(code));
        assertEquals(List.of(1, 1, 2), codes);
    }

    @Test
    public void quitGameAsksAgainThenEnds() {
        // The clock moves 2 s before the first press, which must only show the press-again toast;
        // the second press follows with no time passing.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        JsbBridge.sendToNative("quitGame", "");
        assertEquals("再次返回退出游戏", ShadowToast.getTextOfLatestToast());
        // Turns System.exit into a SecurityException carrying the status, so the test sees the
        // exit while the JVM keeps running. checkPermission is left open so that installing and
        // removing this manager is not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            JsbBridge.sendToNative("quitGame", "");
            fail("the second press within 1.5 s ends the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void checkUpdate() {
        JsbBridge.sendToNative("checkUpdate", "{\"tapId\":\"tap1\",\"tapToken\":\"token1\"}");
        assertEquals("tap1 token1", TapUpdate.clientId + " " + TapUpdate.clientToken);
        // The stubbed updateGame always cancels, so the cancel message must be the first log under
        // this tag.
        assertEquals("取消更新", ShadowLog.getLogsForTag("TapTap-update").get(0).msg);
    }

    @Test
    public void toUpdateOpensUrl() {
        JsbBridge.sendToNative("toUpdate", "https://www.taptap.cn/app/1");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://www.taptap.cn/app/1"), started.getData());
    }

    @Test
    public void shareImage() throws Exception {
        JsbBridge.sendToNative("shareImage", "image/jpeg;base64,/9j/AA==");
        // What is started is a chooser, and the ACTION_SEND it wraps is in EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/jpeg", shared.getAction() + " " + shared.getType());
        //接收分享的应用能读出这张图片
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the stream goes through ShareProvider, so the bytes must equal the decoded
        // Base64 part of the payload.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Base64.decode("/9j/AA==", Base64.DEFAULT), in.readAllBytes());
        }
    }

    @Test
    public void shareOfBadPayloadStartsNothing() {
        JsbBridge.sendToNative("shareImage", "image/jpeg;base64,not a uri");
        JsbBridge.sendToNative("shareImage", "image/jpeg;base64,a=b");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void payloadThatIsNotJsonChangesNothing() {
        // Reset first, because TapUpdate keeps static fields that an earlier checkUpdate test
        // would leave set.
        TapUpdate.clientId = null;
        for (String event : new String[]{"initAddiction", "initAD", "loadRewardAD", "checkUpdate"}) {
            JsbBridge.sendToNative(event, "{not json");
        }
        assertEquals(List.of(), replies);
        assertNull(ShadowToast.getLatestToast());
        assertNull(TapUpdate.clientId);
    }

    @Test
    public void unknownOrNoChannelHasNoInstance() {
        assertNull(ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp("unknown")));
        assertNull(ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(null)));
    }
}
