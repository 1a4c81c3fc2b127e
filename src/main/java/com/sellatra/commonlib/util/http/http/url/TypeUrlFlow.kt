/*
 * Maps a numeric query type to a TypeUrl for a flow or question API call, holding the host from
 * KayoUtils.getHostFLow(), a relative endpoint path and the Gson Type of the RetData response
 * body. getTypeUrl picks the path and the type in one when branch, then builds the TypeUrl only if
 * both were set. A query type with no branch of its own ends in a NullPointerException rather than
 * a null result, so callers must pass only the PlatformDefine constants handled here.
 */
package com.sellatra.commonlib.util.http.http.url

import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.bean.homepage.BusinessBean
import com.sellatra.commonlib.bean.homepage.CountBean
import com.sellatra.commonlib.bean.homepage.DetailBean
import com.sellatra.commonlib.bean.homepage.FormBean
import com.sellatra.commonlib.bean.homepage.FormIndexBean
import com.sellatra.commonlib.bean.homepage.ListBean
import com.sellatra.commonlib.bean.homepage.QuestionAllMultipleBean
import com.sellatra.commonlib.bean.homepage.QuestionTypeBean
import com.sellatra.commonlib.bean.homepage.SettlementAlarmListBean
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.bean.TypeUrl

import java.lang.reflect.Type
import java.util.ArrayList

object TypeUrlFlow {
    /**
     * For example, MSG_FLOW_GET_COUNT yields the path "/api/flow/getCount" with response type
     * RetData<CountBean>, under the same host as every other branch.
     */
    fun getTypeUrl(queryType: Int): TypeUrl {
        val urlHeader = KayoUtils.getHostFLow()
        // Branches that set no path of their own use this one
        var urlDo: String? = "api/flow/getList"
        var url: TypeUrl? = null
        // Declared without a value, so Kotlin requires every branch, else included, to assign it
        // exactly once before it is read.
        val jsonType: Type?
        when (queryType) {
            PlatformDefine.MSG_FLOW_GET_BUSINESS -> {
                urlDo = "/api/flow/getBusiness"
                // Each anonymous TypeToken subclass keeps the full generic type, list element type
                // included, so Gson can deserialize into it despite type erasure.
                jsonType = object : TypeToken<RetData<ArrayList<BusinessBean>>>() {

                }.type
            }
            PlatformDefine.MSG_FLOW_GET_COUNT -> {
                urlDo = "/api/flow/getCount"
                jsonType = object : TypeToken<RetData<CountBean>>() {

                }.type
            }
            PlatformDefine.MSG_FLOW_GET_LIST -> {
                urlDo = "/api/flow/getList"
                jsonType = object : TypeToken<RetData<ListBean>>() {

                }.type
            }
            // Uses the same list path as the initial value (without the leading slash of
            // MSG_FLOW_GET_LIST) but parses the body as SettlementAlarmListBean.
            PlatformDefine.MSG_SETTLEMENT_ALARM_LIST -> {
                urlDo = "api/flow/getList"
                jsonType = object : TypeToken<RetData<SettlementAlarmListBean>>(){}.type
            }
            PlatformDefine.MSG_FLOW_GET_DETAIL -> {
                urlDo = "/api/flow/getDetail"
                jsonType = object : TypeToken<RetData<DetailBean>>() {

                }.type
            }
            PlatformDefine.MSG_FLOW_GET_FORM -> {
                urlDo = "/api/flow/getForm"
                jsonType = object : TypeToken<RetData<FormBean>>() {

                }.type
            }
            PlatformDefine.MSG_FLOW_SUBMIT_FORM -> {
                urlDo = "/api/flow/submitForm"
                jsonType = object : TypeToken<RetData<String>>() {

                }.type
            }
            PlatformDefine.MSG_FLOW_INDEX -> {
                urlDo = "/api/api/index"
                jsonType = object : TypeToken<RetData<ArrayList<FormIndexBean>>>() {

                }.type
            }
            PlatformDefine.MSG_QUESTION_TYPE -> {
                urlDo = "api/question/type"
                jsonType = object : TypeToken<RetData<ArrayList<QuestionTypeBean>>>() {

                }.type
            }
            PlatformDefine.MSG_QUESTION_ALL -> {
                urlDo = "api/question/all"
                jsonType = object : TypeToken<RetData<QuestionAllMultipleBean>>() {

                }.type
            }
            PlatformDefine.MSG_QUESTION_MULTIPLE -> {
                urlDo = "api/question/multiple"
                jsonType = object : TypeToken<RetData<QuestionAllMultipleBean>>() {

                }.type
            }
            // Assigns no path, so this case keeps the initial "api/flow/getList" while parsing the
            // body as QuestionAllMultipleBean.
            PlatformDefine.MSG_QUESTION_List -> {
                jsonType = object : TypeToken<RetData<QuestionAllMultipleBean>>() {

                }.type
            }
            else -> {
                // Nulling both values makes the check below skip construction, so url stays null.
                urlDo = null
                jsonType = null
            }
        }


        if (urlDo != null && jsonType != null) {
            url = TypeUrl()
            url.jsonType = jsonType
            url.urlDo = urlDo
            url.urlHeader = urlHeader
        }


        // The !! throws NullPointerException while url is still null, which happens only for query
        // types that reach else.
        return url!!
    }
}
