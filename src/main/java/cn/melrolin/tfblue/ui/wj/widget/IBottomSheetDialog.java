/*
 * A bottom-sheet dialog that sets the sheet's collapsed peek height to the measured height of its
 * content layout the first time it is shown, so the sheet opens at the content's own height.
 */
package cn.melrolin.tfblue.ui.wj.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class IBottomSheetDialog extends BottomSheetDialog {

    /**
     * Peek height in pixels. 0 means it has not been measured yet. Once set, later show() calls
     * skip measuring and leave the behavior's earlier setting in place.
     */
    int peekHeight = 0;

    public IBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public IBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public IBottomSheetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        super.show();

        // 设置distance
        if (peekHeight == 0) {
            View contentView = findViewById(R.id.content_layout);
            if (contentView != null) {
                // measure(0, 0) passes UNSPECIFIED specs, because a MeasureSpec value of 0 is
                // UNSPECIFIED, so the result is the content's wrapped height.
                contentView.measure(0, 0);
                peekHeight = contentView.getMeasuredHeight();
            }

            // design_bottom_sheet is the Material library's sheet container, and its
            // BottomSheetBehavior owns the collapsed height.
            FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(bottomSheet);
                mDialogBehavior.setPeekHeight(peekHeight);
            }
        }
    }
}
