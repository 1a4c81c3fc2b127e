/*
 * Pairs a fixed-width title with a message text. Construction inflates the layout, binds both text
 * views, then applies title, message, their colours and the title width from layout attributes.
 * The setters change the same values afterwards.
 */
package cn.melrolin.tfblue.ui.comon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.util.DensityUtils;

/**
 * 标题 信息视图
 */

public class TitleMsgLiteView extends LinearLayout {
    private AppCompatTextView titleView;
    private AppCompatTextView msgView;

    /**
     * An Integer is treated as a string resource id. Any other type, including null, leaves the
     * title as it was.
     */
    public TitleMsgLiteView setTitle(Object obj) {
        if (obj instanceof String) {
            titleView.setText((String) obj);
        } else if (obj instanceof Integer) {
            titleView.setText((Integer) obj);
        }
        return this;
    }

    /**
     * Unlike setTitle, null or an unsupported type clears the message.
     */
    public TitleMsgLiteView setMsg(Object obj) {
        if (obj instanceof String) {
            msgView.setText((String) obj);
        } else if (obj instanceof Integer) {
            msgView.setText((Integer) obj);
        } else {
            msgView.setText(null);
        }
        return this;
    }

    /**
     * TextView.setTextSize with a single number uses scaled pixels (sp), so both size setters take
     * sp values, not pixels.
     */
    public void setTitleSize(int titleSize) {
        titleView.setTextSize(titleSize);
    }

    public void setMsgSize(int msgSize) {
        msgView.setTextSize(msgSize);
    }

    public void setMsgColor(int msgColor) {
        msgView.setTextColor(msgColor);
    }

    public void setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    public TitleMsgLiteView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleMsgLiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleMsgLiteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleMsgLiteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        setGravity(Gravity.NO_GRAVITY);
        // Inflation and binding come before reading the attributes, because setTitle, setMsg and
        // the colour calls need the bound views.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_title_msg_lite_view, this, true);
        titleView = view.findViewById(R.id.title);
        msgView = view.findViewById(R.id.msg);
        // The indices are positional: 4 is the title, 0 the message, 5 the title colour (default
        // #666666), 1 the message colour (default #1A1A1A) and 6 the title width (default 90dp in
        // pixels).
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleMsgAllLiteView);
        if (array != null) {
            String title = array.getString(4);
            String msg = array.getString(0);
            array.getBoolean(3, false);

            int titleColor = array.getColor(5, Color.parseColor("#666666"));
            int msgColor = array.getColor(1, Color.parseColor("#1A1A1A"));

            titleView.setTextColor(titleColor);
            msgView.setTextColor(msgColor);

            int width = array.getDimensionPixelSize(6, DensityUtils.dp2px(context, 90));
            // A missing text attribute leaves whatever text the inflated layout already holds.
            if (title != null) {
                setTitle(title);
            }
            if (msg != null) {
                setMsg(msg);
            }
            // Fixing the title width in pixels makes the message start at the same offset whatever
            // the title's length.
            titleView.setWidth(width);
            array.recycle();
        }
    }

    public void showLine(boolean showLine) {

    }
}
