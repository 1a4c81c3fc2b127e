/*
 * Builds and submits a dynamic alarm-handling form. The intent type chooses the title, the fetch
 * request and the submit request. The fetched check items go into checkDailyListItemList, and
 * setViews turns each item into one FlowViewRoot holding input, spinner, time, image and deal
 * widgets in the order of the item's sub-entries. On submit, procSubmit checks that every widget
 * is filled, uploads all photos in one request and copies the returned URLs onto the photo
 * objects. uploadDailyCheck then walks the items again with the same per-type counters to read
 * each widget's value and posts the result. Results come back through httpCallBackListener, and a
 * successful submit finishes the screen with RESULT_OK.
 */
package cn.melrolin.tfblue.ui.site.alarm;

import android.app.Activity;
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
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.site.check.CheckDailyUploadData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyList;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItem;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItemItem;
import com.sellatra.commonlib.bean.user.UserInfo;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Network requests receive this activity as their callback target, and each result arrives in
 * httpCallBackListener with a task id naming the request. The activity also handles its own submit
 * button clicks.
 */
public class SiteAlarmDealOldActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Check items from the last fetch. Entry i pairs with flowViewRootList entry i, because
     * setViews builds one root per item in list order and uploadDailyCheck counts roots the same
     * way.
     */
    private List<CheckDailyListItem> checkDailyListItemList;
    private LinearLayout rootView;
    /**
     * Rebuilt from scratch by setViews. Each root keeps separate lists per widget type, and each
     * list is ordered as the matching sub-entries appear in its item.
     */
    private List<FlowViewRoot> flowViewRootList = new ArrayList<>();
    private Button submit;
    private UserInfo userInfo;
    private TextView title;

    /**
     * Root index and image-widget index of the last add-photo tap, set by onTivClickListener.
     * onActivityResult uses them to decide which image widget receives the picked file.
     */
    private int selectFLowImgPosition;
    private int selectFLowImgIndex;

    /**
     * Record passed in through the intent. Its id goes to every fetch and submit call, and its
     * node id goes only to submit calls.
     */
    private CheckDaily intentData;
    /**
     * Picks the title, the fetch call in onCreate and the submit call in uploadDailyCheck.
     */
    private String intentType;
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteAlarmDealOldActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_alarm_deal_old);
        // The item list and view references must exist before any request starts, because the
        // fetch callback clears the list and rebuilds the views.
        initTivView();
        userInfo = taskDB.userInfoTable.getUserInfo();
        // getIntentDataType has already called finish when it returns false, so returning here
        // keeps any request from starting.
        if (!getIntentDataType()) {
            return;
        }
        ViewUtils.initToolBarZJZC(activity, "", true, false);
        // The dialog stays up until a fetch callback or httpCallBackListenerError hides it.
        DialogUtils.showProgressDialog(activity);

        // Each known type sets its title and starts its own fetch with the record id. A type that
        // matches none of these branches starts no request.
        if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_DOUBLE_ASSIGN)) {
            title.setText("告警分派");
            HttpQueryUtils.share().queryDustCheck.getAlarmDoubleAssignOld(intentData.getId(), this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CHECK)) {
            title.setText("告警处理");
            HttpQueryUtils.share().queryDustCheck.getAlarmCheckOld(intentData.getId(), this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_ASSIGN)) {
            title.setText("告警分派");
            HttpQueryUtils.share().queryDustCheck.getAlarmAssignOld(intentData.getId(), this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_DEAL)) {
            title.setText("告警处理");
            HttpQueryUtils.share().queryDustCheck.getAlarmDealOld(intentData.getId(), this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CLOSE)) {
            title.setText("推送环保");
            HttpQueryUtils.share().queryDustCheck.getAlarmCloseOld(intentData.getId(), this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CLOSE_NEXT)) {
            title.setText("环保处理");
            HttpQueryUtils.share().queryDustCheck.getAlarmCloseNextOld(intentData.getId(), this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CHANGE)) {
            title.setText("整改");
            HttpQueryUtils.share().queryDustCheck.getAlarmChangeOld(intentData.getId(), this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_AUDITION)) {
            title.setText("审核");
            HttpQueryUtils.share().queryDustCheck.getAlarmAuditionOld(intentData.getId(), this);
        }

    }

    /**
     * Reads the intent type, then the payload. A null payload shows an error toast, finishes the
     * activity and returns false. A non-null payload is cast to CheckDaily, so a payload of any
     * other class throws ClassCastException.
     */
    private boolean getIntentDataType() {
        intentType = IntentUtils.getIntentType(activity);
        Object objectData = IntentUtils.getIntentData(activity);
        if (objectData != null) {
            intentData = (CheckDaily) objectData;
            return true;
        }
        ToastUtils.showOnceLong(activity, "数据错误");
        finish();
        return false;
    }

    /**
     * Dispatches on the task id. Submit results for change, audition, check, deal and close-next
     * show the server message, set RESULT_OK and finish. Fetch results for audition, change,
     * check, deal and close-next replace the item list and rebuild the form. Any other task id is
     * ignored.
     */
    @Override
    public void httpCallBackListener(int taskId, int position, Object result) {
        if (taskId == PlatformDefine.MSG_DO_ALARM_CHANGE_OLD) {
            hideDialog();
            // The result is cast to RetData without a null check, so this branch expects the
            // request layer to deliver a response object.
            RetData retData = (RetData) result;
            ToastUtils.showOnceLong(retData.getMsg());
            setResult(Activity.RESULT_OK);
            finish();
        } else if (taskId == PlatformDefine.MSG_DO_ALARM_AUDITION_OLD) {
            hideDialog();
            RetData retData = (RetData) result;
            ToastUtils.showOnceLong(retData.getMsg());
            setResult(Activity.RESULT_OK);
            finish();
        } else if (taskId == PlatformDefine.MSG_GET_ALARM_AUDITION_OLD) {
            RetData retData = (RetData) result;
            List<CheckDailyListItem> list = (List<CheckDailyListItem>) retData.getData();
            // Clearing first means null data leaves the item list empty and skips setViews.
            // Non-null but empty data still runs setViews, which then removes every widget.
            checkDailyListItemList.clear();
            if (list != null) {
                if (!SysUtil.isListEmpty(list)) {
                    checkDailyListItemList.addAll(list);
                }
                setViews();
            }
            hideDialog();
        } else if (taskId == PlatformDefine.MSG_GET_ALARM_CHANGE_OLD) {
            RetData retData = (RetData) result;
            List<CheckDailyListItem> list = (List<CheckDailyListItem>) retData.getData();
            checkDailyListItemList.clear();
            if (list != null) {
                if (!SysUtil.isListEmpty(list)) {
                    checkDailyListItemList.addAll(list);
                }
                setViews();
            }
            hideDialog();
        } else if ((taskId == PlatformDefine.MSG_DO_ALARM_CHECK_OLD) || (taskId == PlatformDefine.MSG_DO_ALARM_DEAL_OLD) || (taskId == PlatformDefine.MSG_DO_ALARM_CLOSE_NEXT_OLD)) {
            hideDialog();
            RetData retData = (RetData) result;
            ToastUtils.showOnceLong(retData.getMsg());
            setResult(Activity.RESULT_OK);
            finish();
        } else if ((taskId == PlatformDefine.MSG_GET_ALARM_CHECK_OLD) || (taskId == PlatformDefine.MSG_GET_ALARM_DEAL_OLD) || (taskId == PlatformDefine.MSG_GET_ALARM_CLOSE_NEXT_OLD)) {
            RetData retData = (RetData) result;
            List<CheckDailyListItem> list = (List<CheckDailyListItem>) retData.getData();
            checkDailyListItemList.clear();
            if (list != null) {
                if (!SysUtil.isListEmpty(list)) {
                    checkDailyListItemList.addAll(list);
                }
                setViews();
            }
            hideDialog();
        }
    }

    /**
     * Handles a response whose data is a CheckDailyList wrapper rather than a bare list. The
     * wrapper's lists are copied in and the form is rebuilt. A null response or a null wrapper
     * leaves the item list cleared without calling setViews, but the dialog is still hidden.
     */
    private void getInitData(Object result) {
        RetData retData = (RetData) result;
        checkDailyListItemList.clear();
        if (retData != null) {
            CheckDailyList checkDailyList = (CheckDailyList) retData.getData();
            if (checkDailyList != null) {
                checkDailyList.getInstances();
                List<CheckDailyListItem> list = checkDailyList.getLists();
                if (!SysUtil.isListEmpty(list)) {
                    checkDailyListItemList.addAll(list);
                }
                setViews();
            }
        }
        hideDialog();
    }

    /**
     * Every request error only closes the progress dialog. The form and any entered values stay,
     * so the user can submit again.
     */
    @Override
    public void httpCallBackListenerError(int taskId, int position, Object result) {
        DialogUtils.hideProgressDialog(activity);
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
        // Only the submit button id is handled, and procSubmit runs only when
        // KayoUtils.isFirstClick(1) returns true.
        int id = v.getId();
        if (id == R.id.submit) {
            if (KayoUtils.isFirstClick(1)) {
                procSubmit();
            }
        }
    }

    /**
     * Runs in two passes. First it validates each root in order, checking images, then deal
     * choices, inputs, spinners and time fields, and stops at the first empty one with a toast
     * built from the root title and the widget subtitle. Then it collects every photo and uploads
     * them in one request, whose success path goes on to uploadDailyCheck.
     */
    private void procSubmit() {
        // The dialog is shown before validation, so every early return below must hide it again.
        DialogUtils.showProgressDialog(activity);
        if (!SysUtil.isListEmpty(flowViewRootList)) {
            for (FlowViewRoot flowViewRoot : flowViewRootList) {
                List<FlowViewImg> flowViewImgList = flowViewRoot.getFlowViewImgList();
                if (!SysUtil.isListEmpty(flowViewImgList)) {
                    for (FlowViewImg flowViewImg : flowViewImgList) {
                        List<PhotoData> datas = flowViewImg.getDatas();
                        // Each image widget needs at least one photo. An image widget with no
                        // photos fails the check even if the rest of the form is complete.
                        if (SysUtil.isListEmpty(datas)) {
                            ToastUtils.showOnceLong(activity, "请拍摄" + flowViewRoot.getTitle().getText().toString() + flowViewImg.getSubTitle().getText().toString() + "照片");
                            hideDialog();
                            return;
                        }
                    }
                }
                List<FlowViewDeal> flowViewDealList = flowViewRoot.getFlowViewDealList();
                if (!SysUtil.isListEmpty(flowViewDealList)) {
                    for (FlowViewDeal flowViewDeal : flowViewDealList) {
                        String dealResult = flowViewDeal.getDealResult();
                        // Checks the value returned by the deal widget's getDealResult, so a deal
                        // widget with no option chosen fails here.
                        if (SysUtil.isStrEmpty(dealResult)) {
                            ToastUtils.showOnceLong(activity, "请选择" + flowViewRoot.getTitle().getText().toString() + "处理选项");
                            hideDialog();
                            return;
                        }
                    }
                }
                List<FlowViewInput> flowViewInputList = flowViewRoot.getFlowViewInputList();
                if (!SysUtil.isListEmpty(flowViewInputList)) {
                    for (FlowViewInput flowViewInput : flowViewInputList) {
                        // The text is trimmed, so input made only of whitespace counts as empty.
                        String inputStr = flowViewInput.getInput().getText().toString().trim();
                        if (SysUtil.isStrEmpty(inputStr)) {
                            ToastUtils.showOnceLong(activity, "请输入" + flowViewRoot.getTitle().getText().toString() + flowViewInput.getSubTitle().getText().toString().trim());
                            hideDialog();
                            return;
                        }
                    }
                }
                List<FlowViewSpinner> spinnerList = flowViewRoot.getFlowViewSpinnerList();
                if (!SysUtil.isListEmpty(spinnerList)) {
                    for (FlowViewSpinner flowViewSpinner : spinnerList) {
                        // The spinner result is what this check reads. A result that
                        // SysUtil.isStrEmpty treats as empty stops the submit.
                        String spinnerStr = flowViewSpinner.getSpinnerResult();
                        if (SysUtil.isStrEmpty(spinnerStr)) {
                            ToastUtils.showOnceLong(activity, "选择" + flowViewRoot.getTitle().getText().toString() + flowViewSpinner.getSubTitle().getText().toString().trim());
                            hideDialog();
                            return;
                        }
                    }
                }
                List<FlowViewTime> timeList = flowViewRoot.getFlowViewTimeList();
                if (!SysUtil.isListEmpty(timeList)) {
                    for (FlowViewTime flowViewTime : timeList) {
                        String time = flowViewTime.getTime();
                        // Time widgets hold their value as a string, which must be non-empty.
                        if (SysUtil.isStrEmpty(time)) {
                            ToastUtils.showOnceLong(activity, "选择" + flowViewRoot.getTitle().getText().toString() + flowViewTime.getSubTitle().getText().toString().trim());
                            hideDialog();
                            return;
                        }
                    }
                }
            }
        }
        /**
         * 上传文件
         */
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

        // All photos from every root go up in one call. With no image widgets the list is empty
        // and is still passed to uploadFile.
        HttpTools.uploadFile(photoDatas, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String result) {
                // A null result skips the URL mapping and still reaches uploadDailyCheck. A parse
                // error stops the submit.
                if (result != null) {
                    try {
                        // The payload is pulled from the raw response and parsed with a TypeToken,
                        // so Gson builds a typed list of UploadImgCallbackData rather than generic
                        // maps.
                        String sRet = OkHttpProcessor.Companion.getResultSBData(result);
                        Type type = new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                        }.getType();
                        RetData retData = (RetData) GsonUtils.jsonToBean(sRet, type);
                        List<UploadImgCallbackData> list = (List<UploadImgCallbackData>) retData.getData();
                        DLog.e("🌶", (list.toString()));
                        if (!SysUtil.isListEmpty(list)) {
                            for (UploadImgCallbackData uploadImgCallbackData : list) {
                                for (PhotoData photoData : photoDatas) {
                                    // A photo gets a URL when SysUtil.contains matches the
                                    // returned name against its path with every dot removed or
                                    // with every dot turned into an underscore. For example,
                                    // /x/img.jpg is tried as /x/imgjpg and /x/img_jpg. One name
                                    // can match several photos, and a photo matching no name keeps
                                    // its current URL.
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
                // Reached only after the URLs are copied onto the photos, so image values built by
                // getUrl carry them.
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
     * Joins the photos' URLs with a pipe in list order, so three photos with u1, u2 and u3 give
     * "u1|u2|u3". An empty or null list gives an empty string.
     */
    private String getUrl(List<PhotoData> photoDatas) {
        String result = "";
        if (!SysUtil.isListEmpty(photoDatas)) {
            for (int i = 0; i < photoDatas.size(); i++) {
                PhotoData photoData = photoDatas.get(i);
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
     * Returns the current value of one widget. root selects the FlowViewRoot and listValueIndex is
     * the position inside that type's own list. Types 1 and 2 both read the input list, 3 reads
     * spinners, 4 reads times, 5 gives joined photo URLs and 10 gives the deal result. Any other
     * type gives an empty string. An index past the end of the list throws
     * IndexOutOfBoundsException.
     */
    public String getFLowListItemValue(String data_type, int root, int listValueIndex) {
        String result = "";
        FlowViewRoot flowViewRoot = flowViewRootList.get(root);
        // data_type arrives as a string and is compared with numeric codes through SysUtil.equals,
        // the same test setViews uses to pick the widget type.
        if (SysUtil.equals(data_type, 1) || SysUtil.equals(data_type, 2)) {
            List<FlowViewInput> flowViewInputList = flowViewRoot.getFlowViewInputList();
            FlowViewInput flowViewInput = flowViewInputList.get(listValueIndex);
            result = flowViewInput.getInput().getText().toString().trim();
        } else if (SysUtil.equals(data_type, 3)) {
            List<FlowViewSpinner> flowViewSpinnerList = flowViewRoot.getFlowViewSpinnerList();
            FlowViewSpinner flowViewSpinner = flowViewSpinnerList.get(listValueIndex);
            result = flowViewSpinner.getSpinnerResult();
        } else if (SysUtil.equals(data_type, 4)) {
            List<FlowViewTime> flowViewTimeList = flowViewRoot.getFlowViewTimeList();
            FlowViewTime flowViewTime = flowViewTimeList.get(listValueIndex);
            result = flowViewTime.getTime();
        } else if (SysUtil.equals(data_type, 5)) {
            List<FlowViewImg> flowViewImgList = flowViewRoot.getFlowViewImgList();
            FlowViewImg flowViewImg = flowViewImgList.get(listValueIndex);
            result = getUrl(flowViewImg.getDatas());
        } else if (SysUtil.equals(data_type, 10)) {
            List<FlowViewDeal> flowViewDealList = flowViewRoot.getFlowViewDealList();
            FlowViewDeal flowViewDeal = flowViewDealList.get(listValueIndex);
            result = flowViewDeal.getDealResult();
        }
        return result;
    }

    /**
     * Builds one upload entry per check item, pairing items with roots through the root counter.
     * Inside each item, the per-type counters advance in the same order setViews used, so each
     * sub-entry reads the widget built for it. For example, sub-entry types [1, 5, 1, 10] read
     * input 0, image 0, input 1 and deal 0.
     */
    private void uploadDailyCheck() {
        List<CheckDailyUploadData> toDoCheckDataList = new ArrayList<>();
        if (!SysUtil.isListEmpty(checkDailyListItemList)) {
            int root = 0;
            for (CheckDailyListItem checkDailyListItem : checkDailyListItemList) {
                CheckDailyUploadData checkDailyUploadData = new CheckDailyUploadData();
                checkDailyUploadData.setId(checkDailyListItem.getId());
                checkDailyUploadData.setName(checkDailyListItem.getContent());
                List<CheckDailyListItemItem> item = checkDailyListItem.getItem();
                List<CheckDailyUploadData.CheckDailyUploadDataItem> checkDailyUploadDataItems = new ArrayList<>();
                if (!SysUtil.isListEmpty(item)) {
                    int flowViewInputIndex = 0;
                    int flowViewSpinnerIndex = 0;
                    int flowViewTimeIndex = 0;
                    int flowViewImgIndex = 0;
                    int flowViewDealResultIndex = 0;
                    for (CheckDailyListItemItem checkDailyListItemItem : item) {
                        CheckDailyUploadData.CheckDailyUploadDataItem uploadDataItem = new CheckDailyUploadData.CheckDailyUploadDataItem();
                        // parseInt throws NumberFormatException if data_type is not a number,
                        // which would stop the submit after the photos have uploaded.
                        uploadDataItem.setType(Integer.parseInt(checkDailyListItemItem.getData_type()));
                        uploadDataItem.setName(checkDailyListItemItem.getName());
                        uploadDataItem.setId(checkDailyListItemItem.getId());
                        uploadDataItem.setList_id(checkDailyListItemItem.getList_id());
                        // Sub-entries of any type other than 1, 2, 3, 4, 5 or 10 are sent with an
                        // empty value and advance no counter.
                        String listItemValue = "";
                        if (SysUtil.equals(checkDailyListItemItem.getData_type(), 1)) {
                            listItemValue = getFLowListItemValue(checkDailyListItemItem.getData_type(), root, flowViewInputIndex);
                            flowViewInputIndex++;
                        } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 2)) {
                            listItemValue = getFLowListItemValue(checkDailyListItemItem.getData_type(), root, flowViewInputIndex);
                            flowViewInputIndex++;
                        } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 3)) {
                            listItemValue = getFLowListItemValue(checkDailyListItemItem.getData_type(), root, flowViewSpinnerIndex);
                            flowViewSpinnerIndex++;
                        } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 4)) {
                            listItemValue = getFLowListItemValue(checkDailyListItemItem.getData_type(), root, flowViewTimeIndex);
                            flowViewTimeIndex++;
                        } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 5)) {
                            listItemValue = getFLowListItemValue(checkDailyListItemItem.getData_type(), root, flowViewImgIndex);
                            flowViewImgIndex++;
                        } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 10)) {
                            listItemValue = getFLowListItemValue(checkDailyListItemItem.getData_type(), root, flowViewDealResultIndex);
                            flowViewDealResultIndex++;
                        }
                        uploadDataItem.setValue(listItemValue);
                        checkDailyUploadDataItems.add(uploadDataItem);
                    }
                }
                // An item without sub-entries is still sent, with only its id and name set.
                if (!SysUtil.isListEmpty(checkDailyUploadDataItems)) {
                    checkDailyUploadData.setItem(checkDailyUploadDataItems);
                }
                toDoCheckDataList.add(checkDailyUploadData);
                // Advances once per item, in step with theRootViewIndex in setViews.
                root++;
            }
        }
        // Each submitting type sends the record id, node id and built list. Its completion comes
        // back in httpCallBackListener under the matching submit task id.
        if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CHANGE)) {
            HttpQueryUtils.share().queryDustCheck.doAlarmChangeOld(intentData.getId(), intentData.getNode_id(), toDoCheckDataList, this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_AUDITION)) {
            HttpQueryUtils.share().queryDustCheck.doAlarmAuditionOld(intentData.getId(), intentData.getNode_id(), toDoCheckDataList, this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_DOUBLE_ASSIGN)) {
            // 无提交请求
            hideDialog();
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CHECK)) {
            HttpQueryUtils.share().queryDustCheck.doAlarmCheckOld(intentData.getId(), intentData.getNode_id(), toDoCheckDataList, this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_ASSIGN)) {
            // 无提交请求
            hideDialog();
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_DEAL)) {
            HttpQueryUtils.share().queryDustCheck.doAlarmDealOld(intentData.getId(), intentData.getNode_id(), toDoCheckDataList, this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CLOSE)) {
            // 无提交请求
            hideDialog();
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CLOSE_NEXT)) {
            HttpQueryUtils.share().queryDustCheck.doAlarmCloseNextOld(intentData.getId(), intentData.getNode_id(), toDoCheckDataList, this);
        }
    }

    /**
     * The query method takes the node id before the work id, which is the reverse of this method's
     * parameter order.
     */
    private void doCheckDaily(List<CheckDailyUploadData> checkDailyUploadDataList, int workId, int nodeId) {
        HttpQueryUtils.share().queryDustCheck.doCheckDaily(nodeId, workId, checkDailyUploadDataList, this);
    }

    /**
     * Creates the item list and looks up the container, submit button and title view from the
     * layout set in onCreate.
     */
    private void initTivView() {
        checkDailyListItemList = new ArrayList<>();
        rootView = findViewById(R.id.rootView);
        submit = findViewById(R.id.submit);
        title = findViewById(R.id.titleTop);
        submit.setOnClickListener(this);
    }

    /**
     * Stores the tapped root and image-widget positions. onActivityResult later reads them to
     * place the picked photo.
     */
    private FlowViewImg.OnItemClickListener onTivClickListener() {
        return new FlowViewImg.OnItemClickListener() {
            @Override
            public void onTivImgAddClick(int rootId, int listId) {
                selectFLowImgPosition = rootId;
                selectFLowImgIndex = listId;
            }
        };
    }

    /**
     * The deal callback does nothing, because procSubmit and getFLowListItemValue read the choice
     * later through getDealResult.
     */
    private FlowViewDeal.OnItemClickListener onFlowDealClickListener() {
        return new FlowViewDeal.OnItemClickListener() {
            @Override
            public void onFlowDealCallBack(int position, int index, int selectIndex, List<String> dataList) {

            }
        };
    }

    /**
     * The spinner callback is empty as well, and the selection is read later through
     * getSpinnerResult.
     */
    private FlowViewSpinner.OnItemClickListener onFlowSpinnerClickListener() {
        return new FlowViewSpinner.OnItemClickListener() {
            @Override
            public void onFlowSpinnerCallBack(int position, int index, int selectIndex, List<String> dataList) {

            }
        };
    }

    /**
     * Most recent photo created from a pick result. A later thumbnail result, request code 0,
     * attaches its bitmap to this object.
     */
    PhotoData thePhotoData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 3, only the first path in the "select_result" list is used. It is
        // wrapped in a new PhotoData and appended to the image widget chosen by the last add tap.
        // The widget is then refreshed and FileUtils.saveBitMap is called with the photo.
        if (requestCode == 3) {//回传所选图片路径
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> filePaths = data.getStringArrayListExtra("select_result");
                String photoPath = filePaths.get(0);
                File file = new File(photoPath);
                FileUtils.getImageContentUri(file);
                thePhotoData = new PhotoData();
                thePhotoData.setPath(photoPath);
                List<FlowViewImg> flowViewImgList = flowViewRootList.get(selectFLowImgPosition).getFlowViewImgList();
                // Appends to the list the widget returns from getDatas, which is the same list
                // procSubmit validates and uploads.
                flowViewImgList.get(selectFLowImgIndex).getDatas().add(thePhotoData);
                flowViewImgList.get(selectFLowImgIndex).notifyDataSetChanged();
                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {//回传缩略图
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bmp = (Bitmap) data.getParcelableExtra("data");
                thePhotoData.setBitmap(bmp);
            }
        }
    }

    /**
     * Removes all existing roots and views, then builds one FlowViewRoot per check item titled
     * with its content. Each sub-entry becomes a widget chosen by data_type. The per-type counters
     * give each widget its position within its type list, and that position is passed with the
     * root index when the widget's handler is set up.
     */
    private void setViews() {
        flowViewRootList.clear();
        rootView.removeAllViews();
        int theRootViewIndex = 0;
        for (CheckDailyListItem checkDailyListItem : checkDailyListItemList) {
            FlowViewRoot flowViewRoot = new FlowViewRoot(activity);
            List<FlowViewImg> flowViewImgList = new ArrayList<>();
            List<FlowViewInput> flowViewInputList = new ArrayList<>();
            List<FlowViewSpinner> flowViewSpinnerList = new ArrayList<>();
            List<FlowViewTime> flowViewTimeList = new ArrayList<>();
            List<FlowViewDeal> flowViewDealResultList = new ArrayList<>();
            flowViewRoot.setTitle(checkDailyListItem.getContent());
            List<CheckDailyListItemItem> item = checkDailyListItem.getItem();
            if (!SysUtil.isListEmpty(item)) {
                int flowViewInputViewIndex = 0;
                int flowViewSpinnerIndex = 0;
                int flowViewTimeIndex = 0;
                int flowViewImgIndex = 0;
                int flowViewDealResultIndex = 0;
                for (CheckDailyListItemItem checkDailyListItemItem : item) {
                    // Types 1 and 2 build the same input widget and share one counter.
                    // uploadDailyCheck reads both through the input list in the same way.
                    if (SysUtil.equals(checkDailyListItemItem.getData_type(), 1)) {
                        FlowViewInput flowViewInput = new FlowViewInput(activity);
                        flowViewInput.setSubTitle(checkDailyListItemItem.getName());
                        flowViewInput.setOnclick(theRootViewIndex, flowViewInputViewIndex);
                        flowViewInputList.add(flowViewInput);
                        flowViewRoot.getRootView().addView(flowViewInput);
                        flowViewInputViewIndex++;
                    } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 2)) {
                        FlowViewInput flowViewInput = new FlowViewInput(activity);
                        flowViewInput.setSubTitle(checkDailyListItemItem.getName());
                        flowViewInput.setOnclick(theRootViewIndex, flowViewInputViewIndex);
                        flowViewInputList.add(flowViewInput);
                        flowViewRoot.getRootView().addView(flowViewInput);
                        flowViewInputViewIndex++;
                    } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 3)) {
                        FlowViewSpinner flowViewSpinner = new FlowViewSpinner(activity);
                        flowViewSpinner.setSubTitle(checkDailyListItemItem.getName());
                        // Spinner options come from child_list split on the pipe character, with a
                        // prompt inserted at position 0. For example, "a|b" becomes [prompt, a,
                        // b]. With an empty child_list the spinner is still added but gets no
                        // options or handler, and the spinner counter does not advance.
                        String childList = checkDailyListItemItem.getChild_list();
                        if (!SysUtil.isStrEmpty(childList)) {
                            // The pipe is escaped because String.split takes a regular expression,
                            // where an unescaped pipe means alternation.
                            String[] splitStr = childList.split("\\|");
                            List<String> dataList = new ArrayList<>(Arrays.asList(splitStr));
                            List<String> hintDataList = new ArrayList<>();
                            if (!SysUtil.isListEmpty(dataList)) {
                                hintDataList.addAll(dataList);
                                hintDataList.add(0, "请输入");
                            }
                            flowViewSpinner.setOnItemClickListener(theRootViewIndex, flowViewSpinnerIndex, hintDataList, onFlowSpinnerClickListener());
                            flowViewSpinnerIndex++;
                        }
                        flowViewRoot.getRootView().addView(flowViewSpinner);
                        flowViewSpinnerList.add(flowViewSpinner);
                    } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 4)) {
                        FlowViewTime flowViewTime = new FlowViewTime(activity);
                        flowViewTime.setSubTitle(checkDailyListItemItem.getName());
                        flowViewTime.setOnClick(theRootViewIndex, flowViewTimeIndex);
                        flowViewTimeList.add(flowViewTime);
                        flowViewRoot.getRootView().addView(flowViewTime);
                        flowViewTimeIndex++;
                    } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 5)) {
                        FlowViewImg flowViewImg = new FlowViewImg(activity);
                        flowViewImg.setSubTitle(checkDailyListItemItem.getName());
                        // Each image widget starts with its own empty photo list, which
                        // onActivityResult appends to.
                        flowViewImg.setOnItemClickListener(theRootViewIndex,
                                flowViewImgIndex,
                                new ArrayList<PhotoData>(),
                                onTivClickListener());
                        flowViewRoot.getRootView().addView(flowViewImg);
                        flowViewImgList.add(flowViewImg);
                        flowViewImgIndex++;
                    } else if (SysUtil.equals(checkDailyListItemItem.getData_type(), 10)) {
                        FlowViewDeal flowViewDeal = new FlowViewDeal(activity);
                        flowViewDeal.setSubTitle(checkDailyListItemItem.getName());
                        List<String> hintList = new ArrayList<>();
                        // An empty child_list falls back to a default two-option string, so the
                        // emptiness check below always passes. A split with fewer than two parts,
                        // such as "a|" (trailing empty strings are dropped, leaving ["a"]), uses
                        // the two default options. With more than two parts only the first two are
                        // kept, so "a|b|c" gives [a, b].
                        String childList = SysUtil.isStrEmpty(checkDailyListItemItem.getChild_list()) ? "合格|不合格" : checkDailyListItemItem.getChild_list();
                        if (!SysUtil.isStrEmpty(childList)) {
                            String[] splitStr = childList.split("\\|");
                            if (splitStr == null || (splitStr.length < 2)) {
                                hintList.add("合格");
                                hintList.add("不合格");
                            } else {
                                for (int i = 0; i < 2; i++) {
                                    hintList.add(splitStr[i]);
                                }
                            }
                            flowViewDeal.setOnItemClickListener(theRootViewIndex, flowViewDealResultIndex, hintList, onFlowDealClickListener());
                            flowViewDealResultIndex++;
                        }
                        flowViewDealResultList.add(flowViewDeal);
                        flowViewRoot.getRootView().addView(flowViewDeal);
                    }
                }
            }
            // The per-type lists are attached only after every widget exists. procSubmit and
            // getFLowListItemValue read them through these getters.
            flowViewRoot.setFlowViewImgList(flowViewImgList);
            flowViewRoot.setFlowViewInputList(flowViewInputList);
            flowViewRoot.setFlowViewSpinnerList(flowViewSpinnerList);
            flowViewRoot.setFlowViewTimeList(flowViewTimeList);
            flowViewRoot.setFlowViewDealList(flowViewDealResultList);
            // The root is added to the layout and to flowViewRootList at the same position as its
            // item in checkDailyListItemList.
            rootView.addView(flowViewRoot);
            flowViewRootList.add(flowViewRoot);
            theRootViewIndex++;
        }
    }
}
