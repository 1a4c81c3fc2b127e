/*
 * Lists a set of strings in a RecyclerView through SelectAdapter, with a back button that finishes
 * the screen. Callers open it with startActionForResult. That method does not put the strings in
 * the Intent. It puts them in a companion field, which initView later hands to the adapter.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.SelectAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.ViewUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

class SelectActivity : BaseActivity() {

    private lateinit var adapter: SelectAdapter

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APSelectActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)
        initView()
        setListener()
    }

    private fun initView() {
        // data may still be null here if startActionForResult was never called.
        adapter = SelectAdapter(this, data)
        val rvSelect = findViewById<RecyclerView>(R.id.rvSelect)
        ViewUtils.initRecycleView(rvSelect, adapter, true)

    }


    private fun setListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun handleMsg(msg: Message?) {

    }

    /**
     * The HTTP callbacks are empty because this screen sends no requests.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
    }

    override fun slideBack() = false

    companion object {

        const val SELECT_CODE = 0xAB

        /**
         * Static, so it is shared by every instance, and each call to startActionForResult
         * replaces the previous list.
         */
        private var data: ArrayList<String>? = null

        fun startActionForResult(activity: Activity, data: ArrayList<String>, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, SelectActivity::class.java), requestCode)
            // Assigning after the start still works, because the new activity's onCreate runs only
            // after this method has returned on the main thread.
            this.data = data
        }

    }


}
