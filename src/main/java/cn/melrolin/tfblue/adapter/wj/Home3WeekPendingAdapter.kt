/*
 * Renders a home-page pending list that mixes section headers with task rows, and opens the
 * matching detail screen when a task row is tapped. Each Week2PendingBean.Item carries its own
 * viewType, which picks a TitleViewHolder or a ContentViewHolder. For task rows, style picks the
 * yellow or blue panel, and type picks the name text, the icon and the click target. The rows come
 * only from the list handed to the constructor, since the empty-state and query hooks do nothing.
 * The click handling casts the context to Activity for some targets.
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
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolNewActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.bean.smartBlue.SmartBlueBean
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData
import com.sellatra.commonlib.bean.wj.Week2PendingBean
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog

class Home3WeekPendingAdapter : RecycleBaseAdapter<Week2PendingBean.Item> {

    constructor(context: Context?, datas: MutableList<Week2PendingBean.Item>?) : super(context, datas)

    constructor(context: Context?, datas: MutableList<Week2PendingBean.Item>?, type: String?) : super(
        context,
        datas,
        type
    )

    private var bean: SmartBlueBean? = null

    /**
     * The row kind is stored on the item itself: 0 means a section title and any other value a
     * task row. A null viewType throws at the non-null assertion.
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position].viewType!!
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Only 0 is special-cased, so any new viewType value falls into the task-row layout.
        when (viewType) {
            0 -> {
                holder = TitleViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_home2_week_pending_title,
                        parent,
                        false
                    )
                )
            }
            else -> {
                holder = ContentViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_home2_week_pending,
                        parent,
                        false
                    )
                )
            }
        }
        return holder
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val item = datas[position]
        when (mHolder) {
            is TitleViewHolder -> {
                // Header text is the name followed directly by the count and a counter suffix; for
                // example, name "A" with count 3 gives "A3件".
                mHolder.tvTitle.text = "${item.name}${item.count}件"
                // The spacer is hidden only on the first row, so the list starts flush while each
                // later section is set apart.
                mHolder.sizeBox.visibility = if (position != 0) View.VISIBLE else View.GONE
            }
            is ContentViewHolder -> {
                // Style 1 shows the yellow panel and style 2 the blue one. Both panels are still
                // bound below, but only the visible one is seen.
                when (item.style) {
                    1 -> {
                        mHolder.viewYellow.visibility = View.VISIBLE
                        mHolder.viewBlue.visibility = View.GONE
                    }
                    2 -> {
                        mHolder.viewYellow.visibility = View.GONE
                        mHolder.viewBlue.visibility = View.VISIBLE
                    }
                }
                // These two views live only in the yellow panel. WjDataUtils.getData receives each
                // field with the placeholder text as its default.
                mHolder.tvCaseCenter.text = WjDataUtils.getData(item.typeText, "无")
                mHolder.tvTime.text = WjDataUtils.getData(item.subName, "无")
                // The type decides the name text and the icon drawn left of tvCaseCenter. The
                // three video patrol types share one branch that sets no icon.
                when (item.type) {
                    "videoReform" -> {
                        // For reform items, the inspection word in the name is replaced by a
                        // dash-suffixed rectification form, in both panels.
                        mHolder.tvBlueName.text = WjDataUtils.getData(item.name, "无").replace("巡检", "巡检整改-")
                        mHolder.tvYellowName.text = WjDataUtils.getData(item.name, "无").replace("巡检", "巡检整改-")
                        mHolder.tvCaseCenter.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_wait_inspect_rectification, 0, 0, 0
                        )
                        // The blue panel's count text is built from item.id with a times suffix.
                        mHolder.tvBlueCount.text = "${WjDataUtils.getData(item.id.toString(), "0")}次"
                    }
                    "dispatch" -> {
                        mHolder.tvBlueName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvYellowName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvCaseCenter.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_wait_supervisory_matters, 0, 0, 0
                        )
                        mHolder.tvBlueCount.text = "${WjDataUtils.getData(item.id.toString(), "0")}次"
                    }
                    "alarm" -> {
                        mHolder.tvBlueName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvYellowName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvCaseCenter.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_wait_dust_warning, 0, 0, 0
                        )
                        mHolder.tvBlueCount.text = "${WjDataUtils.getData(item.id.toString(), "0")}次"
                    }
                    "case" -> {
                        mHolder.tvBlueName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvYellowName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvCaseCenter.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_wait_case_center, 0, 0, 0
                        )
                        mHolder.tvBlueCount.text = "${WjDataUtils.getData(item.id.toString(), "0")}次"
                    }
                    "videoRoad", "videoGreen", "videoBuild" -> {
                        mHolder.tvBlueName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvYellowName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvBlueCount.text = "${WjDataUtils.getData(item.id.toString(), "0")}次"
                    }
                }
            }
        }
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both panels hold children with the same ids, so the text views below are looked up
         * inside viewYellow or viewBlue. A lookup on itemView would return only the first match.
         */
        var viewBlue: View = itemView.findViewById(R.id.viewBlue)
        var viewYellow: View = itemView.findViewById(R.id.viewYellow)

        var tvYellowName: TextView = viewYellow.findViewById(R.id.tvName)
        var tvWith: TextView = viewYellow.findViewById(R.id.tvWith)
        var tvCaseCenter: TextView = viewYellow.findViewById(R.id.tvCaseCenter)
        var tvTime: TextView = viewYellow.findViewById(R.id.tvTime)

        var ivImg: ImageView = viewBlue.findViewById(R.id.ivImg)
        var tvBlueName: TextView = viewBlue.findViewById(R.id.tvName)
        var tvBlueCount: TextView = viewBlue.findViewById(R.id.tvCount)
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var sizeBox: View = itemView.findViewById(R.id.sizeBox)
    }

    override fun needFooterView() = false

    /**
     * The empty-state and query hooks are left empty, so this adapter does nothing on an empty
     * list or a load request.
     */
    override fun adapterSetNoData() {
    }

    override fun queryDataList() {
    }

    /**
     * Runs the base handling first, then routes by panel. Style 2 opens a video patrol screen for
     * the patrol type, and every other style opens a detail screen keyed by the item id. The
     * patrol and reform targets cast context to Activity, so a non-Activity context throws
     * ClassCastException there.
     */
    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        when (datas[position].style) {
            2 -> {
                //蓝区
                when (datas[position].type) {
                    "videoRoad" -> {
                        // Both int arguments are 0 for every patrol type; only the option enum
                        // differs between the three branches.
                        VideoPatrolNewActivity.startAction(
                            context as Activity,
                            0,
                            0,
                            PatrolOptionsDialog.OptionsEnum.PATROL_ROAD
                        )
                    }
                    "videoGreen" -> {
                        VideoPatrolNewActivity.startAction(
                            context as Activity,
                            0,
                            0,
                            PatrolOptionsDialog.OptionsEnum.PATROL_GREENBELTS
                        )
                    }
                    "videoBuild" -> {
                        VideoPatrolNewActivity.startAction(
                            context  as Activity,
                            0,
                            0,
                            PatrolOptionsDialog.OptionsEnum.PATROL_SITE
                        )
                    }
                }
            }
            else -> {
                //黄区
                when (datas[position].type) {
                    "videoReform" -> {
                        // A null id skips navigation entirely for reform items.
                        datas[position].id?.let {
                            FlowDetailActivity.startAction(
                                context as Activity,
                                it,
                                "巡检整改"
                            )
                        }
                    }
                    "dispatch" -> {
                        //工单流程-详情
                        ARouter.getInstance()
                            .build("/tfblue_home_mvc/UrbanSuperviseFlowActivity")
                            .apply {
                                // The route receives a fresh SuperviseDataItem that carries only
                                // the id. When the id is null, the item keeps its default id and
                                // the screen still opens.
                                val data = SuperviseData.SuperviseDataItem()

                                datas[position].id?.let {
                                    data.id = it
                                }

                                withSerializable("intentData", data)
                                navigation()
                            }

                    }
                    "alarm" -> {
                        //告警流程-详情
                        ARouter.getInstance()
                            .build("/flow_mvc/FlowDetail")
                            .apply {
                                // flutterFlowId is put only when the id is non-null, but
                                // navigation happens either way; the row name goes along as
                                // atitleText.
                                datas[position].id?.let {
                                    withInt("flutterFlowId", it)
                                }
                                withString("atitleText", datas[position].name)
                                navigation()
                            }

                    }

                    "case" -> {
                        //回单-详情
                        val param = HashMap<String, Any>()
                        // The id, when present, and the current user name are collected into a
                        // map. GsonUtils turns the map into JSON for the Flutter case ledger
                        // detail page.
                        datas[position].id?.let {
                            param["id"] = it
                        }
                        param["user_name"] = SharedUtils.getUserName()
                        FlutterUtils.share().nativeIntent.gotoPage(
                            context,
                            FlutterUtils.share().nativeIntent.caseCenterLedgerDetailPage,
                            GsonUtils.toJson(param),
                            true,
                            true
                        )

                    }
                }
            }
        }
    }
}
