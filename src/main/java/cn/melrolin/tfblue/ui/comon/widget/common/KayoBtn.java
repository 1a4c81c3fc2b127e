/*
 * Renders a rounded button whose text, size and colors come from XML attributes or setters, and
 * reports clicks to a listener with a position the owner assigned. initView reads the attributes,
 * inflates the layout and applies them, then listens for clicks on the whole view.
 * setOnKbItemClickListener supplies the position and listener that the click handler reads.
 */
package cn.melrolin.tfblue.ui.comon.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

public class KayoBtn extends RelativeLayout {

    private RoundLayout rootView;
    private TextView text;
    private String textStr;
    private int backgroundColor;
    private int textColor;
    private int width;

    private int height;
    private int position;
    private OnKbItemClickListener listener;

    /**
     * Before this call a click does nothing, because the listener is still null.
     */
    public void setOnKbItemClickListener(int position,OnKbItemClickListener listener) {
        this.position = position;
        this.listener = listener;
    }

    public interface OnKbItemClickListener {
        void onKbClick(int position);

    }

    public KayoBtn(Context context) {
        super(context);
        initView(context, null);
    }

    public KayoBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public KayoBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public KayoBtn(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Colors the inner RoundLayout rather than this outer view, and keeps the value in its field.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        rootView.setBackgroundColor(backgroundColor);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        text.setTextColor(textColor);
    }

    public void setText(String textStr) {
        this.textStr = textStr;
        text.setText(textStr);
    }

    private void initView(Context context, AttributeSet attrs) {
        //加载XML文件中的属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KayoBtn);
        // The KayoBtn attribute indexes are 2 for text, 4 for width (default 66dp), 1 for height
        // (default 32dp), 0 for background (default colorAccent) and 3 for text color (default
        // white).
        textStr = array.getString(2);
        width = array.getDimensionPixelSize(4, DensityUtils.dp2px(context, 66));
        height = array.getDimensionPixelSize(1, DensityUtils.dp2px(context, 32));
        backgroundColor = array.getColor(0, KayoUtils.getColor(R.color.colorAccent));
        textColor = array.getColor(3, KayoUtils.getColor(R.color.white));
        array.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.widget_kayo_btn_view, this, true);
        rootView = view.findViewById(R.id.rootView);
        text = (TextView) view.findViewById(R.id.text);
        // Size is applied only when the width differs from its 66dp default. Width 100dp with
        // height 40dp sets both, while the default width with height 40dp keeps the layout's own
        // size.
        if (width != DensityUtils.dp2px(context, 66)) {
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.height = height;
            params.width = width;
            rootView.setLayoutParams(params);
        }
        text.setText(textStr);
        text.setTextColor(textColor);
        rootView.setBackgroundColor(backgroundColor);

        // The position is read when the click happens, so a later setOnKbItemClickListener call
        // changes what is reported.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onKbClick(position);
                }
            }
        });
    }

}
