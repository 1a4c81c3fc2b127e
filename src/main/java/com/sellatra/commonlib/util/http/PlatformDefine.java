/*
 * Declares the shared int codes of the HTTP layer, a RET_ group and a large MSG_ group, plus two
 * static predicates over a request type code. getCookie and setCookie are exact complements: for
 * any int, exactly one of them returns true. MSG_LOGIN (1) and MSG_LOGIN_NEEDED (2) get getCookie
 * true, and every other value gets setCookie true. There is no mutable state, only compile-time
 * constants and pure methods, so callers need no instance and no call order. The values mix
 * decimal and hex notation, so the comments below give the other base where it helps when
 * comparing values.
 */
package com.sellatra.commonlib.util.http;

/**
 * Every constant here is a compile-time constant, so javac copies its value into each class that
 * reads it. After changing a value, recompile those callers, or they keep using the old number. No
 * constructor is declared, so Java supplies a public no-argument one, though nothing here needs an
 * instance.
 */
public class PlatformDefine {
    /**
     * Because this is a constant expression, reading classes can use it as a compile-time switch.
     * A change takes effect in them only after they are recompiled.
     */
    public static final boolean PLATFORM_DEBUG = true;//网络测试
    /**
     * 通用返回RET 0:po 1:参数错误 2:数据问题 9:网络问题 10:处理失败
     */
    public static final int RET_OK = 0;
    public static final int RET_SIGN_ERROR = 1;
    public static final int RET_DATA_ERROR = 2;
    public static final int RET_NET_ERROR = 9;
    public static final int RET_STATUS_ERROR = 10;
    public static final int RET_NET_OFFLINE = 11;
    public static final int RET_LOGIN_GET_PWD = 152;
    public static final int RET_LOGIN_GOTO_REGISTER = 153;

    /**
     * 通用消息 0:po 1:登录授权 2:需要重新登录 3:修改密码
     */
    public static final int MSG_LOGIN = 1;
    public static final int MSG_LOGIN_NEEDED = 2;
    public static final int MSG_MODIFY_PWD = 3;
    public static final int MSG_GET_CAR_BY_NO = 5;
    /**
     * Declaration order does not follow numeric order: MSG_GET_VER is 4 yet appears after
     * MSG_GET_CAR_BY_NO's 5. Check by value, not position, when picking a new code.
     */
    public static final int MSG_GET_VER = 4;
    public static final int MSG_GET_NEAR_CAR = 6;
    public static final int MSG_GET_FORM_LIST_BY_CAR_NO = 7;
    public static final int MSG_GET_CAR_LINE_BY_CAR_NO = 8;
    public static final int MSG_GET_FORM_BY_FORM_UUID = 9;
    public static final int MSG_GET_FORM_START = 10;
    public static final int MSG_GET_FORM_END = 11;
    public static final int MSG_GET_FORM_PAY = 12;
    public static final int MSG_GET_FORM_BY_CAR_NO = 13;
    public static final int MSG_APPEAL_BY_FORM_NO = 14;
    public static final int MSG_GET_APPEAL_BY_FORM_NO = 15;
    public static final int MSG_GET_APPEAL_LIST = 16;
    public static final int MSG_GET_TRASH_TYPE = 17;
    public static final int MSG_GET_PAY_DATA = 18;
    public static final int MSG_REGISTER_GET_CODE = 19;
    public static final int MSG_REGISTER_DEPARTMENT_BY_AREA = 20;
    public static final int MSG_REGISTER_POSITION_BY_DEPARTMENT = 21;
    public static final int MSG_REGISTER_AREA = 22;
    public static final int MSG_REGISTER_CHECK_CODE = 23;
    public static final int MSG_REGISTER_REGISTER = 24;
    public static final int MSG_GET_PART_INSTANCE = 25;
    public static final int MSG_GET_BOARD = 26;
    public static final int MSG_GET_FORM_MAKE_UP = 27;
    public static final int MSG_GET_FORM_MAKE_UP_INSTANCE = 28;
    public static final int MSG_GET_FORM_INSERT = 29;
    public static final int MSG_GET_FORM_MAKE_UP_CHECK_INFO = 31;
    public static final int MSG_GET_FORM_DEAL_ERROR = 32;
    public static final int MSG_GET_FORM_MODIFY_LOAD = 33;
    public static final int MSG_GET_USER_SEARCH = 34;
    public static final int MSG_GET_DRIVER = 35;
    public static final int MSG_UPLOAD_PART_INSTANCE = 36;

