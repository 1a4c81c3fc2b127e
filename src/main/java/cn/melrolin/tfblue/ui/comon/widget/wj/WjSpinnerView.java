/*
 * A rounded, dropdown-style label. setValue can swap the generic choices 全部 and 不限 for a
 * caller-supplied label set earlier through setAllValue, while setTitle writes the text without
 * that substitution. setColor changes only the text color.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.common.RoundLayout;

public class WjSpinnerView extends RelativeLayout {
    private Context context;

    public WjSpinnerView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public WjSpinnerView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WjSpinnerView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WjSpinnerView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }
    private ImageView arrow;
    private TextView title;
    private RoundLayout rootView;

    private void initView(Context context,@Nullable AttributeSet attrs){
        this.context = context;
        setGravity(4);
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_spinner_view, this, true);
        arrow = view.findViewById(R.id.arrow);
        title = view.findViewById(R.id.title);
        rootView = view.findViewById(R.id.rootView);
    }
    public WjSpinnerView setColor(int color) {
        title.setTextColor(color);
        return this;
    }
    /**
     * Label shown in place of 全部 or 不限; it must be set before setValue for the swap to use it.
     */
    private String allValue;
    /**
     * 全部 is replaced by allValue even when allValue is null or empty. 不限 is replaced only when
     * allValue is non-empty; otherwise 不限 is shown as it is. Any other value is shown unchanged.
     */
    public WjSpinnerView setValue(String value){
        if (SysUtil.equals(value, "全部") || (SysUtil.equals(value, "不限") && !SysUtil.isStrEmpty(allValue))){
            title.setText(allValue);
        }else{
            title.setText(value);
        }
        return this;
    }

    public WjSpinnerView setTitle(String value){
        title.setText(value);
        return this;
    }

    public WjSpinnerView setAllValue(String value){
        allValue = value;
        return this;
    }
}
