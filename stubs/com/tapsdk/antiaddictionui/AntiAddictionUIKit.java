// Stand-in for TapTap's real-name check: it knows no verified player unless a test's own call marks one.
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;

import java.util.HashSet;
import java.util.Set;

public class AntiAddictionUIKit {

    public interface AntiAddictionUICallback {
        void onCallback(int code, String extraMsg);
    }

    private static final Set<String> verifiedUserIds = new HashSet<>();
    private static AntiAddictionUICallback antiAddictionCallback;

    public static void init(Activity activity, Config config) {
    }

    public static void setAntiAddictionCallback(AntiAddictionUICallback callback) {
        antiAddictionCallback = callback;
    }

    /**
     * TapTap's kit opens its real-name flow, but this stub answers at once from the marked user
     * ids.
     */
    public static void startupWithTapTap(Activity activity, String userId) {
        if (verifiedUserIds.contains(userId)) {
            antiAddictionCallback.onCallback(500, "login success");
        } else {
            antiAddictionCallback.onCallback(9002, "real name not done");
        }
    }

    /**
     * 只供测试：该用户已完成实名认证
     */
    public static void markVerified(String userId) {
        verifiedUserIds.add(userId);
    }
}
