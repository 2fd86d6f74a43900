// Stand-in for the Pangle ad SDK's ad slot.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {

    String codeId;
    MediationAdSlot mediationAdSlot;

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        /**
         * This stub ignores the orientation and load type, which Pangle's builder keeps in the
         * slot.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            adSlot.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
