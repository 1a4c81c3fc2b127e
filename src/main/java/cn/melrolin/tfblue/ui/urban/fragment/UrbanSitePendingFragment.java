/*
 * Shows one tab of urban site checks, where section 0 requests sites still waiting for a check and
 * section 1 requests checked sites within a time range. When the page becomes visible, getData
 * reads the logged-in user on a worker thread and then, on the UI thread, queryAlarmlist copies
 * the area, time range and keyword from the hosting UrbanSitePendingActivity and sends the request
 * with this fragment as the callback. onHttpCallBackListener moves the result to the UI thread,
 * where httpCallBackListener refills the list the adapter shares and setNoData updates the empty
 * view and the activity's count. Pull-to-refresh and a broadcast, which is registered only between
 * onResume and onPause, rerun the same query once a user has been loaded.
 */
package cn.melrolin.tfblue.ui.urban.fragment;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanSitePendingAdapter;
import cn.melrolin.tfblue.ui.urban.UrbanSitePendingActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.urban.UrbanSitePendingData;
import com.sellatra.commonlib.bean.user.LoginedUser;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.BaseViewUtils;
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

public class UrbanSitePendingFragment extends Fragment implements HttpUtil.setOnHttpCallBackListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Arguments key for the tab index: 0 requests waiting checks, 1 requests checked sites, and
     * any other value sends no request.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private final static String TAG = "AlarmFragment";
    BaseBroadcastReceiver baseBroadcastReceiver;

    private RecyclerView recyclerView;
    private ImageView noData;
    public SwipeRefreshLayout refreshView;
    private RecycleUrbanSitePendingAdapter sitePendingAdapter;
    private List<UrbanSitePendingData> sitePendingDataList;
    private LoginedUser loginedUser;
    private IdName selectAreaData;
    private String startTime;
    private String endTime;
    private TextView keyWords;
    /**
     * Static, so every instance sees the value from the most recent newInstance call; initRecycler
     * hands it to the adapter.
     */
    private static String type;
    int cout = 0;

    /**
     * The section number goes into the arguments so it survives recreation, while s goes into the
     * static type field.
     */
    public static UrbanSitePendingFragment newInstance(int sectionNumber, String s) {
        UrbanSitePendingFragment fragment = new UrbanSitePendingFragment();
        type = s;
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_urban_site_pending, container, false);
        initRefreshView(root,this);
        // The list must exist before initRecycler, because the adapter is built around this same
        // instance and is later refreshed by clearing and filling it in place.
        sitePendingDataList=new ArrayList<>();
        initRecycler(root);
        // noData is assigned inside initRecycler, so this line must come after it; the empty view
        // stays hidden until the first response arrives.
        noData.setVisibility(View.GONE);
        // Created here but only registered in onResume.
        baseBroadcastReceiver = new BaseBroadcastReceiver();
        BaseViewUtils.setStatusBarColor(getActivity(), false);

        return root;
    }

    private void initRecycler(View root) {
        noData = root.findViewById(com.sellatra.ocr.R.id.noData);
        recyclerView = root.findViewById(R.id.recycler);
        sitePendingAdapter = new RecycleUrbanSitePendingAdapter(getActivity(),sitePendingDataList,type);
        ViewUtils.initRecycleView(recyclerView, sitePendingAdapter, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the pager shows this page a fresh query is started, so switching tabs always
        // reloads the list.
        if (isVisibleToUser) {
            DLog.e("ddddddddd",getArguments().getInt(ARG_SECTION_NUMBER)+"");
            getData();
        }
    }


    private void getDbData() {
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    private void getData() {
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                TaskDB taskDB = TaskDB.getInstance();
                // The user is read off the UI thread because it comes from the local database.
                loginedUser = taskDB.loginedUserTable.getLoginedUser();
                // The pager makes its page visible before it attaches it, on the UI thread: asked there.
                    ThreadManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No request is sent without a logged-in user, and none once the
                            // fragment is detached (getActivity returns null).
                            if (loginedUser != null && getActivity() != null) {
                                queryAlarmlist(true);
                            }
                        }
                    });
            }
        });
    }


    /**
     * what names the request that answered; only the two list requests are handled, and any other
     * value is ignored.
     */
    private void httpCallBackListener(int what, int ret, Object obj){
        switch (what){
            case PlatformDefine.MSG_GET_URBAN_SITE_CHECK_WAIT:
                hideDialog(Boolean.TRUE);
                RetData<List<UrbanSitePendingData>> data = (RetData<List<UrbanSitePendingData>>) obj;
                // The list is cleared before the payload is checked, so a null response leaves an
                // empty list instead of stale rows.
                sitePendingDataList.clear();
                sitePendingAdapter.notifyDataSetChanged();
                if(data!=null){
                    if(!SysUtil.isListEmpty(data.getData())){
                        for (UrbanSitePendingData sitePendingData : data.getData()) {
                            // Marks each row as pending because it came from the waiting-check
                            // request; the checked branch below marks rows FALSE.
                            sitePendingData.setPending(Boolean.TRUE);
                            sitePendingDataList.add(sitePendingData);
                        }
                    }
                    sitePendingAdapter.notifyDataSetChanged();
                }
                // Runs even when data is null, so the empty view and the activity's count always
                // match the cleared or refilled list.
                setNoData();
                break;
            case PlatformDefine.MSG_GET_URBAN_SITE_CHECKED:
                hideDialog(Boolean.TRUE);
                RetData<List<UrbanSitePendingData>> data1 = (RetData<List<UrbanSitePendingData>>) obj;
                sitePendingDataList.clear();
                sitePendingAdapter.notifyDataSetChanged();
                if(data1!=null){
                    if(!SysUtil.isListEmpty(data1.getData())){
                        for (UrbanSitePendingData sitePendingData : data1.getData()) {
                            sitePendingData.setPending(Boolean.FALSE);
                            sitePendingDataList.add(sitePendingData);
                        }
                    }
                    sitePendingAdapter.notifyDataSetChanged();
                }
                setNoData();
                break;
        }
    }

    /**
     * Shows noData for an empty list and passes the whole list to the host activity's setCountNum
     * when the host is UrbanSitePendingActivity.
     */
    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(sitePendingDataList) ? View.VISIBLE : View.GONE);
        FragmentActivity activity = getActivity();
        if(activity instanceof UrbanSitePendingActivity){
            ((UrbanSitePendingActivity) activity).setCountNum(sitePendingDataList);
        }
    }

    /**
     * A failure only closes the spinner and dialog; the list keeps whatever rows it already had.
     */
    private void httpCallBackListenerError(int what, int ret, Object obj){
        hideDialog(Boolean.FALSE);
    }

    private void queryAlarmlist(boolean reset) {
        int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        FragmentActivity activity = getActivity();
        DialogUtils.showProgressDialog(activity);
        // Filters are copied on every call so the query uses the activity's current choices; with
        // another host the fields keep the values from an earlier call.
        if(activity instanceof UrbanSitePendingActivity){
             UrbanSitePendingActivity sitePendingActivity = (UrbanSitePendingActivity) activity;
             selectAreaData = sitePendingActivity.selectAreaData;
             startTime = sitePendingActivity.startTime;
             endTime = sitePendingActivity.endTime;
             keyWords = sitePendingActivity.searchDateCar;
        }

        DLog.e("\ud83c\udf36",selectAreaData.toString()+"_ "+startTime+"_"+endTime+"_ "+keyWords.getText().toString());

        // Section 0 sends the area id and trimmed keyword; section 1 also sends the start and end
        // times converted by TimeUtils.getTimeShort.
        if(sectionNumber == 0){
            HttpQueryUtils.share().queryDustCheck.getUrbanSiteCheckWait(selectAreaData.getId(), keyWords.getText().toString().trim(),this);
        }else if(1==sectionNumber){
            HttpQueryUtils.share().queryDustCheck.getUrbanSiteChecked(selectAreaData.getId(), TimeUtils.getTimeShort(startTime),TimeUtils.getTimeShort(endTime),keyWords.getText().toString().trim(), this);
        }

    }

    private IntentFilter intentFilter;
    /**
     * The refresh spinner and its toast are only touched when a pull-to-refresh is running; the
     * progress dialog is closed whenever the fragment is attached.
     */
    private void hideDialog(boolean isSuccess) {
        if (refreshView != null && refreshView.isRefreshing()) {
            hideRefresh(isSuccess);
        }
        if (getActivity() != null) {
            DialogUtils.hideProgressDialog(getActivity());
        }
    }

    public void initRefreshView(View view, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        refreshView = view.findViewById(R.id.refreshView);
        if (refreshView != null) {
            refreshView.setOnRefreshListener(onRefreshListener);
            refreshView.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        }
    }

    /**
     * The toast is shown only when the swipe gesture was active, so a load started by
     * setUserVisibleHint or a broadcast finishes silently.
     */
    public void hideRefresh(boolean isSuccess) {
        String message = isSuccess ? "刷新完成" : "刷新失败,请重试";
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
            ToastUtils.showShort(message);
            if (getActivity() != null) {
                DialogUtils.hideProgressDialog(getActivity());
            }
        }
    }
    /**
     * Stops the spinner without a toast and without closing the progress dialog.
     */
    public void hideRefreshRecommend() {
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }
    @Override
    public void onRefresh() {
        // Ignored until getData has loaded a user.
        if (loginedUser != null) {
            queryAlarmlist(true);
        }
    }

    @Override
    public void onHttpCallBackListener(int what, int ret, Object obj) {
        // The callback may arrive off the UI thread, so it is posted to the activity's UI thread;
        // a result for a detached fragment is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ret 0 means success; any other code goes to the error path.
                    if (ret == 0) {
                        httpCallBackListener(what, ret, obj);
                    } else {
                        httpCallBackListenerError(what, ret, obj);
                    }
                }
            });
        }
    }


    long timeLong; // time of the last refresh broadcast, used to ignore repeats within 2 seconds
    /**
     * Paired with regReceiver in onResume, so broadcasts are only received while the fragment is
     * resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        regReceiver();
    }
    /**
     * Built once and reused across every onResume registration.
     */
    private IntentFilter getIntentFilter() {
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(Define.BROADCAST_QUERY_URBAN_SITE_PENDING);
        }
        return intentFilter;
    }

    public void regReceiver() {
        if (getActivity() != null) {
            // From Android 13 an export flag can be passed to registerReceiver, and apps targeting
            // Android 14 must pass one for receivers of non-system broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(baseBroadcastReceiver, getIntentFilter(),Context.RECEIVER_EXPORTED);
            }else{
                getActivity().registerReceiver(baseBroadcastReceiver, getIntentFilter());
            }
        }
    }

    public void unregReceiver() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(baseBroadcastReceiver);
        }
    }

    class BaseBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) return;
            if (intent.getAction().equals(Define.BROADCAST_QUERY_URBAN_SITE_PENDING)) {
                // Reloads only the visible page with a loaded user, and at most once per 2000 ms:
                // broadcasts at 0 ms and 1500 ms give one query. timeLong is updated on every
                // matching broadcast, so broadcasts 1500 ms apart keep being skipped.
                if (TimeUtils.currentTimeMillis() - timeLong > 2000 && getUserVisibleHint() && loginedUser != null) {
                    queryAlarmlist(true);
                }
                timeLong = TimeUtils.currentTimeMillis();
            }
        }
    }

}
