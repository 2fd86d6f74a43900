// Stand-in for the Cocos engine's JsbBridge: Java's side and the side the engine gives the game's scripts.
package com.cocos.lib;

public class JsbBridge {

    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static ICallback callback;
    private static ICallback scriptListener;

    public static void setCallback(ICallback f) {
        callback = f;
    }

    public static void sendToScript(String arg0, String arg1) {
        if (scriptListener != null) {
            scriptListener.onScript(arg0, arg1);
        }
    }

    /**
     * 脚本侧 native.bridge.sendToNative
     */
    public static void sendToNative(String arg0, String arg1) {
        if (callback != null) {
            callback.onScript(arg0, arg1);
        }
    }

    /**
     * 脚本侧 native.bridge.onNative
     */
    public static void setOnNative(ICallback f) {
        scriptListener = f;
    }
}
