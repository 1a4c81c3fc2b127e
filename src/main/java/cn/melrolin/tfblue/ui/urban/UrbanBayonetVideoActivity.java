/*
 * Shows a paged list of bayonet videos filtered by a keyword. The adapter drives loading: it calls
 * queryDataList to send the request, and httpCallBackListener passes each returned page to
 * dealMoreData and then updates the empty view. The search button opens a search screen for a
 * result, and a returned keyword replaces the current one and reloads the list; pull-to-refresh
 * also reloads it. Tapping an item opens the video player only when the item reports it has a
 * recording.
 */
package cn.melrolin.tfblue.ui.urban;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUranBayonetVideoAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.urban.video.TFBlueVideoActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.urban.UrbanBayonetVideo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.NoDataView;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class UrbanBayonetVideoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private FullToolbarView fullToolbarView;
    private NoDataView noDataView;

    private RecycleUranBayonetVideoAdapter adapter;
    private List<UrbanBayonetVideo> videoList;

    /**
     * Starts empty and is sent with every list query; only a successful search result replaces it.
     */
    private String keyword = "";

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.URBAN_BAYONET_VIDEO);
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_bayonet_video);

        fullToolbarView = (FullToolbarView) findViewById(cn.melrolin.tfblue_home.R.id.fullToolbarView);
        noDataView = (NoDataView) findViewById(R.id.noDataView);

        initRefreshView(this);
        videoList = new ArrayList<>();

        // Request code 998 links this launch to the check in onActivityResult; the current keyword
        // goes along with it.
        fullToolbarView.setRightBtnClick(true, R.drawable.icon_search_blue, "", KayoUtils.getColor(R.color.colorAccent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivityFroResult(activity, SearchShopActivity.class, 998, keyword, "intent_search_bayonetvideo");
            }
        });


        // The anonymous subclass wires the adapter's load and empty-state hooks to this activity's
        // query and setNoData.
        adapter = new RecycleUranBayonetVideoAdapter(activity, videoList) {
            @Override
            protected void queryDataList() {
                queryVideoList();
            }

            @Override
            protected void adapterSetNoData() {
                setNoData();
            }
        };

        adapter.setOnItemClick(new RecycleUranBayonetVideoAdapter.OnItemClick() {
            @Override
            public void onClick(UrbanBayonetVideo bayoment) {
                if (bayoment != null) {
                    // catVideo() true opens the player; false shows a toast that this bayonet has
                    // no recording.
                    if (bayoment.catVideo()) {
                        gotoVideo(bayoment, false);
                    } else {
                        gotoVideo(bayoment, true);
                    }
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        ViewUtils.initRecycleView(recyclerView, adapter, true);

        adapter.dealWithPush(recyclerView);


        // Runs before the first load, so the empty view shows until data arrives.
        setNoData();

        adapter.queryDataList(true);
    }

    private void gotoVideo(UrbanBayonetVideo urbanBayonetVideo, boolean noCat) {
        if (noCat) {
            MProgressDialog.showToastLongInfo(activity, "当前卡口暂无录像");
        } else {
            IntentUtils.startActivity(activity, TFBlueVideoActivity.class, urbanBayonetVideo, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyword is read only on RESULT_OK for request 998; the reload is then requested with
        // true, the same argument used by refresh and the first load.
        if (requestCode == 998 && resultCode == RESULT_OK) {
            keyword = data.getStringExtra("data");
            adapter.queryDataList(true);
        }
    }

    private void queryVideoList() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryVideo.getVideoList(keyword, this);
    }

    private void setNoData() {
        noDataView.setVisibility(SysUtil.isListEmpty(videoList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void httpCallBackListener(int queryTAG, int page, Object data) {
        if (queryTAG == PlatformDefine.MSG_VIDEO_LIST) {
            RetData list = (RetData) data;
            if (list != null) {
                // The raw list goes to the adapter's paging logic. A null response skips it, but
                // the empty view is still updated and the dialog hidden.
                adapter.dealMoreData((List) list.getData());
            }

            setNoData();

            hideDialog();
        }
    }

    @Override
    public void httpCallBackListenerError(int queryTAG, int page, Object data) {
        // Errors only hide the dialog, so the list keeps what it already shows.
        hideDialog();
    }

    @Override
    public void onRefresh() {
        adapter.queryDataList(true);
    }
}
