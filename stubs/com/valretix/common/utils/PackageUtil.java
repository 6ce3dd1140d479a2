// Stand-in for the Valretix core's package helper.
package com.valretix.common.utils;

import android.content.Context;

public class PackageUtil {

    /** The application's label, as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
