package cn.melrolin.tfblue.util.shadow;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

/**
 * A menu icon raised slightly off its tile, so it casts a soft shadow; setImageShadowColor tints
 * that shadow (Android 9 and later draw it in colour).
 */
public class ShadowImageView extends AppCompatImageView {

    public ShadowImageView(Context context) {
        super(context);
        init();
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ViewCompat.setElevation(this, 4 * getResources().getDisplayMetrics().density);
    }

    public void setImageShadowColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineAmbientShadowColor(color);
            setOutlineSpotShadowColor(color);
        }
    }
}
