// Stand-in for the Facebook Audience Network library, which is not rebuilt here: it never fills,
// so a load reports no fill to the listener later, on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final Ad ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean show() {
        return false;
    }
}
