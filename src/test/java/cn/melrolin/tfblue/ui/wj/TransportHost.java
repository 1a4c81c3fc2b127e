package cn.melrolin.tfblue.ui.wj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.Map;

import cn.melrolin.tfblue.host.AppHost;

/** What the transport administration job tests share: the users, reaching a home card, time passing, results. */
public final class TransportHost {

    private static final Map<String, String> PASSWORDS = Map.of(
            "13800000001", "Tfb@7e5x", "13800000002", "Kq#3v9Lm", "13800000003", "Wz!8r4Tn", "13800000007", "Jj#5t7Qw", "13800000021", "Zs#6m2Vq");

    private TransportHost() {
    }

    /** Logs in as the user and taps the home card with this title; returns the screen it opens. */
    public static Activity openCard(String phone, String title) throws Exception {
        Activity home = AppHost.logIn(phone, PASSWORDS.get(phone));
        return pass(AppHost.tapText(home, title), 200);
    }

    /** Time passes on the phone (the main looper's clock moves on), then the screen settles. */
    public static Activity pass(Activity screen, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppHost.settle(500);
        return screen;
    }

    /** Scrolls the screen's list, as a user does, until a row shows the text, and taps it; returns the screen in front after it. */
    public static Activity tapRow(Activity screen, String text) {
        RecyclerView list = list(screen.getWindow().getDecorView());
        for (int i = 0; list != null && i < list.getAdapter().getItemCount() && !AppHost.visibleText(screen).contains(text + "\n"); i++) {
            list.scrollToPosition(i);
            pass(screen, 50);
        }
        return AppHost.tapText(screen, text);
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A screen started for a result ends: Android hands its result to the screen that started it. */
    public static void giveBack(Activity caller, Activity finished) {
        IntentForResult request;
        do {
            request = shadowOf(caller).getNextStartedActivityForResult();
        } while (request.intent.getComponent() == null || !request.intent.getComponent().getClassName().equals(finished.getClass().getName()));
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.settle(500);
    }
}
