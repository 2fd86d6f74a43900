/*
 * Sets up the game activity and routes each call that the scripts send over JsbBridge to native
 * code. The name picks a case in the switch, and the single string argument goes on unchanged to
 * the matching ADUtil method, or to ShareUtil for sharing. Replies to the script are left to those
 * helpers, since this class sends none.
 */
package com.cocos.game;

import android.os.Bundle;

import com.cocos.game.util.ADUtil;
import com.cocos.game.util.ShareUtil;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.JsbBridge;

public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the bridge callback is registered, so ADUtil already holds this activity
        // when the first script call reaches it.
        ADUtil.getInstance().setActivity(this);
        //脚本的调用：arg0 是方法名，arg1 是参数
        JsbBridge.setCallback((arg0, arg1) -> {
            // A name with no case here falls through and is silently ignored.
            switch (arg0) {
                case "initChannel":
                    ADUtil.getInstance().initChannel(arg1);
                    break;
                case "login":
                    ADUtil.getInstance().login(arg1);
                    break;
                case "getUserName":
                    ADUtil.getInstance().getUserName(arg1);
                    break;
                case "getUserAvatar":
                    ADUtil.getInstance().getUserAvatar(arg1);
                    break;
                case "initAddiction":
                    ADUtil.getInstance().initAddiction(arg1);
                    break;
                case "initAD":
                    ADUtil.getInstance().initAD(arg1);
                    break;
                case "loadRewardAD":
                    ADUtil.getInstance().loadRewardAD(arg1);
                    break;
                case "quitGame":
                    ADUtil.getInstance().quitGame(arg1);
                    break;
                case "linkUrl":
                    ADUtil.getInstance().linkUrl(arg1);
                    break;
                case "checkUpdate":
                    // Only checkUpdate, toUpdate and shareImage are also handed this activity.
                    ADUtil.getInstance().checkUpdate(this, arg1);
                    break;
                case "toUpdate":
                    ADUtil.getInstance().toUpdate(this, arg1);
                    break;
                case "shareImage":
                    ShareUtil.shareImage(this, arg1);
                    break;
            }
        });
    }
}
