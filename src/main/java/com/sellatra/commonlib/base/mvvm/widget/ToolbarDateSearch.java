/*
 * Toolbar view with a back button, a date-range field, a keyword field and an optional right
 * button. The range starts as today's start and end. Tapping the date opens a year-month-day
 * picker capped at today's end; a confirmed range is stored, passed to the registered
 * DateSearchCallback with the keyword, and shown. The keyword and right-button fields open routed
 * pages for result with request codes 998 and 996. setSelfToolbar, or the static setToolbar, loads
 * hint, keyword, initial range, callback and right button from a ToolbarData.DateSearch; within
 * this class the keyword changes only there.
 */
package com.sellatra.commonlib.base.mvvm.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.mvvm.bean.DateSearchCallback;
import com.sellatra.commonlib.base.mvvm.bean.ToolbarData;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;

public class ToolbarDateSearch extends RelativeLayout {

    private Context context;
    private TextView tvSearchHint, tvSearchDate, tvRightBtnText;
    private LinearLayout llRightBtn;
    private ImageView ivRightBtnIcon;
    private CardView cvBack, cvClose;
    private String startTime = TimeUtils.getTodayStart();
    private String endTime = TimeUtils.getTodayEnd();
    private String keyword = "";
    private DateSearchCallback dataCallback;

    private String searchHint;
    private IdName rightBtnData;

    public ToolbarDateSearch(Context context) {
        super(context);
        initView(context, null);
    }

    public ToolbarDateSearch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ToolbarDateSearch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        // Only the search-hint attribute is read, and the TypedArray is recycled after use; the
        // one-argument constructor passes null attrs here.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ToolbarDateSearch);
        if (array != null) {
            searchHint = array.getString(R.styleable.ToolbarDateSearch_tdsSearchHint);
            array.recycle();
        }

        View v = LayoutInflater.from(context).inflate(R.layout.widget_toobar_date_search, this, true);
        tvSearchHint = v.findViewById(R.id.tvSearchHint);
        tvSearchDate = v.findViewById(R.id.searchDate);
        cvBack = v.findViewById(R.id.cvBack);
        llRightBtn = v.findViewById(R.id.llRightBtn);
        tvRightBtnText = v.findViewById(R.id.tvRightBtnText);
        ivRightBtnIcon = v.findViewById(R.id.ivRightBtnIcon);
        setListener(context);
        // The XML hint applies until setSelfToolbar sets a hint from its data.
        tvSearchHint.setHint(searchHint);
    }

    private void setListener(Context context) {
        // The picker opens on the current startTime/endTime and cannot go past today's end;
        // onCancel does nothing, so the range stays as it was.
        tvSearchDate.setOnClickListener(v -> {
            new KayoTimePicker(context)
                    .setLabel("年", "月", "日", "时", "分", "秒")//设置显示的文字结尾
                    .setTimeTypeShow(new boolean[]{true, true, true, false, false, false})//显示的时间（年，月，日）
                    .setMinTime("2000-01-01 00:00:00")//可选最小时间
                    .setMaxTime(TimeUtils.getTodayEnd())//可选最大时间
                    .setStartTime(startTime)//设置初始化时间
                    .setEndTime(endTime)//设置初始化时间
                    .setShowEndTime(true)
                    .showWeek(true)//设置显示周
                    .setTitle("请选择日期")//设置标题
                    .setOnTimeResult(new KayoTimePicker.TimeResult() {
                        @Override
                        public void onTime(String s, String e) {
                            // The picked strings replace the range as given; setCallback then
                            // notifies the callback and refreshes both texts.
                            startTime = s;
                            endTime = e;
                            setCallback();
                        }

                        @Override
                        public void onCancel(String s, String e) {

                        }
                    })//返回数据
                    .show();
        });

        // Closes the hosting activity; if the context is not an Activity, the tap has no effect.
        cvBack.setOnClickListener(v -> {
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).finish();
            } else if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });

        tvSearchHint.setOnClickListener(v -> {
            // Casts the view's context to Activity, so this view must sit directly in an Activity;
            // the current keyword goes along as the starting value.
            ARouterIntent.startActivityFroResult((Activity) context, "/tfblue_home_mvc/commonsearch", 998, keyword, "请输入查询条件");
        });

        llRightBtn.setOnClickListener(v -> {
            // Starts from the application's current activity, not from this view's context, and
            // passes the stored rightBtnData.
            ARouterIntent.startActivityFroResult(BaseApplication.Companion.getCurrentActivity2(), "/tfblue_home_mvc/CommonAreaSelectPage", 996, rightBtnData, null);
        });
    }

    /**
     * 设置回调参数
     */
    private void setCallback() {
        // The callback is optional; the texts below refresh either way.
        if (dataCallback != null) {
            dataCallback.onData(startTime, endTime, keyword);
        }
        setTimeText();
        // A null keyword is shown as empty text.
        tvSearchHint.setText(keyword == null ? "" : keyword);
    }

    /**
     * 设置属性
     *
     * @param dateSearch
     */
    public void setSelfToolbar(ToolbarData.DateSearch dateSearch) {
        // With null data all settings are skipped, but the date text is still redrawn from the
        // current range.
        if (dateSearch != null) {
            // A null start or end keeps the earlier value, which at first is today's bound.
            if (dateSearch.startTime != null) {
                startTime = dateSearch.startTime;
            }
            if (dateSearch.endTime != null) {
                endTime = dateSearch.endTime;
            }
            // Replaced even when null, which turns off later notifications.
            dataCallback = dateSearch.dataChange;
            tvSearchHint.setHint(SysUtil.getData(dateSearch.hint, ""));
            // Stores and shows the keyword in one step, with an empty-string fallback.
            tvSearchHint.setText(keyword = SysUtil.getData(dateSearch.keyword, ""));
            llRightBtn.setVisibility(dateSearch.rightBtnShow ? VISIBLE : GONE);
            ivRightBtnIcon.setVisibility(dateSearch.rightBtnShowIcon ? VISIBLE : GONE);
            rightBtnData = dateSearch.rightBtnData;
            // When rightBtnData is present, its name takes the place of rightBtnText.
            tvRightBtnText.setText(rightBtnData != null ? rightBtnData.getName() : dateSearch.rightBtnText);
            ivRightBtnIcon.setImageDrawable(dateSearch.rightBtnIcon);
        }
        setTimeText();
    }

    /**
     * 设置搜索框的日期
     */
    private void setTimeText() {
        // Both bounds are formatted with TimeUtils.getFTBTimeShortShort and joined with a hyphen.
        tvSearchDate.setText(TimeUtils.getFTBTimeShortShort(startTime) + "-" + TimeUtils.getFTBTimeShortShort(endTime));
    }

    /**
     * Static form taking the view first; it only delegates to setSelfToolbar.
     */
    public static void setToolbar(ToolbarDateSearch vg, ToolbarData.DateSearch dateSearch) {
        vg.setSelfToolbar(dateSearch);
    }
}
