/*
 * Shows one tab of a site's alarm list, with paging and pull-to-refresh. Every reload takes two
 * HTTP steps: getData asks for the alarm status counts for the instance id, then the callback
 * takes the status and token at this tab's section index and requests one page of alarms. The same
 * response fills the three tab badges on the host activity. firstLoadData and logPagePosition are
 * shared between each request and its response: a first load restarts at page 1 and replaces the
 * list, while a load-more appends the next page. Reloads come from becoming visible,
 * pull-to-refresh, an OK result from the process screen, and a debounced broadcast.
 */
package cn.melrolin.tfblue.ui.site.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteAlarmAdapter;
import cn.melrolin.tfblue.ui.site.SiteAlarmListActivity;
import cn.melrolin.tfblue.ui.site.SiteAlarmProcessActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.site.alarm.AlarmCountToken;
import com.sellatra.commonlib.bean.site.alarm.AlarmData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SiteAlarmFragment extends Fragment implements HttpUtil.setOnHttpCallBackListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_INSTANCEID = "arg_instanceid";
    private final static String TAG = "AlarmFragment";

    /**
     * Time in milliseconds of the last matching broadcast, used to ignore broadcasts that arrive
     * within two seconds of the previous one.
     */
    long timeLong;
    public SwipeRefreshLayout refreshView;

    private ImageView noData; //背景图标显示
    private RecyclerView recycler;
    private List<AlarmData> alarmList = new ArrayList<>();
    private RecycleSiteAlarmAdapter alarmAdapter;

    /**
     * One-based page number sent with the next list request; it is reset to 1 on a first load and
     * advanced after each page is handled.
     */
    private int logPagePosition = 1;
    /**
     * Updated on every scroll from the layout manager's last fully visible row, and read when
     * scrolling stops to detect the end of the list.
     */
    private int lastVisibleItemPosition;
    /**
     * Records whether the request in flight should replace the list or append to it; dealMoreData
     * reads it when the page arrives.
     */
    private boolean firstLoadData = false;

    private String instanceId;

    /**
     * The section number picks this tab's entry from the status and token lists returned by the
     * server, so it must be a valid index into them; it is also passed to the adapter.
     */
    public static SiteAlarmFragment newInstance(int sectionNumber, String instanceId) {
        SiteAlarmFragment fragment = new SiteAlarmFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_INSTANCEID, instanceId);
        fragment.setArguments(args);
        return fragment;
    }

    public SiteAlarmFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_site_alarm, container, false);
        noData = rootView.findViewById(com.sellatra.ocr.R.id.noData);
        recycler = rootView.findViewById(R.id.recycler);
        // The adapter shares alarmList with the fragment, and its empty-state hook is routed to
        // setNoData so the background icon follows the list.
        alarmAdapter = new RecycleSiteAlarmAdapter(getActivity(), alarmList, getArguments().getInt(ARG_SECTION_NUMBER)) {
            @Override
            protected void adapterSetNoData() {
                setNoData();
            }

            @Override
            protected void queryDataList() {
            }
        };
        ViewUtils.initRecycleView(recycler, alarmAdapter, true);
        alarmAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
            public void onClick(Object entity) {
                if (entity instanceof AlarmData) {
                    dealClick((AlarmData) entity);
                }
            }
        });
        initRefreshView(rootView, this);
        setNoData();
        dealWithPush();
        return rootView;
    }

    /**
     * Wraps the alarm id in a CheckDaily titled "alarm process" and opens the process screen under
     * request code 997, which onActivityResult matches to reload.
     */
    private void dealClick(AlarmData alarmData) {
        CheckDaily checkDaily = new CheckDaily();
        checkDaily.setId(alarmData.getId());
        checkDaily.setName("告警流程");
        IntentUtils.startActivityFroResult( this, SiteAlarmProcessActivity.class, 997, checkDaily, IntentUtils.SITE_PM_ALARM);
    }

    /**
     * The empty-state image is visible only while alarmList has no items.
     */
    private void setNoData(){
        noData.setVisibility(SysUtil.isListEmpty(alarmList) ? View.VISIBLE : View.GONE);
    }

    /**
     * Each time the pager makes this tab visible, its data is reloaded from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            DLog.e("ddddddddd", getArguments().getInt(ARG_SECTION_NUMBER) + "");
            getData(true);
        }
    }

    /**
     * Reloads only when the process screen started by dealClick returns RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 997 && resultCode == Activity.RESULT_OK) {
            getData(true);
        }
    }

    /**
     * Entry point for every reload; the flag is stored before the request so the later responses
     * know whether to reset or append.
     */
    private void getData(boolean firstLoadData) {
        this.firstLoadData = firstLoadData;
        if (getActivity() != null) {
            DialogUtils.showProgressDialog(getActivity());
        }
        queryAlarmStatusCount();
    }

    /**
     * First step of a reload; the list request is issued only from the callback once the status
     * and token for this tab are known.
     */
    private void queryAlarmStatusCount() {
        if (getActivity() != null) {
            DialogUtils.showProgressDialog(getActivity());
        }
        instanceId = getArguments().getString(ARG_INSTANCEID);
        HttpQueryUtils.share().queryDustCheck.getAlarmStatusCount(this, instanceId);
    }

    /**
     * Applies the reset for a first load before the page request, so the request always uses the
     * page number left by the reset or by the previous page.
     */
    private void queryAlarList(String status, String token){
        queryDataList(firstLoadData);
        instanceId = getArguments().getString(ARG_INSTANCEID);
        HttpQueryUtils.share().queryDustCheck.getAlarmDataList(logPagePosition, alarmAdapter.taskPageSize, status, token, instanceId,this);
    }

    public void hideDialog(){
        hideDialog(null);
    }

    /**
     * Chooses the "pull-to-refresh succeeded" or "pull-to-refresh failed" message.
     */
    public void hideDialog(boolean success){
        if(success){
            hideDialog("下拉刷新成功");
        }else{
            hideDialog("下拉刷新失败");
        }
    }

    /**
     * The refresh spinner is stopped and a toast shown only when a pull-to-refresh is running; a
     * null or empty message shows no toast. The progress dialog is hidden in every case.
     */
    public void hideDialog(String content){
        if(refreshView != null && refreshView.isRefreshing()){
            refreshView.setRefreshing(false);
            if(!SysUtil.isStrEmpty(content)){
                ToastUtils.showOnceLong(getActivity(), content);
            }
        }
        DialogUtils.hideProgressDialog(getActivity());
    }

    /**
     * Looks up the SwipeRefreshLayout by id and wires the listener only if the layout contains
     * one.
     */
    public void initRefreshView(View rootview, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        refreshView = rootview.findViewById(R.id.refreshView);
        if (null != refreshView) {
            refreshView.setOnRefreshListener(onRefreshListener);
            refreshView.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
        }
    }

    /**
     * Unlike hideDialog, this hides the progress dialog only when a pull-to-refresh was running.
     */
    public void hideRefresh(boolean sendSuc) {
        String msg = sendSuc ? "刷新完成" : "刷新失败,请重试";
        if (null != refreshView && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
            ToastUtils.showShort(msg);
            if (getActivity() != null) DialogUtils.hideProgressDialog(getActivity());
        }
    }

    public void hideRefreshRecommend() {
        if (refreshView.isRefreshing()) refreshView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    /**
     * Formats a badge count: -3 gives "0", 42 gives "42", and 1200 gives "999+".
     */
    private String getNumStr(int num){
        return num < 0 ? "0" : num > 999 ? "999+" : num + "";
    }

    @Override
    public void onHttpCallBackListener(int what, int ret, Object object) {
        // HTTP callbacks are moved to the UI thread because they touch views and the adapter.
        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(ret == 0){
                    if(what == PlatformDefine.MSG_GET_ALARM_STATUS_COUNT){
                        RetData retData = (RetData) object;
                        AlarmCountToken data = (AlarmCountToken) retData.getData();
                        // The tab index selects matching entries; for example, tab 1 sends
                        // status.get(1) and token.get(1) to the list request.
                        int fragmentNum = getArguments().getInt(ARG_SECTION_NUMBER);
                        queryAlarList(data.getStatus().get(fragmentNum), data.getToken().get(fragmentNum));
                        List<Integer> countList = data.getCount();
                        FragmentActivity activity = getActivity();
                        // Badges are filled only when the host is the alarm list screen and at
                        // least three counts came back.
                        if(activity instanceof SiteAlarmListActivity && countList != null && countList.size() >= 3){
                            SiteAlarmListActivity siteAlarmListActivity = (SiteAlarmListActivity) activity;
                            siteAlarmListActivity.indicatorNum1.setText(getNumStr(countList.get(0)));
                            siteAlarmListActivity.indicatorNum2.setText(getNumStr(countList.get(1)));
                            siteAlarmListActivity.indicatorNum3.setText(getNumStr(countList.get(2)));
                        }
                    }else if(what == PlatformDefine.MSG_GET_ALARM_GET_DATA){
                        RetData retData = (RetData) object;
                        if(retData != null){
                            // A null list leaves the current items untouched, while an empty one
                            // is replaced by a new empty list so dealMoreData can mark the end.
                            List<AlarmData> cenSeries = (List<AlarmData>) retData.getData();
                            if (cenSeries != null) {
                                if (SysUtil.isListEmpty(cenSeries)) cenSeries = new ArrayList<>();
                                dealMoreData(cenSeries);
                            }
                        }
                        hideDialog();
                    }
                    // Refreshes the empty-state icon after any successful response.
                    setNoData();
                }else{
                    // On any failure the spinner and progress dialog are cleared without a
                    // message.
                    hideDialog();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the receiver is only registered while the fragment is resumed.
        unregReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        regReceiver();
    }

    private IntentFilter intentFilter;

    private IntentFilter getIntentFilter() {
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(Define.BROADCAST_QUERY_ALARM_LIST);
        }
        return intentFilter;
    }

    public void regReceiver() {
        if (getActivity() != null) {
            // From API 33 the overload taking an export flag is used, marking the receiver
            // exported.
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(baseBroadcastReceiver, getIntentFilter(), Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(baseBroadcastReceiver, getIntentFilter());
            }
        }
    }

    public void unregReceiver() {
        if (getActivity() != null && baseBroadcastReceiver != null) {
            // Unregistering a receiver that is not currently registered throws, so the exception
            // is caught and logged.
            try {
                getActivity().unregisterReceiver(baseBroadcastReceiver);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    BaseBroadcastReceiver baseBroadcastReceiver = new BaseBroadcastReceiver();
    class BaseBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals(Define.BROADCAST_QUERY_ALARM_LIST)) {
                // Reloads only if this tab is visible and over two seconds have passed since the
                // previous matching broadcast. The timestamp below is updated even for ignored
                // broadcasts, so a burst arriving every second keeps being suppressed.
                if(TimeUtils.currentTimeMillis() - timeLong > 1000 * 2 && getUserVisibleHint()){
                    getData( true);
                }
                timeLong = TimeUtils.currentTimeMillis();
                return;
            }
        }
    }

    /**
     * On a first load, resets the page to 1 and empties the shared list, notifying the adapter
     * right away so the old rows disappear before the new page arrives.
     */
    private void queryDataList(boolean firstLoadData) {
        this.firstLoadData = firstLoadData;
        if (firstLoadData) {
            logPagePosition = 1;
            alarmList.clear();
            alarmAdapter.notifyDataSetChanged();
        }
        if (getActivity() != null) DialogUtils.showProgressDialog(getActivity());
    }

    private void dealWithPush(){
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires when scrolling stops with the last row fully visible. It also
                // needs the adapter not in state 2, which means no more data, and at least one
                // full page already loaded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 1) == alarmAdapter.getItemCount()) {
                    // 2: no more data to load
                    if (alarmAdapter.loadMoreState != 2 && alarmList.size() >= alarmAdapter.taskPageSize) {
                        loarmoreData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the RecyclerView uses a LinearLayoutManager; the cast fails otherwise.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    /**
     * Loads the next page while keeping current rows; it goes through getData(false), so the
     * status counts and badges are fetched again too.
     */
    private void loarmoreData() {
        //noinspection all
        if (alarmAdapter.loadMoreState == 2) {
            return;
        }
        // State 1 puts the adapter's footer into its loading state until dealMoreData sets 0 or 2.
        alarmAdapter.changeMoreStatus(1);
        hideDialog();
        //noinspection all
        if( alarmAdapter.loadMoreState != 2){
            getData(false);
        }
    }

    /**
     * Adapter states: 0 means more pages may exist, and 2 means no more data. An empty page always
     * ends paging.
     */
    private void dealMoreData(List<AlarmData> list) {
        if (SysUtil.isListEmpty(list)) {
            alarmAdapter.changeMoreStatus(2);
        }
        // A first load replaces the list. With a page size of 10, a page of 7 items sets state 2,
        // while a page of 10 sets state 0. Any page under 4 items also hides the load-more footer.
        if (firstLoadData) {
            alarmList.clear();
            alarmAdapter.notifyDataSetChanged();
            if(!SysUtil.isListEmpty(list)){
                alarmList.addAll(list);
                alarmAdapter.notifyDataSetChanged();
                logPagePosition++;
                if(SysUtil.isListEmpty(list)){
                    alarmAdapter.changeMoreStatus(2);
                }else if(list.size() < alarmAdapter.taskPageSize){
                    alarmAdapter.changeMoreStatus(2);
                }else{
                    alarmAdapter.changeMoreStatus(0);
                }
                if(list.size() < 4){
                    alarmAdapter.hideLoadMore2();
                }
            }
        } else {
            // A load-more appends instead, and reports through a toast either that there is no
            // more data or how many items were loaded.
            if (SysUtil.isListEmpty(list)) {
                alarmAdapter.changeMoreStatus(2);
                ToastUtils.showOnceShort("没有更多数据了");
            }else if(list.size() < alarmAdapter.taskPageSize){
                alarmAdapter.changeMoreStatus(2);
                ToastUtils.showOnceShort("上拉加载了" + list.size() + "条数据...");
            }else{
                alarmAdapter.changeMoreStatus(0);
                ToastUtils.showOnceShort("上拉加载了" + list.size() + "条数据...");
            }
            if (!SysUtil.isListEmpty(list)) {
                alarmAdapter.addMoreItem(list);
            }
            // The page number advances after every load-more response, including an empty one.
            logPagePosition++;
        }
    }
}
