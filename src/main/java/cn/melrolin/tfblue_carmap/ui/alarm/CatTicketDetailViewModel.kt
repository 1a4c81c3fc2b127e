/*
 * Holds the ticket set by the activity and copies it into the observable alarmBean only when
 * loadData runs, which the map-ready callback triggers.
 */
package cn.melrolin.tfblue_carmap.ui.alarm

import androidx.databinding.ObservableField

import cn.melrolin.tfblue_carmap.bean.CarDetailBean

import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.bean.wj.alarm.MapTicketBean

class CatTicketDetailViewModel :RefreshViewLiteModel<CarDetailBean>(){

     var datas: MapTicketBean? = null

     val alarmBean = ObservableField<MapTicketBean>()


    override fun onClickBack() {
        activity?.finish()
    }

    /**
     * 地图加载完成
     */
    fun baiduMapCallBack() {
        loadData()
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        // A null ticket leaves alarmBean unset, so the layout keeps its empty state.
        datas?.let {
            alarmBean.set(it)
        }
    }

    fun onDestroy() {

    }
}
