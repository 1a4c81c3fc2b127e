/*
 * Binds each FormCheckManData row to an inspection card with two photos, a time, trash-type tags,
 * two yes/no button pairs and a video slot, in one of two modes chosen per row by isShowUpload. In
 * the editable mode, tag picks and button clicks write straight back into the row object, and a
 * recorded local video is uploaded during binding until it is marked uploaded. In the read-only
 * mode, the stored values are only displayed, and the video opens from its remote URL. Submit
 * checks the row's fields and sends them through HttpQueryUtils, with SiteCheckManActivity as the
 * receiver. The row objects and trashTypeList are the state shared between binding, the click
 * listeners and the upload callback.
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
import cn.melrolin.tfblue.common.chat.video.util.ImageResizer;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.xutils.common.Callback;

/**
 * Rows come from the base class's datas list, and context is the base class's context; both are
 * used throughout binding and the listeners.
 */
public class RecycleSiteFormCheckManAdapter extends RecycleBaseAdapter<FormCheckManData> {

    /**
     * Tag options shared by every editable row. It starts empty, so editable rows show no tags
     * until setTrashType supplies a list.
     */
    private List<TrashType> trashTypeList = new ArrayList<>();

    public RecycleSiteFormCheckManAdapter() {
    }

    public RecycleSiteFormCheckManAdapter(Context context, List<FormCheckManData> datas) {
        super(context, datas);
    }

    public RecycleSiteFormCheckManAdapter(Context context, List<FormCheckManData> datas, String objKey) {
        super(context, datas, objKey);
    }

    /**
     * Left empty: the adapter never fetches rows itself and only shows the list it was given.
     */
    @Override
    protected void queryDataList() {

    }

    /**
     * Returning false means the list has no extra footer row, so each adapter position maps to an
     * index in datas.
     */
    @Override
    public boolean needFooterView() {
        return false;
    }

    /**
     * Optional listener. setClick checks it for null, so the adapter works without one.
     */
    private onCheckManClick checkManClick;

    public void setOnCheckManClick(onCheckManClick checkManClick) {
        this.checkManClick = checkManClick;
    }

