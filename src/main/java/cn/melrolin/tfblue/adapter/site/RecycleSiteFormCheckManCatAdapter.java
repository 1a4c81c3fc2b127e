/*
 * Binds vehicle inspection records (FormCheckManData) into RecyclerView rows and lets the hosting
 * SiteCheckManActivity submit a checked record. Each row shows the plate and body photos, the
 * in/out time, a trash type tag and two yes/no radio pairs. The record's isShowUpload flag
 * switches the row between two modes. In upload mode the video control records or opens a local
 * file. In read-only mode the tag and radios show the stored answers and the video control opens
 * the first remote video. Submitting checks the record's -1 "not chosen" values, shows a progress
 * dialog and passes the fields to HttpQueryUtils together with the activity. Row taps reach an
 * optional onCheckManClick listener through setClick.
 */
package cn.melrolin.tfblue.adapter.site;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.aTrashOld.RecorderVideoActivity;
import cn.melrolin.tfblue.ui.site.SiteCarInfoActivity;
import cn.melrolin.tfblue.ui.site.SiteCheckManActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.common.VideoEntity;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.old.TrashType;
import com.sellatra.commonlib.bean.site.FormCheckManData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.files.OpenFileUtils;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.flowlayout.FlowLayout;
import com.sellatra.commonlib.widget.flowlayout.TagAdapter;
import com.sellatra.commonlib.widget.flowlayout.TagFlowLayout;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Declared abstract, so callers create an anonymous or concrete subclass rather than this class
 * itself.
 */
public abstract class RecycleSiteFormCheckManCatAdapter extends RecycleBaseAdapter<FormCheckManData> {
    /**
     * Optional; setClick does nothing while it is null.
     */
    private onCheckManClick checkManClick;
    /**
     * Replaced wholesale by setTrashType. The bind code builds its tag from each record's own
     * trash_type_name, not from this list.
     */
    private List<TrashType> trashTypeList = new ArrayList<>();

    public void setOnCheckManClick(onCheckManClick onFormDataClick) {
        this.checkManClick = onFormDataClick;
    }

    /**
     * Stores the caller's list reference as given; null is accepted.
     */
    public void setTrashType(List<TrashType> trashTypeList) {
        this.trashTypeList = trashTypeList;
        if (null != trashTypeList) {
            List<TrashType> tempList = new ArrayList<>();
        }
    }

    public RecycleSiteFormCheckManCatAdapter() {
    }

    public RecycleSiteFormCheckManCatAdapter(Context context, List<FormCheckManData> dataList) {
        super(context, dataList);
    }

    public RecycleSiteFormCheckManCatAdapter(Context context, List<FormCheckManData> dataList, String flag) {
        super(context, dataList, flag);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType. attachToRoot is false because
        // RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_site_form_check_man, parent, false);
        RecycleViewHolder holder = new RecycleViewHolder(v);
        return holder;
    }

    @Override
    public void mOnBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        //为每个角标的控件绑定数据
        final RecycleViewHolder holder = (RecycleViewHolder) holder1;

        // position indexes straight into datas. The listeners set below are reassigned on every
        // bind and capture this record and this position.
        final FormCheckManData data = datas.get(position);

        final VideoEntity videoEntity = data.getVideoEntity();
        final String imgUrlLite1 = data.getOpen_inout_pic();
        final String imgUrlLite2 = data.getOpen_inout_pic_path();

        // Image loading is delegated to FileUtils. The click handlers below test the same URLs for
        // emptiness before opening a full-size view.
        FileUtils.showWebImg(imgUrlLite1, context, holder.image1);
        FileUtils.showWebImg(imgUrlLite2, context, holder.image2);

        holder.title.setText(data.getCar_num());
        holder.time.setText(TimeUtils.getFTBTimeShortYMDHM(data.getOpen_inout_time()));

        // Tapping the title row opens the car info screen, keyed by the plate number.
        holder.titleRoot.setOnClickListener(view -> {
            IntentUtils.startActivity(context, SiteCarInfoActivity.class, data.getCar_num(), null);
        });

        holder.submit.setVisibility(data.isShowUpload() ? View.VISIBLE : View.GONE);

        // Holders are recycled, so all four radio buttons are reset to visible here. The read-only
        // branch then hides the unchosen button of each pair.
        holder.rg1rb1.setVisibility(View.VISIBLE);
        holder.rg1rb2.setVisibility(View.VISIBLE);
        holder.rg2rb1.setVisibility(View.VISIBLE);
        holder.rg2rb2.setVisibility(View.VISIBLE);

