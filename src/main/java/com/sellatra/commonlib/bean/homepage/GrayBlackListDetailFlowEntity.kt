/*
 * Holds a flow entry whose time and reason are strings, plus an integer list type.
 */
package com.sellatra.commonlib.bean.homepage

class GrayBlackListDetailFlowEntity(val time: String, val reason: String,val listType:Int)
