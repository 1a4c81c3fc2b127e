/*
 * Shows WjHomeData2 question items as a home card list. initData wraps the inherited data list in
 * an issue-report adapter and binds it to the inherited recycler, and the other overrides supply
 * the card's layout and title.
 */
package cn.melrolin.tfblue.ui.wj.widget

import android.content.Context
import android.view.View

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.driver.RecycleIssueReportAdapter

import com.sellatra.commonlib.base.mvvm.widget.home.BaseHomeCardList
import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2
import com.sellatra.commonlib.util.BaseViewUtils

class IssueReportHomeList(context: Context, val onCallback: RecycleIssueReportAdapter.OnCallback?) : BaseHomeCardList<WjHomeData2.Question>(context) {
    override fun initData(root: View) {
        // The anonymous callback passes each next-click to the constructor's onCallback and does
        // nothing when that is null. The overridden hooks turn off data querying, the footer and
        // empty-data handling.
        adapter = object : RecycleIssueReportAdapter(context, datas, object : RecycleIssueReportAdapter.OnCallback {
            override fun onNextClick(data: WjHomeData2.Question?) {
                onCallback?.onNextClick(data)
            }
        }) {
            override fun queryDataList() {}
            override fun needFooterView(): Boolean {return false}
            override fun adapterSetNoData() {}
        }

        BaseViewUtils.initRecycleView(theRecycler, adapter, true)
    }

    override fun getViewRes(): Int {
        return R.layout.wj_widget_over_speed_home_list
    }

    override fun getTitle(): String {
        return "问题上报"
    }

    companion object{
        private const val TAG = "IssueReportHomeList"
    }
}
