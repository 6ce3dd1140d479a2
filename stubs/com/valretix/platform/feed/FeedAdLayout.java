// Stand-in for the Valretix core's feed ad layout: a FrameLayout that holds a network's ad view.
package com.valretix.platform.feed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class FeedAdLayout extends FrameLayout {

    public FeedAdLayout(Context context) {
        super(context);
    }

    /** There is no image loader here, so the holder image is not fetched. */
    public void setHolderImageUrl(String url) {
    }

    public void updateAdView(View adView) {
        removeAllViews();
        addView(adView);
    }
}
