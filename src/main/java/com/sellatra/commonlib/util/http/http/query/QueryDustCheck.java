/*
 * Builds request parameter maps for inspection ("check") workflows, alarm workflows, solid-waste
 * site checks and registration/sign-in endpoints, and posts each one through HttpUtil.httpPost to
 * a PlatformDefine endpoint constant. Results come back only through the caller's
 * HttpUtil.setOnHttpCallBackListener, and the class holds no fields, so calls share no state and
 * may come in any order. Nearly every method follows the same three steps: fill a map, merge in
 * OldHttpUtils.formatMap of that map, then post. Many int arguments use -1 to mean "not given",
 * which either leaves the key out, substitutes a default, or sends an empty string, depending on
 * the method.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.bean.site.check.CheckDailyUploadData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Stateless request builder: each public method assembles one request and hands it to
 * HttpUtil.httpPost, so an instance can be reused freely or created per call.
 */
public class QueryDustCheck {
    //获取日常巡检数量
    public void getCheckDailyCount(int checkType,int doType,String startTime,String endTime,HttpUtil.setOnHttpCallBackListener callBackListener) {
        // A TreeMap keeps its keys in ascending order, so formatMap and httpPost see check_type,
        // do_type, end_time, start_time in sorted order, unlike the HashMap-based methods further
        // down, whose iteration order is unspecified.
        SortedMap<String, Object> params = new TreeMap<>();
        // A -1 argument leaves the key out entirely rather than sending -1, so passing -1 for both
        // types asks for counts without a type filter.
        if(-1 != checkType){params.put("check_type",checkType);}
        if(-1 != doType){params.put("do_type",doType);}
        // A null time is skipped; a non-null time is sent as the string TimeUtils.getFTBTimeShort
        // returns, not as the raw argument.
        if(null != startTime){params.put("start_time", TimeUtils.getFTBTimeShort(startTime));}
        if(null != endTime){params.put("end_time", TimeUtils.getFTBTimeShort(endTime));}
        // formatMap receives the map as filled so far, so any key put after this line would not be
        // seen by it; its returned entries are merged back into the same map, replacing any
        // existing key with the same name.
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_DAILY_COUNT, params, callBackListener);
    }

    //获取日常巡检列表-待巡检/已巡检
    public void getCheckDailyList(int page, int pageSize, int checkType,int doType,List<Integer> status,String startTime,String endTime,HttpUtil.setOnHttpCallBackListener callBackListener) {
        // The value 1 is swapped for KayoUtils.getCheckType() before the -1 test below, so the
        // check_type actually sent can differ from the argument; every other value passes through
        // unchanged.
        if(1 == checkType){
            checkType = KayoUtils.getCheckType();
        }
        SortedMap<String, Object> params = new TreeMap<>();

        // Only -1 triggers the defaults: (-1, -1) sends page=1 and page_size=100, while 0 or any
        // other value, including negatives other than -1, is sent as given.
        pageSize = -1 == pageSize ? 100 : pageSize;
        page = -1 == page ? 1 : page;
        params.put("page", page);
        params.put("page_size", pageSize);

        if(-1 != checkType){params.put("check_type",checkType);}
        if(-1 != doType){params.put("do_type",doType);}
        if(null != startTime){params.put("start_time", TimeUtils.getFTBTimeShort(startTime));}
        if(null != endTime){params.put("end_time", TimeUtils.getFTBTimeShort(endTime));}
        // status goes in even when null, and the List object itself is placed in the map, so its
        // contents are read when the request is serialized, not now.
        params.put("status", status);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_DAILY_LIST, params, callBackListener);
    }

    //首页获取巡检分组列表
    public void getCheckHomeDatas(int checkType,int doType,String startTime,String endTime,List<Integer> status,int qualified,HttpUtil.setOnHttpCallBackListener callBackListener) {
        // qualified is always sent, even though the type arguments next to it are optional.
        HashMap<String, Object> params = new HashMap<>();
        params.put("qualified",qualified);
        if(-1 != checkType){params.put("check_type",checkType);}
        if(-1 != doType){params.put("do_type",doType);}

        // 未指定时间时默认取今天零点
        String todayStart = TimeUtils.getTimeShort(TimeUtils.getTodayStart());
        // Both ends default to the same start-of-today string, so a call with both times null asks
        // for a range that starts and ends at the same instant. Unlike the two methods above,
        // these times are sent exactly as given, without TimeUtils.getFTBTimeShort.
        if(null == endTime){
            endTime = todayStart;
        }
        if(null == startTime){
            startTime = todayStart;
        }

        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("status", status);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_HOME_DATAS, params, callBackListener);
    }

    //提交日常巡检
    public void doCheckDaily(int linkId, int checkDepartmentId, List<CheckDailyUploadData> source, HttpUtil.setOnHttpCallBackListener callBackListener) {
        // check_type_id is fixed at 1 whatever the caller is submitting; only department, link and
        // the item list vary between calls.
        HashMap<String, Object> params = new HashMap<>();
        params.put("check_type_id", 1);
        params.put("department_id", checkDepartmentId);
        params.put("link_id", linkId);
        params.put("list", source);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_DAILY_CHCEK, params, callBackListener);
    }

    //新建巡检/检查/培训 -> 点击选择区域负责人   获取巡检负责人 添加工序
    public void getCheckDepartment(int area_id, int department_id, int instance_id, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("area_id", area_id);
        // Here -1 becomes an empty string instead of a missing key, so department_id and
        // instance_id are always present, holding either an Integer or a String.
        params.put("department_id", -1 == department_id ? "" : department_id);
        params.put("instance_id", -1 == instance_id ? "" : instance_id);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_DEPARTMENT, params, callBackListener);
    }

    //新建巡检/检查/培训 -> 点击选择巡检负责人   获取巡检负责人 添加工序
    public void getCheckUserInstanceDepartment(int area_id, int checkUserId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("area_id", area_id);

        // The checkUserId argument is what goes out under the department_id key; this request has
        // no separate user key.
        params.put("department_id", checkUserId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_USERINSTANCE_DEPARTMENT, params, callBackListener);
    }

    //选择环节  列表
    public void getCheckLinksListDaily(int departmentId, int departmentedId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends both department ids unconditionally; a -1 argument goes out as -1, because this
        // method has no sentinel check.
        params.put("department_id", departmentId);
        params.put("departmented_id", departmentedId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_LINKS_LIST_DAILY_BY_DEPARTMENT, params, callBackListener);
    }

    //选择工序 列表
    public void getCheckAssignInstances(int departmentId, int departmentedId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Same two keys as getCheckLinksListDaily; only the endpoint constant differs, so changing
        // one request shape does not change the other.
        params.put("department_id", departmentId);
        params.put("departmented_id", departmentedId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_ASSIGN_INSTANCES, params, callBackListener);
    }

    //指派给巡检人/部门
    public void doCheckAssignPut(int checkingDepartmentId, int checkUserId, int checkedDepartmentId, int linkId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("checking_department_id", checkingDepartmentId);
        // Only check_user_id is optional here: -1 becomes an empty string, while the three other
        // ids are always sent as numbers.
        params.put("check_user_id", -1 == checkUserId ? "" : checkUserId);
        params.put("checked_department_id", checkedDepartmentId);
        params.put("link_id", linkId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_ASSIGN_PUT, params, callBackListener);
    }

    //巡检审核获取审核信息
    public void getCheckAudit(int checkId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // A single check_id request; getCheckFlow below sends the identical map to a different
        // endpoint.
        params.put("check_id", checkId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_AUDIT, params, callBackListener);
    }

    //巡检审核获取审核处理流程
    public void getCheckFlow(int checkId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("check_id", checkId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_FLOW, params, callBackListener);
    }

    //巡检审核-审核审核项目
    public void getCheckFlowGetDeal(int checkId, int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("check_id", checkId);
        // pn_id is passed through as given, with no -1 handling, so the caller has to supply a
        // real node id.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_FLOW_GET_DEIL, params, callBackListener);
    }

    //巡检审核-审核确认/不通过
    public void getCheckFlowDoDeal(int checkId, int pnId, List<CheckDailyUploadData> source, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("check_id", checkId);
        params.put("pn_id", pnId);
        // The item list is sent as the same List reference the caller passed, so changing it
        // before the request is serialized would change what is sent.
        params.put("list", source);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_CHECK_FLOW_DO_DEIL, params, callBackListener);
    }

    /**************************************************指派功能start***************************************************************/
    //巡检指派-获取可用功能
    public void getCheckAssign(int checkId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Fetches what can be done for an assignment on this check; doCheckAssign and
        // doCheckRecheck below send the chosen result with the same check_id.
        params.put("check_id", checkId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_ASSIGN, params, callBackListener);
    }

    //巡检指派
    public void doCheckAssign(int checkId, List<CheckDailyUploadData> list, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // doCheckAssign and doCheckRecheck build identical maps (check_id plus list) and differ
        // only in endpoint.
        params.put("check_id", checkId);
        params.put("list", list);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_CHECK_ASSIGN, params, callBackListener);
    }

    //重新指派
    public void doCheckRecheck(int checkId, List<CheckDailyUploadData> list, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("check_id", checkId);
        params.put("list", list);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_CHECK_RECHECK, params, callBackListener);
    }

    //    合格不合格审核确认
    public void doCheckAuthPut(int checkId, List<Integer> datas, String auditRemark, boolean qualified, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("check_id", checkId);
        params.put("audit_remark", auditRemark);
        // The boolean is encoded as 1 or 0 rather than true/false, e.g. qualified=false sends
        // qualified=0.
        params.put("qualified", qualified ? 1 : 0);
        params.put("datas", datas);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_CHECK_AUTH_PUT, params, callBackListener);
    }

    //巡检提交整改
    public void doCheckReformPut(int checkId, List<String> images, String description, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("check_id", checkId);
        // description and images go in even when null; nothing here checks for an empty image
        // list.
        params.put("description", description);
        params.put("images", images);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_CHECK_REFORM_PUT, params, callBackListener);
    }

    /**************************************************指派功能end  ***************************************************************/

    public void getAlarmStatusCount(HttpUtil.setOnHttpCallBackListener callBackListener, String instanceId) {
        HashMap<String, Object> params = new HashMap<>();

        // The instance filter is added only when the string is non-null and SysUtil.isNum accepts
        // it; it is then sent as an int, e.g. "42" becomes 42, while "abc" or null sends no filter
        // and the map holds only what formatMap adds.
        if (null != instanceId && SysUtil.isNum(instanceId)) {
            params.put("search_instance_id", SysUtil.stringToInt(instanceId));
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_STATUS_COUNT, params, callBackListener);
    }

    /**
     * Paged alarm list: page and pageSize use the same -1 defaults as getCheckDailyList (1 and
     * 100), and the instance filter follows the same isNum rule as getAlarmStatusCount.
     */
    public void getAlarmDataList(int page, int pageSize, String status, String token, String instanceId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        pageSize = -1 == pageSize ? 100 : pageSize;
        page = -1 == page ? 1 : page;
        params.put("page", page);
        params.put("page_size", pageSize);
        // status and token are put as given, including null, and unlike the instance id they are
        // not validated here.
        params.put("status", status);
        params.put("token", token);
        if (null != instanceId && SysUtil.isNum(instanceId)) {
            params.put("search_instance_id", SysUtil.stringToInt(instanceId));
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_GET_DATA, params, callBackListener);
    }

    /**
     * The alarm's record id is sent under the plain key "id", not alarm_id or pn_id.
     */
    public void getAlarmFlow(int id, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_GET_ALARM_FLOW, params, callBackListener);
    }

    //告警详情-告警审核之获取模板
    public void getAlarmFlowGetDeal(int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Fetches the review template for one flow node; the decision is then sent through
        // getAlarmFlowDoDeal with alarm_id and node_id.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_GET_ALARM_FLOW_GET_DEAL, params, callBackListener);
    }

    //告警审核
    public void getAlarmCheck(int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the node id is sent; the server identifies the alarm from pn_id alone.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_CHECK, params, callBackListener);
    }

    // 取消
    public void getAlarmChangeOld(int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Each getAlarm...Old fetch sends only pn_id; the matching doAlarm...Old submit sends
        // alarm_id and node_id instead, so the caller needs both ids by the time it submits.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_CHANGE_OLD, params, callBackListener);
    }

    // 试产
    public void getAlarmAuditionOld(int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Fetch half of the trial-production step; doAlarmAuditionOld submits it.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_AUDITION_OLD, params, callBackListener);
    }

    // 取消
    public void doAlarmChangeOld(int alarm_id, int nodeId, List<CheckDailyUploadData> source, HttpUtil.setOnHttpCallBackListener callBackListener) {
        // Submits the cancel step: alarm id, node id and the filled-in item list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarm_id);
        params.put("node_id", nodeId);
        params.put("list", source);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_ALARM_CHANGE_OLD, params, callBackListener);
    }


    // 试产
    public void doAlarmAuditionOld(int alarm_id, int nodeId, List<CheckDailyUploadData> source, HttpUtil.setOnHttpCallBackListener callBackListener) {
        // Submits the trial-production step with the same three keys as doAlarmChangeOld, to its
        // own endpoint.
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarm_id);
        params.put("node_id", nodeId);
        params.put("list", source);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_ALARM_AUDITION_OLD, params, callBackListener);
    }

    // 告警审核
    public void getAlarmCheckOld(int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Fetch half of the alarm review step paired with doAlarmCheckOld.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_CHECK_OLD, params, callBackListener);
    }

    /**
     * Submits the alarm review step; the map shape is identical to the other list-carrying
     * doAlarm...Old methods.
     */
    public void doAlarmCheckOld(int alarm_id, int nodeId, List<CheckDailyUploadData> source, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarm_id);
        params.put("node_id", nodeId);
        params.put("list", source);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_ALARM_CHECK_OLD, params, callBackListener);
    }

    // 告警处理
    public void getAlarmDealOld(int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Fetch half of the alarm handling step paired with doAlarmDealOld.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_DEAL_OLD, params, callBackListener);
    }

    /**
     * Submits the alarm handling result with alarm_id, node_id and list.
     */
    public void doAlarmDealOld(int alarm_id, int nodeId, List<CheckDailyUploadData> source, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarm_id);
        params.put("node_id", nodeId);
        params.put("list", source);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_ALARM_DEAL_OLD, params, callBackListener);
    }

    // 告警关闭前校验
    public void getAlarmCloseOld(int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Pre-close check for an alarm node, run before doAlarmCloseOld.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_CLOSE_OLD, params, callBackListener);
    }

    //告警关闭
    public void doAlarmCloseOld(int alarm_id, int nodeId, boolean post, HttpUtil.setOnHttpCallBackListener callBackListener) { //post:'Y'/'N'
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarm_id);
        params.put("node_id", nodeId);
        // The boolean is sent as the string "Y" or "N", e.g. post=true sends post=Y.
        params.put("post", post ? "Y" : "N");
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_ALARM_CLOSE_OLD, params, callBackListener);
    }

    //告警-重复指派 check
    public void getAlarmDoubleAssignOld(int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Fetch half of the repeat-assignment step; the result feeds doAlarmDoubleAssignOld.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_DOUBLE_ASSIGN_OLD, params, callBackListener);
    }

    //告警-重复指派 do
    public void doAlarmDoubleAssignOld(int alarm_id, int nodeId, int department_id, int link_id, HttpUtil.setOnHttpCallBackListener callBackListener) {
        // doAlarmDoubleAssignOld and doAlarmAssignOld send the same four keys and differ only in
        // endpoint.
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarm_id);
        params.put("node_id", nodeId);
        params.put("department_id", department_id);
        params.put("link_id", link_id);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_ALARM_DOUBLE_ASSIGN_OLD, params, callBackListener);
    }

    //告警-指派
    public void getAlarmAssignOld(int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Fetch half of the assignment step paired with doAlarmAssignOld.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_ASSIGN_OLD, params, callBackListener);
    }

    //告警-获取环节
    public void getAlarmGetLinks(int passPnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The passPnId argument is sent under department_id, so links are looked up by department.
        params.put("department_id", passPnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_GET_LINK_OLD, params, callBackListener);
    }

    //告警-处理指派
    public void doAlarmAssignOld(int alarm_id, int nodeId, int department_id, int link_id, HttpUtil.setOnHttpCallBackListener callBackListener) {
        // Submits the assignment with the department and link chosen by the caller, both sent as
        // numbers with no -1 handling.
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarm_id);
        params.put("node_id", nodeId);
        params.put("department_id", department_id);
        params.put("link_id", link_id);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_ALARM_ASSIGN_OLD, params, callBackListener);
    }

    // 告警关闭并回推下一环节
    public void getAlarmCloseNextOld(int pnId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Fetch half of the close-and-forward step paired with doAlarmCloseNextOld.
        params.put("pn_id", pnId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_CLOSE_NEXT_OLD, params, callBackListener);
    }

    /**
     * Submits closing of this node together with its item list.
     */
    public void doAlarmCloseNextOld(int alarm_id, int nodeId, List<CheckDailyUploadData> source, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarm_id);
        params.put("node_id", nodeId);
        params.put("list", source);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_ALARM_CLOSE_NEXT_OLD, params, callBackListener);
    }

    //告警详情-告警审核之确定不合格
    public void getAlarmFlowDoDeal(int alarmId, int pnId, List<CheckDailyUploadData> source, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarmId);
        // pnId is sent as node_id here, matching the key the other alarm submit methods use.
        params.put("node_id", pnId);
        params.put("list", source);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_ALARM_GET_ALARM_FLOW_DO_DEAL, params, callBackListener);
    }

    //告警整改
    public void doAlarmReformPut(int alarmId, int pnId, List<CheckDailyUploadData> source, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("alarm_id", alarmId);
        // node_id is left out at -1, so this submit can be sent with only alarm_id and list.
        if (-1 != pnId) {
            params.put("node_id", pnId);
        }
        params.put("list", source);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_ALARM_REFORM_PUT, params, callBackListener);
    }

    /*------------------------------------固废二期------------------------------------*/
    //固废巡检部门选择
    public void getSiteCheckDepartmentWithSelected(int areaId, int departmentId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Both ids are sent as given, so -1 reaches the server unchanged.
        params.put("area_id", areaId);
        params.put("department_id", departmentId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_SITE_CHECK_DEPARTMENT_WITH_SELECTED, params, callBackListener);
    }

    //固废巡检人员选择
    public void getSiteCheckUserWithSelected(int areaId, int departmentId, int instanceId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("area_id", areaId);
        params.put("department_id", departmentId);
        // Sends instance_id as given; unlike getCheckDepartment above, -1 is not turned into an
        // empty string.
        params.put("instance_id", instanceId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_SITE_CHECK_USER_WITH_SELECTED, params, callBackListener);
    }

    //固废巡检项目
    public void getSiteCheckDailyItemList(HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The map is empty before formatMap, so the request holds only what formatMap returns for
        // an empty map.
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_SITE_CHECK_DAILY_ITEM_LIST, params, callBackListener);
    }

    //固废巡检环节
    public void getSiteCheckDailyItemListLink(int departmentId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Like doCheckDaily, check_type_id is fixed at 1, so both calls use the same check type.
        params.put("check_type_id", 1);
        params.put("department_id", departmentId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_SITE_CHECK_DAILY_ITEM_LIST_LINK, params, callBackListener);
    }

    // 首页
    public void getUrbanExhaustList(HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Takes no arguments, so the request carries only the formatMap output.
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_EXHAUST_LIST, params, callBackListener);
    }

    //摄像头列表
    public void getUrbanExhaustVideoCallUser(int departmentId, int instance_id, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Both ids are always sent, with no -1 handling.
        params.put("department_id", departmentId);
        params.put("instance_id", instance_id);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_EXHAUST_VIDEO_CALL_USER, params, callBackListener);
    }

    /*待办-待检查以及复合*/
    public void getUrbanSiteCheckWait(int departmentId, String instanceId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // departmentId is sent as area_id and the instanceId string as name, possibly null.
        params.put("area_id", departmentId);
        params.put("name", instanceId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_SITE_CHECK_WAIT, params, callBackListener);
    }

    /*待办-待检查以及复合*/
    public void getUrbanSiteChecked(int departmentId, String startTime, String endTime, String instanceId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Same key mapping as getUrbanSiteCheckWait, plus the two times sent as raw strings,
        // possibly null.
        params.put("area_id", departmentId);
        params.put("name", instanceId);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_SITE_CHECKED, params, callBackListener);
    }

    /*待办-待检查以及巡检单详情*/
    public void getUrbanSiteCheckDetail(int id, int checkType, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // id goes out as department_id and checkType as instance_id, each left out when -1; with
        // both -1 only formatMap's entries are sent.
        if (-1 != id) {
            params.put("department_id", id);
        }
        if (-1 != checkType) {
            params.put("instance_id", checkType);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_SITE_CHECK_DETAIL, params, callBackListener);
    }

    // 汽修接口
    // 登记列表
    public void getCheckManList(int status, int instance_id, String startTime, String endTime, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // status and instance_id are always sent; each time is added only when SysUtil.isStrEmpty
        // rejects it as empty.
        params.put("status", status);
        params.put("instance_id", instance_id);
        if (!SysUtil.isStrEmpty(startTime)) {
            params.put("start_time", startTime);
        }
        if(!SysUtil.isStrEmpty(endTime)){
            params.put("end_time", endTime);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_MAN_LIST, params, callBackListener);
    }

    // 巡检与登记列表
    public void getCheckManListCat(int page, int page_size, int status, String area_id, int department_id, int instance_id, String startTime, String endTime, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        // area_id is a String filtered by isStrEmpty, while department_id and instance_id use the
        // -1 sentinel, so each kind of input has its own way to mean "not given".
        if (!SysUtil.isStrEmpty(area_id)) {
            params.put("area_id", area_id);
        }
        if (-1 != department_id) {
            params.put("department_id", department_id);
        }
        if (-1 != instance_id) {
            params.put("instance_id", instance_id);
        }
        if (!SysUtil.isStrEmpty(startTime)) {
            params.put("start_time", startTime);
        }
        if(!SysUtil.isStrEmpty(endTime)){
            params.put("end_time", endTime);
        }
        // page and page_size are sent exactly as passed; unlike getAlarmDataList there is no -1
        // default, so -1 goes out as -1.
        params.put("page", page);
        params.put("page_size", page_size);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_MAN_LIST_CAT, params, callBackListener);
    }

    // 获取可以登记的设备列表
    public void getInstanceList(String type, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        if (!SysUtil.isStrEmpty(type)) {
            // The type argument is sent under the camelCase key areaId, and only when non-empty.
            params.put("areaId", type);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_MAN_INSTANCES_LIST, params, callBackListener);
    }

    // 获取摄像头列表
    public void getInstanceVideoList(String areaId,String Id,int id, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        if (!SysUtil.isStrEmpty(areaId)) {
            // Both string ids are optional by emptiness, and the int id is optional by -1; it is
            // sent under the camelCase key buildingId.
            params.put("area_id", areaId);
        }
        if (!SysUtil.isStrEmpty(Id)) {
            params.put("department_id", Id);
        }
        if(-1 != id){
            params.put("buildingId", id);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_MAN_INSTANCES_VIDEO_LIST, params, callBackListener);
    }

    // 进场登记
    public void doCheckManCheck(int openId, int trashId, int instanceId, int closed, int covered, List<String> source, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // closed and covered are passed as ints under is_clean and is_cover, so the caller
        // supplies their encoding.
        params.put("open_inout_id", openId);
        params.put("trash_type_id", trashId);
        params.put("instance_id", instanceId);
        params.put("is_clean", closed);
        params.put("is_cover", covered);
        // The video list is attached only when SysUtil.isListEmpty says it has entries, so a null
        // or empty list sends no video key.
        if (!SysUtil.isListEmpty(source)) {
            params.put("video", source);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_CHECK_MAN_CHECK, params, callBackListener);
    }

    // 获取垃圾类型
    public void getCheckManTrashType(HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // No arguments: the request carries only the formatMap output.
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_MAN_TRASH_TYPE, params, callBackListener);
    }

    // 用户签到
    public void doCheckManUserSign(String address, double lat, double lng, int instance_id, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // lat and lng are boxed Doubles placed in the map as is, without rounding or range checks.
        params.put("address", address);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("instance_id", instance_id);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_CHECK_MAN_USER_SIGN, params, callBackListener);
    }

    // 获取签到信息
    public void getCheckManUserSignLast(HttpUtil.setOnHttpCallBackListener callBackListener) {
        // With no stored user id the method returns before posting, so the listener is never
        // called in that case and a caller waiting on it gets no success or failure callback.
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_CHECK_MAN_USER_SIGN_LAST, params, callBackListener);
    }
}
