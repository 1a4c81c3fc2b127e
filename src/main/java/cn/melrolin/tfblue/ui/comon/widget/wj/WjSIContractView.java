/*
 * A small counter card with a title, a tinted icon, a number and two unit labels. setValue(IdName)
 * applies the title and one tint color, setUint sets the unit word, and setValue(int) formats the
 * number with that unit. Each setter returns this so calls can be chained, but setUint has to come
 * before setValue(int) for the new unit to be used.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.IdName;

public class WjSIContractView extends LinearLayout {
    private Context context;
    private TextView count;
    private TextView uint1;
    private TextView uint2;
    private TextView title;
    private ImageView icon;

    public WjSIContractView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public WjSIContractView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WjSIContractView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WjSIContractView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context,@Nullable AttributeSet attrs){
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_si_contract_view, this, true);
        count = view.findViewById(R.id.count);
        title = view.findViewById(R.id.title);
        uint1 = view.findViewById(R.id.uint1);
        uint2 = view.findViewById(R.id.uint2);
        icon = view.findViewById(R.id.icon);
    }
    /**
     * Unit appended to the number. setValue(int) reads it at call time, so changing it later does
     * not update text already shown.
     */
    private String unit = "件";
    /**
     * A color of 0 leaves the layout colors in place, a null name leaves the title as it is, and a
     * null IdName changes nothing. A non-zero color tints the number, both unit labels and the
     * icon alike.
     */
    public WjSIContractView setValue(IdName idName){
        if (idName != null){
            int color = idName.getColor();
            String name = idName.getName();
            if (color != 0){
                uint1.setTextColor(color);
                uint2.setTextColor(color);
                count.setTextColor(color);
                icon.setImageTintList(ColorStateList.valueOf(color));
            }
            if (name != null){
                title.setText(idName.getName());
            }
        }
        return this;
    }
    /**
     * A null unit is ignored and the previous unit is kept.
     */
    public WjSIContractView setUint(String unit) {
        if (unit != null){
            this.unit = unit;
        }
        return this;
    }

    /**
     * Values below 10000 show as a plain integer with the unit. Larger values are divided by
     * 10000, shown with two decimals, and the unit is prefixed with 万. Example: 12345 with the
     * default unit gives 1.23 and 万件. Both unit labels always receive the same text.
     */
    public WjSIContractView setValue(int value){
        String countStr = value < 10000 ? (String.format("%d", value)) : "0";
        String unitText = unit;
        if (value >= 10000){
            unitText = "万" + unit;
            countStr = String.format("%.2f", (double) value / 10000);
        }
        count.setText(countStr);
        uint1.setText(unitText);
        uint2.setText(unitText);
        return this;
    }
}
