/*
 * Holds a list of photo records, each with status code and text, creation time, source image URL,
 * image type and approval message.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable
import java.util.ArrayList

class HistoryPhotoListBean {
    val data = ArrayList<DataInfo>()

    class DataInfo : Serializable {
        val status = 0
        val created_time = ""
        val source_img_url = ""
        val status_text = ""
        val img_type = ""
        val approved_msg = ""
    }

}
