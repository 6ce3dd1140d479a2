// Stand-in for the Valretix SDK's listener of a feed ad's clicks and shows.
package com.valretix.ads.api;

public interface FeedAdInteractionListener {
    void onAdClicked(ValretixFeedAd feedAd);

    void onAdShow(ValretixFeedAd feedAd);
}
