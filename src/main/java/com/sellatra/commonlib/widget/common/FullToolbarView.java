/*
 * Builds a toolbar from an inflated layout that holds back and close buttons, a title and an
 * optional right button, and can paint its own solid or gradient background. initView reads the
 * XML attributes into fields, inflates the layout and caches its child views. It then applies the
 * text, the visibility, one shared black-or-white tint and an optional status-bar top padding.
 * onDraw fills the view whenever either color field is not -1, and setBgColor changes those colors
 * at runtime.
 */
package com.sellatra.commonlib.widget.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;

/**
 * 灵活样式纯色/渐变-状态栏渐变
 */
public class FullToolbarView extends RelativeLayout {
    private Context context;
    /**
     * Flags read from XML in initView. darkBool picks a black tint instead of white, fullBool
     * turns on status-bar padding, and fullBool2 forces that padding even for the excluded
     * activity names.
     */
    private boolean showBack, showClose, darkBool, fullBool, fullBool2;
    private String titleStr, rightBtnstr;
    private RoundLayout back, close;
    private ImageView backIcon, closeIcon, rightBtnIcon;
    private TextView rightBtn;
    private CircleBtn rightBtn1;
    private AppCompatTextView title;
    private LinearLayout toolbar, rightBtnRoot;
    /**
     * -1 means no color is set; while both are -1, onDraw paints nothing extra.
     */
    private int startColor = -1, endColor = -1;
    OnBtnClickListener listener;

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Either color being set is enough. The missing one is copied from the other, so the
        // gradient becomes a single color: with startColor set and endColor -1, endColor becomes
        // startColor. The copy is written back to the fields, so later draws see both colors set.
        if (-1 != startColor || -1 != endColor) {
            //若只传一个颜色，则渲染单色
            if (-1 == startColor) {
                startColor = endColor;
            }
            if (-1 == endColor) {
                endColor = startColor;
            }
            int width = getWidth();
            int height = getHeight();
            Paint paint = new Paint();
            // The gradient runs diagonally from the top-left corner to the bottom-right corner,
            // and the null positions spread the two colors evenly.
            LinearGradient gradient = new LinearGradient(0, 0, width,
                    height, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            canvas.drawRect(0, 0, width, height, paint);
        }
    }

    /**
     * Sets both colors and redraws. Passing -1 for one color gives a single-color fill through
     * onDraw, and -1 for both paints nothing. Returns this so that calls can be chained.
     */
    public FullToolbarView setBgColor(int startColorRGB, int endColorRGB) {
        this.startColor = startColorRGB;
        this.endColor = endColorRGB;
        invalidate();
        // A RelativeLayout skips onDraw by default, so without this the background would never be
        // painted.
        setWillNotDraw(false);
        return this;
    }

    public AppCompatTextView getTitle() {
        return title;
    }

    public FullToolbarView(Context context) {
        super(context);
        initView(context, null);
    }

