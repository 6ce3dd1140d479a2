/*
 * Converts pixels to dp by dividing by the display density, adding 0.5 and truncating (301 px at
 * density 2.0 gives 151), and reads the screen width.
 */
package ad.sdk.manage.utils;

import android.content.Context;

public class Utils {

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
