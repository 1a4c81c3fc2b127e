/*
 * Lets the user pick one area from a grid and hands it back to the caller. The caller passes the
 * current choice as an IdName. The area list is fetched from the server and the reply lands in
 * httpCallBackListener, which rewrites the local area table and refills the grid through
 * blueSister2IdName. That method needs the adapter that initView creates, so the view setup must
 * finish before the reply is handled. A tap returns the tapped item under the extra "data" with
 * RESULT_OK.
 */
package cn.melrolin.tfblue.ui.comon.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectActivity extends BaseActivity {
    private GridSelectAdapter gridSelectAdapter;
    /**
     * This same list instance is passed to the adapter in initView, so it is changed in place
     * (clear and add) rather than reassigned; assigning a new list would leave the adapter showing
     * the old one.
     */
    private List<IdName> datas = new ArrayList<>();
    private TextView titleView;
    private String intentType;
    private GridView gridView;
    /**
     * The caller's current choice; its id decides which fetched area starts checked.
     */
    private IdName intentData;


    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APAreaSelectActivity);
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_select);
        Object obj = IntentUtils.getIntentData(activity);
        intentType = IntentUtils.getIntentType(activity);
        // When the extra is missing or not an IdName, an error dialog finishes the page on
        // confirm, and the method returns before the toolbar, grid and request are set up.
        if (obj == null || !(obj instanceof IdName)) {
            DialogUtils.showErrorDialog(activity, "数据错误", "点击确定退出此页面", this::finish);
            return;
        }
        intentData = (IdName) obj;
        ViewUtils.initToolBar(activity, "", R.color.colorToolbarText, false, 0);
        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.close).setOnClickListener(v -> finish());
        initView();
        SysUtil.isListEmpty(WjDataUtils.getAreaList());
        // The reply is handled in httpCallBackListener under the tag MSG_GET_BLUE_CHECK_AREA.
        HttpQueryUtils.share().queryRTC.getBLueCheckArea(this);
    }

    /**
     * Rebuilds the grid from a server list and marks the entry whose id matches the caller's
     * choice. For example, with a current id of 5 and areas 3, 5 and 7, only 5 is shown in the
     * accent colour.
     */
    public void blueSister2IdName(List<BlueSisterArea> blueSisterAreaList) {
        datas.clear();
        gridSelectAdapter.notifyDataSetChanged();
        for (BlueSisterArea blueSisterArea : blueSisterAreaList) {
            IdName idName = new IdName(blueSisterArea.getId(), blueSisterArea.getName());
            if (intentData.getId() == blueSisterArea.getId()) {
                idName.setChecked(true);
            }
            datas.add(idName);
        }
        gridSelectAdapter.notifyDataSetChanged();
    }



    private void initView() {
        titleView = findViewById(com.sellatra.ocr.R.id.titleView);
        gridView = findViewById(R.id.gridView);
        titleView.setText(TextUtils.isEmpty(intentType) ? "请选择区市县" : intentType);
        gridSelectAdapter = new GridSelectAdapter(this, datas);
        gridView.setAdapter(gridSelectAdapter);
        // The tapped IdName goes back on the Intent that started this page, and the page finishes
        // at once; the checked flags in the list are not changed.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            gridSelectAdapter.notifyDataSetChanged();
            Intent intent = getIntent();
            intent.putExtra("data", datas.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }


    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int requestTag, int responseTag, Object data) {
        /* 区域表 */
        if (requestTag == PlatformDefine.MSG_GET_BLUE_CHECK_AREA) {
            RetData retData = ((RetData) data);
            List<BlueSisterArea> blueSisterAreaList = (List<BlueSisterArea>) retData.getData();
            // The table is cleared before the list is checked. An empty reply therefore leaves the
            // table empty while the grid keeps whatever it showed before.
            taskDB.blueSisterAreaTable.delete();
            if (!SysUtil.isListEmpty(blueSisterAreaList)) {
                for (BlueSisterArea blueSisterArea : blueSisterAreaList) {
                    taskDB.blueSisterAreaTable.insert(blueSisterArea);
                }
                blueSister2IdName(blueSisterAreaList);
            }
        }
    }

    /**
     * Request errors are ignored, so a failed fetch leaves the grid empty until the user closes
     * the page.
     */
    @Override
    public void httpCallBackListenerError(int requestTag, int responseTag, Object data) {
    }


}
