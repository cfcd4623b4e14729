// Stand-in for the Pangle SDK's ad request (see TTAdSdk): it keeps what its Builder is given.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private boolean supportDeepLink;
    private int adCount;
    private boolean expressAd;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder isExpressAd(boolean expressAd) {
            slot.expressAd = expressAd;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        /**
         * Hands back the one slot this builder fills, so setters called after build still change
         * it; the Pangle SDK's builder returns a fresh AdSlot.
         */
        public AdSlot build() {
            return slot;
        }
    }
}