    public static final int MSG_CHECK_MAN = 37;
    public static final int MSG_CHECK_MAN_NO = 38;
    public static final int MSG_GET_TICKET_BASE_INFO = 39;
    public static final int MSG_CHECK_DAILY_COUNT = 40;
    public static final int MSG_CHECK_DAILY_LIST = 41;
    public static final int MSG_CHECK_DAILY_CHCEK = 42;
    public static final int MSG_CHECK_DEPARTMENT = 43;
    public static final int MSG_CHECK_USERINSTANCE_DEPARTMENT = 44;
    public static final int MSG_CHECK_LINKS_BY_DEPARTMENT = 45;
    /**
     * These decimal values sit far above their neighbours 45 and 46: 4140 and 4141 are hex 0x102C
     * and 0x102D. Convert to one base before checking a new value for a clash.
     */
    public static final int MSG_CHECK_LINKS_LIST_DAILY_BY_DEPARTMENT = 4140;
    public static final int MSG_CHECK_ASSIGN_INSTANCES = 4141;
    public static final int MSG_CHECK_ASSIGN_PUT = 46;
    public static final int MSG_GET_CHECK_AUDIT = 47;
    public static final int MSG_CHECK_FLOW = 48;
    /**
     * 4144 and 4145 are hex 0x1030 and 0x1031.
     */
    public static final int MSG_CHECK_FLOW_GET_DEIL = 4144;
    public static final int MSG_CHECK_FLOW_DO_DEIL = 4145;
    public static final int MSG_GET_CHECK_ASSIGN = 49;
    public static final int MSG_DO_CHECK_ASSIGN = 50;
    public static final int MSG_DO_CHECK_AUTH_PUT = 51;
    public static final int MSG_DO_CHECK_REFORM_PUT = 52;
    public static final int MSG_GET_ALARM_STATUS_COUNT = 53;
    public static final int MSG_GET_ALARM_GET_DATA = 54;
    /**
     * 4152, 4153 and 4154 are hex 0x1038 through 0x103A, and 4672 below is hex 0x1240.
     */
    public static final int MSG_GET_ALARM_GET_ALARM_FLOW_GET_DEAL = 4152;
    public static final int MSG_GET_ALARM_CHECK = 4153;
    public static final int MSG_GET_ALARM_GET_ALARM_FLOW_DO_DEAL = 4154;
    public static final int MSG_GET_ALARM_GET_LINK_OLD = 4672;

    public static final int MSG_GET_ALARM_GET_ALARM_FLOW = 55;
    public static final int MSG_DO_ALARM_REFORM_PUT = 56;
    public static final int MSG_ALERT_NAME = 200728;
    public static final int MSG_GET_CHECK_HOME_DATAS = 57;
    public static final int MSG_GET_URBAN_SUPERVISE_AREA = 59;
    public static final int MSG_GET_URBAN_SUPERVISE_PART = 60;
    public static final int MSG_GET_URBAN_SUPERVISE_PUT = 61;
    public static final int MSG_GET_SITE_TIME_PERIOD_LIST = 62;
    public static final int MSG_UPDATE_SITE_TIME_PERIOD_LIST = 63;
    public static final int MSG_GET_SITE_TIME_PERIOD_LOG_LIST = 64;
    /**
     * 65663 is hex 0x1007F, far above the two-digit decimal codes around it.
     */
    public static final int MSG_UPLOAD_TOKEN = 65663;
    public static final int MSG_GET_URBAN_SUPERVISE_LIST = 66;
    public static final int MSG_DO_CHECK_RECHECK = 67;
    public static final int MSG_GET_SITE_HOME_BASE_COUNT = 68;
    public static final int MSG_GET_URBAN_SUPERVISE_USER = 69;
    public static final int MSG_GET_URBAN_SUPERVISE_FLOW = 70;
    /**
     * 1118523 is hex 0x11113B.
     */
    public static final int MSG_GET_URBAN_SUPERVISE_AREA2 = 1118523;//安技网  所有的人

