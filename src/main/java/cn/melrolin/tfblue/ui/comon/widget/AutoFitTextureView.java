/*
 * A TextureView with the three standard view constructors and nothing added, so it can be inflated
 * from layout XML and behaves exactly like its parent class.
 */
package cn.melrolin.tfblue.ui.comon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera preview surface of Camera2Helper.
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context) {
        super(context);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
