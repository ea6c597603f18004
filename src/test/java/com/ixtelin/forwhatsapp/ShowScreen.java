/*
 * Runs as a JUnit method to print a screen. It asks the package manager for the activity that
 * answers MAIN with LAUNCHER in this package and builds it through setup. It then walks the
 * window's view tree depth first, printing one tab-separated line per view. A view that is not
 * shown, or has no visible area, is skipped together with everything beneath it.
 */
package com.ixtelin.forwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start command. Starts the manifest's launcher activity in Robolectric
 * and prints one line per visible view: class, id and text (a picture's drawable name).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        print(activity.getWindow().getDecorView(), activity);
    }

    private static void print(View view, Activity activity) {
        // Returning here prunes the whole subtree, since the children are never visited.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // getResourceEntryName gives only the bare name, without package or type, such as "pager".
        String id = view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
        String text = "";
        // Buttons extend TextView, so their labels are printed through this branch.
        if (view instanceof TextView) {
            text = ((TextView) view).getText().toString();
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int picture = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            // A drawable not created from a resource reports 0 or less and prints as empty text.
            text = picture <= 0 ? "" : "@drawable/" + activity.getResources().getResourceEntryName(picture);
        }
        System.out.println(view.getClass().getSimpleName() + "\t" + id + "\t" + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
