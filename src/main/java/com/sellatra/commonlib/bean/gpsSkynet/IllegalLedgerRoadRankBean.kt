package com.sellatra.commonlib.bean.gpsSkynet

// 道路排行bean
class IllegalLedgerRoadRankBean {
    var name = "" // 标记文字

    var totalNum = 0 // 违法数量
        private set

    /**
     * Coordinates are Doubles here, unlike the String coordinates in MapPoint and StartEndPoint.
     */
    var lat: Double = 0.0 // 纬度
        private set

    var lng: Double = 0.0 // 经度
        private set
}
