/*
 * Builds and sends the app's form-encoded POST requests for ticket, patrol-record,
 * temporary-report, site-plan and notice endpoints through the inherited post calls. Every method
 * follows the same path: it fills a HashMap of parameters, builds a Gson TypeToken describing the
 * expected RetData response, and hands both, with the caller's ICallBack, to post. Some list and
 * detail calls treat -1 or an empty string as "not given" and leave that key out. Two calls pass
 * an explicit host to post, and the rest use the post overload without one. Callers reach the
 * class through share() rather than a constructor.
 */
package cn.melrolin.tfblue_ticket.data

import android.os.Build
import cn.melrolin.tfblue_ticket.bean.AppendFilingAttrBean
import cn.melrolin.tfblue_ticket.bean.AppendFilingEntity
import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.bean.CarMapPhotoEntity
import cn.melrolin.tfblue_ticket.bean.DrivenRoute
import cn.melrolin.tfblue_ticket.bean.FilingDetailBean
import cn.melrolin.tfblue_ticket.bean.FilingLineDetail
import cn.melrolin.tfblue_ticket.bean.NodeInfoBean
import cn.melrolin.tfblue_ticket.bean.OnlyMsgBean
import cn.melrolin.tfblue_ticket.bean.PFDetailBean
import cn.melrolin.tfblue_ticket.bean.PatrolHistoryBean
import cn.melrolin.tfblue_ticket.bean.ReportListBean
import cn.melrolin.tfblue_ticket.bean.ReportPlanDetail
import cn.melrolin.tfblue_ticket.bean.ReportPlanListBean
import cn.melrolin.tfblue_ticket.bean.TZListPFBean
import cn.melrolin.tfblue_ticket.bean.TZListXNBean
import cn.melrolin.tfblue_ticket.bean.TZListYSBean
import cn.melrolin.tfblue_ticket.bean.TicketData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpBaseService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.wj.WjInstanceUpload
import com.sellatra.commonlib.bean.wj.form.DriverFormDetail
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData
import java.util.Locale

/**
 * Stateless apart from the inherited base service, so the single shared instance can serve every
 * screen.
 */
class TicketService : HttpBaseService() {

    companion object {
        /**
         * Lazily created singleton; the getter builds the TicketService on first read and returns
         * the same object afterwards.
         */
        private var instance: TicketService? = null
            get() {
                // The null check and creation have no lock of their own, so first access is meant
                // to go through the synchronized share().
                if (field == null) {
                    field = TicketService()
                }
                return field
            }

        /**
         * Synchronized on the companion, so two threads calling share() at once cannot both see
         * null and create two instances.
         */
        @Synchronized
        fun share(): TicketService {
            // The getter never returns null, so this !! cannot throw.
            return instance!!
        }
    }

    /**
     * Supplies the base host taken from KayoUtils.getHostTicket() to the inherited service.
     */
    override fun host(): String {
        return KayoUtils.getHostTicket()
    }


    /**
     * 查询车辆违章
     */
    fun getCarInfo(
        carNum: String,
        callback: ICallBack<RetData<CarInfo>>
    ) {
        val params = hashMapOf<String, Any>()
        // The car number is only added when this SDK check passes; otherwise the request goes out
        // with empty params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Normalises the plate before lookup: spaces are removed, the result is trimmed, and
            // it is upper-cased with Locale.ROOT so the result does not depend on the device
            // language; " ab 123 " becomes "AB123".
            params["car_number"] = carNum.replace(" ", "").replace(" ", "")
                .trim()
                .uppercase(Locale.ROOT)
        }


        // The anonymous TypeToken subclass keeps the generic RetData<CarInfo> type at runtime so
        // the JSON can be parsed into it.
        val type = object : TypeToken<RetData<CarInfo>>() {

        }.type