    /**
     * Keeps the caller's list by reference, without copying it. Tag adapters built before this
     * call keep the list they were created with until their row is bound again.
     */
    public void setTrashType(List<TrashType> trashType) {
        this.trashTypeList = trashType;
        if (trashType != null)
            new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_site_form_check_man, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {

        RecycleViewHolder holder = (RecycleViewHolder) viewHolder;

        FormCheckManData data = datas.get(index);

        // A locally recorded video. Null means this row has no recording yet, and that switches
        // both the video display and the recordVideo click behaviour.
        VideoEntity entity = data.getVideoEntity();

        String imgUrlLite1 = data.getOpen_inout_pic();
        String imgUrlLite2 = data.getOpen_inout_pic_path();
        // The two URL strings are captured here and reused by the image click listeners below, so
        // the preview and the click always refer to the same URL.
        FileUtils.showWebImg(imgUrlLite1, context, holder.image1);
        FileUtils.showWebImg(imgUrlLite2, context, holder.image2);
        holder.title.setText(data.getCar_num());
        holder.time.setText(TimeUtils.getFTBTimeShortYMDHM(data.getOpen_inout_time()));
        // Tapping the title row opens the car info screen and passes the plate number.
        holder.titleRoot.setOnClickListener(view -> IntentUtils.startActivity(context, SiteCarInfoActivity.class, data.getCar_num(), null));

        holder.submit.setVisibility(data.isShowUpload() ? View.VISIBLE : View.GONE);

        // All four buttons are made visible again first. The read-only branch hides one button of
        // each pair, and a recycled holder would otherwise keep that hidden state.
        holder.rg1rb1.setVisibility(View.VISIBLE);
        holder.rg1rb2.setVisibility(View.VISIBLE);
        holder.rg2rb1.setVisibility(View.VISIBLE);
        holder.rg2rb2.setVisibility(View.VISIBLE);

        if (data.isShowUpload()) {

            // A fresh TagAdapter is built on every bind over the shared trashTypeList, and its
            // selection callbacks write the chosen id into this row's data.
            holder.flowView.setAdapter(new TagAdapter<TrashType>(trashTypeList) {

                // Preselects the tag whose id equals the row's stored trash type. For example,
                // with a stored value of 3 and tag ids [1, 3, 5], position 1 starts selected; a
                // stored -1 matches no tag.
                @Override
                public boolean setSelected(int position, TrashType trashType) {
                    int trashTypeint = data.getTrashType();
                    if (trashType.getId() == trashTypeint) {
                        return true;
                    }
                    return super.setSelected(position, trashType);
                }

                // Stores the id of the tapped tag, then paints that tag in the accent colour with
                // white text.
                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    data.setTrashType(trashTypeList.get(position).getId());
                    RoundLayout rootView = view.findViewById(R.id.rootView);
                    rootView.setBackgroundColor(KayoUtils.getColor(R.color.colorAccent));
                    TextView tvTitle = view.findViewById(R.id.title);
                    tvTitle.setTextColor(KayoUtils.getColor(R.color.white));
                }

                // Resets the stored type to -1, which doCheckManCheck treats as "not chosen", so
                // submit is blocked until a tag is picked again.
                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    data.setTrashType(-1);
                    RoundLayout rootView = view.findViewById(R.id.rootView);
                    rootView.setBackgroundColor(KayoUtils.getColor(R.color.whiteLite));
                    TextView tvTitle = view.findViewById(R.id.title);
                    tvTitle.setTextColor(KayoUtils.getColor(R.color.blackLite));
                }

                @Override
                public View getView(FlowLayout parent, int position, TrashType trashType) {
                    View view = LayoutInflater.from(context).inflate(R.layout.list_item_flow_text, parent, false);
                    RoundLayout rootView = view.findViewById(R.id.rootView);
                    TextView tvTitle = view.findViewById(R.id.title);
                    tvTitle.setText(trashType.getName());
                    trashTypeList.get(position).getId();
                    data.getTrashType();
                    return view;
                }
            });

            holder.flowView.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    if (selectPosSet != null) {
                        selectPosSet.size();
                    }
                }
            });
            // is_clean has three states: 1 checks the first button, 0 checks the second, and any
            // other value (such as -1) checks neither. Both buttons are set explicitly so a
            // recycled holder keeps no earlier state.
            if (data.getIs_clean() == 1) {
                holder.rg1rb1.setChecked(true);
                holder.rg1rb2.setChecked(false);
            } else if (data.getIs_clean() == 0) {
                holder.rg1rb1.setChecked(false);
                holder.rg1rb2.setChecked(true);
            } else {
                holder.rg1rb1.setChecked(false);
                holder.rg1rb2.setChecked(false);
            }

            if (data.getIs_cover() == 1) {
                holder.rg2rb1.setChecked(true);
                holder.rg2rb2.setChecked(false);
            } else if (data.getIs_cover() == 0) {
                holder.rg2rb1.setChecked(false);
                holder.rg2rb2.setChecked(true);
            } else {
                holder.rg2rb1.setChecked(false);
                holder.rg2rb2.setChecked(false);
            }


            // Each listener stores its value, checks its own button and clears its partner, so the
            // pair always shows the choice held in data.
            holder.rg1rb1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setIs_clean(1);
                    holder.rg1rb1.setChecked(true);
                    holder.rg1rb2.setChecked(false);
                }
            });

            holder.rg1rb2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setIs_clean(0);
                    holder.rg1rb1.setChecked(false);
                    holder.rg1rb2.setChecked(true);
                }
            });

            holder.rg2rb1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setIs_cover(1);
                    holder.rg2rb1.setChecked(true);
                    holder.rg2rb2.setChecked(false);
                }
            });

            holder.rg2rb2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setIs_cover(0);
                    holder.rg2rb1.setChecked(false);
                    holder.rg2rb2.setChecked(true);
                }
            });

            //视频显示

            if (entity != null) {
                // Builds a thumbnail from the local file path, sized by the image_thumbnail_size
                // dimension.
                ImageResizer imageFetcher = new ImageResizer(
                        context,
                        context.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size));
                imageFetcher.loadImage(entity.filePath, holder.videoImg);
                holder.videoRecordDelete.setVisibility(View.VISIBLE);
                holder.videoRecordHite.setVisibility(View.GONE);
                holder.videoRecordHiteImg.setImageResource(R.drawable.video_video_play_btn_small_nor2);
                // Any videoUpload value other than 1 counts as not yet uploaded. That shows the
                // resend icon and starts the upload straight from binding; uploadData switches the
                // icon once the upload succeeds.
                if (data.getVideoUpload() != 1) {
                    holder.videoRecordHiteImg.setImageResource(R.drawable.video_msg_state_fail_resend_pressed);
                }
                if (data.getVideoUpload() != 1) {
                    uploadData(entity, data, holder);
                }
            } else {
                // With no recording, the slot shows a plain background and the hint, and hides the
                // delete button.
                holder.videoImg.setImageResource(R.drawable.color_background_line);
                holder.videoRecordDelete.setVisibility(View.GONE);
                holder.videoRecordHite.setVisibility(View.VISIBLE);
                holder.videoRecordHiteImg.setImageResource(R.drawable.ic_check_man_record);
            }

        } else {
            // The read-only mode shows a single tag built from the stored type name. It is always
            // drawn in the selected colours and has no selection callbacks.
            String type_name = data.getTrash_type_name();
            TrashType trashType = new TrashType();
            trashType.setName(type_name);
            holder.flowView.setAdapter(new TagAdapter<TrashType>(Collections.singletonList(trashType)) {

                @Override
                public View getView(FlowLayout parent, int position, TrashType trashType) {
                    View view = LayoutInflater.from(context).inflate(R.layout.list_item_flow_text, parent, false);
                    RoundLayout rootView = view.findViewById(R.id.rootView);
                    TextView tvTitle = view.findViewById(R.id.title);
                    tvTitle.setText(trashType.getName());
                    rootView.setBackgroundColor(KayoUtils.getColor(R.color.colorAccent));
                    tvTitle.setTextColor(KayoUtils.getColor(R.color.white));
                    return view;
                }
            });

            // Listeners are cleared so that buttons recycled from an editable row cannot write
            // into this row's data.
            holder.rg1rb1.setOnClickListener(null);
            holder.rg1rb2.setOnClickListener(null);
            holder.rg2rb1.setOnClickListener(null);
            holder.rg2rb2.setOnClickListener(null);
            // Only the chosen button of each pair stays visible, and any value other than 1 counts
            // as the second choice. For example, is_clean 0 or -1 checks rg1rb2 and hides rg1rb1.
            if (data.getIs_clean() == 1) {
                holder.rg1rb1.setChecked(true);
                holder.rg1rb1.setVisibility(View.VISIBLE);
                holder.rg1rb2.setVisibility(View.GONE);
            } else {
                holder.rg1rb2.setChecked(true);
                holder.rg1rb1.setVisibility(View.GONE);
                holder.rg1rb2.setVisibility(View.VISIBLE);
            }
            if (data.getIs_cover() == 1) {
                holder.rg2rb1.setChecked(true);
                holder.rg2rb1.setVisibility(View.VISIBLE);
                holder.rg2rb2.setVisibility(View.GONE);
            } else {
                holder.rg2rb2.setChecked(true);
                holder.rg2rb1.setVisibility(View.GONE);
                holder.rg2rb2.setVisibility(View.VISIBLE);
            }

            //鉴查信息中 视频信息 显示
            List<String> videoList = data.getVideo();
            // Both branches show the same picture; only the small icon differs, a play icon when
            // video URLs exist and the resend icon when the list is empty.
            if (!SysUtil.isListEmpty(videoList)) {
                holder.videoImg.setImageResource(R.drawable.ic_check_man_video_cat);
                holder.videoRecordDelete.setVisibility(View.GONE);
                holder.videoRecordHite.setVisibility(View.GONE);
                holder.videoRecordHiteImg.setImageResource(R.drawable.video_video_play_btn_small_nor2);
            } else {
                holder.videoImg.setImageResource(R.drawable.ic_check_man_video_cat);
                holder.videoRecordDelete.setVisibility(View.GONE);
                holder.videoRecordHite.setVisibility(View.GONE);
                holder.videoRecordHiteImg.setImageResource(R.drawable.video_msg_state_fail_resend_pressed);
            }

        }

        // In the editable mode, the row is first reported to checkManClick. Then either the
        // recorder starts for a result with request code 100, which needs context to be an
        // Activity, or the existing local file opens; nothing happens if that file has gone. In
        // the read-only mode, the first video URL opens, or a toast appears when there is none.
        holder.recordVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isShowUpload()) {//可以操作
                    setClick(index);
                    if (entity == null) {
                        IntentUtils.startActivityFroResult(((Activity) context), RecorderVideoActivity.class, 100, null, null);
                    } else {
                        File file = new File(entity.filePath);
                        if (!file.exists()) {
                            return;
                        }
                        OpenFileUtils.openFile(context, file);
                    }
                } else {//不可操作 可以查看视频
                    List<String> videoList = data.getVideo();
                    if (!SysUtil.isListEmpty(videoList)) {
                        String url = videoList.get(0);
                        OpenFileUtils.openVideoWebIntent(context, url);
                    } else {
                        ToastUtils.showOnceLong(context, "没有车身视频");
                    }
                }
            }
        });
        // Removes the local recording and rebinds the whole list, so this row falls back to the
        // no-video display.
        holder.videoRecordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setVideoEntity(null);
                notifyDataSetChanged();
            }
        });

        // An empty URL gives a toast; otherwise the single photo opens in the large image viewer.
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SysUtil.isStrEmpty(imgUrlLite1)) {
                    ToastUtils.showOnceLong(context, "没有车牌照片");
                    return;
                }
                ArrayList<String> urls = new ArrayList<>();
                urls.add(imgUrlLite1);
                FileUtils.showBigImg(context, urls);
            }
        });
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SysUtil.isStrEmpty(imgUrlLite2)) {
                    ToastUtils.showOnceLong(context, "没有车身照片");
                    return;
                }
                ArrayList<String> urls = new ArrayList<>();
                urls.add(imgUrlLite2);
                FileUtils.showBigImg(context, urls);
            }
        });
        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCheckManCheck(index, holder);
            }
        });

    }

    /**
     * Runs only when context is a SiteCheckManActivity; otherwise submit does nothing. The checks
     * run in order (trash type, then clean, then cover), each against the -1 sentinel, and the
     * first one that fails shows a toast and returns before any dialog or request.
     */
    private void doCheckManCheck(int index, RecycleViewHolder holder) {

        FormCheckManData data = datas.get(index);

        if (context instanceof SiteCheckManActivity) {

            int trash_type = data.getTrashType();//物料类型 id
            int is_clean = data.getIs_clean();
            int is_cover = data.getIs_cover();
            List<String> video = data.getVideo();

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
            // The progress dialog opens here and is not closed in this adapter, so closing it is
            // left to the receiving activity.
            DialogUtils.showProgressDialog(context);
            VideoEntity entity = data.getVideoEntity();
            // fileUrl is set only after a successful upload has been parsed. When it is present,
            // it replaces the row's stored video list with that one URL; otherwise the stored list
            // is sent as it is.
            if (entity != null) {
                String fileUrl = entity.fileUrl;
                if (fileUrl != null)
                    video = Collections.singletonList(fileUrl);
            }

            // The activity is passed as the last argument, so the request's outcome goes to the
            // screen rather than to this adapter.
            HttpQueryUtils.share().queryDustForm.doCheckManCheck(data.getOpen_inout_id(), trash_type, data.getInstance_id(), is_clean, is_cover, video, ((SiteCheckManActivity) context));
        }
    }

    /**
     * Caches the item's views once per inflated view, so binding only sets their state and
     * listeners.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RelativeLayout titleRoot;
        TagFlowLayout flowView;

        ImageView image1;
        ImageView image2;

        RoundLayout recordVideo;
        ImageView videoImg;
        TextView videoRecordHite;
        ImageView videoRecordDelete;
        ImageView videoRecordHiteImg;

        TextView time;

        RadioButton rg1rb1;
        RadioButton rg1rb2;
        RadioButton rg2rb1;
        RadioButton rg2rb2;
        RoundLayout submit;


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
        }
    }

    /**
     * 上传采盼视频
     */
    private void uploadData(VideoEntity entity, FormCheckManData checkData, RecycleViewHolder holder) {

        // This dialog is hidden in onFinished and in onError, so it closes on both the success
        // path and the failure path.
        DialogUtils.showProgressDialog(context);
        // The upload API takes a list of PhotoData, so the single video path is wrapped as a
        // one-item list.
        List<PhotoData> datas = Arrays.asList(
                new PhotoData(entity.filePath));

        HttpTools.uploadFile(datas, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String result) {
                // Any non-null result marks the row as uploaded before the body is parsed, so a
                // parse failure, which is caught and printed, still leaves videoUpload at 1 and
                // switches the icon.
                if (null != result) {
                    checkData.setVideoUpload(1);
                    // The entity is read again from the row. If the recording was deleted during
                    // the upload, it is null and no URL is stored.
                    VideoEntity videoEntity = checkData.getVideoEntity();
                    if (videoEntity != null) {
                        try {
                            String resultSBData = OkHttpProcessor.Companion.getResultSBData(result);
                            RetData<List<UploadImgCallbackData>> retData = GsonUtils.jsonToBean(resultSBData,
                                    new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                                    }.getType());
                            List<UploadImgCallbackData> data = retData.getData();
                            DLog.e("🌶", data.toString());
                            // Only the first returned URL is kept, because the loop breaks after
                            // one item; an empty list leaves fileUrl unset.
                            if (!SysUtil.isListEmpty(data)) {
                                for (UploadImgCallbackData imgCallbackData : data) {
                                    videoEntity.fileUrl = imgCallbackData.getUrl();
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    holder.videoRecordHiteImg.setImageResource(R.drawable.video_video_play_btn_small_nor2);
                }
                return;
            }

            @Override
            public void onFinished() {
                DialogUtils.hideProgressDialog(context);
            }

            // On failure, the dialog offers a retry that calls uploadData again with the same
            // arguments. Declining does nothing and leaves videoUpload unset, so the next bind of
            // this row starts the upload again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DialogUtils.hideProgressDialog(context);
                DialogUtils.showDialog(context, "上传失败", "点击重试", new DialogUtils.DialogOKCancelListener() {
                    @Override
                    public void positive() {
                        uploadData(entity, checkData, holder);
                    }

                    @Override
                    public void negative() {
                    }

                });
            }

            // Cancellation has no handling, and videoUpload is left unchanged.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * The base adapter's item-click hook is routed through setClick, so it reaches the same
     * listener as the recordVideo click.
     */
    @Override
    public void dealWithClick(int position) {
        setClick(position);
    }

    /**
     * Left empty: an empty list gets no special display from this adapter.
     */
    @Override
    protected void adapterSetNoData() {
    }

    /**
     * Passes both the index and the row object, so the listener does not have to look the row up
     * again.
     */
    private void setClick(int index) {
        if (checkManClick != null) {
            checkManClick.onClick(index, datas.get(index));
        }
    }


    /**
     * Callback for hosts that need to know which row was acted on; it is called from setClick.
     */
    public interface onCheckManClick {
        void onClick(int position, FormCheckManData data);
    }
}
