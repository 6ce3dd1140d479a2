// Stand-in for VirtualAPK's RunUtil (VirtualAPK is not served): runs a task on the main thread.
package com.didi.virtualapk.utils;

import android.os.Handler;
import android.os.Looper;

public class RunUtil {

    /** Runs the task now when called on the main thread, else posts it to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
