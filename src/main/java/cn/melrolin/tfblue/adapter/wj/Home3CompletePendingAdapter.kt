/*
 * Shows a list of work items in a RecyclerView and turns a tap on a row into navigation to a
 * screen chosen from the item. Every row uses the same layout, which holds two alternative panels.
 * At bind time the item's style picks which panel is visible, and its type picks the icon and the
 * name text. On click, style 2 items build a video payload for three video types, while other
 * styles route by type to a flow detail, a supervise flow, a Flutter ledger page or an inspection
 * page. Binding and clicking both read the base adapter's datas list by position.
 */
package cn.melrolin.tfblue.adapter.wj

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.bean.smartBlue.SmartBlueBean
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData
import com.sellatra.commonlib.bean.wj.Week2PendingBean
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter
import java.util.HashMap

open class Home3CompletePendingAdapter : RecycleBaseAdapter<Week2PendingBean.Item> {

    constructor(context: Context, datas: MutableList<Week2PendingBean.Item>?) : super(context, datas)

    /**
     * Returning false tells the base adapter that no footer view is wanted for this list.
     */
    override fun needFooterView(): Boolean = false

    override fun queryDataList() {

    }

    override fun adapterSetNoData() {

    }

    /**
     * The !! throws a NullPointerException when an item has no viewType. The value is only
     * reported to RecyclerView, since mOnCreateViewHolder inflates the same layout whatever the
     * type.
     */
    override fun getItemViewType(position: Int): Int = datas[position].viewType!!

    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A single layout serves every view type, and the visible panel is chosen later in binding
        // from item.style.
        val view = LayoutInflater.from(context).inflate(R.layout.item_home2_has_pending, parent, false)
        return ContentViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        val item = datas[position]
        when (mHolder) {
            is ContentViewHolder -> {
                // Style 1 shows the viewGary panel and style 2 shows viewGary1. Any other style
                // changes neither panel's visibility, so a recycled holder keeps whatever was set
                // for its previous item.
                when (item.style) {
                    1 -> {
                        mHolder.viewGary.visibility = View.VISIBLE
                        mHolder.viewGary1.visibility = View.GONE
                    }
                    2 -> {
                        mHolder.viewGary.visibility = View.GONE
                        mHolder.viewGary1.visibility = View.VISIBLE

                    }
                }
                // typeText and subName fill only the viewGary panel, with "无" passed as the
                // fallback argument to WjDataUtils.getData.
                mHolder.tvCaseCenter.text = WjDataUtils.getData(item.typeText, "无")
                mHolder.tvTime.text = WjDataUtils.getData(item.subName, "无")


                // Both panels' name fields get the same text whichever one is visible. The three
                // video types set no icon, and unlisted types set neither names nor icon, so those
                // views keep the values from a recycled row.
                when (item.type) {
                    "alarm" -> {
                        mHolder.tvBlueName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvYellowName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvCaseCenter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_has_dust_warning, 0, 0, 0)
                    }
                    "case" -> {
                        mHolder.tvBlueName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvYellowName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvCaseCenter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_has_case_center, 0, 0, 0)
                    }
                    "dispatch" -> {
                        mHolder.tvBlueName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvYellowName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvCaseCenter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_has_supervisory_matters, 0, 0, 0)
                    }
                    "videoReform" -> {
                        // The replace inserts text after each occurrence of "巡检"; for example, a
                        // name "A巡检B" is shown as "A巡检整改-B".
                        mHolder.tvBlueName.text = WjDataUtils.getData(item.name, "无").replace("巡检", "巡检整改-")
                        mHolder.tvYellowName.text = WjDataUtils.getData(item.name, "无").replace("巡检", "巡检整改-")
                        mHolder.tvCaseCenter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_has_inspect_rectification, 0, 0, 0)
                    }
                    "videoBuild", "videoGreen", "videoRoad" -> {
                        mHolder.tvBlueName.text = WjDataUtils.getData(item.name, "无")
                        mHolder.tvYellowName.text = WjDataUtils.getData(item.name, "无")
                    }

                }


            }
        }
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        val map = HashMap<String, Any>()
        // Style 2 items play their video; all others open the detail page for their type
        if (datas[position].style != 2) {
            when (datas[position].type) {
                "alarm" -> {
                    val postcard = ARouter.getInstance().build("/flow_mvc/FlowDetail")
                    val id = datas[position].id
                    // A null id only leaves out flutterFlowId; navigation still happens with the
                    // title alone.
                    if (id != null) {
                        postcard.withInt("flutterFlowId", id)
                    }
                    postcard.withString("atitleText", datas[position].name)
                        .navigation()
                }
                "dispatch" -> {
                    val postcard = ARouter.getInstance().build("/tfblue_home_mvc/UrbanSuperviseFlowActivity")
                    // Only the id is copied into a fresh SuperviseDataItem, which is passed as the
                    // serializable extra "intentData".
                    val item = SuperviseData.SuperviseDataItem()
                    val id = datas[position].id
                    if (id != null) {
                        item.id = id
                    }
                    postcard
                        .withSerializable("intentData", item)
                        .navigation()
                }
                "case" -> {
                    // The map is serialized to JSON for the Flutter page. The "id" key is left out
                    // when id is null, while isMine and user_name are always sent.
                    datas[position].id?.let { map["id"] = it }
                    map["isMine"] = false
                    map["user_name"] = SharedUtils.getUserName()
                    FlutterUtils.share().nativeIntent.gotoPage(context, FlutterUtils.share().nativeIntent.caseCenterLedgerDetailPage, GsonUtils.toJson(map), true, true)
                }
                "videoReform" -> {
                    val id = datas[position].id
                    // No navigation occurs when id is null. The cast throws a ClassCastException
                    // if the adapter was built with a non-Activity context.
                    if (id != null) {
                        FlowDetailActivity.startAction(context as Activity, id, "巡检整改")
                    }
                }
                else -> {
                }
            }

        } else {
            // video_file becomes a one-element list only when url is non-empty; otherwise the
            // payload is sent with its default fields.
            val data = BlueSisterData()
            if (!TextUtils.isEmpty(datas[position].url)) {
                val mutableListOf = mutableListOf<String>()
                datas[position].url?.let { mutableListOf.add(it) }
                data.video_file = mutableListOf
            }
            // All three video types open the same route with the same payload, and any other type
            // with style 2 does nothing on click.
            when (datas[position].type) {
                "videoBuild" -> {
                    ARouterIntent.startActivityWithSerializable("/tfblue_blue_mvc/CatVideo", data)
                }
                "videoGreen" -> {
                    ARouterIntent.startActivityWithSerializable("/tfblue_blue_mvc/CatVideo", data)
                }
                "videoRoad" -> {
                    ARouterIntent.startActivityWithSerializable("/tfblue_blue_mvc/CatVideo", data)
                }
            }
        }
    }

    private var bean: SmartBlueBean? = null

    /**
     * This constructor passes the extra type string straight to the base adapter.
     */
    constructor(context: Context, datas: List<Week2PendingBean.Item>, type: String) : super(context, datas, type)


    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var sizeBox: View

        init {
            tvTitle = itemView.findViewById(R.id.tvTitle) as TextView
            sizeBox = itemView.findViewById(R.id.sizeBox)
        }
    }

    /**
     * Both panels contain a view with the id tvName, so each lookup is scoped to its own panel.
     * tvYellowName comes from viewGary and tvBlueName from viewGary1, while a search from itemView
     * would return only one of the two.
     */
    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var viewGary: View = itemView.findViewById(R.id.viewGary)
        var viewGary1: View = itemView.findViewById(R.id.viewGary1)

        var tvYellowName: TextView = viewGary.findViewById<TextView>(R.id.tvName)
        var tvWith: TextView = viewGary.findViewById<TextView>(R.id.tvWith)
        var tvCaseCenter: TextView = viewGary.findViewById<TextView>(R.id.tvCaseCenter)
        var tvTime: TextView = viewGary.findViewById<TextView>(R.id.tvTime)

        /**
         * ivImg, tvCount and tvAddress are looked up once here, but binding never writes to them,
         * so they show whatever the layout or an earlier use set.
         */
        var ivImg: ImageView = viewGary1.findViewById<ImageView>(R.id.ivImg)
        var tvBlueName: TextView = viewGary1.findViewById<TextView>(R.id.tvName)
        var tvCount: TextView = viewGary1.findViewById<TextView>(R.id.tvCount)
        var tvAddress: TextView = viewGary1.findViewById<TextView>(R.id.tvAddress)

    }
}
