// Stand-in for the GDT ad SDK's reward video ad: nothing in the app creates one.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {

    private boolean shown;

    public boolean isValid() {
        return !shown;
    }

    public void showAD() {
        shown = true;
    }
}
