/*
 * Data-binding adapters that build the car-info pages and route taps on bound values to other
 * screens. carInfoInitTab fills a ViewPager found beside the TabLayout with NestedScrollView
 * pages. Each page is a vertical LinearLayout of cards made by the add helpers, which all hand the
 * same CarInfo to the card through its oData field. One GetRootView is reused: every invoke makes
 * a fresh scroll view and layout, so a page must be stored before the next invoke. The click
 * adapters and the map listener all lead to dealCatData, which picks a dialog, image viewer or
 * routed activity from the runtime type of the bound value.
 */
package cn.melrolin.tfblue_ticket.binding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter
import androidx.viewpager.widget.ViewPager

import cn.melrolin.tfblue_ticket.adpter.CarInfoViewPagerAdapter
import cn.melrolin.tfblue_ticket.bean.ARouterTicketStaticData
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.bean.DrivenRoute
import cn.melrolin.tfblue_ticket.bean.FilingLineDetail
import cn.melrolin.tfblue_ticket.bean.TicketData
import cn.melrolin.tfblue_ticket.widget.carinfo.CarIndoGpsOffLineView
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCarView
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCompanyView
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoDriverView
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoFilingLineView
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoGpsLineView
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoIllegalAccidentView
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoQueryLogView
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoTicketView

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.widget.common.IndicatorDrawable

import org.xutils.common.util.DensityUtil

object CarInfoPageBindingAdapter {

	/**
	 * Runs each time the bound CarInfo changes; the pager adapter is replaced every time, and tabs
	 * are cleared first only for a non-null value.
	 */
	@BindingAdapter(requireAll = false, value = ["carInfoInitTab"])
	@JvmStatic
	fun carInfoInitTab(tabLayout: TabLayout, data: CarInfo?) {
		// Without a ViewPager of this id under the tab layout's root view, nothing is built and
		// the tabs are left as they are.
		val viewPager = tabLayout.rootView.findViewById<ViewPager>(R.id.mvvmViewPager)?:return
		val views = ArrayList<NestedScrollView>()
		val titles: Array<String?>
		val context = viewPager.context
		// The first page container is made here so every branch can fill it before any later
		// invoke replaces it.
		val view = GetRootView(context).invoke()
		var linearLayout = view.linearLayout
		if(data != null){
			tabLayout.removeAllTabs()
			data.topInfo?.isBindDevice
			// Only a value of 1 gives the four-tab layout; any other value, including a null
			// topInfo, shows one untabbed page with the query log and violations.
			if(data.topInfo?.isCarDirectory == 1){
				val a1 = tabLayout.newTab()
				val a2 = tabLayout.newTab()
				val a3 = tabLayout.newTab()
				val a4 = tabLayout.newTab()
				a1.text = "车辆信息"
				a2.text = "运输信息"
				a3.text = "基础信息"
				a4.text = "违规信息"
				tabLayout.addTab(a1)
				tabLayout.addTab(a2)
				tabLayout.addTab(a3)
				tabLayout.addTab(a4)
				tabLayout.visibility = View.VISIBLE
				// Titles are read back from the tabs just added, so titles[i] matches page i: four
				// tabs give four titles in the same order as the four pages built below.
				val tabCount = tabLayout.tabCount
				val titlesTmp = arrayOfNulls<String>(tabCount)

				for (i in 0 until tabCount) {
					val tab = tabLayout.getTabAt(i)
					if (tab != null && tab.text != null) {
						titlesTmp[i] = tab.text.toString()
					}
				}
				titles = titlesTmp
				val strokeWeight = DensityUtil.dip2px(16f)
				tabLayout.setSelectedTabIndicator(IndicatorDrawable(strokeWeight))
				addGpsOffline(data, context, linearLayout)
				addQueryLog(data, context, linearLayout)
				addFilingLine(data, context, linearLayout)
				addBottomMargin(context, linearLayout)
				// The page must be added before view() is called, because that call points
				// scrollView and linearLayout at new instances.
				views.add(view.scrollView)

				// invoke makes a new page, and linearLayout has to be read again from it, or the
				// next cards would land on the previous page.
				view()
				linearLayout = view.linearLayout
				addTicket(data, context, linearLayout)
				addBottomMargin(context, linearLayout)
				views.add(view.scrollView)

				view()
				linearLayout = view.linearLayout
				addCar(data, context, linearLayout)
				addDriver(data, context, linearLayout)
				addCompany(data, context, linearLayout)
				addBottomMargin(context, linearLayout)
				views.add(view.scrollView)

				view()
				linearLayout = view.linearLayout
				addIllegalAccident(data, context, linearLayout)
				addBottomMargin(context, linearLayout)
				views.add(view.scrollView)
			}else{
				tabLayout.visibility = View.GONE
				// A single empty title keeps the titles array the same length as the single page.
				titles = arrayOf("")
				addQueryLog(data, context, linearLayout)
				addIllegalAccident(data, context, linearLayout)
				addBottomMargin(context, linearLayout)
				views.add(view.scrollView)

			}
		}else{
			// With no data the page still gets the GPS-offline, query-log and filing-line cards,
			// each handed a null CarInfo.
			tabLayout.visibility = View.GONE
			addGpsOffline(data, context, linearLayout)
			addQueryLog(data, context, linearLayout)
			addFilingLine(data, context, linearLayout)
			addBottomMargin(context, linearLayout)
			views.add(view.scrollView)
			titles = arrayOf("")
		}
		val carInfoViewPagerAdapter = CarInfoViewPagerAdapter(views, titles as Array<String>)
		viewPager.adapter = carInfoViewPagerAdapter
		// setupWithViewPager fills the TabLayout again from the adapter's pages, so the pager and
		// tabs stay in step.
		tabLayout.setupWithViewPager(viewPager)
	}

