/*
 * Shows the saved search terms for the current search kind and returns a typed or chosen term to
 * the caller. onCreate loads the history from SharedPreferences under a key built from
 * intent_type; keyboard search, the search button and tapping a history chip all go through
 * search(), which validates, puts the term at the front of the history and finishes. Each kind's
 * history is one comma-joined string.
 */
package cn.melrolin.tfblue.ui.comon.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ToastUtils;

import com.sellatra.commonlib.base.mvvm.bean.SearchData;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Common search screen (route /tfblue_home_mvc/commonsearch). intent_data is the current search
 * text, intent_type the kind of search (Define.INTENT_SEARCH_*); each kind keeps its own history.
 * Searching returns the text as the "data" extra with RESULT_OK; a car number search
 * (intent_search_car_no) accepts only a valid plate. An empty search returns an empty text, so
 * the caller clears its filter.
 */
public class SearchShopActivity extends BaseActivity {

    /**
     * Name of the preferences file and prefix of every per-kind key.
     */
    private static final String SEARCH_HISTORY = "search_shop_history";
    /**
     * At most this many terms are written back, the new one included.
     */
    private static final int MAX_HISTORY = 20;

    private EditText etContent;
    private SharedPreferences sp;
    private String intentType;
    private final List<SearchData> historyData = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        intentType = IntentUtils.getIntentType(activity);
        etContent = findViewById(R.id.etContent);
        Object data = IntentUtils.getIntentData(activity);
        if (data instanceof String) {
            etContent.setText((String) data);
            etContent.setSelection(((String) data).length());
        }
        etContent.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etContent.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.tvSearch).setOnClickListener(v -> search(etContent.getText().toString().trim()));
        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());

        sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        // Example: a stored "abc,def" gives two chips in that order, newest first; blank pieces
        // from stray commas are skipped, and an absent key yields no chips.
        String stored = sp.getString(historyKey(), "");
        for (String s : stored.split(",")) {
            if (!TextUtils.isEmpty(s.trim())) {
                historyData.add(new SearchData().setContent(s));
            }
        }
        GridView gvSearchHistory = findViewById(R.id.gvSearchHistory);
        historyAdapter = new SearchHistoryAdapter(this, historyData);
        gvSearchHistory.setAdapter(historyAdapter);
        gvSearchHistory.setOnItemClickListener((parent, view, position, id) ->
                search(historyData.get(position).getContent()));
        View tvDeleteSearchHistory = findViewById(R.id.tvDeleteSearchHistory);
        tvDeleteSearchHistory.setOnClickListener(v -> {
            sp.edit().remove(historyKey()).apply();
            historyData.clear();
            historyAdapter.notifyDataSetChanged();
        });
    }

    private String historyKey() {
        // Example: intent type "x" gives the key "search_shop_history_x"; a null type uses
        // "search_shop_history_", shared by all callers without a type.
        return SEARCH_HISTORY + "_" + (intentType == null ? "" : intentType);
    }

    private void search(String keyword) {
        // Non-empty text is upper-cased and checked with KayoUtils.isCarNo together with the
        // search kind; a failing term keeps the screen open. Empty text skips the check and is
        // returned as it is.
        if (!TextUtils.isEmpty(keyword) && !KayoUtils.isCarNo(keyword.toUpperCase(), intentType)) {
            ToastUtils.showOnceLong("请输入正确的车牌号码");
            return;
        }
        if (!TextUtils.isEmpty(keyword)) {
            saveHistory(keyword);
        }
        // The keyword goes back as typed, not upper-cased, and is saved the same way.
        setResult(RESULT_OK, new Intent().putExtra("data", keyword));
        finish();
    }

    private void saveHistory(String keyword) {
        // The new term goes first and older terms follow in their order with any equal copy left
        // out, so a repeated search moves to the front instead of appearing twice: history a,b,c
        // and a search for b stores b,a,c.
        StringBuilder sb = new StringBuilder(keyword);
        int count = 1;
        for (SearchData d : historyData) {
            // count starts at 1 for the new term, so at most MAX_HISTORY - 1 older terms are kept
            // and the oldest drop off.
            if (!keyword.equals(d.getContent()) && count < MAX_HISTORY) {
                sb.append(",").append(d.getContent());
                count++;
            }
        }
        // Only storage is updated, not historyData, because search() finishes the screen right
        // after.
        sp.edit().putString(historyKey(), sb.toString()).apply();
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int what, int ret, Object obj) {
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
    }
}
