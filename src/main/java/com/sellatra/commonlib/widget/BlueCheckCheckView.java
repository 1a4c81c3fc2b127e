/*
 * Renders one inspection question as up to three tappable option chips built from the
 * comma-separated options of a CheckItemSub, plus a remark box under them. Tapping a chip writes
 * that option into the item, notifies the listener, then calls setData again so the chip colours
 * and remark area are rebuilt from the new value. An answer that differs from the pass value turns
 * its chip red and may open a remark box. Tapping that box edits the remark text in a dialog,
 * capped at 40 characters. A static flag, shared by every instance, makes the failing-answer
 * notice dialog appear only once.
 */
package com.sellatra.commonlib.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.videoPolling.CheckItemSub;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.dialog.ProblemCheckNoticeDialog;

public class BlueCheckCheckView extends LinearLayout implements View.OnClickListener {

    private Context context;
    /**
     * Item model shared with the listener; chip clicks write its value and the remark dialog
     * writes its remarkValue, so both change in place.
     */
    CheckItemSub data;
    /**
     * When true, chip taps are ignored, and a non-empty remark value is shown as fixed text
     * instead of the editable box.
     */
    boolean noClick;
    /**
     * Container for the remark box and its length warning; every refresh clears it and fills it
     * again.
     */
    LinearLayout subRootView;
    LinearLayout bt0, bt1, bt2;
    TextView tv0, tv1, tv2;

