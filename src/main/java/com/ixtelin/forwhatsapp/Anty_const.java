/*
 * Holds the AdMob and Facebook ad unit IDs read by the ad code, plus the isActive_adMob switch
 * that gates AdMob banner and interstitial loading.
 */
package com.ixtelin.forwhatsapp;

public class Anty_const {


    public static String BANNER_AD_PUB_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String INTRESTITIAL_AD_PUB_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String FB_NATIVE_PUB_ID = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String BANNER_FB_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String INTERSTITIAL_FB_PUB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static boolean isActive_adMob = true;

}
