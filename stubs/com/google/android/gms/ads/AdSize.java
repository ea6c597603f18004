// Stand-in for the AdMob client library, which is not rebuilt here: just the members this app calls.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
