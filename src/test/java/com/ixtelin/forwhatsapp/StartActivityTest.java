/*
 * Robolectric checks of StartActivity. The pager has eight pages titled from resources, and its
 * first fragment is page 0. The asset data file loads into localadList with every field exactly as
 * stored, so the image address stays URL-encoded. Back starts the exit screen and finishes the
 * start screen.
 */
package com.ixtelin.forwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void showsTheEightTitledCategoryPages() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);

        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("Category 1", pager.getAdapter().getPageTitle(0));
        assertEquals("Category 8", pager.getAdapter().getPageTitle(7));
        // Expects the first fragment in the manager's list to be the one for page 0, the item the
        // pager starts on.
        AllFragment first = (AllFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, first.mPage);
    }

    @Test
    public void loadsEveryLocalAdOfTheDataFile() {
        Robolectric.buildActivity(StartActivity.class).setup();

        // localadList is static and is reassigned by each successful load, so this reads the list
        // just built from the data file.
        assertEquals(3, StartActivity.localadList.size());
        Localad last = StartActivity.localadList.get(2);
        assertEquals("Example App 3", last.getAdName());
        assertEquals("file%3A%2F%2F%2Fandroid_asset%2Fads%2Fad3.png", last.getAdImage());
        assertEquals("https://example.com/apps/3", last.getAdUrl());
    }

    @Test
    public void backOpensTheExitScreenInItsPlace() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        activity.onBackPressed();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitAcitivity.class.getName(), next.getComponent().getClassName());
        // True because onBackPressed calls finish after starting the exit screen.
        assertTrue(activity.isFinishing());
    }
}
