/*
 * Shows a processing form for one site question report and submits the filled-in values. onCreate
 * reads the report from the intent and requests its detail. The reply's list items each become one
 * FlowViewRoot holding input, spinner, time, photo or two-option widgets, chosen by each entry's
 * data_type. On submit, every widget is checked, all photos are uploaded and given their returned
 * urls, and each entry's value is read back from its widget for the final request. Values are
 * found by position, so flowViewRootList must stay aligned with checkDailyListItemList, and the
 * per-type counters used to build the form must match those used to read it.
 */
package cn.melrolin.tfblue.ui.site.questionreport.deal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.sellatra.commonlib.bean.site.check.CheckDailyUploadData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionAssignData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionReport;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;

public class SiteQuestionReportDealActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Returns the tracking data tagged with this screen's TFBAuthEnum constant.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteQuestionReportDealActivity);
    }

    private LinearLayout    rootView;
    private Button          submit;


    /**
     * Returning true enables the slide-back gesture that BaseActivity handles for this screen.
     */
    @Override
    public boolean slideBack() {
        return true;
    }

    /**
     * The report passed in through the intent; its id is used both for the detail query and for
     * the final submit.
     */
    private SiteQuestionReport intentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_question_report_deal);
        // Anything other than a SiteQuestionReport makes the screen show an error toast and close,
        // so later code can assume intentData is set.
        Object object = IntentUtils.getIntentData(activity);
        if (object instanceof SiteQuestionReport) {
            intentData = (SiteQuestionReport) object;
            ViewUtils.initToolBarZJZC(activity, "处理", true, false);
            // Must run before queryData, because it creates checkDailyListItemList, which the
            // detail reply appends to.
            initTivView();
            queryData();
        } else {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
        }
    }

    /**
     * Shows a progress dialog and asks for the report's detail; the reply comes back through
     * httpCallBackListener and a failure through httpCallBackListenerError, and both hide the
     * dialog.
     */
    private void queryData() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustReport.getSiteReportDealDetail(intentData.getId(), this);
    }

    /**
     * Creates the list that stores the server's list items and wires the submit button to onClick.
     */
    private void initTivView() {
        checkDailyListItemList = new ArrayList<>();
        rootView = this.findViewById(R.id.rootView);
        submit = this.findViewById(R.id.submit);
        submit.setOnClickListener(this);
    }

    /**
     * Request code 3 carries a chosen image path and request code 0 carries a bitmap; both act on
     * thePhotoData, so the code 3 result must come first for code 0 to have a PhotoData to fill.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // Only the first entry of "select_result" is used, so each result adds exactly one
                // photo.
                String path = data.getStringArrayListExtra("select_result").get(0);
                FileUtils.getImageContentUri(new File(path));
                thePhotoData = new PhotoData();
                thePhotoData.setPath(path);
                // selectFLowImgPosition and selectFLowImgIndex were set by onTivClickListener when
                // the add button was tapped; they pick the root and then that root's image widget.
                List<PhotoData> photoDataList = flowViewRootList
                        .get(selectFLowImgPosition)
                        .getFlowViewImgList()
                        .get(selectFLowImgIndex)
                        .getDatas();
                photoDataList.add(thePhotoData);
                // Redraws that widget so the new photo shows up at once.
                flowViewRootList
                        .get(selectFLowImgPosition)
                        .getFlowViewImgList()
                        .get(selectFLowImgIndex)
                        .notifyDataSetChanged();

                //得到新拍照的照片文件位置，上传时会用到
                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The bitmap is attached to the PhotoData created in the last code 3 result, not
                // to a new photo.
                Bitmap photo = data.getParcelableExtra("data");
                thePhotoData.setBitmap(photo);
            }
        }
    }

    /**
     * 8258查询
     * 8259更新
     */
    @Override
    public void httpCallBackListener(int what, int startId, Object response) {
        // The detail reply rebuilds the whole form: the old roots and views are removed first so
        // that a repeated reply does not stack duplicate sections.
        if (what == PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_DEAL_DETAIL) {
            RetData<SiteQuestionAssignData> json = (RetData<SiteQuestionAssignData>) response;

            SiteQuestionAssignData jsonData = json.getData();
            if (jsonData != null) {
                flowViewRootList.clear();
                rootView.removeAllViews();

                List<SiteQuestionAssignData.ListItem> listList = jsonData.getLists();
                if (!SysUtil.isListEmpty(listList)) {
                    // Entries are appended to checkDailyListItemList rather than replacing it, and
                    // the loop below builds one root for every entry it holds.
                    checkDailyListItemList.addAll(listList);
                }

                // Position of the current root in flowViewRootList; widgets get it so their
                // callbacks can report which root they belong to.
                int selectFLowRootIndex = 0;
                for (SiteQuestionAssignData.ListItem listItem : checkDailyListItemList) {
                    FlowViewRoot flowViewRoot = new FlowViewRoot(activity);
                    List<FlowViewImg> flowViewImgList = new ArrayList<>();
                    List<FlowViewInput> flowViewInputList = new ArrayList<>();
                    List<FlowViewSpinner> flowViewSpinnerList = new ArrayList<>();
                    List<FlowViewTime> flowViewTimeList = new ArrayList<>();
                    List<FlowViewDeal> flowViewDealList = new ArrayList<>();

                    flowViewRoot.setTitle(listItem.content);
                    List<SiteQuestionAssignData.ListItem.Item> itemList = listItem.item;
                    // One counter per widget type. Each widget's number equals its position in
                    // that type's list, which is how getFLowListItemValue finds it again at submit
                    // time.
                    int flowViewInputIndex = 0, flowViewSpinnerIndex = 0,
                            flowViewTimeIndex = 0, flowViewImgIndex = 0, flowViewDealIndex = 0;
                    if (!SysUtil.isListEmpty(itemList)) {
                        for (SiteQuestionAssignData.ListItem.Item item : itemList) {
                            // Types 1 and 2 both become a free-text input; types 3, 4, 5 and 10
                            // map to spinner, time, photo and two-option widgets, and any other
                            // type gets no widget.
                            if (SysUtil.equals(item.data_type, 1) ||
                                    SysUtil.equals(item.data_type, 2)) {
                                FlowViewInput flowViewInput = new FlowViewInput(activity);
                                flowViewInput.setSubTitle(item.name);
                                flowViewInput.setOnclick(selectFLowRootIndex, flowViewInputIndex);
                                flowViewInputList.add(flowViewInput);
                                flowViewRoot.getRootView().addView(flowViewInput);
                                flowViewInputIndex++;
                            } else if (SysUtil.equals(item.data_type, 3)) {
                                FlowViewSpinner spinner = new FlowViewSpinner(activity);
                                spinner.setSubTitle(item.name);
                                String childList = item.child_list;
                                if (!SysUtil.isStrEmpty(childList)) {
                                    // String.split takes a regular expression, so the pipe has to
                                    // be escaped. For example, "A|B" gives the options "请输入", "A",
                                    // "B", with the prompt placed at index 0.
                                    List<String> split = Arrays.asList(childList.split("\\|"));
                                    List<String> spinnerList = new ArrayList<>();
                                    if (!SysUtil.isListEmpty(split)) {
                                        spinnerList.addAll(split);
                                        spinnerList.add(0, "请输入");
                                    }
                                    spinner.setOnItemClickListener(selectFLowRootIndex, flowViewSpinnerIndex, spinnerList, onFlowSpinnerClickListener());
                                    // The spinner counter only advances when options exist, but
                                    // the spinner is still added to the view and the list below.
                                    flowViewSpinnerIndex++;
                                }
                                flowViewRoot.getRootView().addView(spinner);
                                flowViewSpinnerList.add(spinner);
                            } else if (SysUtil.equals(item.data_type, 4)) {
                                FlowViewTime time = new FlowViewTime(activity);
                                time.setSubTitle(item.name);
                                time.setOnClick(selectFLowRootIndex, flowViewTimeIndex);
                                flowViewTimeList.add(time);
                                flowViewRoot.getRootView().addView(time);
                                flowViewTimeIndex++;
                            } else if (SysUtil.equals(item.data_type, 5)) {
                                FlowViewImg tiv = new FlowViewImg(activity);
                                tiv.setSubTitle(item.name);
                                // Each photo widget starts with an empty list; photos are added to
                                // it in onActivityResult.
                                tiv.setOnItemClickListener(selectFLowRootIndex, flowViewImgIndex, new ArrayList<>(), onTivClickListener());
                                flowViewRoot.getRootView().addView(tiv);
                                flowViewImgList.add(tiv);
                                flowViewImgIndex++;
                            } else if (SysUtil.equals(item.data_type, 10)) {
                                FlowViewDeal flowViewDeal = new FlowViewDeal(activity);
                                flowViewDeal.setSubTitle(item.name);
                                // An empty child_list falls back to the default pair, so this
                                // widget always gets options.
                                String childList = SysUtil.isStrEmpty(item.child_list) ? "合格|不合格" : item.child_list;
                                if (!SysUtil.isStrEmpty(childList)) {
                                    String[] split = childList.split("\\|");
                                    List<String> dealList = new ArrayList<>();
                                    // Only the first two options are kept. For example, "X|Y|Z"
                                    // gives X and Y, while a single "X" is replaced by the default
                                    // "合格"/"不合格" pair.
                                    if (split!=null && split.length>=2){
                                        for (int k = 0 ; k <2 ; k++){
                                            dealList.add(split[k]);
                                        }
                                    }else {
                                        dealList.add("合格");
                                        dealList.add("不合格");
                                    }
                                    flowViewDeal.setOnItemClickListener(selectFLowRootIndex, flowViewDealIndex, dealList, onFlowDealClickListener());
                                    flowViewDealIndex++;
                                }
                                flowViewDealList.add(flowViewDeal);
                                flowViewRoot.getRootView().addView(flowViewDeal);
                            }
                        }
                    }
                    // The per-type lists are stored on the root so that procSubmit and
                    // getFLowListItemValue can reach the widgets by type and index.
                    flowViewRoot.setFlowViewImgList(flowViewImgList);
                    flowViewRoot.setFlowViewInputList(flowViewInputList);
                    flowViewRoot.setFlowViewSpinnerList(flowViewSpinnerList);
                    flowViewRoot.setFlowViewTimeList(flowViewTimeList);
                    flowViewRoot.setFlowViewDealList(flowViewDealList);
                    rootView.addView(flowViewRoot);
                    flowViewRootList.add(flowViewRoot);
                    selectFLowRootIndex++;
                }
            }
            hideDialog();
        } else if (what == PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_DEAL_PUT) {
            hideDialog();
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * The photo most recently added in onActivityResult; it is shared between the code 3 result
     * and the code 0 result.
     */
    PhotoData thePhotoData;
    private int selectFLowImgPosition;
    private int selectFLowImgIndex;
    /**
     * Holds the roots in the same order as checkDailyListItemList; uploadDailyCheck depends on
     * that positional match.
     */
    private List<FlowViewRoot> flowViewRootList = new ArrayList<>();


    /**
     * Checks every widget first, then uploads all photos, and only after a successful upload
     * builds and sends the form. Checking stops at the first problem, with a toast naming the
     * section and field.
     */
    private void procSubmit() {
        // 1 校验
        if (!SysUtil.isListEmpty(flowViewRootList)) {
            // Within each root the checks run in this order: photos, two-option choices, inputs,
            // spinners, times. The first empty field found is the one reported.
            for (FlowViewRoot flowViewRoot : flowViewRootList) {
                List<FlowViewImg> flowViewImgList = flowViewRoot.getFlowViewImgList();
                if (!SysUtil.isListEmpty(flowViewImgList)) {
                    for (FlowViewImg flowViewImg : flowViewImgList) {
                        List<PhotoData> datas = flowViewImg.getDatas();
                        if (SysUtil.isListEmpty(datas)) {
                            ToastUtils.showOnceLong(activity, "请拍摄" + flowViewRoot.getTitle().getText().toString() + flowViewImg.getSubTitle().getText().toString() + "照片");
                            return;
                        }
                    }
                }
                List<FlowViewDeal> flowViewDealList = flowViewRoot.getFlowViewDealList();
                if (!SysUtil.isListEmpty(flowViewDealList)) {
                    for (FlowViewDeal flowViewDeal : flowViewDealList) {
                        if (SysUtil.isStrEmpty(flowViewDeal.getDealResult())) {
                            ToastUtils.showOnceLong(activity, "请选择" + flowViewRoot.getTitle().getText().toString() + "处理选项");
                            return;
                        }
                    }
                }

                List<FlowViewInput> flowViewInputList = flowViewRoot.getFlowViewInputList();
                if (!SysUtil.isListEmpty(flowViewInputList)) {
                    for (FlowViewInput flowViewInput : flowViewInputList) {
                        // The input is trimmed, so text made only of spaces counts as empty.
                        String trim = flowViewInput.getInput().getText().toString().trim();
                        if (SysUtil.isStrEmpty(trim)) {
                            ToastUtils.showOnceLong(activity, "请输入" + flowViewRoot.getTitle().getText().toString() + flowViewInput.getSubTitle().getText().toString().trim());
                            return;
                        }
                    }
                }
                List<FlowViewSpinner> flowViewSpinnerList = flowViewRoot.getFlowViewSpinnerList();
                if (!SysUtil.isListEmpty(flowViewSpinnerList)) {
                    for (FlowViewSpinner flowViewSpinner : flowViewSpinnerList) {
                        String result = flowViewSpinner.getSpinnerResult();
                        if (SysUtil.isStrEmpty(result)) {
                            ToastUtils.showOnceLong(activity, "选择" + flowViewRoot.getTitle().getText().toString() + flowViewSpinner.getSubTitle().getText().toString().trim());
                            return;
                        }
                    }
                }
                List<FlowViewTime> flowViewTimeList = flowViewRoot.getFlowViewTimeList();
                if (!SysUtil.isListEmpty(flowViewTimeList)) {
                    for (FlowViewTime flowViewTime : flowViewTimeList) {
                        String time = flowViewTime.getTime();
                        if (SysUtil.isStrEmpty(time)) {
                            ToastUtils.showOnceLong(activity, "选择" + flowViewRoot.getTitle().getText().toString() + flowViewTime.getSubTitle().getText().toString().trim());
                            return;
                        }
                    }
                }
            }
        }
        // 2 上传图片
        List<PhotoData> photoDatas = new ArrayList<>();
        if (!SysUtil.isListEmpty(flowViewRootList)) {
            for (FlowViewRoot flowViewRoot : flowViewRootList) {
                List<FlowViewImg> flowViewImgList = flowViewRoot.getFlowViewImgList();
                if (!SysUtil.isListEmpty(flowViewImgList)) {
                    for (FlowViewImg flowViewImg : flowViewImgList) {
                        List<PhotoData> datas = flowViewImg.getDatas();
                        if (!SysUtil.isListEmpty(datas)) {
                            photoDatas.addAll(datas);
                        }
                    }
                }
            }
        }

        DialogUtils.showProgressDialog(activity);
        // Every photo is sent in a single upload request; the form is only submitted from
        // onSuccess.
        HttpTools.uploadFile(photoDatas, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {

                        // The reply is unwrapped and parsed as a list of uploaded file names and
                        // urls; a parse failure lands in the catch block below.
                        String resultSBData = OkHttpProcessor.Companion.getResultSBData(result);
                        RetData<List<UploadImgCallbackData>> json1 = (RetData<List<UploadImgCallbackData>>) GsonUtils.jsonToBean(resultSBData,
                                new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                                }.getType());
                        List<UploadImgCallbackData> data = json1.getData();
                        DLog.e("🍶", data.toString());
                        if (!SysUtil.isListEmpty(data)) {
                            for (UploadImgCallbackData callbackData : data) {
                                for (PhotoData photoData : photoDatas) {
                                    // The returned name is matched against the local path after
                                    // either removing its dots or replacing them with underscores.
                                    // For example, "/x/p.jpg" is tried as "/x/pjpg" and as
                                    // "/x/p_jpg".
                                    if (SysUtil.contains(photoData.getPath().replace(".", ""), callbackData.getName()) ||
                                            SysUtil.contains(photoData.getPath().replace(".", "_"), callbackData.getName())) {
                                        // Any photo matching several returned names keeps the url
                                        // of the last one.
                                        photoData.setUrl(callbackData.getUrl());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed parse stops here without submitting; the photos keep whatever
                        // urls they already had.
                        ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                        hideDialog();
                        return;
                    }
                }
                // This runs only when the reply was parsed, or when there was nothing to upload
                // (a null result). Any photo left without a url then contributes its unset url to
                // the joined value.
                uploadDailyCheck();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    }

    /**
     * Builds one upload record per list entry. It walks checkDailyListItemList in the same order,
     * with the same per-type counters, as the form builder, so each counter again points at that
     * entry's widget.
     */
    private void uploadDailyCheck() {
        List<CheckDailyUploadData> checkDailyUploadData = new ArrayList<>();

        int selectFLowRootIndex = 0;
        for (SiteQuestionAssignData.ListItem listItem : checkDailyListItemList) {
            CheckDailyUploadData uploadData = new CheckDailyUploadData();
            // Each record carries the entry's id and content so the server can tell which section
            // the values belong to.
            uploadData.setId(listItem.id);
            uploadData.setName(listItem.content);
            List<SiteQuestionAssignData.ListItem.Item> itemList = listItem.item;

            List<CheckDailyUploadData.CheckDailyUploadDataItem> itemDataList = new ArrayList<>();

            int flowViewInputIndex = 0, flowViewSpinnerIndex = 0,
                    flowViewTimeIndex = 0, flowViewImgIndex = 0, flowViewDealIndex = 0;
            if (!SysUtil.isListEmpty(itemList)) {
                for (SiteQuestionAssignData.ListItem.Item item : itemList) {
                    CheckDailyUploadData.CheckDailyUploadDataItem dataItem = new CheckDailyUploadData.CheckDailyUploadDataItem();
                    // data_type must be numeric text here, because Integer.parseInt throws on
                    // anything else.
                    dataItem.setType(Integer.parseInt(item.data_type));
                    dataItem.setName(item.name);
                    dataItem.setId(item.id);
                    dataItem.setList_id(item.list_id);

                    // Entries of a type with no widget keep this empty value.
                    String itemValue = "";
                    if (SysUtil.equals(item.data_type, 1) ||
                            SysUtil.equals(item.data_type, 2)) {
                        String flowViewInputValue = getFLowListItemValue(item.data_type, selectFLowRootIndex, flowViewInputIndex);
                        itemValue = flowViewInputValue;
                        flowViewInputIndex++;
                    } else if (SysUtil.equals(item.data_type, 3)) {
                        String flowViewSpinnerValue = getFLowListItemValue(item.data_type, selectFLowRootIndex, flowViewSpinnerIndex);
                        itemValue = flowViewSpinnerValue;
                        flowViewSpinnerIndex++;
                    } else if (SysUtil.equals(item.data_type, 4)) {
                        String flowViewTimeValue = getFLowListItemValue(item.data_type, selectFLowRootIndex, flowViewTimeIndex);
                        itemValue = flowViewTimeValue;
                        flowViewTimeIndex++;
                    } else if (SysUtil.equals(item.data_type, 5)) {
                        String flowViewImgValue = getFLowListItemValue(item.data_type, selectFLowRootIndex, flowViewImgIndex);
                        itemValue = flowViewImgValue;
                        flowViewImgIndex++;
                    } else if (SysUtil.equals(item.data_type, 10)) {
                        String flowViewDealValue = getFLowListItemValue(item.data_type, selectFLowRootIndex, flowViewDealIndex);
                        itemValue = flowViewDealValue;
                        flowViewDealIndex++;
                    }
                    dataItem.setValue(itemValue);
                    itemDataList.add(dataItem);
                }
            }
            // The item list is only attached when the entry had at least one item; otherwise the
            // record goes out with just its id and name.
            if (!SysUtil.isListEmpty(itemDataList)) {
                uploadData.setItem(itemDataList);
            }
            checkDailyUploadData.add(uploadData);
            selectFLowRootIndex++;
        }

        doDeal(checkDailyUploadData);
    }

    /**
     * Sends the collected records under the report id; success arrives as
     * MSG_GET_SITE_QUESTION_REPORT_DEAL_PUT in httpCallBackListener.
     */
    private void doDeal(List<CheckDailyUploadData> checkDailyUploadData) {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustReport.getSiteReportDealPut(intentData.getId(), checkDailyUploadData, this);
    }

    /**
     * The server's list entries, in the order their roots were built; the data_type, name and ids
     * sent at submit time are read from here.
     */
    private List<SiteQuestionAssignData.ListItem> checkDailyListItemList;

    /**
     * Looks up the root by its position, then the widget by its position within that type's list,
     * and returns that widget's current value. An unrecognised type gives an empty string.
     */
    public String getFLowListItemValue(String type, int flowViewRootIndex, int flowViewItemIndex) {
        FlowViewRoot flowViewRoot = flowViewRootList.get(flowViewRootIndex);
        String itemValue = "";
        if (SysUtil.equals(type, 1) ||
                SysUtil.equals(type, 2)) {
            FlowViewInput flowViewInput = flowViewRoot.getFlowViewInputList().get(flowViewItemIndex);
            // Inputs are trimmed the same way as in the submit check.
            String flowViewInputValue = flowViewInput.getInput().getText().toString().trim();
            itemValue = flowViewInputValue;
        } else if (SysUtil.equals(type, 3)) {
            FlowViewSpinner spinner = flowViewRoot.getFlowViewSpinnerList().get(flowViewItemIndex);
            String flowViewSpinnerValue = spinner.getSpinnerResult();
            itemValue = flowViewSpinnerValue;
        } else if (SysUtil.equals(type, 4)) {
            FlowViewTime time = flowViewRoot.getFlowViewTimeList().get(flowViewItemIndex);
            String flowViewTimeValue = time.getTime();
            itemValue = flowViewTimeValue;
        } else if (SysUtil.equals(type, 5)) {
            FlowViewImg img = flowViewRoot.getFlowViewImgList().get(flowViewItemIndex);
            // A photo item's value is all of its photo urls joined into one string.
            String flowViewImgValue = getUrl(img.getDatas());
            itemValue = flowViewImgValue;
        } else if (SysUtil.equals(type, 10)) {
            FlowViewDeal flowViewDeal = flowViewRoot.getFlowViewDealList().get(flowViewItemIndex);
            String flowViewDealValue = flowViewDeal.getDealResult();
            itemValue = flowViewDealValue;
        }
        return itemValue;
    }

    /**
     * Joins the urls with "|". For example, three photos give "u1|u2|u3", one photo gives just its
     * url, and an empty list gives "".
     */
    private String getUrl(List<PhotoData> datas) {
        String result = "";
        if (!SysUtil.isListEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                PhotoData photoData = datas.get(i);
                if (i == 0) {
                    result = photoData.getUrl();
                } else {
                    result = result + "|" + photoData.getUrl();
                }
            }
        }
        return result;
    }


    /**
     * Remembers which root and which photo widget asked to add a photo, so the next image result
     * in onActivityResult is added to that widget.
     */
    private FlowViewImg.OnItemClickListener onTivClickListener() {
        return new FlowViewImg.OnItemClickListener() {
            @Override
            public void onTivImgAddClick(int p0Position, int p1Position) {
                selectFLowImgPosition = p0Position;
                selectFLowImgIndex = p1Position;
            }
        };
    }

    /**
     * The chosen option is not needed here, because procSubmit and getFLowListItemValue read it
     * later through getDealResult.
     */
    private FlowViewDeal.OnItemClickListener onFlowDealClickListener() {
        return new FlowViewDeal.OnItemClickListener() {
            @Override
            public void onFlowDealCallBack(int rootIndex, int itemIndex, int selectPosition, List<String> dealList) {
            }
        };
    }

    /**
     * The spinner's choice is likewise read later through getSpinnerResult, so the callback has
     * nothing to do.
     */
    private FlowViewSpinner.OnItemClickListener onFlowSpinnerClickListener() {
        return new FlowViewSpinner.OnItemClickListener() {
            @Override
            public void onFlowSpinnerCallBack(int rootIndex, int itemIndex, int selectPosition, List<String> spinnerList) {
            }
        };
    }

    /**
     * Used for both the detail query and the submit; it only hides the dialog, so the screen stays
     * open with its current form.
     */
    @Override
    public void httpCallBackListenerError(int what, int startId, Object response) {
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // procSubmit only runs when KayoUtils.isFirstClick returns true, which stops
                // repeated taps from starting several uploads.
                if (KayoUtils.isFirstClick()) {
                    procSubmit();
                }
                break;
        }
    }

    @Override
    public void handleMsg(Message msg) {
    }


}
