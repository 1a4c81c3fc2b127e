/*
 * Shows a list of exhaust readings in a RecyclerView and lets the user open a camera picker for
 * one of them. Creating the view builds the list and adapter first, then reads the user record on
 * a background thread and only afterwards requests the list. The list reply marks each item
 * against a PM10 threshold off the main thread, adds an extra threshold item, sorts, and hands the
 * result to the UI thread. Tapping an item opens a dialog whose action fetches that item's video
 * list. A static field caches the instance until onDestroy.
 */
package cn.melrolin.tfblue.ui.urban.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanExhaustDailyAdapter;
import cn.melrolin.tfblue.ui.UrbanMainActivity;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.util.SortUtils;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.choose.BaseShowChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.WjShowIdNameChooseDialog;

import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.urban.exhaust.ExhaustDailyPmData;
import com.sellatra.commonlib.bean.urban.exhaust.ExhaustItem;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

public class UrbanExhaustFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Shared by newInstance and onDestroy; while set, newInstance returns this object instead of
     * making a new one.
     */
    public static UrbanExhaustFragment fragment;

    private RecyclerView recycler;
    private TextView dailyCheck, dailyCheckAll;
    private RecycleUrbanExhaustDailyAdapter exhaustDailyAdapter;
    private List<ExhaustItem> exhaustDailyPmDataList;
    private UserInfo userInfo;
    private ImageView noData;
    private RoundLayout backBtn;

    @Override
    public IBuryingPointData iBuryingPointData() {
        IBuryingPointData data = new IBuryingPointData(TFBAuthEnum.AuthNaviExhaust);
        return data;
    }

    /**
     * The first call creates the instance and later calls return that same object until it is destroyed.
     */
    public static UrbanExhaustFragment newInstance() {
        if (fragment == null)
            fragment = new UrbanExhaustFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated with no parent, so no layout parameters from the container are
        // applied. initView must run before loadDb because the reply writes into the list and
        // adapter that initView creates.
        View view = View.inflate(activity, R.layout.fragment_urban_exhaust, null);
        initRefreshView(view, this);
        initView(view);
        BaseViewUtils.setStatusBarColor(activity, false);
        loadDb();
        return view;
    }

    private void loadDb() {

        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                // The database read runs on the ThreadManager thread so it stays off the main
                // thread.
                userInfo = taskDB.userInfoTable.getUserInfo();
                // If the fragment has already left its activity, no request is made, so no reply
                // arrives for a detached view.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            queryDailyExhaust();
                        }
                    });
            }
        });
    }


    private void queryDailyExhaust() {
        // The progress dialog shown here is hidden again on each path of the list reply in
        // httpCallBackListener and in httpCallBackListenerError. The fragment itself is passed as
        // the callback target.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getUrbanExhaustList(this);
    }


    private void initView(View view) {
        // Toolbar, back button and title changes apply only under UrbanMainActivity; the bottom
        // bar is hidden for any BaseCommonActivity host.
        if (activity != null && activity instanceof UrbanMainActivity) {
            Toolbar toolbar = ((UrbanMainActivity) activity).getToolbar();
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
            ((UrbanMainActivity) activity).showBackBtn(true);
            ((UrbanMainActivity) activity).showLeftTitle(false);
        }
        if (activity instanceof BaseCommonActivity) {
            ((BaseCommonActivity) activity).showBottomNavigationView(false);
        }
        // This list is handed to the adapter. Later updates clear it or add to it and then call
        // setNoData, which notifies the adapter, so the list must never be replaced by a new
        // object.
        exhaustDailyPmDataList = new ArrayList<>();
        recycler = view.findViewById(R.id.recycler);
        dailyCheck = view.findViewById(R.id.dailyCheck);
        dailyCheckAll = view.findViewById(R.id.dailyCheckAll);
        noData = view.findViewById(com.sellatra.ocr.R.id.noData);
        backBtn = view.findViewById(R.id.backBtn);
        exhaustDailyAdapter = new RecycleUrbanExhaustDailyAdapter(activity, exhaustDailyPmDataList);
        ViewUtils.initRecycleView(recycler, exhaustDailyAdapter, true);
        initRefreshView(view, this);
        backBtn.setOnClickListener(this);
        setNoData();
        exhaustDailyAdapter.setOnFormDataClick(new RecycleUrbanExhaustDailyAdapter.onFormDataClick() {
            @Override
            public void formDataClick(Object data) {
                // The click payload is an Object, and only ExhaustItem payloads open the dialog;
                // anything else is ignored.
                if (data instanceof ExhaustItem) {
                    final ExhaustItem item = (ExhaustItem) data;
                    DialogUtils.showUrbanExhaustDialog(activity, item, new DialogUtils.UrbanExhaustDialogListener() {
                        @Override
                        public void onClick() {
                            // The dialog's action starts the video list request for the same item
                            // that was tapped.
                            selectVideo(item);
                        }
                    });
                }
            }
        });
    }

    /**
     * 选择视频
     */
    private void selectVideo(final ExhaustItem item) {
        DialogUtils.showProgressDialog(activity);
        // The area and department ids are turned into strings by joining them with an empty
        // string, so an area id of 12 is sent as "12".
        HttpQueryUtils.share().queryDustCheck.getInstanceVideoList(item.getArea_id() + "", item.getDepartment_id() + "", item.getId(), new HttpUtil.setOnHttpCallBackListener() {
            @Override
            public void onHttpCallBackListener(final int what, final int ret, final Object obj) {
                // The reply is handled on the UI thread because it shows toasts and dialogs.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (what) {
                            case PlatformDefine.MSG_GET_CHECK_MAN_INSTANCES_VIDEO_LIST:
                                // A failed reply and an empty list both end in the same toast with
                                // the item name; the camera picker opens only when ret is 0 and
                                // the list has entries.
                                if (ret == 0) {
                                    List<IdName> list = ((RetData<List<IdName>>) obj).getData();
                                    if (SysUtil.isListEmpty(list)) {
                                        ToastUtils.showOnceLong(activity, item.getName() + "当前无监控在线");
                                    } else {
                                        new WjShowIdNameChooseDialog(list).show(activity, "选择监控摄像头", new BaseShowChooseDialog.OnDialogChoose<IdName>() {
                                            @Override
                                            public void onChoose(IdName data) {
                                                gotoVideo(item, data);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }
                                } else {
                                    ToastUtils.showOnceLong(activity, item.getName() + "当前无监控在线");
                                }
                                DialogUtils.hideProgressDialog(activity);
                                break;
                        }
                    }
                });
            }
        });
    }

    private void gotoVideo(ExhaustItem exhaustItem, IdName data) {
        ToastUtils.showOnceLong(activity, "请选择监控");
    }


    private void setNoData() {
        // Every change to the list is followed by a call here, which both toggles the no-data
        // image and refreshes the adapter.
        noData.setVisibility(SysUtil.isListEmpty(exhaustDailyPmDataList) ? View.VISIBLE : View.GONE);
        exhaustDailyAdapter.notifyDataSetChanged();
    }

    @Override
    public void httpCallBackListener(final int what, int ret, Object obj) {
        switch (what) {
            case PlatformDefine.MSG_GET_URBAN_EXHAUST_LIST:
                RetData<ExhaustDailyPmData> data = (RetData<ExhaustDailyPmData>) obj;
                // The old rows are cleared and shown as empty before the payload is checked, so a
                // null payload leaves an empty list with the no-data image.
                exhaustDailyPmDataList.clear();
                setNoData();
                if (data.getData() != null) {
                    // The total comes from the payload's count field, not from the size of the
                    // list.
                    dailyCheckAll.setText(KayoUtils.getLongIntStr(data.getData().getCount()));

                    final List<ExhaustItem> lists = data.getData().getLists();
                    final List<ExhaustDailyPmData.Status> statusLists = data.getData().getStatusLists();
                    // The status list reaches the adapter even when the item list turns out to be
                    // empty.
                    exhaustDailyAdapter.setStatusList(statusLists);
                    if (!SysUtil.isListEmpty(lists)) {

                        // PM10 threshold from the same payload; each item is compared against it.
                        final double pmSz = data.getData().getPm10();


                        ThreadManager.runOnThread(new Runnable() {
                            @Override
                            public void run() {
                                for (ExhaustItem item : lists) {
                                    // Strictly greater counts as over: with a threshold of 150, an
                                    // item at 151 gets 1 and an item at exactly 150 gets -1.
                                    if (item.getPm_10() > pmSz) {
                                        item.setColorStatus(1);
                                    } else {
                                        item.setColorStatus(-1);
                                    }
                                }

                                // The extra item built from the threshold is added after the
                                // marking loop, so the loop never sets its status. It is then
                                // sorted together with the other rows. This changes the list
                                // object held by the reply itself.
                                lists.add(new ExhaustItem(pmSz, 0));
                                SortUtils.sortExhaustItem(lists);

                                // Rows are added on the UI thread because the adapter's list is
                                // bound to the RecyclerView. If the fragment has left its
                                // activity, the rows are dropped but the dialog is still hidden.
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            exhaustDailyPmDataList.addAll(lists);
                                            setNoData();
                                            hideDialog();
                                        }
                                    });
                                else
                                    hideDialog();
                            }
                        });
                    } else {
                        hideDialog();
                    }


                } else {
                    hideDialog();
                }
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
        // On error only the dialog is hidden; the rows from the last good reply stay on screen.
        hideDialog();
    }

    @Override
    public void onRefresh() {
        // A swipe sends the same request again; the current rows stay until the reply clears them.
        queryDailyExhaust();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                ((UrbanMainActivity) activity).goHome();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("onDestroyView", getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points to this instance, so destroying some
        // other instance keeps the cached one. After it is cleared, the next newInstance call
        // builds a fresh fragment.
        if (fragment == this)
            fragment = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
