package cn.melrolin.tfblue.ui.homepage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;

/** Steps the flow job tests share: opening a home card's route, filling a flow form, picking a photo. */
public final class FlowSteps {

    private FlowSteps() {
    }

    /**
     * The user waits: the screens' delayed steps come due (the host's clock stands still while the looper settles,
     * so time is moved on here).
     */
    public static void waitSeconds(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        AppHost.settle(1000);
    }

    /** The form row (llRoot child) whose title is this. */
    public static View row(Activity form, String title) {
        LinearLayout root = form.findViewById(R.id.llRoot);
        for (int i = 0; i < root.getChildCount(); i++) {
            TextView name = root.getChildAt(i).findViewById(R.id.tvTitle);
            if (name != null && name.getText().toString().replace("*", "").trim().equals(title)) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no form row " + title + ":\n" + AppHost.visibleText(form));
    }

    public static void type(Activity form, String title, String text) {
        ((EditText) row(form, title).findViewById(R.id.etContent)).setText(text);
    }

    /** Taps a photo row's add cell, chooses the album in the sheet and picks the file there. */
    public static void addPhoto(Activity form, String title, File photo) {
        GridView grid = row(form, title).findViewById(R.id.gvPhoto);
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        tapInDialog("相册");
        pick(form, photo);
    }

    /** Taps the item of a grid or list that shows this text. */
    public static void tapItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" is not an item");
    }

    /** Taps the text in the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not in the dialog: " + AppHost.dialogText());
        }
        view.performClick();
    }

    /** Taps the text in the popup shown last (or its nearest clickable parent), then lets the screen settle. */
    public static void tapInPopup(String text) {
        AppHost.settle(200);
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not in the popup");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.settle(300);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The picker the screen started gets the file from the gallery, and its answer goes back to the screen. */
    public static void pick(Activity screen, File photo) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MultiImageSelectorActivity> picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup();
        Intent gallery = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(picker.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
        AppHost.settle(500);
    }

    /** A small picture file, as the camera leaves one. */
    public static File photo(String name) throws IOException {
        File file = File.createTempFile(name, ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    public static JsonObject order(int id) throws IOException {
        return AppHost.server().getStore().find("flows", "id", id);
    }
}