        // Upload mode hides the tag, both radio groups, the rootDD block and the separators. This
        // leaves the photos, time and video control.
        if (data.isShowUpload()) {
            holder.flowView.setVisibility(View.GONE);
            holder.flowViewLine.setVisibility(View.GONE);
            holder.rg1Root.setVisibility(View.GONE);
            holder.rg2Root.setVisibility(View.GONE);
            holder.rg2Line.setVisibility(View.GONE);
            holder.rootDD.setVisibility(View.GONE);
            holder.submit.setVisibility(View.GONE);
            holder.lineView3.setVisibility(View.GONE);
        } else {
            holder.flowView.setVisibility(View.VISIBLE);
            holder.flowViewLine.setVisibility(View.VISIBLE);
            holder.rg1Root.setVisibility(View.VISIBLE);
            holder.rg2Root.setVisibility(View.VISIBLE);
            holder.rg2Line.setVisibility(View.VISIBLE);
            holder.rootDD.setVisibility(View.VISIBLE);
            holder.lineView3.setVisibility(View.VISIBLE);

            String trash_type_name = data.getTrash_type_name();
            // A throwaway TrashType wraps the record's name, so the flow layout shows exactly one
            // accent-coloured tag with white text.
            TrashType tt = new TrashType();
            tt.setName(trash_type_name);
            holder.flowView.setAdapter(new TagAdapter<TrashType>(Collections.singletonList(tt)) {
                @Override
                public View getView(FlowLayout parent, int position, TrashType trashType) {
                    View view;
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_flow_text, parent, false);
                    RoundLayout rootView = view.findViewById(R.id.rootView);
                    TextView title = view.findViewById(R.id.title);
                    title.setText(trashType.getName());
                    rootView.setBackgroundColor(KayoUtils.getColor(R.color.colorAccent));
                    title.setTextColor(KayoUtils.getColor(R.color.white));
                    return view;
                }
            });

            // Any is_clean value other than 1 selects and shows the second button, including the
            // -1 "not chosen" value that doCheckManCheck rejects. Example: is_clean 0 checks
            // rg1rb2 and hides rg1rb1.
            if (data.getIs_clean() == 1) {
                holder.rg1rb1.setChecked(true);
                holder.rg1rb1.setVisibility(View.VISIBLE);
                holder.rg1rb2.setVisibility(View.GONE);
            } else {
                holder.rg1rb2.setChecked(true);
                holder.rg1rb1.setVisibility(View.GONE);
                holder.rg1rb2.setVisibility(View.VISIBLE);
            }

            // Same rule as is_clean: only 1 selects the first button of the cover pair.
            if (data.getIs_cover() == 1) {
                holder.rg2rb1.setChecked(true);
                holder.rg2rb1.setVisibility(View.VISIBLE);
                holder.rg2rb2.setVisibility(View.GONE);
            } else {
                holder.rg2rb2.setChecked(true);
                holder.rg2rb1.setVisibility(View.GONE);
                holder.rg2rb2.setVisibility(View.VISIBLE);
            }

