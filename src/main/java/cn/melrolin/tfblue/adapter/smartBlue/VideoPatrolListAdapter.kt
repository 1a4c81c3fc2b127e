/*
 * Shows a list of Instance records as rows with a round icon, the name, and an address line that
 * is hidden when empty. Rows are inflated in mOnCreateViewHolder and filled in mOnBindViewHolder
 * from the base adapter's datas list. A row's instance is handed to BaseIntentUtils.gotoBlue in
 * dealWithClick. That call's onOK callback picks a screen from optionsEnum first and the base
 * adapter's type string second, opens it, and then finishes the hosting Activity.
 */
package cn.melrolin.tfblue.adapter.smartBlue

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolNewActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.bean.old.partInstance.Instance
import com.sellatra.commonlib.util.BaseIntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter
import com.sellatra.commonlib.widget.dialog.DialogAlertCallBack
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog.OptionsEnum

class VideoPatrolListAdapter : RecycleBaseAdapter<Instance> {
    private val bgList = arrayListOf(R.drawable.circle_0099ff, R.drawable.circle_1e6ff4, R.drawable.circle_37aff7)
    /**
     * Set by the four-argument constructor or from outside; when non-null it takes priority over
     * the type-based routing in onOK.
     */
    var optionsEnum: OptionsEnum? = null

    constructor(context: Context?, datas: MutableList<Instance>?) : super(context, datas)
    constructor(context: Context?, datas: MutableList<Instance>?, type: String) : super(
        context,
        datas,
        type
    )

    constructor(
        context: Context?,
        datas: MutableList<Instance>?,
        type: String,
        optionsEnum: OptionsEnum?
    ) : super(context, datas, type) {
        this.optionsEnum = optionsEnum
    }

    override fun adapterSetNoData() {
    }

    override fun queryDataList() {
    }

    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //具体载入itemView的方法即可
        val mContext = context
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_patrol_list, parent, false)

        return ViewHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun mOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because mOnCreateViewHolder only ever returns this adapter's ViewHolder.
        val mHolder = holder as ViewHolder

        // Pick one of three icon backgrounds at random
        val random = Math.random()
        // Math.random() is in [0, 1), so 0.2 gives bgList[0], 0.5 gives bgList[1] and 0.9 gives
        // bgList[2]; the background is chosen again on every bind, so a row can change colour when
        // it is scrolled back into view.
        when {
            random < 0.34 -> {
                mHolder.tvIcon?.setBackgroundResource(bgList[0])
            }
            random < 0.67 -> {
                mHolder.tvIcon?.setBackgroundResource(bgList[1])
            }
            else -> {
                mHolder.tvIcon?.setBackgroundResource(bgList[2])
            }
        }
        val instanceName = datas[position].checked_instance_name
        // A null address becomes an empty string, so the visibility check and setText both get a
        // non-null value.
        val instanceAddress = datas[position].checked_instance_address ?: ""
        mHolder.tvName?.text = instanceName
        // A name of one character or none shows "?"; for example "A" gives "?", while longer names
        // go through KayoUtils.getFirstText.
        mHolder.tvIcon?.text = if (instanceName.length > 1) KayoUtils.getFirstText(instanceName) else "?"
        mHolder.tvAddress?.visibility = if (SysUtil.isStrEmpty(instanceAddress)) View.GONE else View.VISIBLE
        mHolder.tvAddress?.text = instanceAddress
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        val instance = datas[position]

        // The context is cast to Activity here and again in onOK, so this adapter must be built
        // with an Activity context or the click throws ClassCastException.
        BaseIntentUtils.gotoBlue(
            context as Activity,
            instance.checked_instance_id,
            instance.checked_department_id,
            instance.checked_instance_name,
            object : DialogAlertCallBack {
                override fun onCancel() {

                }

                // The branches are tried in order, so a non-null optionsEnum wins even when type
                // is "2" or "3".
                override fun onOK() {
                    when {
                        optionsEnum != null -> {
                            // This branch sends optionsEnum's id as the call type, with 0 as the
                            // fallback because the mutable property is read again through a safe
                            // call; it also passes the enum itself and sets aoption to -1.
                            ARouter.getInstance().build("/tfblue_blue_mvc/blue_record")
                                .withInt("flutterInstanceId", instance.checked_instance_id)
                                .withInt("flutterDepartmentId", instance.checked_department_id)
                                .withInt(
                                    "flutterCallType",
                                    optionsEnum?.id ?: 0
                                )
                                .withSerializable("OptionsEnum", optionsEnum)
                                .withInt("aoption", -1)
                                .navigation()
                        }
                        // Type "2" fixes the call type at 2 and the option at PATROL_ROAD; type
                        // "3" below does the same with 3 and PATROL_GREENBELTS.
                        SysUtil.equals(type, "2") -> {
                            ARouter.getInstance().build("/tfblue_blue_mvc/blue_record")
                                .withInt("flutterInstanceId", instance.checked_instance_id)
                                .withInt("flutterDepartmentId", instance.checked_department_id)
                                .withInt("flutterCallType", 2)
                                .withInt("aoption", OptionsEnum.PATROL_ROAD.optionId)
                                .navigation()
                        }
                        SysUtil.equals(type, "3") -> {
                            ARouter.getInstance().build("/tfblue_blue_mvc/blue_record")
                                .withInt("flutterInstanceId", instance.checked_instance_id)
                                .withInt("flutterDepartmentId", instance.checked_department_id)
                                .withInt("flutterCallType", 3)
                                .withInt("aoption", OptionsEnum.PATROL_GREENBELTS.optionId)
                                .navigation()
                        }
                        else -> {
                            // Any other type, with no optionsEnum set, opens
                            // VideoPatrolNewActivity as a site patrol.
                            VideoPatrolNewActivity.startAction(
                                context as Activity,
                                instance.checked_instance_id,
                                instance.checked_department_id,
                                OptionsEnum.PATROL_SITE
                            )
                        }
                    }
                    (context as Activity).finish()
                }

            })
    }

    override fun needFooterView(): Boolean {
        return false
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvIcon: TextView? = itemView.findViewById(R.id.tvIcon)
        /**
         * The tvName id comes from the com.sellatra.ocr R class rather than this module's; any
         * lookup stays null if the layout lacks that id, which the ?. calls in binding tolerate.
         */
        var tvName: TextView? = itemView.findViewById(com.sellatra.ocr.R.id.tvName)
        var tvAddress: TextView? = itemView.findViewById(R.id.tvAddress)
    }
}
