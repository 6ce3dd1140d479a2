// Stand-in for the Valretix core's ad request: the app's block id and the parameters of its ad type.
package com.valretix.core.bean;

public class AdRequest {
    private final String mOurBlockId;
    private final Object mAdRequestParams;

    public AdRequest(String ourBlockId, Object adRequestParams) {
        mOurBlockId = ourBlockId;
        mAdRequestParams = adRequestParams;
    }

    public String getOurBlockId() {
        return mOurBlockId;
    }

    public Object getAdRequestParams() {
        return mAdRequestParams;
    }
}
