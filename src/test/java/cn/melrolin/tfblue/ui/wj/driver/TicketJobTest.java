/*
 * Runs the driver's electronic ticket jobs and the jobs of the people who review them, with users
 * and records coming from `WjJobs` and the test server's store. `ticketOfToday` builds the
 * driver's native ticket page inside the home and opens the first ticket. The tests appeal and
 * sign that ticket, approve or refuse an appeal, and verify a flagged ticket. `carCodeOfTheDriver`
 * and `scanAtTheUnloadingSite` pass the driver's car QR code to the unloading site's receipt
 * screen. Robolectric does not deliver results between screens on its own, so every
 * started-for-result step hands its result back by hand. Each test checks the resulting records in
 * the store, along with the toasts and dialogs shown.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.TextureMapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.idlefish.flutterboost.FlutterBoost;
import com.sellatra.commonlib.util.IntentUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;

/**
 * H1-H3: the driver's electronic tickets (list, detail with track and routes, appeal, signature),
 * the review of appeals and the verification of flagged tickets, run from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketJobTest {

    @After
    public void close() throws Exception {
        // Cleans up through `WjJobs`, which all of this class's logins go through.
        WjJobs.close();
    }

    /** The driver's home, his ticket list (the native ticket page, as the home hosts a tab's page) and his ticket of today. */
    private static Activity ticketOfToday() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.DRIVER);
        // The home's ticket entry opens the Flutter ticket page, so the native page is placed in
        // the home by hand.
        Activity flutter = WjJobs.tap(home, "电子联单");
        assertEquals("ticketPage", FlutterBoost.instance().getLastOpened().pageName());
        assertEquals("", FlutterBoost.instance().getLastOpened().arguments().get("data"));
        flutter.finish();
        // Builds the native ticket page by its ARouter path and puts it into the home's container.
        Fragment page = (Fragment) ARouter.getInstance().build("/tfblue_home_mvc/HomeTicketPage").navigation();
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction()
                .replace(cn.melrolin.tfblue_home.R.id.homeContainer, page).commitNow();
        AppHost.follow(home);
        String shown = AppHost.visibleText(home);
        // The summary counts two tickets for this driver.
        assertTrue(shown, shown.contains("共2单 / 26方"));
        RecyclerView list = WjJobs.list(page.getView());
        assertTrue(AppHost.visibleText(home), AppHost.visibleText(home).contains("LD2026120001"));
        // The first row opens the ticket of today.
        return WjJobs.tap(home, list.getChildAt(0));
    }

    @Test
    public void theDriverSeesHisTicketWithItsRoutesAndAppealsItWithAReasonAndAPhoto() throws Exception {
        Activity detail = ticketOfToday();
        String shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("LD2026120001") && shown.contains("超速") && shown.contains("青白江消纳场"));
        assertTrue(shown, shown.contains("实际线路") && shown.contains("规划线路"));
        // The actual track and the planned route, each a line on the map.
        assertEquals(2, WjJobs.lines(((TextureMapView) detail.findViewById(R.id.mapView)).getMap()).size());

        // The appeal button shows a dialog, taken as the latest one Robolectric recorded.
        WjJobs.tap(detail, detail.findViewById(R.id.btnAppeal));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.msg)).setText("当时路段限速标志被遮挡");
        RecyclerView photos = dialog.findViewById(R.id.recycler);
        // The first photo slot starts a picker for a result.
        photos.getChildAt(0).findViewById(R.id.img).performClick();
        // `getNextStartedActivityForResult` takes the picker's request off the queue; its intent
        // is needed to deliver the result.
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("appeal.jpg"));
        // Hands back the path list under "select_result" with RESULT_OK, as a picker would.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Gives the dialog time to take in the picked photo before ok is tapped.
        AppHost.settle(1500);
        WjJobs.tap(detail, dialog.findViewById(R.id.ok));

        // The appeal the screen created for ticket 1 in the store.
        JsonObject appeal = appealOf(1);
        assertEquals(1, appeal.get("status").getAsInt());
        assertEquals("当时路段限速标志被遮挡", appeal.get("reason").getAsString());
        // The server stores the uploaded photo under "/uploads/".
        assertTrue(appeal.get("photo").getAsString(), appeal.get("photo").getAsString().startsWith("/uploads/"));
        shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("申诉中") && shown.contains("当时路段限速标志被遮挡"));
    }

    @Test
    public void anAppealWithoutAReasonIsRefusedByTheScreen() throws Exception {
        Activity detail = ticketOfToday();
        WjJobs.tap(detail, detail.findViewById(R.id.btnAppeal));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Ok with an empty reason.
        WjJobs.tap(detail, dialog.findViewById(R.id.ok));

        assertEquals("请输入申诉原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // No appeal record exists for ticket 1.
        assertEquals(null, appealOf(1));
    }

    @Test
    public void theDriverSignsHisTicket() throws Exception {
        Activity detail = ticketOfToday();
        detail.findViewById(R.id.signBtnRoot).performClick();
        // `peek` leaves the request in the queue while keeping its intent, which the pad's result
        // is handed back with later.
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity pad = AppHost.follow(detail);
        assertEquals(AutographActivity.class, pad.getClass());
        View board = pad.findViewById(R.id.autographView);
        // One stroke, made of down, move and up at increasing times, so the pad holds a drawing.
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 140, 40, 0));
        WjJobs.tap(pad, pad.findViewById(R.id.btnOk));
        assertTrue(pad.isFinishing());
        // Delivers the pad's result code and intent to the detail screen.
        shadowOf(detail).receiveResult(request, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        AppHost.follow(detail);

        JsonObject ticket = WjJobs.record("tickets", 1);
        assertEquals(1, ticket.get("user_sign").getAsInt());
        assertTrue(ticket.get("sign_image").getAsString(), ticket.get("sign_image").getAsString().startsWith("/uploads/"));
        assertTrue(AppHost.visibleText(detail), AppHost.visibleText(detail).contains("查看签名"));
    }

    @Test
    public void signingWithoutWritingIsRefused() throws Exception {
        // Tapping the label reaches the same pad as the button.
        Activity pad = WjJobs.tap(ticketOfToday(), "立即签名");
        assertEquals(AutographActivity.class, pad.getClass());
        WjJobs.tap(pad, pad.findViewById(R.id.btnOk));

        assertEquals("您没有签名~", ShadowToast.getTextOfLatestToast());
        assertFalse(pad.isFinishing());
        // The ticket stays unsigned.
        assertEquals(0, WjJobs.record("tickets", 1).get("user_sign").getAsInt());
    }

    /**
     * Set by `appealUnderWay` and used afterwards by the same test to switch the list's tab once
     * the detail has closed.
     */
    private static Activity appeals;

    /** The state-investment reviewer's appeals under way (申诉审核), and the appeal's ticket. */
    private static Activity appealUnderWay() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.STATE);
        appeals = WjJobs.tap(home, "申诉审核");
        assertEquals(WjDriverAppealActivity.class, appeals.getClass());
        String shown = AppHost.visibleText(appeals);
        // The list shows the appeal under way for ticket LD2026120002.
        assertTrue(shown, shown.contains("审核申诉") && shown.contains("LD2026120002"));
        Activity detail = WjJobs.tap(appeals, WjJobs.list(appeals.getWindow().getDecorView()).getChildAt(0));
        shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("申诉中") && shown.contains("GPS信号漂移，车辆未偏离线路"));
        // The deal button shows the decision dialog; the screen that the tap returns is where the
        // result will show.
        return WjJobs.tap(detail, detail.findViewById(R.id.btnDeal));
    }

    @Test
    public void theReviewerApprovesAnAppealAndTheTicketMovesToTheApprovedTab() throws Exception {
        Activity detail = appealUnderWay();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.msg)).setText("轨迹核实无误，同意申诉");
        // Ok with an opinion approves: the appeal's status becomes 2, and the opinion and the
        // reviewer's name are stored.
        WjJobs.tap(detail, dialog.findViewById(R.id.ok));

        JsonObject appeal = WjJobs.record("ticket_appeals", 1);
        assertEquals(2, appeal.get("status").getAsInt());
        assertEquals("轨迹核实无误，同意申诉", appeal.get("audit_advice").getAsString());
        assertEquals("孙主任", appeal.get("audit_name").getAsString());
        String shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("申诉成功") && shown.contains("轨迹核实无误，同意申诉"));
        detail.finish();
        AppHost.follow(detail);
        // The third tab lists approved appeals, where the ticket must now appear.
        WjJobs.tap(appeals, appeals.findViewById(R.id.appealBtn3));
        assertTrue(AppHost.visibleText(appeals), AppHost.visibleText(appeals).contains("LD2026120002"));
    }

    @Test
    public void aDecisionWithoutAnOpinionIsRefusedByTheScreen() throws Exception {
        Activity detail = appealUnderWay();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The other button also needs an opinion: the toast shows and the status stays 1.
        WjJobs.tap(detail, dialog.findViewById(R.id.cancel));

        assertEquals("请输入审核意见", ShadowToast.getTextOfLatestToast());
        assertEquals(1, WjJobs.record("ticket_appeals", 1).get("status").getAsInt());
    }

    @Test
    public void thePoliceVerifyAFlaggedTicket() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.POLICE);
        Activity audits = WjJobs.tap(home, "联单核实");
        String shown = AppHost.visibleText(audits);
        assertTrue(shown, shown.contains("LD2026120004") && shown.contains("重复结算") && shown.contains("共1单"));
        // Its transport time is in minutes (06:20 to 07:35).
        assertTrue(shown, shown.contains("1小时15分钟"));
        // The first row opens the flagged ticket's audit detail.
        Activity detail = WjJobs.tap(audits, WjJobs.list(audits.getWindow().getDecorView()).getChildAt(0));
        assertEquals(WjDriverFormAuditDetailActivity.class, detail.getClass());
        assertTrue(AppHost.visibleText(detail), AppHost.visibleText(detail).contains("同车同时段另有联单LD2026120005"));
        // Ok marks the ticket's verification as passed and closes the screen.
        WjJobs.tap(detail, detail.findViewById(R.id.okBtn));

        assertEquals(1, WjJobs.record("tickets", 4).getAsJsonObject("verify").get("status").getAsInt());
        assertEquals("核实通过", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    /** The driver signs in with his car (the home asks which) and shows its code (the home's scan button, DriverCarOrc). */
    private static String carCodeOfTheDriver() throws Exception {
        Activity home = WjJobs.logIn(WjJobs.DRIVER);
        // Keeps the last dialog that is showing and holds the car list.
        Dialog cars = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            cars = shown.isShowing() && shown.findViewById(R.id.rvCar) != null ? shown : cars;
        }
        RecyclerView list = cars.findViewById(R.id.rvCar);
        // Choosing the first car and confirming stores its plate on the driver's user record.
        WjJobs.tap(home, list.getChildAt(0));
        WjJobs.tap(home, cars.findViewById(R.id.tvConfirm));
        assertEquals("川A3K721", WjJobs.record("users", 2).get("car_num").getAsString());
        WjJobs.homePage(home);
        // The home's scan button opens the screen showing the car's QR code.
        Activity code = WjJobs.tap(home, home.findViewById(cn.melrolin.tfblue_home.R.id.orcBtn));
        assertEquals(WjDriverOrcCreateActivity.class, code.getClass());
        assertTrue(AppHost.visibleText(code), AppHost.visibleText(code).contains("川A3K721"));
        // The QR bitmap's pixels go through ZXing, and the decoded text is what a scanner would
        // read.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.orcCreateQr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The driver hands the phone over: he logs out (我的 -> 退出登录).
        code.finish();
        // Back on the home, the 我的 tab holds the logout button; the positive dialog button
        // confirms it.
        AppHost.tapTab(AppHost.follow(code), "我的");
        home.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.follow(home);
        return text;
    }

    /**
     * The unloading site's receiver opens the receipt as the state-investment home's 收单 button (toolFormOrc) does (that
     * home is the old one; the new home has no native way in) and scans the text; the scanner hands it back.
     */
    private static Activity scanAtTheUnloadingSite(String scanned) throws Exception {
        Activity home = WjJobs.logIn(WjJobs.STATE);
        // Starts the receipt screen, which first opens the scanner.
        IntentUtils.startActivity(home, WjDriverFormOrcActivity.class, null);
        Activity scanner = AppHost.follow(home);
        assertEquals(BarCodeActivity.class, scanner.getClass());
        // The scanner ends with the scanned text under "data", as a real scan would.
        scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("data", scanned));
        scanner.finish();
        Activity receipt = AppHost.follow(scanner);
        assertEquals(WjDriverFormOrcActivity.class, receipt.getClass());
        // Robolectric delivers no result on finish, so the receipt screen receives the scanner's
        // result by hand.
        shadowOf(receipt).receiveResult(scanner.getIntent(), Activity.RESULT_OK, new Intent().putExtra("data", scanned));
        // Returns whatever the receipt screen opens after taking in the scan.
        return AppHost.follow(receipt);
    }

    @Test
    public void theUnloadingSiteScansTheDriversCarCodeAndReceivesHisTicket() throws Exception {
        String scanned = carCodeOfTheDriver();
        assertEquals("川A3K721", scanned);

        Activity receipt = scanAtTheUnloadingSite(scanned);
        String shown = AppHost.visibleText(receipt);
        // The dialog's text is added to the failure message to show why the receipt did not load.
        assertTrue(shown + AppHost.dialogText(), shown.contains("川A3K721") && shown.contains("成华区龙潭工地") && shown.contains("刘师傅") && shown.contains("14"));
        WjJobs.tap(receipt, receipt.findViewById(R.id.okBtn));

        // Ticket 3 is now ended at the unloading site, with the receiver's name stored.
        JsonObject ticket = WjJobs.record("tickets", 3);
        assertEquals(1, ticket.get("is_end").getAsInt());
        assertEquals("青白江消纳场", ticket.get("end_name").getAsString());
        assertEquals("孙主任", ticket.get("acquirer_name").getAsString());
        assertTrue(receipt.isFinishing());
    }

    @Test
    public void aScannedCodeThatIsNoPlateIsRefused() throws Exception {
        Activity receipt = scanAtTheUnloadingSite("https://example.invalid/not-a-plate");

        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("扫描的二维码不是有效二维码"));
        // A refused scan leaves ticket 3 open.
        assertEquals(0, WjJobs.record("tickets", 3).get("is_end").getAsInt());
    }

    /** A photo the camera hands back: a small picture in the app's files. */
    static String photo(String name) throws Exception {
        // Writes a 64×48 grey JPEG at quality 90 into the app's files directory and returns its
        // path.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private static JsonObject appealOf(int ticket) throws Exception {
        // Null when ticket has no appeal.
        JsonObject found = null;
        for (JsonElement e : AppHost.server().getStore().list("ticket_appeals")) {
            // If a ticket had several appeals, the last one in the store would win.
            if (e.getAsJsonObject().get("ticket_id").getAsInt() == ticket) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }
}
