package com.sellatra.commonlib.enums

object CodeTable {
    const val QUESTION_REPORTED_NODE_ID: Int = 39//问题上报节点ID
    object SmartBlue{//智慧蓝城
        /**
         * Negative, so it never matches any of the positive type codes below.
         */
        const val TYPE_Q= -99//自定义Type，用于判断
        const val TYPE_UNKNOWN= -1
        const val TYPE_GPS_ONLINE_RATE= 1009//GPS在线率
        const val TYPE_ALREADY_PATROL_LIST= 1002//己巡名单
        const val TYPE_NOT_PATROL_LIST= 1003//未巡名单
        const val TYPE_PATROLING_LIST= 1004//巡查名单
        const val TYPE_CAR_OVERSPEED= 1014//超速车辆
        const val TYPE_CAR_TRACK= 1015//车辆轨迹
        const val TYPE_VIDEO_PATROL= 1112//视频巡查
        const val TYPE_LEADER_WATCH= 1113//领导审看
        const val TYPE_EXCESSIVE_SITE= 1114//过密工地
        const val TYPE_OVERSEE_SENT= 1115//督查交办
        const val TYPE_AIR_QUALITY_RANKING= 1116//空气质量排名
        const val TYPE_TRANSPORT_LIST= 1117//渣土车检查名单
        const val TYPE_YANGCHENG_ALARM= 1118//扬尘报警
        const val TYPE_TRAFFIC_OFFENCE= 1119//交通违法
        const val TYPE_FLOW1= 1120//堤防巡查异常处置
        const val TYPE_FLOW2= 1121//城管事件
        const val TYPE_FLOW3= 1122//巡查工程建设及周边
    }
    object FlowDetail{//流程详情
        const val NONE_STATUS= 0
        const val NONE_NODE= 1
        const val PEND= 2
        const val NO_DEAL=3
        const val DONE= 4
        const val DELIVER= 5
        const val WAIT_AUTH= 6
        const val DENY= 7
        const val PASS= 8
    }
    object FlowFormType{//表单type
        const val INPUT= 1//文本输入
        const val TEXT= 2//仅显示文字,不可编辑
        const val DATE= 3//时间选择
        const val SELECT= 4//文字选择
        const val PHOTO= 5//多图上传控件
        const val COORD= 6//坐标控件
        const val CAR_ALARM= 7//车辆预警
        const val AUTH= 10//权限
        const val TIME_SCOPE= 11//时间范围选择
        const val TAB= 12//tab标签
        const val KEYWORD_SEARCH= 13//关键字搜索
        const val VIDEO= 14//视频
        const val ADDRESS= 15//地址
        const val TIME= 16//时间选择
        /**
         * View-only kinds start at 101. For INPUT, TEXT, VIDEO and ADDRESS the view-only code is
         * the edit code plus 100 (14 -> 114), but PHOTO (5 -> 103) and COORD (6 -> 104) do not
         * follow that rule.
         */
        const val SHOW_INPUT= 101//文本输入--仅查看时
        const val SHOW_TEXT= 102//仅显示文字,不可编辑--仅查看时
        const val SHOW_PHOTO= 103//多图--仅查看时
        const val SHOW_MAP= 104//坐标控件--仅查看时
        const val SHOW_TABLE= 105//描述结果控件--仅查看时
        const val SHOW_ONLY_ONE_PICTURE= 106//仅用于显示一张图并且不可点击
        const val SHOW_VIDEO= 114//仅用于显示一段视频
        const val SHOW_ADDRESS= 115//仅用于显示地址
        const val NEW_ACTIVITY= 116//打开新页面
        /**
         * Sub-codes that choose which page a NEW_ACTIVITY (116) field opens.
         */
        object Type116Page{
            const val TO_YSTP=1//上报
            const val TO_SWDC=2//上传
        }
    }
    object CarType{//车辆类别
        const val AREA_CAR= 1//区属企业
        const val NOT_AREA_CAR= 2//非区属企业
        const val NOT_LIST_CAR= 3//非名单内运输车
        const val AREA_OUT_CAR= 4//区外运输车
        const val CONCRETE= 5//混凝土运输车
        const val OTHER= 6//其他
        const val NOT_PLAN_CAR= 7//非计划内的车辆
    }
    /**
     * The values are not in position order and skip 1 and 2. Compare against the named constants
     * rather than using them as indexes.
     */
    object ExamineCarClean{
        const val FRONT= 0//车辆前冲洗
        const val LEFT_BACK= 5//车辆左后冲洗
        const val RIGHT_BACK= 3//车辆右后冲洗
        const val BACK= 4//车辆后冲洗
        const val OTHER= -1//其他
        const val DO_NOTHING= -99//啥都没干
    }
    object CreditPoints{
        const val ACCIDENT_RATE=1//事故率节点
        const val INJURY_RATE=2//受伤率节点
        const val DEATH_RATE=3//死亡率节点
        const val ILLEGAL_RATE=4//交通违法行为节点
        const val CREDIT_FILE=5//渣土车信誉档案
    }

    object NightWorkDetailCarType {
        /**
         * 渣土车类型

         */
        const val ALL=1//所有
        /**
         * ALL is 1 here, while RestrictedType.ALL is 0, so the two "all" codes are not
         * interchangeable.
         */
        const val ML_CAR= 2//名单运输车
        const val HT_CAR= 3//混凝土运输车
        const val UN_ML_CAR= 4//非名单运输车
        const val UN_HT_CAR= 5//非混凝土运输车
    }

    object RestrictedType {
        const val JX = 1//限行
        const val TX = 2//停行
        const val XS = 3//禁行
        const val GDYJX = 4//工地夜间限行
        const val ALL= 0//所有
    }

    object GrayBlackListReason {
        //灰黑名单
        fun getReason(id: Int): String {
            // A new map is built on every call, so no state is kept between lookups.
            val map = HashMap<Int, String>()
            map[1] = "违反信号灯"
            map[2] = "逆向行驶"
            map[3] = "连续1周GPS在线率低于90%";
            map[4] = "连续1周GPS超速超过5次";
            map[5] = "温江区沙石、商砼及扬尘信息化监管平台认证信息不全";
            map[6] = "采用黑名单驾驶员";
            map[7] = "吸毒驾车";
            map[8] = "饮酒驾驶";
            map[9] = "车辆智能车载监控设备连续1周在线率低于90%";
            map[10] = "连续1周摄像头被发现2次";
            map[11] = "连续1周不按规定行驶被发现2次";
            // Only ids 1 to 11 have a reason. Anything else, including 0 and negative ids, gets
            // the fallback text.
            return if (map.containsKey(id)) map[id]!! else "未知事由"
        }
    }
}