    /**
     * The sixteen _OLD codes fill hex 0x1138 through 0x1147 (decimal 4408 to 4423) with no gaps.
     * They come in eight pairs where each DO_ value is one above its GET_ partner, e.g.
     * MSG_GET_ALARM_ASSIGN_OLD 0x1140 and MSG_DO_ALARM_ASSIGN_OLD 0x1141. Keep that pairing if a
     * pair is added past 0x1147.
     */
    public static final int MSG_DO_ALARM_DOUBLE_ASSIGN_OLD = 0x0000113d;
    public static final int MSG_GET_ALARM_DOUBLE_ASSIGN_OLD = 0x0000113c;
    public static final int MSG_DO_ALARM_AUDITION_OLD = 0x0000113b;
    public static final int MSG_GET_ALARM_AUDITION_OLD = 0x0000113a;
    public static final int MSG_DO_ALARM_CHANGE_OLD = 0x00001139;
    public static final int MSG_GET_ALARM_CHANGE_OLD = 0x00001138;
    public static final int MSG_DO_ALARM_CHECK_OLD = 0x0000113f;
    public static final int MSG_GET_ALARM_CHECK_OLD = 0x0000113e;
    public static final int MSG_DO_ALARM_CLOSE_NEXT_OLD = 0x00001147;
    public static final int MSG_GET_ALARM_CLOSE_NEXT_OLD = 0x00001146;
    public static final int MSG_DO_ALARM_CLOSE_OLD = 0x00001145;
    public static final int MSG_GET_ALARM_CLOSE_OLD = 0x00001144;
    public static final int MSG_DO_ALARM_DEAL_OLD = 0x00001143;
    public static final int MSG_GET_ALARM_DEAL_OLD = 0x00001142;
    public static final int MSG_DO_ALARM_ASSIGN_OLD = 0x00001141;
    public static final int MSG_GET_ALARM_ASSIGN_OLD = 0x00001140;


    /**
     * 4157 is hex 0x103D, three above MSG_GET_ALARM_GET_ALARM_FLOW_DO_DEAL's 0x103A.
     */
    public static final int MSG_GET_URBAN_SUPERVISE_POSITION_OR_INSTANCE = 4157;


    /**
     * 0x50 through 0x59 are decimal 80 through 89. MSG_GET_SITE_CHECK_DAILY_ITEM_LIST_LINK sits
     * among them only by position, since 0x1059 is 4185. MSG_GET_URBAN_HOME_ZJ_COUNTS's 341 is hex
     * 0x155.
     */
    public static final int MSG_GET_URBAN_EXHAUST_LIST = 0x50;
    public static final int MSG_GET_URBAN_EXHAUST_VIDEO_CALL_USER = 0x51;
    public static final int MSG_GET_URBAN_SITE_CHECK_WAIT = 0x52;
    public static final int MSG_GET_URBAN_SITE_CHECKED = 0x53;
    public static final int MSG_GET_URBAN_SITE_CHECK_DETAIL = 0x54;
    public static final int MSG_GET_URBAN_HOME_COUNTS = 0x55;
    public static final int MSG_GET_SITE_CHECK_DEPARTMENT_WITH_SELECTED = 0x56;
    public static final int MSG_GET_SITE_CHECK_USER_WITH_SELECTED = 0x57;
    public static final int MSG_GET_SITE_CHECK_DAILY_ITEM_LIST = 0x58;
    public static final int MSG_GET_SITE_CHECK_DAILY_ITEM_LIST_LINK = 0x1059;
    public static final int MSG_GET_URBAN_LITE_HOME_COUNTS = 0x59;
    public static final int MSG_GET_URBAN_HOME_ZJ_COUNTS = 341;


