/*
 * Lets the user handle one alarm flow node. The node arrives through the intent, and its id is
 * used to fetch a form: a list of sections, each with typed items. setViews builds one
 * FlowViewRoot per section, with an input, spinner, time, image or deal widget for each item,
 * chosen by data_type 1/2, 3, 4, 5 or 10. On submit, procSubmit checks that every widget is
 * filled, uploads all photos and writes the returned URLs back onto their PhotoData.
 * uploadDailyCheck then rebuilds the payload by walking the same list again. The list of sections
 * and flowViewRootList share indices, and the per-type counters must advance in the same order in
 * setViews and uploadDailyCheck for values to land on the right items.
 */
package cn.melrolin.tfblue.ui.site;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewDeal;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewImg;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewInput;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewRoot;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewSpinner;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewTime;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.alarm.AlarmFlowData;
import com.sellatra.commonlib.bean.site.check.CheckDailyUploadData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItem;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItemItem;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;

public class SiteAlarmDealActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One entry per form section, at the same index as checkDailyListItemList. setViews rebuilds
     * it, and procSubmit, getFLowListItemValue and onActivityResult read it by page index.
     */
    private List<FlowViewRoot> flowViewRootList = new ArrayList<>();
    /**
     * The node passed in by the intent. Its id is used both to fetch and to submit the form, and
     * its baseId is also sent on submit.
     */
    private AlarmFlowData.Node intentData;
    private LinearLayout rootView;
    private Button submit;
    private TextView title;
    /**
     * The form as received from the server. uploadDailyCheck walks it again to learn each item's
     * id, name and type.
     */
    private List<CheckDailyListItem> checkDailyListItemList;

    // 图片选择
    private int selectFLowImgPosition;
    /**
     * This and selectFLowImgPosition are set when an image widget's add button is tapped, as the
     * page index and the image widget's index within that page. onActivityResult uses them to
     * attach the chosen photo.
     */
    private int selectFLowImgIndex;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteAlarmDealActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_alarm_deal);

        // Must run before the request is sent, because the response handler fills
        // checkDailyListItemList and rootView, which are set up here.
        initTivView();

        // Any intent payload that is not an AlarmFlowData.Node shows an error toast and closes the
        // screen without sending a request.
        Object o = IntentUtils.getIntentData(activity);
        if (o instanceof AlarmFlowData.Node) {
            intentData = (AlarmFlowData.Node) o;
            ViewUtils.initToolBarZJZC(activity, intentData.getName(), true, false);

            // The progress dialog stays up until setViewDatas or the error callback hides it.
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryDustCheck.getAlarmFlowGetDeal(intentData.getId(), this);
        } else {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
        }
    }

    @Override
    public void httpCallBackListener(int taskKey, int requestCounts, Object obj) {

        // Responses are told apart by task key. The fetch result builds the form, and the submit
        // result shows the server's message and leaves the screen.
        if (taskKey == PlatformDefine.MSG_GET_ALARM_GET_ALARM_FLOW_GET_DEAL) {
            RetData<List<CheckDailyListItem>> retData = (RetData<List<CheckDailyListItem>>) obj;
            setViewDatas(retData.getData());
        } else if (taskKey == PlatformDefine.MSG_GET_ALARM_GET_ALARM_FLOW_DO_DEAL) {
            RetData<Object> retData = (RetData<Object>) obj;
            if (retData != null) {
                ToastUtils.showOnceLong(activity, retData.getMsg());
            }
            // Whether or not a message came back, the user is sent to the alarm list and this
            // screen is closed.
            IntentUtils.startActivity(activity, SiteAlarmListActivity.class, null);
            finish();
        }
    }

    @Override
    public void httpCallBackListenerError(int taskKey, int requestCounts, Object obj) {
        // On any request error only the dialog is hidden. The form and its entered values stay as
        // they were, so the user can submit again.
        hideDialog();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            procSubmit();
        }
    }


    /**
     * Validates before sending anything. Pages are checked in order, and within each page the
     * checks run on images, deal options, inputs, spinners, then times. The first empty widget
     * shows a toast built from the page title and the widget's subtitle, and the method returns
     * without uploading.
     */
    private void procSubmit() {

        if (!SysUtil.isListEmpty(flowViewRootList)) {
            for (FlowViewRoot flowViewRoot : flowViewRootList) {

                // 图片
                List<FlowViewImg> flowViewImgList = flowViewRoot.getFlowViewImgList();
                if (!SysUtil.isListEmpty(flowViewImgList)) {
                    for (FlowViewImg flowViewImg : flowViewImgList) {
                        // An image widget with no photos in its data list counts as missing.
                        if (SysUtil.isListEmpty(flowViewImg.getDatas())) {
                            ToastUtils.showOnceLong(activity, "请拍摄" + flowViewRoot.getTitle().getText().toString() + flowViewImg.getSubTitle().getText().toString() + "照片");
                            return;
                        }
                    }
                }

                // 处理选项
                List<FlowViewDeal> flowViewDealList = flowViewRoot.getFlowViewDealList();
                if (!SysUtil.isListEmpty(flowViewDealList)) {
                    for (FlowViewDeal flowViewDeal : flowViewDealList) {
                        if (SysUtil.isStrEmpty(flowViewDeal.getDealResult())) {
                            ToastUtils.showOnceLong(activity, "请选择" + flowViewRoot.getTitle().getText().toString() + "处理选项");
                            return;
                        }
                    }
                }

                // 输入框
                List<FlowViewInput> flowViewInputList = flowViewRoot.getFlowViewInputList();
                if (!SysUtil.isListEmpty(flowViewInputList)) {
                    for (FlowViewInput flowViewInput : flowViewInputList) {
                        if (SysUtil.isStrEmpty(flowViewInput.getInput().getText().toString().trim())) {
                            ToastUtils.showOnceLong(activity, "请输入" + flowViewRoot.getTitle().getText().toString() + flowViewInput.getSubTitle().getText().toString().trim());
                            return;
                        }
                    }
                }

                // 下拉选择框
                List<FlowViewSpinner> flowViewSpinnerList = flowViewRoot.getFlowViewSpinnerList();
                if (!SysUtil.isListEmpty(flowViewSpinnerList)) {
                    for (FlowViewSpinner flowViewSpinner : flowViewSpinnerList) {
                        if (SysUtil.isStrEmpty(flowViewSpinner.getSpinnerResult())) {
                            ToastUtils.showOnceLong(activity, "选择" + flowViewRoot.getTitle().getText().toString() + flowViewSpinner.getSubTitle().getText().toString().trim());
                            return;
                        }
                    }
                }

                // 时间选择
                List<FlowViewTime> flowViewTimeList = flowViewRoot.getFlowViewTimeList();
                if (!SysUtil.isListEmpty(flowViewTimeList)) {
                    for (FlowViewTime flowViewTime : flowViewTimeList) {
                        if (SysUtil.isStrEmpty(flowViewTime.getTime())) {
                            ToastUtils.showOnceLong(activity, "选择" + flowViewRoot.getTitle().getText().toString() + flowViewTime.getSubTitle().getText().toString().trim());
                            return;
                        }
                    }
                }
            }
        }

        // 开始上传图片
        List<PhotoData> allImgDatas = new ArrayList<>();
        // Gathers every photo from every page into one list, so the batch upload can match URLs
        // back onto the same PhotoData objects that the image widgets hold.
        if (!SysUtil.isListEmpty(flowViewRootList)) {

            for (FlowViewRoot flowViewRoot : flowViewRootList) {
                List<FlowViewImg> tmpImg = flowViewRoot.getFlowViewImgList();
                if (!SysUtil.isListEmpty(tmpImg)) {
                    for (FlowViewImg flowViewImg : tmpImg) {
                        List<PhotoData> tmpImgData = flowViewImg.getDatas();
                        if (!SysUtil.isListEmpty(tmpImgData)) {
                            allImgDatas.addAll(tmpImgData);
                        }
                    }
                }
            }
        }

        DialogUtils.showProgressDialog(activity);
        // With no photos, the upload step is skipped and the form data is sent directly.
        if (!SysUtil.isListEmpty(allImgDatas)) {
            HttpTools.uploadFile(allImgDatas, new HttpTools.uploadCallbackListener() {
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        try {

                            // The raw result is passed through OkHttpProcessor.getResultSBData and
                            // then parsed by Gson into a list of name/URL pairs. Any exception
                            // here or in the matching below shows a failure toast, hides the
                            // dialog and stops the submission.
                            RetData<List<UploadImgCallbackData>> listRetData = (RetData<List<UploadImgCallbackData>>) GsonUtils.jsonToBean(OkHttpProcessor.Companion.getResultSBData(result),
                                    new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                                    }.getType());

                            List<UploadImgCallbackData> tmpImgUploadCallBackDataList = listRetData.getData();
                            DLog.e("🌶", tmpImgUploadCallBackDataList.toString());
                            if (!SysUtil.isListEmpty(tmpImgUploadCallBackDataList)) {
                                for (UploadImgCallbackData uploadImgCallbackData : tmpImgUploadCallBackDataList) {
                                    for (PhotoData photoData : allImgDatas) {
                                        // Each returned name is tested with SysUtil.contains
                                        // against two forms of every photo path: one with the dots
                                        // removed and one with the dots replaced by underscores.
                                        // For example, "/a/img.jpg" becomes "/a/imgjpg" and
                                        // "/a/img_jpg". Every photo that matches gets that name's
                                        // URL.
                                        if (SysUtil.contains(photoData.getPath().replace(".", ""), uploadImgCallbackData.getName())
                                                || SysUtil.contains(photoData.getPath().replace(".", "_"), uploadImgCallbackData.getName())) {
                                            photoData.setUrl(uploadImgCallbackData.getUrl());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                            hideDialog();
                            return;
                        }
                    }
                    // Runs after the matching, or directly when the result is null, in which case
                    // no URLs were assigned.
                    uploadDailyCheck();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed upload stops the submission here, and the form data is not sent.
                    ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                    hideDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            uploadDailyCheck();
        }
    }

    /**
     * Reads the current value of one widget. pagePosition selects the FlowViewRoot, and position
     * indexes that page's list for the given type. Types 1 and 2 share the input list. Any other
     * type returns "".
     */
    public String getFLowListItemValue(String type, int pagePosition, int position) {

        String value = "";

        FlowViewRoot flowViewRoot = flowViewRootList.get(pagePosition);
        if (SysUtil.equals(type, 1) || SysUtil.equals(type, 2)) {
            FlowViewInput flowViewInput = flowViewRoot.getFlowViewInputList().get(position);
            value = flowViewInput.getInput().getText().toString().trim();
        } else if (SysUtil.equals(type, 3)) {
            FlowViewSpinner flowViewSpinner = flowViewRoot.getFlowViewSpinnerList().get(position);
            value = flowViewSpinner.getSpinnerResult();
        } else if (SysUtil.equals(type, 4)) {
            FlowViewTime flowViewTime = flowViewRoot.getFlowViewTimeList().get(position);
            value = flowViewTime.getTime();
        } else if (SysUtil.equals(type, 5)) {
            FlowViewImg flowViewImg = flowViewRoot.getFlowViewImgList().get(position);
            List<PhotoData> imgs = flowViewImg.getDatas();
            // An image item's value is the upload URLs of its photos, joined by getUrl.
            value = getUrl(imgs);
        } else if (SysUtil.equals(type, 10)) {
            FlowViewDeal flowViewDeal = flowViewRoot.getFlowViewDealList().get(position);
            value = flowViewDeal.getDealResult();
        }
        return value;
    }


    /**
     * 上传数据
     */
    private void uploadDailyCheck() {
        // Builds one upload entry per form section, using the loop index i as the page index into
        // flowViewRootList. This relies on setViews having built the pages from this same list in
        // the same order.
        List<CheckDailyUploadData> checkDailyUploadDataList = new ArrayList<>();

        for (int i = 0; i < checkDailyListItemList.size(); i++) {

            CheckDailyListItem checkDailyListItem = checkDailyListItemList.get(i);
            CheckDailyUploadData checkDailyUploadData = new CheckDailyUploadData();
            checkDailyUploadData.setId(checkDailyListItem.getId());
            checkDailyUploadData.setName(checkDailyListItem.getContent());

            List<CheckDailyListItemItem> items = checkDailyListItem.getItem();
            List<CheckDailyUploadData.CheckDailyUploadDataItem> checkDailyUploadDataItemList = new ArrayList<>();

            if (!SysUtil.isListEmpty(items)) {

                // The counters restart for each page and advance only for their own type, just as
                // in setViews, so the nth item of a type reads the nth widget of that type. For
                // example, item types [1, 5, 2, 5] read inputs 0 and 1 and images 0 and 1.
                int editIndex = 0;// 输入框
                int spinnerIndex = 0;// 下拉选择框
                int timeIndex = 0;// 时间
                int imgIndex = 0;// 图片
                int flowDealIndex = 0;

                for (CheckDailyListItemItem checkDailyListItemItem : items) {
                    CheckDailyUploadData.CheckDailyUploadDataItem checkDailyUploadDataItem = new CheckDailyUploadData.CheckDailyUploadDataItem();
                    // data_type must be a numeric string, or Integer.parseInt throws
                    // NumberFormatException and the submission stops.
                    checkDailyUploadDataItem.setType(Integer.parseInt(checkDailyListItemItem.getData_type()));
                    checkDailyUploadDataItem.setName(checkDailyListItemItem.getName());
                    checkDailyUploadDataItem.setId(checkDailyListItemItem.getId());
                    checkDailyUploadDataItem.setList_id(checkDailyListItemItem.getList_id());
                    String value = "";

                    if (SysUtil.equals(checkDailyListItemItem.getData_type(), 1) || SysUtil.equals(checkDailyListItemItem.getData_type(), 2)) {
                        value = getFLowListItemValue(checkDailyListItemItem.getData_type(), i, editIndex);
                        editIndex += 1;
                    } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 3)) {
                        // 下拉
                        value = getFLowListItemValue(checkDailyListItemItem.getData_type(), i, spinnerIndex);
                        spinnerIndex += 1;
                    } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 4)) {
                        // 时间
                        value = getFLowListItemValue(checkDailyListItemItem.getData_type(), i, timeIndex);
                        timeIndex += 1;
                    } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 5)) {
                        // 图片
                        value = getFLowListItemValue(checkDailyListItemItem.getData_type(), i, imgIndex);
                        imgIndex += 1;
                    } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 10)) {
                        // 处理方法
                        value = getFLowListItemValue(checkDailyListItemItem.getData_type(), i, flowDealIndex);
                        flowDealIndex += 1;
                    }

                    // Items whose type matches none of the branches are sent with an empty value.
                    checkDailyUploadDataItem.setValue(value);
                    checkDailyUploadDataItemList.add(checkDailyUploadDataItem);
                }

            }

            // A section with no items is sent without an item list.
            if (!SysUtil.isListEmpty(checkDailyUploadDataItemList)) {
                checkDailyUploadData.setItem(checkDailyUploadDataItemList);
            }

            checkDailyUploadDataList.add(checkDailyUploadData);
        }

        // The answer arrives in httpCallBackListener under the submit task key.
        HttpQueryUtils.share().queryDustCheck.getAlarmFlowDoDeal(intentData.getBaseId(), intentData.getId(), checkDailyUploadDataList, this);
    }

    private void initTivView() {
        // Starts empty, so the list exists before any response arrives.
        checkDailyListItemList = new ArrayList<>();
        rootView = findViewById(R.id.rootView);
        submit = findViewById(R.id.submit);
        title = findViewById(R.id.titleTop);
        submit.setOnClickListener(this);
    }


    /**
     * The listener only records which image widget asked for a photo. The photo itself comes back
     * later through onActivityResult.
     */
    private FlowViewImg.OnItemClickListener onTivClickListener() {
        return new FlowViewImg.OnItemClickListener() {
            @Override
            public void onTivImgAddClick(int pagePosition, int flowViewImgIndex) {
                selectFLowImgPosition = pagePosition;
                selectFLowImgIndex = flowViewImgIndex;
            }
        };
    }


    private FlowViewSpinner.OnItemClickListener onFlowSpinnerClickListener() {
        return new FlowViewSpinner.OnItemClickListener() {
            // Spinner choices are not stored here. getFLowListItemValue reads them later from the
            // widget with getSpinnerResult.
            @Override
            public void onFlowSpinnerCallBack(int pageIndex, int index, int postion, List<String> data) {
                // Page, Spinner, position, data
            }
        };
    }

    private FlowViewDeal.OnItemClickListener onFlowDealClickListener() {
        return new FlowViewDeal.OnItemClickListener() {
            // Likewise, deal choices are read later through getDealResult.
            @Override
            public void onFlowDealCallBack(int pageIndex, int index, int postion, List<String> data) {
            }
        };
    }

    /**
     * Joins the photos' URLs with "|" in list order. For example, URLs "u1" and "u2" give "u1|u2",
     * and an empty list gives "".
     */
    private String getUrl(List<PhotoData> imgs) {
        String url = "";

        if (!SysUtil.isListEmpty(imgs)) {
            for (int i = 0; i < imgs.size(); i++) {
                PhotoData photoData = imgs.get(i);
                if (i == 0) {
                    url = photoData.getUrl();
                } else {
                    url += "|" + photoData.getUrl();
                }
            }
        }

        return url;
    }


    /**
     * The photo most recently added through request code 3. A later result with request code 0
     * attaches a bitmap to it.
     */
    PhotoData thePhotoData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 returns the selected paths under "select_result". Only the first path is
        // used: it is added to the image widget recorded in the two selection fields, that widget
        // is refreshed, and the photo is passed to FileUtils.saveBitMap.
        if (3 == requestCode) {
            if (resultCode == RESULT_OK) {
                List<String> photoPaths = data.getStringArrayListExtra("select_result");
                FileUtils.getImageContentUri(new File(photoPaths.get(0)));
                thePhotoData = new PhotoData();
                thePhotoData.setPath(photoPaths.get(0));
                List<FlowViewImg> tmpImgs = flowViewRootList.get(selectFLowImgPosition).getFlowViewImgList();
                tmpImgs.get(selectFLowImgIndex).getDatas().add(thePhotoData);
                tmpImgs.get(selectFLowImgIndex).notifyDataSetChanged();
                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // Request code 0 returns a bitmap under the "data" extra, which is attached to the
                // last added photo.
                Bitmap bitmap = data.getParcelableExtra("data");
                thePhotoData.setBitmap(bitmap);
            }
        }
    }


    private void setViewDatas(List<CheckDailyListItem> list) {
        // The contents are replaced rather than the reference, because flowViewRootList and
        // uploadDailyCheck depend on this one list. A null or empty response leaves an empty form.
        checkDailyListItemList.clear();

        if (!SysUtil.isListEmpty(list)) {
            checkDailyListItemList.addAll(list);
        }

        setViews();
        hideDialog();
    }

    /**
     * 填充子Views
     */
    private void setViews() {
        // Both are cleared first, so rebuilding the form never leaves duplicate pages in the list
        // or in the layout.
        flowViewRootList.clear();
        rootView.removeAllViews();

        // The loop index pages is given to every child widget, so callbacks report which
        // FlowViewRoot they belong to.
        for (int pages = 0; pages < checkDailyListItemList.size(); pages++) {

            CheckDailyListItem rootItem = checkDailyListItemList.get(pages);
            FlowViewRoot flowViewRoot = new FlowViewRoot(activity);
            List<FlowViewImg> flowViewImgList = new ArrayList<>();
            List<FlowViewInput> flowViewInputList = new ArrayList<>();
            List<FlowViewSpinner> flowViewSpinnerList = new ArrayList<>();
            List<FlowViewTime> flowViewTimeList = new ArrayList<>();
            List<FlowViewDeal> flowViewDealList = new ArrayList<>();

            flowViewRoot.setTitle(rootItem.getContent());


            List<CheckDailyListItemItem> items = rootItem.getItem();
            if (!SysUtil.isListEmpty(items)) {

                // One counter per widget type, each the widget's index within its own list on this
                // page. uploadDailyCheck walks the items with the same counters.
                int inputExitIndex = 0;
                int timeSelectIndex = 0;
                int imgIndex = 0;
                int spinnerIndex = 0;
                int flowDealIndex = 0;

                for (CheckDailyListItemItem checkDailyListItemItem : items) {

                    // 输入框
                    if (SysUtil.equals(checkDailyListItemItem.getData_type(), 1) || SysUtil.equals(checkDailyListItemItem.getData_type(), 2)) {
                        FlowViewInput flowViewInput = new FlowViewInput(activity);
                        flowViewInput.setSubTitle(checkDailyListItemItem.getName());
                        flowViewInput.setOnclick(pages, inputExitIndex);
                        flowViewInputList.add(flowViewInput);
                        flowViewRoot.getRootView().addView(flowViewInput);
                        inputExitIndex += 1;
                    }

                    // 下拉框
                    else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 3)) {
                        FlowViewSpinner flowViewSpinner = new FlowViewSpinner(activity);
                        flowViewSpinner.setSubTitle(checkDailyListItemItem.getName());

                        String childList = checkDailyListItemItem.getChild_list();
                        if (!SysUtil.isStrEmpty(childList)) {
                            // The split pattern escapes the pipe because split takes a regular
                            // expression. A placeholder is put at index 0, so for example "A|B"
                            // gives [placeholder, A, B].
                            List<String> tempSpinnerData = Arrays.asList(childList.split("\\|"));
                            List<String> spinnerData = new ArrayList<>();

                            if (!SysUtil.isListEmpty(tempSpinnerData)) {
                                spinnerData.addAll(tempSpinnerData);
                                spinnerData.add(0, "请输入");
                            }

                            flowViewSpinner.setOnItemClickListener(pages, spinnerIndex, spinnerData, this.onFlowSpinnerClickListener());
                            // This counter advances only when the item has options. The widget is
                            // added to flowViewSpinnerList in every case, so the list index and
                            // the callback index can differ.
                            spinnerIndex += 1;
                        }

                        flowViewRoot.getRootView().addView(flowViewSpinner);
                        flowViewSpinnerList.add(flowViewSpinner);
                    }

                    // 时间
                    else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 4)) {
                        FlowViewTime flowViewTime = new FlowViewTime(activity);
                        flowViewTime.setSubTitle(checkDailyListItemItem.getName());
                        flowViewTime.setOnClick(pages, timeSelectIndex);
                        flowViewTimeList.add(flowViewTime);
                        flowViewRoot.getRootView().addView(flowViewTime);
                        timeSelectIndex += 1;
                    }

                    // 图片
                    else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 5)) {
                        FlowViewImg flowViewImg = new FlowViewImg(activity);
                        flowViewImg.setSubTitle(checkDailyListItemItem.getName());
                        List<PhotoData> datas = new ArrayList<>();
                        flowViewImg.setOnItemClickListener(pages, imgIndex, datas, onTivClickListener());
                        flowViewImgList.add(flowViewImg);
                        flowViewRoot.getRootView().addView(flowViewImg);
                        imgIndex += 1;
                    }

                    // 处理方法
                    else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 10)) {
                        FlowViewDeal flowViewDeal = new FlowViewDeal(activity);
                        flowViewDeal.setSubTitle(checkDailyListItemItem.getName());

                        // An empty child_list is replaced by the pass/fail pair, so the check
                        // below always sees a non-empty string.
                        String childList = SysUtil.isStrEmpty(checkDailyListItemItem.getChild_list()) ? "合格|不合格" : checkDailyListItemItem.getChild_list();
                        if (!SysUtil.isStrEmpty(childList)) {
                            String[] spinnerDataArray = childList.split("\\|");

                            List<String> spinnerData = new ArrayList<>();

                            // Only the first two options are kept. With fewer than two, the
                            // pass/fail pair is used instead. For example, "X|Y|Z" gives [X, Y],
                            // and "X" or an empty child_list gives the defaults.
                            if (null != spinnerDataArray && spinnerDataArray.length >= 2) {
                                for (int i = 0; i < 2; i++) {
                                    spinnerData.add(spinnerDataArray[i]);
                                }
                            } else {
                                spinnerData.add("合格");
                                spinnerData.add("不合格");
                            }

                            flowViewDeal.setOnItemClickListener(pages, flowDealIndex, spinnerData, this.onFlowDealClickListener());
                            flowDealIndex += 1;
                        }

                        flowViewDealList.add(flowViewDeal);
                        flowViewRoot.getRootView().addView(flowViewDeal);
                    }
                }
            }


            // The typed lists are attached to the page, where procSubmit and getFLowListItemValue
            // read them by page and index.
            flowViewRoot.setFlowViewImgList(flowViewImgList);
            flowViewRoot.setFlowViewInputList(flowViewInputList);
            flowViewRoot.setFlowViewSpinnerList(flowViewSpinnerList);
            flowViewRoot.setFlowViewTimeList(flowViewTimeList);
            flowViewRoot.setFlowViewDealList(flowViewDealList);
            rootView.addView(flowViewRoot);

            // Added at position pages, which keeps this list at the same index as
            // checkDailyListItemList.
            flowViewRootList.add(flowViewRoot);
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }
}
