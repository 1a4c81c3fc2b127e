/*
 * Resolves a request code to the relative endpoint path and the generic response Type used to
 * parse that endpoint's JSON reply, covering the home, car, driver, credit_score,
 * duplicate_settlement and operation_settlement paths. The public int constants are the codes
 * callers pass in. getTypeUrl switches on them, fills in path and Type in one branch and wraps
 * both in a new TypeUrl. Unknown codes return null. Only SERVER_USERHOME depends on state outside
 * the argument: it checks the current user's role through KayoUtils, so its path can differ
 * between calls with the same code.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.old.TrashType;
import com.sellatra.commonlib.bean.wj.ChooseCarBean;
import com.sellatra.commonlib.bean.wj.CreditPonitsBean;
import com.sellatra.commonlib.bean.wj.CreditRankingBean;
import com.sellatra.commonlib.bean.wj.DriverManageBean;
import com.sellatra.commonlib.bean.wj.IdentityBean;
import com.sellatra.commonlib.bean.wj.OperationSettlementBean;
import com.sellatra.commonlib.bean.wj.PointsDetailBean;
import com.sellatra.commonlib.bean.wj.PointsDetailCountBean;
import com.sellatra.commonlib.bean.wj.SandPileDirectoryBean;
import com.sellatra.commonlib.bean.wj.SettlementBean;
import com.sellatra.commonlib.bean.wj.SettlementPlanBean;
import com.sellatra.commonlib.bean.wj.form.DriverFormAudit;
import com.sellatra.commonlib.bean.wj.form.DriverFormAuditDetail;
import com.sellatra.commonlib.bean.wj.form.DriverOverSpeed;
import com.sellatra.commonlib.bean.wj.form.DriverXXQ;
import com.sellatra.commonlib.bean.wj.form.DriverXXQDetail;
import com.sellatra.commonlib.bean.wj.form.DriverZDC;
import com.sellatra.commonlib.bean.wj.form.WjInstance;
import com.sellatra.commonlib.bean.wj.home.WjHomeAlarm;
import com.sellatra.commonlib.bean.wj.home.WjHomeApplyCount;
import com.sellatra.commonlib.bean.wj.home.WjHomeAudit;
import com.sellatra.commonlib.bean.wj.home.WjHomeData;
import com.sellatra.commonlib.bean.wj.home.WjHomeIllegal;
import com.sellatra.commonlib.bean.wj.home.WjHomeInOut;
import com.sellatra.commonlib.bean.wj.home.WjHomePlanCount;
import com.sellatra.commonlib.bean.wj.home.WjHomeTicket;
import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.bean.RetListData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TypeUrlWjTrashHome {

    /**
     * The codes fall into separate numeric ranges but are not contiguous; for example, 196621
     * appears nowhere in this class. Java rejects duplicate case values in one switch, so any two
     * codes used as case labels must differ, and a new code has to be checked against every
     * constant below.
     */
    public static final int SERVER_HOME = 196608;
    public static final int SERVER_USERHOMEDETAIL = 196609;
    public static final int SERVER_INOUTPLACE = 196610;
    public static final int SERVER_ACCIDENT_IDENTIFICATION = 196611;
    public static final int SERVER_CREDITSCOREDETAILS = 196612;
    public static final int SERVER_VEHICLEOVERSPEED = 196613;
    public static final int SERVER_GSPRATE = 196614;
    public static final int SERVER_RESTRICTEDAREALISTS = 196615;
    public static final int SERVER_GETGPSDATA = 196616;

    //重单
    public static final int SERVER_CHONGDAN_VERIFYLIST = 196617;
    public static final int SERVER_CHONGDAN_VERIFYEVIDENCE = 196618;
    public static final int SERVER_CHONGDAN_VERIFY = 196619;
    public static final int SERVER_CHONGDAN_DEPARTMENT = 196623;
    public static final int SERVER_CHONGDAN_DEPARTMENTLIST = 196624;
    public static final int SERVER_IDENTIFICATION_PHOTO = 200711;
    public static final int SERVER_MODIFICATION_NICKNAME = 200728;

    public static final int SERVER_ACCIDENT_OVERSPEED = 196620;

    public static final int SERVER_KEYCAR = 196622;//重点车辆

    /**
     * SERVER_QUERY_MATERIAL through SERVER_CAR_SIGN take 655384 to 655387, which is the same range
     * as the SERVER_USERHOME block further down. SERVER_STATISTICS and the TransAudit codes
     * continue from 655389 in the other classes.
     */
    public static final int SERVER_QUERY_MATERIAL = 655384;

    public static final int SERVER_QUERY_INSTANCE = 655385;

    public static final int SERVER_CARS_INFO = 655386;

    public static final int SERVER_CAR_SIGN = 655387;

    /**
     * The codes from SERVER_DRIVER_SUBMIT_ISSUE (200704) up to SERVER_MODIFICATION_NICKNAME
     * (200728) form one numeric block. It is spread over several declarations here and includes
     * the three lower-case url codes.
     */
    public static final int SERVER_DRIVER_LIST = 200707;
    public static final int SERVER_DRIVER_IDENTITY_AUTHENTICATION = 200708;
    public static final int SERVER_DRIVER_UPDATE_IDENTITY_AUTHENTICATION = 200709;
    public static final int SERVER_WJ2_GET_CAR_NUM = 200710;//获取运输车辆
    /**
     * Unlike SERVER_WJ2_GET_CAR_NUM, these two codes sit in a separate range that starts at
     * 1249281.
     */
    public static final int SERVER_WJ2_GET_CAR_NUM_LIST = 1249281;
    public static final int SERVER_WJ2_GET_DAY_CAR_NUM = 1249282;

    public static final int SERVER_DRIVER_SUBMIT_ISSUE = 200704;

    public static final int SERVER_DRIVER_OPERATION_SETTLEMENT = 200705;
    public static final int SERVER_DRIVER_OPERATION_SETTLEMENT_CAR = 200706;


    public static final int SERVER_CAR_LICENCE_VERIFY = 200721;
    public static final int SERVER_CAR_LICENCE_VERIFY_TRANSPORT = 200722;
    public static final int SERVER_CAR_LICENCE_VERIFY_OPERAT = 200723;

    public static final int SERVER_CREDIT_SCORE_DETAILS = 200724;
    public static final int SERVER_ACCIDENT_COUNT = 200725;
    public static final int SERVER_ACCIDENT_LISTS = 200726;
    public static final int SERVER_CREDIT_SCORE_RANKING = 200727;

    /**
     * These have lower-case names, but they are used as case labels exactly like the SERVER_
     * constants.
     */
    public static final int urlJobsituationDriver = 200720;
    public static final int urlJobsituationSite = 200712;
    public static final int urlJobsituationVehicle = 200713;


    public static final int SERVER_USERHOME = 655371;
    public static final int SERVER_USERHOME_SI = 655376;
    public static final int SERVER_TRANS_COMPANY_GET_CAR_NUM = 655377;
    public static final int SERVER_TRACK_LIST_WJ_IN = 655378;
    public static final int SERVER_TRACK_LIST_WJ_OUT = 655379;
    public static final int SERVER_TRANS_COMPANY_PLAN_COUNT = 655380;
    public static final int SERVER_DRIVER_ILLEGAL = 655381;//首页违规信息
    public static final int SERVER_COMPANY_ALARM = 655382;//首页告警信息
    public static final int SERVER_COMPANY_TICKETS = 655383;//首页小票信息




    /**
     * Each successful call builds a fresh TypeUrl. Each TypeToken is an anonymous subclass, which
     * lets the full generic signature, such as RetData<RetListData<List<DriverZDC>>>, survive
     * erasure and be passed on as a Type. No URL header is set here, unlike in the GPS lookup.
     */
    public static TypeUrl getTypeUrl(int type) {
        String url = null;
        Type T = null;
        switch (type) {

            // The key-vehicle list arrives wrapped twice: RetData around a RetListData that holds
            // the List<DriverZDC>. SERVER_RESTRICTEDAREALISTS, SERVER_ACCIDENT_OVERSPEED and
            // SERVER_CHONGDAN_VERIFYLIST use the same double wrapper.
            case SERVER_KEYCAR:

                url = "app/car/getKeyVehicles";
                T = new TypeToken<RetData<RetListData<List<DriverZDC>>>>() {
                }.getType();
                break;
            case SERVER_RESTRICTEDAREALISTS:
                url = "app/restricted_area/getRestrictedAreaLists";
                T = new TypeToken<RetData<RetListData<List<DriverXXQ>>>>() {
                }.getType();
                break;

            // SERVER_GSPRATE, SERVER_CREDITSCOREDETAILS, SERVER_VEHICLEOVERSPEED, SERVER_HOME,
            // SERVER_USERHOMEDETAIL and SERVER_INOUTPLACE all parse into WjHomeData2, so that bean
            // must accept every one of these replies. A field that only one endpoint sends stays
            // at its default value for the others.
            case SERVER_GSPRATE:

                url = "app/home/gspRate";
                T = new TypeToken<RetData<WjHomeData2>>() {
                }.getType();
                break;

            case SERVER_CREDITSCOREDETAILS:
                url = "app/home/scoreDetail";
                T = new TypeToken<RetData<WjHomeData2>>() {
                }.getType();
                break;
            case SERVER_VEHICLEOVERSPEED:
                url = "app/home/vehicleOverSpeed";
                T = new TypeToken<RetData<WjHomeData2>>() {
                }.getType();
                break;

            case SERVER_HOME:
                url = "app/home/home";
                T = new TypeToken<RetData<WjHomeData2>>() {
                }.getType();
                break;

            // The roles are tested in order and the first match wins. A user for whom both
            // userTransDriver and userTransCompany hold gets the driver path, and a user who
            // matches none also falls back to app/home/driver.
            case SERVER_USERHOME:
                // 首页接口按用户角色区分
                if (KayoUtils.userTransDriver())
                    url = "app/home/driver";
                else if (KayoUtils.userTransCompany())
                    url = "app/home/transport";
                else if (KayoUtils.userSI())
                    url = "app/home/guotou";
                else if (KayoUtils.userTP())
                    url = "app/home/police";
                else
                    url = "app/home/driver";
                // Whichever path was chosen, the reply is parsed as WjHomeData, so all four role
                // endpoints must return a shape that bean can hold.
                T = new TypeToken<RetData<WjHomeData>>() {
                }.getType();
                break;

            // This code, SERVER_CHONGDAN_VERIFY, SERVER_DRIVER_SUBMIT_ISSUE and both sign codes
            // all parse their payload as a plain String.
            case SERVER_ACCIDENT_IDENTIFICATION:
                url = "app/ticket_alarm/identification";
                T = new TypeToken<RetData<String>>() {
                }.getType();
                break;
            case SERVER_ACCIDENT_OVERSPEED:
                url = "app/ticket_alarm/index";
                T = new TypeToken<RetData<RetListData<List<DriverOverSpeed>>>>() {
                }.getType();
                break;


            // The reply is parsed as one DriverFormAuditDetail object, while
            // SERVER_CHONGDAN_VERIFYLIST reads rows of DriverFormAudit.
            case SERVER_CHONGDAN_VERIFYEVIDENCE:
                url = "app/duplicate_settlement/verifyEvidence";

                T = new TypeToken<RetData<DriverFormAuditDetail>>() {
                }.getType();
                break;
            case SERVER_CHONGDAN_VERIFY:
                url = "app/duplicate_settlement/verify";

                T = new TypeToken<RetData<String>>() {
                }.getType();
                break;

            // The two department codes hit different paths but both use List<IdName>, a flat list
            // with no RetListData wrapper.
            case SERVER_CHONGDAN_DEPARTMENT:
                url = "app/duplicate_settlement/department";
                T = new TypeToken<RetData<List<IdName>>>() {
                }.getType();
                break;
            case SERVER_CHONGDAN_DEPARTMENTLIST:
                url = "app/duplicate_settlement/departmentList";
                T = new TypeToken<RetData<List<IdName>>>() {
                }.getType();
                break;
            case SERVER_DRIVER_SUBMIT_ISSUE:
                url = "app/message_board/createFeedback";
                T = new TypeToken<RetData<String>>() {
                }.getType();
                break;
            // Parses into the whole SandPileDirectoryBean, and SERVER_WJ2_GET_CAR_NUM_LIST reuses
            // that bean for app/plan/tempLists.
            case SERVER_DRIVER_OPERATION_SETTLEMENT:
                url = "app/transport_and_vehicle/list";
                T = new TypeToken<RetData<SandPileDirectoryBean>>() {
                }.getType();
                break;
            // Parses straight into an ArrayList of the nested
            // SandPileDirectoryBean.DataInfo.CarList type. SERVER_WJ2_GET_DAY_CAR_NUM on carList2
            // uses the same target.
            case SERVER_DRIVER_OPERATION_SETTLEMENT_CAR:
                url = "app/transport_and_vehicle/carList";
                T = new TypeToken<RetData<ArrayList<SandPileDirectoryBean.DataInfo.CarList>>>() {
                }.getType();
                break;
            case SERVER_QUERY_MATERIAL:

                url = "app/Materiel/getAll";
                T = new TypeToken<RetData<List<TrashType>>>() {
                }.getType();
                break;
            case SERVER_QUERY_INSTANCE:

                url = "app/instance/getAll";
                T = new TypeToken<RetData<List<WjInstance>>>() {
                }.getType();
                break;
            // Uses the same path as SERVER_WJ2_GET_CAR_NUM but parses List<String> instead of
            // ArrayList<ChooseCarBean>. The code the caller passes decides how the identical reply
            // is read: one type expects string elements and the other expects object elements.
            case SERVER_CARS_INFO:

                url = "app/car/getCarNum";
                T = new TypeToken<RetData<List<String>>>() {
                }.getType();
                break;

            case SERVER_WJ2_GET_DAY_CAR_NUM:
                url = "app/transport_and_vehicle/carList2";
                T = new TypeToken<RetData<ArrayList<SandPileDirectoryBean.DataInfo.CarList>>>() {
                }.getType();
                break;
            case SERVER_WJ2_GET_CAR_NUM_LIST:
                url = "app/plan/tempLists";
                T = new TypeToken<RetData<SandPileDirectoryBean>>() {
                }.getType();
                break;
            case SERVER_WJ2_GET_CAR_NUM:
                url = "app/car/getCarNum";
                T = new TypeToken<RetData<ArrayList<ChooseCarBean>>>() {
                }.getType();
                break;

            case SERVER_DRIVER_LIST:
                url = "app/Driver/List";
                T = new TypeToken<RetData<DriverManageBean>>() {
                }.getType();
                break;
            // The payload is parsed as a two-level nested list of IdentityBean, so the JSON must
            // be an array of arrays.
            case SERVER_DRIVER_IDENTITY_AUTHENTICATION:
                url = "app/driver/identityAuthentication";
                T = new TypeToken<RetData<ArrayList<ArrayList<IdentityBean>>>>() {
                }.getType();
                break;
            // This update and SERVER_MODIFICATION_NICKNAME parse their payload as a Boolean.
            case SERVER_DRIVER_UPDATE_IDENTITY_AUTHENTICATION:
                url = "app/driver/updateIdentityAuthentication";
                T = new TypeToken<RetData<Boolean>>() {
                }.getType();
                break;
            // Shares the path app/car/sign and RetData<String> with SERVER_CAR_SIGN; the two codes
            // differ only in number and produce equivalent TypeUrls.
            case SERVER_IDENTIFICATION_PHOTO:
                url = "app/car/sign";
                T = new TypeToken<RetData<String>>() {
                }.getType();
                break;
            case SERVER_CAR_SIGN:
                url = "app/car/sign";
                T = new TypeToken<RetData<String>>() {
                }.getType();
                break;
            case SERVER_MODIFICATION_NICKNAME://修改昵称
                url = "app/driver/saveNewName";
                T = new TypeToken<RetData<Boolean>>() {
                }.getType();
                break;

            // Each of the four credit_score paths maps to its own bean type.
            case SERVER_CREDIT_SCORE_DETAILS:
                url = "app/credit_score/getCreditScoreDetails";
                T = new TypeToken<RetData<CreditPonitsBean>>() {
                }.getType();
                break;
            case SERVER_ACCIDENT_COUNT:
                url = "app/credit_score/getAccidentCount";
                T = new TypeToken<RetData<PointsDetailCountBean>>() {
                }.getType();
                break;
            case SERVER_ACCIDENT_LISTS:
                url = "app/credit_score/getAccidentLists";
                T = new TypeToken<RetData<PointsDetailBean>>() {
                }.getType();
                break;
            case SERVER_CREDIT_SCORE_RANKING:
                url = "app/credit_score/getCreditScoreRanking";
                T = new TypeToken<RetData<CreditRankingBean>>() {
                }.getType();
                break;

            // The three operation_settlement codes (driver, site, vehicle) share
            // OperationSettlementBean. urlJobsituationVehicle is handled further down, which does
            // not affect matching because these cases never fall through.
            case urlJobsituationDriver:
                url = "app/operation_settlement/driver";
                T = new TypeToken<RetData<OperationSettlementBean>>() {
                }.getType();
                break;

            case urlJobsituationSite:
                url = "app/operation_settlement/site";
                T = new TypeToken<RetData<OperationSettlementBean>>() {
                }.getType();
                break;

            // Parsed as an ArrayList of SettlementPlanBean, whereas the transport and operat codes
            // below read a single SettlementBean or its nested Common type.
            case SERVER_CAR_LICENCE_VERIFY:
                url = "app/duplicate_settlement/getPlan";
                T = new TypeToken<RetData<ArrayList<SettlementPlanBean>>>() {
                }.getType();
                break;
            case SERVER_CAR_LICENCE_VERIFY_TRANSPORT:
                url = "app/duplicate_settlement/transport";
                T = new TypeToken<RetData<SettlementBean>>() {
                }.getType();
                break;
            case SERVER_CAR_LICENCE_VERIFY_OPERAT:
                url = "app/duplicate_settlement/operat";
                T = new TypeToken<RetData<SettlementBean.Common>>() {
                }.getType();
                break;
            case urlJobsituationVehicle:
                url = "app/operation_settlement/vehicle";
                T = new TypeToken<RetData<OperationSettlementBean>>() {
                }.getType();
                break;

            case SERVER_USERHOMEDETAIL:
                url = "app/home/transportStatics";
                T = new TypeToken<RetData<WjHomeData2>>() {
                }.getType();
                break;
            case SERVER_INOUTPLACE:
                url = "app/home/inout";
                T = new TypeToken<RetData<WjHomeData2>>() {
                }.getType();
                break;
            // Returns one DriverXXQDetail object, while SERVER_RESTRICTEDAREALISTS returns
            // DriverXXQ rows inside RetListData.
            case SERVER_GETGPSDATA:
                url = "app/restricted_area/getGpsData";
                T = new TypeToken<RetData<DriverXXQDetail>>() {
                }.getType();
                break;

            case SERVER_CHONGDAN_VERIFYLIST:
                url = "app/duplicate_settlement/verifyList";
                T = new TypeToken<RetData<RetListData<List<DriverFormAudit>>>>() {
                }.getType();
                break;
            case SERVER_USERHOME_SI: //首页审核数量
                url = "app/home/audit";

                T = new TypeToken<RetData<WjHomeAudit>>() {
                }.getType();
                break;

            // Apply counts come back as a list, unlike the single WjHomePlanCount for
            // SERVER_TRANS_COMPANY_PLAN_COUNT.
            case SERVER_TRANS_COMPANY_GET_CAR_NUM:
                url = "app/home/getApplyCount";
                T = new TypeToken<RetData<List<WjHomeApplyCount>>>() {
                }.getType();
                break;
            case SERVER_TRANS_COMPANY_PLAN_COUNT:
                url = "app/home/planCount";
                T = new TypeToken<RetData<WjHomePlanCount>>() {
                }.getType();
                break;
            // The in and out codes share WjHomeInOut and differ only in path.
            case SERVER_TRACK_LIST_WJ_IN:
                url = "app/home/in";
                T = new TypeToken<RetData<List<WjHomeInOut>>>() {
                }.getType();
                break;
            case SERVER_TRACK_LIST_WJ_OUT:
                url = "app/home/out";
                T = new TypeToken<RetData<List<WjHomeInOut>>>() {
                }.getType();
                break;
            case SERVER_DRIVER_ILLEGAL:
                url = "app/home/illegal";
                T = new TypeToken<RetData<WjHomeIllegal>>() {
                }.getType();
                break;
            // Alarms are a list, while the illegal and ticket summaries are single objects.
            case SERVER_COMPANY_ALARM:
                url = "app/home/alarm";
                T = new TypeToken<RetData<List<WjHomeAlarm>>>() {
                }.getType();
                break;
            case SERVER_COMPANY_TICKETS:
                url = "app/home/tickets";
                T = new TypeToken<RetData<WjHomeTicket>>() {
                }.getType();
                break;

            // Unknown codes, including those defined in the other TypeUrl classes, leave url and T
            // null.
            default:
                break;

        }
        // Every case assigns both values, so this test only separates matched codes from unmatched
        // ones. A case that set only one of them would also yield null.
        if (url != null && T != null) {
            TypeUrl typeUrl = new TypeUrl();
            typeUrl.setJsonType(T);
            typeUrl.setUrlDo(url);
            return typeUrl;
        }
        // Callers get null for an unrecognised code and must check for it before use.
        return null;
    }


}
