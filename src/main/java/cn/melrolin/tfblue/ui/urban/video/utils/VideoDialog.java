/*
 * Keeps one shared loading dialog for the video pages. init builds an AlertDialog holding a
 * progress spinner beside a text label for the given activity. show and dismiss act only when that
 * dialog exists and is in the opposite state.
 */
package cn.melrolin.tfblue.ui.urban.video.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "视频加载中" spinner of the video pages: init binds it to the page, show and dismiss
 * toggle it.
 */
public class VideoDialog {

    /**
     * Shared by all callers and replaced by each init, so show and dismiss act on the dialog of
     * the last activity passed to init, and do nothing before the first init.
     */
    private static AlertDialog dialog;

    public static void init(Activity activity) {
        // Closes any dialog still showing for the previous activity before the reference to it is
        // replaced.
        dismiss();
        LinearLayout root = new LinearLayout(activity);
        root.setPadding(48, 48, 48, 48);
        root.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("视频加载中...");
        text.setPadding(32, 0, 0, 0);
        root.addView(text);
        dialog = new AlertDialog.Builder(activity).setView(root).create();
    }

    public static void show() {
        if (dialog != null && !dialog.isShowing()) {
            // An exception from show is printed and swallowed, so a failed show never reaches the
            // caller.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
