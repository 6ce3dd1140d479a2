// Stand-in for the Toutiao ad network's SDK (an ad service, not rebuilt): a feed ad, shown by
// its own view, with no images.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTFeedAd extends TTNativeAd {
    private final View mAdView;
    private final String mButtonText;
    private final int mInteractionType;

    public TTFeedAd(View adView, String title, String buttonText, int interactionType) {
        super(title);
        mAdView = adView;
        mButtonText = buttonText;
        mInteractionType = interactionType;
    }

    public TTImage getIcon() {
        return new TTImage(null);
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public String getButtonText() {
        return mButtonText;
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    public int getImageMode() {
        return 0;
    }

    public View getAdView() {
        return mAdView;
    }
}
