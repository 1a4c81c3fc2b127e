/*
 * A tappable date-range bar that shows a start and an end as month-day, weekday and hour, plus an
 * approximate count of days between them. Construction reads styling attributes, inflates the
 * layout, binds the child views and makes a tap on the root open a date-time picker dialog.
 * setOnDatePickListener seeds startTime and endTime, stores the callback and fills the labels
 * through setTimes. A confirmed pick in the dialog rewrites both fields, refreshes the same labels
 * and then reports the new range to the listener. The two time fields are the shared state read by
 * the dialog and by the switch between hint and range.
 */
package cn.melrolin.tfblue.ui.comon.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.dialog.WjDateTimePickDialogTools;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.sql.Timestamp;

public class TimeIntervalMDHView extends RelativeLayout {

    private RoundLayout searchTimeRoot;
    private LinearLayout searchTimeView;
    private TextView searchTimeHint;
    private TextView searchTimeStartDate;
    private TextView searchTimeStartWeek;
    private TextView searchTimeDays;
    private TextView searchTimeEndDate;
    private TextView searchTimeEndWeek;
    private TextView searchTimeStartTime2;
    private TextView searchTimeEndTime2;

    /**
     * Public, and written both by setOnDatePickListener and by the dialog callback. When either
     * time is empty, the range row is hidden and the hint is shown instead.
     */
    public String startTime;
    public String endTime;
    /**
     * The default date text size is 12dp, converted to pixels with the application context and
     * used when the layout attribute is absent. The value stays in pixels, which is why it is
     * applied with COMPLEX_UNIT_PX.
     */
    private int dateSize = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 12);
    private int bgColor;
    private boolean dateBlod;

    public TimeIntervalMDHView(Context context) {
        super(context);
        initView(context, null);
    }

    public TimeIntervalMDHView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TimeIntervalMDHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TimeIntervalMDHView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Kept so the picker can be opened from a tap. pickDate does nothing unless this is an
     * Activity.
     */
    private Context context;

    OnDatePickClickListener listener;

    public interface OnDatePickClickListener {
        void onPicked(String start, String end);
    }

    /**
     * Null arguments make the stored fields fall back to the start and end of today before the
     * labels are refreshed.
     */
    public void setOnDatePickListener(String start, String end, OnDatePickClickListener listener) {
        this.startTime = start == null ? TimeUtils.getTodayStart() : start;
        this.endTime = end == null ? TimeUtils.getTodayEnd() : end;
        this.listener = listener;
        setTimes(start, end);
    }

    private TimeIntervalMDHView initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        // The styleable indices are positional: 0 is the background colour (default #f5f5f5), 1
        // says whether dates are bold (default true), and 2 is the date text size in pixels
        // (default is the 12dp value above).
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimeIntervalMDHView);
        if (array != null) {

            bgColor = array.getColor(0, Color.parseColor("#f5f5f5"));
            dateBlod = array.getBoolean(1, true);
            dateSize = array.getDimensionPixelSize(2, dateSize);
            array.recycle();
        }
        // Inflation attaches the layout to this view and must come before initSearchTime, because
        // its findViewById calls only see the inflated children.
        LayoutInflater.from(context).inflate(R.layout.widget_time_interval_mdh, this, true);
        initSearchTime();
        // Styling is applied only after binding, because the target views are null until
        // initSearchTime has run.
        searchTimeRoot.setBackgroundColor(bgColor);
        searchTimeStartDate.setTypeface(dateBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        searchTimeEndDate.setTypeface(dateBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        searchTimeStartDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateSize);
        searchTimeEndDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateSize);
        return this;
    }

    private void initSearchTime() {
        searchTimeRoot = (RoundLayout) findViewById(R.id.searchTimeRoot2);
        searchTimeView = (LinearLayout) findViewById(R.id.searchTimeView2);
        searchTimeHint = (TextView) findViewById(R.id.searchTimeHint2);
        searchTimeStartDate = (TextView) findViewById(R.id.searchTimeStartDate2);
        searchTimeStartWeek = (TextView) findViewById(R.id.searchTimeStartWeek2);
        searchTimeDays = (TextView) findViewById(R.id.searchTimeDays2);
        searchTimeEndDate = (TextView) findViewById(R.id.searchTimeEndDate2);
        searchTimeEndWeek = (TextView) findViewById(R.id.searchTimeEndWeek2);
        searchTimeStartTime2 = (TextView) findViewById(R.id.searchTimeStartTime2);
        searchTimeEndTime2 = (TextView) findViewById(R.id.searchTimeEndTime2);

        // This runs before any time has been assigned, so the view starts in its hint state until
        // setOnDatePickListener or a pick supplies both times.
        setSearchTimeVG();

        searchTimeRoot.setOnClickListener(v -> pickDate());
    }

    private void setSearchTimeVG() {
        // INVISIBLE rather than GONE keeps the range row's layout space while the hint is shown.
        if (SysUtil.isStrEmpty(startTime) || SysUtil.isStrEmpty(endTime)) {
            searchTimeView.setVisibility(View.INVISIBLE);
            searchTimeHint.setVisibility(View.VISIBLE);
        } else {
            searchTimeView.setVisibility(View.VISIBLE);
            searchTimeHint.setVisibility(View.GONE);
        }
    }

    private void pickDate() {
        Activity activity = null;
        // The dialog needs an Activity; with any other context, such as an application context,
        // the tap is ignored.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }

        new WjDateTimePickDialogTools(activity, startTime, endTime)
                .dateTimePicKDialog(null, new WjDateTimePickDialogTools.onDateClickListener() {
                    @Override
                    public void ok(String start, String end) {

                    }

                    // All label and field updates happen in this six-argument callback, which also
                    // receives the weekday strings from the dialog.
                    @Override
                    public void ok(String startTime, String startDate, String startWeek, String endTime, String endDate, String endWeek) {
                        Timestamp start = TimeUtils.StringToTimestamp(startTime);
                        // Only a non-empty end has 23:59:59 turned into 00:00:00, so both ends sit
                        // at midnight and the difference is whole days. For example, a start at
                        // 00:00:00 and an end at 23:59:59 two days later becomes exactly 2 days,
                        // and the label reads 约3天.
                        Timestamp end = TimeUtils.StringToTimestamp(SysUtil.isStrEmpty(endTime) ? endTime : endTime.replace("23:59:59", "00:00:00"));
                        if (start != null && end != null) {
                            long s = start.getTime();
                            long e = end.getTime();
                            // The +1 counts both end days, so a same-day range gives 0 + 1 = 1. If
                            // either parse yields null, the label keeps its previous text.
                            long days = (e - s) / (1000 * 60 * 60 * 24) + 1;
                            searchTimeDays.setText(String.format("约%d天", days));
                        }

                        // The fields are updated before setSearchTimeVG so the visibility switch
                        // sees the new range. The stored end keeps its 23:59:59 form, because the
                        // replacement above was only for counting.
                        TimeIntervalMDHView.this.startTime = startTime;
                        TimeIntervalMDHView.this.endTime = endTime;
                        setSearchTimeVG();
                        searchTimeStartDate.setText(TimeUtils.getFTBTimeYR(TimeIntervalMDHView.this.startTime));
                        searchTimeStartWeek.setText(startWeek);
                        searchTimeEndDate.setText(TimeUtils.getFTBTimeYR(TimeIntervalMDHView.this.endTime));
                        searchTimeEndWeek.setText(endWeek);
                        searchTimeStartTime2.setText(TimeUtils.getHour(TimeIntervalMDHView.this.startTime));
                        searchTimeEndTime2.setText(TimeUtils.getHour(TimeIntervalMDHView.this.endTime));

                        // Exceptions from the listener are caught and printed, so they do not
                        // escape into the dialog's callback after the view has already been
                        // updated.
                        try {
                            if (listener != null) {
                                listener.onPicked(TimeIntervalMDHView.this.startTime, TimeIntervalMDHView.this.endTime);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills every label from the given strings and recomputes weekdays with TimeUtils. The end is
     * not moved to midnight here, so integer division drops a partial last day: 00:00:00 to
     * 23:59:59 two days on gives 2 + 1 = 3.
     */
    private void setTimes(String startTime, String endTime) {
        Timestamp start = TimeUtils.StringToTimestamp(startTime);
        Timestamp end = TimeUtils.StringToTimestamp(endTime);
        if (start != null && end != null) {
            long s = start.getTime();
            long e = end.getTime();
            long days = (e - s) / (1000 * 60 * 60 * 24) + 1;
            searchTimeDays.setText(String.format("约%d天", days));
        }
        setSearchTimeVG();
        searchTimeStartDate.setText(TimeUtils.getFTBTimeYR(startTime));
        searchTimeStartWeek.setText(TimeUtils.getWeek(startTime));
        searchTimeEndDate.setText(TimeUtils.getFTBTimeYR(endTime));
        searchTimeEndWeek.setText(TimeUtils.getWeek(endTime));
        searchTimeStartTime2.setText(TimeUtils.getHour(startTime));
        searchTimeEndTime2.setText(TimeUtils.getHour(endTime));
    }

}
