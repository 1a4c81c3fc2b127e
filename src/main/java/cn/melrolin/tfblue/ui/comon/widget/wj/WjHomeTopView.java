/*
 * A home header that shows the user's name, position and address, optional text in a right bar,
 * two dashed progress gauges with coloured numbers, and a scrolling marquee of messages. initView
 * inflates the layout and sends clicks on the "more" area to the EsClick listener, which may be
 * unset. It also starts the marquee with the app name until setEs supplies real lines. Every
 * public setter returns this so that calls can be chained.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.DashProgressBar;

import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.MarqueeView;

import java.util.Collections;
import java.util.List;

public class WjHomeTopView extends LinearLayout {
    private RelativeLayout xyRoot;
    private TextView xyView;
    private LinearLayout userInstanceRoot;
    private TextView userName;
    private TextView userPartName;
    private TextView userInstance;

    private DashProgressBar aqiDPB;
    private DashProgressBar pmDPB;
    private TextView aqiValue;
    private TextView pmValue;
    private MarqueeView marqueeView;
    private LinearLayout exposureStationMore;

    private EsClick esClick;

    public void setOnEsClick(EsClick esClick) {
        this.esClick = esClick;
    }

    public WjHomeTopView(Context context) {
        super(context);
        initView(context,null);
    }

    public WjHomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public WjHomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public WjHomeTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        // Centres the inflated content horizontally inside this LinearLayout.
        setGravity(Gravity.CENTER_HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_home_top, this, true);
        xyRoot = view.findViewById(R.id.xyRoot);
        xyView = view.findViewById(R.id.xyView);
        userInstanceRoot = view.findViewById(R.id.userInstanceRoot);
        userName = view.findViewById(R.id.userName);
        userPartName = view.findViewById(R.id.userPartName);
        userInstance = view.findViewById(R.id.userInstance);
        aqiDPB = view.findViewById(R.id.aqiDPB);
        pmDPB = view.findViewById(R.id.pmDPB);
        aqiValue=view.findViewById(R.id.aqiValue);
        pmValue=view.findViewById(R.id.pmValue);
        marqueeView=view.findViewById(R.id.marqueeView);
        exposureStationMore=view.findViewById(R.id.exposureStationMore);

        exposureStationMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null!=esClick){
                    esClick.OnEsClick();
                }
            }
        });

        // One placeholder line, so the marquee has text before any data arrives.
        setEs(Collections.singletonList(KayoUtils.getString(R.string.app_name)));
    }

    public static interface EsClick{
        public void OnEsClick();
    }

    public WjHomeTopView setName(String name){
        userName.setText(name);
        return this;
    }

    public WjHomeTopView setPosition(String position){
        userPartName.setText(position);
        return this;
    }

    /**
     * Hides the whole right-bar container when SysUtil.isStrEmpty reports the text empty.
     * Otherwise it shows the container and sets its text.
     */
    public WjHomeTopView setRightBar(String rightBar){
        if (SysUtil.isStrEmpty(rightBar)){
            xyRoot.setVisibility(GONE);
        }else {
            xyRoot.setVisibility(VISIBLE);
            xyView.setText(rightBar);
        }
        return this;
    }

    public WjHomeTopView setAddress(String address){
        userInstance.setText(address);
        return this;
    }

    /**
     * The flag tells setPM which gauge to update: false means the AQI gauge.
     */
    public WjHomeTopView setAqi(int value){
        setPM(false, value);
        return this;
    }

    /**
     * The flag true sends the value to the PM10 gauge and its label.
     */
    public WjHomeTopView setPm10(int value){
        setPM(true, value);
        return this;
    }

    /**
     * Hands the whole list to the marquee, which replaces the placeholder line set in initView.
     */
    public WjHomeTopView setEs(List<String> values){
        marqueeView.startWithList(values);
        return this;
    }


    private void setPM(boolean isPM10,int value){
        // Integer division by 3 scales the reading to the gauge. For example, 150 gives 50 and 100
        // gives 33. The label shows the raw value, coloured by KayoUtils.getPMColor for either
        // gauge.
        int progress=value/3;
        if (isPM10){
            pmDPB.setSmoothProgress(progress);
            pmValue.setText(value+"");
            pmValue.setTextColor(KayoUtils.getPMColor(value));
        }else {
            aqiDPB.setSmoothProgress(progress);
            aqiValue.setText(value+"");
            aqiValue.setTextColor(KayoUtils.getPMColor(value));
        }
    }

    /**
     * Gives callers the userInstanceRoot container found in the inflated layout.
     */
    public LinearLayout getInstanceRoot(){
        return userInstanceRoot;
    }
}
