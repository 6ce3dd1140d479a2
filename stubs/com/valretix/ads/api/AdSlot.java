// Stand-in for the Valretix SDK's ad slot: which of the app's blocks an ad is for, and its size.
package com.valretix.ads.api;

public class AdSlot {
    private String mBlockId;

    public String getBlockId() {
        return mBlockId;
    }

    public static class Builder {
        private final AdSlot mAdSlot = new AdSlot();

        public Builder setBlockId(String blockId) {
            mAdSlot.mBlockId = blockId;
            return this;
        }

        /** Width and height in dp; the banner rooms here fill their container, so it goes unused. */
        public Builder setExpressViewAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
