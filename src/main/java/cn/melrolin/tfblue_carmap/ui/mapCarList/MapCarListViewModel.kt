/*
 * Loads the cars shown on the vehicle map, filtered by a status picked from a popup of four
 * titles. initData preselects the first title, with id 0. When the map reports that it has loaded,
 * loadData fetches the cars for the selected id and hands the list to the refresh base's success
 * or failure handling. Picking another title in setTitle stores it and reloads. onClickSearch puts
 * the current list in a shared static holder before navigating to the search screen.
 */
package cn.melrolin.tfblue_carmap.ui.mapCarList

import androidx.databinding.ObservableField
import cn.melrolin.tfblue_carmap.R
import cn.melrolin.tfblue_carmap.data.CarMapService
import com.sellatra.commonlib.base.mvvm.bean.carMap.CarMap
import com.sellatra.commonlib.base.mvvm.data.ARouterStaticData
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData
import com.sellatra.commonlib.widget.popwindow.PopWindowManager

class MapCarListViewModel : RefreshViewLiteModel<List<CarMap.CarListData>>() {

    val titleItems = listOf(IdName(0, "全部"), IdName(1, "GPS在线"), IdName(2, "GPS离线"), IdName(3, "作业中"))
    val selectTitle = ObservableField<IdName>()
    fun onClickSearch() {
        // The list is placed in this holder so that the search screen can read it there.
        ARouterStaticData.ARouterCarMapData.carData = data.get()
        ARouterIntent.startActivityWithSerializable("/carMapMvc/CarMapSearchCarNumActivity", "CAR_EQUIPMENT")
    }

    fun setTitle() {
        // The popup is anchored under the llTitleRoot view, and each choice triggers a fresh
        // request.
        PopWindowManager.showPopListView(activity, activity.findViewById(R.id.llTitleRoot), titleItems) {
            selectTitle.set(it)
            loadData()
        }
    }

    fun initData() {
        selectTitle.set(titleItems[0])
    }


    val baiduMapCallBack: MvvmBaiduMap.BaiduMapCallBack = object : MvvmBaiduMap.BaiduMapCallBack {
        override fun onMapLoaded() {
            loadData()
        }
    }

    override fun loadData() {
        // If no title is selected, the id falls back to 0, which matches the first title.
        CarMapService.share().getCarMapCarList(selectTitle.get()?.id ?: 0, object : ICallBack<RetData<RetListData<List<CarMap.CarListData>>>> {
            // Cached results are ignored, so only a network response or a failure reaches the
            // list.
            override fun onLoadCache(data: RetData<RetListData<List<CarMap.CarListData>>>?) {
            }

            override fun onSuccess(data: RetData<RetListData<List<CarMap.CarListData>>>) {
                dealSuccess(data.data.data)
            }

            override fun onFail(error: String) {
                dealFail(error)
            }
        })
    }
}
