/*
 * Starts activities from an Activity, with or without a request code. It also opens
 * GridSelectActivity as an area picker from either an Activity or a Fragment. Both pickers mark
 * the entries whose id matches the selection, clear the rest, and send the whole list with request
 * code 999.
 */
package cn.melrolin.tfblue.util

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import cn.melrolin.tfblue.ui.comon.select.GridSelectActivity

import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.SysUtil

import java.io.Serializable

object IntentUtil
{
    fun startAction(activity: Activity, clazz: Class<*>)
    {
        activity.startActivity(Intent(activity, clazz))
    }

    fun startActionForResult(activity: Activity, clazz: Class<*>, requestCode: Int)
    {
        activity.startActivityForResult(Intent(activity, clazz), requestCode)
    }

    // Mutates the caller's items in place, and every entry must be non-null. When the selection is
    // null, every entry ends up unchecked.
    fun areaPicker(activity: Activity?, areaDataList: List<BlueSisterArea?>, selectAreaData: BlueSisterArea?)
    {
        if (!SysUtil.isListEmpty(areaDataList))
        {
            for (data in areaDataList)
            {
                if (selectAreaData != null)
                {
                    if (data!!.id == selectAreaData.id)
                    {
                        data.isChecked = true
                        // Skips the reset below, which would otherwise clear the match.
                        continue
                    }
                }
                data!!.isChecked = false
            }
        }
        // The cast needs a runtime Serializable list such as an ArrayList; otherwise it throws
        // ClassCastException.
        IntentUtils.startActivityFroResult(activity, GridSelectActivity::class.java, 999, areaDataList as Serializable, "区(市)县")
    }

    // Same marking as the Activity overload, but the result returns to the fragment.
    fun areaPicker(fragment: Fragment?, areaDataList: List<BlueSisterArea?>, selectAreaData: BlueSisterArea?)
    {
        if (!SysUtil.isListEmpty(areaDataList))
        {
            for (data in areaDataList)
            {
                if (selectAreaData != null)
                {
                    if (data!!.id == selectAreaData.id)
                    {
                        data.isChecked = true
                        continue
                    }
                }
                data!!.isChecked = false
            }
        }
        IntentUtils.startActivityFroResult(fragment, GridSelectActivity::class.java, 999, areaDataList as Serializable, "区(市)县")
    }

}
