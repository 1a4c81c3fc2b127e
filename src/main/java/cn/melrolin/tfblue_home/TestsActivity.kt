/*
 * Activity that inflates the tests layout and answers the base class's hooks with a TEST point
 * tag, no data binding config and empty view-model and observer steps.
 */
package cn.melrolin.tfblue_home

import android.os.Bundle
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum

class TestsActivity : BaseCommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.useless_activity_tests)

        val t1 = arrayListOf<String>()
        t1.add("2016-03-04 00:00:00")
        t1.add("2020-04-03 23:59:59")
        val map = HashMap<Int, Int>()
    }

    /**
     * Builds a new IBuryingPointData tagged TFBAuthEnum.TEST on each call.
     */
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    /**
     * Gives BaseCommonActivity no DataBindingConfig.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        return null
    }

    override fun initViewModel() {
    }

    override fun observe() {
    }

    override fun removeObservers() {

    }
}
