// Stand-in for the GDT ad network's SDK (an ad service, not rebuilt): its error.
package com.qq.e.comm.util;

public class AdError {
    public static final int NO_FILL = 5004;
    /** Set by tests only: GDT answers every request with no ad (NO_FILL). */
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
