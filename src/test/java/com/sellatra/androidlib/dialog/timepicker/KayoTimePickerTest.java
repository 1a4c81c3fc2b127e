/*
 * Builds a date picker that shows only the year, month and day columns and records the OK
 * callback's start and end in result. Each test sets a range, shows the picker, presses OK through
 * pressOk and reads result. The three cases cover an end past the maximum, which comes back as the
 * maximum; a start after the end, which leaves result untouched; and a hidden end row, which keeps
 * the given end.
 */
package com.sellatra.androidlib.dialog.timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The date picker of the list filters: OK hands back the times as "yyyy-MM-dd HH:mm:ss", kept
 * within the allowed range; a start after the end is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KayoTimePickerTest {

    /**
     * Filled by onTime with the start at index 0 and the end at 1; both stay null when OK delivers
     * no result.
     */
    private final String[] result = new String[2];

    private KayoTimePicker picker(Activity activity) {
        return new KayoTimePicker(activity).setLabel("年", "月", "日", "时", "分", "秒")
                .setTimeTypeShow(true, true, true, false, false, false)
                .setTitle("请选择日期")
                .setOnTimeResult(new KayoTimePicker.TimeResult() {
                    @Override
                    public void onTime(String startTime, String endTime) {
                        result[0] = startTime;
                        result[1] = endTime;
                    }

                    @Override
                    public void onCancel(String startTime, String endTime) {
                    }
                });
    }

    /**
     * The latest dialog is the picker's AlertDialog; idling the main looper runs whatever the
     * click posted before the asserts read result.
     */
    private void pressOk() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void okHandsBackTheRangeClampedToTheMaximum() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The end on the 20th lies past the maximum of 23:59:59 on the 10th, so the end comes back
        // as that maximum and the start is unchanged.
        picker(activity).setStartTime("2024-05-01 00:00:00").setEndTime("2024-05-20 23:59:59")
                .setMaxTime("2024-05-10 23:59:59").setShowEndTime(true).show();
        pressOk();
        assertEquals("2024-05-01 00:00:00", result[0]);
        assertEquals("2024-05-10 23:59:59", result[1]);
    }

    @Test
    public void aStartAfterTheEndIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker(activity).setStartTime("2024-05-09 00:00:00").setEndTime("2024-05-02 00:00:00").setShowEndTime(true).show();
        pressOk();
        // Still null, so onTime never ran for the reversed range.
        assertNull(result[0]);
    }

    @Test
    public void withoutAnEndRowTheGivenEndIsKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A start given without a time comes back with 00:00:00 appended; with the end row hidden,
        // the end is returned exactly as set.
        picker(activity).setStartTime("2024-05-03").setEndTime("2030-12-21 12:12:12").setShowEndTime(false).show();
        pressOk();
        assertEquals("2024-05-03 00:00:00", result[0]);
        assertEquals("2030-12-21 12:12:12", result[1]);
    }
}
