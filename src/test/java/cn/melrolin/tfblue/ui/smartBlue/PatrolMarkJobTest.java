/*
 * Covers scoring a patrol's recording on the mark screen under Robolectric. openMark reaches the
 * first unscored patrol from the patrolled list. patrol re-reads that patrol's "video_checks"
 * record by the id in the screen's intent data. markFailed selects one item and fails it with a
 * reason through the reason dialog. The tests check that the floating player plays the stored
 * recording. They check that pass and fail marks plus an upload store the result and open a
 * rectification flow. They also check that a road patrol offers only the road's items, and that a
 * failure with no reason is refused with nothing stored.
 */
package cn.melrolin.tfblue.ui.smartBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sellatra.commonlib.bean.smartBlue.RecordTimeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity;
import cn.melrolin.tfblue.ui.homepage.FlowSteps;
import cn.melrolin.tfblue.ui.urban.Screens;
import cn.melrolin.tfblue.ui.urban.blue.BlueSisterJobTest;
import cn.melrolin.tfblue.ui.urban.video.model.FloatingPlayer;

/** Reviewing a patrol's recording (F2): played, each check item marked, the result stored; a failed item starts a rectification. */
@RunWith(RobolectricTestRunner.class)
public class PatrolMarkJobTest {

    /**
     * Runs after every test, so each test logs in on a fresh host.
     */
    @After
    public void close() {
        AppHost.close();
    }

    /** The mark screen of the first patrol waiting to be scored, from the patrolled list's 未打分 tab. */
    public static VideoPatrolMarkActivity openMark() throws Exception {
        // Starts from BlueSisterJobTest's route to the inspection list, then opens its patrolled
        // tab.
        Activity checked = AppHost.tapText(BlueSisterJobTest.openChecking(), "已巡检");
        AppHost.tapText(checked, "未打分");
        // Gives the unscored tab a second of test time to load its rows before the first 标记 is
        // tapped.
        FlowSteps.waitSeconds(1);
        Activity mark = AppHost.tapText(checked, "标记");
        // Checks the screen type first, so a wrong screen fails here with a clear message instead
        // of at the cast.
        assertEquals(VideoPatrolMarkActivity.class, mark.getClass());
        return (VideoPatrolMarkActivity) mark;
    }

    private static JsonObject patrol(VideoPatrolMarkActivity mark) throws Exception {
        // Looks the record up anew on each call, so the values read are the store's current ones.
        return AppHost.server().getStore().find("video_checks", "id", mark.intentData.getId());
    }

    private static void markFailed(Activity mark, int item, String reason) {
        ((GridView) mark.findViewById(R.id.gvPatrol)).performItemClick(null, item, item);
        mark.findViewById(R.id.tvDescNot).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etReason)).setText(reason);
        // The confirm button's id comes from the library module's R, not the app's.
        dialog.findViewById(com.sellatra.ocr.R.id.tvConfirm).performClick();
        AppHost.settle(300);
    }

    @Test
    public void aRecordingIsPlayedMarkedItemByItemAndItsFailureStartsARectification() throws Exception {
        VideoPatrolMarkActivity mark = openMark();
        assertTrue(FloatingPlayer.getInstance().kSYTextureView.isPlaying());
        // The player keeps its source in a private field, read by reflection; it must end with the
        // first stored video file.
        String recording = ReflectionHelpers.getField(FloatingPlayer.getInstance().kSYTextureView, "dataSource");
        assertTrue(recording, recording.endsWith(patrol(mark).getAsJsonArray("video_file").get(0).getAsString()));

        GridView items = mark.findViewById(R.id.gvPatrol);
        assertEquals(3, items.getAdapter().getCount());
        // Items 0 and 1 pass, and item 2 fails below, so the patrol as a whole fails.
        for (int i = 0; i < 2; i++) {
            items.performItemClick(null, i, i);
            mark.findViewById(R.id.tvDescOk).performClick();
        }
        markFailed(mark, 2, "出场车辆未冲洗");
        assertTrue(AppHost.visibleText(mark), AppHost.visibleText(mark).contains("不合格"));
        // The result button asks for confirmation; 立即上传 uploads and leads to the flow detail
        // screen.
        mark.findViewById(R.id.tvLastResultBtn).performClick();
        FlowSteps.tapInDialog("立即上传");
        Activity detail = AppHost.follow(mark);

        JsonObject check = patrol(mark);
        // With one failed item the stored result is 0, and the reason is kept in check_config.
        assertEquals(0, check.get("is_ok").getAsInt());
        assertTrue(check.get("check_config").toString(), check.get("check_config").toString().contains("出场车辆未冲洗"));
        // The rectification flow is linked to the patrol by its id as a string.
        JsonObject order = AppHost.server().getStore().find("flows", "patrol_id", check.get("id").getAsString());
        assertEquals(101, order.get("business_id").getAsInt());
        assertEquals(FlowDetailActivity.class, detail.getClass());
        assertTrue(AppHost.visibleText(detail).contains("你有事项需要处理"));
    }

    @Test
    public void aRoadPatrolIsMarkedByTheRoadsOwnItems() throws Exception {
        // Creates a fresh road patrol, fully checked, so one waits to be scored.
        VideoPatrolJobTest.checkAllAndHangUp(VideoPatrolJobTest.startPatrol("巡检道路", "东三环路"));
        // The user opens the app again (still logged in) and goes to the home patrol card's 更多.
        Activity home = AppHost.launch();
        home.findViewById(R.id.blueCheckingMore).performClick();
        Activity checked = AppHost.tapText(AppHost.follow(home), "已巡检");
        AppHost.tapText(checked, "未打分");
        FlowSteps.waitSeconds(1);
        // The user scrolls down the list to the road's row and taps its 标记.
        RecyclerView rows = Screens.list(checked);
        // Each position is scrolled to first, because findViewByPosition only finds rows that have
        // been laid out.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            AppHost.settle(100);
            View row = rows.getLayoutManager().findViewByPosition(i);
            if (Screens.find(row, "三环路东段") != null) { // the road's address
                row.findViewById(R.id.tvMark).performClick();
                break;
            }
        }
        VideoPatrolMarkActivity mark = (VideoPatrolMarkActivity) AppHost.follow(checked);
        assertEquals("东三环路", patrol(mark).get("name").getAsString());
        // The name view shows the patrol option, while the record keeps the road's name.
        assertEquals("巡检道路", Screens.text(mark, R.id.tvName));
        GridView items = mark.findViewById(R.id.gvPatrol);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // The grid's items are RecordTime beans; their names are compared in order.
            names.add(((RecordTimeBean.RecordTime) items.getAdapter().getItem(i)).getName());
        }
        assertEquals(Arrays.asList("路面保洁", "洒水降尘"), names);
    }

    @Test
    public void aFailedItemWithoutAReasonIsRefusedAndNothingIsStored() throws Exception {
        VideoPatrolMarkActivity mark = openMark();
        // An empty reason is confirmed, which must be refused.
        markFailed(mark, 0, "");

        assertEquals("请输入不合格原因", ShadowToast.getTextOfLatestToast());
        // The record keeps its unscored -1 and gains no check_config, so nothing was stored.
        assertEquals(-1, patrol(mark).get("is_ok").getAsInt());
        assertTrue(!patrol(mark).has("check_config"));
    }
}
