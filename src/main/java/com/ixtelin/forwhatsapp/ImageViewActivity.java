package com.ixtelin.forwhatsapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the picture tapped in a category grid. "select" is the page and "position" the grid index,
 * which counts the ad slots when online, so the picture is looked up in the same set that
 * AllFragment showed.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_view);

        int select = getIntent().getIntExtra("select", 0);
        int position = getIntent().getIntExtra("position", 0);

        AllFragment sets = new AllFragment();
        int[][] pages;
        if (isOnline()) {
            pages = new int[][]{sets.cat1, sets.cat2, sets.cat3, sets.cat4,
                    sets.cat5, sets.cat6, sets.cat7, sets.cat8};
        } else {
            pages = new int[][]{sets.cat11, sets.cat22, sets.cat33, sets.cat44,
                    sets.cat55, sets.cat66, sets.cat77, sets.cat88};
        }

        ImageView image = findViewById(R.id.img_view);
        image.setImageResource(pages[select][position]);
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
