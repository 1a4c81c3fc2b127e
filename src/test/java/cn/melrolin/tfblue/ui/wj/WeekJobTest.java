package cn.melrolin.tfblue.ui.wj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.host.AppHost;

/** The week's to-do and done lists (B3) from the home's work card. */
@RunWith(RobolectricTestRunner.class)
public class WeekJobTest {

    @After
    public void close() {
        AppHost.close();
    }

    @Test
    public void theWorkCardCountsTheUsersTasksAndOpensTheirLists() throws Exception {
        Activity home = AppHost.logIn("13800000001", "Tfb@7e5x");
        // Two of the user's tasks are not done, one was done this week.
        TextView pending = (TextView) AppHost.shownView(home.getWindow().getDecorView(), R.id.pendingCount);
        assertEquals("2", pending.getText().toString());
        assertEquals("1", ((TextView) AppHost.shownView(home.getWindow().getDecorView(), R.id.completeCount)).getText().toString());

        AppHost.shownView(home.getWindow().getDecorView(), R.id.pendingRoot).performClick();
        Activity todo = AppHost.follow(home);
        assertEquals(Home3WeekPendingActivity.class, todo.getClass());
        String shown = AppHost.visibleText(todo);
        assertTrue(shown, shown.contains("本周待完成事项2件") && shown.contains("天府新区华阳工地扬尘超标") && shown.contains("东三环路渣土撒漏"));
        todo.finish();

        AppHost.shownView(AppHost.follow(todo).getWindow().getDecorView(), R.id.completeRoot).performClick();
        Activity done = AppHost.follow(home);
        assertEquals(Week2AchieveActivity.class, done.getClass());
        assertTrue(AppHost.visibleText(done), AppHost.visibleText(done).contains("锦江区东大街工地视频巡查"));
    }
}
