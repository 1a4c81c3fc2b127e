/*
 * Shows a pull-to-refresh list of SiteDailyOkNok records fetched over HTTP for one tab, which is
 * chosen by the section number given to newInstance. A query starts when the page becomes visible,
 * on swipe refresh, or on a BROADCAST_QUERY_DAILY_OK_NOK_LIST broadcast. queryDailyOkNoklist takes
 * the time range and type from the host activity, and getData fills any missing bound with today.
 * queryCheckCount then shows a progress dialog and picks the id list, and queryCheckHomeDatas
 * sends the request with this fragment as listener. onHttpCallBackListener replaces okNokList on
 * the UI thread, hides the dialog and toggles the empty-state image, while the receiver lives only
 * between onResume and onPause.
 */
package cn.melrolin.tfblue.ui.site.fragment;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteDailyOkNokAdapter;
import cn.melrolin.tfblue.ui.SiteMainActivity;
import cn.melrolin.tfblue.ui.site.SiteDailyOkNokListActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.site.SiteDailyOkNok;
import com.sellatra.commonlib.bean.site.SiteDailyOkNokType;
import com.sellatra.commonlib.bean.site.check.CheckDailyCount;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the HTTP callback and the swipe listener itself, so one instance receives both
 * the refresh gesture and the request result.
 */
