package com.valretix.room_gdt.platform.thirdparty;

import android.content.Context;

public class GDTAdHolder {

    /**
     * Whether the GDT SDK's classes can be loaded, through the context's class loader when one is
     * given.
     */
    public static boolean isSDKIncluded(Context context) {
        // With no context, the check falls back to the loader of this class.
        ClassLoader loader = context != null ? context.getClassLoader() : GDTAdHolder.class.getClassLoader();
        try {
            // Passing false only checks that the class is present; its static initializer does not
            // run.
            Class.forName("com.qq.e.ads.splash.SplashAD", false, loader);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
