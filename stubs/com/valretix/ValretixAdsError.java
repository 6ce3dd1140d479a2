// Stand-in for the Valretix SDK's error: the code of a failure.
package com.valretix;

public class ValretixAdsError {
    private final int mErrorCode;

    public ValretixAdsError(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ValretixAdsError{code=" + mErrorCode + "}";
    }
}