public class SiteDailyOkNokFragment extends Fragment
        implements HttpUtil.setOnHttpCallBackListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_TODAY = "today";
    private static final String TAG = "AlarmFragment";
    ImageView noData;
    private RecyclerView recycler;
    private RecycleSiteDailyOkNokAdapter okNokAdapter;
    /**
     * Same list object handed to the adapter in onCreateView, so it is cleared and refilled in
     * place; assigning a new list here would detach it from the adapter.
     */
    private List<SiteDailyOkNok> okNokList = new ArrayList<>();
    public SwipeRefreshLayout refreshView;

    private CheckDailyCount checkDailyCount;
    /**
     * Query bounds as strings from TimeUtils or the list activity; they are converted with
     * getTimeShort only when the request is built.
     */
    private String startTime;
    private String endTime;
    /**
     * Filter type; null means no filter, which is sent as -1 for both the check type and the do
     * type.
     */
    private SiteDailyOkNokType dailyOkNokType;
    /**
     * Time of the last matching broadcast in milliseconds; it starts at 0, so the first broadcast
     * always passes the 2-second check.
     */
    long timeLong;


    /**
     * Arguments must come from one of these factories, since onCreateView and the queries read the
     * section number from getArguments().
     */
    public static SiteDailyOkNokFragment newInstance(int sectionNumber) {
        SiteDailyOkNokFragment fragment = new SiteDailyOkNokFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public static SiteDailyOkNokFragment newInstance(int sectionNumber, int today) {
        SiteDailyOkNokFragment fragment = new SiteDailyOkNokFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putInt(ARG_TODAY, today);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site_alarm, container, false);
        noData = view.findViewById(com.sellatra.ocr.R.id.noData);
        recycler = view.findViewById(R.id.recycler);
        // The section number given to the adapter is the same index that selects the id list in
        // queryCheckCount.
        okNokAdapter = new RecycleSiteDailyOkNokAdapter(getActivity(), okNokList, getArguments().getInt(ARG_SECTION_NUMBER));
        ViewUtils.initRecycleView(recycler, okNokAdapter, true);
        initRefreshView(view, this);
        setNoData();
        // Created here so it already exists when onResume registers it.
        baseBroadcastReceiver = new BaseBroadcastReceiver();
        return view;
    }

    /**
     * Shows the empty-state image when the list has no items and hides it otherwise; runs after
     * the view is built and after each list result.
     */
    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(okNokList) ? View.VISIBLE : View.GONE);
    }

    private void queryCheckCount() {
        if (getActivity() != null) {
            // The dialog is closed by hideDialog when the HTTP callback arrives, on success or
            // failure.
            DialogUtils.showProgressDialog(getActivity());
        }
        // The index selects one inner list: section 0 sends [1], section 1 sends [2, 3], and any
        // other value makes apids.get(index) throw IndexOutOfBoundsException.
        int index = getArguments().getInt(ARG_SECTION_NUMBER);
        List<List<Integer>> apid = new ArrayList<>();
        List<Integer> item = new ArrayList<>();
        item.add(1);
        apid.add(item);
        List<Integer> item2 = new ArrayList<>();
        item2.add(2);
        item2.add(3);
        apid.add(item2);
        queryCheckHomeDatas(apid, index);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Queries only when the tab becomes visible, so hidden tabs send no request; the receiver
        // checks getUserVisibleHint for the same reason.
        if (isVisibleToUser) {
            DLog.e("ddddddddd", getArguments().getInt(ARG_SECTION_NUMBER) + "");
            queryDailyOkNoklist();
        }
    }

    private void getData() {
        // Fallback for a host that is neither known activity, where queryDailyOkNoklist sets no
        // bounds.
        if (startTime == null) startTime = TimeUtils.getTodayStart();
        if (endTime == null) endTime = TimeUtils.getTodayEnd();
        queryCheckCount();
        DLog.e("🌶", startTime + "__" + endTime + "__" + (dailyOkNokType == null ? "" : dailyOkNokType.toString()));
    }

    private void queryDailyOkNoklist() {
        FragmentActivity activity = getActivity();
        // In the list activity the user-chosen range and type are used, with empty bounds replaced
        // by today; in SiteMainActivity the range is always today and the type filter is cleared.
        if (activity instanceof SiteDailyOkNokListActivity) {
            SiteDailyOkNokListActivity dailyOkNokListActivity = (SiteDailyOkNokListActivity) activity;
            startTime = dailyOkNokListActivity.startTime;
            endTime = dailyOkNokListActivity.endTime;
            if (SysUtil.isStrEmpty(startTime)) {
                startTime = TimeUtils.getTodayStart();
            }
            if (SysUtil.isStrEmpty(endTime)) {
                endTime = TimeUtils.getTodayEnd();
            }
            dailyOkNokType = dailyOkNokListActivity.dailyOkNokType;
        } else if (activity instanceof SiteMainActivity) {
            startTime = TimeUtils.getTodayStart();
            endTime = TimeUtils.getTodayEnd();
            dailyOkNokType = null;
        }
        getData();
    }

    /**
     * 隐藏对话框
     */
    public void hideDialog() {
        hideDialog(null);
    }

    /**
     * Picks the pull-to-refresh success or failure toast text.
     */
    public void hideDialog(boolean isOK) {
        if (isOK) {
            hideDialog("下拉刷新成功");
        } else {
            hideDialog("下拉刷新失败");
        }
    }

    /**
     * The toast shows only if the spinner was still running and msg is non-empty, so hideDialog()
     * with null is silent; the progress dialog is hidden in every case.
     */
    public void hideDialog(String msg) {
        if (refreshView != null) {
            if (refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
                if (!SysUtil.isStrEmpty(msg)) {
                    ToastUtils.showOnceLong(getActivity(), msg);
                }
            }
        }
        DialogUtils.hideProgressDialog(getActivity());

    }

    /**
     * 初始化下拉刷新
     */
    public void initRefreshView(View view, SwipeRefreshLayout.OnRefreshListener ll) {
        refreshView = view.findViewById(R.id.refreshView);
        if (refreshView != null) {
            refreshView.setOnRefreshListener(ll);
            refreshView.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
        }
    }

    /**
     * 隐藏刷新
     */
    public void hideRefresh(boolean isSuccess) {
        // The toast and the progress-dialog hiding both happen only while the spinner is running.
        String msg = isSuccess ? "刷新完成" : "刷新失败,请重试";
        if (refreshView != null) {
            if (refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
                ToastUtils.showShort(msg);
                if (getActivity() != null) {
                    DialogUtils.hideProgressDialog(getActivity());
                }
            }
        }
    }

    /**
     * 隐藏首页刷新
     */
    public void hideRefreshRecommend() {
        // Only stops the spinner, with no toast and no change to the progress dialog.
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }


    @Override
    public void onRefresh() {
        queryDailyOkNoklist();
        // The spinner stops right after the request is sent, so the callback's hideDialog finds it
        // idle and shows no toast; the progress dialog from queryCheckCount shows the wait
        // instead.
        if (refreshView != null) {
            if (refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
            }
        }
    }


    @Override
    public void onHttpCallBackListener(int what, int ret, Object obj) {
        // The callback may arrive on another thread, so the views and the adapter are touched only
        // inside this runnable on the UI thread.
        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any nonzero ret only hides the dialog and leaves the current list and the
                // empty-state view as they were.
                if (ret != 0) {
                    hideDialog();
                    return;
                }
                switch (what) {
                    case PlatformDefine.MSG_CHECK_DAILY_COUNT: {
                        RetData data1 = (RetData) obj;
                        // Calls getStatus only when a count object is held, leaving the dialog
                        // open; otherwise the dialog is closed.
                        if (checkDailyCount != null) {
                            checkDailyCount.getStatus();
                        } else {
                            hideDialog();
                        }
                        break;
                    }
                    case PlatformDefine.MSG_GET_CHECK_HOME_DATAS: {
                        RetData data1 = (RetData) obj;
                        // Cleared before the result is read, so a null response or empty data ends
                        // with an empty list and the noData image shown.
                        okNokList.clear();
                        okNokAdapter.notifyDataSetChanged();
                        if (data1 != null) {
                            // Unchecked cast: for this message getData is taken to hold a list of
                            // SiteDailyOkNok.
                            List<SiteDailyOkNok> siteDailyOkNokList = (List<SiteDailyOkNok>) data1.getData();
                            if (!SysUtil.isListEmpty(siteDailyOkNokList)) {
                                okNokList.addAll(siteDailyOkNokList);
                                okNokAdapter.notifyDataSetChanged();
                            }
                        }
                        hideDialog();
                        setNoData();
                        break;
                    }
                }
            }
        });
    }

    private void queryCheckHomeDatas(List<List<Integer>> apids, int index) {
        // Both ids stay -1 when no type is set, which is always the case under SiteMainActivity.
        int defId = -1;
        int arithType = -1;
        if (dailyOkNokType != null) {
            defId = dailyOkNokType.getCheck_type();
            arithType = dailyOkNokType.getDo_type();
        }
        DLog.e("🌶🌶🌶", startTime + "___" + endTime);
        // The index is passed along as well, and the result comes back to this fragment in
        // onHttpCallBackListener.
        HttpQueryUtils.share().queryDustCheck.getCheckHomeDatas(defId, arithType, TimeUtils.getTimeShort(startTime), TimeUtils.getTimeShort(endTime), apids.get(index), index, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with regReceiver in onResume, so broadcasts sent while paused are not received.
        unregReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        regReceiver();
    }

    class BaseBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) return;
            if (intent.getAction().equals(Define.BROADCAST_QUERY_DAILY_OK_NOK_LIST)) {
                // 两次广播间隔超过2秒且当前页可见时才重新查询
                if ((TimeUtils.currentTimeMillis() - timeLong) > 2000) {
                    if (getUserVisibleHint()) {
                        queryDailyOkNoklist();
                    }
                }
                timeLong = TimeUtils.currentTimeMillis();
            }
        }
    }

    private IntentFilter intentFilter;
    BaseBroadcastReceiver baseBroadcastReceiver;

    /**
     * Built once and reused for each registration.
     */
    private IntentFilter getIntentFilter() {
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(Define.BROADCAST_QUERY_DAILY_OK_NOK_LIST);
        }
        return intentFilter;
    }

    /**
     * 注册广播
     */
    public void regReceiver() {
        if (getActivity() != null) {
            // The three-argument registerReceiver with RECEIVER_EXPORTED exists from API 33; older
            // versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(baseBroadcastReceiver, getIntentFilter(), Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(baseBroadcastReceiver, getIntentFilter());
            }
        }
    }

    /**
     * 注销广播
     * 在pause的生命周期中调用
     */
    public void unregReceiver() {
        if (getActivity() != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so this relies on regReceiver having run in onResume.
            getActivity().unregisterReceiver(baseBroadcastReceiver);
        }
    }
}
