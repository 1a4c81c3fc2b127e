/*
 * View model for the alarm map screen: it publishes the bean in datas through alarmBean once the
 * map calls back.
 */
package cn.melrolin.tfblue_carmap.ui.alarm

import androidx.databinding.ObservableField

import cn.melrolin.tfblue_carmap.bean.CarDetailBean

import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean
import com.sellatra.commonlib.util.SysUtil

class MapAlarmViewModel : RefreshViewLiteModel<CarDetailBean>() {
    val alarmBean = ObservableField<MapAlarmBean>()
    var datas: MapAlarmBean? = null
    override fun onClickBack() {
        activity?.finish()
    }

    val hideNote = ObservableField<Boolean>()

    fun onDestroy() {

    }

    /**
     * The map-loaded callback triggers loadData.
     */
    fun baiduMapCallBack() {
        loadData()
    }

    override fun loadData() {
        // A bean with a car number has both route lists replaced by empty lists, so no route is
        // shown.
        if (!SysUtil.isStrEmpty(datas?.carNum)) {
            datas?.planLine = ArrayList()
            datas?.ticketLine = ArrayList()
        }
        // A null datas leaves alarmBean at its previous value.
        if (null != datas) {
            alarmBean.set(datas)
        }
    }
}
