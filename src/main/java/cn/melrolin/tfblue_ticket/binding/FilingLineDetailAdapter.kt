/*
 * Builds a filing plan's detail screen from data-binding attributes, using two static binding
 * adapters. One links a TabLayout to a ViewPager found under the same root view and pages one
 * routed fragment per plan id. The other rebuilds a LinearLayout from scratch on every call. It
 * appends containers for review status, application info, basic info, each route, the company's
 * own vehicles, vehicles grouped by external company and attachments, then either action buttons
 * or a bottom margin. Because the layout is cleared first, repeated binding does not duplicate
 * sections.
 */
package cn.melrolin.tfblue_ticket.binding

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.melrolin.tfblue_ticket.bean.DrivenRoute
import cn.melrolin.tfblue_ticket.bean.FilingLineDetail
import cn.melrolin.tfblue_ticket.widget.FilingDetailBtnView
import cn.melrolin.tfblue_ticket.widget.TitleTicketMsgCatView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.mvvm.widget.common.TitleContainerView
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.widget.NoDataView

class FilingLineDetailAdapter {
    companion object {

        @JvmStatic
        @BindingAdapter(
            value = ["filingLineDetailInitTab",
                "filingLineDetailInitIntentType"],
            requireAll = false
        )
        /**
         * With requireAll = false, data binding may call this with either attribute missing, so
         * data and intentType can be null. A null list gives an empty pager.
         */
        fun setData(
            tabLayout: TabLayout,
            data: List<Int>?,
            intentType: String?
        ) {
            // The ViewPager is looked up from the tab layout's root view rather than passed in. If
            // no view with that id exists, the adapter does nothing.
            val viewPager =
                tabLayout.rootView.findViewById<ViewPager>(R.id.mvvmViewPager) ?: return

            // Called before the adapter is assigned; setupWithViewPager registers for adapter
            // changes by default, so tabs follow the adapter set below.
            tabLayout.setupWithViewPager(viewPager)
            // The cast throws ClassCastException if the pager's context is not an
            // AppCompatActivity, for example a wrapped context.
            val activity = viewPager.context as AppCompatActivity
            tabLayout.visibility = View.GONE
            // Pages are managed by the activity's fragment manager. With
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and
            // off-screen pages stay at most started.
            viewPager.adapter = object :
                FragmentStatePagerAdapter(activity.supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    // Each page is a fragment created through an ARouter path. It receives the
                    // plan id at that position, or 0 when the list is null, and the intent type
                    // unchanged, even if null.
                    return ARouter.getInstance()
                        .build("/tfblue_ticket/FilingLineDetailFragment")
                        .withInt("planId", data?.get(position) ?: 0)
                        .withString("intent_type", intentType)
                        .navigation() as Fragment
                }

                override fun getCount(): Int {
                    // The page count follows the list size, so a null or empty list yields no
                    // pages and no getItem calls.
                    return data?.size ?: 0
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    // Titles are just the zero-based index, for example "0" and "1"; the tab strip
                    // is hidden anyway.
                    return position.toString()
                }
            }

        }

