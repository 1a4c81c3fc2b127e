package cn.melrolin.tfblue_ticket.ui.map

import androidx.databinding.ObservableField

import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.mvvm.viewModel.BaseViewModel

/**
 * State of the mark point map: the point to mark (bound to the map's markPoint).
 */
class MarkPointMapViewModel : BaseViewModel() {

    val point = ObservableField<LatLng>()

    fun setLatLng(latLng: LatLng) {
        point.set(latLng)
    }
}
