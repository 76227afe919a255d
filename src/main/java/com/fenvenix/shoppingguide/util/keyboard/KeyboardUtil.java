/*
 * Hides the soft keyboard for a view's window after a delay, by posting the work to the view's
 * message queue.
 */
package com.fenvenix.shoppingguide.util.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void hideKeyboard(final View view, long delayMillis) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The input service and the window token are both looked up when the task runs,
                // not when it is posted.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, delayMillis);
    }
}
