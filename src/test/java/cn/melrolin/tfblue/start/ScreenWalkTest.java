package cn.melrolin.tfblue.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch only: a touch lands at the centre of the control's place
 * on the window in front, so a control that is 0 px, off the screen or covered is not reached and the walk fails. Each
 * screen reached shows its controls with a size, and inside the window unless they scroll.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theUserReachesEachHomeTabByTouchFromTheStart() throws Exception {
        Activity login = AppHost.launch();
        tap(login, AppHost.shownView(front(login), R.id.tv_agree)); // the terms shown at the first start
        check(login);
        tap(login, login.findViewById(R.id.phoneEt));
        ((EditText) login.findViewById(R.id.phoneEt)).setText("13800000001");
        tap(login, login.findViewById(R.id.pwdEt));
        ((EditText) login.findViewById(R.id.pwdEt)).setText("Tfb@7e5x");
        tap(login, login.findViewById(R.id.rbAuth));
        Activity home = tap(login, login.findViewById(R.id.submitBtn));
        assertEquals("cn.melrolin.tfblue_home.ui.home.HomeMainActivity", home.getClass().getName());
        closeNotices(home);
        check(home);
        List<String> tabs = AppHost.tabs(home);
        for (int i = 0; i < tabs.size(); i++) {
            ViewGroup items = (ViewGroup) ((ViewGroup) home.findViewById(R.id.homeNavigation)).getChildAt(0);
            Activity screen = tap(home, items.getChildAt(i));
            check(screen);
            if (screen != home) { // a tab that opens a screen of its own: the phone's back key returns
                screen.onBackPressed();
                assertSame(home, AppHost.follow(screen));
            } else if (!home.findViewById(R.id.homeNavigation).isShown()) { // a tab that hides the bar has a back word
                tap(home, AppHost.shownView(home.getWindow().getDecorView(), R.id.backBtn));
            }
            closeNotices(home);
        }
    }

    /** The notices of the day come up over home each time it shows its first tab; each closes by its button. */
    private static void closeNotices(Activity home) {
        for (int n = 0; n < 9 && dialog(home) != null; n++) {
            View button = null;
            for (String word : new String[]{"我知道了", "已阅读", "下一条"}) {
                button = button != null ? button : AppHost.find(dialog(home).getWindow().getDecorView(), word);
            }
            tap(home, button);
        }
    }

    /** Touches the centre of the view on the window in front, as a finger does; returns the screen in front after it. */
    private static Activity tap(Activity activity, View view) {
        assertNotNull("no such control on " + activity.getClass().getName(), view);
        View window = front(activity);
        assertSame(name(view) + " lies under a dialog: " + AppHost.dialogTexts(), window, view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(name(view) + " is 0 px or off the window: " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0 && x < window.getWidth() && y < window.getHeight() && x >= 0 && y >= 0);
        View reached = hit(window, x, y);
        assertSame(name(view) + " is covered by " + (reached == null ? "nothing that takes a touch" : name(reached)), view, reached);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        return AppHost.follow(activity);
    }

    /** The view that takes a touch at this point of the window: the topmost shown one that handles touches. */
    private static View hit(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        return view.isClickable() || view.isLongClickable() || scrolls(view) ? view : null;
    }

    /** Every shown control of the screen in front (a view with an id that takes a touch or shows a word) has a size, and lies inside the window unless it scrolls. */
    private static void check(Activity activity) {
        View window = front(activity);
        List<String> faults = new ArrayList<>();
        check(window, window, false, faults);
        assertTrue(activity.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    private static void check(View view, View window, boolean scrolled, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean control = view.getId() != View.NO_ID && (view.isClickable() || view instanceof TextView && ((TextView) view).length() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (control && (view.getWidth() <= 0 || view.getHeight() <= 0 || !scrolled
                && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > window.getWidth() || at[1] + view.getHeight() > window.getHeight()))) {
            faults.add(name(view) + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight());
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            check(((ViewGroup) view).getChildAt(i), window, scrolled || scrolls(view), faults);
        }
    }

    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof ScrollingView
                || view instanceof AbsListView || view instanceof ViewPager;
    }

    /** The window in front: the dialog shown last over this screen, or the screen. */
    private static View front(Activity activity) {
        Dialog dialog = dialog(activity);
        return dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static Dialog dialog(Activity activity) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && context == activity) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static String name(View view) {
        String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
