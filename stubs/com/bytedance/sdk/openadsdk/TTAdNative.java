// Stand-in for the Pangle ad SDK's ad loader: a slot with a code id gets an ad made from it.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * Answers at once, while the SDK answers only after a network load.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
            listener.onError(40006, "code id is empty");
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.mediationAdSlot));
    }
}
