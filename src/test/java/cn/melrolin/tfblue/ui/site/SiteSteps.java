package cn.melrolin.tfblue.ui.site;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.melrolin.tfblue.host.AppHost;

/** Steps the site jobs' tests share: a user's picks, photos and reading the screen and the server's records. */
public final class SiteSteps {

    private SiteSteps() {
    }

    /**
     * Taps the second home card with this title (two menus may share a title), swiping the card pages as a user does;
     * returns the screen it opens.
     */
    public static Activity tapSecondCard(Activity home, String title) {
        for (ViewPager pager : views(home, ViewPager.class)) {
            int seen = 0;
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                AppHost.settle(50);
                for (TextView text : views(home, TextView.class)) {
                    if (title.contentEquals(text.getText()) && ++seen == 2) {
                        View card = text;
                        while (!card.isClickable()) {
                            card = (View) card.getParent();
                        }
                        card.performClick();
                        return AppHost.follow(home);
                    }
                }
            }
        }
        throw new AssertionError("no second card \"" + title + "\":\n" + AppHost.visibleText(home));
    }

    /** The server's record of the data file's list with this id. */
    public static JsonObject record(String list, int id) throws IOException {
        return AppHost.server().getStore().find(list, "id", id);
    }

    /** The views of this type under the view, in screen order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (root.isShown() && type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    public static <T extends View> List<T> views(Activity activity, Class<T> type) {
        return views(activity.getWindow().getDecorView(), type);
    }

    /**
     * Taps the row of a shown list that holds this text, scrolling the lists down to it the way a user does; returns
     * the screen in front after it.
     */
    public static Activity tapRow(Activity activity, String text) {
        for (RecyclerView list : views(activity, RecyclerView.class)) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppHost.settle(50);
                if (AppHost.visibleText(activity).contains(text + "\n")) {
                    return AppHost.tapText(activity, text);
                }
            }
        }
        throw new AssertionError("no row shows \"" + text + "\":\n" + AppHost.visibleText(activity));
    }

    /**
     * Opens the drop-down list of a spinner (a text field) and picks the entry shown with this text (an IdName entry
     * shows its name and then its other fields).
     */
    public static void choose(Activity activity, TextView spinner, String text) {
        spinner.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = views(popup.getContentView(), ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(text)) {
                list.performItemClick(list.getChildAt(i), i, i);
                AppHost.follow(activity);
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" is not among the choices of the spinner");
    }

    /**
     * Picks the row with this text in the list dialog shown last; a dialog with a confirm button (a list to tick) is
     * then confirmed.
     */
    public static void pick(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = views(dialog.getWindow().getDecorView(), ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
                if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                }
                AppHost.follow(activity);
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" is not among the rows of the dialog");
    }

    /**
     * The screen a tap opened for a result is closed by the user; its result goes back to the screen that asked for
     * it, as Android hands it back.
     */
    public static void giveBack(Activity caller, Activity opened) {
        shadowOf(caller).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        AppHost.follow(caller);
    }

    /**
     * Taps a photo cell, which opens the camera for a result, and hands back a photo the way the camera does: a
     * small JPEG file on the phone.
     */
    public static void takePhoto(Activity activity, View cell) throws IOException {
        cell.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the camera is the test's, not a screen to open
        File photo = new File(activity.getFilesDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        AppHost.settle(200);
    }

    /** The text of the last toast shown. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
