// Stand-in for the Valretix core's main-thread scheduler.
package com.valretix.core.helper;

import com.didi.virtualapk.utils.RunUtil;

public class MainThreadScheduler {

    /** Runs the task now when called on the main thread, else posts it to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        RunUtil.runOnUiThread(runnable);
    }
}
