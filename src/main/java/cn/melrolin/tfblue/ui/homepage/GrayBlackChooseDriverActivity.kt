/*
 * Shows a searchable list of drivers to choose from. startActionForResult launches the screen and
 * stores a transport id and car number in the companion. setupView builds the list and calls
 * getDriverList, which shows a progress dialog and sends one request with those two values.
 * httpCallBackListener copies the returned drivers into both dataAll, the full local set, and
 * data, the set the adapter displays. Typing in the search box rebuilds data from dataAll, and
 * setNoData toggles the empty view after every network reply or error.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.GrayBlackChooseDriverAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.GrayBlackListDriverListBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

/**
 * Description: 选择司机
 */
class GrayBlackChooseDriverActivity : BaseActivity() {
    /**
     * Built in setupView around the data list itself, so every change to data must be followed by
     * notifyDataSetChanged before it shows on screen.
     */
    private lateinit var adapter: GrayBlackChooseDriverAdapter
    //本地数据集
    private val dataAll = ArrayList<GrayBlackListDriverListBean>()
    //展示数据集
    private val data = ArrayList<GrayBlackListDriverListBean>()

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APGrayBlackChooseDriverActivity)
    }

    /**
     * Only the driver-list reply is read, but for any what value the dialog is hidden and the
     * empty view refreshed; a reply with null data leaves both lists unchanged.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        if (what == PlatformDefine.MSG_GRAY_BLACK_LIST_VERIFY_DRIVER){
            var retData = (obj as RetData<ArrayList<GrayBlackListDriverListBean>>)
            if (retData.data!= null){
                // Both lists receive the same items: dataAll keeps the full set for filtering,
                // while data is what the adapter shows.
                dataAll.addAll(retData.data!!)
                data.addAll(retData.data!!)
                adapter.notifyDataSetChanged()
            }
        }
        hideDialog()
        setNoData()
    }

    /**
     * On failure neither list is touched; the dialog closes and the empty view reflects whatever
     * data already holds.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
        setNoData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gray_black_choose_driver)
    }

    /**
     * The adapter is created before the request is sent, so it exists when the reply calls
     * notifyDataSetChanged.
     */
    override fun setupView() {
        super.setupView()
        adapter = GrayBlackChooseDriverAdapter(this, data)
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvList), adapter, true)
        getDriverList()
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(textWatcher)
    }

    private val textWatcher = object :TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            val searchString = s.toString()
            // data is cleared and refilled from dataAll on every edit, so filters never stack:
            // typing "Li" and then deleting back to empty restores the full list.
            data.clear()
            if (TextUtils.isEmpty(searchString)){
                data.addAll(dataAll!!)
            }else{
                for (item in dataAll!!){
                    // Matching is a case-sensitive substring test on the driver name; for example
                    // "Li" keeps "Li Wei" and "Ali" but drops "li na".
                    if (item.driver_name.contains(searchString)){
                        data.add(item)
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Reads the companion values, so it sends the transportId and carNum stored by the most recent
     * startActionForResult call.
     */
    private fun getDriverList(){
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryHome.getDriverList(transportId, carNum, this)
    }

    override fun handleMsg(msg: Message?) {
    }

    /**
     * The empty view shows only when the displayed list is empty; in this class it is called only
     * from the two network callbacks, not after a search.
     */
    private fun setNoData() {
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    override fun slideBack(): Boolean {
        return false
    }

    companion object{
        const val CHOOSE_CODE = 171
        //车次id
        private var transportId = 0
        /**
         * Both values live in the companion, so every instance shares them and they persist
         * between launches until overwritten.
         */
        private var carNum = ""

        /**
         * Starts the screen through IntentUtil with the caller's requestCode, then stores the
         * transport id and car number for getDriverList to send.
         */
        fun startActionForResult(activity: Activity, requestCode : Int, transportId : Int, carNum : String){
            IntentUtil.startActionForResult(activity, GrayBlackChooseDriverActivity::class.java, requestCode)
            this.transportId = transportId
            this.carNum = carNum
        }
    }

}