    /**
     * 0x5001 through 0x5004 are decimal 20481 to 20484. MSG_AI_CLEAN's 0x4004 (16388) belongs
     * numerically to the 0x4001 to 0x4005 run declared further down.
     */
    public static final int MSG_ITEM_COUNT = 0x5001;
    public static final int MSG_BUSY_ALARM = 0x5002;
    public static final int MSG_POLL_FAIL = 0x5003;
    public static final int MSG_NIGHT_WORK = 0x5004;
    public static final int MSG_AI_CLEAN = 0x4004;


    /**
     * 践踏草坪
     */
    public static final int MSG_HISTORY_PHOTO__LIST = 0x00004002;
    public static final int MSG_HISTORY_PHOTO__COUNT = 0x00004003;
    public static final int MSG_IS_ACCURATE = 0x00004005;


    /**
     * These four and MSG_ALERT_NAME (200728) continue the decimal run that begins at
     * MSG_FEEDBACK's 200704. In hex the whole run is 0x31000 to 0x31018, below the GPS codes that
     * start at 0x31100 (200960).
     */
    public static final int MSG_POINTS_DETAIL_COUNT = 200725;
    public static final int MSG_POINTS_DETAIL = 200726;
    public static final int MSG_CREDIT_POINTS = 200724;
    public static final int MSG_CREDIT_RANKING = 200727;

    //喷淋
    public static final int MSG_MEETING_WEATHER = 0x1013;

    public static final int MSG_MEETING_SEND_WEB = 0x1014;


    //截图相关
    public static final int MSG_TAKE_CAR_PHOTO = 0x00004001;
    public static final int MSG_SUSPECTED_DISCHARGES = 0x00003201;
    /**
     * 0x500 is decimal 1280, unrelated in value to MSG_NIGHT_WORK's 0x5004 (20484) despite the
     * similar digits.
     */
    public static final int MSG_NIGHT_WORK_DETAIL = 0x00000500;
    public static final int MSG_PRIVATELY_EXCAVATE = 0x00003202;
    /**
     * 12800 is hex 0x3200, so it sits just below MSG_SUSPECTED_DISCHARGES (0x3201) and
     * MSG_PRIVATELY_EXCAVATE (0x3202).
     */
    public static final int MSG_SETTLEMENT_ALARM_LIST = 12800;

    /**
     * 12288 through 12294 are hex 0x3000 through 0x3006. Don't confuse them with 0x30000 (196608)
     * of MSG_WJ_GET_HOME_DATA2, which is sixteen times larger.
     */
    public static final int MSG_FLOW_GET_BUSINESS = 12288;
    public static final int MSG_FLOW_GET_COUNT = 12289;
    public static final int MSG_FLOW_GET_LIST = 12290;
    public static final int MSG_FLOW_GET_DETAIL = 12291;
    public static final int MSG_FLOW_GET_FORM = 12292;
    public static final int MSG_FLOW_SUBMIT_FORM = 12293;
    public static final int MSG_FLOW_INDEX = 12294;

    /**
     * 12544 through 12547 are hex 0x3100 through 0x3103.
     */
    public static final int MSG_QUESTION_TYPE = 12544;
    public static final int MSG_QUESTION_ALL = 12545;
    public static final int MSG_QUESTION_MULTIPLE = 12546;
    public static final int MSG_QUESTION_List = 12547;

    //登录
    public static final int MSG_LOGOUT = 273;
    //微信登陆
    public static final int MSG_CHAT_ON_LINE = 275;
    public static final int MSG_USER_KEY_OK = 276;
    public static final int MSG_USER_INFO = 277;

    //绑定微信账号
    public static final int MSG_BIND_WX = 278;
    public static final int MSG_BIND_WX_ACCOUNT = 279;

    //GPS
    public static final int MSG_GRAY_BLACK_LIST_CAR = 0x6000;
    public static final int MSG_GRAY_BLACK_LIST_DRIVER = 0x6001;
    public static final int MSG_GRAY_BLACK_LIST_VERIFY = 0x6002;
    public static final int MSG_GRAY_BLACK_LIST_DETAIL = 0x6003;
    public static final int MSG_GRAY_BLACK_LIST_VERIFY_DRIVER = 0x6004;
    public static final int MSG_GRAY_BLACK_LIST_VERIFY_DETAIL = 0x6005;

