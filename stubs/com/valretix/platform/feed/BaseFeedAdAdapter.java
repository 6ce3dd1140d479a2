// Stand-in for the Valretix core's base of feed rooms: the network keys that the core hands a
// room, and what it calls on it.
package com.valretix.platform.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.FeedAdInteractionListener;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.core.bean.AdRequest;
import com.valretix.core.bean.BlockConfig;

import java.util.List;

public abstract class BaseFeedAdAdapter {
    protected String mThirdPartyAppKey;
    protected String mThirdPartyBlockId;
    protected String mSolicitedPlatformName;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void init(BlockConfig config) {
        mThirdPartyAppKey = config.thirdAppKey;
        mThirdPartyBlockId = config.thirdBlockId;
        mSolicitedPlatformName = config.key;
    }

    protected void postTask(Runnable task) {
        mHandler.post(task);
    }

    protected boolean isVisibleToUser(View view) {
        return view != null && view.isShown();
    }

    public abstract int getStatusCode();

    public abstract boolean isTimeout();

    public abstract boolean isSDKIncluded();

    public abstract void preload(Context context, AdRequest adRequest, FeedAdLoadListener listener);

    public abstract void registerViewForInteraction(ViewGroup container, ViewGroup mediaContainer,
                                                    List<View> clickViews, List<View> creativeViews,
                                                    Object nativeAd, FeedAdInteractionListener listener);

    public abstract void release(Object nativeAd);
}
