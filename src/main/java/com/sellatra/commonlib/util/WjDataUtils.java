/*
 * Builds the option lists behind filter pickers as IdName entries: time ranges, alarm types, form
 * and appeal statuses, and contract and transport kinds. Some lists pick their entries by which
 * user kind KayoUtils reports. Alarm types read from TaskDB's alarm table are cached in one static
 * list, which getHomeAlarmTypeList and getAlarmType fill lazily and clearHomeAlarmTypeList resets,
 * so the first lookup after a reset reads the database again. Other helpers turn numbers and
 * minute counts into display strings with 万 and time units. saveLoginData stores a login response
 * in SharedUtils and TaskDB, does the database work on a background thread, then calls back on the
 * UI thread.
 */
package com.sellatra.commonlib.util;

import android.graphics.Color;

import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.login.LoginData;
import com.sellatra.commonlib.bean.old.TrashType;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.bean.wj.home.WjHomeAlarm;
import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;
import com.sellatra.commonlib.util.http.bean.RetData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WjDataUtils {

    /**
     * Cache of alarm types read from the wjHomeAlarm table. Null or empty counts as not loaded,
     * and both alarm readers reload it in that case, so an empty table is queried on every call.
     */
    private static List<WjHomeAlarm> wjHomeAlarms;

    /**
     * Returns current, this week, this month and this year, with ids 0 to 3 in that order. The
     * current entry uses the present time as both start and end; the others run from the period
     * start to the end of today.
     */
    public static List<IdName> getHomeGPSTimeList() {
        List<IdName> gpsTimes = new ArrayList<>();
        //当前
        IdName gpsTime0 = new IdName(0, "当前", TimeUtils.getNowTimeString(), TimeUtils.getNowTimeString());
        //本周
        IdName gpsTime1 = new IdName(1, "本周", TimeUtils.getWeekStart(), TimeUtils.getTodayEnd());
        //本月
        IdName gpsTime2 = new IdName(2, "本月", TimeUtils.getMonthStart(), TimeUtils.getTodayEnd());
        //本年
        IdName gpsTime3 = new IdName(3, "本年", TimeUtils.getYearStart(), TimeUtils.getTodayEnd());
        gpsTimes.add(gpsTime0);
        gpsTimes.add(gpsTime1);
        gpsTimes.add(gpsTime2);
        gpsTimes.add(gpsTime3);
        return gpsTimes;
    }

    /**
     * Returns 全部 first, then year, month, week and day with ids 3 down to 0. Only the day entry is
     * created with the extra true flag.
     */
    public static List<IdName> getHomeFormTimeList(boolean checked) {
        List<IdName> gpsTimes = new ArrayList<>();
        // The list is still empty here, so size() is 0 and 全部 lands at index 0 whatever checked
        // is.
        gpsTimes.add(checked ? 0 : gpsTimes.size(), new IdName(-1, "全部"));

        gpsTimes.add(new IdName(3, "本年", TimeUtils.getYearStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(new IdName(2, "本月", TimeUtils.getMonthStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(new IdName(1, "本周", TimeUtils.getWeekStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(new IdName(0, "当天", TimeUtils.getTodayStart(), TimeUtils.getTodayEnd(), true));
        return gpsTimes;
    }

    /**
     * Same layout as getHomeFormTimeList, but the periods depend on the user kind. userTP adds a
     * season entry and moves year to id 4; userSI offers only month, week and day; every other
     * user gets year, month, week and day. The checks run in order, so a user for whom both userTP
     * and userSI hold gets the userTP set.
     */
    public static List<IdName> getHomeAlarmTimeList(boolean checked) {
        List<IdName> gpsTimes = new ArrayList<>();
        // As in getHomeFormTimeList, the empty list makes both index choices 0.
        gpsTimes.add(checked ? 0 : gpsTimes.size(), new IdName(-1, "全部"));

        //TP需要加多一个本季度的
        if (KayoUtils.userTP()) {
            //本年
            gpsTimes.add(new IdName(4, "本年", TimeUtils.getYearStart(), TimeUtils.getTodayEnd()));
            gpsTimes.add(new IdName(3, "本季", TimeUtils.getSeasonStart(), TimeUtils.getTodayEnd()));
            gpsTimes.add(new IdName(2, "本月", TimeUtils.getMonthStart(), TimeUtils.getTodayEnd()));
            gpsTimes.add(new IdName(1, "本周", TimeUtils.getWeekStart(), TimeUtils.getTodayEnd()));
            gpsTimes.add(new IdName(0, "当天", TimeUtils.getTodayStart(), TimeUtils.getTodayEnd(), true));
        } else if (KayoUtils.userSI()) {
            //没有【本年】【本季度】
            gpsTimes.add(new IdName(2, "本月", TimeUtils.getMonthStart(), TimeUtils.getTodayEnd()));
            gpsTimes.add(new IdName(1, "本周", TimeUtils.getWeekStart(), TimeUtils.getTodayEnd()));
            gpsTimes.add(new IdName(0, "当天", TimeUtils.getTodayStart(), TimeUtils.getTodayEnd(), true));
        } else {
            gpsTimes.add(new IdName(3, "本年", TimeUtils.getYearStart(), TimeUtils.getTodayEnd()));
            gpsTimes.add(new IdName(2, "本月", TimeUtils.getMonthStart(), TimeUtils.getTodayEnd()));
            gpsTimes.add(new IdName(1, "本周", TimeUtils.getWeekStart(), TimeUtils.getTodayEnd()));
            gpsTimes.add(new IdName(0, "当天", TimeUtils.getTodayStart(), TimeUtils.getTodayEnd(), true));
        }
        return gpsTimes;
    }

    /**
     * Drops the cached alarm types so the next alarm lookup rereads TaskDB. A cache that is
     * already empty is left as is, because it will be reloaded anyway.
     */
    public static void clearHomeAlarmTypeList() {
        if (!SysUtil.isListEmpty(wjHomeAlarms)) {
            wjHomeAlarms = null;
        }
    }

    /**
     * Builds the alarm type filter list in two stages: first built-in defaults chosen by user
     * kind, then, if the database holds any alarm types, those rows replace the defaults entirely.
     * The 全部 entry is added only when needAll is false.
     */
    public static List<IdName> getHomeAlarmTypeList(boolean needAll) {

        List<IdName> gpsTimes = new ArrayList<>();
        if (!needAll) {
            gpsTimes.add(new IdName(-1, "全部"));
        }
        // userTrans is tested first, so it wins over userTP and userSI. A user matching none of
        // the three gets no defaults, only the optional 全部.
        if (KayoUtils.userTrans()) {
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeOverSpeed));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeRouteOffset));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeIllegalDump));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeUncoveredaTrpaulin));
        } else if (KayoUtils.userTP()) {
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeNoInclude));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeOverSpeed));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeRouteOffset));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeHight));
        } else if (KayoUtils.userSI()) {
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeNoInclude));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeNoContact));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeOverSpeed));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeRouteOffset));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeIllegalDump));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeUncoveredaTrpaulin));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeIllegalDischarge));
            gpsTimes.add(new IdName(WjFormStatusEnum.IllegalType.TypeParkingTooLong));
        }
        //从数据库拿到的具体类型放进去
        TaskDB taskDB = TaskDB.getInstance();
        // Loads the table only when the cache is null or empty. After that the cached list is
        // reused until clearHomeAlarmTypeList runs.
        if (SysUtil.isListEmpty(wjHomeAlarms)) {
            wjHomeAlarms = taskDB.wjHomeAlarmTable.loadData();
        }
        if (!SysUtil.isListEmpty(wjHomeAlarms)) {
            // Discards the defaults built above, including 全部, so 全部 is added again to keep it
            // first. The database rows follow in the table's order and carry its colours.
            gpsTimes.clear();
            if (!needAll) {
                gpsTimes.add(new IdName(-1, "全部"));
            }
            for (WjHomeAlarm homeAlarm : wjHomeAlarms) {
                gpsTimes.add(new IdName(
                        homeAlarm.getAlarm_type(),
                        homeAlarm.getAlarm_name(),
                        homeAlarm.getColorValue()));
            }
        }
        return gpsTimes;
    }

    /**
     * Returns last month, last season, this year and 全部 in that order. Here 全部 comes last and has
     * no time range.
     */
    public static List<IdName> getHomeIllegalTimeList() {
        List<IdName> gpsTimes = new ArrayList<>();
        gpsTimes.add(new IdName(1, "上月", TimeUtils.getLastMonthStart(), TimeUtils.getLastMonthEnd()));
        gpsTimes.add(new IdName(2, "上季", TimeUtils.getLastSeasonStart(), TimeUtils.getLastSeasonEnd()));
        gpsTimes.add(new IdName(3, "本年", TimeUtils.getYearStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(new IdName(-1, "全部"));
        return gpsTimes;
    }

    /**
     * With needAll false the result is 全部 (created preselected), in transit, ended, unsigned and
     * signed, in that order. 全部 and the two sign states are left out when needAll is true.
     */
    public static List<IdName> getFormStatus(boolean needAll) {
        List<IdName> gpsTimes = new ArrayList<>();
        if (!needAll) {
            gpsTimes.add(new IdName(WjFormStatusEnum.FormStatus.FormStatusAll.getId(), WjFormStatusEnum.FormStatus.FormStatusAll.getMsg(), true));
        }
        gpsTimes.add(new IdName(WjFormStatusEnum.FormStatus.FormStatusTrans.getId(), WjFormStatusEnum.FormStatus.FormStatusTrans.getMsg(), WjFormStatusEnum.FormStatus.FormStatusTrans.getColor()));
        gpsTimes.add(new IdName(WjFormStatusEnum.FormStatus.FormStatusEnd.getId(), WjFormStatusEnum.FormStatus.FormStatusEnd.getMsg(), WjFormStatusEnum.FormStatus.FormStatusEnd.getColor()));
        if (!needAll) {
            gpsTimes.add(new IdName(WjFormStatusEnum.FormStatus.FormStatusUnSign.getId(), WjFormStatusEnum.FormStatus.FormStatusUnSign.getMsg(), WjFormStatusEnum.FormStatus.FormStatusUnSign.getColor()));
            gpsTimes.add(new IdName(WjFormStatusEnum.FormStatus.FormStatusSigned.getId(), WjFormStatusEnum.FormStatus.FormStatusSigned.getMsg(), WjFormStatusEnum.FormStatus.FormStatusSigned.getColor()));
        }
        if (needAll) {
            gpsTimes.add(new IdName(WjFormStatusEnum.FormStatus.FormStatusEnd.getId(), WjFormStatusEnum.FormStatus.FormStatusEnd.getMsg(), WjFormStatusEnum.FormStatus.FormStatusEnd.getColor()));
        }
        return gpsTimes;
    }

    /**
     * Reads trash types from TaskDB on each call, with no caching, and adds a 全部 entry whose
     * selected flag is the checked argument.
     */
    public static List<IdName> getFormTrashTypes(boolean checked) {
        List<IdName> trashTypes = new ArrayList<>();
        TaskDB taskDB = TaskDB.getInstance();
        List<TrashType> trashTypeList = taskDB.trashTypeTable.loadData();
        if (!SysUtil.isListEmpty(trashTypeList)) {
            for (TrashType trashType : trashTypeList) {
                trashTypes.add(new IdName(trashType.getId(), trashType.getName()));
            }
        }
        // checked puts 全部 after the database types, otherwise before them. For two stored types
        // and checked true, the result is type, type, 全部.
        trashTypes.add(checked ? trashTypes.size() : 0, new IdName(-1, "全部", checked));
        return trashTypes;
    }

    public static List<IdName> getFormAppealStatus() {
        List<IdName> trashTypes = new ArrayList<>();
        trashTypes.add(new IdName(WjFormStatusEnum.AppealStatus.Appealing.getId(), WjFormStatusEnum.AppealStatus.Appealing.getMsg(), WjFormStatusEnum.AppealStatus.Appealing.getColor()));
        trashTypes.add(new IdName(WjFormStatusEnum.AppealStatus.AppealOk.getId(), WjFormStatusEnum.AppealStatus.AppealOk.getMsg(), WjFormStatusEnum.AppealStatus.AppealOk.getColor()));
        trashTypes.add(new IdName(WjFormStatusEnum.AppealStatus.AppealFail.getId(), WjFormStatusEnum.AppealStatus.AppealFail.getMsg(), WjFormStatusEnum.AppealStatus.AppealFail.getColor()));
        return trashTypes;
    }

    /**
     * Each entry is inserted at index 0, so the final order is the reverse of the code: 全部, year,
     * season, month, week, day. Day, week and month all share id 1, so the id alone does not tell
     * them apart; position or the time range does.
     */
    public static List<IdName> getHomeContractInOutTimeList() {
        List<IdName> gpsTimes = new ArrayList<>();
        gpsTimes.add(0, new IdName(1, "当天", TimeUtils.getTodayStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(0, new IdName(1, "本周", TimeUtils.getWeekStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(0, new IdName(1, "本月", TimeUtils.getMonthStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(0, new IdName(2, "本季", TimeUtils.getSeasonStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(0, new IdName(3, "本年", TimeUtils.getYearStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(0, new IdName(-1, "全部"));
        return gpsTimes;
    }

    /**
     * Appends day, week, month, season and year in that order, then puts 全部 at the front. Day,
     * week and month share id 1 here too.
     */
    public static List<IdName> getStatisticsTimeList() {
        List<IdName> gpsTimes = new ArrayList<>();
        gpsTimes.add(new IdName(1, "当天", TimeUtils.getTodayStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(new IdName(1, "本周", TimeUtils.getWeekStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(new IdName(1, "本月", TimeUtils.getMonthStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(new IdName(2, "本季", TimeUtils.getSeasonStart(), TimeUtils.getTodayEnd()));
        gpsTimes.add(new IdName(3, "本年", TimeUtils.getYearStart(), TimeUtils.getTodayEnd()));
        // Unlike the other 全部 entries, this one carries a range from TimeUtils.getTimeStart to the
        // end of today.
        gpsTimes.add(0, new IdName(-1, "全部", TimeUtils.getTimeStart(), TimeUtils.getTodayEnd()));
        return gpsTimes;
    }

    /**
     * Fixed two-entry list with ids 0 and 1. Each entry carries a colour that Color.parseColor
     * turns into an ARGB int.
     */
    public static List<IdName> getContractTypeList() {
        List<IdName> types = new ArrayList<>();
        types.add(new IdName(0, "砂石接管", Color.parseColor("#46D868")));
        types.add(new IdName(1, "商混运输", Color.parseColor("#FDCA20")));
        return types;
    }

    public static List<IdName> getTransTypeList() {
        List<IdName> types = new ArrayList<>();
        types.add(new IdName(0, "线路申报", Color.parseColor("#46D868")));
        types.add(new IdName(1, "临时线路", Color.parseColor("#FDCA20")));
        return types;
    }

    /**
     * Ids start at 1 here, unlike the contract and transport lists, which start at 0.
     */
    public static List<IdName> getOutTypeList() {
        List<IdName> types = new ArrayList<>();
        types.add(new IdName(1, "成品砂石", Color.parseColor("#8F50FC")));
        types.add(new IdName(2, "混凝土", Color.parseColor("#22A8F8")));
        return types;
    }

    public static List<IdName> getInTypeList() {
        List<IdName> types = new ArrayList<>();
        types.add(new IdName(1, "连砂石", Color.parseColor("#1E6FF4")));
        return types;
    }

    /**
     * Resolves an alarm type id to a name and colour. It first looks in the enum chain below, then
     * a cached database row with the same id overrides that result if one exists.
     */
    public static IdName getAlarmType(int type) {
        IdName alarmType = new IdName();
        // An id not matched by the chain keeps this TypeNoIllegal default. Unless a database row
        // matches, the returned id is then TypeNoIllegal's id rather than the argument.
        WjFormStatusEnum.IllegalType illegalType = WjFormStatusEnum.IllegalType.TypeNoIllegal;
        if (type == WjFormStatusEnum.IllegalType.TypeOverSpeed.getId()) {
            illegalType = WjFormStatusEnum.IllegalType.TypeOverSpeed;
        } else if (type == WjFormStatusEnum.IllegalType.TypeIllegalDump.getId()) {
            illegalType = WjFormStatusEnum.IllegalType.TypeIllegalDump;
        } else if (type == WjFormStatusEnum.IllegalType.TypeRouteOffset.getId()) {
            illegalType = WjFormStatusEnum.IllegalType.TypeRouteOffset;
        } else if (type == WjFormStatusEnum.IllegalType.TypeIllegalDischarge.getId()) {
            illegalType = WjFormStatusEnum.IllegalType.TypeIllegalDischarge;
        } else if (type == WjFormStatusEnum.IllegalType.TypeUncoveredaTrpaulin.getId()) {
            illegalType = WjFormStatusEnum.IllegalType.TypeUncoveredaTrpaulin;
        } else if (type == WjFormStatusEnum.IllegalType.TypeParkingTooLong.getId()) {
            illegalType = WjFormStatusEnum.IllegalType.TypeParkingTooLong;
        }
        alarmType.setColor(illegalType.getColor());
        alarmType.setId(illegalType.getId());
        alarmType.setName(illegalType.getMsg());

        //数据库中有对应类型时以数据库为准
        TaskDB taskDB = TaskDB.getInstance();
        if (SysUtil.isListEmpty(wjHomeAlarms)) {
            wjHomeAlarms = taskDB.wjHomeAlarmTable.loadData();
        }
        if (!SysUtil.isListEmpty(wjHomeAlarms)) {
            for (WjHomeAlarm homeAlarm : wjHomeAlarms) {
                // The first row whose alarm_type equals the argument wins. A fresh IdName replaces
                // the enum-based one, so no enum field is carried over.
                if (homeAlarm.getAlarm_type() == type) {
                    alarmType = new IdName();
                    alarmType.setName(homeAlarm.getAlarm_name());
                    alarmType.setId(homeAlarm.getAlarm_type());
                    alarmType.setColor(homeAlarm.getColorValue());
                    break;
                }
            }
        }

        return alarmType;
    }

    /**
     * Maps an id to the wf or sg status. Any other id falls back to wf, so name and colour are
     * always filled.
     */
    public static IdName getWfsgType(int type) {
        IdName alarmType = new IdName();
        WjFormStatusEnum.WfsgStatus wfsgStatus = WjFormStatusEnum.WfsgStatus.wf;
        if (type == WjFormStatusEnum.WfsgStatus.wf.getId()) {
            wfsgStatus = WjFormStatusEnum.WfsgStatus.wf;
        } else if (type == WjFormStatusEnum.WfsgStatus.sg.getId()) {
            wfsgStatus = WjFormStatusEnum.WfsgStatus.sg;
        }
        alarmType.setColor(wfsgStatus.getColor());
        alarmType.setId(wfsgStatus.getId());
        alarmType.setName(wfsgStatus.getMsg());
        return alarmType;
    }

    /**
     * Builds wf then sg using the constructor that takes icons. Unlike most lists here, needAll
     * true is what adds 全部, placed first and preselected.
     */
    public static List<IdName> getWfsgTypeList(boolean needAll) {
        List<IdName> alarmType = new ArrayList<>();
        alarmType.add(new IdName(WjFormStatusEnum.WfsgStatus.wf.getId(), WjFormStatusEnum.WfsgStatus.wf.getIcons(), WjFormStatusEnum.WfsgStatus.wf.getMsg()));
        alarmType.add(new IdName(WjFormStatusEnum.WfsgStatus.sg.getId(), WjFormStatusEnum.WfsgStatus.sg.getIcons(), WjFormStatusEnum.WfsgStatus.sg.getMsg()));
        if (needAll) {
            alarmType.add(0, new IdName(-1, "全部", true));
        }
        return alarmType;
    }

    public static String getData(String responseData) {
        return getData(responseData, "无");
    }

    /**
     * Returns responseData unless SysUtil.isStrEmpty reports it empty, in which case defaultValue
     * is returned. The one-argument form uses 无 as that default.
     */
    public static String getData(String responseData, String defaultValue) {
        String result = defaultValue;
        if (!SysUtil.isStrEmpty(responseData)) {
            result = responseData;
        }
        return result;
    }

    /**
     * Values above 10000 are divided by 10000 and marked with 万; for example, 12345 is formatted
     * as 1.2345 with pattern #.##. 10000 itself and anything below are formatted unscaled. data is
     * unboxed, so it must not be null.
     */
    public static String judgeTenThousand(Float data) {
        if (data > 10000) {
            return NumberUtil.INSTANCE.reserveDecimal(data / 10000f, "#.##") + "万";
        } else {
            return NumberUtil.INSTANCE.reserveDecimal(data, "#.##");
        }
    }

    /**
     * Below 10000 the integer is printed as is, so 9999 and 吨 give 9999吨. From 10000 up, 万 is put
     * before the unit and the value is divided with two decimals, so 25000 and 吨 give 2.50万吨. %.2f
     * uses the default locale's decimal separator.
     */
    public static String formatString(int i, String unit) {
        String two = "0";
        if (i < 10000) {
            two = String.format("%d", i);
        }
        if (i >= 10000) {
            unit = "万" + unit;
            two = String.format("%.2f", i / 10000.0);
        }
        String concatData = two + unit;
        return concatData;
    }

    /**
     * Below 10000, a trailing zero fraction is removed from the double's own text and the rest is
     * kept, so 12.0 gives 12 and 12.5 gives 12.5. A temporary 万 marks the end of the text so that
     * only a fraction at the very end is matched. From 10000 up, the value is divided by 10000
     * with four decimals and 万 is put before the unit, so 25000 and 吨 give 2.5000万吨.
     */
    public static String formatString(double i, String unit) {
        String two = "0";
        if (i < 10000) {
            two = i + "万";
            if (two.endsWith(".0万")) {
                two = two.replace(".0万", "");
            }
            if (two.endsWith(".00万")) {
                two = two.replace(".00万", "");
            }
            if (two.endsWith(".000万")) {
                two = two.replace(".000万", "");
            }
            if (two.endsWith(".0万")) {
                two = two.replace(".0万", "");
            }
            // Removes the temporary marker when no trailing zero fraction was stripped; for
            // example, 12.5万 becomes 12.5.
            two = two.replace("万", "");
        }
        if (i >= 10000) {
            unit = "万" + unit;
            two = String.format("%.4f", i / 10000.0);

            if (two.endsWith(".0万")) {
                two = two.replace(".0万", "万");
            }
            if (two.endsWith(".00万")) {
                two = two.replace(".00万", "万");
            }
            if (two.endsWith(".000万")) {
                two = two.replace(".000万", "万");
            }
            if (two.endsWith(".0万")) {
                two = two.replace(".0万", "万");
            }
        }
        String concatData = two + unit;
        return concatData;
    }

    /**
     * If SysUtil.stringToDouble falls back to the 0 default, the result is 0 followed by the unit,
     * since 0.0 loses its .0.
     */
    public static String formatString(String i, String unit) {
        return formatString(SysUtil.stringToDouble(i, 0), unit);
    }

    /**
     * The arithmetic treats the number as minutes. Under 60 it is shown as minutes, under 4320 (72
     * hours) as hours and minutes, and otherwise as whole days. Text that SysUtil.isNum rejects is
     * returned unchanged.
     */
    public static String formatTime(String s) {
        String time = s;
        if (SysUtil.isNum(s)) {
            long seconds = SysUtil.stringToLong(s);
            //分钟
            if (seconds < 60) {
                time = s + "分钟";
            } else if (seconds < 4320) {//72个小时，3天
                //小时
                long hours_long = seconds / 60;
                String hours = hours_long + "小时";
                //分钟
                long mins = (seconds % 60);
                // For 125 this gives 2小时 followed by 5, so 2小时5分钟. The minutes are not padded, so
                // 61 gives 1小时1分钟.
                time = hours + mins + "分钟";
            } else {//超过3天，显示天数
                // Worked example: 4320 / 60 / 24 = 3, so "3天".
                long days_long = seconds / 60 / 24;
                time = days_long + "天";
            }
        }
        return time;
    }

    /**
     * Same minute-based formatting as formatTime(String), for a boxed value. s is unboxed, so it
     * must not be null. Values of 4320 and up are truncated to whole days; for example, 5000 gives
     * 3天.
     */
    public static String formatTime(Long s) {
        String time;
        long seconds = s;
        //分钟
        if (seconds < 60) {
            time = s + "分钟";
        } else if (seconds < 4320) {//72个小时，3天
            //小时
            long hours_long = seconds / 60;
            String hours = hours_long + "小时";
            //分钟
            long mins = (seconds % 60);
            time = hours + mins + "分钟";
        } else {//超过3天，显示天数
            long days_long = seconds / 60 / 24;
            time = days_long + "天";
        }
        return time;
    }

    /**
     * Reads every stored area from TaskDB on each call; nothing is cached.
     */
    public static List<BlueSisterArea> getAreaList() {
        TaskDB taskDB = TaskDB.getInstance();
        List<BlueSisterArea> blueSisterAreaList = taskDB.blueSisterAreaTable.loadData();
        return blueSisterAreaList;
    }

    /**
     * Fixed audit filter with 全部 at id 1 rather than the -1 used by the other lists, so matching
     * code must use these ids.
     */
    public static List<IdName> getTransAuditStatusList() {
        List<IdName> list = new ArrayList<>();
        list.add(new IdName(1, "全部"));
        list.add(new IdName(2, "待审核"));
        list.add(new IdName(3, "已审核 "));
        return list;
    }

    /**
     * Holds only the 全部 entry, with id -1.
     */
    public static List<IdName> getTransAuditTempStatusList() {
        List<IdName> list = new ArrayList<>();
        list.add(new IdName(-1, "全部"));
        return list;
    }

    /**
     * Handles a login response in two phases. On the calling thread it stores the key, company
     * name, authentication and show-blue flag. The rest runs on a background thread, and
     * onLoginDataOK fires on the UI thread only after that work finishes. When the response data
     * or its user info is null, no background work runs and the callback is never called.
     */
    public static void saveLoginData(RetData<LoginData> data, onLoginDataOK onLoginDataOK) {
        List<Integer> accessControlList;
        if (data.getData() != null && (data.getData() instanceof LoginData)) {
            LoginData loginData = data.getData();
            if (loginData != null) {
                UserInfo userInfo = loginData.getUserInfo();
                LoginData.Role role = loginData.getType();
                accessControlList = loginData.getAccessControlList();
                // A null or empty access list is replaced with an empty one, so
                // SharedUtils.setAuths always receives a list.
                if (SysUtil.isListEmpty(accessControlList)) {
                    accessControlList = new ArrayList<>();
                }
                SharedUtils.setUrlKey(loginData.getKey());
                SharedUtils.setCompanyName(loginData.getCompany_name());
                SharedUtils.setAuthentication(loginData.isAuthentication());
                if (userInfo != null) {
                    SharedUtils.setUserName(userInfo.getName());//名称
                    // The area id is turned into text so it can be compared with the string
                    // entries of show_blue_area. A single match turns the flag on.
                    String thisAreaId = userInfo.getArea_id() + "";
                    boolean WAREHOUSE = false;
                    if (!SysUtil.isListEmpty(loginData.getShow_blue_area())) {
                        for (String areaId : loginData.getShow_blue_area()) {
                            if (SysUtil.equals(thisAreaId, areaId)) {
                                WAREHOUSE = true;
                                break;
                            }
                        }
                    }
                    SharedUtils.setShowBlue(WAREHOUSE);
                    // accessControlList is reassigned above, so it is not effectively final and
                    // cannot be captured by the Runnable. This final copy is what the background
                    // thread reads.
                    final List<Integer> _accessControlList = accessControlList;
                    ThreadManager.runOnThread(new Runnable() {


                        @Override
                        public void run() {
                            TaskDB taskDB = getTaskDB(null);
                            // Both user tables are emptied before the inserts, so after login they
                            // hold only this user and their instances.
                            taskDB.userInfoTable.delete();
                            taskDB.userInfoInstanceTable.delete();

                            // Department and position ids and names are copied from the nested own
                            // items onto userInfo before it is inserted. That way the stored row
                            // and the SharedUtils values below carry them.
                            UserInfo.UserInfoItem ownDepartment = userInfo.getOwn_department();
                            if (ownDepartment != null) {
                                userInfo.setDepartment_id(ownDepartment.getId());
                                userInfo.setDepartment_name(ownDepartment.getName());
                            }

                            if (role != null) {
                                userInfo.setRole_id(role.getId() + "");
                                userInfo.setRole_name(role.getName());
                                loginData.setRole(Collections.singletonList(role));
                                SharedUtils.setUserRole(role.getId() + "");
                                SharedUtils.setUserRoleName(role.getName() + "");
                                //角色已更新，清除缓存的首页违规类型列表
                                WjDataUtils.clearHomeAlarmTypeList();
                            }

                            UserInfo.UserInfoItem ownPosition = userInfo.getOwn_position();
                            if (ownPosition != null) {
                                userInfo.setPosition_id(ownPosition.getId());
                                userInfo.setPosition(ownPosition.getId());
                                userInfo.setPosition_name(ownPosition.getName());
                            }
                            DLog.e("🌶了", userInfo.toString());
                            taskDB.userInfoTable.insert(userInfo);
                            // Each instance gets the user's department when one is set, and only
                            // the first is marked checked. setOwnInstanceId is called for every
                            // instance, so the value left stored is the last instance's id.
                            if (!SysUtil.isListEmpty(userInfo.getOwn_instance())) {
                                int index = 0;
                                for (UserInfoInstance instance : userInfo.getOwn_instance()) {
                                    SharedUtils.setOwnInstanceId(instance.getInstance_id());
                                    if (userInfo.getDepartment_id() > 0) {
                                        instance.setDepartment_id(userInfo.getDepartment_id());
                                    }
                                    if (!SysUtil.isStrEmpty(userInfo.getDepartment_name())) {
                                        instance.setDepartment_name(userInfo.getDepartment_name());
                                    }
                                    //默认选中第一个
                                    if (index++ == 0) {
                                        instance.setChecked(true);
                                    }
                                    taskDB.userInfoInstanceTable.insert(instance);
                                }

                            }
                            // These preference writes happen after the database inserts and before
                            // the callback is posted, so onOK can read both.
                            SharedUtils.setUserId(userInfo.getId() + "");
                            SharedUtils.setUserAreaName(userInfo.getArea_name());
                            SharedUtils.setUserAreaId(userInfo.getArea_id() + "");
                            SharedUtils.setUserPhone(userInfo.getTelephone());
                            SharedUtils.setUserAccount(userInfo.getUsername());
                            SharedUtils.setOwnDepartmentId(userInfo.getDepartment_id());
                            SharedUtils.setOwnPositionId(userInfo.getPosition());
                            SharedUtils.setDepartmentName(userInfo.getDepartment_name());
                            SharedUtils.setOwnPositionName(userInfo.getPosition_name());
                            SharedUtils.setXYDJ(loginData.getGrade());
                            SharedUtils.setAuths(_accessControlList);

                            // Posting to the UI thread lets onOK touch views. A null listener
                            // simply skips the notification.
                            ThreadManager.runOnUiThread(() -> {
                                if (onLoginDataOK != null) {
                                    onLoginDataOK.onOK();
                                }
                            });

                        }
                    });
                }
            }
        }

    }

    /**
     * Returns the given database if present, otherwise the one from TaskDB.getInstance(null). The
     * login thread passes null here.
     */
    public static TaskDB getTaskDB(TaskDB taskDB) {
        return taskDB == null ? TaskDB.getInstance(null) : taskDB;
    }

    /**
     * Callback for saveLoginData, invoked on the UI thread once the login data is stored.
     */
    public interface onLoginDataOK {
        void onOK();
    }
}
