/*
 * Shows a labelled row whose title and hint come from WjCarInfoItemView XML attributes, with a
 * container where callers place their own child views. While views added through addViews are
 * present the hint is hidden. clearViews empties the container and shows the hint again.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.melrolin.tfblue.R;

public class WjCarInfoItemView extends RelativeLayout {
    private Context context;
    private AppCompatTextView title;
    private TextView hiteText;
    private LinearLayout subViewRoot;
    private String titleStr;
    private String hintStr;
    public WjCarInfoItemView(Context context) {
        super(context);
        initView(context,null);
    }

    public WjCarInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public WjCarInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public WjCarInfoItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    /**
     * Every constructor runs this. Without XML attributes both strings read as null, so the title
     * and hint start empty.
     */
    private void initView(Context context, AttributeSet attrs){
        this.context=context;
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.WjCarInfoItemView);
        // 属性下标：0 为提示文字，1 为标题
        titleStr=typedArray.getString(1);
        hintStr=typedArray.getString(0);
        // The TypedArray is recycled before inflating, since only the two strings are needed from
        // it.
        typedArray.recycle();
        // Inflated with attachToRoot true, so view is this layout and the lookups below search its
        // children.
        View view= LayoutInflater.from(context).inflate(R.layout.wj_widget_car_info_item,this,true);
        subViewRoot=view.findViewById(R.id.subViewRoot);
        title=view.findViewById(R.id.title);
        hiteText=view.findViewById(R.id.hiteText);
        title.setText(titleStr);
        hiteText.setText(hintStr);
    }

    /**
     * Replaces the XML title and returns this so calls can be chained.
     */
    public  WjCarInfoItemView setTitle(String title){
        this.title.setText(title);
        return this;
    }
    /**
     * Each call appends one more view, and the hint stays hidden until clearViews.
     */
    public WjCarInfoItemView addViews(View view){
        hiteText.setVisibility(GONE);
        subViewRoot.addView(view);
        return this;
    }

    public WjCarInfoItemView clearViews(){
        hiteText.setVisibility(VISIBLE);
        subViewRoot.removeAllViews();
        return this;
    }
}
