/*
 * Operations that each channel's ImpChannelInit class provides. ADUtil creates that class by name
 * and calls these methods for SDK setup, rewarded ads, anti-addiction, login, profile lookups and
 * updates, and the asynchronous outcomes come back through InitCallback.
 */
package com.zennovik.game.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface ChannelInitInterface{
    void initApplication(Application _mApplication);
    void initTapTap(Context _mContext,String clientID);
    void requestADPermission(Context _mContext);
    void setAuthResult(String _result);

    void initADConfig(Activity _mContext,String ttId,String gdtId);


    /**
     * ADUtil calls this with direction 0 and isCached false, and passes the script's count as
     * _giftLotteryNumber.
     */
    void requestRewardAD(Activity _mActivity,String ttId,String gdtId,String _name,int _giftLotteryNumber,int _direction,boolean isCached,InitCallback callback);

    void preRequestRewardAD(Activity _mActivity,String ttId,String gdtId,String _name,int _giftLotteryNumber,int _direction,InitCallback callback);


    void initTapAddiction(Activity mActivity,String _appId, String _userId,InitCallback _callback);

    void login(Activity mActivity,InitCallback _callback);

    void getUserName(Activity mActivity,InitCallback _callback);

    void getUserAvatar(Activity mActivity,InitCallback _callback);

    void linkUrl(Activity mActivity);

    void quitGame(Activity mActivity);

    void hideFloat(Activity mActivity);

    void tapUpdate(Activity mActivity,String tapId,String token);
}
