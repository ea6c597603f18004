/*
 * Shows one category of drawable images in a GridView, choosing the image array from the page
 * number given to newInstance and from whether a network is active when the view is built. The
 * online arrays have 0 entries mixed in among the images, and the offline arrays list the same
 * images with none. A tap increments a click counter stored in shared preferences through Global.
 * It then shows an AdMob interstitial once the counter reaches Global.ads_max_count, or a Facebook
 * interstitial otherwise. Finally it opens ImageViewActivity with the tapped position and the
 * page.
 */
package com.ixtelin.forwhatsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AllFragment extends Fragment {

    /**
     * Set in onCreateView and used later as the Context by the click handler and by Fb_Ad.
     */
    Activity activity;


    /*======fb ads ==========*/
    private InterstitialAd interstitialAd;

    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Page index read from the arguments. onCreateView handles 0 to 7 and sets no adapter for any
     * other value.
     */
    int mPage;

    /**
     * Build fragments through this factory. onCreate reads ARG_PAGE from getArguments(), which is
     * null for a fragment created without arguments, so such a fragment throws a
     * NullPointerException.
     */
    public static AllFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        AllFragment fragment = new AllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    // Image sets used when online; 0 entries mark ad slots in the grid
    int[] cat1 = {R.drawable.img1_1, R.drawable.img1_2, R.drawable.img1_3, 0,
            R.drawable.img1_4, R.drawable.img1_5, R.drawable.img1_6, 0,
            R.drawable.img1_7, R.drawable.img1_8, R.drawable.img1_9, 0,
            R.drawable.img1_10, R.drawable.img1_11, R.drawable.img1_12, 0,
            R.drawable.img1_13, R.drawable.img1_14, R.drawable.img1_15, 0,
            R.drawable.img1_16, R.drawable.img1_17, R.drawable.img1_18, 0,
            R.drawable.img1_19, R.drawable.img1_20, R.drawable.img1_21, 0,
            R.drawable.img1_22, R.drawable.img1_23, R.drawable.img1_24, 0,
    };

    /**
     * cat2 has 18 entries, 14 images and 4 zeros, placed differently from cat1. Grid index 3 is
     * img2_3 here but img2_4 in cat22, so an index means a different image online and offline.
     */
    int[] cat2 = {
            R.drawable.img2_1, R.drawable.img2_2, 0, R.drawable.img2_3,
            R.drawable.img2_4, R.drawable.img2_5, 0, R.drawable.img2_6,
            R.drawable.img2_7, R.drawable.img2_8, 0, R.drawable.img2_9,
            R.drawable.img2_10, R.drawable.img2_11, R.drawable.img2_12, 0,
            R.drawable.img2_13, R.drawable.img2_14,
    };

    /**
     * cat3 has 22 entries, 16 images and 6 zeros, with each zero in the second slot of a group of
     * four.
     */
    int[] cat3 = {
            R.drawable.img3_1, 0, R.drawable.img3_2, R.drawable.img3_3,
            R.drawable.img3_4, 0, R.drawable.img3_5, R.drawable.img3_6,
            R.drawable.img3_7, 0, R.drawable.img3_8, R.drawable.img3_9,
            R.drawable.img3_10, 0, R.drawable.img3_11, R.drawable.img3_12,
            R.drawable.img3_13, 0, R.drawable.img3_14, R.drawable.img3_15,
            R.drawable.img3_16, 0,
    };

    /**
     * cat4 has 16 entries, 12 images and 4 zeros, and ends on a zero.
     */
    int[] cat4 = {
            R.drawable.img4_1, R.drawable.img4_2, R.drawable.img4_3, 0,
            R.drawable.img4_4, R.drawable.img4_5, R.drawable.img4_6, 0,
            R.drawable.img4_7, R.drawable.img4_8, R.drawable.img4_9, 0,
            R.drawable.img4_10, R.drawable.img4_11, R.drawable.img4_12, 0,
    };

    /**
     * cat5 has 13 entries, 10 images and 3 zeros.
     */
    int[] cat5 = {
            R.drawable.img5_1, R.drawable.img5_2, R.drawable.img5_3, 0,
            R.drawable.img5_4, R.drawable.img5_5, R.drawable.img5_6, 0,
            R.drawable.img5_7, R.drawable.img5_8, R.drawable.img5_9, 0,
            R.drawable.img5_10,
    };

    /**
     * cat6 has 14 entries, 10 images and 4 zeros.
     */
    int[] cat6 = {
            R.drawable.img6_1, 0, R.drawable.img6_2, R.drawable.img6_3,
            R.drawable.img6_4, 0, R.drawable.img6_5, R.drawable.img6_6,
            R.drawable.img6_7, 0, R.drawable.img6_8, R.drawable.img6_9,
            R.drawable.img6_10, 0,
    };

    /**
     * cat7 starts with a 0, so online index 0 is a zero entry while cat77 index 0 is img7_1.
     */
    int[] cat7 = {
            0, R.drawable.img7_1, R.drawable.img7_2, R.drawable.img7_3,
            0, R.drawable.img7_4, R.drawable.img7_5, R.drawable.img7_6,
            0, R.drawable.img7_7, R.drawable.img7_8, R.drawable.img7_9,
            0, R.drawable.img7_10,
    };

    /**
     * cat8 has 13 entries, 10 images and 3 zeros.
     */
    int[] cat8 = {
            R.drawable.img8_1, R.drawable.img8_2, 0, R.drawable.img8_3,
            R.drawable.img8_4, R.drawable.img8_5, 0, R.drawable.img8_6,
            R.drawable.img8_7, R.drawable.img8_8, 0, R.drawable.img8_9,
            R.drawable.img8_10,
    };
    // Image sets used when offline, without ad slots
    int[] cat11 = {R.drawable.img1_1, R.drawable.img1_2, R.drawable.img1_3,
            R.drawable.img1_4, R.drawable.img1_5, R.drawable.img1_6,
            R.drawable.img1_7, R.drawable.img1_8, R.drawable.img1_9,
            R.drawable.img1_10, R.drawable.img1_11, R.drawable.img1_12,
            R.drawable.img1_13, R.drawable.img1_14, R.drawable.img1_15,
            R.drawable.img1_16, R.drawable.img1_17, R.drawable.img1_18,
            R.drawable.img1_19, R.drawable.img1_20, R.drawable.img1_21,
            R.drawable.img1_22, R.drawable.img1_23, R.drawable.img1_24,
    };

    /**
     * The offline arrays keep only the images in the same order, so cat22 has 14 entries against
     * cat2's 18.
     */
    int[] cat22 = {
            R.drawable.img2_1, R.drawable.img2_2, R.drawable.img2_3,
            R.drawable.img2_4, R.drawable.img2_5, R.drawable.img2_6,
            R.drawable.img2_7, R.drawable.img2_8, R.drawable.img2_9,
            R.drawable.img2_10, R.drawable.img2_11, R.drawable.img2_12,
            R.drawable.img2_13, R.drawable.img2_14,
    };

    int[] cat33 = {
            R.drawable.img3_1, R.drawable.img3_2, R.drawable.img3_3,
            R.drawable.img3_4, R.drawable.img3_5, R.drawable.img3_6,
            R.drawable.img3_7, R.drawable.img3_8, R.drawable.img3_9,
            R.drawable.img3_10, R.drawable.img3_11, R.drawable.img3_12,
            R.drawable.img3_13, R.drawable.img3_14, R.drawable.img3_15,
            R.drawable.img3_16,
    };

    int[] cat44 = {
            R.drawable.img4_1, R.drawable.img4_2, R.drawable.img4_3,
            R.drawable.img4_4, R.drawable.img4_5, R.drawable.img4_6,
            R.drawable.img4_7, R.drawable.img4_8, R.drawable.img4_9,
            R.drawable.img4_10, R.drawable.img4_11, R.drawable.img4_12,
    };

    int[] cat55 = {
            R.drawable.img5_1, R.drawable.img5_2, R.drawable.img5_3,
            R.drawable.img5_4, R.drawable.img5_5, R.drawable.img5_6,
            R.drawable.img5_7, R.drawable.img5_8, R.drawable.img5_9,
            R.drawable.img5_10,
    };

    int[] cat66 = {
            R.drawable.img6_1, R.drawable.img6_2, R.drawable.img6_3,
            R.drawable.img6_4, R.drawable.img6_5, R.drawable.img6_6,
            R.drawable.img6_7, R.drawable.img6_8, R.drawable.img6_9,
            R.drawable.img6_10,
    };

    int[] cat77 = {
            R.drawable.img7_1, R.drawable.img7_2, R.drawable.img7_3,
            R.drawable.img7_4, R.drawable.img7_5, R.drawable.img7_6,
            R.drawable.img7_7, R.drawable.img7_8, R.drawable.img7_9,
            R.drawable.img7_10,
    };

    int[] cat88 = {
            R.drawable.img8_1, R.drawable.img8_2, R.drawable.img8_3,
            R.drawable.img8_4, R.drawable.img8_5, R.drawable.img8_6,
            R.drawable.img8_7, R.drawable.img8_8, R.drawable.img8_9,
            R.drawable.img8_10,
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates giflove_list, which must contain a GridView with the id grid_mask.
        View view = inflater.inflate(R.layout.giflove_list, container, false);

        // Cached because the click listener and Fb_Ad run later and need a Context.
        activity = getActivity();

        GridView grid_mask = view.findViewById(R.id.grid_mask);

        // The eight blocks below are independent ifs, and only the one matching mPage runs.
        // isOnline is checked once, at view creation, so a later change in connection does not
        // swap the array.
        if (mPage == 0) {
            if (isOnline()) {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat1));
            } else {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat11));
            }
        }

        if (mPage == 1) {
            if (isOnline()) {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat2));
            } else {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat22));
            }
        }

        if (mPage == 2) {
            if (isOnline()) {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat3));
            } else {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat33));
            }
        }

        if (mPage == 3) {
            if (isOnline()) {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat4));
            } else {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat44));
            }
        }

        if (mPage == 4) {
            if (isOnline()) {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat5));
            } else {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat55));
            }
        }

        if (mPage == 5) {
            if (isOnline()) {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat6));
            } else {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat66));
            }
        }

        if (mPage == 6) {
            if (isOnline()) {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat7));
            } else {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat77));
            }
        }

        if (mPage == 7) {
            if (isOnline()) {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat8));
            } else {
                grid_mask.setAdapter(new Grid_Adapter(activity, cat88));
            }
        }


        grid_mask.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,final  int position, long id) {

                // Count clicks; show an AdMob interstitial once the limit is reached, else a Facebook one
                Global.ads_count = Integer.parseInt(Global.getPreference(activity, Global.PREF_KEY_ADS)) + 1;
                // The counter is stored as a string, and a missing key reads as "0", so the first
                // tap stores "1". For example, a stored "4" gives ads_count 5, which meets
                // ads_max_count 5; "5" is stored, then ShowIntrestialAds resets it to "0". A
                // non-numeric stored value would make parseInt throw NumberFormatException.
                Global.setPrefrence(activity.getApplicationContext(), Global.PREF_KEY_ADS, "" + Global.ads_count);

                if (Global.ads_count >= Global.ads_max_count) {
                    Global.ShowIntrestialAds(activity);
                } else {
                    Fb_Ad();
                }

                // ImageViewActivity starts right after the ad call, without waiting for the ad to
                // load or close. position is the index in whichever array the adapter holds, zeros
                // included, and select carries the page.
                Intent intent = new Intent(activity, ImageViewActivity.class);
                // CLEAR_TOP removes the activities above an existing ImageViewActivity in the
                // task, if one is there.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("position", position);
                intent.putExtra("select", mPage);
                startActivity(intent);

            }
        });

        return view;
    }

    /**
     * Returns true for an active network that is connected or connecting, and false when there is
     * no active network. getContext() must be non-null, so call this only while the fragment is
     * attached.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new Facebook interstitial on every call and shows it from onAdLoaded, so it appears
     * whenever loading ends. A failure goes to onError, which does nothing, so no ad appears and
     * nothing else happens.
     */
    public void Fb_Ad() {

        interstitialAd = new InterstitialAd(activity, Anty_const.INTERSTITIAL_FB_PUB_ID);
        interstitialAd.loadAd();

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Drops the reference after dismissal; the next Fb_Ad call creates a fresh ad
                    // in any case.
                    interstitialAd = null;
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shows the ad as soon as loading completes, with no check of whether the
                    // fragment is still visible.
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } catch (Exception e) {

        }
    }


}
