/*
 * Holds shared requests that are not tied to one screen, each sent through the inherited post with
 * a Gson TypeToken that gives the expected RetData shape. getMaterials reads the material list
 * from the local TaskDB table first and only posts when that table is empty, saving a fresh
 * response back into the table. The companion share() hands out one lazily created instance.
 */
package com.sellatra.commonlib.base.mvvm.data

import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.db.TaskDB
import com.sellatra.commonlib.base.mvvm.bean.CommonHost
import com.sellatra.commonlib.base.mvvm.bean.buryingPointData.BuryingPointData
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpBaseService
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpManager
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.old.TrashType
import com.sellatra.commonlib.bean.rtc.SocketData
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.bean.RetData

import java.lang.reflect.Type

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 公共业务层，放置和具体某一个页面、某一个业务模块无关的接口。
 */
class CommonService  constructor(): HttpBaseService() {


    companion object {


        private var instance: CommonService? = null

        @Synchronized
        fun share():CommonService{

            if (instance == null) {
                instance = CommonService()
            }

            return  instance!!

        }

    }



    fun getHosts(callback: ICallBack<RetData<List<CommonHost>>>?) {

        HttpManager.share().canQueryData = true

        // An anonymous TypeToken subclass keeps the generic argument List<CommonHost>, which a
        // plain class literal would lose.
        val type: Type = object : TypeToken<RetData<List<CommonHost>>>() {}.type

        post(KayoUtils.getBaseHost(), "/web/login/area" ,null,type, callback,null)

    }





    /**
     * 设置推送开关
     */
    public fun pushOpen(open: Boolean?) {

    }


    /**
     * 上传浏览埋点埋点数据
     */

    public fun uploadBuryingPointData(data : BuryingPointData){

    }

    public   fun deleteUser(callback: ICallBack<RetData<SocketData.CodeMessage>>){

        HttpManager.share().canQueryData = true

        val type: Type = object : TypeToken<RetData<SocketData.CodeMessage>>() {}.type

        post(KayoUtils.getBaseHost(), "/tao/user/delete" ,null,type, callback,null)

    }

    /**
     * 获取全网回收的垃圾种类
     */
    fun getMaterials( callback: ICallBack<RetData<List<TrashType>>>?) {

        // Launched in GlobalScope with no dispatcher, so the database read runs off the main
        // thread.
        GlobalScope.launch {

            val data = TaskDB.getInstance().trashTypeTable.loadData()

            // A non-empty cached list is wrapped in a new RetData and delivered on the main
            // thread, and no request is sent.
            if(!SysUtil.isListEmpty(data)){
                val ret = RetData<List<TrashType>>()
                ret.data = data
                GlobalScope.launch (Dispatchers.Main){
                    callback?.onSuccess(ret)
                }
            }else{

                val host = KayoUtils.getHostTicket()
                val path = "app/Materiel/getAll"
                val type: Type = object : TypeToken<RetData<List<TrashType>>>() {}.type

                // The wrapper passes cache and failure results straight to the caller and adds
                // saving on success.
                post(host, path, null, type, object : ICallBack<RetData<List<TrashType>>> {
                    override fun onLoadCache(data: RetData<List<TrashType>>?) {
                        callback?.onLoadCache(data)
                    }

                    override fun onFail(error: String) {
                        callback?.onFail(error)
                    }


                    override fun onSuccess(data: RetData<List<TrashType>>) {

                        // The caller is notified before the table is written.
                        callback?.onSuccess(data)

                        var trashTypeTable = TaskDB.getInstance().trashTypeTable

                        // All rows are deleted before inserting, so the table mirrors only the
                        // latest response. If that response is empty, the table stays empty and
                        // the next call posts again.
                        trashTypeTable.delete()

                        if (!SysUtil.isListEmpty(data.data)) {
                            data.data!!.forEach{ trashTypeTable.insert(it) }
                        }
                    }

                }, null)
            }
        }

    }

    fun heart() {

        val type: Type = object : TypeToken<RetData<String>>() {}.type

        // Nothing is returned to a caller: success and failure of the online request are only
        // logged.
        post(KayoUtils.getBaseHost(),"/tao/user/online",null,type,object : ICallBack<RetData<String>> {
            override fun onLoadCache(data: RetData<String>?) {

            }

            override fun onSuccess(data: RetData<String>) {

                DLog.e("online onSuccess",data.toString())

            }

            override fun onFail(error: String) {

                DLog.e("\uD83C\uDF36\uFE0Fonline onFail",error.toString())

            }
        },null)
    }

}
