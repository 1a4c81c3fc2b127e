/*
 * Holds a nickname and a headimgurl, both empty strings by default.
 */
package cn.melrolin.tfblue.wxapi

class WxUserInfoBean {
    val nickname = ""
    val headimgurl = ""
}
