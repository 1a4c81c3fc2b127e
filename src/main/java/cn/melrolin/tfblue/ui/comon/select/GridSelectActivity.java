/*
 * Shows a caller-supplied list of BlueSisterArea as a grid titled with the intent type, with no
 * network access. Each area is copied into an IdName carrying its checked flag so the adapter can
 * colour the current choice. A tap clears every area's checked flag, marks the tapped one, stores
 * its position, and returns that area under "data" with RESULT_OK.
 */
package cn.melrolin.tfblue.ui.comon.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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

import java.util.ArrayList;
import java.util.List;

public class GridSelectActivity extends BaseActivity {
    private GridSelectAdapter gridSelectAdapter;
    private TextView titleView;
    private String intentType;
    private GridView gridView;
    private List<BlueSisterArea> intentData;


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
        // Only the outer type is checked; the elements are cast to BlueSisterArea without checking
        // them one by one.
        if (obj == null || !(obj instanceof List)) {
            DialogUtils.showErrorDialog(activity, "数据错误", "点击确定退出此页面", this::finish);
            return;
        }
        intentData = (List<BlueSisterArea>) obj;
        ViewUtils.initToolBar(activity, "", R.color.colorToolbarText, false, 0);
        // This page offers only the back arrow; the close button is hidden.
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.close).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        initView();
    }

    private void initView() {
        titleView = findViewById(com.sellatra.ocr.R.id.titleView);
        gridView = findViewById(R.id.gridView);
        titleView.setText(intentType);

        // The copy is built in the same order as intentData, so a grid position also indexes
        // intentData in the click handler.
        List<IdName> idNameList = new ArrayList<>();
        for (BlueSisterArea blueSisterArea: intentData) {
            idNameList.add(new IdName(blueSisterArea.getId(), blueSisterArea.getName(), blueSisterArea.isChecked()));
        }


        gridSelectAdapter = new GridSelectAdapter(this, idNameList);
        gridView.setAdapter(gridSelectAdapter);
        // Tapping position 2, for example, leaves only the third area checked, sets its index to
        // 2, and returns that same object to the caller.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            BlueSisterArea blueSisterArea = intentData.get(position);
            for (BlueSisterArea blueSisterArea2: intentData) {
                blueSisterArea2.setChecked(false);
            }
            blueSisterArea.setChecked(true);
            blueSisterArea.setIndexs(position);
            gridSelectAdapter.notifyDataSetChanged();
            Intent intent = getIntent();
            intent.putExtra("data", blueSisterArea);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }


    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int requestTag, int responseTag, Object data) {
    }

    @Override
    public void httpCallBackListenerError(int requestTag, int responseTag, Object data) {
    }


}
