/*
 * Map screen for vehicle routes, with its title and layout chosen by queryType. Route data arrives
 * through ARouter injection or, when the intent carries none, from the static holder
 * ARouterTicketStaticData. Everything is handed to FilingLineMapViewModel, which shows the routes
 * once the map is loaded and may replace them with a request result. The static holder is cleared
 * when the screen is finally destroyed.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.ARouterTicketStaticData
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.bean.CarMapPhoto
import cn.melrolin.tfblue_ticket.bean.DrivenRoute
import cn.melrolin.tfblue_ticket.bean.TicketData

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil

class FilingLineMapActivity : BaseCommonActivity() {

    lateinit var viewModel: FilingLineMapViewModel

    @JvmField
    @Autowired
    var queryType = -1  //1 今日行程   2 联单行程  3 线路备案行程  4 单条线路
    
    @JvmField
    @Autowired
    var drivenRoutes: List<DrivenRoute>? = null

    @JvmField
    @Autowired
    var routeIndex: Int = 0 //线路的下标  从0开始

    @JvmField
    @Autowired
    var drivenRoutesPhoto :List<CarMapPhoto>?= null
    
    @JvmField
    @Autowired
    var carNum: String? = null  //车辆的车牌号  都需要的数据 3需要的是filingLineData 的carNum数据

    @JvmField
    @Autowired
    var filingLine: CarInfo.CarInfoBean.RelationSsPlanBean? = null
    
    @JvmField
    @Autowired
    var ticketData: TicketData? = null

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APFilingLineMapActivity)
    }
    
    override fun initViewModel() {
        // Injection must run before any of the fields below is read.
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this).get(FilingLineMapViewModel::class.java)
        viewModel.init(this)
        viewModel.queryType = queryType
        viewModel.carNum.set(carNum)
        if (drivenRoutes == null) {
            drivenRoutes= ARouterTicketStaticData.drivenRoutes
        }
        
        // This fallback reads the static holder directly, so it uses the first static route's
        // photos even when drivenRoutes came from the intent.
        if (drivenRoutesPhoto==null){
            drivenRoutesPhoto= ARouterTicketStaticData.drivenRoutes?.firstOrNull()?.drivenRoutesPhoto
        }
        
        // hasLatLng becomes true when at least one route has a non-empty points list; with no
        // routes it stays false.
        var hasLatLng = false
        if (!SysUtil.isListEmpty(drivenRoutes)) {
            for (bean in drivenRoutes!!) {
                if (!SysUtil.isListEmpty(bean.points)) {
                    hasLatLng = true
                }
            }
        }
        // Types 3 and 4 always hide the sub-top area, and the others hide it only when some route
        // has points. For type 4 the title counts from one, so routeIndex 0 gives "线路1".
        when (queryType) {
            1 -> {
                viewModel.toolbarTitle.set("今日行驶轨迹")
                viewModel.hideSubTop.set(hasLatLng)
            }
            2 -> {
                viewModel.toolbarTitle.set("联单行驶轨迹")
                viewModel.hideSubTop.set(hasLatLng)
            }
            3 -> {
                viewModel.toolbarTitle.set("线路备案详情")
                viewModel.hideSubTop.set(true)
            }
            4 -> {
                viewModel.toolbarTitle.set("线路" + (routeIndex + 1))
                viewModel.hideSubTop.set(true)
            }
            else -> {
                viewModel.toolbarTitle.set("行驶轨迹")
                viewModel.hideSubTop.set(hasLatLng)
            }
        }
        viewModel.hideTop.set(queryType == 4)

        viewModel.drivenRoutesTemp = drivenRoutes
        
        viewModel.ticketData.set(ticketData)

        viewModel.filingLineData.set(filingLine)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_filing_line_map, viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change keeps the static routes, so the recreated activity can fall back
        // to them again.
        if (!isChangingConfigurations) ARouterTicketStaticData.drivenRoutes = null
    }
    
    override fun observe() {
        
    }

    override fun removeObservers() {

    }
}