    /**
     * 0x2000 through 0x2004 are decimal 8192 through 8196.
     */
    public static final int MSG_VIDEO_POLLING_CHECK_ITEM = 0x00002000;
    public static final int MSG_VIDEO_POLLING_RECORD_TIME = 0x00002001;
    public static final int MSG_VIDEO_GET_CHECK_TIME = 0x00002002;
    public static final int MSG_VIDEO_GET_CHECK_TIME2 = 0x00002003;
    public static final int MSG_VIDEO_PATROL_UPDATE = 0x00002004;

    /**
     * 0x4101 through 0x4103 are decimal 16641 through 16643, apart from the 0x4001 to 0x4005 run.
     */
    public static final int MSG_VIDEO_LIST = 0x00004101;
    public static final int MSG_VIDEO_VIDEO = 0x00004102;
    public static final int MSG_VIDEO_CONTROL = 0x00004103;

    /**
     * With MSG_DO_SITE_QUESTION_REPORT's 0x203A declared last, this group fills 0x203A through
     * 0x2043, decimal 8250 to 8259.
     */
    public static final int MSG_GET_SITE_QUESTION_REPORT_COUNT = 0x0000203B;
    public static final int MSG_GET_SITE_QUESTION_REPORT_LIST = 0x0000203C;
    public static final int MSG_GET_SITE_QUESTION_REPORT_FLOW = 0x0000203D;
    public static final int MSG_GET_SITE_QUESTION_REPORT_ASSIGN_USER_DETAIL = 0x0000203E;
    public static final int MSG_GET_SITE_QUESTION_REPORT_ASSIGN_USER_PUT = 0x0000203F;
    public static final int MSG_GET_SITE_QUESTION_REPORT_ASSIGN_PART_DETAIL = 0x00002040;
    public static final int MSG_GET_SITE_QUESTION_REPORT_ASSIGN_PART_PUT = 0x00002041;
    public static final int MSG_GET_SITE_QUESTION_REPORT_DEAL_DETAIL = 0x00002042;
    public static final int MSG_GET_SITE_QUESTION_REPORT_DEAL_PUT = 0x00002043;
    public static final int MSG_DO_SITE_QUESTION_REPORT = 0x0000203A;//上报现场的问题
    /**
     * 0x2031 and 0x2032 are decimal 8241 and 8242.
     */
    public static final int MSG_GET_SITE_TIME_PERIOD_INSTANCE = 0x00002031;
    public static final int MSG_DO_SITE_TIME_PERIOD_INSTANCE = 0x00002032;
    /**
     * 0x1010 through 0x1012 are decimal 4112 through 4114, just above the 0x1000 to 0x1009 run of
     * the MSG_GET_DUST_ codes.
     */
    public static final int MSG_SMART_BLUE_INDEX = 0x1010;
    public static final int MSG_SMART_BLUE_PARSE = 0x1011;
    public static final int MSG_SMART_BLUE_SEND_WEB = 0x1012;
    /**
     * 0x60 through 0x62 are decimal 96 through 98. MSG_GET_EXPOSURE_SET_RED_COUNT's 0x1061 is 4193
     * and sits here only by position.
     */
    public static final int MSG_GET_QUERY_START = 0x62;
    public static final int MSG_GET_EXPOSURE_SET_RED_COUNT = 0x1061;
    public static final int MSG_GET_EXPOSURE_STATION_LIST = 0x60;
    public static final int MSG_GET_CALL_POSITION_NAME = 0x61;

    /**
     * 0x47 is 71, one above MSG_GET_URBAN_SUPERVISE_FLOW's 70.
     */
    public static final int MSG_GET_URBAN_SUPERVISE_FLOW_DEAL = 0x00000047;

    //片区

    public static final int MSG_GET_BLUE_CHECK_AREA = 0x7e;
    public static final int MSG_GET_BLUE_CHECKED = 0x7d;
    public static final int MSG_GET_BLUE_CHECKING = 0x7c;
    public static final int MSG_GET_BLUE_AREA = 0x7b;

