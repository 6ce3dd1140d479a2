// Stand-in for the Valretix report client: there is no report server here, so each event is logged.
package com.valretix.adutil.network;

import com.valretix.common.utils.LogUtil;

/**
 * Each report writes one info line with the ad type and the builder's four fields, so any field
 * never set prints as null.
 */
public class ReportHelper {
    public static final String TAG = "ValretixAds_Report";
    private static final ReportHelper INSTANCE = new ReportHelper();

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    public void reportSplash(Builder builder) {
        report("Splash", builder);
    }

    public void reportBanner(Builder builder) {
        report("Banner", builder);
    }

    public void reportFeedAd(Builder builder) {
        report("Feed", builder);
    }

    private void report(String adType, Builder builder) {
        LogUtil.i(TAG, adType + " event=" + builder.eventType + " dsp=" + builder.dspId
                + " version=" + builder.dspVersion + " block=" + builder.blockId);
    }

    public static class Builder {
        private String eventType;
        private String dspId;
        private String dspVersion;
        private String blockId;

        public Builder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setDspId(String dspId) {
            this.dspId = dspId;
            return this;
        }

        public Builder setDspVersion(String dspVersion) {
            this.dspVersion = dspVersion;
            return this;
        }

        public Builder setBlockId(String blockId) {
            this.blockId = blockId;
            return this;
        }
    }
}
