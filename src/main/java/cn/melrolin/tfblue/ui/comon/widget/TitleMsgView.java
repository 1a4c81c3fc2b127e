/*
 * Compound LinearLayout that shows a title and a message side by side, with a CircleProgress2
 * indicator and a divider line, all styled from XML attributes. Every constructor calls initView,
 * which inflates the row into this view and binds the children before it reads the styleable
 * attributes, so the setters below work only after construction. setTitle and setMsg accept either
 * literal text or a string resource id, and return this so that calls can be chained.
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

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;

public class TitleMsgView extends LinearLayout {
    private AppCompatTextView titleView, msgView;
    private CircleProgress2 icon;
    private View line;

    /**
     * A String is shown as literal text and an Integer is treated as a string resource id; any
     * other value, null included, leaves the current title unchanged.
     */
    public TitleMsgView setTitle(Object title) {
        if (title instanceof String) {
            titleView.setText((String) title);
        } else if (title instanceof Integer) {
            titleView.setText((int) title);
        }
        return this;
    }

    /**
     * Unlike setTitle, any argument that is neither a String nor an Integer (null included) clears
     * the message text.
     */
    public TitleMsgView setMsg(Object msg) {
        if (msg instanceof String) {
            msgView.setText((String) msg);
        } else if (msg instanceof Integer) {
            msgView.setText((int) msg);
        } else {
            msgView.setText(null);
        }
        return this;
    }

    public void setMsgColor(@ColorInt int color) {
        msgView.setTextColor(color);
    }

    public TitleMsgView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        setGravity(Gravity.NO_GRAVITY);
        // Because the layout is inflated with this as root and attachToRoot true, rootView is this
        // layout itself, and the inflated children become its direct content.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_title_msg_view, this, true);
        titleView = rootView.findViewById(R.id.title);
        msgView = rootView.findViewById(R.id.msg);
        icon = rootView.findViewById(R.id.icon);
        line = rootView.findViewById(R.id.line);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleMsgView);

        if (array != null) {
            // Indices into R.styleable.TitleMsgView
            String title = array.getString(6);
            // These positional indices follow the order of the generated styleable array, so any
            // change to the declared attribute set can shift them.
            String msg = array.getString(1);
            // When the divider and indicator attributes are absent, both default to visible.
            boolean lineVisible = array.getBoolean(5, true);
            boolean visible = array.getBoolean(4, true);
            @ColorInt
            int proColor = array.getColor(0, KayoUtils.getColor(R.color.colorAccent));
            @ColorInt
            int titleColor = array.getColor(7, Color.parseColor("#666666"));
            @ColorInt
            int msgColor = array.getColor(2, Color.parseColor("#1A1A1A"));
            titleView.setTextColor(titleColor);
            msgView.setTextColor(msgColor);
            // A hidden divider uses INVISIBLE, which keeps its space, while a hidden indicator
            // uses GONE, which removes its space from the row.
            line.setVisibility(lineVisible ? VISIBLE : INVISIBLE);
            icon.setVisibility(visible ? VISIBLE : GONE);
            // The colour read above is handed to the indicator through setProgress.
            icon.setProgress(proColor);
            // The fallback is 90dp converted to pixels by DensityUtils.dp2px, so the result is a
            // pixel value.
            int minWidth = array.getDimensionPixelSize(8, DensityUtils.dp2px(context, 90));
            // Text is applied only when the attribute is present, so a layout that omits it keeps
            // the text defined in the inflated layout.
            if (title != null) {
                setTitle(title);
            }
            if (msg != null) {
                setMsg(msg);
            }
            // On a TextView, setWidth fixes the width to exactly this many pixels, so it acts as
            // both the minimum and the maximum width.
            titleView.setWidth(minWidth);
            // Recycling releases the TypedArray, so it must come after the last read from the
            // array.
            array.recycle();
        }
    }
}
