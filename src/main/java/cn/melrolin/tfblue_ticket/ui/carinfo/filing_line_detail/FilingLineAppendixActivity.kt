/*
 * Shows a list of filing-line content items that an earlier screen left in the static holder
 * ARouterTicketStaticData.filingLineDetailContent. initViewModel injects router extras, gets the
 * view model and copies that list into its observable field, which the layout binds to. onDestroy
 * clears the holder unless the activity is only being recreated for a configuration change, so the
 * list survives rotation but not a real exit.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.ARouterTicketStaticData
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

@Route(path = "/tfblue_ticket/FilingLineAppendixActivity")
class FilingLineAppendixActivity : BaseCommonActivity() {
    var viewModel: FilingLineAppendixViewModel? = null
    override fun iBuryingPointData(): IBuryingPointData =
        IBuryingPointData(TFBAuthEnum.APFilingLineAppendixActivity)

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_filing_line_appendix, viewModel)

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        viewModel = getActivityViewModelProvider(this).get(FilingLineAppendixViewModel::class.java)
        viewModel?.init(this)
        // The holder is read once here; if it is null, for example after a full exit and reopen,
        // the field is set to null.
        viewModel?.oData?.set(ARouterTicketStaticData.filingLineDetailContent);
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            ARouterTicketStaticData.filingLineDetailContent = null
        }
    }

    override fun removeObservers() {
    }

    override fun observe() {
    }
}
