/*
 * Shows a percentage and a title from an inflated layout. Callers fill both through the chainable
 * setValue overloads, and no XML attributes are read.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.util.SysUtil;

public class WjGPsView extends LinearLayout {
    private Context context;
    private TextView title;
    private TextView percent;
    public WjGPsView(Context context) {
        super(context);
        initView(context,null);
    }

    public WjGPsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public WjGPsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public WjGPsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        this.context=context;
        View view= LayoutInflater.from(context).inflate(R.layout.wj_widget_gps_view,this,true);
        percent=view.findViewById(R.id.percent);
        title=view.findViewById(R.id.title);
    }

    /**
     * Appends the percent sign before display, so "85" shows as "85%". Any argument that SysUtil
     * reports empty is skipped, which leaves the text already shown.
     */
    public WjGPsView setValue(String percentValue,String titleValue){
        if (!SysUtil.isStrEmpty(percentValue)){
            percentValue=percentValue+"%";
            percent.setText(percentValue);
        }
        if (!SysUtil.isStrEmpty(titleValue)){
            title.setText(titleValue);
        }
        return this;
    }

    /**
     * Passes a null title, so only the percentage changes and the title keeps its previous text.
     */
    public WjGPsView setValue(String percentValue){
        setValue(percentValue,null);
        return this;
    }

}
