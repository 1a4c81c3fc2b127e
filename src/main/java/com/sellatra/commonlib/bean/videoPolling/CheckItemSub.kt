/*
 * Describes one form field of a check item: its input type, its option list for choice types, its
 * pass value, and the user's value and remark.
 */
package com.sellatra.commonlib.bean.videoPolling

class CheckItemSub {
    var id: Int = 0
    var type: Int = 0//1：文本2、多行文本3、多选4、单选,5、文件（照片）6、日期框7、选择框,8、头文字
    var title: String = ""
    var desc: String = ""
    var option: String = ""//1;非常好|2;好|3;不好|4;转好|5;是|6;否 如果type为3,4,7需要此项
    var required: Int = 1
    var passValue: String = ""//合格值
    var value: String = ""//选择值，用于显示，非后台参数
    var remark: String = ""//备注说明
    var remarkValue: String = ""//备注图片或text  非后台参数


    /**
     * Joins id, quoted title, desc and option, then type, and ends with a trailing comma.
     */
    override fun toString(): String {
        return "$id,'$title','$desc','$option',$type,"
    }
}
