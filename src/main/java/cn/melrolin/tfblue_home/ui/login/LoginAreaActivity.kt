/*
 * Shows a list of hosts for the user to pick, together with a location label, and hands the chosen
 * host back to the caller. initViewModel injects the "intent_type" extra, creates the view model
 * and fills it from the shared static host list, fetching from the network only when that list is
 * empty. getDataBindingConfig binds that view model and a row adapter to the layout, so it depends
 * on initViewModel having run first. Tapping a row saves the host, returns it as the "data" extra
 * with RESULT_OK and closes the screen; onDestroy clears the static list.
 */
package cn.melrolin.tfblue_home.ui.login

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_home.BR
import cn.melrolin.tfblue_home.R
import cn.melrolin.tfblue_home.databinding.ListLoginAreaBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.mvvm.bean.CommonHost
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.data.ARouterStaticData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import java.io.Serializable

class LoginAreaActivity : BaseCommonActivity() {
    var viewModel: LoginAreaViewModel? = null

    /**
     * Filled from the "intent_type" extra by ARouter injection and stays empty when the extra is
     * absent, which later selects the fallback label.
     */
    @JvmField
    @Autowired(name = "intent_type")
    var locationText: String = ""

    public override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.AuthPageLoginArea)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        val mAdapter: SimpleBaseBindingAdapter<CommonHost, ListLoginAreaBinding>? = object :
            SimpleBaseBindingAdapter<CommonHost, ListLoginAreaBinding>(activity, R.layout.list_login_area) {
            override fun onSimpleBindItem(
                binding: ListLoginAreaBinding?,
                item: CommonHost?,
                holder: RecyclerView.ViewHolder?,
                index: Int,
                lastIndex: Boolean
            ) {
                binding?.data = item
                // The host is saved through SharedUtils before it is returned, so the choice
                // persists even if the caller ignores the result.
                binding?.root?.setOnClickListener {
                    SharedUtils.setHost(item)
                    val intent: Intent = Intent()
                    // The cast throws if the bound item is null or CommonHost is not Serializable.
                    intent.putExtra("data", item as Serializable)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }

        return DataBindingConfig(R.layout.activity_login_area, viewModel)
            .addBindingParam(BR.areaAdapter, mAdapter)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)
        // 关键是类型，得到的就是当前要显示的 ViewModel
        viewModel = getActivityViewModelProvider(this).get(LoginAreaViewModel::class.java)
        viewModel?.init(activity)

        viewModel?.oData?.set(ARouterStaticData.ARouterLoginData.hostList)
        viewModel?.oLocation?.set(if (SysUtil.isStrEmpty(locationText)) "暂无定位" else locationText)

        // With no preloaded list, oData stays null until loadData succeeds and sets it.
        if (SysUtil.isListEmpty(ARouterStaticData.ARouterLoginData.hostList)) viewModel?.loadData()
    }

    override fun observe() {}


    override fun removeObservers() {}

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared list means the next visit with no preloaded hosts fetches them
        // again.
        ARouterStaticData.ARouterLoginData.hostList = null
    }

    override fun showPermissionDialog(): Boolean {
        return false
    }
}
