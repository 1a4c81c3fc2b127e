/*
 * Shows a list of strings in a dialog and lets the user close it only through its cancel text.
 * Everything is built in onCreate through initDialog, so the view and the adapter exist only once
 * the dialog has been created. The content is sized from the screen: full width less 28dp, and
 * half the screen height.
 */
package cn.melrolin.tfblue.util.dialog.wj

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.TrafficControlAdapter
import cn.melrolin.tfblue.util.ViewUtils

import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.extension.dp2px

class TrafficControlDialog(
    private val ctx: Context,
    private val data: ArrayList<String>
) :
    Dialog(ctx, R.style.trafficControlDialogStyle) {
    /**
     * Assigned in initDialog, so it must not be read before onCreate has run.
     */
    private lateinit var adapter: TrafficControlAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    private fun initDialog() {
        val view = View.inflate(ctx, R.layout.dialog_traffic_control, null)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val rvList = view.findViewById<RecyclerView>(R.id.rvList)
        // Screen width minus a 28dp margin, half the screen height
        val params = ViewGroup.LayoutParams(
            DeviceInfo.screenWidth - 28f.dp2px(),
            DeviceInfo.screenHeight / 2
        )

        view.setBackgroundResource(R.drawable.circular_ffffff_5)
        // The params are passed here so the inflated view keeps the computed size instead of the
        // layout's own size.
        setContentView(view, params)


        // Together with the cancel listener below, this leaves tvCancel and the back key as the
        // ways to close the dialog.
        setCanceledOnTouchOutside(false)

        tvCancel.setOnClickListener { dismiss() }

        adapter =
            TrafficControlAdapter(
                ctx,
                data
            )
        // The list is fed with the same ArrayList given to the constructor.
        ViewUtils.initRecycleView(rvList, adapter, true)
    }
}
