// Stand-in for TapTap's update service: no store here, so the player closes the update prompt.
package com.taptap.services.update;

import android.app.Activity;

public class TapUpdate {

    public interface TapUpdateCallback {
        void onCancel();
    }

    public static String clientId;
    public static String clientToken;

    public static void init(Activity activity, String _clientId, String _clientToken) {
        clientId = _clientId;
        clientToken = _clientToken;
    }

    public static void updateGame(Activity activity, TapUpdateCallback callback) {
        callback.onCancel();
    }
}