	/**
	 * Each add helper appends its card below what the layout already holds, so the order of calls
	 * is the order on screen.
	 */
	private fun addGpsOffline(data: CarInfo?, context: Context, linearLayout: LinearLayout) {
		val carIndoGpsOffLineView = CarIndoGpsOffLineView(context)
		carIndoGpsOffLineView.oData.set(data)
		linearLayout.addView(carIndoGpsOffLineView)
	}

	private fun addQueryLog(data: CarInfo?, context: Context, linearLayout: LinearLayout) {
		val carInfoQueryLogView = CarInfoQueryLogView(context)
		carInfoQueryLogView.oData.set(data)
		linearLayout.addView(carInfoQueryLogView)
	}

	private fun addFilingLine(data: CarInfo?, context: Context, linearLayout: LinearLayout) {
		val carInfoFilingLineView = CarInfoFilingLineView(context)
		carInfoFilingLineView.oData.set(data)
		linearLayout.addView(carInfoFilingLineView)
	}

	private fun addIllegalAccident(data: CarInfo?, context: Context, linearLayout: LinearLayout) {
		val carInfoIllegalAccidentView = CarInfoIllegalAccidentView(context)
		carInfoIllegalAccidentView.oData.set(data)
		linearLayout.addView(carInfoIllegalAccidentView)
	}

	private fun addCar(data: CarInfo?, context: Context, linearLayout: LinearLayout) {
		val carInfoCarView = CarInfoCarView(context)
		carInfoCarView.oData.set(data)
		linearLayout.addView(carInfoCarView)
	}

	private fun addDriver(data: CarInfo?, context: Context, linearLayout: LinearLayout) {
		val carInfoDriverView = CarInfoDriverView(context)
		carInfoDriverView.oData.set(data)
		linearLayout.addView(carInfoDriverView)
	}

	private fun addCompany(data: CarInfo?, context: Context, linearLayout: LinearLayout) {
		val carInfoCompanyView = CarInfoCompanyView(context)
		carInfoCompanyView.oData.set(data)
		linearLayout.addView(carInfoCompanyView)
	}

	private fun addTicket(data: CarInfo?, context: Context, linearLayout: LinearLayout) {
		val carInfoTicketView = CarInfoTicketView(context)
		carInfoTicketView.oData.set(data)
		linearLayout.addView(carInfoTicketView)
	}

	private fun addGpsLine(data: CarInfo?, context: Context, linearLayout: LinearLayout) {
		val carInfoGpsLineView = CarInfoGpsLineView(context)
		carInfoGpsLineView.oData.set(data)
		linearLayout.addView(carInfoGpsLineView)
	}

	@BindingAdapter(requireAll = false, value = ["rootCatData"])
	@JvmStatic
	fun catDataLL(v: View, data: Any?) {
		// A tap hands the bound value to dealCatData without a car number.
		v.setOnClickListener {
			dealCatData(data)
		}
	}

