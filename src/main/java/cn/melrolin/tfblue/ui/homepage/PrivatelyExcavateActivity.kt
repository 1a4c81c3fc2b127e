/*
 * Loads one list of private-excavation records and shows it in a RecyclerView. The query
 * parameters are stored in the companion by startAction and reused for every load. The first load
 * and each pull-to-refresh send the same request, with no paging. Each successful reply replaces
 * the whole list.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.RvPrivatelyExcavateAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.PrivatelyExcavateBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

import java.util.HashMap

class PrivatelyExcavateActivity:BaseActivity() {
    companion object{
        /**
         * Reading this before startAction has run throws UninitializedPropertyAccessException; it
         * is shared across all instances of the screen.
         */
        private lateinit var dynamicParams:HashMap<String,String>
        fun startAction(activity: Activity, dynamicParams: HashMap<String, String>){
            IntentUtil.startAction(activity,PrivatelyExcavateActivity::class.java)
            PrivatelyExcavateActivity.dynamicParams=dynamicParams
        }
    }
    private lateinit var adapter:RvPrivatelyExcavateAdapter
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APPrivatelyExcavateActivity)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        if (what== PlatformDefine.MSG_PRIVATELY_EXCAVATE){
            // The list is cleared before the new rows are added, so a refresh replaces the old
            // results instead of adding to them; a null payload leaves the previous rows in place.
            obj as RetData<ArrayList<PrivatelyExcavateBean>>
            if (obj.data!=null){
                data.clear()
                data.addAll(obj.data!!)
                adapter.notifyDataSetChanged()
            }
        }
        // Runs for any message id, so the dialog is dismissed and the empty view updated even when
        // the payload is null.
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // On error the existing rows and empty-view state are left unchanged.
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privately_excavate)
    }

    override fun setupView() {
        super.setupView()
        adapter= RvPrivatelyExcavateAdapter(this,data)
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvList),adapter,true)
        // Pull-to-refresh repeats the full request with the same dynamicParams, so it can only
        // show newer server data, never a different filter.
        initRefreshView {
            getPrivatelyExcavate()
        }
        getPrivatelyExcavate()
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    private fun getPrivatelyExcavate(){
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryHome.getPrivatelyExcavate(dynamicParams,this)
    }


    private fun setNoData(){
        // Visible only while the shared list is empty, which is checked after each successful
        // reply.
        findViewById<NoDataView>(R.id.noData).visibility=if (SysUtil.isListEmpty(data))View.VISIBLE else View.GONE
    }


    private val data=ArrayList<PrivatelyExcavateBean>()
    override fun handleMsg(msg: Message) {
    }

    override fun slideBack(): Boolean {
        return false
    }
}
