/*
 * Drives IndexActivity under Robolectric by tapping each child of the bottom tab bar and letting
 * the main looper run. After each tap it prints the container's visible view tree as an indented
 * outline of class, resource name and text. It makes no assertions; the printed outline is its
 * result.
 */
package com.fenvenix.shoppingguide;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens IndexActivity, shows each bottom tab in turn and prints the shown views (run by StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexScreen {

    @Test
    public void show() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup tabBar = activity.findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).performClick();
            // About one second of real time in 10ms steps. This lets replies arriving from other
            // threads get posted and then run on the main looper before printing.
            for (int wait = 0; wait < 100; wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("=== tab " + ((TextView) tabBar.getChildAt(i)).getText() + " ===");
            print(activity.findViewById(R.id.frame_index_container), "");
        }
    }

    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so nothing below it is printed.
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only ids above zero are named, which skips views with no id. Ids without a resource
        // entry throw and are left unnamed.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