    //只显示车牌,车辆,合同
    public static final int MSG_GET_CAR_MAP_LIST = 0x1179;
    //显示车牌,车辆,合同,作业项
    public static final int MSG_GET_CAR_MAP_GET_CAR_LINE = 0x117A;
    public static final int MSG_WJ_GET_DRIVER_CAR_MAP_LIST_LIST = 0x117B;
    public static final int MSG_WJ_GET_DRIVER_CAR_MAP_LIST_MAP = 0x117C;

    public static final int MSG_GET_CAR_MAP_XN_LIST = 0x117D;

    public static final int MSG_GET_CAR_LIST_BY_CAR_NO = 0x117E;

    //场地内车辆维护(管理人员)
    public static final int MSG_WJ_GET_DRIVER_CAR_MANAGER_LIST = 0x117F;
    /**
     * 0x80 through 0x86 are decimal 128 through 134, with 0x80 declared last in the group.
     */
    public static final int MSG_GET_HISTORY_ACHIEVE = 0x83;

    public static final int MSG_GET_WORK_PLAN_READ = 0x84;
    public static final int MSG_GET_WEEK_PENDING = 0x81;
    public static final int MSG_GET_WEEK_ACHIEVE = 0x82;
    public static final int MSG_GET_WEEK2_PENDING = 0x85;
    public static final int MSG_GET_WEEK2_ACHIEVE = 0x86;

    public static final int MSG_GET_URBAN_SITE_HOME_DATA = 0x80;

    //扬尘管理
    public static final int MSG_GET_DUST_LEADER_AQI = 0x1000;
    public static final int MSG_GET_DUST_LEADER_HOME = 0x1001;
    public static final int MSG_GET_DUST_LEADER_HOME_CHECK = 0x1002;
    public static final int MSG_GET_DUST_LEADER_HOME_GPS = 0x1003;
    public static final int MSG_GET_DUST_ILLEGAL_RANK = 0x1004;
    public static final int MSG_GET_DUST_TRANSPORT_RANK = 0x1005;
    public static final int MSG_GET_DUST_ILLEGAL_LIST = 0x1006;
    public static final int MSG_GET_DUST_ACCIDENT_LIST = 0x1007;
    public static final int MSG_GET_DUST_ALARM_AREA_LIST = 0x1008;
    public static final int MSG_GET_DUST_DATA_SUBMIT = 0x1009;
    //渣土车
    public static final int MSG_WJ_GET_CAR_NUM_LIST = 0xA001A;
    public static final int MSG_WJ_DO_DRIVER_SIGN = 0xA001B;
    public static final int MSG_WJ_DO_FORM_APPEAL = 0xA0003;
    public static final int MSG_WJ_DO_FORM_APPEAL_DEAL = 0xA0004;
    public static final int MSG_WJ_DO_FORM_APPEAL_LIST = 0xA0005;
    public static final int MSG_WJ_DO_FORM_ALARM_LIST = 0xA0006;
    public static final int MSG_WJ_DO_FORM_ALARM_DETAIL = 0xA0007;

    public static final int MSG_WJ_SI_TRANS_AUDIT_SS = 0xA001E;
    public static final int MSG_WJ_SI_TRANS_AUDIT_ST = 0xA001F;
    public static final int MSG_WJ_SI_TRANS_AUDIT_TEMP = 0xA0020;

    public static final int MSG_WJ_SI_TRANS_AUDIT_DETAIL_SS = 0xA0021;
    public static final int MSG_WJ_SI_TRANS_AUDIT_DETAIL_ST = 0xA0022;
    public static final int MSG_WJ_SI_TRANS_AUDIT_DETAIL_TEMP = 0xA0023;

    //渣土车司机审核
    public static final int MSG_WJ_SI_TRANS_AUDIT_DETAIL_DEAL_SS = 0xA0024;
    public static final int MSG_WJ_SI_TRANS_AUDIT_DETAIL_DEAL_ST = 0xA0025;