        /**
         * 数据
         */
        @JvmStatic
        @BindingAdapter(
            value = ["filingLineDetailSetData",
                "filingLineDetailRefuseClick",
                "filingLineDetailPassClick"],
            requireAll = false
        )
        /**
         * Every attribute is optional. A null detail shows only the empty-state view, and the
         * click listeners are used only when the buttons are shown.
         */
        fun setData2(
            view: LinearLayout,
            data: FilingLineDetail?,
            refuseClick: View.OnClickListener?,
            passClick: View.OnClickListener?
        ) {
            // All children are removed first, so each rebind replaces the previous sections
            // instead of appending to them.
            val context = view.context
            //清空view
            view.removeAllViews()
            var hasBtn = false
            if (data == null) {
                // With no detail, the "no filing info" view is added with 100dp top padding and
                // the method returns before any section is built.
                val noDataView = NoDataView(context)
                noDataView.setPadding(0, dp2px(100f), 0, 0)
                noDataView.msg.text = "暂无备案信息"
                view.addView(noDataView)
                return
            }
            /**
             * 审核信息
             */
            val ssPlan = data.ssPlan
            // Status 3 gates both this review section and the button row at the end, so both
            // appear or neither does.
            if (ssPlan?.status == 3) {
                //第一个容器，审核信息
                var titleContainer2Item = TitleContainerView(context)
                titleContainer2Item.oTitle.set("审核信息")

                run {
                    var titleColumnItem2 = TitleTicketMsgCatView(context)
                    titleColumnItem2.oTitle.set("审核状态")
                    titleColumnItem2.oMsg.set(SysUtil.getData(data.ssPlan?.status_text))
                    // If the plan is null or statusColor() returns null, the status text falls
                    // back to the yellow colour.
                    titleColumnItem2.oMsgColor.set(data.ssPlan?.statusColor()?:KayoUtils.getColor(cn.melrolin.tfblue_ticket.R.color.colorYellow))
                    // In every container, oHideLine is set true only on the final row.
                    titleColumnItem2.oHideLine.set(true)
                    titleContainer2Item.rootView.addView(titleColumnItem2)
                }

                view.addView(titleContainer2Item)
            }

            /**
             * 申请信息
             */
            //第一个容器，申请方
            val titleContainerView = TitleContainerView(context)
            titleContainerView.oTitle.set("申请信息")
            run {
                val titleColumnItem = TitleTicketMsgCatView(context)
                titleColumnItem.oTitle.set("申请单位")
                // Uses the same nullable ssPlan as the status check, so a missing plan still
                // builds this section through SysUtil.getData.
                titleColumnItem.oMsg.set(SysUtil.getData(ssPlan?.transport_name))
                titleContainerView.rootView.addView(titleColumnItem)

                val titleColumnItem2 = TitleTicketMsgCatView(context)
                titleColumnItem2.oTitle.set("申请时间")
                titleColumnItem2.oMsg.set(SysUtil.getData(data.ssPlan?.created_time))
                titleColumnItem2.oHideLine.set(true)
                titleContainerView.rootView.addView(titleColumnItem2)
            }
            view.addView(titleContainerView)

            /**
             * 基础信息
             */
            val titleContainerViewa = TitleContainerView(context)
            titleContainerViewa.oTitle.set("基础信息")

            run {
                val titleColumnItem = TitleTicketMsgCatView(context)
                titleColumnItem.oTitle.set("运输起点名称(项目)")
                titleColumnItem.oMsg.set(SysUtil.getData(data.ssPlan?.start_name))
                titleContainerViewa.rootView.addView(titleColumnItem)

                val titleColumnItem2 = TitleTicketMsgCatView(context)
                titleColumnItem2.oTitle.set("申请时间")
                // The range is built by joining the start and end dates with "至"; each side goes
                // through SysUtil.getData separately.
                titleColumnItem2.oMsg.set(SysUtil.getData(data.ssPlan?.start_date) + "至" + SysUtil.getData(data.ssPlan?.end_date))
                titleColumnItem2.oHideLine.set(true)
                titleContainerViewa.rootView.addView(titleColumnItem2)
            }
            view.addView(titleContainerViewa)

            /**
             * 线路信息
             */
            val steps = if (SysUtil.isListEmpty(data.ssPlanRoutes)) listOf(DrivenRoute()) else data.ssPlanRoutes!!
            // When the plan has no routes, one default DrivenRoute stands in, so a single "线路1"
            // container is still rendered.
            for ((index, route) in steps.withIndex()) {
                val titleContainerView = TitleContainerView(context)
                // Route numbering is one-based: index 0 becomes "线路信息-线路1".
                titleContainerView.oTitle.set("线路信息-线路${index + 1}")

                run {
                    val titleColumnItem = TitleTicketMsgCatView(context)
                    titleColumnItem.oTitle.set("运输起点")
                    titleColumnItem.oMsg.set(SysUtil.getData(route.start_name))
                    // Start rows are tinted blue and end rows yellow, so the two endpoints can be
                    // told apart.
                    titleColumnItem.oMsgColor.set(KayoUtils.getColor(cn.melrolin.tfblue_ticket.R.color.colorBlue))
                    titleContainerView.rootView.addView(titleColumnItem)

                    val titleColumnItem11 = TitleTicketMsgCatView(context)
                    titleColumnItem11.oTitle.set("运输品类")
                    titleColumnItem11.oMsg.set(SysUtil.getData(route.materiel_name))
                    titleColumnItem11.oHideLine.set(false)
                    titleContainerView.rootView.addView(titleColumnItem11)

                    val titleColumnItem22 = TitleTicketMsgCatView(context)
                    titleColumnItem22.oTitle.set("排放总量(单位:方)")
                    titleColumnItem22.oMsg.set(SysUtil.getData(route.out_volume.toString()))
                    titleColumnItem22.oHideLine.set(false)
                    titleContainerView.rootView.addView(titleColumnItem22)

                    val titleColumnItem2 = TitleTicketMsgCatView(context)
                    titleColumnItem2.oTitle.set("运输终点")
                    titleColumnItem2.oMsg.set(SysUtil.getData(route.end_name))
                    titleColumnItem2.oMsgColor.set(KayoUtils.getColor(cn.melrolin.tfblue_ticket.R.color.colorYellow))
                    titleContainerView.rootView.addView(titleColumnItem2)

                    val titleColumnItem3 = TitleTicketMsgCatView(context)
                    titleColumnItem3.oTitle.set("接收方量(单位:方)")
                    titleColumnItem3.oMsg.set(SysUtil.getData(route.in_volume.toString()))
                    titleColumnItem3.oHideLine.set(false)
                    titleContainerView.rootView.addView(titleColumnItem3)

                    val titleColumnItem4 = TitleTicketMsgCatView(context)
                    titleColumnItem4.oTitle.set("运输距离")
                    // The distance is divided by 1000 as a float with "KM" appended; for example,
                    // 2500 becomes "2.5KM".
                    titleColumnItem4.oMsg.set(SysUtil.getData((route.distance / 1000f).toString() + "KM"))
                    titleColumnItem4.oHideLine.set(false)
                    titleContainerView.rootView.addView(titleColumnItem4)

                    val titleColumnItem5 = TitleTicketMsgCatView(context)
                    titleColumnItem5.oTitle.set("途经点")
                    // Collects the step addresses joined with "->" and skips empty ones. For
                    // example, steps "A", "" and "B" give "A->B"; if no address is left, the empty
                    // string goes to getDataWithWu.
                    var leijijifa = ""
                    if (!SysUtil.isListEmpty(route.steps)) {
                        for (step in route.steps) {
                            if (!SysUtil.isStrEmpty(step.address)) {
                                leijijifa += if (SysUtil.isStrEmpty(leijijifa)) {
                                    step.address
                                } else {
                                    "->${step.address}"
                                }
                            }
                        }
                    }
                    titleColumnItem5.oMsg.set(SysUtil.getDataWithWu(leijijifa))
                    titleColumnItem5.oHideLine.set(false)
                    titleContainerView.rootView.addView(titleColumnItem5)

                    val titleColumnItemLine = TitleTicketMsgCatView(context)
                    titleColumnItemLine.oTitle.set("行驶轨迹")
                    titleColumnItemLine.oCatTitle.set("点击查看")
                    // This row shows a "点击查看" action instead of a message value.
                    titleColumnItemLine.oHideMsg.set(true)
                    //此处传入单个routeItem
                    titleColumnItemLine.oCatData.set(listOf(route))
                    titleColumnItemLine.oHideLine.set(true)
                    titleContainerView.rootView.addView(titleColumnItemLine)

                }
                view.addView(titleContainerView)
            }

            /**
             * 车辆信息
             */
            val mapUnKnow: MutableMap<String, ArrayList<FilingLineDetail.SsPlanCarsBean>> = HashMap()
            // Cars with transport_type 1 go to listMyCar. All other cars are grouped by
            // transport_name, and those with an empty name are dropped from both groups.
            val listMyCar: MutableList<FilingLineDetail.SsPlanCarsBean> = ArrayList()
            val carNum = data.ssPlanCars
            if (!SysUtil.isListEmpty(data.ssPlanCars)) {
                for (ssPlanCarsBean in data.ssPlanCars!!) {
                    if (ssPlanCarsBean.transport_type == 1) {
                        listMyCar.add(ssPlanCarsBean)
                    } else {
                        //未知车辆
                        val transport_name = ssPlanCarsBean.transport_name
                        if (!SysUtil.isStrEmpty(transport_name)) {
                            // Appends to the existing group for that company, or starts a new
                            // one-element list on first sight.
                            if (mapUnKnow.containsKey(transport_name)) {
                                mapUnKnow[transport_name]?.add(ssPlanCarsBean)
                            } else {
                                val item = ArrayList<FilingLineDetail.SsPlanCarsBean>()
                                item.add(ssPlanCarsBean)
                                // The !! is reached only after the isStrEmpty check above passed
                                // for this name.
                                mapUnKnow[transport_name!!] = item
                            }
                        }
                    }
                }
            }
            var titleContainerViewCar = TitleContainerView(context)
            // The total counts only transport_type 1 cars. For example, 3 own cars plus 2 external
            // cars gives "合计3辆".
            titleContainerViewCar.oTitle.set("车辆信息(合计" + listMyCar.size + "辆)")
            if (!SysUtil.isListEmpty(listMyCar)) {
                for ((index, ssPlanCarsBean) in listMyCar.withIndex()) {
                    var titleCatitem = TitleTicketMsgCatView(context)
                    titleCatitem.oTitle.set(SysUtil.getData(ssPlanCarsBean.car_num))
                    titleCatitem.oMsg.set(SysUtil.getData(ssPlanCarsBean.driver_name))
                    titleCatitem.oHideLine.set(index == listMyCar.size - 1)
                    titleContainerViewCar.rootView.addView(titleCatitem)
                }
            }


            // The own-vehicle container is added even when it has no rows, so its header and zero
            // total always appear.
            view.addView(titleContainerViewCar)

            if (mapUnKnow.keys.size != 0)
                // Each external company gets its own container titled with its name. The order
                // follows HashMap iteration, which is not guaranteed to match the input order.
                for (key in mapUnKnow.keys) {
                    // The variable is reused; each reassignment creates a new container, and the
                    // previous one is already attached.
                    titleContainerViewCar = TitleContainerView(context)
                    titleContainerViewCar.oTitle.set("外调企业-$key")
                    if (!SysUtil.isListEmpty(mapUnKnow[key])) {
                        for ((index, ssPlanCarsBean) in mapUnKnow[key]!!.withIndex()) {
                            var titleCatitem = TitleTicketMsgCatView(context)
                            titleCatitem.oTitle.set(SysUtil.getData(ssPlanCarsBean.car_num))
                            titleCatitem.oMsg.set(SysUtil.getData(ssPlanCarsBean.driver_name))
                            titleCatitem.oHideLine.set(
                                index == mapUnKnow[key]!!.size - 1
                            )
                            titleContainerViewCar.rootView.addView(titleCatitem)

                        }
                    }
                    view.addView(titleContainerViewCar)
                }

            /**
             * 附件信息
             */
            val titleContainerViewa2 = TitleContainerView(context)
            titleContainerViewa2.oTitle.set("附件信息")
            val titleColumnItemLine = TitleTicketMsgCatView(context)
            titleColumnItemLine.oTitle.set("附件信息")
            titleColumnItemLine.oCatTitle.set("点击查看")
            titleColumnItemLine.oHideMsg.set(true)
            titleColumnItemLine.oHideLine.set(true)
            // The plan's content string is parsed by Gson as a list of Content. The anonymous
            // TypeToken keeps the generic element type, which a plain class literal would lose.
            titleColumnItemLine.oCatData.set(
                GsonUtils.jsonToBean(
                    data.ssPlan?.content,
                    object : TypeToken<List<FilingLineDetail.Content>>() {}.type
                )
            )
            titleContainerViewa2.rootView.addView(titleColumnItemLine)
            view.addView(titleContainerViewa2)


            /**
             * 按钮
             */
            if (ssPlan?.status == 3 || hasBtn) {
                // Bottom margins surround the button row, which carries the refuse and pass
                // listeners from the binding attributes.
                CarInfoPageBindingAdapter.addBottomMargin20(context,view)
                val filingDetailBtnView = FilingDetailBtnView(context)
                filingDetailBtnView.oRefuseClick.set(refuseClick)
                filingDetailBtnView.oPassClick.set(passClick)
                view.addView(filingDetailBtnView)
                CarInfoPageBindingAdapter.addBottomMargin20(context,view)
            } else {
                // Without buttons, the layout ends with the single bottom margin from
                // addBottomMargin.
                CarInfoPageBindingAdapter.addBottomMargin(context, view)
            }
        }
    }
}
