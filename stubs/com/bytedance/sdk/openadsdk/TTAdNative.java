// Stand-in for the Toutiao ad network's SDK (an ad service, not rebuilt): its loader, which
// answers a feed request on the main looper with as many placeholder ads as the slot asks for.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int NO_FILL = 20001;
    /** Set by tests only: Toutiao answers every request with an error (NO_FILL). */
    public static boolean noFill;

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onError(NO_FILL, "No ad to show");
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 1; i <= adSlot.getAdCount(); i++) {
                    View adView = new View(mContext);
                    adView.setBackgroundColor(Color.rgb(0x7B, 0x1F, 0xA2));
                    adView.setMinimumHeight(200);
                    ads.add(new TTFeedAd(adView, "Feed ad " + i, "", 4));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }
}
