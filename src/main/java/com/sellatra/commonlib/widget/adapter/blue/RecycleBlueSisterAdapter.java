/*
 * Binds inspection records to list rows. Each row shows a styled title with the record's status,
 * plus address, area, start time, inspector, reviewer, screenshot and a callee-type tag. While
 * binding, each row looks for a local "<id>.mp4" recording. If one exists, the play icon gives way
 * to an upload action. That action posts the file as multipart form data through xUtils. On
 * success it deletes the local file and its stored length, then calls queryDataList(true). Tapping
 * a row opens the video page with that record, and the mark and detail buttons open other pages.
 * Subclasses decide whether a footer row is used.
 */
package com.sellatra.commonlib.widget.adapter.blue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.blue.BlueSisterData;
import com.sellatra.commonlib.enums.TFBStatusEnum;
import com.sellatra.commonlib.util.DialogCommonUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.sopcast_sdk.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public abstract class RecycleBlueSisterAdapter extends RecycleBaseAdapter<BlueSisterData> {
    private onFormDataClick formDataClick;
    private int index;

    public RecycleBlueSisterAdapter() {
        super();
    }

    public void setOnFormDataClick(onFormDataClick formDataClick) {
        this.formDataClick = formDataClick;
    }

    /**
     * Single-method callback that receives any object; a listener is registered through
     * setOnFormDataClick.
     */
    public interface onFormDataClick {
        void formDataClick(Object object);
    }

    public RecycleBlueSisterAdapter(Context context, List<BlueSisterData> list, int index) {
        super(context, list);
        this.index = index;
    }

    /**
     * Passes the type string to the base adapter; index keeps its default of 0 with this
     * constructor.
     */
    public RecycleBlueSisterAdapter(Context context, List<BlueSisterData> list,String type) {
        super(context, list,type);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.new_list_item_blue_sister_check, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips holders not created by mOnCreateViewHolder and positions at or past the end of
        // datas, so no row binds against a missing record.
        if (!(holder instanceof RecycleViewHolder) || position >= datas.size()) {
            return;
        }
        RecycleViewHolder viewHolder = (RecycleViewHolder) holder;
        if (position >= datas.size()) {
            return;
        }
        final BlueSisterData data = datas.get(position);
        setTitle(viewHolder, data);
        // An empty or missing address shows a placeholder instead of a blank line.
        viewHolder.addressView.setText(SysUtil.isStrEmpty(data.getAddress()) ? "暂无工地地址" : data.getAddress());
        viewHolder.tvArea.setText(data.getArea_name());
        viewHolder.timeView.setText(TimeUtils.getWjTime(data.getStart_time()));
        viewHolder.checkManView.setText("巡检人: " + data.getUser_name());
        viewHolder.checkingView.setText(data.getUser_name() + "正在巡检...");
        // checking() picks exactly one of the two roots: the in-progress banner or the
        // finished-check details.
        viewHolder.checkedRoot.setVisibility(data.checking() ? View.GONE : View.VISIBLE);
        viewHolder.checkingRoot.setVisibility(data.checking() ? View.VISIBLE : View.GONE);
        // Only the last row hides its divider; with 5 records, position 4 hides it and positions 0
        // to 3 show it.
        viewHolder.lineView.setVisibility(position == datas.size() - 1 ? View.GONE : View.VISIBLE);

        // The reviewer name is read through WjDataUtils.getData with a placeholder as the fallback
        // argument.
        viewHolder.checkAuditView.setText("审核人：" + WjDataUtils.getData(data.getReviwer_name(), "无"));
        // The reviewer line is hidden only while the check is still pending.
        viewHolder.checkAuditView.setVisibility(data.getStatus() == TFBStatusEnum.BlueCheckStatus.CheckPending ? View.GONE : View.VISIBLE);
        // The drawable is passed as the default image for the screenshot URL.
        FileUtils.showBitmapByUrl(data.getScreenshot(), R.drawable.blue_default_img_uploading, context, viewHolder.screenshot);
        viewHolder.tvTypeName.setText(WjDataUtils.getData(data.getCallee_type_name(),"无"));
        // Callee types 1 to 4 each set a pill background and a matching text colour; any other
        // value changes neither.
        int callee_type=data.getCallee_type();
        switch (callee_type){
            case 1:
                viewHolder.tvTypeName.setBackgroundResource(R.drawable.circular_100081ff_3);
                viewHolder.tvTypeName.setTextColor(Color.parseColor("#0081FF"));
                break;
            case 2:
                viewHolder.tvTypeName.setBackgroundResource(R.drawable.circular_10ffb625_3);
                viewHolder.tvTypeName.setTextColor(Color.parseColor("#FFB625"));
                break;
            case 3:
                viewHolder.tvTypeName.setBackgroundResource(R.drawable.circular_103ad1fc_3);
                viewHolder.tvTypeName.setTextColor(Color.parseColor("#3AD1FC"));
                break;
            case 4:
                viewHolder.tvTypeName.setBackgroundResource(R.drawable.circular_10f70d38_3);
                viewHolder.tvTypeName.setTextColor(Color.parseColor("#F70D38"));
                break;
        }

        //显示视频没录完或者录完没上传得
        List fileList = FileUtil.getFileNameList();
        String fileName = data.getId() + ".mp4";
        if (fileList.contains(fileName)) {
            // Assigned after the screenshot call above, so in this method the failure icon is the
            // last image set on a row with a pending recording.
            viewHolder.screenshot.setImageResource(R.drawable.icon_video_upload_failure);
            viewHolder.ivPlay.setVisibility(View.GONE);
            viewHolder.llUploadNow.setVisibility(View.VISIBLE);
            int id = data.getId();
            // The recording length is read from SharedUtils under the id as a string key; it
            // defaults to 0 and is cast to Integer before the upload.
            viewHolder.tvUploadNow.setOnClickListener(
                    v -> upLoadFlv(id, fileName, (Integer) SharedUtils.getValue("" + id, 0))
            );
        } else {
            viewHolder.ivPlay.setVisibility(View.VISIBLE);
            viewHolder.llUploadNow.setVisibility(View.GONE);
        }
        //打分，检查是否要打分
        if(data.getScoring()==1){
            viewHolder.llMark.setVisibility(View.VISIBLE);
            viewHolder.tvMark.setOnClickListener(v ->
                    ARouterIntent.startActivityFroResult((Activity) context,
                            "/tfblue_blue_mvc/VideoPatrolMarkActivity",9, data,null));
        }else{
            viewHolder.llMark.setVisibility(View.GONE);
            // Clearing the listener stops a recycled holder from keeping the previous record's
            // mark click.
            viewHolder.tvMark.setOnClickListener(null);
        }

        //  点位详情
        if (data.getCallee_type() == 4) {
            viewHolder.llDetail.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llDetail.setVisibility(View.GONE);
        }


        viewHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the patrol detail page through the Flutter bridge, passing the record id
                // converted to a string.
                FlutterUtils.share().nativeIntent.gotoPage(context,
                        FlutterUtils.share().nativeIntent.pagePatrolDetail, data.getId() + "", true, true);


            }
        });

        // The picture block is shown only when is_ok is 0.
        if (data.getIs_ok() == 0) {
            viewHolder.llLookPic.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llLookPic.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the title as one spannable string: a name part (bold, dark, 1.214x) followed by the
     * status text (0.857x in the status colour). It also fills the failure-reason area and its
     * image link. status must not be null, since getMsg and getColor are called on it. An empty
     * name leaves titleView unchanged.
     */
    private void setTitle(RecycleViewHolder viewHolder, BlueSisterData data) {
        TFBStatusEnum.BlueCheckStatus status = data.getStatus();
        String statusStr = status.getMsg();
        int statusColor = status.getColor();
        String title = data.getInstanceName();
        boolean isTitleEmpty = SysUtil.isStrEmpty(title);
        // deal with title data
        if (!isTitleEmpty) {
            // Names over 20 characters keep 17 and get "..." plus padding; a 25-character name
            // becomes 17 + 6 = 23 characters before the status. Shorter names just get three
            // spaces.
            if (title.length() > 20) {
                title = title.substring(0, 17) + "...   ";
            } else {
                title = title + "   ";
            }
            SpannableString ss = new SpannableString(title + statusStr);
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            RelativeSizeSpan sizeLarge = new RelativeSizeSpan(1.214f);
            RelativeSizeSpan sizeSmall = new RelativeSizeSpan(0.857f);
            ForegroundColorSpan itemTitleColor = new ForegroundColorSpan(Color.parseColor("#191D2D"));
            ForegroundColorSpan statusTitleColor = new ForegroundColorSpan(statusColor);
            // Span ranges use the padded title's length, so the trailing spaces take the name
            // style and the status spans run from there to the end.
            ss.setSpan(bold, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(itemTitleColor, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(sizeLarge, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(sizeSmall, title.length(), statusStr.length() + title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(statusTitleColor, title.length(), statusStr.length() + title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.titleView.setText(ss);
        }
        // deal with fail reason
        viewHolder.remark.setText(data.getNokMsg());
        // Captured, together with hasImg, by the click listener below, so the listener shows this
        // record's images.
        final List img = data.getNokMsgImgs();
        final boolean hasImg = !SysUtil.isListEmpty(img);
        viewHolder.imageCat.setText(hasImg ? "查看图片" : "暂无图片");
        viewHolder.imageCat.setTextColor(KayoUtils.getColor(hasImg ? R.color.colorAccent : R.color.dark_gray));
        viewHolder.imageIcon.setVisibility(hasImg ? View.VISIBLE : View.GONE);
        // The failure reason block is shown only for CheckNok records.
        viewHolder.remarkRoot.setVisibility(data.getStatus() == TFBStatusEnum.BlueCheckStatus.CheckNok ? View.VISIBLE : View.GONE);
        viewHolder.imageRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without images the tap does nothing, matching the grey "no pictures" label.
                if (hasImg) {
                    FileUtils.showBigImg(context, img);
                }
            }
        });
    }

    @Override
    public void dealWithClick(int position) {
        super.dealWithClick(position);
        // After the base handling, opens the video page with the tapped record passed as a
        // Serializable.
        ARouterIntent.startActivityWithSerializable("/tfblue_blue_mvc/CatVideo", datas.get(position));
    }

    /**
     * Looks up every row view once per inflated row so that binding only sets values.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView addressView;
        private TextView tvArea;
        private TextView timeView;
        private TextView checkManView;
        private TextView checkAuditView;
        private LinearLayout checkingRoot;
        private LinearLayout checkedRoot;
        private TextView checkingView;
        private View lineView;
        private ImageView screenshot;
        private LinearLayout remarkRoot;
        private TextView remark;
        private LinearLayout imageRoot;
        private TextView imageCat;
        private ImageView imageIcon;
        private ImageView ivPlay;
        private LinearLayout llUploadNow;
        private TextView tvUploadNow;
        private LinearLayout llMark;//打分
        private TextView tvMark;
        private LinearLayout llDetail;//点位详情
        private TextView tvDetail;
        private TextView tvTypeName;
        private LinearLayout llLookPic;

        RecycleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleView);
            addressView = itemView.findViewById(R.id.addressView);
            tvArea = (TextView) itemView.findViewById(R.id.tvArea);
            timeView = itemView.findViewById(R.id.timeView);
            checkManView = itemView.findViewById(R.id.checkManView);
            checkAuditView = itemView.findViewById(R.id.checkAuditView);
            checkingRoot = itemView.findViewById(R.id.checkingRoot);
            checkedRoot = itemView.findViewById(R.id.checkedRoot);
            checkingView = itemView.findViewById(R.id.checkingView);
            lineView = itemView.findViewById(R.id.lineView);
            screenshot = itemView.findViewById(R.id.screenshot);
            remark = itemView.findViewById(R.id.remark);
            remarkRoot = itemView.findViewById(R.id.remarkRoot);
            imageRoot = itemView.findViewById(R.id.imageRoot);
            imageCat = itemView.findViewById(R.id.imageCat);
            imageIcon = itemView.findViewById(R.id.imageIcon);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            llUploadNow = itemView.findViewById(R.id.llUploadNow);
            tvUploadNow = itemView.findViewById(R.id.tvUploadNow);
            llMark = (LinearLayout) itemView.findViewById(R.id.llMark);
            tvMark = (TextView) itemView.findViewById(R.id.tvMark);
            llDetail = (LinearLayout) itemView.findViewById(R.id.llDetail);
            tvDetail = (TextView) itemView.findViewById(R.id.tvDetail);
            tvTypeName = (TextView) itemView.findViewById(R.id.tvTypeName);
            llLookPic = (LinearLayout) itemView.findViewById(R.id.llLookPic);
        }
    }


    /**
     * Shows a blocking progress dialog, which needs context to be an Activity. It then posts id,
     * length and the recording file as a UTF-8 multipart body. The file is read from
     * "/TFBlue/video/" under external storage, by the file name built in binding.
     */
    private void upLoadFlv(int id, String fileName, int length) {
        DialogCommonUtils.showProgressDialog((Activity) context, "上传中...");
        String url = KayoUtils.getHostTFBlue() + "/city/file/saveTFblue";
        String path = Environment.getExternalStorageDirectory().toString()
                + "/TFBlue/video/" + fileName;
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("id", id));
        list.add(new KeyValue("length", length));
        list.add(new KeyValue("video", new File(path)));
        MultipartBody multipartBody = new MultipartBody(list, "UTF-8");
        RequestParams params = new RequestParams(url);
        params.setRequestBody(multipartBody);

        x.http().post(params, new Callback.CacheCallback<String>() {
            // Set only in onSuccess and read in onFinished, which xUtils calls after the success,
            // error or cancel callback.
            private boolean uploaded;

            @Override
            public void onSuccess(String result) {
                // Logs the server reply at error level; success alone only sets the flag, and
                // cleanup waits for onFinished.
                Log.e("******onSuccess*****", result);
                uploaded = true;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("******onError*****", ex.toString());
                // The dialog is also hidden again in onFinished, so hiding it here and there both
                // run on failure.
                DialogCommonUtils.hideProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DialogCommonUtils.hideProgressDialog();
            }

            // After a successful upload removes the local recording and its stored length; hides the
            // dialog and reloads the list, so the row returns to its play state.
            @Override
            public void onFinished() {
                Log.e("******onFinished*****", "onFinished");
                if (uploaded) {
                    FileUtil.deleteFile(fileName);
                    SharedUtils.removeKey("" + id);
                }
                DialogCommonUtils.hideProgressDialog();
                queryDataList(true);
            }

            @Override
            public boolean onCache(String result) {
                // Returning false declines the cached result, so the upload goes through the
                // network.
                return false;
            }
        });
    }

    @Override
    public abstract boolean needFooterView();
}