    public FullToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FullToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }

    public FullToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Runs from every constructor and assigns all the child view fields that the getters and
     * setters use.
     */
    private FullToolbarView initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Back is shown unless the XML says otherwise, while showClose defaults to false.
        showBack = true;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FullToolbarView);
            if (ta != null) {
                showBack = ta.getBoolean(R.styleable.FullToolbarView_ftvShowBack, showBack);
                showClose = ta.getBoolean(R.styleable.FullToolbarView_ftvShowClose, showClose);
                darkBool = ta.getBoolean(R.styleable.FullToolbarView_ftvDark, false);
                fullBool = ta.getBoolean(R.styleable.FullToolbarView_ftvFullScreen, false);
                fullBool2 = ta.getBoolean(R.styleable.FullToolbarView_ftvFullScreen2, false);
                titleStr = ta.getString(R.styleable.FullToolbarView_ftvTitle);
                rightBtnstr = ta.getString(R.styleable.FullToolbarView_ftvRightBtn);
                startColor = ta.getColor(R.styleable.FullToolbarView_ftvStartColor, startColor);
                endColor = ta.getColor(R.styleable.FullToolbarView_ftvEndColor, endColor);
                // Drawing is switched on only when the XML gave at least one color, matching the
                // check in onDraw.
                if (-1 != startColor || -1 != endColor) {
                    setWillNotDraw(false);
                }
                ta.recycle();
            }
        }
        // attachToRoot is true, so the returned view is this layout and its children are looked up
        // inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_full_toolbar, this, true);
        toolbar = view.findViewById(R.id.toolbarFT);
        back = view.findViewById(R.id.backFT);
        close = view.findViewById(R.id.closeFT);
        title = view.findViewById(R.id.titleFT);
        backIcon = view.findViewById(R.id.backIconFT);
        closeIcon = view.findViewById(R.id.closeIconFT);
        rightBtn = view.findViewById(R.id.rightFT);
        rightBtn1 = view.findViewById(R.id.rightFT1);
        rightBtnRoot = view.findViewById(R.id.rightFTRoot);
        rightBtnIcon = view.findViewById(R.id.rightFTIcon);
        rightBtnIcon.setVisibility(GONE);

        // The right root and its text are both hidden when the XML gave no ftvRightBtn text.
        rightBtnRoot.setVisibility(SysUtil.isStrEmpty(rightBtnstr) ? GONE : VISIBLE);
        rightBtn.setVisibility(SysUtil.isStrEmpty(rightBtnstr) ? GONE : VISIBLE);
        rightBtn.setText(rightBtnstr);
        rightBtn1.setMsg(rightBtnstr);
        // One tint is shared by the icons, the right-button text and the title: black when ftvDark
        // is true, otherwise white.
        int iconTint = KayoUtils.getColor(darkBool ? R.color.black : R.color.white);
        backIcon.setImageTintList(ColorStateList.valueOf(iconTint));
        closeIcon.setImageTintList(ColorStateList.valueOf(iconTint));
        rightBtn.setTextColor(iconTint);
        rightBtn1.setMsgColor(iconTint);
        title.setTextColor(iconTint);
        title.setText(titleStr);
        close.setVisibility(showClose ? VISIBLE : GONE);
        back.setVisibility(showBack ? VISIBLE : GONE);
        // With fullBool, the toolbar is pushed down by the status-bar height unless the context's
        // simple class name is one of the four listed. Because && binds tighter than ||, fullBool2
        // adds the padding whatever the name is.
        if (fullBool) {
            String name = context.getClass().getSimpleName();
            if (!name.equals("WjTPMainActivity") && !name.equals("WjSIMainActivity") &&
                    !name.equals("WjFragmentActivity") && !name.equals("WjDriverMainActivity")
                    || fullBool2) {
                toolbar.setPadding(0, BaseViewUtils.getStatusBarHeight(context), 0, 0);
            }
        }
        // Back goes through goFragmentHome, which may go home instead of finishing. Close only
        // finishes, and only when the context is an Activity.
        back.setOnClickListener(v -> goFragmentHome((Activity) context));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        return this;
    }

    public RoundLayout getBack() {
        return back;
    }

    public void setBack(boolean show) {
        this.showBack = show;
        back.setVisibility(showBack ? VISIBLE : GONE);
        invalidate();
    }

    public LinearLayout getRightBtnRoot() {
        return rightBtnRoot;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public CircleBtn getRightBtn1() {
        return rightBtn1;
    }

    public ImageView getRightBtnIcon() {
        return rightBtnIcon;
    }

    /**
     * Arguments are in dp and are converted to pixels before being applied to the right icon.
     */
    public void setRightIconPadding(int left, int top, int right, int bottom) {
        getRightBtnIcon().setPadding(DensityUtils.dp2px(context, left), DensityUtils.dp2px(context, top),
                DensityUtils.dp2px(context, right), DensityUtils.dp2px(context, bottom));
    }

    /**
     * Shows the right root and sets its click listener. An icon of 0 or -1 keeps the current
     * image, and a textColor of 0 or -1 keeps the current color. Empty text leaves the old text in
     * place but hides the text view, so an icon with no text gives an icon-only button.
     */
    public void setRightBtnClick(boolean isIconVisible, int icon, String text, int textColor,OnClickListener onClickListener) {
        rightBtnRoot.setVisibility(VISIBLE);
        if (rightBtnIcon != null) {
            if (icon != 0 && -1 != icon) {
                rightBtnIcon.setImageResource(icon);
                rightBtnIcon.setBackground(null);
            }
            rightBtnIcon.setVisibility(isIconVisible ? VISIBLE : GONE);
        }
        if (!SysUtil.isStrEmpty(text)) {
            rightBtn.setText(text);
        }
        if (textColor != 0 && -1 != textColor) {
            rightBtn.setTextColor(textColor);
        }
        rightBtn.setVisibility(SysUtil.isEmpty(text) ? GONE : VISIBLE);
        rightBtnRoot.setOnClickListener(onClickListener);
    }

    /**
     * A BaseCommonActivity that KayoUtils reports as the main activity goes home; any other
     * activity is finished.
     */
    public void goFragmentHome(Activity activity) {
        //判断当前Activity 是否主容器
        if (activity instanceof BaseCommonActivity && KayoUtils.isMainActivity(activity)) {
            ((BaseCommonActivity) activity).goHome();
        } else {
            activity.finish();
        }
    }
}