	@BindingAdapter(requireAll = false, value = ["catMapDetail", "carNum"])
	@JvmStatic
	fun catMapDetail(view: MvvmBaiduMap2, data: Any?, carNum: String?) {
		// Plain map taps pass carNum, so a null data value can still open the filing-line map for
		// that car; POI taps leave carNum at its empty default.
		view.mBaiduMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener{
			override fun onMapClick(latLng: LatLng?) {
				dealCatData(data,carNum)
			}

			override fun onMapPoiClick(mapPoi: MapPoi?) {
				dealCatData(data)
			}

		})
	}

	@BindingAdapter(requireAll = false, value = ["ticketTextCatData"])
	@JvmStatic
	fun catData(textView: TextView, data: Any?) {
		textView.setOnClickListener {
			dealCatData(data)
		}
	}

	/**
	 * A null value with a non-empty car number opens the map by car number; otherwise the runtime
	 * type of data decides, and unmatched types do nothing.
	 */
	private fun dealCatData(data: Any?,carNum:String?="") {
		if(data == null && !SysUtil.isStrEmpty(carNum)){
			val hashMap = HashMap<String,Any>()
			hashMap["carNum"] = carNum?:""
			ARouterIntent.gotoPage("/tfblue_ticket/FilingLineMapActivity",hashMap )
			return
		}

		when (data) {
			is String -> {
				// Numeric strings count as phone numbers and are dialled only after the user
				// confirms the dialog.
				if(SysUtil.isNum(data)){
					DialogCommonUtils.showDialog(
						BaseApplication.currentActivity as Context,
						true,
						false,
						"提示",
						"拨打电话？",
						"确定", "取消",
						object : DialogCommonUtils.DialogOKCancelListener {
							override fun positive() {
								IntentUtils.callPhone(BaseApplication.currentActivity, data)
							}
							override fun negative() {}
						})
				}else{
					// Other strings open the image viewer only if they contain .jpg, .jpeg or .png
					// anywhere, e.g. a path ending in photo.png; any other text is ignored.
					if (data.contains(".jpg") ||
						data.contains(".jpeg") ||
						data.contains(".png")){
						FileUtils.showBigImg(BaseApplication.currentActivity as Context,data)
					}
				}
			}
			is TicketData -> {
				val hashMap = HashMap<String,Any>()
				hashMap["ticketData"] = data
				// This is the same queryType 2 used for a route list whose first route carries
				// ticket data.
				hashMap["queryType"] = 2
				ARouterIntent.gotoPage("/tfblue_ticket/FilingLineMapActivity",hashMap )

			}
			is List<*> -> {
				// Only the first element's type is checked, and the whole list is then cast by it.
				if(SysUtil.isListEmpty(data)){
					//do nothing
				}else if(data[0] is DrivenRoute){
					val hashMap = HashMap<String, Any>()
					hashMap["drivenRoutes"] = data as List<DrivenRoute>
					// Both extras come from the first route; if it has ticket data and a filing
					// line, queryType is set to 2 and then overwritten with 4, and routeIndex is
					// added.
					if(!SysUtil.isListEmpty(data) && data.first().ticketData!=null){
						hashMap["ticketData"] = data.first().ticketData!!
						hashMap["queryType"] = 2
					}
					if(!SysUtil.isListEmpty(data) && data.first().filingLine!=null){
						hashMap["filingLine"] = data.first().filingLine!!
						hashMap["queryType"] = 4
						hashMap["routeIndex"] = data.first().routeIndex
					}
					hashMap["carNum"] = carNum?:""
					// The route list is also kept in the shared static holder, alongside the
					// extras.
					ARouterTicketStaticData.drivenRoutes = data
					ARouterIntent.gotoPage("/tfblue_ticket/FilingLineMapActivity", hashMap)
				}else if(data[0] is FilingLineDetail.Content){
					// The activity starts with no extras, so the appendix contents reach it only
					// through this static holder, which must be set before startActivity.
					ARouterTicketStaticData.filingLineDetailContent = data as List<FilingLineDetail.Content>
					ARouterIntent.startActivity("/tfblue_ticket/FilingLineAppendixActivity")
				}
			}
			else -> {
				//do nothing
			}
		}
	}

	@BindingAdapter(requireAll = false, value = ["textCatTransNum"])
	@JvmStatic
	fun catTransNum(textView: TextView, data: String?) {
		textView.setOnClickListener {
			// A null number is sent as an empty string, so the detail page always gets a value.
			ARouterIntent.startActivityWithSerializable("/tfblue_ticket/FilingLineDetailActivity",data ?: "")
		}
	}


	/**
	 * The fields exist only after the first invoke; reading them before that throws.
	 */
	private class GetRootView(private val context: Context) {

		/**
		 * Each call builds a new scroll view around a new vertical LinearLayout, overwrites both
		 * fields and returns the same object, so a field can be read straight off the call.
		 */
		operator fun invoke(): GetRootView {
			scrollView = NestedScrollView(context)
			scrollView.overScrollMode = View.OVER_SCROLL_NEVER
			linearLayout = LinearLayout(context)
			linearLayout.orientation = LinearLayout.VERTICAL
			scrollView.addView(linearLayout)
			return this
		}

		lateinit var scrollView: NestedScrollView
			private set
		lateinit var linearLayout: LinearLayout
			private set
	}

	/**
	 * Leaves 80dp of blank space after the last card on a page.
	 */
	fun addBottomMargin(context: Context, linearLayout: LinearLayout) {
		val view = View(context)
		val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(80f))
		view.layoutParams = params
		linearLayout.addView(view)
	}

	/**
	 * The same spacer with a 20dp height.
	 */
	fun addBottomMargin20(context: Context,linearLayout: LinearLayout){
		val view = View(context)
		val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(20f))
		view.layoutParams = params
		linearLayout.addView(view)
	}

}
