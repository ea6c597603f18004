/*
 * Robolectric tests of the category grids in StartActivity's pager, run with the default connected
 * network and with the active network cleared. grid switches the pager to a page, drains the main
 * looper, and returns that page's grid. tapAndOpen clicks a cell, builds the activity the click
 * started, and reads which drawable it shows. The tests compare cell counts, enabled cells and
 * opened pictures between online and offline.
 */
package com.ixtelin.forwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllFragmentTest {

    private StartActivity activity;

    @Before
    public void resetTheCachedPreferences() {
        // A static field keeps its value from one test to the next in the same JVM, so it is
        // cleared before each test.
        Global.sharedPreferences = null;
    }

    private void start(boolean online) {
        // Only the offline case changes the network; online runs keep Robolectric's default
        // connected network.
        if (!online) {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        // This must come after the network change, because setup runs onCreate and everything it
        // triggers.
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private GridView grid(int page) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        // Runs the work the page switch posted, so that page's fragment and its view exist before
        // the search below.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The pager also keeps neighbouring pages attached, so the fragment is matched by
            // mPage rather than by list order.
            if (((AllFragment) fragment).mPage == page) {
                return fragment.getView().findViewById(R.id.grid_mask);
            }
        }
        throw new AssertionError("page " + page + " not shown");
    }

    /** Taps a grid entry and returns the picture that the screen it opens shows. */
    private int tapAndOpen(int page, int position) {
        // Position and id are passed as the same number because the adapter's getItemId returns
        // the position.
        grid(page).performItemClick(null, position, position);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ImageViewActivity detail = Robolectric.buildActivity(ImageViewActivity.class, opened).setup().get();
        ImageView image = detail.findViewById(R.id.img_view);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void onlinePageShowsItsSetWithAdSlots() {
        start(true);
        ListAdapter cells = grid(1).getAdapter();

        // 18 cells online against 14 offline on the same page: in the online set, position 2 is an
        // ad slot and position 3 a picture.
        assertEquals(18, cells.getCount());
        assertTrue(cells.getView(3, null, grid(1)) instanceof ImageView);
        assertFalse(cells.getView(2, null, grid(1)) instanceof ImageView);
        assertFalse(cells.isEnabled(2));
        assertTrue(cells.isEnabled(3));
    }

    @Test
    public void offlinePageShowsItsSetWithoutAdSlots() {
        start(false);
        ListAdapter cells = grid(1).getAdapter();

        assertEquals(14, cells.getCount());
        for (int i = 0; i < cells.getCount(); i++) {
            assertTrue(cells.isEnabled(i));
        }
    }

    @Test
    public void onlineTapOpensThePictureTappedAdSlotsCounted() {
        start(true);
        // Online position 3 opens the same drawable as offline position 2, because the online grid
        // has an ad slot before that picture.
        assertEquals(R.drawable.img2_3, tapAndOpen(1, 3));
        assertEquals(R.drawable.img7_1, tapAndOpen(6, 1));
    }

    @Test
    public void offlineTapOpensThePictureTapped() {
        start(false);
        assertEquals(R.drawable.img2_3, tapAndOpen(1, 2));
    }

    @Test
    public void everyFifthTapSetsTheStoredCountBackToZero() {
        start(true);
        GridView grid = grid(0);
        String counts = "";
        for (int tap = 0; tap < 6; tap++) {
            // Taps position 0 six times and drains the looper after each tap, so the stored count
            // is read after the tap's work has run.
            grid.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            counts += Global.getPreference(activity, Global.PREF_KEY_ADS);
        }
        // The count runs 1, 2, 3, 4, then the fifth tap stores 0 and the sixth stores 1.
        assertEquals("123401", counts);
    }
}
