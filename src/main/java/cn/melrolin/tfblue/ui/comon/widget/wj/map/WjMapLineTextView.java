/*
 * Shows a small legend row for a map line: a colored swatch next to a text label, both found in an
 * inflated layout. Every constructor funnels into initView, which attaches the layout to this view
 * and looks up the swatch and the label. So setValue can be called on any instance right after
 * construction, and it can be chained because it returns the view.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.widget.common.RoundLayout;

/**
 * 地图线条文案
 */
public class WjMapLineTextView extends LinearLayout {

    private Context context ;
    private TextView title ;
    private RoundLayout icon ;

    public WjMapLineTextView(Context context) {
        super(context);
        initView(context, null) ;
    }

    public WjMapLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs) ;
    }

    public WjMapLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs) ;
    }

    public WjMapLineTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs) ;
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context ;
        View contentView = LayoutInflater.from(context).inflate(R.layout.wj_widget_map_line_text_view, this, true);
        icon = contentView.findViewById(R.id.icon) ;
        title = contentView.findViewById(R.id.title) ;
    }

    /**
     * The int is applied to the swatch as a background color, not as a resource id, so pass a
     * resolved color value; returns this for chaining.
     */
    public WjMapLineTextView setValue(int drawable, String value) {
        this.title.setText(value);
        this.icon.setBackgroundColor(drawable);
        return this;
    }
}
