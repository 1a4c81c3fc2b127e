/*
 * A label that stacks a title above a message. initView reads the text, colour, pixel size and
 * bold flag for each part from XML, then applies them to the two inflated TextViews. An empty
 * message, both from XML and through setMsg, is replaced by a fixed placeholder so the message
 * line is never blank. Setters return the view for chaining and act only on the TextViews, without
 * updating the stored fields.
 */
package com.sellatra.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.SysUtil;

public class VerticalTitleMsgView extends RelativeLayout {

    private Context context;

    private int mTitleColor = Color.parseColor("#B0B0B0");
    private int mMsgColor = Color.parseColor("#191D2D");

    private String mTitle;
    private int mTitleSize;
    private boolean mTitleBold;

    private String mMsg;
    private int mMsgSize;
    private boolean mMsgBold;

    private TextView title;
    private TextView msg;

    OnBtnClickListener listener;

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public VerticalTitleMsgView(Context context) {
        super(context);
        initView(context, null);
    }


    public VerticalTitleMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VerticalTitleMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public VerticalTitleMsgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private VerticalTitleMsgView initView(Context context, AttributeSet attrs) {
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalTitleMsgView);
        if (null != typedArray) {
            mTitle = typedArray.getString(R.styleable.VerticalTitleMsgView_vtmvTitle);
            mTitleBold = typedArray.getBoolean(R.styleable.VerticalTitleMsgView_vtmvTitleBold, false);
            mTitleColor = typedArray.getColor(R.styleable.VerticalTitleMsgView_vtmvTitleColor, mTitleColor);
            // Defaults to 12dp converted to pixels, matching the PX unit used when the size is
            // applied below.
            mTitleSize = typedArray.getDimensionPixelSize(R.styleable.VerticalTitleMsgView_vtmvTitleSize, DensityUtils.dp2px(context, 12));

            mMsg = typedArray.getString(R.styleable.VerticalTitleMsgView_vtmvMsg);
            mMsgBold = typedArray.getBoolean(R.styleable.VerticalTitleMsgView_vtmvMsgBold, false);
            mMsgColor = typedArray.getColor(R.styleable.VerticalTitleMsgView_vtmvMsgColor, mMsgColor);
            mMsgSize = typedArray.getDimensionPixelSize(R.styleable.VerticalTitleMsgView_vtmvMsgSize, DensityUtils.dp2px(context, 12));

            typedArray.recycle();
        }

        View top_View = LayoutInflater.from(context).inflate(R.layout.widget_vertical_title_msg_view, this, true);
        title = top_View.findViewById(R.id.title);
        msg = top_View.findViewById(R.id.msg);


        title.setText(mTitle);
        title.setTextColor(mTitleColor);
        // Bold is set only when the flag is true; otherwise the layout's own typeface stays.
        if (mTitleBold) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);

        // Null or empty XML text shows the placeholder string instead of a blank line.
        msg.setText(TextUtils.isEmpty(mMsg)?"无":mMsg);
        msg.setTextColor(mMsgColor);
        if (mMsgBold) {
            msg.setTypeface(Typeface.DEFAULT_BOLD);
        }
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMsgSize);
        return this;

    }

    public VerticalTitleMsgView setTitle(String t){
        title.setText(t);
        return this;
    }

    public VerticalTitleMsgView setTitleColor(int c){
        title.setTextColor(c);
        return this;
    }

    /**
     * Takes scaled pixels through TextView.setTextSize(int), unlike the pixel value applied from
     * XML.
     */
    public VerticalTitleMsgView setTitleSize(int s){
        title.setTextSize(s);
        return this;
    }

    /**
     * There is no matching setter to switch bold off again.
     */
    public VerticalTitleMsgView setTitleBold(){
        title.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }
    public VerticalTitleMsgView setMsg(String t){
        // Uses the same placeholder as initView whenever SysUtil.isStrEmpty reports the text as
        // empty.
        t = SysUtil.isStrEmpty(t)?"无":t;
        msg.setText(t);
        return this;
    }

    public VerticalTitleMsgView setMsgColor(int c){
        msg.setTextColor(c);
        return this;
    }

    /**
     * Also in sp, like setTitleSize.
     */
    public VerticalTitleMsgView setMsgSize(int s){
        msg.setTextSize(s);
        return this;
    }

    public VerticalTitleMsgView setMsgBold(){
        msg.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }

}
