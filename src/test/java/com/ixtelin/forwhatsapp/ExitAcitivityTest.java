/*
 * Robolectric tests of the exit screen, opened in the setup step the way the app opens it: Back on
 * StartActivity records an intent, and that intent builds the exit activity. press clicks a view
 * by id and returns the next intent the exit activity started. The tests cover the texts, the
 * banner, the status bar colour, the tiles built from the data file, Yes, No, Rate us, Back, and
 * the missing tile adapter when there is no network.
 */
package com.ixtelin.forwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExitAcitivityTest {

    private ExitAcitivity exit;

    /** Opens the exit screen as the app does: Back on the start screen. */
    @Before
    public void backFromTheStartScreen() {
        // Building the start screen also loads StartActivity.localadList from the asset, and the
        // tile names and addresses expected below match that data.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.onBackPressed();
        Intent intent = shadowOf(start).getNextStartedActivity();
        exit = Robolectric.buildActivity(ExitAcitivity.class, intent).setup().get();
    }

    private Intent press(int button) {
        exit.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so each call sees
        // the next start.
        return shadowOf(exit).getNextStartedActivity();
    }

    @Test
    public void showsItsQuestionButtonsBannerAndMoreApps() {
        assertEquals("Yes", ((TextView) exit.findViewById(R.id.btn_yes)).getText().toString());
        assertEquals("No", ((TextView) exit.findViewById(R.id.btn_no)).getText().toString());
        assertEquals("Rate us", ((TextView) exit.findViewById(R.id.rate)).getText().toString());
        // Only the type of the banner holder's first child is checked.
        assertTrue(((RelativeLayout) exit.findViewById(R.id.adView1)).getChildAt(0) instanceof AdView);
        assertEquals(ContextCompat.getColor(exit, R.color.colorPrimary), exit.getWindow().getStatusBarColor());

        RecyclerView tiles = exit.findViewById(R.id.ads_recycler);
        // Four columns but three children: the data file has three entries, so the single row is
        // only partly filled.
        assertEquals(4, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        assertEquals(3, tiles.getChildCount());
        assertEquals("Example App 2", ((TextView) tiles.getChildAt(1).findViewById(R.id.txt_ads)).getText());
    }

    /** The 64-pixel picture of the data file replaces the 128-pixel placeholder once loaded. */
    @Test
    public void tilesLoadTheirDecodedPictures() throws InterruptedException {
        ImageView picture = ((RecyclerView) exit.findViewById(R.id.ads_recycler)).getChildAt(0).findViewById(R.id.img_ads);
        // Polls up to 100 times with 50 ms sleeps, about 5 s in all, and drains the main looper
        // each round so that work finished on another thread and posted back gets to run. The loop
        // stops early once the width is 64.
        for (int wait = 0; wait < 100 && width(picture) != 64; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(64, width(picture));
    }

    private static int width(ImageView picture) {
        // Assumes the drawable is a BitmapDrawable; any other drawable type fails with
        // ClassCastException.
        return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void yesFinishes() {
        press(R.id.btn_yes);
        // isFinishing turns true once the activity has called finish.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noAndBackReturnToTheStartScreen() {
        // press(No) runs before backPressed, so the two intents are taken from the queue in that
        // order.
        for (Intent back : new Intent[]{press(R.id.btn_no), backPressed()}) {
            assertEquals(StartActivity.class.getName(), back.getComponent().getClassName());
            // Masking tests only the CLEAR_TOP bit, so other flags may also be set.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    private Intent backPressed() {
        exit.onBackPressed();
        return shadowOf(exit).getNextStartedActivity();
    }

    @Test
    public void rateUsOpensThisAppsStorePage() {
        Intent store = press(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixtelin.forwhatsapp&hl=en", store.getDataString());
    }

    @Test
    public void tappingATileOpensItsAddress() {
        RecyclerView tiles = exit.findViewById(R.id.ads_recycler);
        tiles.getChildAt(0).findViewById(R.id.img_ads).performClick();

        // The intent is read from the application's shadow, so it is found whichever context
        // started it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/apps/1", opened.getDataString());
    }

    @Test
    public void offlineTheTilesStayEmpty() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Built without an intent, after the network was cleared on the application's
        // ConnectivityManager.
        exit = Robolectric.buildActivity(ExitAcitivity.class).setup().get();

        // A null adapter means no adapter was set at all, not an empty one.
        assertNull(((RecyclerView) exit.findViewById(R.id.ads_recycler)).getAdapter());
    }
}
