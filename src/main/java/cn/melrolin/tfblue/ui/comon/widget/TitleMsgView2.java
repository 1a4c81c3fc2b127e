/*
 * Variant of TitleMsgView that inflates a different layout, adds an optional ImageView icon and
 * configurable text sizes, and uses different defaults: the divider, the progress indicator and
 * the image icon are all hidden unless enabled. Construction follows the same path, where each
 * constructor calls initView, which binds the children and then applies the styleable attributes.
 * getMsgView gives callers direct access to the message view.
 */
package cn.melrolin.tfblue.ui.comon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;

public class TitleMsgView2 extends LinearLayout {
    private AppCompatTextView titleView, msgView;
    private CircleProgress2 icon;
    private ImageView iconImg;
    private View line;

    /**
     * A String sets literal text and an Integer is treated as a string resource id; any other
     * value leaves the title unchanged.
     */
    public TitleMsgView2 setTitle(Object title) {
        if (title instanceof String) {
            titleView.setText((String) title);
        } else if (title instanceof Integer) {
            titleView.setText((int) title);
        }
        return this;
    }

    /**
     * Any argument that is neither a String nor an Integer, null included, clears the message.
     */
    public TitleMsgView2 setMsg(Object msg) {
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

    /**
     * Returns the inner message view so that callers can change more than its colour, which is all
     * setMsgColor covers.
     */
    public AppCompatTextView getMsgView() {
        return msgView;
    }

    public TitleMsgView2(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleMsgView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleMsgView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleMsgView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        setGravity(Gravity.NO_GRAVITY);
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_title_msg_view2, this, true);
        titleView = rootView.findViewById(R.id.title);
        msgView = rootView.findViewById(R.id.msg);
        icon = rootView.findViewById(R.id.icon);
        line = rootView.findViewById(R.id.line);
        iconImg = rootView.findViewById(R.id.iconImg);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleMsgView2);

        if (array != null) {
            // Indices into R.styleable.TitleMsgView2
            String title = array.getString(10);
            String msg = array.getString(1);
            // Here the divider and the progress indicator default to hidden, the opposite of
            // TitleMsgView.
            boolean lineVisible = array.getBoolean(9, false);
            boolean visible = array.getBoolean(8, false);
            @ColorInt
            int proColor = array.getColor(0, KayoUtils.getColor(R.color.colorAccent));
            @ColorInt
            int titleColor = array.getColor(11, Color.parseColor("#413937"));
            @ColorInt
            int msgColor = array.getColor(2, Color.parseColor("#929292"));
            boolean iconVisible = array.getBoolean(6, false);
            @DrawableRes
            int iconRes = array.getResourceId(4, -1);
            // Sizes are read as whole pixels and applied with COMPLEX_UNIT_PX, so they are not
            // scaled a second time as sp.
            float titleTextSize = array.getDimensionPixelSize(7, KayoUtils.getDimen(R.dimen.sizeTextNormal));
            float msgTextSize = array.getDimensionPixelSize(5, KayoUtils.getDimen(R.dimen.sizeTextNormal));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgTextSize);
            titleView.setTextColor(titleColor);
            msgView.setTextColor(msgColor);
            // The image is set only when the icon is enabled and an id was given; an enabled icon
            // with no id shows whatever drawable the inflated layout supplies.
            if (iconVisible && -1 != iconRes) {
                iconImg.setImageResource(iconRes);
            }
            iconImg.setVisibility(iconVisible ? VISIBLE : GONE);
            // A hidden divider uses INVISIBLE and keeps its space, while the hidden indicator and
            // icon use GONE and collapse.
            line.setVisibility(lineVisible ? VISIBLE : INVISIBLE);
            icon.setVisibility(visible ? VISIBLE : GONE);
            icon.setProgress(proColor);
            // The fallback is 90dp converted by DensityUtils.dp2px, and it is applied below as the
            // exact width of the title view.
            int minWidth = array.getDimensionPixelSize(12, DensityUtils.dp2px(context, 90));
            if (title != null) {
                setTitle(title);
            }
            if (msg != null) {
                setMsg(msg);
            }
            titleView.setWidth(minWidth);
            // Recycling must come after the last read from the array.
            array.recycle();
        }
    }
}
