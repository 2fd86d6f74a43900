// Stand-in for the Pangle ad SDK's reward video ad: shown, it plays to its end and gives the slot's reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.Map;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public interface AdInteractionListener {
        void onAdEvent(int code, Map<String, String> map);
    }

    private final MediationAdSlot mediationAdSlot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(MediationAdSlot mediationAdSlot) {
        this.mediationAdSlot = mediationAdSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
    }

    /**
     * Pangle's ad opens a full-screen player and reports events later. This stub shows nothing and
     * calls onAdShow, onVideoComplete, onRewardArrived and onAdClose at once, in that order.
     */
    public void showRewardVideoAd(Activity activity) {
        Bundle extraInfo = new Bundle();
        extraInfo.putString("reward_extra_key_reward_name", mediationAdSlot.getRewardName());
        extraInfo.putInt("reward_extra_key_reward_amount", mediationAdSlot.getRewardAmount());
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardArrived(true, 0, extraInfo);
        listener.onAdClose();
    }
}
