/*
 * Card view for air-quality figures. Construction inflates the layout, labels one link with the
 * stored user area name or "查看", and sends both links to the AQI page. A map button, shown only
 * with the AUTHAQI_SHOWMAP permission, opens the AQI map page. setData fills the subtitle, rank or
 * trend icon, PM10 and AQI texts, and colors the state card from the numeric AQI.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.mvvm.bean.HomeData;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.auth.AuthUtils;

public class Home2AQI extends RelativeLayout {
    private Context context;
    private TextView subTitle, aqiRank, tvState, tvPM, tvAqi, cbAqiMap, gotoAQI2;
    private ImageView subTitleIcon;
    private CardView cvState;

    public Home2AQI(Context context) {
        super(context);
        initView(context, null);
    }

    public Home2AQI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private Home2AQI initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.widget_home2_aqi, this, true);
        subTitle = v.findViewById(R.id.subTitle);
        subTitleIcon = v.findViewById(R.id.subTitleIcon);
        aqiRank = v.findViewById(R.id.aqiRank);
        tvState = v.findViewById(R.id.tvState);
        cvState = v.findViewById(R.id.cvState);
        tvPM = v.findViewById(R.id.tvPM);
        tvAqi = v.findViewById(R.id.tvAqi);
        cbAqiMap = v.findViewById(R.id.cbAqiMap);
        gotoAQI2 = v.findViewById(R.id.gotoAQI2);
        // Read once at construction; a later change of the stored area name does not update this
        // text.
        gotoAQI2.setText(TextUtils.isEmpty(SharedUtils.getUserAreaName()) ? "查看" : SharedUtils.getUserAreaName());
        v.findViewById(R.id.gotoAQI).setOnClickListener(v1 -> {
            ARouterIntent.startActivity("/tfblue_home_mvc/CommonAqiPage");
        });
        v.findViewById(R.id.gotoAQI2).setOnClickListener(v1 -> {
            ARouterIntent.startActivity("/tfblue_home_mvc/CommonAqiPage");
        });
        // Shown only if the user holds the AUTHAQI_SHOWMAP permission; otherwise GONE, so it
        // cannot be tapped.
        cbAqiMap.setVisibility(AuthUtils.Companion.hasAuth(TFBAuthEnum.AUTHAQI_SHOWMAP) ? VISIBLE : GONE);
        cbAqiMap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterIntent.startActivity("/tfblue_home_mvc/CommonAqiMapPage");
            }
        });
        setListener();
        return this;
    }

    private void dataSelf(HomeData.CheckStatus status) {
        if (status == null) {
            return;
        }
        status.getLeft();
        status.getRight();
    }

    private void setListener() {
    }

    /**
     * Static entry point with the view first; it delegates to dataSelf, which returns early on
     * null status.
     */
    public static void data(Home2AQI vg, HomeData.CheckStatus status) {
        vg.dataSelf(status);
    }

    /**
     * Null data leaves every view with its previous content.
     */
    public void setData(HomeData.Air data) {
        if (data == null) {
            return;
        }
        subTitle.setVisibility(TextUtils.isEmpty(data.getSubTitle()) ? GONE : VISIBLE);
        String content = data.getSubTitle();
        // Concatenating with "" turns a null subtitle into "null", so the contains check cannot
        // throw.
        String tempContent = "" + content;
        //统一处理PM10排名句子
        if (tempContent.contains("当前PM10排名第一为")) {
            // Example: "当前PM10排名第一为X" becomes "当前X", then "当前X排名第一".
            content = content.replace("PM10排名第一为", "") + "排名第一";
        }
        subTitle.setText(content);
        // When KayoUtils.isCD() holds and a trend order exists, the trend icon and a fixed
        // "PM10排名" label are shown instead of the rank text.
        if (KayoUtils.isCD() && !TextUtils.isEmpty(data.getSubTitleOrder())) {
            subTitleIcon.setVisibility(VISIBLE);
            aqiRank.setText("PM10排名");
        } else {
            subTitleIcon.setVisibility(GONE);
            aqiRank.setText(data.getRank());
        }
        // Any value other than "up", null included, gets the down icon; this is set even when the
        // icon is hidden.
        if ("up".equals(data.getSubTitleOrder())) {
            subTitleIcon.setBackgroundResource(R.drawable.ic_home2_aqi_up);
        } else {
            subTitleIcon.setBackgroundResource(R.drawable.ic_home2_aqi_down);
        }
        // Missing values are shown as "无" by WjDataUtils.getData.
        tvPM.setText(WjDataUtils.getData(data.getPm10(), "无"));
        tvAqi.setText(WjDataUtils.getData(data.getAqi(), "无"));
        // The AQI string is parsed with a 0.0 fallback, so unparsable input gives the state text
        // and card color for 0.0.
        tvState.setText(KayoUtils.getAQIText(SysUtil.stringToDouble(data.getAqi(), 0.0)));
        cvState.setCardBackgroundColor(KayoUtils.getPMColor(SysUtil.stringToDouble(data.getAqi(), 0.0)));
    }
}
