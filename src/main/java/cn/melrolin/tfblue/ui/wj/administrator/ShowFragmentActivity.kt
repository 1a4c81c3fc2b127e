/*
 * Hosts a single OperationSettlementFragment in the flShow container, with empty network and
 * message callbacks.
 */
package cn.melrolin.tfblue.ui.wj.administrator

import android.os.Bundle
import android.os.Message

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

//测试Fragment的Activity
class ShowFragmentActivity : BaseActivity() {


    companion object {
        /**
         * Only opens the screen; it sets no extras or shared state.
         */
        fun startAction(activity: BaseActivity) {
            IntentUtil.startAction(activity, ShowFragmentActivity::class.java)
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_fragment)
        
    }

    override fun setupView() {
        super.setupView()
        // Each call adds a new fragment, so the container gains another fragment every time
        // setupView runs.
        supportFragmentManager.beginTransaction().add(R.id.flShow,OperationSettlementFragment()).commit()
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {

    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {

    }


    override fun handleMsg(msg: Message) {
    }

    /**
     * Returning false reports that slide-back is not enabled for this screen, just as in
     * PointsDetailActivity.
     */
    override fun slideBack(): Boolean {
        return false
    }

}
