// Stand-in for the Valretix SDK's entry point. There is no account server here: init keeps the
// application context and succeeds.
package com.valretix;

import android.content.Context;

import com.valretix.core.ClientProperties;

public class ValretixAds {

    public enum FinishState {
        COMPLETED,
        ERROR
    }

    public interface InitCallback {
        void onSuccess();

        void onError(Throwable throwable);
    }

    public static void init(Context context, String appKey, InitCallback callback) {
        ClientProperties.sApplicationContext = context.getApplicationContext();
        callback.onSuccess();
    }
}
