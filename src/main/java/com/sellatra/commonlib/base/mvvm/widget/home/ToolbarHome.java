/*
 * A home-screen toolbar with a weather area, a vehicle plate with online status, a user button,
 * and a button that opens DriverCarOrc. Screens configure it through static methods that forward
 * to private instance methods; each takes a ToolbarData part or a flag. carNum also keeps the last
 * CarNum so the orcBtn handler can choose what to do. With a non-empty plate the handler opens the
 * page; otherwise it shows an error dialog that clears the stored driver car number. Each part's
 * visibility follows its show flag or the boolean passed in.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.mvvm.bean.ToolbarData;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DialogCommonUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;

import java.util.Collections;

/**
 * toolbar 首页公用
 */
public class ToolbarHome extends RelativeLayout {

    private Context context;

    private LinearLayout carNumRoot;
    private TextView carNum;
    private CardView carStatusRoot;
    private TextView carStatusText;

    private HomeTemperatureWeather weather;

    private ImageView userBtn;
    private CardView orcBtn;

    public ToolbarHome(Context context) {
        super(context);
        initView(context,null);
    }
    public ToolbarHome(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }
    public ToolbarHome(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * The layout attaches to this view. Views are looked up before setListener because the
     * listeners reference them.
     */
    private void initView(Context context,@Nullable AttributeSet attrs){
        this.context=context;

        View view = LayoutInflater.from(context).inflate(R.layout.widget_toobar_home, this, true);

        weather=view.findViewById(R.id.toolbarWeather);
        carNumRoot=view.findViewById(R.id.carNumRoot);
        carNum=view.findViewById(R.id.carNum);
        carStatusRoot=view.findViewById(R.id.carStatusRoot);
        carStatusText=view.findViewById(R.id.carStatusText);
        userBtn=view.findViewById(R.id.userBtn);
        orcBtn=view.findViewById(R.id.orcBtn);

        setListener(context);
    }

    private void setListener(Context context){

        // Passes the AuthNaviMine type as a string extra to the common fragment page.
        userBtn.setOnClickListener(view -> ARouterIntent.startActivity("/tfblue_home_mvc/CommonFragmentActivity", TFBAuthEnum.AuthNaviMine.getType()+""));
        orcBtn.setOnClickListener(view -> {
            // carNumData is null until the static carNum method has run, so before that the error
            // dialog is shown.
            if (carNumData!=null&&!SysUtil.isStrEmpty(carNumData.carNum)){
                ARouterIntent.startActivity("/tfblue_home_mvc/DriverCarOrc");
            }else{
                // Confirming the dialog resets the stored driver car number to an empty string.
                DialogCommonUtils.showErrorDialog(context, "错误提示", "请签到后再查看车牌二维码",
                        () -> SharedUtils.setDriverCarNo(""));
            }
        });
    }

    private void showOrcSelf(boolean b) {
        orcBtn.setVisibility(b?View.VISIBLE:View.GONE);
    }
    private void showUserSelf(boolean b) {
        userBtn.setVisibility(b?View.VISIBLE:View.GONE);
    }

    private void weatherSelf(ToolbarData.Weather data) {
        // A null argument leaves the weather view unchanged.
        if (data==null){return;}
        weather.setVisibility(data.show?View.VISIBLE:View.GONE);
        // Temperature and weather text use an empty fallback through SysUtil.getData. The weather
        // text is wrapped in a one-element list.
        weather.setTemperature(SysUtil.getData(data.temperature,""));
        weather.setWeather(Collections.singletonList(SysUtil.getData(data.weather,"")));
    }

    /**
     * Written only by the static carNum method and read by the orcBtn handler.
     */
    private ToolbarData.CarNum carNumData;


    private void carNumSelf(ToolbarData.CarNum carNum) {
        if (carNum==null){return;}
        carNumRoot.setVisibility(carNum.show?View.VISIBLE:View.GONE);
        // With a plate, the status card is shown: green and online text when online, and
        // transparentLiteLite with offline text otherwise. Without a plate, the status card is
        // hidden.
        if (!SysUtil.isStrEmpty(carNum.carNum)){
            this.carNum.setText(SysUtil.getData(carNum.carNum,""));
            carStatusRoot.setCardBackgroundColor(KayoUtils.getColor(carNum.online ? R.color.color_green : R.color.transparentLiteLite));
            carStatusText.setText(carNum.online?"在线":"离线");
            carStatusRoot.setVisibility(View.VISIBLE);
        }else{
            this.carNum.setText("未签到");
            carStatusRoot.setVisibility(View.GONE);
        }
    }

    /**
     * A null listener is ignored, so this cannot clear a listener that was set earlier.
     */
    private void setOnCarRootClick(OnClickListener onClickListener) {
        if (carNumRoot!=null){
            if (onClickListener!=null){
                carNumRoot.setOnClickListener(onClickListener);
            }
        }
    }

    public static void setOnCarRootClickListener(ToolbarHome toolbarHome, OnClickListener onClickListener) {
        toolbarHome.setOnCarRootClick(onClickListener);
    }

    public static void showOrc(ToolbarHome toolbarHome,boolean b) {
        toolbarHome.showOrcSelf(b);
    }
    public static void showUser(ToolbarHome toolbarHome,boolean b) {
        toolbarHome.showUserSelf(b);
    }

    public static void weather(ToolbarHome toolbarHome, ToolbarData.Weather data) {
        toolbarHome.weatherSelf(data);
    }

    public static void carNum(ToolbarHome toolbarHome, ToolbarData.CarNum carNum) {
        toolbarHome.carNumSelf(carNum);
        // Stored after the display update, even when null. A null keeps the current display but
        // sends later orcBtn taps to the error dialog.
        toolbarHome.carNumData=carNum;
    }

}
