/*
 * Shows a searchable list of IdName entries fetched for the user's area. Callers launch it through
 * startAction, which fills the companion's static fields before starting the activity with request
 * code 998; initView later reads the title from them. dataAll holds the last server result and
 * data holds the rows the adapter shows. The HTTP callback refills dataAll and then either
 * rebuilds data with a leading -1 entry or reapplies the current search text. Every text change
 * calls search to rebuild data from dataAll, and the empty-state view follows data after each
 * rebuild.
 */
package cn.melrolin.tfblue.ui.comon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.common.IdNameListAdapter
import cn.melrolin.tfblue.util.ViewUtils
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class IdNameListActivity : BaseActivity() {

    companion object {
        /**
         * Values live in the companion instead of Intent extras, so they persist for the process
         * until the next startAction overwrites them.
         */
        private var intentData: IdName = IdName( -1,"")
        private var titleText = "列表"

        fun startAction(activity: Activity, data: IdName, title:String = "默认") {
            intentData = data
            titleText = title
            activity.startActivityForResult(Intent(activity, IdNameListActivity::class.java), 998)
        }
    }

    private var adapter: IdNameListAdapter? = null
    /**
     * data is the same list instance passed to IdNameListAdapter, so it is mutated in place and
     * changes appear after notifyDataSetChanged.
     */
    private val dataAll = ArrayList<IdName>()
    private val data = ArrayList<IdName>()

    override fun iBuryingPointData() = IBuryingPointData( TFBAuthEnum.APIdNameListActivity )

    /**
     * Only MSG_GET_CHECK_MAN_INSTANCES_LIST is handled, but the dialog is hidden and the empty
     * view refreshed for any what value. If the response data is null, dataAll stays cleared while
     * data keeps its previous rows.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when(what) {
            PlatformDefine.MSG_GET_CHECK_MAN_INSTANCES_LIST -> {
                dataAll.clear()
                (obj as RetData<List<IdName>>).data?.apply {
                    dataAll.addAll(this)
                    // With an empty search box the whole result is shown plus IdName(-1, "全部") at
                    // position 0, so a 3-item response shows 4 rows. With text present, the search
                    // path is used instead, and it adds no -1 row.
                    if( TextUtils.isEmpty( findViewById<EditText>(R.id.etSearch).text ) ){
                        data.clear()
                        adapter?.notifyDataSetChanged()
                        data.addAll(dataAll)
                        data.add(0, IdName(-1, "全部"))
                        adapter?.notifyDataSetChanged()
                    }else{
                        search(findViewById<EditText>(R.id.etSearch).text.toString())
                    }
                }
            }
        }
        hideDialog()
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun slideBack(): Boolean { return false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_patrol_list)
        initView()
        setListener()
        queryData()
    }

    private fun initView(){
        findViewById<TextView>(R.id.tvAlreadyPatrol).visibility = View.GONE
        findViewById<TextView>(R.id.titleView).text = titleText
        adapter = IdNameListAdapter(this@IdNameListActivity, data)
        ViewUtils.initRecycleView(findViewById(R.id.rvPatrolList), adapter as RecycleBaseAdapter<*>, true )
        initRefreshView() {queryData()}
    }

    private fun setListener(){
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(textWatcher)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvAlreadyPatrol).setOnClickListener(onClickListener)
    }

    private val textWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            search(s.toString())
        }
    }

    /**
     * String.contains gives a case-sensitive substring match on name. An empty str matches every
     * item, so clearing the box shows all of dataAll but without the -1 row the HTTP callback
     * inserts.
     */
    private fun search( str: String ){
        data.clear()
        adapter?.notifyDataSetChanged()
        for ( item in dataAll ){
            if( item.name.contains(str) ){
                data.add(item)
            }
        }
        adapter?.notifyDataSetChanged()
        setNoData()
    }

    override fun handleMsg(msg: Message?) {}

    /**
     * Only ivBack has a branch here; tvAlreadyPatrol is registered with this listener but is
     * hidden in initView.
     */
    private val onClickListener = View.OnClickListener {
        when(it.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }

    /**
     * Results come back to httpCallBackListener or httpCallBackListenerError because this activity
     * is passed as the callback. The request runs in onCreate and on each refresh wired up by
     * initRefreshView.
     */
    private fun queryData() {
        HttpQueryUtils.share().queryDustCheck.getInstanceList(SharedUtils.getUserAreaId(), this)
    }
    /**
     * The check runs on data, not dataAll, so a search with no matches also shows the no-data
     * view.
     */
    private fun setNoData(){
        findViewById<NoDataView>(R.id.noData).visibility = if( SysUtil.isListEmpty(data) ) View.VISIBLE else View.GONE
    }

}
