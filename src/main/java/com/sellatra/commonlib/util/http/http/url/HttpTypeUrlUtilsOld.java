/*
 * Maps an integer request code to a TypeUrl that bundles three things: the Gson Type used to parse
 * the response, the endpoint path, and a host header. Every response type is a RetData wrapping a
 * payload type. getTypeUrl first reads a default host from KayoUtils.getHostTFBlue. A switch then
 * picks the payload type and the path, and two cases swap the host for KayoUtils.getHostTicket.
 * Codes the switch does not list fall to default and produce null, so callers must check the
 * result. Nothing is stored between calls, and each successful call builds a fresh TypeUrl.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.common.CallUserInfo;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.common.UserSignData;
import com.sellatra.commonlib.bean.common.VerInfo;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData;
import com.sellatra.commonlib.bean.login.LoginData;
import com.sellatra.commonlib.bean.old.CarData;
import com.sellatra.commonlib.bean.old.FormTotalData;
import com.sellatra.commonlib.bean.old.PayData;
import com.sellatra.commonlib.bean.old.TrashType;
import com.sellatra.commonlib.bean.old.appeal.AppealData;
import com.sellatra.commonlib.bean.old.board.BoardData;
import com.sellatra.commonlib.bean.old.carinfo.CarInfo;
import com.sellatra.commonlib.bean.old.carinfo.CarInfoLine;
import com.sellatra.commonlib.bean.old.checkinfo.CheckInfo;
import com.sellatra.commonlib.bean.old.form.Driver;
import com.sellatra.commonlib.bean.old.form.FormData;
import com.sellatra.commonlib.bean.old.form.FormDataDetail;
import com.sellatra.commonlib.bean.old.form.FormMakeUpInstance;
import com.sellatra.commonlib.bean.old.partInstance.Instance;
import com.sellatra.commonlib.bean.old.partInstance.PartInstance;
import com.sellatra.commonlib.bean.old.register.RegisterAreaData;
import com.sellatra.commonlib.bean.old.register.RegisterPartData;
import com.sellatra.commonlib.bean.old.register.RegisterPositionData;
import com.sellatra.commonlib.bean.site.HomeBaseCount;
import com.sellatra.commonlib.bean.site.SiteDailyOkNok;
import com.sellatra.commonlib.bean.site.alarm.AlarmCountToken;
import com.sellatra.commonlib.bean.site.alarm.AlarmData;
import com.sellatra.commonlib.bean.site.alarm.AlarmFlowData;
import com.sellatra.commonlib.bean.site.check.CheckAuthData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.site.check.CheckFlowData;
import com.sellatra.commonlib.bean.site.check.UserInfoCheck;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyList;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItem;
import com.sellatra.commonlib.bean.site.checkman.CheckManData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionAssignData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionFlowData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionReport;
import com.sellatra.commonlib.bean.site.time.SiteTimeChangeLog;
import com.sellatra.commonlib.bean.site.time.SiteTimeChangeLogList;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.urban.UrbanHomeCount;
import com.sellatra.commonlib.bean.urban.UrbanSitePendingData;
import com.sellatra.commonlib.bean.urban.UrbanSuperviseFlowData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.urban.car.CarMapLine;
import com.sellatra.commonlib.bean.urban.check.DepartmentData;
import com.sellatra.commonlib.bean.urban.check.UserInstanceDepartment;
import com.sellatra.commonlib.bean.urban.exhaust.ExhaustDailyPmData;
import com.sellatra.commonlib.bean.urban.exhaust.VideoCallUser;
import com.sellatra.commonlib.bean.urban.pendingcheck.UrbanSitePendingCheck;
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData;
import com.sellatra.commonlib.bean.urban.supervise.UrbanSupervisePartOrInstance;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Has no fields and is never instantiated here; all behaviour sits in the static getTypeUrl.
 * Nothing carries over from one call to the next except what the KayoUtils host methods return.
 */
