/*
 * Holds the SDK app key, the log tag prefix and the ad placement IDs that the other ad classes
 * pass to the ad SDK.
 */
package ad.sdk.manage;

public final class Constants {
    /**
     * Must be replaced with the real app key before ValretixAds.init can succeed.
     */
    public static final String APP_KEY = "YOUR_VALRETIX_APP_KEY";
    /**
     * Prefixed to a class name to form the log tags in SplashActivity and rewardActivty.
     */
    public static final String TAG = "Valretix";

    public static final String POS_ID_SPLASH             = "2020030212440879843598";
    public static final String POS_ID_BANNER             = "2020030212452100632895";
    public static final String POS_ID_REWARD_VIDEO       = "2020030212454590338420";
    public static final String POS_ID_INTERSTITIAL       = "2020030212450414150775";
    public static final String POS_ID_NATIVE             = "2018081618110289579185";
    /**
     * Unlike the other IDs, this and the next are not final and can be reassigned at runtime.
     */
    public static String POS_ID_EXPRESS_NATIVE    = "2019062811204161395415";
    public static String POS_ID_FIXED_NATIVE  = "2019060616441904954619";
    public static final String POS_ID_FEED_AD    = "2019010213453033667698";
}
