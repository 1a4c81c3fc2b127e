package cn.melrolin.tfblue.ui.urban.carmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour that the car map layouts name for their result sheets; the screens
 * set its peek height, maximum height (material's setMaxHeight) and hideability in code.
 */
public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public CustomBottomSheetBehavior() {
        super();
    }

    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
