/*
 * Shows the handling form for one check-flow node and submits what the user fills in. onCreate
 * reads the node from the intent and requests its item list. httpCallBackListener passes the list
 * to setViewDatas, and setViews builds one FlowViewRoot per item with a child widget per sub-item,
 * picked by data_type. On submit, procSubmit validates every widget, uploads any photos and copies
 * the returned URLs onto them, then uploadDailyCheck rebuilds the payload by walking the same list
 * with per-type counters. checkDailyListItemList and flowViewRootList must stay aligned index for
 * index, and the two selectFLowImg fields decide which image widget receives the next picked
 * photo.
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
import com.sellatra.commonlib.bean.site.check.CheckDailyUploadData;
import com.sellatra.commonlib.bean.site.check.CheckFlowData;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Implements OnClickListener only for the submit button; the HTTP callbacks and handleMsg override
 * hooks of BaseActivity.
 */
public class SiteCheckDealActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout rootView;
    private Button submit;
    private TextView title;
    /**
     * Node passed in through the intent; its base id and id key both the fetch request and the
     * submit request.
     */
    private CheckFlowData.Node intentData;

    /**
     * Holds one entry per element of checkDailyListItemList, in the same order; setViews rebuilds
     * it and the submit code reads widgets back through it by position.
     */
    private List<FlowViewRoot> flowViewRootList = new ArrayList<>();

    /**
     * Created in initTivView, so it is non-null before any response arrives; setViewDatas replaces
     * its contents.
     */
    private List<CheckDailyListItem> checkDailyListItemList;
    /**
     * Root index of the image widget the user last tapped; onActivityResult uses it with
     * selectFLowImgIndex to find where a picked photo goes.
     */
    private int selectFLowImgPosition;
    /**
     * Index of that image widget within its root's image list.
     */
    private int selectFLowImgIndex;


    @Override
    public IBuryingPointData iBuryingPointData() {
        // Tags this screen with its own auth enum value for event tracking.
        return new IBuryingPointData(TFBAuthEnum.APSiteCheckDealActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_check_deal);
        // Must run before the request, because setViewDatas fills the list created there and
        // setViews adds views to rootView.
        initTivView();
        Object object = IntentUtils.getIntentData(activity);
        // A missing extra or one of another type shows a toast and closes the screen without
        // sending any request.
        if (object instanceof CheckFlowData.Node) {
            intentData = (CheckFlowData.Node) object;
            ViewUtils.initToolBarZJZC(activity, intentData.getName(), true, false);
            // The dialog shown here is hidden in setViewDatas after the views are built, or in
            // httpCallBackListenerError.
            DialogUtils.showProgressDialog(activity);
            // Passes this activity as the callback, so the answer arrives in httpCallBackListener
            // under MSG_CHECK_FLOW_GET_DEIL.
            HttpQueryUtils.share().queryDustCheck.getCheckFlowGetDeal(intentData.getBaseId(), intentData.getId(), this);
        } else {
            ToastUtils.showOnceLong(activity,  "数据错误");
            finish();
            return;
        }


    }

    @Override
    public void httpCallBackListener(int taskId, int Status, Object response) {
        // Two task ids are handled: the fetch of the item list and the submit of the filled form.
        if (taskId == PlatformDefine.MSG_CHECK_FLOW_GET_DEIL) {
            // The cast treats the RetData payload as an already parsed list of CheckDailyListItem.
            List<CheckDailyListItem> data = (List<CheckDailyListItem>) ((RetData) response).getData();
            setViewDatas(data);
        } else if (taskId == PlatformDefine.MSG_CHECK_FLOW_DO_DEIL) {
            RetData retData = (RetData) response;
            if (retData != null) {
                ToastUtils.showOnceLong(activity, retData.getMsg());
            }
            // Once the submit response arrives, the screen reports RESULT_OK and closes whatever
            // the message says; only a null RetData skips the toast.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void httpCallBackListenerError(int taskId, int status, Object obj) {
        // Any failed request only hides the dialog, so the form stays filled and the user can
        // press submit again.
        hideDialog();
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.submit) {
            procSubmit();
        }
    }

    /**
     * Runs in two passes: validation stops at the first empty widget with a toast naming the root
     * title and subtitle, and only a fully filled form reaches photo collection. Within each root
     * the checks run as images, deal, input, spinner, time, so the reported gap follows that
     * order, not the order on screen.
     */
    private void procSubmit() {
        if (!SysUtil.isListEmpty(flowViewRootList)) {
            for (FlowViewRoot it : flowViewRootList) {
                List<FlowViewImg> flowViewImgList = it.getFlowViewImgList();
                if (!SysUtil.isListEmpty(flowViewImgList)) {
                    for (FlowViewImg it2 : flowViewImgList) {
                        // An image widget counts as filled once it holds at least one PhotoData.
                        if (SysUtil.isListEmpty(it2.getDatas())) {
                            ToastUtils.showOnceLong(activity, "请拍摄" + it.getTitle().getText().toString() + it2.getSubTitle().getText().toString() + "照片");
                            return;
                        }
                    }
                }
                List<FlowViewDeal> flowViewDealList = it.getFlowViewDealList();
                if (!SysUtil.isListEmpty(flowViewDealList)) {
                    for (FlowViewDeal it2 : flowViewDealList) {
                        if (SysUtil.isStrEmpty(it2.getDealResult())) {
                            ToastUtils.showOnceLong(activity, "请选择" + it.getTitle().getText().toString() + "处理选项");
                            return;
                        }
                    }
                }
                List<FlowViewInput> flowViewInputList = it.getFlowViewInputList();
                if (!SysUtil.isListEmpty(flowViewInputList)) {
                    for (FlowViewInput it2 : flowViewInputList) {
                        // The input is trimmed, so text made only of spaces counts as empty.
                        if (SysUtil.isStrEmpty(it2.getInput().getText().toString().trim())) {
                            ToastUtils.showOnceLong(activity, "请输入" + it.getTitle().getText().toString() + it2.getSubTitle().getText().toString().trim());
                            return;
                        }
                    }
                }
                List<FlowViewSpinner> flowViewSpinnerList = it.getFlowViewSpinnerList();
                if (!SysUtil.isListEmpty(flowViewSpinnerList)) {
                    for (FlowViewSpinner it2 : flowViewSpinnerList) {
                        if (SysUtil.isStrEmpty(it2.getSpinnerResult())) {
                            ToastUtils.showOnceLong(activity, "选择" + it.getTitle().getText().toString() + it2.getSubTitle().getText().toString().trim());
                            return;
                        }
                    }
                }
                List<FlowViewTime> flowViewTimeList = it.getFlowViewTimeList();
                if (!SysUtil.isListEmpty(flowViewTimeList)) {
                    for (FlowViewTime it2 : flowViewTimeList) {
                        if (SysUtil.isStrEmpty(it2.getTime())) {
                            ToastUtils.showOnceLong(activity, "选择" + it.getTitle().getText().toString() + it2.getSubTitle().getText().toString().trim());
                            return;
                        }
                    }
                }
            }
        }
        // Collects the photos of all image widgets in all roots into one flat list, so a single
        // upload call sends them all.
        List<PhotoData> photoDatas = new ArrayList<>();
        if (!SysUtil.isListEmpty(flowViewRootList)) {
            for (FlowViewRoot it : flowViewRootList) {
                List<FlowViewImg> flowViewImgList = it.getFlowViewImgList();
                if (!SysUtil.isListEmpty(flowViewImgList)) {
                    for (FlowViewImg it2 : flowViewImgList) {
                        List<PhotoData> datas = it2.getDatas();
                        if (!SysUtil.isListEmpty(datas)) {
                            photoDatas.addAll(datas);
                        }
                    }
                }
            }
        }
        // On success the dialog stays up until the submit response closes the screen; the error
        // paths below hide it.
        DialogUtils.showProgressDialog(activity);
        // With no photos the upload step is skipped and the form is submitted directly.
        if (!SysUtil.isListEmpty(photoDatas)) {
            HttpTools.uploadFile(photoDatas, new HttpTools.uploadCallbackListener() {
                @Override
                public void onSuccess(String result) {
                    // A null result skips URL matching but still goes on to uploadDailyCheck.
                    if (result != null) {
                        try {
                            Type type = new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                            }.getType();
                            // The raw body is unwrapped by getResultSBData before Gson parses it;
                            // the TypeToken keeps the generic list type, which erasure would
                            // otherwise lose.
                            RetData<List<UploadImgCallbackData>> retData = (RetData<List<UploadImgCallbackData>>) GsonUtils.jsonToBean(OkHttpProcessor.Companion.getResultSBData(result), type);
                            List<UploadImgCallbackData> data = retData.getData();
                            DLog.e("🌶", data.toString());
                            if (!SysUtil.isListEmpty(data)) {
                                for (UploadImgCallbackData it : data) {
                                    for (PhotoData photoData : photoDatas) {
                                        // Each returned name is matched against each local path
                                        // with dots removed or with dots turned into underscores,
                                        // e.g. "/a/p1.jpg" is tried as "/a/p1jpg" and "/a/p1_jpg".
                                        // Every photo that matches takes that URL.
                                        if (SysUtil.contains(photoData.getPath().replace(".", ""), it.getName())
                                                || SysUtil.contains(photoData.getPath().replace(".", "_"), it.getName())
                                        ) {
                                            photoData.setUrl(it.getUrl());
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
                    // Submission happens only after the URLs are set, because getUrl reads them
                    // when the image values are built.
                    uploadDailyCheck();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // An upload failure shows a toast and hides the dialog; the form is not
                    // submitted.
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
     * Picks the widget list of root rootIndex by data type and reads element index from it. Types
     * 1 and 2 share the input list, type 5 joins the photo URLs through getUrl, and any other type
     * returns "". Both indexes must be in range, since List.get throws IndexOutOfBoundsException
     * otherwise.
     */
    public String getFLowListItemValue(String dataType, int rootIndex, int index) {
        String result = "";
        FlowViewRoot flowViewRoot = flowViewRootList.get(rootIndex);
        if (SysUtil.equals(dataType, 1)
                || SysUtil.equals(dataType, 2)) {
            FlowViewInput flowViewInput = flowViewRoot.getFlowViewInputList().get(index);
            result = flowViewInput.getInput().getText().toString().trim();
        } else if (SysUtil.equals(dataType, 3)) {
            FlowViewSpinner flowViewSpinner = flowViewRoot.getFlowViewSpinnerList().get(index);
            result = flowViewSpinner.getSpinnerResult();
        } else if (SysUtil.equals(dataType, 4)) {
            FlowViewTime flowViewTime = flowViewRoot.getFlowViewTimeList().get(index);
            result = flowViewTime.getTime();
        } else if (SysUtil.equals(dataType, 5)) {
            FlowViewImg flowViewImg = flowViewRoot.getFlowViewImgList().get(index);
            result = getUrl(flowViewImg.getDatas());
        } else if (SysUtil.equals(dataType, 10)) {
            FlowViewDeal flowViewDeal = flowViewRoot.getFlowViewDealList().get(index);
            result = flowViewDeal.getDealResult();
        }
        return result;
    }

    /**
     * Walks checkDailyListItemList in the same order as setViews, so index equals the FlowViewRoot
     * position. The per-type counters restart for each root and advance for the same types as in
     * setViews, e.g. items [input, spinner, input] read input 0, spinner 0, then input 1.
     */
    private void uploadDailyCheck() {
        List<CheckDailyUploadData> list = new ArrayList<>();
        int index = 0;

        for (CheckDailyListItem it : this.checkDailyListItemList) {
            CheckDailyUploadData checkDailyUploadData = new CheckDailyUploadData();
            checkDailyUploadData.setId(it.getId());
            checkDailyUploadData.setName(it.getContent());
            List<CheckDailyListItemItem> item = it.getItem();
            List<CheckDailyUploadData.CheckDailyUploadDataItem> itemList = new ArrayList<>();
            if (!SysUtil.isListEmpty(item)) {
                // Per-type indexes within this root, in the same order as setViews
                int posSpinner = 0;
                int posInput = 0;
                int posTime = 0;
                int posImg = 0;
                int posDeal = 0;
                for (CheckDailyListItemItem it2 : item) {
                    CheckDailyUploadData.CheckDailyUploadDataItem uploadItem = new CheckDailyUploadData.CheckDailyUploadDataItem();
                    // The type is sent as an int parsed from data_type; Integer.parseInt throws
                    // NumberFormatException if it is not numeric.
                    uploadItem.setType(Integer.parseInt(it2.getData_type()));
                    uploadItem.setName(it2.getName());
                    uploadItem.setId(it2.getId());
                    uploadItem.setList_id(it2.getList_id());
                    String dataType = it2.getData_type();
                    // A sub-item whose type matches none of the branches is sent with an empty
                    // value.
                    String value = "";
                    if (SysUtil.equals(dataType, 1)
                            || SysUtil.equals(dataType, 2)) {
                        value = getFLowListItemValue(it2.getData_type(), index, posInput);
                        posInput++;
                    } else if (SysUtil.equals(it2.getData_type(), 3)) {
                        value = getFLowListItemValue(it2.getData_type(), index, posSpinner);
                        posSpinner++;
                    } else if (SysUtil.equals(it2.getData_type(), 4)) {
                        value = getFLowListItemValue(it2.getData_type(), index, posTime);
                        posTime++;
                    } else if (SysUtil.equals(it2.getData_type(), 5)) {
                        value = getFLowListItemValue(it2.getData_type(), index, posImg);
                        posImg++;
                    } else if (SysUtil.equals(it2.getData_type(), 10)) {
                        value = getFLowListItemValue(it2.getData_type(), index, posDeal);
                        posDeal++;
                    }
                    uploadItem.setValue(value);
                    itemList.add(uploadItem);
                }
            }
            // A root without sub-items is still sent, just without a list set by setItem.
            if (!SysUtil.isListEmpty(itemList)) {
                checkDailyUploadData.setItem(itemList);
            }
            list.add(checkDailyUploadData);
            // Advances once per root, keeping index aligned with flowViewRootList.
            index++;
        }

        // The answer arrives in httpCallBackListener under MSG_CHECK_FLOW_DO_DEIL, which closes
        // the screen.
        HttpQueryUtils.share().queryDustCheck.getCheckFlowDoDeal(intentData.getBaseId(), intentData.getId(), list, this);
    }


    private void initTivView() {
        // Created here so the list exists before the first response.
        checkDailyListItemList = new ArrayList<>();
        rootView = findViewById(R.id.rootView);
        submit = findViewById(R.id.submit);
        title = findViewById(R.id.titleTop);
        // Only the submit button is routed to onClick.
        submit.setOnClickListener(this);

    }

    /**
     * Records which image widget was tapped; the chosen photo arrives later in onActivityResult,
     * which reads these two fields.
     */
    private FlowViewImg.OnItemClickListener onTivClickListener() {
        return new FlowViewImg.OnItemClickListener() {

            @Override
            public void onTivImgAddClick(int position, int index) {
                selectFLowImgPosition = position;
                selectFLowImgIndex = index;
            }
        };
    }

    /**
     * Stores nothing; procSubmit and getFLowListItemValue read the chosen option directly from the
     * widget.
     */
    private FlowViewDeal.OnItemClickListener onFlowDealClickListener() {
        return new FlowViewDeal.OnItemClickListener() {

            @Override
            public void onFlowDealCallBack(int rootPosition, int itemPostion, int index, List<String> cdList) {

            }
        };
    }

    /**
     * Stores nothing; the spinner choice is read back through getSpinnerResult when the form is
     * validated and submitted.
     */
    private FlowViewSpinner.OnItemClickListener onFlowSpinnerClickListener() {
        return new FlowViewSpinner.OnItemClickListener() {

            @Override
            public void onFlowSpinnerCallBack(int rootPosition, int itemPostion, int index, List<String> cdList) {

            }
        };
    }


    /**
     * Joins the URLs with "|" in list order, e.g. u1 and u2 give "u1|u2"; a null or empty list
     * gives "".
     */
    private String getUrl(List<PhotoData> photoDatas) {
        String result = "";
        if (!SysUtil.isListEmpty(photoDatas)) {
            for (int i = 0; i < photoDatas.size(); i++) {
                PhotoData it = photoDatas.get(i);
                if (i == 0) {
                    result = it.getUrl();
                } else {
                    result = result + "|" + it.getUrl();
                }
            }
        }
        return result;
    }

    /**
     * Last photo picked with request code 3; a later result with request code 0 attaches its
     * bitmap to it.
     */
    PhotoData thePhotoData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path in "select_result" is used. It becomes a new PhotoData added to the
        // image widget chosen by selectFLowImgPosition and selectFLowImgIndex.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                List<String> list = data.getStringArrayListExtra("select_result");
                String path = list.get(0);
                FileUtils.getImageContentUri(new File(path));
                thePhotoData = new PhotoData();
                thePhotoData.setPath(path);
                FlowViewRoot flowViewRoot = flowViewRootList.get(selectFLowImgPosition);
                List<FlowViewImg> flowViewImgList = flowViewRoot.getFlowViewImgList();
                flowViewImgList.get(selectFLowImgIndex).getDatas().add(thePhotoData);
                // Redraws the image widget so the added photo shows.
                flowViewImgList.get(selectFLowImgIndex).notifyDataSetChanged();
                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Bitmap bm = (Bitmap) data.getParcelableExtra("data");
                thePhotoData.setBitmap(bm);
            }
        }

    }


    /**
     * A null or empty response gives an empty form, since the list is cleared first; the dialog is
     * hidden only after the views are built.
     */
    private void setViewDatas(List<CheckDailyListItem> data) {
        checkDailyListItemList.clear();
        if (!SysUtil.isListEmpty(data)) {
            checkDailyListItemList.addAll(data);
        }
        setViews();
        hideDialog();
    }

    /**
     * Clears the widget list and the container before rebuilding, so a second call does not
     * duplicate rows. rootIndex and the per-type counters are handed to each widget so it knows
     * its own position.
     */
    private void setViews() {
        flowViewRootList.clear();
        rootView.removeAllViews();
        int rootIndex = 0;
        for (CheckDailyListItem it : this.checkDailyListItemList) {
            FlowViewRoot flowViewRoot = new FlowViewRoot(activity);
            List<FlowViewImg> flowViewImgList = new ArrayList<>();
            List<FlowViewInput> flowViewInputList = new ArrayList<>();
            List<FlowViewSpinner> flowViewSpinnerList = new ArrayList<>();
            List<FlowViewTime> flowViewTimeList = new ArrayList<>();
            List<FlowViewDeal> flowViewDealList = new ArrayList<>();

            flowViewRoot.setTitle(it.getContent());
            List<CheckDailyListItemItem> item = it.getItem();
            if (!SysUtil.isListEmpty(item)) {
                int posSpinner = 0;
                int posInput = 0;
                int posTime = 0;
                int posImg = 0;
                int posDeal = 0;
                for (CheckDailyListItemItem it2 : item) {
                    if (SysUtil.equals(it2.getData_type(), 1)
                            || SysUtil.equals(it2.getData_type(), 2)
                    ) {
                        FlowViewInput input = new FlowViewInput(activity);
                        input.setSubTitle(it2.getName());
                        input.setOnclick(rootIndex, posInput);
                        flowViewInputList.add(input);
                        flowViewRoot.getRootView().addView(input);
                        posInput++;
                    } else if (SysUtil.equals(it2.getData_type(), 3)) {
                        FlowViewSpinner flowViewSpinner = new FlowViewSpinner(activity);
                        flowViewSpinner.setSubTitle(it2.getName());
                        // child_list is split on "|" (escaped because split takes a regex), and a
                        // placeholder is put at position 0, e.g. "A|B" gives [placeholder, A, B].
                        String childItems = it2.getChild_list();
                        if (!SysUtil.isStrEmpty(childItems)) {
                            List<String> split = Arrays.asList(childItems.split("\\|"));
                            List<String> cdList = new ArrayList<>();
                            if (!SysUtil.isListEmpty(split)) {
                                cdList.addAll(split);
                                cdList.add(0, "请输入");
                            }
                            flowViewSpinner.setOnItemClickListener(rootIndex, posSpinner, cdList, onFlowSpinnerClickListener());
                            posSpinner++;
                        }
                        flowViewRoot.getRootView().addView(flowViewSpinner);
                        flowViewSpinnerList.add(flowViewSpinner);
                    } else if (SysUtil.equals(it2.getData_type(), 4)) {
                        FlowViewTime flowViewTime = new FlowViewTime(activity);
                        flowViewTime.setSubTitle(it2.getName());
                        flowViewTime.setOnClick(rootIndex, posTime);
                        flowViewTimeList.add(flowViewTime);
                        flowViewRoot.getRootView().addView(flowViewTime);
                        posTime++;
                    } else if (SysUtil.equals(it2.getData_type(), 5)) {
                        FlowViewImg flowViewImg = new FlowViewImg(activity);
                        flowViewImg.setSubTitle(it2.getName());

                        flowViewImg.setOnItemClickListener(rootIndex, posImg, new ArrayList<PhotoData>(), onTivClickListener());

                        flowViewImgList.add(flowViewImg);
                        flowViewRoot.getRootView().addView(flowViewImg);
                        posImg++;
                    } else if (SysUtil.equals(it2.getData_type(), 10)) {
                        FlowViewDeal flowViewDeal = new FlowViewDeal(activity);
                        flowViewDeal.setSubTitle(it2.getName());
                        // An empty child_list falls back to the two built-in options. Only the
                        // first two entries of a longer list are used, e.g. "A|B|C" gives [A, B],
                        // while "A" falls back to the built-in pair.
                        String childItems = SysUtil.isStrEmpty(it2.getChild_list()) ? "合格|不合格" : it2.getChild_list();
                        if (!SysUtil.isStrEmpty(childItems)) {
                            String[] childItemsArray = childItems.split("\\|");
                            List<String> cdList = new ArrayList<>();
                            if (childItemsArray == null || childItemsArray.length < 2) {
                                cdList.add("合格");
                                cdList.add("不合格");
                            } else {
                                for (int i = 0; i < 2; i++) {
                                    cdList.add(childItemsArray[i]);
                                }
                            }
                            flowViewDeal.setOnItemClickListener(rootIndex, posDeal, cdList, onFlowDealClickListener());
                            posDeal++;
                        }

                        flowViewDealList.add(flowViewDeal);
                        flowViewRoot.getRootView().addView(flowViewDeal);
                    }
                }
            }

            // Attaches the typed lists to the root so procSubmit and getFLowListItemValue can
            // reach each widget by type and index.
            flowViewRoot.setFlowViewImgList(flowViewImgList);
            flowViewRoot.setFlowViewInputList(flowViewInputList);
            flowViewRoot.setFlowViewSpinnerList(flowViewSpinnerList);
            flowViewRoot.setFlowViewTimeList(flowViewTimeList);
            flowViewRoot.setFlowViewDealList(flowViewDealList);

            // Adds the root to the screen and to flowViewRootList in the same order, keeping the
            // list aligned with checkDailyListItemList.
            rootView.addView(flowViewRoot);
            flowViewRootList.add(flowViewRoot);
            rootIndex++;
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
