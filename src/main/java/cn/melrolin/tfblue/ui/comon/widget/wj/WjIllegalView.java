/*
 * One cell with an icon, a type label and a value, inflated into this RelativeLayout. The full
 * setValue sets all three for first display; the one-argument form changes only the value when the
 * count updates.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

public class WjIllegalView  extends RelativeLayout {
    private ImageView icon;
    private TextView type;
    private TextView value;
    private Context context;
    public WjIllegalView(Context context) {
        super(context);
        initView(context,null);
    }

    public WjIllegalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public WjIllegalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public WjIllegalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context ctx, AttributeSet attrs){
        context=ctx;
        setGravity(4);
        View view= LayoutInflater.from(context).inflate(R.layout.wj_widget_home_illegal_view,this,true);
        icon=view.findViewById(R.id.icon);
        type=view.findViewById(R.id.type);
        value=view.findViewById(R.id.value);
    }

    /**
     * An icon id of -1 keeps the image from the layout, and any other id replaces it.
     */
    public WjIllegalView setValue(String v,String t,int icId){
        type.setText(t);
        value.setText(v);
        if (-1!=icId){
            icon.setImageResource(icId);
        }
        return this;
    }

    public WjIllegalView setValue(String v){
        value.setText(v);
        return this;
    }
}
