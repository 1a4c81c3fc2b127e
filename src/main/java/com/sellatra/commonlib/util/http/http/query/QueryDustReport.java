/*
 * Builds request parameter maps for a set of server calls and hands each one to HttpUtil.httpPost
 * together with a request code and the caller's listener. Each method creates a fresh HashMap,
 * fills it from its arguments, merges in the entries OldHttpUtils.formatMap returns for that map,
 * and posts it. No state is kept between calls, so the methods can be called in any order, and
 * results reach the caller only through the supplied listener. Many integer arguments treat -1 as
 * "not set" and then leave the key out, while some methods send every argument unconditionally.
 */
package com.sellatra.commonlib.util.http.http.query;

import android.text.TextUtils;

import com.sellatra.commonlib.bean.site.check.CheckDailyUploadData;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 扬尘报告填报接口拼装
 */
public class QueryDustReport {

    /**
     * 提交上报
     * address : string
     * images : ["string"]
     * lat : 0
     * lng : 0
     * description : string
     */
    public void doAddSiteReport(String lat, String lng, String address, String description, List<String> images, HttpUtil.setOnHttpCallBackListener callBackListener) {
        // Latitude and longitude are sent as the strings the caller passes, without any parsing or
        // range check.
        HashMap<String, Object> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("address", address);
        params.put("description", description);
        // When SysUtil.isListEmpty reports the list as empty, the "images" key is left out rather
        // than sent as an empty list.
        if (!SysUtil.isListEmpty(images)) {
            params.put("images", images);
        }
        // formatMap runs only after every field is in the map, so it sees the complete request.
        // Any key it returns overwrites the same key set above. Every method in this class follows
        // the same order: fill the map, merge in formatMap's result, then post.
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_DO_SITE_QUESTION_REPORT, params, callBackListener);
    }

    /**
     * 待办数量
     */
    public void getSiteReportCount(HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Nothing is put into the map first, so the request body holds only what formatMap returns
        // for an empty map.
        params.putAll(OldHttpUtils.formatMap(params));
        // The site-report calls in this class use the consecutive codes 8200 + 51 through 8200 +
        // 59, written as sums where other methods pass a PlatformDefine constant.
        HttpUtil.httpPost(8200 + 51, params, callBackListener);
    }

    /**
     * 待办列表
     */
    public void getSiteReportList(int page, int limit, int status, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The status argument is sent under the key "question_type".
        params.put("question_type", status);
        // A page or limit of -1 selects a default, and any other value, including 0, passes
        // through unchanged. For example, getSiteReportList(-1, -1, 2, l) sends page 1, page_size
        // 100 and question_type 2.
        params.put("page", (-1 == page) ? 1 : page);
        params.put("page_size", (-1 == limit) ? 100 : limit);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 52, params, callBackListener);
    }

    /**
     * 代办流程图
     */
    public void getSiteReportFlow(int questionId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", questionId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 53, params, callBackListener);
    }

    /**
     * 指派个人获取Detail
     */
    public void getSiteReportAssignUserDetail(int questionId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", questionId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 54, params, callBackListener);
    }

    /**
     * 指派个人
     */
    public void getSiteReportAssignUserPut(int questionId, int userId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", questionId);
        params.put("user_id", userId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 55, params, callBackListener);
    }

    /**
     * 指派部门获取Detail
     */
    public void getSiteReportAssignPartDetail(int questionId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", questionId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 56, params, callBackListener);
    }

    /**
     * 指派部门
     */
    public void getSiteReportAssignPartPut(int questionId, List<Integer> integerList, int index, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The index argument goes out as "question_type". The integer list is put under
        // "department_id" as a whole, with no empty check.
        params.put("question_id", questionId);
        params.put("question_type", index);
        params.put("department_id", integerList);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 57, params, callBackListener);
    }

    /**
     * 获取处置意见
     */
    public void getSiteReportDealDetail(int questionId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", questionId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 58, params, callBackListener);
    }

    /**
     * 处置意见上传
     */
    public void getSiteReportDealPut(int questionId, List<CheckDailyUploadData> dataList, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", questionId);
        // The CheckDailyUploadData list is put under "list" as it is. Turning it into the wire
        // format is left to HttpUtil.
        params.put("list", dataList);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 59, params, callBackListener);
    }

    /**
     * 查询领域
     */
    public void getUrbanSuperviseArea(int areaId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("area_id", areaId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA, params, callBackListener);
    }

    /**
     * 查询领域
     */
    public void getUrbanSuperviseArea2(int areaId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        // The parameters are identical to getUrbanSuperviseArea; only the request constant
        // differs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("area_id", areaId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA2, params, callBackListener);
    }

    /**
     * 查询部门
     */
    public void getUrbanSupervisePart(int areaId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // With areaId -1 the request carries no area_id key at all.
        if (-1 != areaId) {
            params.put("area_id", areaId);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_SUPERVISE_PART, params, callBackListener);
    }

    /**
     * 查询岗位
     */
    public void getUrbanSupervisePositionOrInstance(int areaId, int departmentID, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Each id is checked against -1 on its own, so any combination of filters can be sent.
        if (-1 != areaId) {
            params.put("area_id", areaId);
        }
        if (-1 != departmentID) {
            params.put("department_id", departmentID);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(3000 + 1157, params, callBackListener);
    }

    /**
     * 查询指定人员
     */
    public void getUrbanSuperviseUser(int areaId, int departmentId, int instanceId, int positionID, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The four ids are independent optional filters. For example, areaId 5, departmentId -1,
        // instanceId -1 and positionID 7 send only area_id 5 and position_id 7.
        if (-1 != departmentId) {
            params.put("department_id", departmentId);
        }
        if (-1 != areaId) {
            params.put("area_id", areaId);
        }
        if (-1 != positionID) {
            params.put("position_id", positionID);
        }
        if (-1 != instanceId) {
            params.put("instance_id", instanceId);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_SUPERVISE_USER, params, callBackListener);
    }

    /**
     * 上报问题
     * areaId, positionId, departmentId, instanceId, user_id, lng, lat, address, images, description
     */
    public void getUrbanSupervisePut(int areaId, int positionId, int departmentId, int instanceId, int userId, String lng, String lat, String address, List<String> images, String description, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        if (-1 != areaId) {
            params.put("area_id", areaId);
        }
        if (-1 != positionId) {
            params.put("position_id", positionId);
        }
        if (-1 != departmentId) {
            params.put("department_id", departmentId);
        }
        // The same instanceId is sent under both "link_id" and "instance_id", so the two keys are
        // always present or absent together.
        if (-1 != instanceId) {
            params.put("link_id", instanceId);
        }
        if (-1 != userId) {
            params.put("user_id", userId);
        }
        if (-1 != instanceId) {
            params.put("instance_id", instanceId);
        }
        // The location, description and images are put in unconditionally, so null arguments are
        // stored as null values.
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("address", address);
        params.put("description", description);
        params.put("images", images);
        params.putAll(OldHttpUtils.formatMap(params));
        // The request code is the literal sum 9 + 52.
        HttpUtil.httpPost(9 + 52, params, callBackListener);
    }

    /**
     * 处置问题
     */
    public void getUrbanSuperviseFlowDeal(int id, String lng, String lat, String address, List<String> images, String description,
                                          String types, int areaId, int departmentId, int positionId, int userId, int flowId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The id and the types string are always sent. Location, description and images are also
        // sent unconditionally.
        params.put("id", id);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("address", address);
        params.put("description", description);
        // The flowId argument feeds both "instance_id" and "link_id", under the same -1 check.
        if (-1 != flowId) {
            params.put("instance_id", flowId);
        }
        if (-1 != flowId) {
            params.put("link_id", flowId);
        }
        params.put("types", types);
        if (-1 != areaId) {
            params.put("area_id", areaId);
        }
        if (-1 != departmentId) {
            params.put("department_id", departmentId);
        }
        if (-1 != positionId) {
            params.put("position_id", positionId);
        }
        if (-1 != userId) {
            params.put("user_id", userId);
        }
        params.put("images", images);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_SUPERVISE_FLOW_DEAL, params, callBackListener);
    }

    /**
     * 任务列表
     */
    public void getUrbanSuperviseList(int areaId, List<Integer> userId, String start, String end, int questionType, HttpUtil.setOnHttpCallBackListener callBackListener) {
        int taskType = questionType;
        // A question type of -1 becomes task_type 0, and any other value is sent unchanged. For
        // example, -1 gives 0 and 3 gives 3.
        if (-1 == taskType) {
            taskType = 0;
        }

        HashMap<String, Object> params = new HashMap<>();
        // Unlike the other filters here, area_id, start and end are always sent, even when areaId
        // is -1 or the strings are null.
        params.put("area_id", areaId);
        params.put("start", start);
        params.put("end", end);
        params.put("task_type", taskType);
        // The user id list is sent only when SysUtil.isListEmpty reports it as non-empty.
        if (!SysUtil.isListEmpty(userId)) {
            params.put("user_id", userId);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(13 + 52 + 1, params, callBackListener);
    }

    /**
     * 任务详情流程图
     */
    public void getUrbanSuperviseFlow(int id, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_URBAN_SUPERVISE_FLOW, params, callBackListener);
    }

    /**
     * 变更用地上报流程
     */
    public void doSiteTimeChangeInstance(int id, String address, double lat, double lng, double m, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The id argument is sent as "instance_id", and the address is always included.
        params.put("instance_id", id);
        params.put("address", address);
        // The coordinates are doubles compared exactly with 0, so a value of exactly 0.0 counts as
        // absent and its key is left out.
        if (0 != lat) {
            params.put("lat", lat);
        }
        if (0 != lng) {
            params.put("lng", lng);
        }
        // The area is turned into a string by concatenation. For example, m = 12.5 gives "12.5"
        // and m = 3 gives "3.0".
        params.put("area", m + "");
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8220 + 22, params, callBackListener);
    }

    /**
     * 变更用地任务获取
     */
    public void getSiteTimeChangeInstance(int taskId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The taskId argument is sent under "instance_id".
        params.put("instance_id", taskId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8220 + 21, params, callBackListener);
    }

    /**
     * 查看变更用地
     */
    public void getSiteTimeChangeInstanceList(HttpUtil.setOnHttpCallBackListener callBackListener) {
        // This call takes no arguments, so the body is only formatMap's output for an empty map.
        HashMap<String, Object> params = new HashMap<>();
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_GET_SITE_TIME_PERIOD_LIST, params, callBackListener);
    }

    /**
     * 变更用地状态改变
     */
    public void doSiteTimeChange(int id, int availability, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The id goes out as "building_id" and availability as "status". user_id is read from
        // SharedUtils.getUserId() at call time instead of being passed in by the caller.
        params.put("building_id", id);
        params.put("status", availability);
        params.put("user_id", SharedUtils.getUserId());
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_UPDATE_SITE_TIME_PERIOD_LIST, params, callBackListener);
    }

    /**
     * 变更用地列表
     */
    public void getSiteTimeChangeLogList(int area_id, String startTime, String endTime, String content, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // Null or empty content, as judged by SysUtil.isStrEmpty, becomes "", so the "key" entry
        // is always present.
        params.put("key", SysUtil.isStrEmpty(content) ? "" : content);
        if (-1 != area_id) {
            params.put("area_id", area_id);
        }
        params.putAll(OldHttpUtils.formatMap(params));
        // The request code is the literal sum 14 + 50.
        HttpUtil.httpPost(14 + 50, params, callBackListener);
    }

    public void getBusiness(int areaId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // area_id is sent as given, with no -1 check.
        params.put("area_id", areaId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_FLOW_GET_BUSINESS, params, callBackListener);
    }

    public void getCount(int areaId, int mainDepartmentId, int mainInstanceId, int departmentId, int positionId, int businessId, HashMap<String, Object> extras, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("area_id", areaId);
        // These two search filters use 0, not -1, as "not set". department_id, position_id and
        // business_id are always sent.
        if (mainDepartmentId != 0) {
            params.put("search_department_id", mainDepartmentId);
        }
        if (mainInstanceId != 0) {
            params.put("search_instance_id", mainInstanceId);
        }
        params.put("department_id", departmentId);
        params.put("position_id", positionId);
        params.put("business_id", businessId);
        // extras is merged after the fixed keys, so an extras entry with the same name replaces
        // the value set above. A null extras throws NullPointerException from HashMap.putAll.
        params.putAll(extras);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_FLOW_GET_COUNT, params, callBackListener);
    }

    public void getList(int areaId, int mainDepartmentId, int mainInstanceId, int departmentId, int positionId, int businessId, ArrayList<Integer> statusList, int page, int limit, HashMap<String, Object> extras, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // getList sends the same filters as getCount, plus paging and a status list, so changes to
        // the filter keys should be made in both methods. extras again overrides fixed keys and
        // must not be null.
        params.put("area_id", areaId);
        if (mainDepartmentId != 0) {
            params.put("search_department_id", mainDepartmentId);
        }
        if (mainInstanceId != 0) {
            params.put("search_instance_id", mainInstanceId);
        }
        params.put("department_id", departmentId);
        params.put("position_id", positionId);
        params.put("business_id", businessId);
        params.put("page", page);
        params.put("limit", limit);
        params.put("status", statusList);
        params.putAll(extras);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_FLOW_GET_LIST, params, callBackListener);
    }

    public void getDetail(int id, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_FLOW_GET_DETAIL, params, callBackListener);
    }

    public void getForm(int id, int businessId, int status, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The id argument goes out as "area_id", businessId as "main_id" and status as "node_id".
        params.put("area_id", id);
        params.put("main_id", businessId);
        params.put("node_id", status);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_FLOW_GET_FORM, params, callBackListener);
    }

    public void submitForm(int id, int businessId, int status, String areaName, int departmentId, String departmentName, int positionId, String positionName, String dealName, ArrayList<Object> dataList, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The first three keys match getForm's mapping, so a submitted form is identified the same
        // way it was fetched. The form entries go under "forms" as the list is passed.
        params.put("area_id", id);
        params.put("main_id", businessId);
        params.put("node_id", status);
        params.put("area_name", areaName);
        params.put("department_id", departmentId);
        params.put("department_name", departmentName);
        params.put("position_id", positionId);
        params.put("position_name", positionName);
        params.put("user_name", dealName);
        params.put("forms", dataList);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_FLOW_SUBMIT_FORM, params, callBackListener);
    }

    public void getFlowIndex(int id, Object businessId, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The id argument is sent as "index", and the Object argument is put under "params"
        // untouched, so it may be any value HttpUtil can encode.
        params.put("index", id);
        params.put("params", businessId);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(PlatformDefine.MSG_FLOW_INDEX, params, callBackListener);
    }

    public void updateCarImg(int areaId, String nextStr1, String nextStr2, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The areaId argument is sent as "img_type", nextStr1 as "img_url" and nextStr2 as
        // "source_img_url". The photo calls use the consecutive codes 8200 + 8185 through 8200 +
        // 8189.
        params.put("img_type", areaId);
        params.put("img_url", nextStr1);
        params.put("source_img_url", nextStr2);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 8185, params, callBackListener);
    }

    public void getHistoryPhotoList(int page, int limit, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // page and limit are sent as given, with no -1 defaults, unlike getSiteReportList.
        params.put("page", page);
        params.put("limit", limit);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 8186, params, callBackListener);
    }

    public void getHistoryPhotoCount(HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The request body is only formatMap's output for an empty map.
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 8187, params, callBackListener);
    }

    public void examineAiClean(int id, String licensePlate, String areaName, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The id argument is sent as "direction" and licensePlate as "photo".
        params.put("direction", id);
        params.put("photo", licensePlate);
        // car_num is added only when TextUtils.isEmpty is false, so null or zero-length text is
        // left out.
        if (!TextUtils.isEmpty(areaName)) {
            params.put("car_num", areaName);
        }

        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 8188, params, callBackListener);
    }

    public void isAccurate(String areaId, String remarks, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The String argument is sent as "id", and "is_accurate" is always 0 whatever the caller
        // passes.
        params.put("id", areaId);
        params.put("is_accurate", 0);
        params.put("remark", remarks);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(8200 + 8189, params, callBackListener);
    }

    public void getQuestionType(HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The question calls use 49 * 256 plus an offset of 0 to 3, and getSQList uses 50 * 256.
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(49 * 256, params, callBackListener);
    }

    public void getQuestionAll(ArrayList<String> timeList, int questionId, int result, int watching, int page, int limit, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        // The time list goes under "time". The result argument is sent as "completed" and watching
        // as "status".
        params.put("time", timeList);
        params.put("question_type", questionId);
        params.put("completed", result);
        params.put("status", watching);
        params.put("page", page);
        params.put("limit", limit);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(49 * 256 + 1, params, callBackListener);
    }

    public void getQuestionMultiple(ArrayList<String> timeList, int questionId, int result, int facilitatorIds, int watching, int page, int limit, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("time", timeList);
        params.put("question_type", questionId);
        params.put("completed", result);
        // This call is the same as getQuestionAll plus facilitatorIds, which is sent under
        // "count".
        params.put("count", facilitatorIds);
        params.put("status", watching);
        params.put("page", page);
        params.put("limit", limit);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(49 * 256 + 2, params, callBackListener);
    }

    public void getQuestionList(ArrayList<String> listTime, int areaId, int condition, int flag, int nodeId, ArrayList<Integer> moduleId, int page, int limit, HttpUtil.setOnHttpCallBackListener callBackListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("time", listTime);
        params.put("area_id", areaId);
        // The condition argument is sent as "department_id", flag as "position_id", nodeId as
        // "business_id", and the integer list moduleId as "status".
        params.put("department_id", condition);
        params.put("position_id", flag);
        params.put("business_id", nodeId);
        params.put("status", moduleId);
        params.put("page", page);
        params.put("limit", limit);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(49 * 256 + 3, params, callBackListener);
    }

    public void getSQList(int areaId, int departmentId, int positionId, int businessId, int status, int alarmType, int pageIndex, int limit, HttpUtil.setOnHttpCallBackListener callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // All eight values are sent unconditionally, with no -1 or 0 handling.
        params.put("area_id", areaId);
        params.put("department_id", departmentId);
        params.put("position_id", positionId);
        params.put("business_id", businessId);
        params.put("status", status);
        params.put("alarm_type", alarmType);
        params.put("page", pageIndex);
        params.put("limit", limit);
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(50 * 256, params, callBack);
    }
}
