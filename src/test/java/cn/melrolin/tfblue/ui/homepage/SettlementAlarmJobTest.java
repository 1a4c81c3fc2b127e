/*
 * Opens the company's settlement alarms from the launcher, checks the total and rows, and filters
 * them by type through a popup. It then opens one filtered alarm in FlowDetailActivity and reads
 * its notice, its action and the message about pending items.
 */
package cn.melrolin.tfblue.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;

/** Settlement alarms (E4): the company's alarms listed and filtered, one alarm's detail. */
@RunWith(RobolectricTestRunner.class)
public class SettlementAlarmJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theCompanysAlarmsAreListedFilteredAndOneShowsItsHandling() throws Exception {
        Activity home = AppHost.logIn("13800000003", "Wz!8r4Tn");
        Activity alarms = AppHost.tapText(home, "结算告警");
        String shown = AppHost.visibleText(alarms);
        // The unfiltered list counts three alarms and shows a suspected dumping row.
        assertTrue(shown, shown.contains("共3次告警") && shown.contains("川A88888") && shown.contains("疑似偷排"));

        alarms.findViewById(R.id.tvType).performClick();
        // Choosing 非名录车 leaves one alarm and drops the plate seen in the unfiltered list.
        FlowSteps.tapInPopup("非名录车");
        shown = AppHost.visibleText(alarms);
        assertTrue(shown, shown.contains("共1次告警") && shown.contains("川A66666") && !shown.contains("川A88888"));

        Activity detail = AppHost.tapText(alarms, "川A66666");
        assertEquals(FlowDetailActivity.class, detail.getClass());
        shown = AppHost.visibleText(detail);
        // The detail shows the alarm notice and a 确认 action, while listing no pending items.
        assertTrue(shown, shown.contains("结算告警通知") && shown.contains("确认") && shown.contains("暂无处理事项"));
    }
}
