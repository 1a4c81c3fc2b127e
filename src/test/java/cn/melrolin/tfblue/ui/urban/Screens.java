package cn.melrolin.tfblue.ui.urban;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.melrolin.tfblue.host.AppHost;

/** What the urban jobs' tests do on screens beyond AppHost: windows over the screen (popups, dialogs), lists, results. */
public final class Screens {

    private Screens() {
    }

    /** Opens a screen by the route its home card opens. */
    public static Activity open(Activity from, String route) {
        ARouter.getInstance().build(route).navigation();
        return AppHost.follow(from);
    }

    /** Taps the text shown in the top-most window that shows it (a popup or dialog over the screen, or the screen). */
    public static void tapInWindows(String text) {
        AppHost.settle(100); // a window just opened lays out its list
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(
                ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance"), "mViews"));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), text);
            if (view != null) {
                // An item of a list (a spinner's drop-down) is tapped through its list.
                for (View item = view; item.getParent() instanceof View; item = (View) item.getParent()) {
                    if (item.getParent() instanceof android.widget.AdapterView) {
                        android.widget.AdapterView<?> items = (android.widget.AdapterView<?>) item.getParent();
                        int position = items.getPositionForView(item);
                        items.performItemClick(item, position, items.getItemIdAtPosition(position));
                        AppHost.settle(300);
                        return;
                    }
                }
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                AppHost.settle(300);
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" is shown in no window");
    }

    /** The text shown in every window (the screen and what is open over it), one line a text. */
    public static String windowsText() {
        StringBuilder out = new StringBuilder();
        for (View root : ReflectionHelpers.<List<View>>getField(
                ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance"), "mViews")) {
            texts(root, out);
        }
        return out.toString();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the item of the screen's grid or list (an AdapterView) that shows this text. */
    public static void tapItem(Activity activity, String text) {
        android.widget.AdapterView<?> items = adapterView(activity.getWindow().getDecorView());
        for (int i = 0; i < items.getChildCount(); i++) {
            if (find(items.getChildAt(i), text) != null) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" is no item of " + activity.getClass().getName());
    }

    private static android.widget.AdapterView<?> adapterView(View view) {
        if (view instanceof android.widget.AdapterView) {
            return (android.widget.AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.AdapterView<?> found = adapterView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Takes a photo the way the picker that the screen opened asks the camera for one: the camera's picture is a small
     * JPEG written where the picker told it to; the picker's paths go back to the screen.
     */
    public static void takePhoto(Activity screen) throws java.io.IOException {
        Activity picker = AppHost.follow(screen);
        java.io.File file = ReflectionHelpers.getField(picker, "cameraFile");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        returnResult(screen, picker);
    }

    /** The first list on the screen. */
    public static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of each row of the screen's first list, as the user sees it scrolling through (one line a text). */
    public static List<String> rows(Activity activity) {
        RecyclerView list = list(activity);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            texts(holder.itemView, row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of a view of the screen. */
    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** Hands the result of a screen that finished back to the screen that asked for it, as Android does. */
    public static Activity returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        return AppHost.follow(caller);
    }
}
