/*
 * Keeps recent plate searches as one comma-joined preference string, shows them newest first, and
 * opens the car info screen for a chosen plate. loadData must run before saveSearch or
 * deleteHistory, since both use the list it builds.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory

import android.util.Log
import android.view.View
import androidx.databinding.ObservableField
import cn.melrolin.tfblue_ticket.ui.carinfo.CarInfoActivity
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.SharedUtils

class SearchCarNumberViewModel : RefreshViewLiteModel<ArrayList<String>>() {
    private lateinit var historySelectData: ArrayList<String>// 车牌选择的历史记录数据
    var carNumber: ObservableField<String> = ObservableField()// 当前输入的车牌号

    override fun loadData() {
        val tempData = SharedUtils.getString("pref_search_car_number")
        // An empty stored value becomes an empty list, because splitting an empty string would
        // give one blank entry.
        historySelectData = if (tempData.isEmpty()) {
            arrayListOf()
        } else {
            ArrayList(tempData.split(","))
        }

        // Stored order is oldest first. Reversing in place turns the same list, now newest first,
        // into the displayed data.
        historySelectData.reverse()
        data.set(historySelectData)
    }

    /**
     * 开始进行车辆查询
     */
    fun startQuery(carNumber: String) {
        Log.e("****carNumber****", carNumber)
        // History is written before the car info screen opens, and this screen then finishes, so
        // the displayed list is not refreshed.
        saveSearch(carNumber)
        IntentUtils.startActivity(activity, CarInfoActivity::class.java, carNumber as java.io.Serializable)
        activity.finish()
    }

    /**
     * 删除搜索历史记录
     */
    fun deleteHistory() {
        SharedUtils.removeKey("pref_search_car_number")
        historySelectData.clear()
        data.set(arrayListOf())
    }

    /**
     * 保存搜索历史记录
     */
    private fun saveSearch(carNumber: String) {
        try {
            if (!::historySelectData.isInitialized) {
                return
            }

            // A plate already in history is neither added again nor moved to the front.
            if (historySelectData.contains(carNumber)) {
                return
            }

            // Example: displayed list [川A2, 川A1] plus 川A3 is stored as "川A1,川A2,川A3".
            var strVal = ""
            for (brand in historySelectData.asReversed()) {
                strVal += "$brand,"
            }

            SharedUtils.setValue("pref_search_car_number", "$strVal$carNumber")
        } catch (e: Exception) {
        }
    }

    /**
     * 选择车辆省份
     */
    fun selectCarProvince(): View.OnClickListener {
        return View.OnClickListener { ARouterIntent.startActivity("/tfblue_ticket/SelectCarProvinceActivity") }
    }
}
