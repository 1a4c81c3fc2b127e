/*
 * Shows one flow entry: a value, a title, two subtitles and a tinted icon from an inflated layout.
 * setValue fills the text of the value and both subtitles. setValueColor fills the title and
 * applies one IdName colour to the second subtitle, the value and the icon. The two methods touch
 * different properties, so calling them in either order gives the same result.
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

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.IdName;

public class WjHomeFormFlowView extends LinearLayout {
    private Context context;
    private TextView percent;
    private TextView title;
    private TextView subTitle1;
    private TextView subTitle2;
    private ImageView icon;
    public WjHomeFormFlowView(Context context) {
        super(context);
        initView(context,null);
    }

    public WjHomeFormFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public WjHomeFormFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public WjHomeFormFlowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        this.context=context;
        View view= LayoutInflater.from(context).inflate(R.layout.wj_widget_home_form_flow,this,true);
        percent=view.findViewById(R.id.percent);
        title=view.findViewById(R.id.title);
        subTitle1=view.findViewById(R.id.subTitle1);
        subTitle2=view.findViewById(R.id.subTitle2);
        icon=view.findViewById(R.id.icon);
    }

    /**
     * The value is shown as given, with no percent sign added, and the same title text goes to
     * both subtitle views.
     */
    public WjHomeFormFlowView setValue(String value,String title){
        percent.setText(value);
        subTitle1.setText(title);
        subTitle2.setText(title);      
        return this;
    }

    /**
     * A null value is ignored and every view keeps its state. The first subtitle never takes this
     * colour.
     */
    public WjHomeFormFlowView setValueColor(IdName value){
        if (value!=null){
            subTitle2.setTextColor(value.getColor());
            this.title.setText(value.getName());
            percent.setTextColor(value.getColor());
            icon.setImageTintList(ColorStateList.valueOf(value.getColor()));
        }
        return this;
    }

  }
