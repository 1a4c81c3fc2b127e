/*
 * Shows the dialog_car_map_nera_by_note_info layout as a dialog that only its tvIKnow button can
 * close.
 */
package cn.melrolin.tfblue.ui.urban.carmap.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.melrolin.tfblue.R
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.extension.dp2px

class DialogCarMapNearByNoteInfo(private val content: Activity) : Dialog(content, R.style.radius12DialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }


    private fun initView(){
        val view = View.inflate(content, R.layout.dialog_car_map_nera_by_note_info, null)
        val confirmBtn = view.findViewById<View>(R.id.tvIKnow)
        confirmBtn.setOnClickListener {
            dismiss()
        }
        // The width is the screen width less 22 dp, and the height wraps the content.
        setContentView(view, ViewGroup.LayoutParams(DeviceInfo.getScreenWidth()-dp2px(22f), ViewGroup.LayoutParams.WRAP_CONTENT))
        // With both flags off, outside touches and the back key leave the dialog open.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

}
