// Stand-in for the Valretix core's base of banner rooms: the block's settings that the core hands
// a room, the room's lifecycle status (10 loading, 11 loaded, 12 load failed, 13 shown, 14 show
// error, 16 closed), reports and clicks, passed on to the core's callback.
package com.valretix.platform.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.core.bean.BlockConfig;

public abstract class BaseBannerPlatform {

    public interface Callback {
        void onLifeCycleChanged(int status, String msg);

        void onClick();
    }

    private String mOurBlockId;
    private BlockConfig mConfig;
    private Callback mCallback;
    private int mStatus;

    public void init(String ourBlockId, BlockConfig config, Callback callback) {
        mOurBlockId = ourBlockId;
        mConfig = config;
        mCallback = callback;
    }

    public String getThirdAppKey() {
        return mConfig.thirdAppKey;
    }

    public String getThirdBlockId() {
        return mConfig.thirdBlockId;
    }

    public BlockConfig getExtraParams() {
        return mConfig;
    }

    public boolean isShowCloseButton() {
        return mConfig.showClose;
    }

    /** The refresh interval in seconds. */
    protected int getRealInterval() {
        return (int) (mConfig.getInterval() / 1000);
    }

    public int getStatus() {
        return mStatus;
    }

    protected void refreshLifeCycle(int status) {
        refreshLifeCycle(status, null);
    }

    protected void refreshLifeCycle(int status, String msg) {
        mStatus = status;
        if (mCallback != null) {
            mCallback.onLifeCycleChanged(status, msg);
        }
    }

    protected void reportEvent(String eventType) {
        ReportHelper.getInstance().reportBanner(new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(getDspName())
                .setDspVersion(getDspVersion())
                .setBlockId(mOurBlockId));
    }

    protected void reportClick() {
        if (mCallback != null) {
            mCallback.onClick();
        }
    }

    public void onDestroy() {
    }

    public abstract void load(Activity activity);

    public abstract void show(ViewGroup container, Activity activity);

    public abstract boolean isSDKIncluded();

    public abstract String getDspName();

    public abstract String getDspVersion();
}
