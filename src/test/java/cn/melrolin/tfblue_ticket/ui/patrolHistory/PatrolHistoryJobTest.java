/*
 * Records a patrol without violation on a plate through the car details screen, then opens that
 * car's history and one patrol's detail. The history text is compared whole, so the plate must
 * hold exactly this one patrol at that point. The first row of the list must open
 * PatrolDetailActivity showing the plate and the result.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.host.AppHost;
import cn.melrolin.tfblue_ticket.PatrolSteps;

/** The patrol history job (I2): the patrols recorded on a car, listed from its details, and one patrol's detail. */
@RunWith(RobolectricTestRunner.class)
public class PatrolHistoryJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void aRecordedPatrolIsListedInTheCarsHistoryAndOpensItsDetail() throws Exception {
        Activity info = PatrolSteps.typePlate(PatrolSteps.recognition(), "川A8P213");
        AppHost.tapText(info, "巡查处理");
        PatrolSteps.tapDialog(info, "无违规行为");

        Activity history = AppHost.tapText(info, "历史记录");
        // Compared as a whole, so an earlier patrol on this plate would make the text differ.
        assertEquals("巡查历史\n无违规行为\n无违规记录\n川A8P213\n", AppHost.visibleText(history));
        RecyclerView list = PatrolSteps.view(history.getWindow().getDecorView(), RecyclerView.class);
        // The first child of the list is the patrol just recorded, the only row the text above
        // allows.
        list.getChildAt(0).performClick();
        Activity detail = AppHost.follow(history);
        assertEquals(PatrolDetailActivity.class, detail.getClass());
        String shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("车牌号\n川A8P213\n检查结果\n无违规行为"));
    }
}
