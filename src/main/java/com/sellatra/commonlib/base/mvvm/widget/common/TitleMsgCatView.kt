/*
 * Title and message row that inflates its layout into itself and binds it with the view as vm, so
 * the layout reads the observable title, message, color, hide and cat fields directly. The
 * companion binding adapter, used from layouts through textCatData, turns a TextView into a click
 * target whose action depends on the bound value. A numeric string prompts for a phone call, and
 * an image file path opens the image viewer.
 */
package com.sellatra.commonlib.base.mvvm.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.databinding.WidgetTitleMsgCat1Binding
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils

class TitleMsgCatView : LinearLayout {
    var oTitle = ObservableField<String>()
    var oMsg = ObservableField<String>()
    var oTitleColor = ObservableField<Int>()
    var oMsgColor = ObservableField<Int>()
    var oHideLine = ObservableField<Boolean>()
    var oHideMsg = ObservableField<Boolean>()
    var oCatTitle = ObservableField<String>()

    var oCatData : ObservableField<Any> = ObservableField()

    constructor(context: Context) : super(context) {
        initView(context, null)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }


    fun onMoreClick() {
        // Passes a fixed string to ToastUtils.showOnceLong and uses none of this view's fields.
        ToastUtils.showOnceLong("CarInfoIllegalAccidentView")
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Both colors are set before binding, so the first bind shows them unless callers override
        // the fields.
        oTitleColor.set(KayoUtils.getColor(R.color.colorBlack))
        oMsgColor.set(KayoUtils.getColor(R.color.colorBlackLite))
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.widget_title_msg_cat1, this)
        // tag the generated binding class expects on its root
        view.tag = "layout/widget_title_msg_cat1_0"
        val binding: WidgetTitleMsgCat1Binding? = DataBindingUtil.bind(view)
        binding?.vm = this
    }

    companion object {
        @JvmStatic
        @BindingAdapter(requireAll = false, value = ["textCatData"])
        fun catData(textView: TextView, data: Any?) {
            // The listener captures data at bind time, and a later bind replaces it with a
            // listener for the new value.
            textView.setOnClickListener {
                if (data is String) {
                    if (SysUtil.isNum(data)) {
                        // The dialog is shown on BaseApplication.currentActivity2 rather than on
                        // the TextView's context, and only its positive button acts, calling
                        // IntentUtils.callPhone with the same string.
                        DialogCommonUtils.showDialog(BaseApplication.currentActivity2 as Context, true, false
                                , "提示", "拨打电话？", "确定", "取消", object : DialogCommonUtils.DialogOKCancelListener {
                            override fun positive() {
                                IntentUtils.callPhone(BaseApplication.currentActivity2, data)
                            }

                            override fun negative() {
                            }
                        })
                    } else if (data.contains(".jpg") || data.contains(".jpeg") || data.contains(".png")) {
                        FileUtils.showBigImg(BaseApplication.currentActivity2 as Context, data)
                    }
                }
            }

        }
    }
}
