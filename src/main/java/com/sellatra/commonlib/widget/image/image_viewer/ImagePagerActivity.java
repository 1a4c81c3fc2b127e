/*
 * Displays a PictureConfig's image list full screen in a ViewPager, building the whole UI in code.
 * The config arrives as a Serializable intent extra; onCreate finishes at once when it is absent
 * or its list is empty, otherwise it builds the counter and optional save button, installs an
 * adapter that makes one Glide-loaded ImageView per page and clamps the starting page. Saving
 * copies the current page's image on a background thread and reports the outcome with a toast on
 * the UI thread.
 */
package com.sellatra.commonlib.widget.image.image_viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Full-screen image viewer: swipe through the images, tap to close, "n/total" on top and, when
 * asked, a button that saves the current image into Pictures/<downloadPath>.
 */
public class ImagePagerActivity extends Activity {
    private static final String EXTRA_CONFIG = "picture_config";
    private PictureConfig config;
    private TextView numberView;

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        // Checked before any view is built, so the adapter, counter and clamp below can rely on at
        // least one image.
        if (config == null || config.list.isEmpty()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        numberView = new TextView(this);
        numberView.setTextColor(Color.WHITE);
        numberView.setTextSize(16);
        numberView.setVisibility(config.isShowNumber ? View.VISIBLE : View.GONE);
        // 16dp converted to pixels; the counter gets twice that above it.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        numberView.setPadding(pad, pad * 2, pad, pad);
        root.addView(numberView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (config.needDownload) {
            TextView download = new TextView(this);
            download.setText("保存");
            download.setTextColor(Color.WHITE);
            download.setPadding(pad, pad, pad, pad);
            // Reads the page that is current at tap time, not at creation.
            download.setOnClickListener(v -> save(config.list.get(pager.getCurrentItem())));
            root.addView(download, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                container.addView(image);
                // 0 means no placeholder resource; when one is given it serves for both the
                // loading and the error state.
                if (config.placeHolder != 0) {
                    Glide.with(ImagePagerActivity.this).load(config.list.get(position)).placeholder(config.placeHolder).error(config.placeHolder).into(image);
                } else {
                    Glide.with(ImagePagerActivity.this).load(config.list.get(position)).into(image);
                }
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        // Clamps the start page: position 7 with 3 images opens index 2 (shown as 3/3), a negative
        // position opens index 0.
        int start = Math.max(0, Math.min(config.position, config.list.size() - 1));
        pager.setCurrentItem(start, false);
        // Setting the counter directly keeps it right whether or not this jump fires
        // onPageSelected.
        showNumber(start);
    }

    private void showNumber(int position) {
        // One-based for display: index 0 of 5 images reads 1/5.
        numberView.setText((position + 1) + "/" + config.list.size());
    }

    /** Copies the image (fetched through Glide's cache when it is an address) into the download folder. */
    private void save(String image) {
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), config.downloadPath);
        new Thread(() -> {
            boolean ok;
            try {
                // Strings starting with http are fetched through Glide's download cache, blocking
                // this worker thread on get(); anything else is read as a local file path.
                File source = image.startsWith("http") ? Glide.with(this).downloadOnly().load(image).submit().get() : new File(image);
                dir.mkdirs();
                // Named by the current time in milliseconds, with a .jpg extension whatever the
                // source format.
                File target = new File(dir, System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
                ok = false;
            }
            // ok is assigned in two branches and so is not effectively final; this copy is what
            // the lambda can capture.
            boolean saved = ok;
            // Toasts have to be shown from the UI thread, so the result is posted back with
            // runOnUiThread.
            runOnUiThread(() -> Toast.makeText(this, saved ? "已保存到 " + dir.getAbsolutePath() : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
