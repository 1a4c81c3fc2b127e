/*
 * Shows or hides the on-screen keyboard for an activity through the system InputMethodManager,
 * doing nothing when that service is not available.
 */
package cn.melrolin.tfblue.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {

    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // This toggles rather than forces, so it can also hide a keyboard that is already
            // visible.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * 隐藏键盘
     *
     * @param activity activity
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // The decor view's window token names the activity's window, so the keyboard closes
            // whichever view in it has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
