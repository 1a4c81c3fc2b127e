/*
 * Shows one tab of a paged, pull-to-refresh list of BlueSisterData records, where the tab position
 * selects an entry of the host activity's area list. The adapter's queryDataList hook calls
 * queryAlarList, which looks up that area, stores it as the shared selected area, marks it alone
 * as checked, and calls getBLueChecking with the adapter's page position and size. The HTTP
 * callback runs on the UI thread, where dealBlueData passes the page to the adapter, reports the
 * total to the activity and clears the refresh and progress indicators. Reloads also come from
 * becoming visible, pulling down, an activity result and a broadcast received only between
 * onResume and onPause.
 */
package cn.melrolin.tfblue.ui.urban.blue.fragment;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.urban.blue.BlueSisterCheckBase;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.bean.blue.BlueSisterData;
import com.sellatra.commonlib.bean.blue.BlueSisterHttpData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.adapter.blue.RecycleBlueSisterAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlueSisterCheckingFragment extends Fragment implements HttpUtil.setOnHttpCallBackListener, SwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = "AlarmFragment";
	/**
	 * Bundle key for the tab position, which here is also an index into the host's area list.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";

	private RecyclerView recycler;

	private RecycleBlueSisterAdapter adapter;
	/**
	 * The same instance is passed to the adapter, and setNoData checks it to toggle the
	 * empty-state image.
	 */
	private List<BlueSisterData> dataList = new ArrayList<>();
	public SwipeRefreshLayout refreshView;
	private ImageView noData;
	private IntentFilter intentFilter;
	BaseBroadcastReceiver baseBroadcastReceiver;
	/**
	 * Time of the last refresh broadcast in milliseconds; starting at 0 lets the first broadcast
	 * through.
	 */
	long timeLong;

	/**
	 * Create instances only through this factory: both onCreateView and queryAlarList read
	 * getArguments() without a null check.
	 */
	public static BlueSisterCheckingFragment newInstance(int sectionNumber) {
		BlueSisterCheckingFragment fragment = new BlueSisterCheckingFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.new_fragment_blue_sister_check, container, false);
		noData = rootView.findViewById(com.sellatra.ocr.R.id.noData);
		recycler = (RecyclerView) rootView.findViewById(R.id.recycler);

		// The anonymous adapter sends page requests to queryAlarList and empty-state updates to
		// setNoData.
		adapter = new RecycleBlueSisterAdapter(getActivity(), dataList, getArguments().getInt(ARG_SECTION_NUMBER)) {
			@Override
			protected void queryDataList() {
				BlueSisterCheckingFragment.this.queryAlarList();
			}

			@Override
			protected void adapterSetNoData() {
				BlueSisterCheckingFragment.this.setNoData();
			}

			@Override
			public boolean needFooterView() {
				return true;
			}
		};
		ViewUtils.initRecycleView(recycler, adapter, true);
		adapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
			@Override
			public void onClick(Object object) {
				if (object instanceof BlueSisterData) {
					dealClick((BlueSisterData) object);
				}
			}
		});
		// The refresh view is found here, so the hide methods only stop the spinner once this has
		// run.
		initRefreshView(rootView, this);
		setNoData();
		adapter.dealWithPush(recycler);
		// Created here but registered only in onResume.
		baseBroadcastReceiver = new BaseBroadcastReceiver();
		return rootView;
	}

	private void dealClick(BlueSisterData data) {
		CheckDaily data1 = new CheckDaily();
	}

	private void setNoData() {
		if (noData != null) {
			noData.setVisibility(SysUtil.isListEmpty(dataList) ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * On becoming visible, a forced reload is posted 100 ms later; the adapter check covers a hint
	 * delivered before onCreateView.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			BaseApplication.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (adapter != null) {
						adapter.queryDataList(true);
					}
				}
			}, 100);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 997 with RESULT_OK forces a reload.
		if (requestCode == 997) {
			if (resultCode == Activity.RESULT_OK) {
				adapter.queryDataList(true);
			}
		}
	}

	/**
	 * 去查询报警列表的信息
	 */
	private void queryAlarList() {
		// Stays -1 unless the host has an area at this tab position, and then no request is sent
		// at all.
		int areaId = -1;

		if (getActivity() instanceof BlueSisterCheckBase) {
			BlueSisterCheckBase blueSisterCheckBase = (BlueSisterCheckBase) getActivity();
			int pos = getArguments().getInt(ARG_SECTION_NUMBER);
			List<BlueSisterArea> areaList = blueSisterCheckBase.areaList;
			// Example: with 3 areas, position 1 selects the second area; position 3 fails the
			// bounds check and nothing is sent.
			if (!SysUtil.isListEmpty(areaList) && pos < areaList.size()) {
				areaId = areaList.get(pos).getId();
				// Writes the static selection on BlueSisterCheckBase, which other fragments read
				// as their area filter.
				BlueSisterCheckBase.selectArea = areaList.get(pos);

				// Clears every area's checked flag first so that only the area at this position
				// ends up checked.
				for (BlueSisterArea area : areaList) {
					area.setChecked(false);
				}
				areaList.get(pos).setChecked(true);
			}
		}

		// Unlike the checked list, no progress dialog is shown before this request.
		if (-1 != areaId) {
			HttpQueryUtils.share().queryRTC.getBLueChecking(areaId, adapter.logPagePosition, adapter.taskPageSize, this);
		}
	}

	/**
	 * Passing null means no toast, only the spinner and progress dialog are cleared.
	 */
	public void hideDialog() {
		hideDialog(null);
	}

	/**
	 * 隐藏进度框和刷新框
	 */
	public void hideDialog(boolean success) {
		if (success) {
			hideDialog("下拉刷新成功");
		} else {
			hideDialog("下拉刷新失败");
		}
	}

	/**
	 * The toast appears only during a pull-to-refresh, but the progress dialog is hidden every
	 * time.
	 */
	public void hideDialog(String info) {
		// 释放刷新
		if (refreshView != null && refreshView.isRefreshing()) {
			refreshView.setRefreshing(false);
			if (!SysUtil.isStrEmpty(info)) {
				ToastUtils.showOnceLong(getActivity(), info);
			}
		}

		DialogUtils.hideProgressDialog(getActivity());
	}

	public void initRefreshView(View view, SwipeRefreshLayout.OnRefreshListener listener) {
		refreshView = (SwipeRefreshLayout) view.findViewById(R.id.refreshView);
		if (refreshView != null) {
			refreshView.setOnRefreshListener(listener);
			// 设置下拉刷新的样式（可以设置四个样式）
			refreshView.setColorSchemeResources(
					android.R.color.holo_blue_light, android.R.color.holo_red_light,
					android.R.color.holo_orange_light, android.R.color.holo_green_light);
		}
	}

	/**
	 * Does nothing unless a pull-to-refresh is running; then it stops it, toasts the outcome and
	 * hides the dialog.
	 */
	public void hideRefresh(boolean isSuccess) {
		String alertStr = "刷新失败,请重试";
		if (isSuccess) {
			alertStr = "刷新完成";
		}
		if (refreshView != null && refreshView.isRefreshing()) {
			refreshView.setRefreshing(false);
			ToastUtils.showShort(alertStr);
			if (getActivity() != null) {
				DialogUtils.hideProgressDialog(getActivity());
			}
		}
	}

	/**
	 * Stops only the spinner, with no toast and no dialog change.
	 */
	public void hideRefreshRecommend() {
		// 释放刷新
		if (refreshView.isRefreshing()) {
			refreshView.setRefreshing(false);
		}

	}

	@Override
	public void onRefresh() {
		adapter.queryDataList(true);
	}

	/**
	 * Clamps a count for display: -1 gives "0", 1500 gives "999+", 7 gives "7".
	 */
	private String getNumStr(int num) {
		if (num < 0) {
			return "0";
		} else if (num > 999) {
			return "999+";
		}
		return num + "";
	}

	/**
	 * 返回一个回调结果
	 *
	 * @param what 任务ID
	 */
	@Override
	public void onHttpCallBackListener(final int what, final int ret, final Object obj) {
		// Views are touched, so the work runs on the UI thread; ret 0 means success, both message
		// ids are handled alike, and other what values with ret 0 are ignored.
		ThreadManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (0 == ret) {
					if (PlatformDefine.MSG_GET_BLUE_CHECKED == what) {
						dealBlueData(obj);
					} else if (PlatformDefine.MSG_GET_BLUE_CHECKING == what) {
						dealBlueData(obj);
					}
				} else {
					hideDialog();
				}
			}
		});
	}

	/**
	 * 处理拿到的数据
	 */
	private void dealBlueData(Object obj) {
		// Expects a RetData wrapping a BlueSisterHttpData; any other object throws a
		// ClassCastException.
		BlueSisterHttpData data = (BlueSisterHttpData) ((RetData) obj).getData();

		adapter.dealMoreData(data.getLists());

		// Reports the server's total count to the host activity.
		if (getActivity() instanceof BlueSisterCheckBase) {
			((BlueSisterCheckBase) getActivity()).setSiteNum(data.getTotal());
		}

		hideDialog();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onResume, so the broadcast is heard only while the fragment is resumed.
		unregReceiver();
	}

	@Override
	public void onResume() {
		super.onResume();
		regReceiver();
	}

	/**
	 * Built lazily once, holding just the list-refresh action.
	 */
	private IntentFilter getIntentFilter() {
		if (intentFilter == null) {
			intentFilter = new IntentFilter();
			intentFilter.addAction(Define.BROADCAST_QUERY_BLUESISTER_LIST);
		}
		return intentFilter;
	}

	class BaseBroadcastReceiver extends BroadcastReceiver {

		public BaseBroadcastReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) return;

			if (intent.getAction().equals(Define.BROADCAST_QUERY_BLUESISTER_LIST)) {
				// Reloads only if over 2000 ms have passed since the last broadcast and the tab is
				// visible. For example, broadcasts at 4000 and 5000 after one at 1000: the first
				// reloads (3000), the second is skipped (1000), yet the time still moves to 5000.
				if (TimeUtils.currentTimeMillis() - timeLong > 2 * 1000 && getUserVisibleHint()) {
					adapter.queryDataList(true);
				}
				timeLong = TimeUtils.currentTimeMillis();
			}
		}
	}

	public void regReceiver() {
		if (getActivity() != null) {
			// API 33 and later require an export flag at registration, here RECEIVER_EXPORTED.
			if (Build.VERSION.SDK_INT >= 33) {
				getActivity().registerReceiver(baseBroadcastReceiver, getIntentFilter(), Context.RECEIVER_EXPORTED);
			} else {
				getActivity().registerReceiver(baseBroadcastReceiver, getIntentFilter());
			}
		}
	}

	/**
	 * A receiver that is not registered makes unregisterReceiver throw IllegalArgumentException,
	 * which is caught and printed.
	 */
	public void unregReceiver() {
		if (getActivity() != null) {
			if (baseBroadcastReceiver != null) {
				try {
					getActivity().unregisterReceiver(baseBroadcastReceiver);
				} catch (Exception ie) {
					ie.printStackTrace();
				}
			}
		}
	}
}
