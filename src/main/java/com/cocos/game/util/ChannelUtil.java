/*
 * Reads the CHANNEL value from the application's manifest meta-data. It returns "unknown" when the
 * package lookup fails, when there is no meta-data, or when the value is missing or empty.
 */
package com.cocos.game.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 渠道 相关工具类
 */
public class ChannelUtil {

    /**
     * 获取当前渠道
     */
    public static String get(Context context) {
        String channel = "unknown";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    // getString returns null when the key is absent or is not a string; the
                    // emptiness check below then restores the fallback.
                    channel = applicationInfo.metaData.getString("CHANNEL");
                }
                if (TextUtils.isEmpty(channel)) {
                    channel = "unknown";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }


}