    public static final int MSG_WJ_DRIVER_WFSG_LIST = 0xA0026;
    public static final int MSG_WJ_DRIVER_WFSG_LIST_DETAIL = 0xA0027;
    public static final int MSG_WJ_DRIVER_AUTOGRAPH = 0xA0028;
    public static final int MSG_WJ_GET_INSTANCE_LIST = 0xA0019;
    public static final int MSG_WJ_SI_STATISTICS = 0xA001D;
    /**
     * Hex counting applies: 0x30010 (196624) comes right after 0x3000F, not ten after 0x30009.
     */
    public static final int MSG_WJ_GET_FORM_AUDIT_LIST = 0x30009;
    public static final int MSG_WJ_GET_FORM_AUDIT_DETAIL = 0x3000A;
    public static final int MSG_WJ_GET_FORM_AUDIT_DETAIL_DEAL = 0x3000B;
    public static final int MSG_WJ_GET_FORM_AUDIT_INSTANCE = 0x30010;
    public static final int MSG_WJ_GET_FORM_AUDIT_PART = 0x3000F;
    public static final int MSG_WJ_GET_DRIVER_ZDC_LIST = 0x3000E;

    //数字边界
    //渣土车GPS信息
    public static final int MSG_WJ_GET_GPS_XXQ_LIST = 0x30007;
    public static final int MSG_WJ_GET_GPS_XXQ_LIST_DETAIL = 0x30008;

    //新的渣土车
    public static final int MSG_WJ_GET_HOME_DATA = 0xA000B;
    public static final int MSG_WJ_GET_FORM_LIST = 0xA0001;
    public static final int MSG_WJ_GET_FORM_DETAIL = 0xA0002;
    public static final int MSG_WJ_GET_FORM_END_INFO = 0xA0008;
    /**
     * Java hex digits are case-insensitive, so 0xa0009 is 655369, one above
     * MSG_WJ_GET_FORM_END_INFO's 0xA0008.
     */
    public static final int MSG_WJ_DO_FORM_END = 0xa0009;
    //新的扬尘监管,这个首页数据,用渣土车的字段
    public static final int MSG_WJ_GET_HOME_DATA2 = 0x30000;
    public static final int MSG_WJ_GET_HOME_DATA2_YSTJ = 0x30001;
    public static final int MSG_WJ_GET_HOME_DATA2_JCKTJ = 0x30002;
    public static final int MSG_WJ_GET_HOME_DATA2_JRCSXH = 0x30003;
    public static final int MSG_WJ_GET_HOME_DATA2_XYF = 0x30004;
    public static final int MSG_WJ_GET_HOME_DATA2_GPS_OVER_SPEED = 0x30005;
    public static final int MSG_WJ_GET_HOME_DATA2_GPS_ONLINE = 0x30006;
    public static final int MSG_WJ_GET_HOME_DATA2_JRCSXH_LIST = 0x3000C;
    public static final int MSG_WJ_GET_CAR_BY_NO = 0xa000a;
    public static final int MSG_WJ_GET_HOME_APPLY_COUNT = 0xa0011;
    public static final int MSG_WJ_GET_HOME_TRANS_AUDIT = 0xa0010;
    public static final int MSG_WJ_GET_HOME_IN = 0xa0012;
    public static final int MSG_WJ_GET_HOME_OUT = 0xa0013;
    public static final int MSG_WJ_GET_HOME_PLAN_COUNT = 0xa0014;
    public static final int MSG_WJ_GET_HOME_ILLEGAL = 0xa0015;
    public static final int MSG_WJ_GET_HOME_ALARM = 0xa0016;
    public static final int MSG_WJ_GET_HOME_TICKETS = 0xa0017;
    public static final int MSG_WJ_GET_TRASH_TYPE = 0xa0018;

    public static final int MSG_WJ_GET_USER_INSTANCE = 0xA001C;