    public void setVG() {
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CheckItemSub data);
    }

    /**
     * The stored flag is the inverse of the argument here, so passing true leaves the chips
     * clickable and passing false makes them read-only.
     */
    public BlueCheckCheckView(Context context, CheckItemSub data, boolean noClick, OnItemClickListener listener) {
        super(context);
        this.data = data;
        this.listener = listener;
        this.noClick = !noClick;
        initView(context, null);
    }

    /**
     * No listener is set here, so setOnItemClickListener must be called before any tap or dialog
     * confirmation, because setOnItemClick calls the listener without a null check.
     */
    public BlueCheckCheckView(Context context, CheckItemSub data, boolean noClick) {
        super(context);
        this.data = data;
        this.noClick = noClick;
        initView(context, null);
    }

    /**
     * With these XML constructors data stays null, so setData returns at once and the inflated
     * layout is shown unchanged.
     */
    public BlueCheckCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BlueCheckCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public BlueCheckCheckView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);

    }

    /**
     * The layout is attached to this view, so the looked-up children belong to it; setData must
     * run after the lookups because it writes to those children.
     */
    private BlueCheckCheckView initView(Context context, AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_blue_check_check, this, true);

        subRootView = view.findViewById(R.id.subRootView);

        bt0 = view.findViewById(R.id.bt0);
        bt1 = view.findViewById(R.id.bt1);
        bt2 = view.findViewById(R.id.bt2);
        tv0 = view.findViewById(R.id.tv0);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        setData();
        return this;
    }

    /**
     * Rebuilds the whole view from data and is called again after every chip tap. It returns
     * without changes when there is no data or the option string is empty.
     */
    private void setData() {
        if (data == null) return;
        if (SysUtil.isStrEmpty(data.getOption()) || SysUtil.isListEmpty(data.getOption().split(",")))
            return;

        // Read-only mode with a saved remark shows that remark as a plain red text block with no
        // tap handler; otherwise addSubText decides whether an editable box is needed.
        if (noClick && !SysUtil.isStrEmpty(data.getRemarkValue())) {
            subRootView.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(0), DensityUtils.dp2px(20), DensityUtils.dp2px(20));
            TextView textView = new TextView(context);
            textView.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(20));
            textView.setBackgroundColor(KayoUtils.getColor(R.color.redLiteLite2));
            textView.setTextColor(KayoUtils.getColor(R.color.white));
            textView.setHintTextColor(KayoUtils.getColor(R.color.white_dark2));
            textView.setText(data.getRemarkValue());
            subRootView.removeAllViews();
            subRootView.addView(textView);
        } else {
            addSubText();
        }
        // One option shows only the first chip; two options show the first and third chips with
        // the middle hidden; three or more fill all three chips, and any options after the third
        // are not shown.
        String[] s = data.getOption().split(",");
        if (s.length == 1) {
            bt0.setVisibility(VISIBLE);
            bt1.setVisibility(GONE);
            bt2.setVisibility(GONE);
            tv0.setText(s[0]);

            tv0.setBackground(getBackground(s[0], getCatValue()));
            // setOnItemClick runs before setData, so the listener and the notice see the new value
            // first, and the chip colours are redrawn afterwards.
            tv0.setOnClickListener(v -> {
                if (noClick) return;
                data.setValue(s[0]);
                setOnItemClick();
                setData();
            });
        } else if (s.length == 2) {
            bt0.setVisibility(VISIBLE);
            bt1.setVisibility(GONE);
            bt2.setVisibility(VISIBLE);
            tv0.setText(s[0]);
            tv2.setText(s[1]);
            tv0.setBackground(getBackground(s[0], getCatValue()));
            tv2.setBackground(getBackground(s[1], getCatValue()));
            tv0.setOnClickListener(v -> {
                if (noClick) return;
                data.setValue(s[0]);
                setOnItemClick();
                setData();
            });
            tv2.setOnClickListener(v -> {
                if (noClick) return;
                data.setValue(s[1]);
                setOnItemClick();
                setData();
            });
        } else {
            bt0.setVisibility(VISIBLE);
            bt1.setVisibility(VISIBLE);
            bt2.setVisibility(VISIBLE);
            tv0.setText(s[0]);
            tv1.setText(s[1]);
            tv2.setText(s[2]);
            tv0.setBackground(getBackground(s[0], getCatValue()));
            tv1.setBackground(getBackground(s[1], getCatValue()));
            tv2.setBackground(getBackground(s[2], getCatValue()));
            tv0.setOnClickListener(v -> {
                if (noClick) return;
                data.setValue(s[0]);
                setOnItemClick();
                setData();
            });
            tv1.setOnClickListener(v -> {
                if (noClick) return;
                data.setValue(s[1]);
                setOnItemClick();
                setData();
            });
            tv2.setOnClickListener(v -> {
                if (noClick) return;
                data.setValue(s[2]);
                setOnItemClick();
                setData();
            });
        }
    }

    /**
     * An editable remark box appears only when the item has a remark prompt, a value has been
     * chosen, and that value differs from the pass value. Choosing the passing answer takes the
     * else branch, which clears any remark typed earlier.
     */
    private void addSubText() {
        if (!SysUtil.isStrEmpty(data.getRemark())
                && !SysUtil.equals(data.getPassValue(), data.getValue())
                && !SysUtil.isStrEmpty(data.getValue())) {
            TextView textView = new TextView(context);
            textView.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10));
            textView.setBackgroundColor(KayoUtils.getColor(R.color.redLiteLite2));
            textView.setTextColor(KayoUtils.getColor(R.color.white));
            textView.setHintTextColor(KayoUtils.getColor(R.color.white_dark2));
            textView.setHint(data.getRemark());
            textView.setText(data.getRemarkValue());
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText editText = new EditText(context);
                    editText.setText(data.getRemarkValue());
                    // Input is capped at 40 characters; the check below shows the warning line
                    // once the saved remark reaches exactly that length.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                    editText.setHint(data.getRemark());
                    editText.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(10), DensityUtils.dp2px(20), DensityUtils.dp2px(20));
                    new AlertDialog.Builder(context)
                            .setTitle("请输入")
                            .setView(editText)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", (dialogInterface, which) -> {
                                data.setRemarkValue(editText.getText().toString().trim());
                                textView.setText(data.getRemarkValue());
                                setOnItemClick();
                            }).show();
                }
            });
            subRootView.removeAllViews();
            subRootView.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(0), DensityUtils.dp2px(20), DensityUtils.dp2px(20));
            subRootView.addView(textView);

            // At the 40-character limit, the bottom padding moves from the container to a red hint
            // line, so the overall spacing stays the same.
            if (textView.getText().toString().trim().length() == 40) {
                subRootView.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(0), DensityUtils.dp2px(20), DensityUtils.dp2px(0));
                TextView tv = new TextView(context);
                tv.setText("最多可输入40个文字");
                tv.setPadding(DensityUtils.dp2px(0), DensityUtils.dp2px(5), DensityUtils.dp2px(0), DensityUtils.dp2px(20));
                tv.setTextColor(KayoUtils.getColor(R.color.red));
                subRootView.addView(tv);
            }
        } else {
            subRootView.removeAllViews();
            data.setRemarkValue("");
            subRootView.setPadding(DensityUtils.dp2px(0), DensityUtils.dp2px(0), DensityUtils.dp2px(0), DensityUtils.dp2px(0));

        }
    }

    /**
     * Static, so once any instance shows the failing notice, no instance in the process shows it
     * again until this is reset to true.
     */
    public static boolean showNote = true;

    /**
     * Notifies the listener, may show the one-time notice, then refreshes the remark area so it
     * matches the new value.
     */
    private void setOnItemClick() {
        listener.onItemClick(data);
        // the failing-answer notice is shown only once
        if (showNote) {
            if (!SysUtil.isStrEmpty(data.getPassValue())) {
                if (!SysUtil.equals(data.getPassValue(), data.getValue())) {
                    // The context is cast to Activity inside the try, so a non-Activity context
                    // only prints a stack trace. The flag is cleared after the try, so the notice
                    // is not retried either way.
                    try {
                        new ProblemCheckNoticeDialog((Activity) context, "请注意：你所选择的答案为不合格\n出现红色框为不合格").show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showNote = false;
                }
            }
        }
        addSubText();
    }

    private String getCatValue() {
        return data.getValue();
    }

    // selected item: blue when it passes, red when it fails; unselected items are grey
    private Drawable getBackground(String itemName, String catValue) {
        boolean passed = true;
        if (!SysUtil.equals(catValue, data.getPassValue()) && !SysUtil.isStrEmpty(data.getPassValue())) {
            passed = false;
        }
        return KayoUtils.getDrawable(itemName.equals(catValue) ? (passed ? R.drawable.circle_bg_blue_4 : R.drawable.circle_bg_red_4) : R.drawable.circle_bg_grey_4);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv0) {
        } else if (id == R.id.tv1) {
        } else if (id == R.id.tv2) {
        }
    }
}
