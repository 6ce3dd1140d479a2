// Stand-in for the Valretix SDK's feed request parameters: how many ads, and the image size.
package com.valretix.ads.api;

public class FeedAdParams {
    private final int mAdCount;
    private final int mImageAcceptedWidth;
    private final int mImageAcceptedHeight;

    public FeedAdParams(int adCount, int imageAcceptedWidth, int imageAcceptedHeight) {
        mAdCount = adCount;
        mImageAcceptedWidth = imageAcceptedWidth;
        mImageAcceptedHeight = imageAcceptedHeight;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public int getImageAcceptedWidth() {
        return mImageAcceptedWidth;
    }

    public int getImageAcceptedHeight() {
        return mImageAcceptedHeight;
    }
}
