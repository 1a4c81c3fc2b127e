/*
 * Binds patrol video records (BlueSisterData) into item_week_achieve2 rows, and lets the user
 * re-upload a recording still kept on the device. mOnBindViewHolder sets a recycled ViewHolder's
 * views from one record. The status text comes from is_ok, the type chip from callee_type, and the
 * upload or play control from whether a file named <id>.mp4 is listed. The mark, detail and
 * failure-remark sections come from scoring, callee_type and is_ok. Tapping upload runs upLoadFlv,
 * which posts the file through xUtils, deletes the local copy only after success, and reloads the
 * list with queryDataList(true); a row tap goes through dealWithClick to the CatVideo page.
 */
package com.sellatra.commonlib.widget.adapter.blue

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog
import com.sellatra.commonlib.widget.sopcast_sdk.utils.FileUtil

import java.io.File
import java.io.Serializable
import java.util.Arrays

import org.xutils.common.Callback
import org.xutils.common.util.KeyValue
import org.xutils.http.RequestParams
import org.xutils.http.body.MultipartBody
import org.xutils.x

/**
 * Abstract and stateless beyond what RecycleBaseAdapter holds, so every row is drawn only from
 * datas and the context given to a constructor.
 */
abstract class HasPatrolAdapter2 : RecycleBaseAdapter<BlueSisterData> {
    constructor(context: Context, datas: List<BlueSisterData>) : super(context, datas)
    constructor(context: Context, datas: List<BlueSisterData>, type: String) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_week_achieve2, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because mOnCreateViewHolder only ever creates this ViewHolder type.
        val holder: ViewHolder = mHolder as ViewHolder
        val data = datas[position]
        // Builds HTML rendered later by setHtmlTxt: the callee name in bold dark grey plus four
        // non-breaking spaces, then a coloured status word. For example, is_ok 1 gives the name
        // followed by a green "passed".
        var name = ("<font color='#333333'><b>" + data.callee_instance_name + "</b></font>&nbsp;&nbsp;&nbsp;&nbsp;")
        // -1 means not yet scored, 0 failed, 1 passed. Any other value adds no status word and
        // leaves tvReviewer as the recycled row had it.
        when (data.is_ok) {
            -1 -> {
                name += (" <font color='#0081FF'>未打分</font>")
                holder.tvReviewer.visibility = View.GONE
                // This rlMark setting is overridden by the scoring check further down, which
                // decides its final visibility.
                holder.rlMark.visibility = View.VISIBLE
            }
            0 -> {
                name += (" <font color='#FC8D3C'>不合格</font>")
                holder.tvReviewer.visibility = View.VISIBLE
                // "无" (none) is shown when the reviewer name is missing, as with the other text
                // fields below.
                holder.tvReviewer.text = ("审核人：" + WjDataUtils.getData(data.reviwer_name, "无"))
                holder.rlMark.visibility = View.GONE
            }
            1 -> {
                name += (" <font color='#32DB7C'>合格</font>")
                holder.tvReviewer.visibility = View.VISIBLE
                holder.tvReviewer.text = ("审核人：" + WjDataUtils.getData(data.reviwer_name, "无"))
                holder.rlMark.visibility = View.GONE
            }
        }
        FileUtils.showBitmapByUrl(data.screenshot, R.drawable.blue_default_img_uploading, context, holder.ivImg)
        GlobalUtil.setHtmlTxt(holder.tvName, name)
        holder.llDetail.visibility = View.VISIBLE
        // In this adapter the detail block is always shown and the rectification line is always
        // hidden.
        holder.tvPatrolRectification.visibility = View.GONE
        holder.tvCaller.text = ("呼叫人：" + WjDataUtils.getData(data.call_user_name, "无"))
        holder.tvPatroler.text = ("巡检人：" + WjDataUtils.getData(data.callee_user_name, "无"))
        holder.tvAddress.text = WjDataUtils.getData(data.address, "无")
        holder.tvArea.text = WjDataUtils.getData(data.area_name, "无")
        holder.tvTypeName.text = WjDataUtils.getData(data.callee_type_name, "无")
        // Picks the chip background and text colour per patrol type. A callee_type matching none
        // of the four options keeps the colours of whatever item this holder showed before.
        if (data.callee_type == PatrolOptionsDialog.OptionsEnum.PATROL_SITE.optionId) {//点位
            holder.tvTypeName.setBackgroundResource(R.drawable.circular_100081ff_3)
            holder.tvTypeName.setTextColor(Color.parseColor("#0081FF"))
        } else if (data.callee_type == PatrolOptionsDialog.OptionsEnum.PATROL_ROAD.optionId) {//道路
            holder.tvTypeName.setBackgroundResource(R.drawable.circular_10ffb625_3)
            holder.tvTypeName.setTextColor(Color.parseColor("#FFB625"))
        } else if (data.callee_type == PatrolOptionsDialog.OptionsEnum.PATROL_GREENBELTS.optionId) {//绿化带
            holder.tvTypeName.setBackgroundResource(R.drawable.circular_103ad1fc_3)
            holder.tvTypeName.setTextColor(Color.parseColor("#3AD1FC"))
        } else if (data.callee_type == PatrolOptionsDialog.OptionsEnum.PATROL_IMPORTANT_SITE.optionId) {//重点
            holder.tvTypeName.setBackgroundResource(R.drawable.circular_10f70d38_3)
            holder.tvTypeName.setTextColor(Color.parseColor("#F70D38"))
        }
        holder.tvTime.text = WjDataUtils.getData(data.start_time, "无")
        // A listed file named after the record id, such as "42.mp4" for id 42, marks a recording
        // that has not been uploaded yet. Its thumbnail is replaced by the upload-failure icon,
        // and the play button is swapped for the upload-now button.
        if (FileUtil.getFileNameList().contains(data.id.toString() + ".mp4")) {
            //有文件，去上传
            holder.ivImg.setImageResource(R.drawable.icon_video_upload_failure)
            holder.ivPlay.visibility = View.GONE
            holder.llUploadNow.visibility = View.VISIBLE
            // The id is read once here so the listener uploads this record even after the holder
            // is rebound.
            val id = data.id
            holder.tvUploadNow.setOnClickListener(View.OnClickListener {
                val storeUrl = id.toString() + ".mp4"
                // The length saved under the id's string key is sent with the upload, with 0
                // passed as the default. The cast assumes an Int was stored.
                val length = SharedUtils.getValue("" + id, 0) as Int
                upLoadFlv(id, storeUrl, length)
            })
        } else {
            //没有文件，显示播放键
            holder.ivPlay.visibility = View.VISIBLE
            holder.llUploadNow.visibility = View.GONE
        }
        // scoring == 1 shows the mark entry. It opens VideoPatrolMarkActivity for a result with
        // request code 9 and passes the record as Serializable; the cast needs context to be an
        // Activity.
        if (data.scoring == 1) {
            holder.rlMark.visibility = View.VISIBLE
            holder.tvMark.setOnClickListener(View.OnClickListener {
                ARouterIntent.startActivityFroResult(context as Activity, "/tfblue_blue_mvc/VideoPatrolMarkActivity", 9, data as Serializable, null)
            })
        } else {
            holder.rlMark.visibility = View.GONE
            // Clearing the listener keeps a recycled holder from scoring the item it showed
            // before.
            holder.tvMark.setOnClickListener(null)
        }
        //巡检详情只对重点巡检显示
        if (data.callee_type == PatrolOptionsDialog.OptionsEnum.PATROL_IMPORTANT_SITE.optionId) {
            holder.rlDetail.visibility = View.VISIBLE
        } else {
            holder.rlDetail.visibility = View.GONE
        }
        // The listener is set on every bind, although rlDetail is only visible for important-site
        // items.
        holder.tvDetail.setOnClickListener { FlutterUtils.share().nativeIntent.gotoPage(context, FlutterUtils.share().nativeIntent.pagePatrolDetail, data.id.toString(), true, true) }
        // A failure remark is shown only for failed items that are not important sites.
        if (data.callee_type != PatrolOptionsDialog.OptionsEnum.PATROL_IMPORTANT_SITE.optionId
            && data.is_ok == 0) {
            holder.llLookPic.visibility = View.VISIBLE
            holder.tvRemark.text = data.nokMsg
            // The flag is computed once and captured by the click listener below, so an empty or
            // missing image list shows "no images" in grey and taps do nothing.
            val dataVisibility = !SysUtil.isListEmpty(data.nokMsgImgs)
            if (dataVisibility) {
                holder.tvLookPic.text = "查看图片"
                holder.tvLookPic.setTextColor(KayoUtils.getColor(R.color.colorAccent))
                holder.tvLookPic.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.wj_ic_driver_arrow_right), null)
            } else {
                holder.tvLookPic.text = "暂无图片"
                holder.tvLookPic.setTextColor(KayoUtils.getColor(R.color.dark_gray))
                holder.tvLookPic.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            holder.tvLookPic.setOnClickListener { if (dataVisibility) FileUtils.showBigImg(context, data.nokMsgImgs) }
        } else {
            holder.llLookPic.visibility = View.GONE
        }
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // After the base handling, the tapped record is handed whole to the CatVideo page.
        ARouterIntent.startActivityWithSerializable("/tfblue_blue_mvc/CatVideo", datas[position])
    }

    /**
     * 上传视频
     *
     * @param chatId     视频id
     * @param fileName   文件名 id+.mp4
     * @param length     本地保存的 length 值
     */
    private fun upLoadFlv(chatId: Int, fileName: String, length: Int) {
        // context must be an Activity (or null) for this cast; the dialog stays up until one of
        // the callbacks below hides it.
        DialogCommonUtils.showProgressDialog(context as Activity?, "上传中...")
        val url = KayoUtils.getHostTFBlue() + "/city/file/saveTFblue"//上传地址
        // The file is read from a fixed folder under the external storage root. For fileName
        // "42.mp4" this is <root>/TFBlue/video/42.mp4.
        val path = Environment.getExternalStorageDirectory().toString() + "/TFBlue/video/" + fileName//文件地址
        // Three multipart fields: the record id, the saved length and the video file, encoded as
        // UTF-8.
        val multipartBody = MultipartBody(Arrays.asList(
            KeyValue("id", chatId),
            KeyValue("length", length),
            KeyValue("video", File(path))), "UTF-8")
        val requestParams = RequestParams(url)
        requestParams.requestBody = multipartBody
        x.http().post(requestParams, object : Callback.CacheCallback<String> {
            override fun onCache(result: String?): Boolean {
                return false
            }

            // Set only by onSuccess and read in onFinished, which runs afterwards on every
            // outcome. This keeps deletion tied to a successful response.
            private var uploaded = false

            override fun onSuccess(result: String?) {
                Log.e("******onSuccess*****", if (result != null) result else "")
                uploaded = true
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                Log.e("******onError*****", ex.toString())
                // The dialog is also hidden in onFinished, so on error and on cancel it is hidden
                // twice.
                DialogCommonUtils.hideProgressDialog()
            }

            override fun onCancelled(cex: Callback.CancelledException) {
                DialogCommonUtils.hideProgressDialog()
            }

            // xUtils calls onFinished after success, error or cancel alike; the local recording
            // and its saved length are removed only after a successful upload, and the list is
            // reloaded through queryDataList(true).
            override fun onFinished() {
                Log.e("******onFinished*****", "onFinished")
                if (uploaded) {
                    FileUtil.deleteFile(fileName)
                    SharedUtils.removeKey("" + chatId)
                }
                DialogCommonUtils.hideProgressDialog()
                queryDataList(true)
            }
        })
    }


    /**
     * Looks up every child view once when the holder is created, so mOnBindViewHolder only sets
     * values and listeners.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImg: ImageView
        val ivPlay: ImageView
        val tvName: TextView
        val tvAddress: TextView
        val tvArea: TextView
        val tvTypeName: TextView
        val tvTime: TextView
        val llDetail: LinearLayout
        val tvCaller: TextView
        /**
         * 巡检人
         */
        val tvPatroler: TextView//巡检人
        /**
         * 审核人
         */
        val tvReviewer: TextView//审核人
        /**
         * 巡检整改：
         */
        val tvPatrolRectification: TextView

        /**
         * mark
         */
        val rlMark: RelativeLayout
        val tvMark: TextView

        /**
         * 巡检详情
         */
        val rlDetail: RelativeLayout
        val tvDetail: TextView//巡检详情

        val llUploadNow: LinearLayout//立即上传
        val tvUploadNow: TextView//立即上传

        /**
         * 问题描述
         */
        val llLookPic: LinearLayout
        val tvRemark: TextView
        val tvLookPic: TextView//查看照片

        init {
            ivImg = itemView.findViewById(R.id.ivImg)//缩略图
            ivPlay = itemView.findViewById(R.id.ivPlay)//播放按钮
            tvName = itemView.findViewById(R.id.tvName)//名称 是否合格
            tvAddress = itemView.findViewById(R.id.tvAddress)//地址
            tvArea = itemView.findViewById(R.id.tvArea)//区域
            tvTypeName = itemView.findViewById(R.id.tvTypeName)//类型名称
            tvTime = itemView.findViewById(R.id.tvTime)//时间
            llDetail = itemView.findViewById(R.id.llDetail)
            tvCaller = itemView.findViewById(R.id.tvCaller)//呼叫人
            tvPatroler = itemView.findViewById(R.id.tvPatroler)//巡检人
            tvReviewer = itemView.findViewById(R.id.tvReviewer)//审核人
            tvPatrolRectification = itemView.findViewById(R.id.tvPatrolRectification)//巡检整改

            rlMark = itemView.findViewById(R.id.rlMark)
            tvMark = itemView.findViewById(R.id.tvMark)//打分

            rlDetail = itemView.findViewById(R.id.rlDetail)
            tvDetail = itemView.findViewById(R.id.tvDetail)//巡检详情

            llUploadNow = itemView.findViewById(R.id.llUploadNow)
            tvUploadNow = itemView.findViewById(R.id.tvUploadNow)//立即上传

            llLookPic = itemView.findViewById(R.id.llLookPic)
            tvRemark = itemView.findViewById(R.id.tvRemark)//不合格描述
            tvLookPic = itemView.findViewById(R.id.tvLookPic)//查看图片
        }
    }

}
