/*
 * Holds the host list and location text shown on the area screen and fetches hosts from
 * CommonService. loadData shows a progress dialog, then on success replaces oData and, when no
 * location text is set, re-saves the stored selected host using the fresh entry with the same
 * name. Failures are passed to dealFail, and the dialog is hidden on both outcomes. setEvn flips
 * the stored environment flag and reloads, so the list follows the switch.
 */
package cn.melrolin.tfblue_home.ui.login

import android.app.Activity
import androidx.databinding.ObservableField
import com.sellatra.commonlib.base.mvvm.bean.CommonHost
import com.sellatra.commonlib.base.mvvm.data.CommonService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.bean.RetData

class LoginAreaViewModel : RefreshViewLiteModel<Any?>() {

    var oData: ObservableField<List<CommonHost>> = ObservableField()
    var oLocation: ObservableField<String> = ObservableField()

    fun isEvn(): Boolean {
        return SharedUtils.isTestEnv()
    }

    fun setEvn() {
        SharedUtils.setTestEnv(!SharedUtils.isTestEnv())
        loadData()
    }

    override fun loadData() {
        // The cast requires init(activity) to have supplied an Activity beforehand.
        DialogCommonUtils.showProgressDialog(activity as Activity)
        CommonService.share().getHosts(object : ICallBack<RetData<List<CommonHost>>> {
            // Cached results go only to dealLoadCache and never update oData.
            override fun onLoadCache(data: RetData<List<CommonHost>>?) {
                dealLoadCache(data)
            }

            override fun onSuccess(data: RetData<List<CommonHost>>) {
                dealSuccess(data)
                // ObservableField only notifies when the value changes, so clearing first forces a
                // refresh even for an equal list and leaves null when the response is empty.
                oData.set(null)
                if (!SysUtil.isListEmpty(data.data)) {
                    oData.set(data.data)
                    if (!SysUtil.isListEmpty(data.data) && SysUtil.isStrEmpty(oLocation.get())) {
                        val host: CommonHost? = SharedUtils.getSelectHost()
                        if (host != null) {
                            // Matching is by name and the first match wins; the fresh object
                            // replaces the saved one, so refreshed fields for the same host are
                            // stored.
                            for (item in data.data){
                                if (SysUtil.equals(item.name, host.name)) {
                                    SharedUtils.setHost(item)
                                    break
                                }
                            }
                        }
                    }
                }
                DialogCommonUtils.hideProgressDialog()
            }

            override fun onFail(error: String) {
                dealFail(error)
                DialogCommonUtils.hideProgressDialog()
            }
        })
    }

    fun locationClick() {
    }
}
