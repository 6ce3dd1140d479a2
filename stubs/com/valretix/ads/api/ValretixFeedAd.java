// Stand-in for the Valretix SDK's feed ad, which a feed room wraps each network ad in.
package com.valretix.ads.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface ValretixFeedAd {
    String getTitle();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    String getActionText();

    double getRating();

    void registerView(ViewGroup adContainer, ViewGroup mediaMaterialViewContainer, List<View> clickView,
                      List<View> creativeViews, FeedAdInteractionListener listener);

    void release();
}
