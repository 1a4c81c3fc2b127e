/*
 * A single image slot with a title caption and a delete button, identified to its listener by a
 * position read from layout attributes. setPath stores a file name and loads it either as a cloud
 * image through a URL or from a local path; an empty name falls back to a dashed placeholder
 * drawable. setVG then shows the delete button only when the drawable is not the placeholder, and
 * the caption only when it is. Tapping an empty slot opens a one-image camera picker, tapping a
 * filled one opens an enlarged view, and deleting asks for confirmation before telling the
 * listener.
 */
package cn.melrolin.tfblue.ui.comon.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector;

public class TitleImgView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout rootView;
    private ImageView image;
    private ImageButton delete;
    private LinearLayout titleRootView;
    private String titleStr;

    /**
     * Returns this for chaining. An empty or null name resets the image to the placeholder.
     */
    public TitleImgView setPath(String fileName) {
        this.fileName = fileName;
        showPhoto();
        return this;
    }

    private String fileName;

    public String getPath() {
        return fileName;
    }

    /**
     * Cloud images use the lite URL here, while showBigPhoto uses the full URL for the enlarged
     * view.
     */
    private void showPhoto() {
        if (!SysUtil.isStrEmpty(fileName)) {
            if (FileUtils.cloudImg(fileName)) {
                String url = HttpTools.getImgUrlLite(fileName);
                FileUtils.showBitmapByUrl(url, context, image);
            } else {
                FileUtils.showBitmapByPath(fileName, context, image);
            }
        } else {
            KayoUtils.setImageDrawable(context, image, R.drawable.color_background_dash_line);
        }
        // Called after the drawable is set, because setVG decides by comparing the current
        // drawable with the placeholder.
        setVG();
    }

    public ImageView getImage() {
        return this.image;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public TitleImgView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private Context context;
    private int position;

    private TitleImgView initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleImgView);
        String title = "";
        if (array != null) {
            // Index 1 holds the caption and index 0 the position, which is -1 when the attribute
            // is not set.
            title = array.getString(1);
            position = array.getInteger(0, -1);
            array.recycle();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.widget_title_img_view, this, true);
        rootView = view.findViewById(R.id.rootView);
        image = view.findViewById(R.id.image);
        delete = view.findViewById(R.id.delete);
        titleRootView = view.findViewById(R.id.titleRootView);
        titleStr = title;
        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(titleStr);

        setVG();

        rootView.setOnClickListener(this);
        delete.setOnClickListener(this);
        return this;
    }

    public void setVG() {
        boolean def = defaultImg();
        // INVISIBLE keeps the delete button and the caption in place, so the slot's layout does
        // not shift when an image appears.
        delete.setVisibility(def ? INVISIBLE : VISIBLE);
        titleRootView.setVisibility(def ? VISIBLE : INVISIBLE);
    }

    public boolean defaultImg() {
        return KayoUtils.isImageViewDrawableIsDefault(context, image, R.drawable.color_background_dash_line);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete: {
                // Only a confirmed deletion reaches the listener. The view keeps its file name and
                // image, so the caller has to reset them, for example with setPath(null).
                DialogUtils.showDialog(context, "删除" + titleStr + "图片", "确定要删除?", "删除", "取消", new DialogUtils.DialogOKListener() {
                    @Override
                    public void positive() {
                        if (TitleImgView.this.listener != null) {
                            TitleImgView.this.listener.onItemDelete(position);
                        }
                    }
                });
                break;
            }
            case R.id.rootView: {
                // The listener hears about every tap on the slot before the view chooses between
                // picking and viewing.
                if (listener != null) {
                    listener.onItemClick(position);
                }
                if (SysUtil.isStrEmpty(fileName)) {
                    pickImage();
                } else {
                    showBigPhoto();
                }
                break;
            }
        }
    }

    /**
     * Requires the view's context to be an Activity, because of the casts below.
     */
    private void showBigPhoto() {
        if (!SysUtil.isStrEmpty(fileName)) {
            if (FileUtils.cloudImg(fileName)) {
                String url = HttpTools.getImgUrl(fileName);
                FileUtils.catBitmapWithUrl((Activity) context, url);
            } else {
                FileUtils.catBitmapWithPath(false, (Activity) context, fileName);
            }
        }
    }

    /**
     * Set up for a single camera photo with the gallery hidden. The result returns to the hosting
     * Activity under request code 0x11 and is not read here, so the image only appears once
     * setPath is called.
     */
    public void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.showGallery(false);
        selector.count(1);
        selector.multi();
        selector.start((Activity) context, 0x11);
    }
}
