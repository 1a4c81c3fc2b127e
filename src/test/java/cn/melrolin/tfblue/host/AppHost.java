package cn.melrolin.tfblue.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.auth.AuthUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import tfblue.server.Store;
import tfblue.server.TfblueServer;

/**
 * Runs the app the way a device would under Robolectric: the server's replacement on this machine, the launcher
 * activity from the manifest, then each screen the app starts, with the main looper turning while the app's
 * background requests come back.
 */
public final class AppHost {

    private static TfblueServer server;
    /** The application of the test that found the store's records as the data file gives them. */
    private static android.app.Application recordsApp;
    private static final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    private static final java.util.Set<ActivityController<? extends Activity>> paused = new java.util.HashSet<>();

    private AppHost() {
    }

    /**
     * Starts the server's replacement once and points the app's base host at it. Each test (each has an application of
     * its own) finds the data file's records as the server reads them, their days counted from the test's day: what an
     * earlier test stored or changed is gone.
     */
    public static TfblueServer server() throws IOException {
        if (server == null) {
            server = new TfblueServer(0).start();
        }
        // A test class of another config (ScreenWalkTest's native graphics) runs in a sandbox of its own, with its own
        // host and server: the app is pointed at this sandbox's server each time.
        System.setProperty("tfblue.baseHost", server.getBaseUrl());
        System.setProperty("tfblue.webSocket", server.getWebSocketUrl());
        if (recordsApp != RuntimeEnvironment.getApplication()) {
            recordsApp = RuntimeEnvironment.getApplication();
            try (java.io.Reader reader = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get(
                    System.getProperty("tfblue.server.data", TfblueServer.DATA_FILE)), java.nio.charset.StandardCharsets.UTF_8)) {
                JsonObject data = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
                java.lang.reflect.Constructor<Store> read = Store.class.getDeclaredConstructor(JsonObject.class);
                read.setAccessible(true);
                read.newInstance(data);
                Field root = Store.class.getDeclaredField("root");
                root.setAccessible(true);
                JsonObject records = (JsonObject) root.get(server.getStore());
                synchronized (server.getStore()) {
                    new ArrayList<>(records.keySet()).forEach(records::remove);
                    data.entrySet().forEach(entry -> records.add(entry.getKey(), entry.getValue()));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Starts the app afresh (screens left open by an earlier start are closed first), opens the manifest's launcher
     * activity and follows the screens it starts; returns the screen left in front.
     */
    public static Activity launch() throws IOException {
        forgetEarlierApps();
        server();
        close();
        Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
        // A fresh start is a fresh process: the auth codes an earlier start cached in memory are gone.
        AuthUtils.Companion.clearAuths();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // The device has a ringtone (an incoming call plays it).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return follow(start(intent));
    }

    /**
     * Libraries keep what the first test's app gave them in statics, as a process would: ARouter its application (routes
     * opened without a screen, such as home cards, would start there), FileProvider the folders it shares (each
     * test's app has its own) and the app its last tap's time, its open question dialog and its thread pool. This
     * test's app takes their place.
     */
    private static void forgetEarlierApps() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // A question dialog an earlier app left open (an update's) is gone with it: DialogUtils shows one only while
            // it holds none, so a later question (a session ended elsewhere) would never show.
            Field question = DialogUtils.class.getDeclaredField("builderShowNewApp");
            question.setAccessible(true);
            question.set(null, null);
            // The app's fixed thread pool (as many threads as the machine has cores) is the process's: this app gets a
            // fresh one, so work an earlier app left running there (an SMS code's 60 s countdown) holds no thread it needs.
            ThreadManager.getInstance().createShortPool().shutdown();
            // The guards against double taps hold the time of the last tap; each test's clock starts afresh, as a new
            // process holds no earlier tap.
            for (String type : new String[]{"com.sellatra.commonlib.util.KayoUtils", "com.sellatra.commonlib.base.router.ARouterIntent"}) {
                Field last = Class.forName(type).getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, Long.MIN_VALUE / 2);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns the main looper for a while, so that replies of background requests reach the screens. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // The main looper's clock goes on with the time that passes, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets this much of the screens' time pass (settle() leaves their clock standing): what the app posted for later
     * (a dialog after a delay, a countdown's steps) comes due; then settles.
     */
    public static void letTimePass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(100);
    }

    /**
     * Turns the main looper until the app is quiet for 300 ms and 10 turns on end (on a busy machine a thread that was
     * woken may wait that long for a processor), at most for the given time: nothing due on the main looper, no request
     * at the server, and no other thread at work, in Java code or in native code such as writing a file (one that only
     * waits in native code, for a socket, a selector or a pipe, is idle).
     */
    private static void settleQuiet(long millis) {
        long end = System.currentTimeMillis() + millis;
        long quietSince = System.currentTimeMillis();
        int quietTurns = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (server.isBusy() || !shadowOf(Looper.getMainLooper()).isIdle() || threadsBusy()) {
                quietSince = System.currentTimeMillis();
                quietTurns = 0;
            } else if (++quietTurns >= 10 && System.currentTimeMillis() - quietSince >= 300) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The longest the host waits for the app and the server to go quiet: a busy machine may take this long for a step. */
    private static final long QUIET_AT_MOST = 30000;

    /** The time a user takes at the least between two taps (the app ignores a tap within 1 s of the last one). */
    private static final long USER_PAUSE = 1100;

    /** The native calls in which a thread waits (for a socket, a selector, a pipe, the collector) rather than works. */
    private static final java.util.Set<String> WAITS = java.util.Set.of("sun.nio.ch.Net.poll", "sun.nio.ch.Net.accept",
            "sun.nio.ch.EPoll.wait", "java.io.FileInputStream.readBytes", "java.lang.ref.Reference.waitForReferencePendingList",
            "sun.nio.ch.SocketDispatcher.read0", "sun.nio.fs.LinuxWatchService.poll");

    private static boolean threadsBusy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            if (thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE
                    && stack.length > 0 && !WAITS.contains(stack[0].getClassName() + "." + stack[0].getMethodName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Settles, then runs every service and opens every activity that was started since, in turn; returns the last
     * activity opened (or current, or the screen in front once current finished).
     */
    public static Activity follow(Activity current) {
        long start = System.currentTimeMillis();
        settleQuiet(QUIET_AT_MOST);
        while (true) {
            boolean resumed = destroyFinished();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Intent activity = service == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : null;
            if (service != null) {
                // A service starts beside the screens, not before them: the next screen opens at once.
                runService(service);
                continue;
            } else if (activity != null) {
                if (activity.getComponent() != null) { // an outside screen (system settings) is not part of this program
                    current = start(activity);
                }
            } else if (!resumed) {
                // A user's next tap comes a while after this one: the app drops taps within a second of the last.
                settle(Math.max(0, USER_PAUSE - (System.currentTimeMillis() - start)));
                return current.isFinishing() && !open.isEmpty() ? open.get(open.size() - 1).get() : current;
            }
            settleQuiet(QUIET_AT_MOST);
        }
    }

    /**
     * Activities that finished are destroyed, as Android does once they leave the screen; the screen they covered
     * comes back to the front (resumed).
     */
    private static boolean destroyFinished() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(open)) {
            if (controller.get().isFinishing()) {
                (paused.remove(controller) ? controller : controller.pause()).stop().destroy();
                open.remove(controller);
            }
        }
        if (!open.isEmpty() && paused.remove(open.get(open.size() - 1))) {
            open.get(open.size() - 1).resume();
            return true;
        }
        return false;
    }

    /**
     * The user leaves the app and it ends: every open screen is closed, so the next launch() starts it again. Tests
     * call it when they end, as the app's own statics (observers of its screens) outlive a test.
     */
    public static void close() {
        // Screens of an earlier test's application are gone with it.
        open.removeIf(controller -> controller.get().getApplication() != RuntimeEnvironment.getApplication());
        paused.retainAll(open);
        for (ActivityController<? extends Activity> controller : open) {
            controller.get().finish();
        }
        destroyFinished();
        settle(100);
    }

    private static void runService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!open.isEmpty() && paused.add(open.get(open.size() - 1))) { // the screen now covered leaves the front
                open.get(open.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            open.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app, types the pair into the login screen, agrees to the terms, taps login; returns the screen reached. */
    public static Activity logIn(String phone, String password) throws IOException {
        return logIn(launch(), phone, password);
    }

    /** Types the pair into this login screen, agrees to the terms and taps the login button. */
    public static Activity logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) login.findViewById(R.id.pwdEt)).setText(password);
        ((CompoundButton) login.findViewById(R.id.rbAuth)).setChecked(true);
        login.findViewById(R.id.submitBtn).performClick();
        return follow(login);
    }

    /** The titles of the home screen's bottom tabs, in order. */
    public static List<String> tabs(Activity home) {
        android.view.Menu menu = ((BottomNavigationView) home.findViewById(R.id.homeNavigation)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        return titles;
    }

    /** Taps the home screen's bottom tab with this title as a user does; returns the screen in front after it. */
    public static Activity tapTab(Activity home, String title) {
        BottomNavigationView navigation = home.findViewById(R.id.homeNavigation);
        ((ViewGroup) navigation.getChildAt(0)).getChildAt(tabs(home).indexOf(title)).performClick();
        return follow(home);
    }

    /**
     * Taps the shown text (a card's title, a button's word) as a user does: the first shown view whose text is this,
     * or its nearest clickable parent; returns the screen in front after it. Fails when no such text is shown.
     */
    public static Activity tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        for (ViewPager pager : pagers(activity.getWindow().getDecorView(), new ArrayList<>())) {
            // A grid of menu cards shows one page at a time: the user swipes on until the card shows.
            for (int page = 0; view == null && pager.getAdapter() != null && page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                settle(50);
                view = find(activity.getWindow().getDecorView(), text);
            }
        }
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not shown on " + activity.getClass().getName() + ":\n" + visibleText(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return follow(activity);
    }

    private static List<ViewPager> pagers(View view, List<ViewPager> out) {
        if (view instanceof ViewPager && view.isShown()) {
            out.add((ViewPager) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pagers(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The first shown text view whose text is this, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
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

    /** Taps the button with this word in a dialog still shown, as a user does; returns the screen in front after it. */
    public static Activity tapDialogButton(Activity activity, String word) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View button = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), word) : null;
            if (button != null) {
                button.performClick();
                return follow(activity);
            }
        }
        throw new AssertionError(word + " is in no dialog: " + dialogTexts());
    }

    /** The first view of this type under the view. */
    public static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with this id (a layout may hold the id more than once, hidden). */
    public static View shownView(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the dialog shown last (a message the app pops up over the screen). */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** The text of every dialog still shown, the last shown first (one may lie over another). */
    public static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // A dialog goes with the screen it was shown on.
            boolean gone = context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
            if (dialogs.get(i).isShowing() && !gone) {
                collect(dialogs.get(i).getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    /** The text a person sees on the screen, one line a shown text view. */
    public static String visibleText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
