/*
 * Checks TimeUtils on fixed dates for parsing, formatting and week/month arithmetic. The
 * today/week/month/season presets follow the current clock, so they can only be checked by their
 * order and by one-second adjacency.
 */
package com.sellatra.commonlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The time texts that the pickers, presets and queries pass around: parsing the forms the server
 * sends, the week/month/season ranges and the shown formats.
 */
public class TimeUtilsTest {

    @Test
    public void parsesServerFormsAndKeepsWhatIsNoTime() {
        assertEquals("2024-05-01 08:30", TimeUtils.getTime("2024-05-01T08:30:15.000+08:00", "yyyy-MM-dd HH:mm"));
        assertEquals("05月01日", TimeUtils.getFTBTimeYR("2024-05-01"));
        assertEquals("2024.05.01", TimeUtils.getFTBTimeShortShort("2024.05.01 08:30"));
        // A text that does not parse comes back unchanged, not null or empty.
        assertEquals("未知", TimeUtils.getTime("未知", "yyyy"));
        // Month 13 and hour 99 give null rather than rolling over into a later date.
        assertNull(TimeUtils.StringToTimestamp("2024-13-45 99:00:00"));
        long seconds = TimeUtils.str2Long("2024-05-01 08:30:15");
        // The number from str2Long has to read back to the same text through long2DateTime.
        assertEquals("2024-05-01 08:30:15", TimeUtils.long2DateTime(seconds));
    }

    @Test
    public void weekPickerRangesOfAMonth() {
        // May 2024 starts on a Wednesday; its weeks start on the 1st and on each Monday.
        assertEquals(Arrays.asList("2024-05-01 00:00:00", "2024-05-06 00:00:00", "2024-05-13 00:00:00",
                "2024-05-20 00:00:00", "2024-05-27 00:00:00"), TimeUtils.getWeekTimeList("2024-05-15 10:00:00"));
        // The 15th falls in the third of the five ranges above, the one starting on the 13th.
        assertEquals(3, TimeUtils.getMonthWeekInt("2024-05-15 10:00:00"));
        // A week ends on its Sunday at 23:59:59, here the 19th.
        assertEquals("2024-05-19 23:59:59", TimeUtils.getWeekEnd("2024-05-15 10:00:00"));
        // The year and month arguments replace those of the text, the day becomes the 1st and the
        // clock time 10:00:00 is kept.
        assertEquals("2024-02-01 10:00:00", TimeUtils.getTime("2024-05-15 10:00:00", 2024, 2));
        // 2024 is a leap year, so February ends on the 29th.
        assertEquals("2024-02-29 23:59:59", TimeUtils.getMonthEnd("2024-02-10 10:00:00"));
    }

    @Test
    public void presetRangesHoldNow() {
        String now = TimeUtils.getNowTimeString();
        assertTrue(TimeUtils.getTodayStart().compareTo(now) <= 0 && now.compareTo(TimeUtils.getTodayEnd()) <= 0);
        assertTrue(TimeUtils.getWeekStart().compareTo(TimeUtils.getTodayStart()) <= 0);
        assertTrue(TimeUtils.getSeasonStart().compareTo(TimeUtils.getMonthStart()) <= 0);
        int seasonMonth = Integer.parseInt(TimeUtils.getSeasonStart().substring(5, 7));
        // Seasons start in months 1, 4, 7 or 10, the ones whose number mod 3 is 1.
        assertEquals(1, seasonMonth % 3);
        // One second after last season's end must be this season's start, so the two presets leave
        // no gap between them.
        assertEquals(TimeUtils.getSeasonStart(), TimeUtils.getTimeAfterSecond(TimeUtils.getLastSeasonEnd(), 1));
        assertEquals(TimeUtils.getMonthStart(), TimeUtils.getTimeAfterSecond(TimeUtils.getLastMonthEnd(), 1));
    }

    @Test
    public void playLength() {
        assertEquals("01:05", TimeUtils.getPlaySM(65_000));
        // From an hour upward an hour field is added: 3,725,000 ms is 1 h 2 min 5 s.
        assertEquals("01:02:05", TimeUtils.getPlaySM(3_725_000));
    }
}
