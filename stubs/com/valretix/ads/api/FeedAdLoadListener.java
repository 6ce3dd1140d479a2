// Stand-in for the Valretix SDK's listener of a feed ad load.
package com.valretix.ads.api;

import java.util.List;

public interface FeedAdLoadListener {
    void onAdLoaded(List<ValretixFeedAd> feedAds);

    void onAdError(int code, String msg);
}
