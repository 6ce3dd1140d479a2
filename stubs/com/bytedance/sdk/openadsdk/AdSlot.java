// Stand-in for the Toutiao ad network's SDK (an ad service, not rebuilt): an ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private int mAdCount;

    public int getAdCount() {
        return mAdCount;
    }

    /** The code id, deep links and image size don't change the placeholders, so they go unused. */
    public static class Builder {
        private final AdSlot mAdSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            mAdSlot.mAdCount = adCount;
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
