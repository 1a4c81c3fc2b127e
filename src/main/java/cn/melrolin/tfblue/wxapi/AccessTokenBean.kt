/*
 * Holds an access_token and openid pair, both empty strings by default.
 */
package cn.melrolin.tfblue.wxapi

class AccessTokenBean {
    val access_token = ""
    val openid = ""
}
