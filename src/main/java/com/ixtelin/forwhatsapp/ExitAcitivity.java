/*
 * Runs the exit screen: a yes button that closes it, a no button and the back key that return to
 * StartActivity, a rate button that opens the store listing, and a four-column grid of local ads
 * from StartActivity.localadList. When isActive_adMob is on, an AdMob banner is added and an
 * interstitial is preloaded. Yes, no and back show that interstitial when it is loaded and record
 * their choice in ad_str; onAdClosed then completes the recorded action and reloads. With no
 * loaded interstitial, no and back navigate at once, and yes falls back to a Facebook
 * interstitial.
 */
package com.ixtelin.forwhatsapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ExitAcitivity extends AppCompatActivity {

    Button btn_yes, btn_no;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    Context context;
    /**
     * Holds "yes" or "no", set just before each interstitial is shown so that onAdClosed knows
     * whether to finish or to go to StartActivity.
     */
    String ad_str;
    private InterstitialAd interstitialAd;


    GridLayoutManager gridLayoutManager;
    RecyclerView recyclerView;
    Button rateus;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);

        context = this;

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        btn_yes = findViewById(R.id.btn_yes);
        btn_no = findViewById(R.id.btn_no);
        rateus = findViewById(R.id.rate);

        //ads
        recyclerView = findViewById(R.id.ads_recycler);
        recyclerView.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The ad grid is filled only when online and once StartActivity has a list; otherwise the
        // RecyclerView has no adapter. The list object is shared with StartActivity, not copied.
        if (isOnline() && StartActivity.localadList != null){
            Ad_Adapter ad_adapter = new Ad_Adapter(StartActivity.localadList, context);
            recyclerView.setAdapter(ad_adapter);
        }

        // Created even when AdMob is off. In that case no unit ID is set and nothing is loaded, so
        // isLoaded stays false and the buttons skip the interstitial.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);


        if (Anty_const.isActive_adMob) {
            try {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(Anty_const.BANNER_AD_PUB_ID);
                RelativeLayout adContainerView = findViewById(R.id.adView1);
                adContainerView.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                mInterstitialAd.setAdUnitId(Anty_const.INTRESTITIAL_AD_PUB_ID);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Reloads the interstitial before acting on the stored choice.
                        requestNewInterstitial();
                        if (ad_str.equalsIgnoreCase("no")) {
                            Intent intent = new Intent(context, StartActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else if (ad_str.equalsIgnoreCase("yes")) {
                            finish();
                        }
                    }
                });
                // First load. Any exception in this setup is swallowed, which leaves the banner or
                // the interstitial absent.
                requestNewInterstitial();
            } catch (Exception e) {

            }



        }

        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ad_str = "yes";

                // With an ad ready, finishing waits for onAdClosed. Otherwise a Facebook
                // interstitial load starts and the activity finishes at once, without waiting for
                // that ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Fb_Ad();
                    finish();
                }


            }
        });
        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store web page first and, if no app handles it, retries with the
                    // market: URI. A failure of the second attempt is not caught.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad_str = "no";

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(context, StartActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            }
        });


    }

    private void requestNewInterstitial() {

        // The test device string is passed as given, and the request loads into the single
        // mInterstitialAd field.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {

        // Back is handled exactly like the no button and does not call super, so it never finishes
        // this activity directly.
        ad_str = "no";

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent intent = new Intent(context, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
    }

    /**
     * The same check as AllFragment.isOnline: true only for an active network that is connected or
     * connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * The same flow as AllFragment.Fb_Ad, with this activity as the Context. The ad shows from
     * onAdLoaded, and errors are ignored.
     */
    public void Fb_Ad() {

        interstitialAd = new InterstitialAd(this, Anty_const.INTERSTITIAL_FB_PUB_ID);
        interstitialAd.loadAd();

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    interstitialAd = null;
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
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
