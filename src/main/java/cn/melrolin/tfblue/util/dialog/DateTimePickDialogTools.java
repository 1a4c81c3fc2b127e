/*
 * Builds and shows a date picker above a 24-hour time picker, and 确定 writes the chosen moment into
 * the given text field. The start value is parsed from initDateTime if it is set, otherwise from
 * the field's text. Text that does not parse leaves the calendar at the current time. A positive
 * maxDate caps both the date picker and the written result.
 */
package cn.melrolin.tfblue.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog for picking one date and time into a text field as "yyyy-MM-dd HH:mm". It starts at
 * initDateTime (or the field's own time, or now) and allows nothing after maxDate.
 */
public class DateTimePickDialogTools {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final Activity activity;
    /**
     * When non-null it wins over the field's text even if it fails to parse, and the dialog then
     * opens at the current time.
     */
    private final String initDateTime;

    public DateTimePickDialogTools(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public AlertDialog dateTimePicKDialog(final TextView inputDate, long maxDate) {
        // A fixed locale keeps parsing and formatting independent of the device locale.
        final SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        String start = initDateTime != null ? initDateTime : inputDate.getText().toString().trim();
        try {
            // On a parse failure the calendar keeps the current time from Calendar.getInstance.
            calendar.setTime(format.parse(start));
        } catch (ParseException ignored) {
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        // Zero or negative means no limit.
        if (maxDate > 0) {
            datePicker.setMaxDate(maxDate);
        }
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        root.addView(datePicker);
        root.addView(timePicker);
        return new AlertDialog.Builder(activity)
                .setTitle("请选择时间")
                .setView(root)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Seconds are set to 0, while milliseconds keep their start value; the format
                    // drops them anyway.
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                    // The date picker bounds only the day, so a later time on the last allowed day
                    // can still exceed maxDate. For example, with maxDate at 14:30 today, choosing
                    // 18:00 today writes 14:30.
                    if (maxDate > 0 && calendar.getTimeInMillis() > maxDate) {
                        calendar.setTimeInMillis(maxDate);
                    }
                    inputDate.setText(format.format(calendar.getTime()));
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