            // Read-only video state comes from the remote list. A non-empty list shows the video
            // thumbnail with a play badge. An empty list shows the default image and no badge. The
            // delete icon and hint text are hidden either way.
            if (!SysUtil.isListEmpty(data.getVideo())) {
                holder.videoImg.setImageResource(R.drawable.ic_check_man_video_cat);
                holder.videoRecordDelete.setVisibility(View.GONE);
                holder.videoRecordHite.setVisibility(View.GONE);
                holder.videoRecordHiteImg.setVisibility(View.VISIBLE);
                holder.videoRecordHiteImg.setImageResource(R.drawable.video_video_play_btn_small_nor2);
            } else {
                holder.videoImg.setImageResource(R.drawable.ic_moren_video);
                holder.videoRecordDelete.setVisibility(View.GONE);
                holder.videoRecordHite.setVisibility(View.GONE);
                holder.videoRecordHiteImg.setVisibility(View.GONE);
                holder.videoRecordHiteImg.setImageResource(R.drawable.video_msg_state_fail_resend_pressed);
            }
        }

        // In upload mode the click first notifies the listener through setClick. With no local
        // video it starts RecorderVideoActivity for result with request code 100. That needs
        // context to be an Activity, and the result arrives at that Activity, not here. With a
        // local video it opens the file only if it still exists. In read-only mode it opens the
        // first remote video URL, or shows a toast when there is none.
        holder.recordVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isShowUpload()) {
                    setClick(position);
                    if (null == videoEntity) {
                        IntentUtils.startActivityFroResult((Activity) context, RecorderVideoActivity.class, 100, null, null);
                    } else {
                        File file = new File(videoEntity.filePath);
                        if (!file.exists()) {
                            return;
                        }
                        OpenFileUtils.openFile(context, file);
                    }
                } else {
                    if (!SysUtil.isListEmpty(data.getVideo())) {
                        OpenFileUtils.openVideoWebIntent(context, data.getVideo().get(0));
                    } else {
                        ToastUtils.showOnceLong(context, "没有车身视频");
                    }
                }
            }
        });

        holder.videoRecordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the local video and calling notifyDataSetChanged rebinds every row, not
                // just this one.
                data.setVideoEntity(null);
                notifyDataSetChanged();
            }
        });

        // An empty plate photo URL gives a toast. Otherwise the image opens in a full-size viewer
        // as a one-item list.
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SysUtil.isStrEmpty(imgUrlLite1)) {
                    ToastUtils.showOnceLong(context, "没有车牌照片");
                    return;
                }
                FileUtils.showBigImg(context, Arrays.asList(imgUrlLite1));
            }
        });
        // Same handling for the body photo URL.
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SysUtil.isStrEmpty(imgUrlLite2)) {
                    ToastUtils.showOnceLong(context, "没有车身照片");
                    return;
                }
                FileUtils.showBigImg(context, Arrays.asList(imgUrlLite2));
            }
        });

        // Submits the record at the position captured at bind time.
        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCheckManCheck(position, holder);
            }
        });
    }

    /**
     * Does nothing unless context is a SiteCheckManActivity, which is also handed to the query.
     * trash_type, is_clean and is_cover use -1 for "not chosen". They are checked in that order,
     * and the first still at -1 stops the submit with a toast before any dialog opens. Example:
     * trash_type 3 with is_clean -1 gives the washing toast and sends no request.
     */
    private void doCheckManCheck(int position, RecycleViewHolder holder1) {
        FormCheckManData cmd = datas.get(position);
        if (context instanceof SiteCheckManActivity) {
            int trash_type = cmd.getTrashType();
            int is_clean = cmd.getIs_clean();
            int is_cover = cmd.getIs_cover();
            List<String> videoStrs = cmd.getVideo();

            if (-1 == trash_type) {
                ToastUtils.showOnceLong(context, "请选择物料类型");
                return;
            }
            if (-1 == is_clean) {
                ToastUtils.showOnceLong(context, "请选择冲洗是否干净");
                return;
            }
            if (-1 == is_cover) {
                ToastUtils.showOnceLong(context, "请选择篷布是否覆盖");
                return;
            }

            // The progress dialog opened here is not closed anywhere in this adapter on this path.
            DialogUtils.showProgressDialog(context);

            // A local video whose fileUrl has been set replaces the remote video list with a
            // one-element list; uploadData fills fileUrl from the upload response. Otherwise the
            // record's existing video list is sent.
            VideoEntity videoEntity = cmd.getVideoEntity();
            if (null != videoEntity) {
                String fileUrl = videoEntity.fileUrl;
                if (null != fileUrl) {
                    videoStrs = Collections.singletonList(fileUrl);
                }
            }

            // The record's instance_id is passed in the query's type slot, after trash_type.
            int open_inout_id = cmd.getOpen_inout_id();
            int type = cmd.getInstance_id();
            HttpQueryUtils.share().queryDustForm.doCheckManCheck(open_inout_id, trash_type, type, is_clean, is_cover, videoStrs, (SiteCheckManActivity) context);
        }
    }

    /**
     * Looks up every row view once per holder, so binding does no findViewById calls.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RelativeLayout titleRoot;
        TagFlowLayout flowView;
        RoundLayout recordVideo;
        ImageView image1, image2, videoImg;
        TextView videoRecordHite;
        ImageView videoRecordDelete;
        ImageView videoRecordHiteImg;
        TextView time;
        RadioButton rg1rb1, rg1rb2, rg2rb1, rg2rb2;
        RoundLayout submit;
        View flowViewLine, rg1Root, rg2Root, rg1Line, rg2Line, rootDD, lineView3;

        RecycleViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            titleRoot = view.findViewById(R.id.titleRoot);
            flowView = view.findViewById(R.id.flowView);
            recordVideo = view.findViewById(R.id.recordVideo);
            image1 = view.findViewById(R.id.image1);
            image2 = view.findViewById(R.id.image2);
            videoImg = view.findViewById(R.id.videoImg);
            videoRecordHite = view.findViewById(R.id.videoRecordHite);
            videoRecordDelete = view.findViewById(R.id.videoRecordDelete);
            videoRecordHiteImg = view.findViewById(R.id.videoRecordHiteImg);
            time = view.findViewById(R.id.time);
            rg1rb1 = view.findViewById(R.id.rg1rb1);
            rg1rb2 = view.findViewById(R.id.rg1rb2);
            rg2rb1 = view.findViewById(R.id.rg2rb1);
            rg2rb2 = view.findViewById(R.id.rg2rb2);
            submit = view.findViewById(R.id.submit);
            flowViewLine = view.findViewById(R.id.flowViewLine);
            rg1Root = view.findViewById(R.id.rg1Root);
            rg2Root = view.findViewById(R.id.rg2Root);
            rg1Line = view.findViewById(R.id.rg1Line);
            rg2Line = view.findViewById(R.id.rg2Line);
            rootDD = view.findViewById(R.id.rootDD);
            lineView3 = view.findViewById(R.id.lineView3);
        }

    }

    /**
     * Uploads the local video file as a single PhotoData under a progress dialog. On a non-null
     * response it marks the record as uploaded, parses the body and copies the first returned URL
     * into the record's VideoEntity; doCheckManCheck later sends that URL. The dialog is hidden in
     * onFinished and in onError.
     */
    private void uploadData(VideoEntity videoEntity, FormCheckManData checkData, RecycleViewHolder holder) {
        DialogUtils.showProgressDialog(context);
        List<PhotoData> photoDataList = Arrays.asList(new PhotoData(videoEntity.filePath));
        HttpTools.uploadFile(photoDataList, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String result) {
                if (null != result) {
                    checkData.setVideoUpload(1);

                    // Re-reads the record's current VideoEntity instead of using the argument. If
                    // the video was deleted during the upload, no URL is stored. Any parse failure
                    // is only printed, which leaves fileUrl unset.
                    VideoEntity videoEntityTemp = checkData.getVideoEntity();
                    if (null != videoEntityTemp) {
                        try {
                            Type type = new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                            }.getType();
                            RetData<List<UploadImgCallbackData>> retData = GsonUtils.jsonToBean(OkHttpProcessor.Companion.getResultSBData(result), type);
                            List<UploadImgCallbackData> data = retData.getData();
                            DLog.e("🌶", data.toString());
                            if (!SysUtil.isListEmpty(data)) {
                                // Only the first returned URL is kept; the loop breaks after one
                                // item.
                                for (UploadImgCallbackData img : data) {
                                    videoEntityTemp.fileUrl = img.getUrl();
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Switches the passed holder's badge to the play icon once the upload
                    // succeeds.
                    holder.videoRecordHiteImg.setImageResource(R.drawable.video_video_play_btn_small_nor2);
                }
            }

            @Override
            public void onFinished() {
                DialogUtils.hideProgressDialog(context);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Offers a retry that calls uploadData again with the same video, record and
                // holder. Each retry opens a new progress dialog.
                DialogUtils.hideProgressDialog(context);//上传异常
                DialogUtils.showDialog(context, "上传失败", "点击重试", new DialogUtils.DialogOKCancelListener() {
                    @Override
                    public void positive() {
                        uploadData(videoEntity, checkData, holder);
                    }

                    @Override
                    public void negative() {
                    }
                });
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });
    }

    /**
     * This adapter adds no behaviour of its own for the empty-data case.
     */
    @Override
    protected void adapterSetNoData() {
    }

    /**
     * Forwards row clicks from the base adapter to the optional listener.
     */
    @Override
    public void dealWithClick(int position) {
        setClick(position);
    }

    /**
     * Passes the listener both the position and the record at that position, so position must be
     * within datas.
     */
    private void setClick(int position) {
        if (null != checkManClick) {
            checkManClick.onClick(position, datas.get(position));
        }
    }

    /**
     * Callback for row clicks and for video taps in upload mode.
     */
    public interface onCheckManClick {
        void onClick(int position, FormCheckManData formCheckManData);
    }

}
