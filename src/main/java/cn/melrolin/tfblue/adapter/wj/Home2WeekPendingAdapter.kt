/*
 * Shows a home-page to-do list in a RecyclerView, where each WeekPendingBean's type picks both its
 * row layout and what a tap on it opens. Type 0 rows use the title layout, and every other type
 * uses the content layout. Types 1 to 4 fill in the name and count text. Taps go through
 * dealWithClick after the base adapter's own handling, and each branch that launches a screen
 * casts context to Activity, so the adapter must be built with an Activity context.
 */
package cn.melrolin.tfblue.adapter.wj

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolListActivity
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolNewActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.bean.smartBlue.SmartBlueBean
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData
import com.sellatra.commonlib.bean.wj.WeekPendingBean
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog

/**
 * 首页待办
 * */
class Home2WeekPendingAdapter : RecycleBaseAdapter<WeekPendingBean> {

    private var bean: SmartBlueBean? = null

    constructor(context: Context, datas: MutableList<WeekPendingBean>, type: String) : super(
        context,
        datas,
        type
    )


    constructor(context: Context, datas: MutableList<WeekPendingBean>) : super(context, datas)

    /**
     * Left empty: rows come only from the datas list handed to the constructor.
     */
    override fun queryDataList() {
    }

    override fun needFooterView(): Boolean {
        return false
    }

    override fun adapterSetNoData() {
    }

    /**
     * The bean's type doubles as the view type. This is why mOnCreateViewHolder only has to tell 0
     * (title) apart from everything else (content).
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position].type
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_home2_week_pending_title, parent, false)
            TitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_home2_week_pending_blue, parent, false)
            ContentViewHolder(view)
        }
    }

    /**
     * A title row with name "视频巡检" and count 3 reads "视频巡检：3项". sizeBox is hidden only when the
     * title sits at position 0.
     */
    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = datas[position]
        if (mHolder is TitleViewHolder) {
            mHolder.tvTitle.text = bean.name + "：" + bean.count + "项"
            mHolder.sizeBox.visibility = if (position == 0) View.GONE else View.VISIBLE
        } else if (mHolder is ContentViewHolder) {
            // Each known branch sets tvCount's visibility itself, because content views are reused
            // across types 1 to 4 and type 4 hides it. Unmatched types change nothing in the
            // holder.
            when (bean.type) {
                1 -> {
                    // "无" is passed to WjDataUtils.getData as the fallback text. Count 5 then
                    // reads "5次".
                    mHolder.tvName.text = WjDataUtils.getData(bean.name, "无")
                    mHolder.tvCount.visibility = View.VISIBLE
                    mHolder.tvCount.text = "${bean.count}次"
                }
                2 -> {
                    mHolder.tvName.text = WjDataUtils.getData(bean.name, "无")
                    mHolder.tvCount.visibility = View.VISIBLE
                    mHolder.tvCount.text = "${bean.count}次"
                }
                4 -> {
                    // Every "巡检" in the name is rewritten, so "巡检A" becomes "巡检整改-A". No count is
                    // shown for this type.
                    mHolder.tvName.text = WjDataUtils.getData(bean.name, "无").replace("巡检", "巡检整改-")
                    mHolder.tvCount.visibility = View.GONE
                }
                3 -> {
                    mHolder.tvName.text = WjDataUtils.getData(bean.name, "无")
                    mHolder.tvCount.visibility = View.VISIBLE
                    mHolder.tvCount.text = "${bean.count}次"
                }
                else -> {

                }
            }
        }
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // Routing keys off the bean's type. Type 4 needs the row's flow_main_id, while types 1 to
        // 3 open video patrol screens without any row data.
        when (datas[position].type) {
            4 -> {
                FlowDetailActivity.startAction(
                    context as Activity,
                    datas[position].flow_main_id,
                    "巡检整改"
                )
            }
            1 -> {
                VideoPatrolListActivity.startAction(context as Activity)
            }
            3 -> {
                // The two zeros are passed unchanged. The options enum is all that separates type
                // 3 (green belts) from type 2 (road).
                VideoPatrolNewActivity.startAction(
                    context as Activity,
                    0,
                    0,
                    PatrolOptionsDialog.OptionsEnum.PATROL_GREENBELTS
                )
            }
            2 -> {
                //道路
                VideoPatrolNewActivity.startAction(
                    context as Activity,
                    0,
                    0,
                    PatrolOptionsDialog.OptionsEnum.PATROL_ROAD
                )
            }
            -1001100 -> {
                // A single tap on this type launches four screens in a row. The first is a Flutter
                // page whose arguments are a JSON map holding id 1452 and the stored user name.
                // The next two are ARouter routes, and the last is the flow detail for this row.
                val map = HashMap<String, Any>()
                map["id"] = 1452
                val userName = SharedUtils.getUserName()
                map["user_name"] = userName
                FlutterUtils.share().nativeIntent.gotoPage(
                    context,
                    FlutterUtils.share().nativeIntent.caseCenterLedgerDetailPage,
                    GsonUtils.toJson(map), true, true
                )
                // path is reused for the second route below, which is why it is a var.
                var path = "/flow_mvc/FlowDetail"
                ARouter.getInstance().build(path)
                    .withInt("flutterFlowId", 1)
                    .withString("atitleText", "详情")
                    .navigation()
                path = "/tfblue_home_mvc/UrbanSuperviseFlowActivity"
                // A SuperviseDataItem with id 100 is sent as a Serializable extra under the key
                // "intentData".
                val item = SuperviseData.SuperviseDataItem()
                item.id = 100
                ARouter.getInstance()
                    .build(path)
                    .withSerializable("intentData", item)
                    .navigation()
                FlowDetailActivity.startAction(context as Activity, datas[position].flow_main_id, "巡检整改")
            }
            else -> {

            }
        }
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * tvTitle and tvName take their IDs from com.sellatra.ocr.R, while the other views use
         * this app's R. Both layouts must define these IDs, or the lookup fails when the holder is
         * built.
         */
        var tvTitle: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvTitle)
        var sizeBox: View = itemView.findViewById(R.id.sizeBox)
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImg: ImageView = itemView.findViewById(R.id.ivImg)
        var tvName: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvName)
        var tvCount: TextView = itemView.findViewById(R.id.tvCount)
    }
}
