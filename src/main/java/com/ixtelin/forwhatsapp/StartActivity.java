/*
 * On creation, reads the exit screen's entries from an asset JSON array into the static
 * localadList. It then fills a ViewPager with one AllFragment per page title, passing each page's
 * index to newInstance. Back does not close the app directly: it starts the exit activity and
 * finishes this one. If the asset cannot be read or parsed, the error is only logged, so
 * localadList keeps its previous value, which is null before any successful load.
 */
package com.ixtelin.forwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen: the eight category pages in a ViewPager, titled from R.array.page_titles. It
 * also loads the exit screen's "more apps" entries from assets/localad.json.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and other screens can read it. It is assigned only
     * after the whole array has parsed, so a failure partway through never leaves a partial list.
     */
    public static List<Localad> localadList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        loadLocalAds();

        // Final so the anonymous adapter can capture it: both the page count and the titles come
        // from this one array, so adding a title adds a page.
        final String[] titles = getResources().getStringArray(R.array.page_titles);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AllFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    private void loadLocalAds() {
        try {
            InputStream in = getAssets().open("localad.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream and may return fewer bytes than the buffer
            // holds, so only the n bytes read are written.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();

            // Any top-level value other than a JSON array throws JSONException.
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            List<Localad> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject ad = array.getJSONObject(i);
                // getString throws when a key is missing, which abandons the whole load through
                // the catch below.
                list.add(new Localad(ad.getString("name"), ad.getString("image"), ad.getString("url")));
            }
            localadList = list;
        } catch (IOException | JSONException e) {
            // Neither exception is rethrown, so the start screen still opens without the entries.
            Log.e("StartActivity", "local ads not loaded", e);
        }
    }

    /**
     * The exit screen takes this screen's place, so "Yes" there leaves the app.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitAcitivity.class));
        finish();
    }
}