        post("app/patrol_record/initRelationInfo", params, type, callback)
    }

    /**
     * 提交车辆违章
     */
    fun createPatrolRecordInfo(
        carNum: String,
        isViolation: Int,
        violationOption: Int?,
        remark: String?,
        photo: String?,
        callback: ICallBack<RetData<CarInfo>>
    ) {
        val params = hashMapOf<String, Any>()
        // Unlike getCarInfo, the plate is sent under car_num exactly as given, with no trimming or
        // case change.
        params["car_num"] = carNum
        params["is_violation"] = isViolation
        // Optional fields are only put in the map when non-null, because the map's value type is
        // the non-null Any.
        if (violationOption != null)
            params["violation_option"] = violationOption
        if (remark != null)
            params["remark"] = remark
        if (photo != null)
            params["photo"] = photo

        // For isViolation 3 the progress text is null, so post gets no message; any other value
        // passes the "processing, please wait" text.
        val showProg = if (isViolation == 3) null else "处理中，请稍等"

        val type = object : TypeToken<RetData<String>>() {

        }.type

        post("app/patrol_record/createPatrolRecordInfo", params, type, callback, showProg)
    }


    /**
     * 车票列表
     */
    fun getTicketList(
        page: Int,
        size: Int,
        status: Int,
        materiel_id: Int,
        userSign: Int,
        keyword: String,
        start: String,
        end: String,
        carNo: String,
        instances: List<WjInstanceUpload>,
        callback: ICallBack<RetData<RetListData<List<TicketData>>>>
    ) {
        val params = hashMapOf<String, Any>()
        // -1 means "not given" for each numeric filter; for example page = -1 and size = 20 sends
        // limit=20 and no page key.
        if (-1 != page)
            params["page"] = page
        if (-1 != size)
            params["limit"] = size
        if (-1 != status)
            params["status"] = status
        if (-1 != userSign)
            params["user_sign"] = userSign
        if (-1 != materiel_id)
            params["materiel_id"] = materiel_id
        // Empty text filters are left out, so an empty keyword does not narrow the results.
        if (!SysUtil.isStrEmpty(keyword))
            params["keyword"] = keyword
        if (!SysUtil.isStrEmpty(start))
            params["start"] = start
        if (!SysUtil.isStrEmpty(end))
            params["end"] = end
        if (!SysUtil.isStrEmpty(carNo))
            params["car_num"] = carNo
        // The instance list is only sent when it has items and goes into the map as a nested list
        // value.
        if (!SysUtil.isListEmpty(instances))
            params["instance"] = instances
        val type = object : TypeToken<RetData<RetListData<List<TicketData>>>>() {

        }.type

        // Passes the ticket host explicitly instead of relying on the overload without a host.
        post(KayoUtils.getHostTicket(), "app/ticket/index", params, type, callback)
    }

    /**
     * 车票详情
     */
    fun getTicketDetail(
        id: Int,
        callback: ICallBack<RetData<DriverFormDetail>>
    ) {
        val params = hashMapOf<String, Any>()
        // An id of -1 sends an empty parameter map.
        if (-1 != id)
            params["id"] = id

        val type = object : TypeToken<RetData<DriverFormDetail>>() {

        }.type

        post("app/ticket/detail", params, type, callback)
    }

    /**
     * 行驶路线
     */
    fun getTodayPoints(
        carNum: String,
        callback: ICallBack<RetData<List<DrivenRoute>>>
    ) {
        val params = hashMapOf<String, Any>()
        // Sent as given; unlike getCarInfo the plate is not normalised here.
        params["car_number"] = carNum

        val type = object : TypeToken<RetData<List<DrivenRoute>>>() {

        }.type

        post("app/patrol_record/getTodayAllPoints", params, type, callback)
    }


    /**
     * 行驶路线
     */
    fun getTodayPointsPhoto(
        carNum: String,
        callback: ICallBack<RetData<CarMapPhotoEntity>>
    ) {
        val params = hashMapOf<String, Any>()
        // This endpoint uses camelCase keys (carNumber, loadBuilding), unlike the snake_case
        // patrol-record calls.
        params["carNumber"] = carNum
        params["loadBuilding"] = 1
        // Requests the last hour: start is 3600 seconds before now and end is the current time,
        // both as strings from TimeUtils.
        params["start"] = TimeUtils.getTimeAfterNowSecond(-3600)
        params["end"] = TimeUtils.getNowTimeString()

        val type = object : TypeToken<RetData<CarMapPhotoEntity>>() {

        }.type

        // Takes its host from SharedUtils rather than KayoUtils.
        post(SharedUtils.getHostTicket(), "tfl/car-trace/card-mouth", params, type, callback)
    }

    /**
     * 车辆违章
     */
    fun getIllegalAccidents(
        carNum: String,
        page: Int,
        limit: Int,
        callback: ICallBack<RetData<RetListData<List<CarInfo.HistoryPatrolBean>>>>
    ) {
        val params = hashMapOf<String, Any>()
        // Paged with page and limit sent unchanged; there is no -1 sentinel here.
        params["car_number"] = carNum
        params["page"] = page
        params["limit"] = limit

        val type = object : TypeToken<RetData<RetListData<List<CarInfo.HistoryPatrolBean>>>>() {

        }.type

        post("/app/patrol_record/getAllHistoryPatrol", params, type, callback)
    }

    /**
     * 填报返回指定行驶点信息
     */
    fun getFillingLines(
        planId: Int,
        routeId: Int,
        carNum: String,
        callback: ICallBack<RetData<DrivenRoute>>
    ) {
        val params = hashMapOf<String, Any>()
        // route_id and plan_id each drop out at -1, but car_number is always sent, even when
        // empty.
        if (-1 != routeId)
            params["route_id"] = routeId
        if (-1 != planId)
            params["plan_id"] = planId
        params["car_number"] = carNum
        val type = object : TypeToken<RetData<DrivenRoute>>() {

        }.type

        post("/app/patrol_record/getSsPlanInfo", params, type, callback)
    }

    /**
     * 填报访问现场记录
     */
    fun getFillingLineDetail(
        planId: Int,
        callback: ICallBack<RetData<FilingLineDetail>>
    ) {
        val params = hashMapOf<String, Any>()
        // plan_id is always sent, so a -1 goes to the server as is.
        params["plan_id"] = planId
        val type = object : TypeToken<RetData<FilingLineDetail>>() {

        }.type

        post("/app/patrol_record/getSsPlanDetails", params, type, callback)
    }

    /**
     * 指定车票的行驶路线
     */
    fun getTicketFillingLines(
        id: Int,
        callback: ICallBack<RetData<DrivenRoute>>
    ) {
        val params = hashMapOf<String, Any>()
        // Keyed by ticket_id rather than a plate, so it returns the route tied to one ticket.
        params["ticket_id"] = id
        val type = object : TypeToken<RetData<DrivenRoute>>() {

        }.type

        post("app/patrol_record/getTicketPoints", params, type, callback)
    }


    /**
     * 获取上报历史
     */
    fun getPatrolHistory(
        carNum: String,
        page: Int,
        limit: Int,
        callback: ICallBack<RetData<PatrolHistoryBean>>
    ) {
        val params = hashMapOf<String, Any>()
        // car_number, page and limit are all sent unchanged.
        params["car_number"] = carNum
        params["page"] = page
        params["limit"] = limit
        val type = object : TypeToken<RetData<PatrolHistoryBean>>() {

        }.type

        post("app/patrol_record/getPatrolRecordHistoryLists", params, type, callback)
    }

    /**
     * 获取临时用电申报页初始化信息
     */
    fun getAppendFiling(
        callback: ICallBack<RetData<AppendFilingAttrBean>>
    ) {
        // The init call needs no arguments, so an empty map is posted.
        val params = hashMapOf<String, Any>()

        val type = object : TypeToken<RetData<AppendFilingAttrBean>>() {

        }.type

        post("-/consume-temp-report/init", params, type, callback)
    }


    /**
     * 提交临时申报
     */
    fun appendFiling(
        entity: AppendFilingEntity,
        callback: ICallBack<RetData<OnlyMsgBean>>
    ) {
        // The entity is turned into JSON and read back as a raw HashMap. By Gson's default, null
        // fields are not serialised, so they are absent from the request, and numeric values come
        // back as Double.
        val gson = Gson()
        val temp = gson.fromJson(gson.toJson(entity), HashMap::class.java)

        val params = temp as HashMap<String, Any>
        // area and power are removed and put back as Float values built with toFloat() from the
        // entity's own fields, so those two are not sent as the Double values from the round trip.
        params.remove("area")
        params.remove("power")
        params["area"] = entity.area.toFloat()
        params["power"] = entity.power.toFloat()

        // Copied into a freshly typed HashMap<String, Any> so post receives the map type it
        // expects rather than the unchecked cast.
        val realParams = hashMapOf<String, Any>()
        realParams.putAll(params)

        val type = object : TypeToken<RetData<OnlyMsgBean>>() {

        }.type

        post("-/consume-temp-report/add", realParams, type, callback)
    }

    /**
     * 获取临时申报详情
     */
    fun getFilingDetail(
        reportId: Int,
        callback: ICallBack<RetData<FilingDetailBean>>
    ) {
        val params = hashMapOf<String, Any>()
        // This and the other consume-temp-report calls use camelCase reportId.
        params["reportId"] = reportId

        val type = object : TypeToken<RetData<FilingDetailBean>>() {

        }.type

        post("-/consume-temp-report/detail", params, type, callback)
    }


    /**
     * 获取节点信息
     */
    fun getNodeInfo(
        reportId: Int,
        callback: ICallBack<RetData<NodeInfoBean>>
    ) {
        val params = hashMapOf<String, Any>()
        // The same reportId key as the detail call, sent to the node-info endpoint.
        params["reportId"] = reportId

        val type = object : TypeToken<RetData<NodeInfoBean>>() {

        }.type

        post("-/consume-temp-report/node-info", params, type, callback)
    }

    /**
     * 获取报装列表
     */
    fun getReportList(
        page: Int,
        limit: Int,
        isOverdue: Boolean,
        callback: ICallBack<RetData<ReportListBean>>
    ) {
        // The flag only picks the endpoint; overdue and normal lists take the same page and limit
        // parameters and parse into the same ReportListBean.
        val url = if (isOverdue) "-/consume-temp-report/overdue-list" else "-/consume-temp-report/list"
        val params = hashMapOf<String, Any>()
        params["page"] = page
        params["limit"] = limit

        val type = object : TypeToken<RetData<ReportListBean>>() {

        }.type

        post(url, params, type, callback)
    }

    /**
     * 获取现场访问列表
     */
    fun getReportPlanList(
        page: Int,
        limit: Int,
        callback: ICallBack<RetData<ReportPlanListBean>>
    ) {
        val params = hashMapOf<String, Any>()
        params["page"] = page
        params["limit"] = limit

        val type = object : TypeToken<RetData<ReportPlanListBean>>() {

        }.type

        post("-/ss-plan/data-app-jj", params, type, callback)
    }

    /**
     * 获取现场访问详情
     */
    fun getReportPlanDetail(
        planId: Int,
        callback: ICallBack<RetData<ReportPlanDetail>>
    ) {
        val params = hashMapOf<String, Any>()
        // planId is sent unchanged, even when negative.
        params["planId"] = planId

        val type = object : TypeToken<RetData<ReportPlanDetail>>() {

        }.type

        post("-/ss-plan/detail", params, type, callback)
    }

    /**
     * 获取现场访问节点信息
     */
    fun getReportPlanInfo(
        planId: Int,
        callback: ICallBack<RetData<ReportPlanListBean>>
    ) {
        val params = hashMapOf<String, Any>()
        params["planId"] = planId

        // Parses node info into the same ReportPlanListBean used by the plan list.
        val type = object : TypeToken<RetData<ReportPlanListBean>>() {

        }.type

        post("-/ss-plan/node-info-app", params, type, callback)
    }

    /**
     * 获取通知单列表-现场
     */
    fun getTZListXN(
        page: Int,
        limit: Int,
        callback: ICallBack<RetData<TZListXNBean>>
    ) {
        // page and limit are always sent; no sentinel values are filtered out.
        val params = hashMapOf<String, Any>()
        params["page"] = page
        params["limit"] = limit

        val type = object : TypeToken<RetData<TZListXNBean>>() {

        }.type

        post("-/consume-temp-report/data", params, type, callback)
    }

    /**
     * 获取通知单列表-排放
     */
    fun getTZListPF(
        page: Int,
        limit: Int,
        callback: ICallBack<RetData<TZListPFBean>>
    ) {
        // Sent to the emission endpoint with the same paging keys as the other notice lists.
        val params = hashMapOf<String, Any>()
        params["page"] = page
        params["limit"] = limit

        val type = object : TypeToken<RetData<TZListPFBean>>() {

        }.type

        post("-/emission/data-app", params, type, callback)
    }

    /**
     * 获取通知单详情-排放
     */
    fun getTZListPFDetail(
        id: Int,
        callback: ICallBack<RetData<PFDetailBean>>
    ) {
        val params = hashMapOf<String, Any>()
        // The emission detail is looked up by its plain id key, not by reportId.
        params["id"] = id

        val type = object : TypeToken<RetData<PFDetailBean>>() {

        }.type

        post("-/emission/detail-app", params, type, callback)
    }

    /**
     * 获取通知单列表-营商
     */
    fun getTZListYS(
        planType: Int,
        page: Int,
        limit: Int,
        callback: ICallBack<RetData<TZListYSBean>>
    ) {
        val params = hashMapOf<String, Any>()
        // planType is sent as given beside the paging values and goes to the same ss-plan group as
        // the site-visit calls.
        params["planType"] = planType
        params["page"] = page
        params["limit"] = limit

        val type = object : TypeToken<RetData<TZListYSBean>>() {

        }.type

        post("-/ss-plan/data-app", params, type, callback)
    }

    /**
     * Submits an offline verification for a temporary report. The report id and all four fields are
     * always sent, including empty strings.
     */
    fun offlineVerify(
        reportId: Int,
        file: String,
        remark: String,
        signature: String,
        status: Int,
        callback: ICallBack<RetData<OnlyMsgBean>>
    ) {
        val params = hashMapOf<String, Any>()
        params["reportId"] = reportId
        params["file"] = file
        params["remark"] = remark
        params["signature"] = signature
        // status is an Int sent unchanged with the other fields.
        params["status"] = status

        val type = object : TypeToken<RetData<OnlyMsgBean>>() {

        }.type

        post("-/consume-temp-report/offline-verify", params, type, callback)
    }
}
