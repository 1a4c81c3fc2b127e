/*
 * Audit screen for one site check. It requests the audit data for the CheckDaily id from the
 * Intent and renders each check list that has a non-zero list id as a checkable section. Items of
 * data type 5 become image strips, and every other item becomes a title/message row. Ticking
 * checkboxes updates each list's checked flag, and the single button switches to "qualified" only
 * when every shown list is checked. Submitting needs a non-empty opinion and sends the ids of
 * unchecked lists together with the qualified flag. The server's message is then shown and the
 * screen closes.
 */
package cn.melrolin.tfblue.ui.site;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.FlowViewCheckRoot;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.FlowViewImgShow;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.ui.comon.widget.now.TitleImputVerticalView;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.check.CheckAuthData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

public class SiteDailyCheckAuitActivity extends BaseActivity implements View.OnClickListener {
    private CheckDaily intentData;
    private String intentType;
    private LinearLayout rootView;
    private TitleImputVerticalView reason;
    private RoundLayout btn;
    private TextView btnText;
    /**
     * Only the lists rendered on screen, those with a non-zero list id. Both the qualified check
     * and the submitted ids are computed from this list.
     */
    private List<CheckAuthData.CheckAuthList> checkAuthListList;
    /**
     * Stays false until a checkbox changes, so a submit without any ticking reports not qualified.
     */
    private boolean qualified = false;

    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteDailyCheckAuitActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_daily_check_auit);
        ViewUtils.initToolBarZJZC(activity, "", true, false);

        checkAuthListList = new ArrayList<>();
        intentData = (CheckDaily) IntentUtils.getIntentData(activity);
        intentType = IntentUtils.getIntentType(activity);
        rootView = findViewById(R.id.rootView);
        reason = findViewById(R.id.reason);
        btn = findViewById(R.id.btn);
        btnText = findViewById(R.id.btnText);

        btn.setOnClickListener(this);

        // The result arrives in httpCallBackListener as MSG_GET_CHECK_AUDIT and builds the
        // sections there.
        HttpQueryUtils.share().queryDustCheck.getCheckAudit(intentData.getId(), this);
    }

    @Override
    public void httpCallBackListener(int requestId, int state, Object object) {
        // 47: audit data query, 51: audit submit
        if (requestId == PlatformDefine.MSG_GET_CHECK_AUDIT) {
            // Sections and the tracked list are both reset, so a repeated response does not
            // duplicate them. An empty list leaves the screen blank.
            rootView.removeAllViews();
            RetData retData = (RetData) object;
            CheckAuthData data = (CheckAuthData) retData.getData();
            checkAuthListList.clear();
            List<CheckAuthData.CheckAuthList> lists = data.getLists();
            if (SysUtil.isListEmpty(lists)) {
                return;
            }
            // Counts only rendered lists. Every image strip inside the same list receives the same
            // index.
            int index = 0;
            for (CheckAuthData.CheckAuthList item : lists) {
                if (item.getList_id() == 0) {
                    continue;
                }
                checkAuthListList.add(item);
                FlowViewCheckRoot flowViewCheckRoot = new FlowViewCheckRoot(activity);
                flowViewCheckRoot.setTitle(item.getList_content());
                List<PhotoData> imgList = new ArrayList<>();
                List<CheckAuthData.CheckAuthList.CheckAuthItem> itemList = item.getItem();
                if (!SysUtil.isListEmpty(itemList)) {
                    for (CheckAuthData.CheckAuthList.CheckAuthItem temp : itemList) {
                        if (temp.getData_type() == 5) {
                            // A fresh photo list is started for each image item, so each strip
                            // shows only its own images.
                            imgList = new ArrayList<>();
                            // split takes a regex, so the pipe is escaped. For example, content
                            // "a.jpg|b.jpg" gives two PhotoData entries, each holding the address
                            // KayoUtils.getImgAddress builds for its part.
                            String[] split = temp.getContent().split("\\|");
                            if (split != null && split.length > 0) {
                                for (String str : split) {
                                    String imgAddress = KayoUtils.getImgAddress(str);
                                    PhotoData photoData = new PhotoData();
                                    photoData.setUrl(imgAddress);
                                    imgList.add(photoData);
                                }
                            }
                            FlowViewImgShow view = new FlowViewImgShow(activity);
                            view.setSubTitle(temp.getTitle());
                            view.setOnItemClickListener(index, imgList);
                            flowViewCheckRoot.getTheRootView().addView(view);
                        } else {
                            TitleMsgAllView inspectContent = new TitleMsgAllView(activity);
                            inspectContent.setShowType(0, false);
                            inspectContent.setTitle(temp.getTitle());
                            inspectContent.setMsg(temp.getContent());
                            flowViewCheckRoot.getTheRootView().addView(inspectContent);
                        }
                    }
                }
                index++;
                // The listener stores the new state on its own list item, then rescans all tracked
                // lists. For example, with three lists and two ticked the button shows not
                // qualified; ticking the third switches it to qualified. The local flag shadows
                // the field; setBtn writes the field.
                flowViewCheckRoot.getCheckbox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        item.setChecked(b);
                        boolean qualified = true;
                        for (CheckAuthData.CheckAuthList temp : checkAuthListList) {
                            if (!temp.isChecked()) {
                                qualified = false;
                                break;
                            }
                        }
                        setBtn(qualified);
                    }
                });
                rootView.addView(flowViewCheckRoot);
            }
        } else if (requestId == PlatformDefine.MSG_DO_CHECK_AUTH_PUT) {
            RetData retData = (RetData) object;
            String msg = retData.getMsg();
            ToastUtils.showOnceLong(activity, msg);
            // The dialog was opened by onClick. The screen closes with whatever message the server
            // returned.
            hideDialog();
            finish();
        }
    }

    /**
     * Keeps the submitted flag and the button's colour and label in step. Yellow means not
     * qualified; the accent colour means qualified.
     */
    private void setBtn(boolean b) {
        qualified = b;
        if (!b) {
            btn.setBackgroundColor(KayoUtils.getColor(R.color.yellow));
            btnText.setText("不合格");
        } else {
            btn.setBackgroundColor(KayoUtils.getColor(R.color.colorAccent));
            btnText.setText("合格");
        }
    }

    @Override
    public void httpCallBackListenerError(int requestId, int errorCode, Object errorMsg) {
        hideDialog();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn) {
            // An opinion is required. A blank or whitespace-only entry stops the submit before any
            // request is made.
            String auditContent = reason.getEdit().getText().toString().trim();
            if (SysUtil.isStrEmpty(auditContent)) {
                ToastUtils.showOnceLong(activity, "请输入审核意见");
                return;
            }
            // Lists left unticked are reported by their id, not their list id. When all are ticked
            // the list is empty and qualified is true.
            List<Integer> ids = new ArrayList<>();
            for (CheckAuthData.CheckAuthList temp : checkAuthListList) {
                if (temp.isChecked()) {
                    continue;
                }
                ids.add(temp.getId());
            }
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryDustCheck.doCheckAuthPut(intentData.getId(), ids,auditContent,qualified,this);
        }
    }

    public void handleMsg(Message message) {
    }

    @Override
    public boolean slideBack() {
        return true;
    }
}
