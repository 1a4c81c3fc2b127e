/*
 * RelativeLayout wrapping a com.youth Banner carousel that shows one local drawable through an
 * inner Picasso-based loader. Tapping any page opens a web page route titled "学习中心". When hosted
 * by an AppCompatActivity, the view registers itself as a lifecycle observer, so auto-play starts
 * on ON_START and stops on ON_STOP.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.util.image.picasso.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeBanner extends RelativeLayout  implements LifecycleObserver {


    private Context context;

    private Banner homeBanner;


    public HomeBanner(Context context) {
        super(context);

        initView(context, null);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private HomeBanner  initView(Context context, AttributeSet attributeSet) {
        this.context = context;

        // Lifecycle-driven auto-play only happens under an AppCompatActivity. With any other
        // context, startBanner and stopBanner are never called by a lifecycle.
        if (context instanceof AppCompatActivity){
            AppCompatActivity activity = (AppCompatActivity) context;
            activity.getLifecycle().addObserver(this);
        }

        //加载视图
        View rootView = LayoutInflater.from(context).
                inflate(R.layout.widget_home_banner, this, true);

        // 初始化视图
        homeBanner = (Banner) rootView.findViewById(R.id.homeBanner);

        setListener();


        return this;
    }


    /**
     * Sets the image loader, the image list, start() and then the click listener on the same
     * Banner instance.
     */
    private void setListener() {

        //设置Picasso为图片加载器
        homeBanner.setImageLoader(new GlideImageLoader());

        //添加 图片 images
        List<Integer> images = new ArrayList<>();

        // The list holds drawable resource ids, which GlideImageLoader unboxes back to int when it
        // loads each page.
        images.add(R.drawable.urban_home_banner02);
        homeBanner.setImages(images);

        //开始轮播
        homeBanner.start();

        //轮播图控件监听
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The position is not used, so every page opens the same route.
                ARouterIntent.startActivity("/tfblue_home_mvc/CommonWebPage", "学习中心");

            }
        });

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startBanner() {
        Log.e("banner", "start");
        // A lifecycle observer added to an already-started activity is sent ON_START during
        // addObserver, which here runs before homeBanner is assigned. This null check covers that
        // case.
        if (homeBanner != null) {
            homeBanner.startAutoPlay();
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopBanner() {
        Log.e("banner", "stop");
        if (homeBanner != null) {
            homeBanner.stopAutoPlay();
        }

    }




    /**
     * Only Integer resource ids work here, since path is cast to int before Picasso loads it; any
     * other path type would throw ClassCastException.
     */
    private class GlideImageLoader extends ImageLoader{

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                Picasso.with(context).load((int) path).into(imageView);
            }
    }

}
