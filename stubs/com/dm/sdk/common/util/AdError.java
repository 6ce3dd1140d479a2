// Stand-in for the Domob ad network's SDK (an ad service, not rebuilt): its error.
package com.dm.sdk.common.util;

public class AdError {
    public static final int NO_FILL = 3001;
    /** Set by tests only: Domob answers every request with no ad (NO_FILL). */
    public static boolean noFill;

    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
