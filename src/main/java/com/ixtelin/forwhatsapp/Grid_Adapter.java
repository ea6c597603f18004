/*
 * Supplies one grid cell per entry of an int array of drawable ids. A nonzero entry becomes an
 * ImageView of that drawable; a zero entry becomes a grey, centred text cell that isEnabled
 * reports as disabled. getCount, getItem and isEnabled all index the same array, and getItemId
 * returns the position itself. getView builds a new view on every call and never reuses
 * convertView.
 */
package com.ixtelin.forwhatsapp;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One grid cell per entry of a category set. An entry 0 is an ad slot: a placeholder cell that is
 * disabled, so tapping it opens nothing.
 */
public class Grid_Adapter extends BaseAdapter {

    Activity activity;
    int[] images;

    public Grid_Adapter(Activity activity, int[] images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the grid ask isEnabled for each position rather than treating
        // every cell as tappable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return images[position] != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Converts 120 dp to pixels, so at density 2.0 each cell is 240 px high.
        int size = (int) (120 * activity.getResources().getDisplayMetrics().density);
        View cell;
        if (images[position] == 0) {
            TextView ad = new TextView(activity);
            ad.setText(R.string.ad_slot);
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.DKGRAY);
            ad.setBackgroundColor(Color.LTGRAY);
            cell = ad;
        } else {
            ImageView image = new ImageView(activity);
            image.setImageResource(images[position]);
            cell = image;
        }
        // The width fills the column, so only the height is fixed.
        cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return cell;
    }
}
