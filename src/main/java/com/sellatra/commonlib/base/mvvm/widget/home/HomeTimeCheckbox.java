/*
 * A home-screen filter row with a date-range label and a grid of toggle chips, one for each IdName
 * item. setData merges the checked state of the previous items into the new list by id, rebuilds
 * the chips and wires the label to a date picker. Chip taps change both the chip and its item, at
 * least one chip must stay checked, and the whole list is returned through DataCallback. Picking
 * dates reports the new range and updates the label.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.ToastUtils;
import com.sellatra.commonlib.widget.CircleClickText;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的时间和复选列表
 */
public class HomeTimeCheckbox extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "HomeTimeCheckbox";
    /**
     * Holds the chips in the same order as materielList, so a chip's integer tag is also its
     * item's index.
     */
    private List<CircleClickText> tabList = new ArrayList<>();
    private TextView timeView;
    private DataCallback dataCallback;
    /**
     * The items from the last setData call; their checked flags are what the next call copies
     * from.
     */
    private List<IdName> materielList = new ArrayList<>();
    private GridLayout gridLayout;
    private Context context;

    public HomeTimeCheckbox(Context context) {
        super(context);
        initView(context);
    }

    public HomeTimeCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTimeCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HomeTimeCheckbox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mContentView = mInflater.inflate(R.layout.wj_widget_home_time_checkbox, this, true);
        timeView = mContentView.findViewById(R.id.timeView);
        gridLayout = mContentView.findViewById(R.id.gridLayoutView);
    }

    /**
     * A null list becomes an empty list, which clears the grid.
     */
    public void setData(List<IdName> materielList, String startTime, String endTime, DataCallback dataCallback) {
        if (materielList == null) {
            materielList = new ArrayList<>();
        }
        setTime(startTime, endTime);
        // When no items are held yet every new item starts checked; this also applies whenever the
        // previous list was empty.
        if (this.materielList.size() == 0) {
            //第一个进来
            for (IdName idName : materielList) {
                idName.setChecked(true);
            }
        } else if (!SysUtil.isListEmpty(materielList)) {
            // For each new item, any held item with the same id passes on its checked state; new
            // ids keep the state they arrived with. Example: held id1 checked and id2 unchecked,
            // new id2 and id3, so id2 becomes unchecked and id3 is left unchanged.
            for (IdName idName : materielList) {
                for (IdName beforeIdName : this.materielList) {
                    if (idName.getId() == beforeIdName.getId()) {
                        idName.setChecked(beforeIdName.isChecked());
                    }
                }
            }
        }

        this.materielList = materielList;
        this.dataCallback = dataCallback;
        tabList.clear();
        gridLayout.removeAllViews();
        for (int i = 0; i < materielList.size(); i++) {
            IdName idName = materielList.get(i);
            CircleClickText circleClickText = new CircleClickText(context);
            circleClickText.setText(idName.getName());
            circleClickText.setBgColor(idName.getHintColor());
            circleClickText.setTextSize(12);
            circleClickText.setCheckedColor(idName.getColor());
            circleClickText.setTextColor(Color.parseColor("#FFFFFF"));
            // The tag is the item's index, which onClick uses to find the matching entry in
            // materielList.
            circleClickText.setTag(i);
            circleClickText.setCheck(idName.isChecked());
            circleClickText.setOnClickListener(this);
            gridLayout.addView(circleClickText);
            tabList.add(circleClickText);
        }

        // Set again on every setData, so the picker opens on the range passed to the most recent
        // call.
        timeView.setOnClickListener(view -> {
            KayoTimePicker kayoTimePicker = new KayoTimePicker(context);
            // Only year, month and day are picked; the latest choosable time is the end of today
            // and a range end is shown.
            kayoTimePicker.setLabel("年", "月", "日", "时", "分", "秒")
                    .setTimeTypeShow(new boolean[]{true, true, true, false, false, false})
                    .setMaxTime(TimeUtils.getTodayEnd())
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .setShowEndTime(true)
                    .showWeek(true)
                    .setTitle("请选择日期")
                    .setOnTimeResult(new KayoTimePicker.TimeResult() {
                        @Override
                        public void onTime(String startTime, String endTime) {
                            // The callback receives the new range before the label is rewritten,
                            // and both steps run only when a callback is set.
                            if (dataCallback != null) {
                                dataCallback.onTimePick(startTime, endTime);
                                setTime(startTime, endTime);
                            }
                        }

                        @Override
                        public void onCancel(String startTime, String endTime) {

                        }
                    })
                    .show();
        });
    }

    private void setTime(String startTime, String endTime) {
        // Writes both ends as month.day joined by a hyphen.
        timeView.setText(TimeUtils.getTime(startTime, "MM.dd") + "-" + TimeUtils.getTime(endTime, "MM.dd"));
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Only chips built by setData carry an Integer tag, so other views that reach this
        // listener are ignored.
        if (tag != null && tag instanceof Integer) {
            int index = (int) tag;
            for (CircleClickText item : tabList) {
                Object tag1 = item.getTag();
                if (tag1 != null && tag.equals(tag1)) {
                    if (item.isCheck()) {
                        //当前选中，准备改为非选中
                        //计算当前选中的个数
                        int count = 0;
                        // Counts the checked chips before unchecking, so the last checked chip
                        // cannot be turned off.
                        for (CircleClickText circleClickText : tabList) {
                            if (circleClickText.isCheck()) {
                                count++;
                            }
                        }
                        // With one or fewer checked, a toast is shown and this chip stays checked.
                        if (count <= 1) {
                            //当只有一个选中时，不允许取消唯一选中项
                            ToastUtils.showOnceShort(context, "至少保留一个");
                            continue;
                        }
                        item.setCheck(false);
                        materielList.get(index).setChecked(false);

                    } else {
                        item.setCheck(true);
                        materielList.get(index).setChecked(true);
                    }
                }
            }
            List<IdName> resultList = new ArrayList<>();
            if (dataCallback != null) {
                // Sends the whole item list, checked and unchecked, each with its updated flag.
                dataCallback.onCallback(materielList);
            }
        }
    }

    public interface DataCallback {
        void onCallback(List<IdName> checkedList);

        void onTimePick(String startTime, String endTime);

    }
}