public class HttpTypeUrlUtilsOld {
    /**
     * Returns a TypeUrl for a listed request code, or null for any other code. Each case assigns
     * both dataType and urlDo and then breaks, so a result reflects exactly one case. For example,
     * MSG_LOGIN yields the JSON type RetData<LoginData>, the path city/user/login, and the default
     * host as header. To add an endpoint, add a case that assigns both variables. Leaving either
     * one null makes the method return null for that code, just as for an unknown code.
     */
    public static TypeUrl getTypeUrl(int type) {
        // The Gson Type of the whole response body. It has no initial value, so Java's
        // definite-assignment rule forces every branch, default included, to set it before the
        // check after the switch.
        Type dataType;
        // Starts as null, so a case that never set the path would be treated like an unknown code
        // by the final check.
        String urlDo = null;
        // Read once before the switch on every call, even for unknown codes. Most cases keep this
        // value as the header; only MSG_REGISTER_GET_CODE and MSG_GET_CAR_MAP_LIST replace it.
        String hostTFBlue = KayoUtils.getHostTFBlue();
        switch (type) {
            // Case labels must be compile-time constants, and Java rejects duplicate labels. So
            // every PlatformDefine constant used here must differ from the others and from the
            // literal values 4, 275 and 276 used below.
            case PlatformDefine.MSG_LOGIN:
                // The anonymous TypeToken subclass keeps the full generic type RetData<LoginData>
                // at runtime, which a class literal cannot do because of erasure. getType() hands
                // that Type to Gson, which then builds LoginData for the payload.
                dataType = new TypeToken<RetData<LoginData>>() {
                }.getType();
                urlDo = "city/user/login";
                break;
            // Logout expects RetData<Object>. With Object as the payload type, Gson yields generic
            // maps, lists, strings, numbers or booleans, so only the RetData wrapper gets a
            // concrete model.
            case PlatformDefine.MSG_LOGOUT:
                dataType = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "city/user/logout";
                break;
            // A literal code rather than a named constant, like 276 and 4 below. Renumbering a
            // PlatformDefine constant to one of these values would stop this switch from
            // compiling. The payload is untyped Object.
            case 275:
                dataType = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "city/user/onLine";
                break;
            // Another literal code with an untyped Object payload. It keeps the default host like
            // every other city/user path in this switch.
            case 276:
                dataType = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "city/user/signIsOk";
                break;
            // This path starts with a slash while the login and logout paths do not. urlDo is
            // stored exactly as written, so whatever later joins it to the header receives both
            // forms.
            case PlatformDefine.MSG_MODIFY_PWD:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/city/user/changePassword";
                break;

            // Keyed by the literal 4. The payload is one VerInfo object, and the path starts with
            // a slash under the default host.
            case 4:
                dataType = new TypeToken<RetData<VerInfo>>() {
                }.getType();
                urlDo = "/tfblueapp/version/versionCheck";
                break;
            // The payload is a single CarInfo object. The two car cases that follow expect lists,
            // and the type chosen here decides whether Gson accepts a JSON object or an array as
            // the payload.
            case PlatformDefine.MSG_GET_CAR_BY_NO:
                dataType = new TypeToken<RetData<CarInfo>>() {
                }.getType();
                urlDo = "/tfblueapp/car/getCarByNum";
                break;
            // A list of CarData. If the payload arrives as a single object instead of an array,
            // Gson parsing fails for this type.
            case PlatformDefine.MSG_GET_NEAR_CAR:
                dataType = new TypeToken<RetData<List<CarData>>>() {
                }.getType();
                urlDo = "city/getSurroundCar";
                break;
            // The payload is one FormTotalData object, not a list, even though the path ends in
            // getList.
            case PlatformDefine.MSG_GET_FORM_LIST_BY_CAR_NO:
                dataType = new TypeToken<RetData<FormTotalData>>() {
                }.getType();
                urlDo = "city/ticket/getList";
                break;
            case PlatformDefine.MSG_GET_CAR_LINE_BY_CAR_NO:
                dataType = new TypeToken<RetData<List<CarInfoLine>>>() {
                }.getType();
                urlDo = "city/getCarLine";
                break;
            // The start, end and pay confirmations all expect a String payload. A structured JSON
            // object in the payload position would not parse as String.
            case PlatformDefine.MSG_GET_FORM_START:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/ticket/sourceUserConfirm";
                break;
            case PlatformDefine.MSG_GET_FORM_END:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/ticket/targetUserConfirm";
                break;
            case PlatformDefine.MSG_GET_FORM_PAY:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/ticketAccount";
                break;

            // Uses FormData, as do MSG_GET_FORM_DEAL_ERROR and MSG_GET_FORM_MODIFY_LOAD further
            // down. A change to FormData affects all three codes.
            case PlatformDefine.MSG_GET_FORM_BY_CAR_NO:
                dataType = new TypeToken<RetData<FormData>>() {
                }.getType();
                urlDo = "city/createTicket";
                break;
            // The appeal submit expects String. The two appeal read cases that follow share
            // AppealData, one as a single object and one as a list.
            case PlatformDefine.MSG_APPEAL_BY_FORM_NO:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/auto_ticket/appeal";
                break;
            case PlatformDefine.MSG_GET_APPEAL_BY_FORM_NO:
                dataType = new TypeToken<RetData<AppealData>>() {
                }.getType();
                urlDo = "city/auto_ticket/appealDetail";
                break;
            case PlatformDefine.MSG_GET_APPEAL_LIST:
                dataType = new TypeToken<RetData<List<AppealData>>>() {
                }.getType();
                urlDo = "city/auto_ticket/appealList";
                break;
            // A list of TrashType. MSG_GET_CHECK_MAN_TRASH_TYPE later uses the same payload type
            // with a different path.
            case PlatformDefine.MSG_GET_TRASH_TYPE:
                dataType = new TypeToken<RetData<List<TrashType>>>() {
                }.getType();
                urlDo = "city/auto_ticket/getTrashType";
                break;

            case PlatformDefine.MSG_GET_PAY_DATA:
                dataType = new TypeToken<RetData<List<PayData>>>() {
                }.getType();
                urlDo = "city/auto_ticket/getAccounts";
                break;
            // One of only two cases that replace the default host. The header becomes
            // KayoUtils.getHostTicket(), matching the tfl/ path prefix that only this case and the
            // car-map case use.
            case PlatformDefine.MSG_REGISTER_GET_CODE:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                hostTFBlue = KayoUtils.getHostTicket();
                urlDo = "tfl/user/get-code";
                break;

            // The registration lookups from here (department, position, area, check code,
            // register) keep the default host. So within registration, only the code request goes
            // to the ticket host.
            case PlatformDefine.MSG_REGISTER_DEPARTMENT_BY_AREA:
                dataType = new TypeToken<RetData<List<RegisterPartData>>>() {
                }.getType();
                urlDo = "city/user/getDepartment";
                break;
            // Unlike the neighbouring registration lookups, the payload here is a single
            // RegisterPositionData object rather than a list.
            case PlatformDefine.MSG_REGISTER_POSITION_BY_DEPARTMENT:
                dataType = new TypeToken<RetData<RegisterPositionData>>() {
                }.getType();
                urlDo = "city/user/position_and_child_department";
                break;
            case PlatformDefine.MSG_REGISTER_AREA:
                dataType = new TypeToken<RetData<List<RegisterAreaData>>>() {
                }.getType();
                urlDo = "city/user/getArea";
                break;
            case PlatformDefine.MSG_REGISTER_CHECK_CODE:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/city/user/check_code";
                break;
            case PlatformDefine.MSG_REGISTER_REGISTER:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/user/register";
                break;
            // Same payload type as MSG_GET_USER_SEARCH below, but the path uses auto_ticket where
            // that one uses ticket. Changing PartInstance affects both codes.
            case PlatformDefine.MSG_GET_PART_INSTANCE:
                dataType = new TypeToken<RetData<List<PartInstance>>>() {
                }.getType();
                urlDo = "city/auto_ticket/getUserSearch";
                break;
            // BoardData is parsed as one object from the statistics path.
            case PlatformDefine.MSG_GET_BOARD:
                dataType = new TypeToken<RetData<BoardData>>() {
                }.getType();
                urlDo = "city/auto_ticket/getStatistics";
                break;
            // The make-up submit expects String. The make-up instance and check-info cases that
            // follow return structured data for the same flow.
            case PlatformDefine.MSG_GET_FORM_MAKE_UP:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/addRecordTicket";
                break;
            case PlatformDefine.MSG_GET_FORM_MAKE_UP_INSTANCE:
                dataType = new TypeToken<RetData<List<FormMakeUpInstance>>>() {
                }.getType();
                urlDo = "city/getOpenAddress";
                break;
            case PlatformDefine.MSG_GET_FORM_INSERT:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/insertNewTicket";
                break;
            case PlatformDefine.MSG_GET_FORM_MAKE_UP_CHECK_INFO:
                dataType = new TypeToken<RetData<CheckInfo>>() {
                }.getType();
                urlDo = "city/getCheckInfo";
                break;
            case PlatformDefine.MSG_GET_FORM_DEAL_ERROR:
                dataType = new TypeToken<RetData<FormData>>() {
                }.getType();
                urlDo = "city/dealErrorTicket";
                break;
            case PlatformDefine.MSG_GET_FORM_MODIFY_LOAD:
                dataType = new TypeToken<RetData<FormData>>() {
                }.getType();
                urlDo = "city/modifyLoad";
                break;
            case PlatformDefine.MSG_GET_USER_SEARCH:
                dataType = new TypeToken<RetData<List<PartInstance>>>() {
                }.getType();
                urlDo = "city/ticket/getUserSearch";
                break;
            case PlatformDefine.MSG_GET_DRIVER:
                dataType = new TypeToken<RetData<List<Driver>>>() {
                }.getType();
                urlDo = "city/auto_ticket/getDriver";
                break;
            case PlatformDefine.MSG_UPLOAD_PART_INSTANCE:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/auto_ticket/getPushDepartmentAndInstanceId";
                break;
            case PlatformDefine.MSG_CHECK_MAN:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/updateCheckCarInfo";
                break;
            // The only case whose payload is a bare Integer. A payload that is not a whole number
            // would fail Gson parsing into Integer.
            case PlatformDefine.MSG_CHECK_MAN_NO:
                dataType = new TypeToken<RetData<Integer>>() {
                }.getType();
                urlDo = "city/getNeedCheck";
                break;
            // The nested type FormDataDetail.BaseInfo is named directly in the token, so the
            // payload is parsed as that inner class alone, not as the enclosing FormDataDetail.
            case PlatformDefine.MSG_GET_TICKET_BASE_INFO:
                dataType = new TypeToken<RetData<FormDataDetail.BaseInfo>>() {
                }.getType();
                urlDo = "city/getTicketBaseInfo";
                break;
            // CheckDailyList is a single object. MSG_GET_CHECK_ASSIGN and the two department
            // item-list cases further down use the same model on other paths.
            case PlatformDefine.MSG_CHECK_LINKS_LIST_DAILY_BY_DEPARTMENT:
                dataType = new TypeToken<RetData<CheckDailyList>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/checked_instance";
                break;
            // Same path and payload type as MSG_CHECK_LINKS_BY_DEPARTMENT below, so both codes
            // produce TypeUrl objects with equal contents.
            case PlatformDefine.MSG_CHECK_ASSIGN_INSTANCES:
                dataType = new TypeToken<RetData<List<Instance>>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/assign_checked_instance";
                break;
            // A List<Integer> payload; MSG_GET_SITE_QUESTION_REPORT_COUNT uses the same shape.
            // Each element must be a whole number to parse as Integer.
            case PlatformDefine.MSG_CHECK_DAILY_COUNT:
                dataType = new TypeToken<RetData<List<Integer>>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/counts";
                break;
            // Shares the path tfblueapp/check_tmp/datas with MSG_GET_CHECK_HOME_DATAS, which reads
            // it as List<SiteDailyOkNok>. The code a caller passes decides which model the same
            // endpoint's reply is parsed into.
            case PlatformDefine.MSG_CHECK_DAILY_LIST:
                dataType = new TypeToken<RetData<List<CheckDaily>>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/datas";
                break;
            case PlatformDefine.MSG_CHECK_DAILY_CHCEK:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/check_put";
                break;

            // A list of DepartmentData from the check_tmp path.
            // MSG_GET_SITE_CHECK_DEPARTMENT_WITH_SELECTED uses the same model from a check_wait
            // path.
            case PlatformDefine.MSG_CHECK_DEPARTMENT:
                dataType = new TypeToken<RetData<List<DepartmentData>>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/checking_department";
                break;
            case PlatformDefine.MSG_CHECK_USERINSTANCE_DEPARTMENT:
                dataType = new TypeToken<RetData<UserInstanceDepartment>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/checked_departments_by_checking";
                break;

            // Duplicates the mapping of MSG_CHECK_ASSIGN_INSTANCES above: same path and
            // List<Instance> payload.
            case PlatformDefine.MSG_CHECK_LINKS_BY_DEPARTMENT:
                dataType = new TypeToken<RetData<List<Instance>>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/assign_checked_instance";
                break;
            case PlatformDefine.MSG_CHECK_ASSIGN_PUT:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/assign_put";
                break;
            case PlatformDefine.MSG_GET_CHECK_AUDIT:
                dataType = new TypeToken<RetData<CheckAuthData>>() {
                }.getType();
                urlDo = "tfblueapp/check/audit";
                break;
            case PlatformDefine.MSG_CHECK_FLOW:
                dataType = new TypeToken<RetData<CheckFlowData>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/checkflow";
                break;
            case PlatformDefine.MSG_GET_CHECK_ASSIGN:
                dataType = new TypeToken<RetData<CheckDailyList>>() {
                }.getType();
                urlDo = "tfblueapp/check/checkassign";
                break;

            // The check write cases from here to the recheck case all expect a String payload. The
            // matching reads above, audit and checkassign, return CheckAuthData and
            // CheckDailyList.
            case PlatformDefine.MSG_DO_CHECK_ASSIGN:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/check/check_assign_put";
                break;
            case PlatformDefine.MSG_DO_CHECK_AUTH_PUT:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/check/audit_put";
                break;
            case PlatformDefine.MSG_DO_CHECK_REFORM_PUT:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/check/reform_put";
                break;
            case PlatformDefine.MSG_DO_CHECK_RECHECK:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/check/recheck_put";
                break;
            // Alarm handling starts here. The read cases return AlarmCountToken, lists of
            // AlarmData, or AlarmFlowData, while the reform write expects String.
            case PlatformDefine.MSG_GET_ALARM_STATUS_COUNT:
                dataType = new TypeToken<RetData<AlarmCountToken>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/status_count";
                break;
            case PlatformDefine.MSG_GET_ALARM_GET_DATA:
                dataType = new TypeToken<RetData<List<AlarmData>>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/get_data";
                break;
            case PlatformDefine.MSG_GET_ALARM_GET_ALARM_FLOW:
                dataType = new TypeToken<RetData<AlarmFlowData>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/alarmflow";
                break;
            case PlatformDefine.MSG_DO_ALARM_REFORM_PUT:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/reform_ajax";
                break;
            case PlatformDefine.MSG_CHECK_FLOW_GET_DEIL:
                dataType = new TypeToken<RetData<List<CheckDailyListItem>>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/get_list";
                break;
            // The deal write for the check flow is typed Object, unlike most write cases, which
            // use String.
            case PlatformDefine.MSG_CHECK_FLOW_DO_DEIL:
                dataType = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/deal_put";
                break;
            case PlatformDefine.MSG_GET_ALARM_GET_ALARM_FLOW_GET_DEAL:
                dataType = new TypeToken<RetData<List<CheckDailyListItem>>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/deal2";
                break;
            case PlatformDefine.MSG_GET_ALARM_CHECK:
                dataType = new TypeToken<RetData<List<CheckDailyListItem>>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/reform";
                break;
            // Also typed Object. Its read counterpart, MSG_GET_ALARM_GET_ALARM_FLOW_GET_DEAL,
            // returns a list of CheckDailyListItem from the deal2 path.
            case PlatformDefine.MSG_GET_ALARM_GET_ALARM_FLOW_DO_DEAL:
                dataType = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/deal_ajax2";
                break;
            // The _OLD alarm cases below come in GET/DO pairs. Each GET expects a list of
            // CheckDailyListItem or IdName (close expects Object), and each DO expects a String
            // payload. Some paths start with a slash and some do not.
            case PlatformDefine.MSG_GET_ALARM_CHANGE_OLD:
                dataType = new TypeToken<RetData<List<CheckDailyListItem>>>() {
                }.getType();
                urlDo = "/tfblueapp/alarm/change";
                break;
            case PlatformDefine.MSG_DO_ALARM_CHANGE_OLD:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/alarm/change_ajax";
                break;
            case PlatformDefine.MSG_GET_ALARM_AUDITION_OLD:
                dataType = new TypeToken<RetData<List<CheckDailyListItem>>>() {
                }.getType();
                urlDo = "/tfblueapp/alarm/audition";
                break;
            case PlatformDefine.MSG_DO_ALARM_AUDITION_OLD:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/alarm/audition_ajax";
                break;
            // The same endpoint name as MSG_GET_ALARM_ASSIGN_OLD further down, but written with a
            // leading slash. Both expect List<IdName>.
            case PlatformDefine.MSG_GET_ALARM_DOUBLE_ASSIGN_OLD:
                dataType = new TypeToken<RetData<List<IdName>>>() {
                }.getType();
                urlDo = "/tfblueapp/alarm/assign_add";
                break;
            case PlatformDefine.MSG_DO_ALARM_DOUBLE_ASSIGN_OLD:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/alarm/double_assign_ajax";
                break;
            case PlatformDefine.MSG_GET_ALARM_CHECK_OLD:
                dataType = new TypeToken<RetData<List<CheckDailyListItem>>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/check";
                break;
            case PlatformDefine.MSG_DO_ALARM_CHECK_OLD:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/check_ajax";
                break;
            // The same endpoint name as MSG_GET_ALARM_DOUBLE_ASSIGN_OLD above, but without the
            // leading slash.
            case PlatformDefine.MSG_GET_ALARM_ASSIGN_OLD:
                dataType = new TypeToken<RetData<List<IdName>>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/assign_add";
                break;
            case PlatformDefine.MSG_DO_ALARM_ASSIGN_OLD:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/assign_ajax";
                break;
            case PlatformDefine.MSG_GET_ALARM_DEAL_OLD:
                dataType = new TypeToken<RetData<List<CheckDailyListItem>>>() {
                }.getType();
                urlDo = "/tfblueapp/alarm/deal";
                break;
            case PlatformDefine.MSG_DO_ALARM_DEAL_OLD:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/alarm/deal_ajax";
                break;
            // The only GET in the _OLD alarm pairs with an untyped Object payload.
            case PlatformDefine.MSG_GET_ALARM_CLOSE_OLD:
                dataType = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/close";
                break;
            case PlatformDefine.MSG_DO_ALARM_CLOSE_OLD:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/close_ajax";
                break;
            case PlatformDefine.MSG_GET_ALARM_CLOSE_NEXT_OLD:
                dataType = new TypeToken<RetData<List<CheckDailyListItem>>>() {
                }.getType();
                urlDo = "/tfblueapp/alarm/closenext";
                break;
            case PlatformDefine.MSG_DO_ALARM_CLOSE_NEXT_OLD:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/closenext_ajax";
                break;
            // Reads the same tfblueapp/check_tmp/datas path as MSG_CHECK_DAILY_LIST, but parses it
            // as List<SiteDailyOkNok>.
            case PlatformDefine.MSG_GET_CHECK_HOME_DATAS:
                dataType = new TypeToken<RetData<List<SiteDailyOkNok>>>() {
                }.getType();
                urlDo = "tfblueapp/check_tmp/datas";
                break;
            // HomeBaseCount is a single object from the index path. The urban home-count cases
            // further down use a different model on sibling paths.
            case PlatformDefine.MSG_GET_SITE_HOME_BASE_COUNT:
                dataType = new TypeToken<RetData<HomeBaseCount>>() {
                }.getType();
                urlDo = "/tfblueapp/index/index";
                break;
            // The supervise submit expects an untyped Object payload.
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_PUT:
                dataType = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "/tfblueapp/dispatch/add_ajax";
                break;
            // Shares /tfblueapp/dispatch/getAreas with MSG_GET_URBAN_SUPERVISE_AREA2. This code
            // parses the reply as List<IdName>, the other as List<BlueSisterArea>.
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA:
                dataType = new TypeToken<RetData<List<IdName>>>() {
                }.getType();
                urlDo = "/tfblueapp/dispatch/getAreas";
                break;
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA2:
                dataType = new TypeToken<RetData<List<BlueSisterArea>>>() {
                }.getType();
                urlDo = "/tfblueapp/dispatch/getAreas";
                break;
            //获取时段列表
            case PlatformDefine.MSG_GET_SITE_TIME_PERIOD_LIST:
                // The payload is one SiteTimeChangeLog object, while the operation-log case two
                // cases below uses SiteTimeChangeLogList.
                dataType = new TypeToken<RetData<SiteTimeChangeLog>>() {
                }.getType();
                urlDo = "/tfblueapp/stationarySource/getBuildingPeriodList";
                break;
            //修改时段列表
            case PlatformDefine.MSG_UPDATE_SITE_TIME_PERIOD_LIST:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/stationarySource/updateBuildingPeriod";
                break;
            //时段操作记录列表
            case PlatformDefine.MSG_GET_SITE_TIME_PERIOD_LOG_LIST:
                dataType = new TypeToken<RetData<SiteTimeChangeLogList>>() {
                }.getType();
                urlDo = "/tfblueapp/stationarySource/getOperationLogList";
                break;
            // A token upload that expects String and keeps the default host.
            case PlatformDefine.MSG_UPLOAD_TOKEN:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "city/user/updateTokenUuid";
                break;
            //车辆位置图
            case PlatformDefine.MSG_GET_CAR_MAP_LIST:
                // TFBlueOld() runs before the two host reads. The second read assigns over the
                // first, so the header stored in the result is the ticket host, the same as for
                // MSG_REGISTER_GET_CODE.
                KayoUtils.TFBlueOld();
                hostTFBlue = KayoUtils.getHostTFBlue();
                hostTFBlue = KayoUtils.getHostTicket();
                dataType = new TypeToken<RetData<List<CarMapData>>>() {
                }.getType();
                urlDo = "tfl/geo-area/get-car";
                break;
            // The car lines for the map keep the default host and a /city path, while the car list
            // just above goes to the ticket host.
            case PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE:
                dataType = new TypeToken<RetData<List<CarMapLine>>>() {
                }.getType();
                urlDo = "/city/geo_area/getCarLine";
                break;
            // The same CheckDailyList model as several check cases, read from a department-scoped
            // path.
            case PlatformDefine.MSG_GET_SITE_CHECK_DAILY_ITEM_LIST_LINK:
                dataType = new TypeToken<RetData<CheckDailyList>>() {
                }.getType();
                urlDo = "tfblueapp/check/list_and_links_by_department";
                break;
            case PlatformDefine.MSG_GET_ALARM_GET_LINK_OLD:
                dataType = new TypeToken<RetData<List<IdName>>>() {
                }.getType();
                urlDo = "tfblueapp/alarm/links_by_department";
                break;
            // The payload is one ExhaustDailyPmData object, not a list.
            case PlatformDefine.MSG_GET_URBAN_EXHAUST_LIST:
                dataType = new TypeToken<RetData<ExhaustDailyPmData>>() {
                }.getType();
                urlDo = "/tfblueapp/stationarySource/getAllStationarySource";
                break;
            // The video-call targets are a list of VideoCallUser. The RTC user lookup below uses
            // UserInfo for a similar list from another path.
            case PlatformDefine.MSG_GET_URBAN_EXHAUST_VIDEO_CALL_USER:
                dataType = new TypeToken<RetData<List<VideoCallUser>>>() {
                }.getType();
                urlDo = "/city/user/getTargetUsers";
                break;
            case PlatformDefine.MSG_GET_RTC_GET_USERS:
                dataType = new TypeToken<RetData<List<UserInfo>>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/getOtherUser";
                break;
            // A list of Instance, the model also used by the check assignment cases.
            case PlatformDefine.MSG_GET_RTC_GET_USERS_INSTANCES:
                dataType = new TypeToken<RetData<List<Instance>>>() {
                }.getType();
                urlDo = "city/Huanxing_log/getCalleeInstances";
                break;
            // Both RTC start and end expect a String payload from different path groups.
            case PlatformDefine.MSG_GET_RTC_CHECK_START:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/video_centre/startVideo";
                break;
            case PlatformDefine.MSG_GET_RTC_CHECK_END:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/Blue/taskDelayOrReplace";
                break;
            // The waiting and done lists share UrbanSitePendingData. The detail case that follows
            // uses UrbanSitePendingCheck instead.
            case PlatformDefine.MSG_GET_URBAN_SITE_CHECK_WAIT:
                dataType = new TypeToken<RetData<List<UrbanSitePendingData>>>() {
                }.getType();
                urlDo = "tfblueapp/check_wait/wait";
                break;
            case PlatformDefine.MSG_GET_URBAN_SITE_CHECKED:
                dataType = new TypeToken<RetData<List<UrbanSitePendingData>>>() {
                }.getType();
                urlDo = "tfblueapp/check_wait/done";
                break;
            case PlatformDefine.MSG_GET_URBAN_SITE_CHECK_DETAIL:
                dataType = new TypeToken<RetData<UrbanSitePendingCheck>>() {
                }.getType();
                urlDo = "tfblueapp/check_wait/detail";
                break;
            case PlatformDefine.MSG_GET_SITE_CHECK_DEPARTMENT_WITH_SELECTED:
                dataType = new TypeToken<RetData<List<DepartmentData>>>() {
                }.getType();
                urlDo = "tfblueapp/check_wait/checking_department";
                break;
            // UserInfoCheck is a single object, unlike the department list just above.
            case PlatformDefine.MSG_GET_SITE_CHECK_USER_WITH_SELECTED:
                dataType = new TypeToken<RetData<UserInfoCheck>>() {
                }.getType();
                urlDo = "tfblueapp/check_wait/checked_by_checking";
                break;
            // CheckDailyList again, this time from the department links list path.
            case PlatformDefine.MSG_GET_SITE_CHECK_DAILY_ITEM_LIST:
                dataType = new TypeToken<RetData<CheckDailyList>>() {
                }.getType();
                urlDo = "tfblueapp/check/department_links_list";
                break;

            // The three home-count cases share UrbanHomeCount and differ only in path, so a change
            // to that model affects all three codes.
            case PlatformDefine.MSG_GET_URBAN_LITE_HOME_COUNTS:
                dataType = new TypeToken<RetData<UrbanHomeCount>>() {
                }.getType();
                urlDo = "/tfblueapp/index/JieZheng";
                break;
            case PlatformDefine.MSG_GET_URBAN_HOME_COUNTS:
                dataType = new TypeToken<RetData<UrbanHomeCount>>() {
                }.getType();
                urlDo = "/tfblueapp/index/ChengGuan";
                break;
            case PlatformDefine.MSG_GET_URBAN_HOME_ZJ_COUNTS:
                dataType = new TypeToken<RetData<UrbanHomeCount>>() {
                }.getType();
                urlDo = "/tfblueapp/index/ZhuJian";
                break;
            // The dispatch lookups for departments and users both return List<IdName>.
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_PART:
                dataType = new TypeToken<RetData<List<IdName>>>() {
                }.getType();
                urlDo = "/tfblueapp/dispatch/getDepartments";
                break;
            //派发工单接口
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_LIST:
                dataType = new TypeToken<RetData<SuperviseData>>() {
                }.getType();
                urlDo = "/tfblueapp/dispatch/mylist";
                break;
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_USER:
                dataType = new TypeToken<RetData<List<IdName>>>() {
                }.getType();
                urlDo = "/tfblueapp/dispatch/getUsers";
                break;
            // This dispatch write path has no leading slash, unlike the rest of the dispatch
            // group, and expects a String payload.
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_FLOW_DEAL:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "tfblueapp/dispatch/deal_ajax";
                break;
            // UrbanSuperviseFlowData is one object for the flow view.
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_FLOW:
                dataType = new TypeToken<RetData<UrbanSuperviseFlowData>>() {
                }.getType();
                urlDo = "/tfblueapp/dispatch/dispatchflow";
                break;
            // A single UrbanSupervisePartOrInstance object rather than a list.
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_POSITION_OR_INSTANCE:
                dataType = new TypeToken<RetData<UrbanSupervisePartOrInstance>>() {
                }.getType();
                urlDo = "/tfblueapp/dispatch/getPositionsOrInstances";
                break;
            //站点获取视频室列表
            case PlatformDefine.MSG_GET_CHECK_MAN_INSTANCES_VIDEO_LIST:
                dataType = new TypeToken<RetData<List<IdName>>>() {
                }.getType();
                urlDo = "/tfblueapp/stationarySource/checkingVideo";
                break;
            // Both inspection list cases use CheckManData, from getReadList and get_data
            // respectively.
            case PlatformDefine.MSG_GET_CHECK_MAN_LIST_CAT:
                dataType = new TypeToken<RetData<CheckManData>>() {
                }.getType();
                urlDo = "/tfblueapp/inspection/getReadList";
                break;
            case PlatformDefine.MSG_GET_CHECK_MAN_LIST:
                dataType = new TypeToken<RetData<CheckManData>>() {
                }.getType();
                urlDo = "/tfblueapp/inspection/get_data";
                break;
            // The inspection add expects String.
            case PlatformDefine.MSG_DO_CHECK_MAN_CHECK:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/inspection/add";
                break;
            case PlatformDefine.MSG_GET_CHECK_MAN_TRASH_TYPE:
                dataType = new TypeToken<RetData<List<TrashType>>>() {
                }.getType();
                urlDo = "/tfblueapp/inspection/getTrashType";
                break;
            case PlatformDefine.MSG_GET_CHECK_MAN_INSTANCES_LIST: //站点和部位列表
                dataType = new TypeToken<RetData<List<IdName>>>() {
                }.getType();
                urlDo = "tfblueapp/building/getShowList";
                break;
            // A single Instance here, while other cases parse Instance inside lists. The edit case
            // that follows writes back and expects String.
            case PlatformDefine.MSG_GET_SITE_TIME_PERIOD_INSTANCE:
                dataType = new TypeToken<RetData<Instance>>() {
                }.getType();
                urlDo = "/tfblueapp/building/show";
                break;
            case PlatformDefine.MSG_DO_SITE_TIME_PERIOD_INSTANCE:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/building/edit";
                break;
            // The question-report submit expects String. The count case that follows uses
            // List<Integer>, like the check daily counts.
            case PlatformDefine.MSG_DO_SITE_QUESTION_REPORT:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/question/add_ajax";
                break;
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_COUNT:
                dataType = new TypeToken<RetData<List<Integer>>>() {
                }.getType();
                urlDo = "/tfblueapp/question/get_count";
                break;
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_LIST:
                dataType = new TypeToken<RetData<List<SiteQuestionReport>>>() {
                }.getType();
                urlDo = "/tfblueapp/question/get_data";
                break;
            // SiteQuestionFlowData is a single object.
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_FLOW:
                dataType = new TypeToken<RetData<SiteQuestionFlowData>>() {
                }.getType();
                urlDo = "/tfblueapp/question/questionflow";
                break;
            // Assign-user, assign-part and deal each have a detail case returning
            // SiteQuestionAssignData and a put case. The assign-user put expects Object, while the
            // other two puts expect String.
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_ASSIGN_USER_DETAIL:
                dataType = new TypeToken<RetData<SiteQuestionAssignData>>() {
                }.getType();
                urlDo = "/tfblueapp/question/assigndetail";
                break;
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_ASSIGN_USER_PUT:
                dataType = new TypeToken<RetData<Object>>() {
                }.getType();
                urlDo = "/tfblueapp/question/assign_ajax";
                break;
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_ASSIGN_PART_DETAIL:
                dataType = new TypeToken<RetData<SiteQuestionAssignData>>() {
                }.getType();
                urlDo = "/tfblueapp/question/postdetail";
                break;
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_ASSIGN_PART_PUT:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/question/post_ajax";
                break;
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_DEAL_DETAIL:
                dataType = new TypeToken<RetData<SiteQuestionAssignData>>() {
                }.getType();
                urlDo = "/tfblueapp/question/deal";
                break;
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_DEAL_PUT:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/tfblueapp/question/deal_ajax";
                break;
            // ExposedStationData is one object from the exposed records path.
            case PlatformDefine.MSG_GET_EXPOSURE_STATION_LIST:
                dataType = new TypeToken<RetData<ExposedStationData>>() {
                }.getType();
                urlDo = "/tfblueapp/exposed/getExposedRecordLists";
                break;
            // CallUserInfo is parsed as one object.
            case PlatformDefine.MSG_GET_CALL_POSITION_NAME:
                dataType = new TypeToken<RetData<CallUserInfo>>() {
                }.getType();
                urlDo = "/city/user/getCallUserInfo";
                break;
            // The same payload type as MSG_GET_CALL_POSITION_NAME. The path carries an extra
            // suffix and is used exactly as written.
            case PlatformDefine.MSG_GET_QUERY_START:
                dataType = new TypeToken<RetData<CallUserInfo>>() {
                }.getType();
                urlDo = "/city/user/getCallUserInfo111";
                break;
            // The sign write expects String. The read case that follows returns the last sign as
            // UserSignData.
            case PlatformDefine.MSG_DO_CHECK_MAN_USER_SIGN:
                dataType = new TypeToken<RetData<String>>() {
                }.getType();
                urlDo = "/city/user/userSign";
                break;
            case PlatformDefine.MSG_GET_CHECK_MAN_USER_SIGN_LAST:
                dataType = new TypeToken<RetData<UserSignData>>() {
                }.getType();
                urlDo = "/city/user/getLastUserSign";
                break;
            // Any code not listed lands here. Both values are set to null, so the check below
            // returns null rather than a partial TypeUrl.
            default:
                dataType = null;
                urlDo = null;
                break;
        }
        // Both values must be set for a result. Only the default branch leaves them null, since
        // every listed case assigns a non-null type and path.
        if (urlDo != null && dataType != null) {
            // A new TypeUrl is built on each call, so one returned object is never handed to two
            // callers.
            TypeUrl typeUrl = new TypeUrl();
            typeUrl.setJsonType(dataType);
            typeUrl.setUrlDo(urlDo);
            // The header is set only when the host lookup produced a non-null value. Otherwise
            // TypeUrl keeps its own default header, while the type and path are still filled in.
            if (hostTFBlue != null) {
                typeUrl.setUrlHeader(hostTFBlue);
            }
            return typeUrl;
        }
        // Null marks an unsupported code, and callers must check for it before reading the type or
        // path.
        return null;
    }
}
