/*
 * Home-screen widget that shows a carousel of two bundled drawable images and opens one fixed
 * web-page route when any slide is tapped. When its context is an AppCompatActivity it registers
 * itself as a lifecycle observer, so that ON_START resumes auto-play and ON_STOP pauses it. The
 * observer is added in initView and again in onAttachedToWindow, and it is removed in
 * onDetachedFromWindow, which also stops auto-play. The image list holds resource ids, so the
 * inner loader casts each path to int before handing it to Picasso.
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

public class Home2Banner extends RelativeLayout implements LifecycleObserver {
    private Context context;
    private Banner homeBanner;

    public Home2Banner(Context context) {
        super(context);
        initView(context, null);
    }

    public Home2Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private Home2Banner initView(Context context, AttributeSet attrs) {
        this.context = context;
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            activity.getLifecycle().addObserver(this);
        }
        // attachToRoot is true, so the returned view is this layout itself and findViewById
        // searches the freshly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_home2_banner, this, true);
        homeBanner = view.findViewById(R.id.homeBanner);
        setListener();
        return this;
    }

    private void setListener() {

        //设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoader());
        // Entries are drawable resource ids, not URLs; GlideImageLoader below depends on this
        // because it casts every path to int.
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.urban_home2_banner02);
        images.add(R.drawable.urban_home2_banner03);
        homeBanner.setImages(images);
        // The loader and images are set before start(), so the banner has both when it begins
        // rendering.
        homeBanner.start();
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The clicked position is ignored: every slide opens the same route with the same
                // title argument.
                ARouterIntent.startActivity("/tfblue_home_mvc/CommonWebPage", "学习中心");
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startBanner() {
        Log.e("banner", "start");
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The observer is removed before auto-play is stopped, so that a detached view stops
        // receiving ON_START events that would restart the carousel.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().removeObserver(this);
        }
        stopBanner();
        super.onDetachedFromWindow();
    }

    /**
     * Despite the name, images are loaded through Picasso; any path that is not an Integer throws
     * ClassCastException here.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Picasso.with(context).load((int)path).into(imageView);
        }
    }
}