    //GPS监管
    public static final int MSG_WJ_GPS_GET_AREA = 0x31100;
    public static final int MSG_WJ_GPS_GET_RESTRICTED_AREA = 0x31101;
    public static final int MSG_WJ_GPS_GET_RESTRICTED_ILLEGAL_DETAIL = 0x31102;
    public static final int MSG_WJ_GPS_ILLEGAL_LEDGER = 0x32001;
    public static final int MSG_WJ_GPS_RESTRICTED_AREA_DETAIL = 0x32002;
    public static final int MSG_WJ_GPS_ILLEGAL_LEDGER_EXPORT = 0x32003;
    public static final int MSG_WJ_GPS_ILLEGAL_LEDGER_STATISTICAL = 0x32005;
    public static final int MSG_NEW_WJ_GPS_GET_RESTRICTED_AREA = 0x31103;
    public static final int MSG_NEW_WJ_GPS_GET_RESTRICTED_ILLEGAL_DETAIL = 0x31105;
    public static final int MSG_NEW_WJ_GPS_GET_RESTRICTED_AREA_ITEM = 0x31104;
    public static final int MSG_NEW_WJ_GPS_ILLEGAL_LEDGER = 0x32004;


    public static final int MSG_URBAN_SITE = 0x1180;

    /**
     * 1249281 and 1249282 are hex 0x131001 and 0x131002.
     */
    public static final int MSG_SAND_PILE2 = 1249281;
    public static final int MSG_SAND_PILE_CAR_LIST2 = 1249282;


    /**
     * This group holds 200704 to 200713 and 200720 to 200723, declared out of numeric order.
     */
    public static final int MSG_DRIVER_MANAGE = 200707;
    public static final int MSG_SAND_PILE = 200705;
    public static final int MSG_SAND_PILE_CAR_LIST = 200706;
    public static final int MSG_IDENTITY = 200708;
    public static final int MSG_SETTLEMENT_SITE = 200712;
    public static final int MSG_SETTLEMENT_CAR = 200713;
    public static final int MSG_SETTLEMENT_DRIVER = 200720;
    public static final int MSG_SETTLEMENT_PLAN = 200721;
    public static final int MSG_SETTLEMENT_TRANSPORT = 200722;
    public static final int MSG_SETTLEMENT_OPERATION = 200723;
    public static final int MSG_GET_CAR = 200710;
    public static final int MSG_SIGN_CAR = 200711;
    public static final int MSG_UPDATE_IDENTITY = 200709;
    public static final int MSG_FEEDBACK = 200704;
    /**
     * 0x70 through 0x78 (112 to 120) form one run shared with the MSG_GET_RTC_ codes below. 0x1170
     * through 0x1172 are 4464 through 4466.
     */
    public static final int MSG_GET_CHECK_MAN_LIST = 0x70;
    public static final int MSG_GET_CHECK_MAN_LIST_CAT = 0x1170;
    public static final int MSG_GET_CHECK_MAN_TRASH_TYPE = 0x72;
    public static final int MSG_DO_CHECK_MAN_CHECK = 0x71;
    public static final int MSG_DO_CHECK_MAN_USER_SIGN = 0x73;
    public static final int MSG_GET_CHECK_MAN_USER_SIGN_LAST = 0x74;


    public static final int MSG_GET_CHECK_MAN_INSTANCES_LIST = 0x1171;
    public static final int MSG_GET_CHECK_MAN_INSTANCES_VIDEO_LIST = 0x1172;

    public static final int MSG_GET_RTC_CHECK_START = 0x75;
    public static final int MSG_GET_RTC_CHECK_END = 0x76;
    public static final int MSG_GET_RTC_GET_USERS = 0x77;
    public static final int MSG_GET_RTC_GET_USERS_INSTANCES = 0x78;
    /**
     * 0x11174 has five hex digits and equals 70004. 0x00002075 below is 8309.
     */
    public static final int MSG_GET_RTC_CHECK_GET_UUID = 0x11174;
    public static final int MSG_GET_RTC_CHECK_UNFINISHED = 0x00002075;


    // 只有登录相关的请求读取 cookie,其余请求写入 cookie
    public static boolean getCookie(int type) {
        return type == MSG_LOGIN || type == MSG_LOGIN_NEEDED;
    }

    /**
     * By De Morgan's law this is the negation of getCookie, so for every int exactly one of the
     * two returns true; for example setCookie(277), MSG_USER_INFO, is true. Change both conditions
     * together if another code should read cookies, or the two stop being complements.
     */
    public static boolean setCookie(int type) {
        return type != MSG_LOGIN && type != MSG_LOGIN_NEEDED;
    }

}
