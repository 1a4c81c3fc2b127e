/*
 * A home-screen header that shows the temperature, a scrolling weather marquee and the user's area
 * name. Every constructor inflates the same layout and looks up the three child views. The setters
 * return this so calls can be chained, and they must be called only after construction has found
 * the views.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.widget.MarqueeView;

import java.util.List;

/**
 * 首页温度和天气
 */
public class HomeTemperatureWeather extends RelativeLayout {
    private MarqueeView weather;
    private Context context;
    private TextView temperature, areaName;

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    OnBtnClickListener listener;

    public HomeTemperatureWeather(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeTemperatureWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeTemperatureWeather(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public HomeTemperatureWeather(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }


    /**
     * Writes the given string as is, with no unit or formatting added.
     */
    public HomeTemperatureWeather setTemperature(String temperatureStr) {
        temperature.setText(temperatureStr);
        return this;
    }


    /**
     * Starts the marquee on the given lines and also refreshes the area name from SharedUtils, so
     * a weather update always shows the area that is currently stored.
     */
    public HomeTemperatureWeather setWeather(List<String> weatherList) {
        weather.startWithList(weatherList);
        areaName.setText(SharedUtils.getUserAreaName());
        return this;
    }

    /**
     * attachToRoot is true, so the inflated content becomes children of this layout and the
     * lookups below search inside it.
     */
    private HomeTemperatureWeather initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mContentView = mInflater.inflate(R.layout.widget_home_temperature_weather, this, true);
        weather = mContentView.findViewById(R.id.weather);
        temperature = mContentView.findViewById(R.id.temperature);
        areaName = mContentView.findViewById(R.id.areaName);
        return this;
    }


    public interface OnBtnClickListener {
        void onBtnClick();
    }
}
