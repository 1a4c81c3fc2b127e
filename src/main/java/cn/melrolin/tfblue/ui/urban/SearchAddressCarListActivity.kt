/*
 * Lists the cars handed over by ConfirmAddressActivity under the address title and opens a detail
 * screen for the tapped car. startAction stores the title, list and mode string in companion
 * fields, and setupView builds the adapter from them. The mode decides whether a tap routes by
 * path with the car name or opens CarMapDetailActivity with a plate number and today's time
 * window.
 */
package cn.melrolin.tfblue.ui.urban

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.RecycleSearchCarMapAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils

import com.sellatra.commonlib.base.mvvm.bean.carMap.CarMap
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils

class SearchAddressCarListActivity : BaseActivity() {

    companion object {

        /**
         * This is lateinit, so startAction must have run in this process before setupView reads
         * it; otherwise the access throws.
         */
        private lateinit var data: ArrayList<CarMapData.Info>
        private var titleTxt: String = ""
        /**
         * Mode string from the caller; "CAR_EQUIPMENT" selects the routed detail screen.
         */
        private var intentData:String = ""

        fun startAction(
            activity: Activity,
            titleTxt: String,
            carList: ArrayList<CarMapData.Info>,
            intentData: String
        ) {
            IntentUtil.startAction(activity, SearchAddressCarListActivity::class.java)
            this.titleTxt = titleTxt
            this.data = carList
            this.intentData = intentData
        }
    }

    private lateinit var adapter: RecycleSearchCarMapAdapter
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APSearchAddressCarListActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_address_car_list)
    }

    override fun setupView() {
        super.setupView()
        adapter = RecycleSearchCarMapAdapter(
            this,
            data,
            intentData,
            2
        )
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvView), adapter, true)

        findViewById<TextView>(R.id.tvTitle).text = titleTxt
        // The detail data always covers the whole current day, whatever window the previous screen
        // searched; in CAR_EQUIPMENT mode only info.name is passed and this CarMapData object is
        // not sent.
        adapter.setOnFormDataClick { info ->
            val data = CarMapData()
            data.plate_num = info.plate_num
            data.startTime = TimeUtils.getTodayStart()
            data.endTime = TimeUtils.getTodayEnd()
            if (SysUtil.equals("CAR_EQUIPMENT",intentData)){
                ARouterIntent.startActivityWithSerializable("/carMap/MapCarDetailActivity",
                    info.name)
            }else{
                val intent = Intent(activity, CarMapDetailActivity::class.java)
                intent.putExtra("intent_data", data)
                startActivity(intent)
            }
        }
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    override fun slideBack(): Boolean {
        return false
    }

    /**
     * No request is made on this screen, so the network callbacks do nothing.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
    }

    override fun handleMsg(msg: Message?) {
    }
}
