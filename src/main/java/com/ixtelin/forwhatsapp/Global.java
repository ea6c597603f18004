/*
 * Keeps process-wide ad state: a click counter stored as a string in the myKey shared preferences
 * file, the ads_max_count threshold, and a helper that loads and shows an AdMob interstitial.
 * Callers read the counter with getPreference and store it with setPrefrence. When it reaches the
 * threshold they call ShowIntrestialAds, which resets it to "0".
 */
package com.ixtelin.forwhatsapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Global {

    public static InterstitialAd mInterstitialAd;
    public static AdRequest adRequest;

    private static String shared_key = "myKey";
    /**
     * Cached by getPreference on first use and replaced by setPrefrence on each call.
     */
    public static SharedPreferences sharedPreferences;

    public static String PREF_KEY_ADS = "pref_key_ads";
    public static int ads_count = 0;
    public static int ads_max_count = 5;

    public static void setPrefrence(Context c, String key, String value) {
        sharedPreferences = c.getSharedPreferences(shared_key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit();
    }

    public static String getPreference(Context c, String key) {
        if (sharedPreferences == null) {
            sharedPreferences = c.getSharedPreferences(shared_key, Context.MODE_PRIVATE);
        }
        // A missing key returns "0", so the counter starts from zero on first run.
        return sharedPreferences.getString(key, "0");
    }

    public static void ShowIntrestialAds(Activity activity) {

        // When AdMob is off nothing happens, and the stored counter is not reset.
        if (Anty_const.isActive_adMob) {

            // Reset the click counter before showing the ad
            setPrefrence(activity.getApplicationContext(), PREF_KEY_ADS, "0");

            // A new interstitial and request are built on every call. The ad is shown from
            // onAdLoaded, so it appears whenever loading finishes, not at call time, unless the
            // activity is finishing by then.
            adRequest = new AdRequest.Builder().build();

            // This local variable shadows the static mInterstitialAd field, which this method
            // leaves unset.
            final InterstitialAd mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(Anty_const.INTRESTITIAL_AD_PUB_ID);
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (!activity.isFinishing()) {
                        mInterstitialAd.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                }
            });


        }
    }


}
