/*
 * Shows the audit screen for one daily check: it loads the check's audit detail, builds one row
 * per list entry with a title, numbered photos and a checkbox, and lets the user submit a pass or
 * fail verdict with an opinion. The request started in onCreate returns in httpCallBackListener,
 * which fills checkAuthListList and the rows. Each checkbox writes its state into its entry, then
 * rescans the whole list to set qualified and restyle the button. On click, the opinion, the ids
 * of unchecked entries and qualified are sent; the reply toasts its message and closes the screen.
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
import cn.melrolin.tfblue.ui.comon.widget.now.TitleImputVerticalView;
import cn.melrolin.tfblue.ui.comon.widget.now.TitleImgCheckView;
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

public class SiteDailyCheckAuitActivity2 extends BaseActivity implements View.OnClickListener {

    private CheckDaily intentData;
    private String intentType;
    private TitleImputVerticalView reason;
    private RoundLayout btn;
    private TextView btnText;
    private LinearLayout rootView;
    private boolean qualified;
    private List<CheckAuthData.CheckAuthList> checkAuthListList;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // qualified starts false and changes only through setBtn, so with no rows, or before any
        // checkbox changes, the submission is sent as not qualified.
        qualified = false;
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

        // The same intentData id is sent again on submit; the reply arrives as
        // MSG_GET_CHECK_AUDIT.
        HttpQueryUtils.share().queryDustCheck.getCheckAudit(intentData.getId(), this);
    }

    @Override
    public void httpCallBackListener(int event, int what, Object obj) {
        if (event == PlatformDefine.MSG_GET_CHECK_AUDIT) {
            RetData retData = (RetData) obj;
            CheckAuthData checkAuthData = (CheckAuthData) retData.getData();
            // Rebuilds the tracked entries from this response, so the all-checked test and the
            // submitted ids cover only these entries.
            checkAuthListList.clear();
            List<CheckAuthData.CheckAuthList> lists = checkAuthData.getLists();
            if (!SysUtil.isListEmpty(lists)) {
                int i = 0;
                for (CheckAuthData.CheckAuthList list : lists) {
                    // Entries with list_id 0 get no row and are left out of both the all-checked
                    // test and the submitted ids.
                    if (list.getList_id() != 0) {
                        checkAuthListList.add(list);
                        TitleImgCheckView titleImg = new TitleImgCheckView(activity);
                        titleImg.setTitle(list.getList_content());
                        List<PhotoData> photos = new ArrayList<>();
                        List<CheckAuthData.CheckAuthList.CheckAuthItem> item = list.getItem();
                        if (!SysUtil.isListEmpty(item)) {
                            for (CheckAuthData.CheckAuthList.CheckAuthItem checkAuthItem : item) {
                                // Only image entries (data_type 5) hold photo addresses; text
                                // entries have no photo to show here.
                                if (checkAuthItem.getData_type() != 5) continue;
                                String content = checkAuthItem.getContent();
                                // Content may hold several photos separated by a literal pipe,
                                // e.g. "a|b" gives two PhotoData, each address resolved by
                                // getImgAddress.
                                String[] split = content.split("\\|");
                                if (split != null) {
                                    for (String s : split) {
                                        String imgAddress = KayoUtils.getImgAddress(s);
                                        PhotoData photo = new PhotoData();
                                        photo.setUrl(imgAddress);
                                        photos.add(photo);
                                    }
                                }
                            }
                        }
                        // Pre-increment gives a 1-based index counting only kept entries; with
                        // three entries where the second has list_id 0, the rows get 1 and 2.
                        titleImg.setOnItemClickListener(++i, photos);
                        titleImg.getCheckbox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // State is kept on the data object so both this listener and
                                // onClick read it from checkAuthListList.
                                list.setChecked(isChecked);

                                // qualified only when every item is checked
                                boolean b = true;
                                for (CheckAuthData.CheckAuthList temp : checkAuthListList) {
                                    if (!temp.isChecked()) {
                                        b = false;
                                        break;
                                    }
                                }
                                // With two rows, checking one gives false and checking both gives
                                // true; unchecking any row drops it back to false.
                                setBtn(b);
                            }
                        });


                        rootView.addView(titleImg);
                    }
                }
            }
        } else if (event == PlatformDefine.MSG_DO_CHECK_AUTH_PUT) {
            RetData retData = (RetData) obj;
            String msg = retData.getMsg();
            ToastUtils.showOnceLong(activity, msg);
            hideDialog();
            finish();
        }
    }

    /**
     * Stores the verdict sent on submit and sets the button's colour and label to match it.
     */
    private void setBtn(boolean b) {
        qualified = b;
        if(!b)
        {
            btn.setBackgroundColor(KayoUtils.getColor(R.color.yellow));
            btnText.setText("不合格");
        }
        else
        {
            btn.setBackgroundColor(KayoUtils.getColor(R.color.colorAccent));
            btnText.setText("合格");
        }
    }

    @Override
    public void httpCallBackListenerError(int event, int what, Object obj) {
        // Failures only dismiss the dialog, leaving the screen open so the user can submit again.
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            // Trimmed, so an opinion of only spaces counts as empty and blocks submission.
            String msg = reason.getEdit().getText().toString().trim();
            if (SysUtil.isStrEmpty(msg)) {
                ToastUtils.showOnceLong(activity, "请输入审核意见");
                return;
            }

            // ids of the items left unchecked
            List<Integer> ids = new ArrayList<>();
            for (CheckAuthData.CheckAuthList temp : this.checkAuthListList) {
                if (!temp.isChecked()) {
                    // Sends each entry's getId, not its list_id.
                    ids.add(temp.getId());
                }
            }

            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryDustCheck.doCheckAuthPut(intentData.getId(), ids, msg, qualified, this);
        }
    }
}
