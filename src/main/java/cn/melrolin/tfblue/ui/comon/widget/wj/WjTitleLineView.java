/*
 * One row of a horizontal bar chart: a title, a count ending in 次, and a bar whose width is the
 * count's share of a maximum across the screen width minus 120dp. The two setValue overloads
 * compute the text and the width the same way. The longer one also sets the title and, unless told
 * not to, the color.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;

public class WjTitleLineView extends LinearLayout {
    private Context context;
    private LinearLayout rootView;
    private View length;

    public WjTitleLineView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public WjTitleLineView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WjTitleLineView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WjTitleLineView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }
    private TextView value;
    private TextView title;

    private void initView(Context context,@Nullable AttributeSet attrs){
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_title_line, this, true);
        value = view.findViewById(R.id.value);
        title = view.findViewById(R.id.title);
        length = view.findViewById(R.id.length);
        rootView = view.findViewById(R.id.rootView);
    }

    /**
     * Counts above 99999 display as 9999+次. For the width, a usable 600px with value 30 and max 60
     * gives 300px. A negative result is clamped to 0, and 1dp is then added so that an empty row
     * still shows a line.
     */
    public WjTitleLineView setValue(int value, int max){
        String valueText = value + "次";
        if (value > 99999){
            valueText = "9999+次";
        }
        this.value.setText(valueText);
        int length = (int) (((KayoUtils.getWindowWith(context) - DensityUtils.dp2px(context, 120)) * ((double) value / max)));
        if (length <= 0){
            length = 0;
        }
        length = length + DensityUtils.dp2px(context, 1);
        ViewGroup.LayoutParams layoutParams = this.length.getLayoutParams();
        layoutParams.width = length;
        this.length.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * A color of -1, which as an ARGB int is opaque white, leaves the bar and the count in their
     * layout colors. Any other value colors both of them. The text and the width follow the same
     * rules as setValue(int, int).
     */
    public WjTitleLineView setValue(String name, int color, int value, int max) {
        title.setText(name);
        String valueText = value + "次";
        if (value > 99999){
            valueText = "9999+次";
        }
        this.value.setText(valueText);
        if (-1 != color){
           this.length.setBackgroundColor(color);
           this.value.setTextColor(color);
        }
        int length = (int) (((KayoUtils.getWindowWith(context) - DensityUtils.dp2px(context, 120)) * ((double) value / max)));
        if (length <= 0){
            length = 0;
        }
        length = length + DensityUtils.dp2px(context, 1);
        ViewGroup.LayoutParams layoutParams = this.length.getLayoutParams();
        layoutParams.width = length;
        this.length.setLayoutParams(layoutParams);
        return this;
    }
}
