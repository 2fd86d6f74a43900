// Stand-in for TapTap's sign-in service: no player signs in unless a test's own call names one.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;

public class TapLoginHelper {

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private static String clientId;
    private static TapLoginResultCallback loginCallback;
    private static Profile player;
    private static Profile currentProfile;
    private static AccessToken currentAccessToken;

    public static void init(Context context, String _clientId) {
        clientId = _clientId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    /**
     * TapTap's helper opens its sign-in page and answers later, but this stub answers at once and
     * ignores the permissions asked for.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        if (clientId == null || clientId.isEmpty()) {
            loginCallback.onLoginError(new AccountGlobalError("TapLoginHelper is not initialized"));
        } else if (player == null) {
            loginCallback.onLoginCancel();
        } else {
            currentProfile = player;
            currentAccessToken = new AccessToken(clientId + ":" + player.getUnionid());
            loginCallback.onLoginSuccess(currentAccessToken);
        }
    }

    /**
     * 只供测试：指定会登录的玩家
     */
    public static void playerSignsIn(String name, String avatar, String unionid) {
        player = new Profile(name, avatar, unionid);
    }

    /**
     * 只供测试：退出登录，且不再有玩家登录
     */
    public static void logout() {
        player = null;
        currentProfile = null;
        currentAccessToken = null;
    }
}
