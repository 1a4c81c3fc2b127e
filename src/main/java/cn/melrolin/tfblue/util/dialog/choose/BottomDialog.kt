/*
 * A bottom sheet dialog whose peek height is set, on the first show, to the measured height of its
 * llPicker content, so the sheet opens with the whole picker visible.
 */
package cn.melrolin.tfblue.util.dialog.choose

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.melrolin.tfblue.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomDialog : BottomSheetDialog {

    private var peekHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    override fun show() {
        super.show()
        // Zero means not measured yet, and later shows reuse the stored height. measure(0, 0)
        // passes UNSPECIFIED specs, which gives the content's natural height. The content view
        // must contain llPicker, or the !! throws.
        if (peekHeight == 0) {
            val view = findViewById<LinearLayout>(R.id.llPicker)!!
            view.measure(0, 0)
            peekHeight = view.measuredHeight
            //展开高度设为选择器内容的测量高度
            val bottomSheet = findViewById<FrameLayout>(cn.melrolin.tfblue.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = peekHeight
        }
    }

}
