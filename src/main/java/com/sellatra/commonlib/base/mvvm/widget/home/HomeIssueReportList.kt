/*
 * Provides a home card list of HomeData.Question items on top of BaseHomeCardList, with its own
 * layout and title. initData builds a RecycleIssueReportNewAdapter over the inherited datas and
 * hands it to BaseViewUtils.initRecycleView together with theRecycler. The adapter's no-data and
 * query hooks are empty, and it shows no footer.
 */
package com.sellatra.commonlib.base.mvvm.widget.home

import android.content.Context
import android.view.View
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.widget.adapter.RecycleIssueReportNewAdapter

class HomeIssueReportList(context: Context, private val onCallback: RecycleIssueReportNewAdapter.OnCallback?) : BaseHomeCardList<HomeData.Question>(context) {
    override fun getViewRes(): Int {
        return R.layout.wj_widget_over_speed_home_list
    }

    override fun initData(root: View) {
     // Wrapping lets the adapter always receive a non-null callback; when onCallback is null, the
     // next-click is simply dropped.
     val   itemCallback = object :RecycleIssueReportNewAdapter.OnCallback{
            override fun onNextClick(data: HomeData.Question) {
                onCallback?.onNextClick(data)
            }
        }
         adapter =     object : RecycleIssueReportNewAdapter(context, datas, itemCallback) {
            override fun adapterSetNoData() {

            }

            override fun queryDataList() {
            }

            override fun needFooterView(): Boolean {
                return false
            }

        }
        BaseViewUtils.initRecycleView(theRecycler, adapter, true)
    }

    override fun getTitle(): String
        = "问题上报"

    companion object {
        private const val TAG = "IssueReportHomeList"
    }
}
