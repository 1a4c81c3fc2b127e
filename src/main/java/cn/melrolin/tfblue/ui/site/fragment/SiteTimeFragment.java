/*
 * Shows a construction site's current stage as a grid of stages, lets the user advance it by
 * exactly one stage, and lets them edit the site's estimated area and address. createView picks
 * the site from the injected route argument or, if there is none, from the locally stored site
 * flagged checked. It then builds the views and calls queryLogList, whose replies all come back
 * through httpCallBackListener, keyed by message constant. The list reply fills datas, marks the
 * server's stage as checked and sets currentStatus, which onItemClick uses to allow only the next
 * stage id before the button submits it. Area, address and stage flags are shared fields that
 * together decide whether the error banner shows, and change replies re-run queryLogList so the
 * screen reloads from the server.
 */
package cn.melrolin.tfblue.ui.site.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.SiteMainActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.bean.old.partInstance.Instance;
import com.sellatra.commonlib.bean.site.time.SiteTimeChangeLog;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.page.SimpleEditActivity;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DialogCommonUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.LocationUtil;
import com.sellatra.commonlib.widget.MarqueeView;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiteTimeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Holds the instance that newInstance hands out; being static, it outlives any single host
     * Activity.
     */
    public static SiteTimeFragment fragment;

    private View locationRoot;
    private View rlErrorRoot;
    private TextView tvTotal, location, area, flowError, statusTitle;
    private Button btn, instanceBtn;
    private GridView gridView;
    private MarqueeView marqueeView;
    private TextView title;
    private GridViewBaseAdapter adapter;
    private View cbSwitch;
    /**
     * Stages shown in the grid. The adapter reads this list directly, and each item's checked flag
     * drives its cell colour, so any change must be followed by notifyDataSetChanged.
     */
    List<SiteTimeChangeLog.SiteTimeChangeLogStatus> datas = new ArrayList<>();
    private List<UserInfoInstance> instanceList;
    /**
     * Stage id against which onItemClick allows only id+1. It is null until the list reply or a
     * first tap sets it, and it is reset when another site is picked.
     */
    private SiteTimeChangeLog.SiteTimeChangeLogStatus currentStatus;// 当前状态
    /**
     * Entry from the list reply whose id matched the selected site. getCheckedStatus dereferences
     * it, so it must be set before that call whenever datas is non-empty.
     */
    private SiteTimeChangeLog.SiteTimeChangeLogItem siteTimeChangeLogItem;
    /**
     * Site that every request is made for. If no stored row is flagged checked and nothing was
     * routed in, it stays null and the per-site request is skipped.
     */
    private UserInfoInstance userInfoInstanceT;  // 当前选中的工地

    /**
     * Package-private so the generated injector can assign it. When it is non-null, the site
     * switcher and the linked-site count are not used.
     */
    UserInfoInstance userInfoInstanceT2;  // 由路由参数 intent_data 注入

    /**
     * Last location fix taken. null means there is no fix; instanceBtn then proceeds only if the
     * address field already has text, and it sends lat and lng as 0.
     */
    private LocationDataLite locationData;
    /**
     * Area text awaiting the editor result: it is set before the editor opens, replaced by a
     * non-zero result, set to null on cancel, and then read by changeArea.
     */
    private String tmpArea;
    /**
     * Each flag starts true, so the banner stays visible until replies have cleared all three.
     */
    boolean areaEmpty = true; // 三项都不为空时才隐藏错误提示
    boolean addressEmpty = true;
    boolean flowEmpty = true;

    /**
     * Returns the cached instance when one exists, so later callers get the same fragment with the
     * arguments and field values it already holds.
     */
    public static SiteTimeFragment newInstance() {
        if (fragment == null) {
            fragment = new SiteTimeFragment();
        }
        return fragment;
    }

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.AuthNaviSite);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen before createView reads userInfoInstanceT2.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View v = View.inflate(activity, R.layout.fragment_site_time, null);
        initRefreshView(v, this);
        // Cleared so that an entry left from an earlier view of this reused fragment cannot be
        // applied before the new list reply arrives.
        siteTimeChangeLogItem = null;
        // A routed site takes priority. Only without one is the local table read, which also fills
        // instanceList for the count line and the site picker.
        if (userInfoInstanceT2 != null) {
            userInfoInstanceT = userInfoInstanceT2;
        } else {
            // 获取工地列表
            getDbData();
        }
        initView(v);
        // The count line applies only in local-table mode; a null instanceList is counted as 0.
        if (userInfoInstanceT2 == null) {
            int total = instanceList == null ? 0 : instanceList.size();
            tvTotal.setText("你关联了" + total + "个工地");
        }
        // Requests are sent after initView because their callbacks write into the views created
        // there.
        queryLogList();

        return v;
    }

    /**
     * Loads all linked sites and takes the first one whose checked flag is TRUE; a null flag
     * counts as unchecked. If no row matches, userInfoInstanceT keeps whatever value it had.
     */
    private void getDbData() {
        instanceList = taskDB.userInfoInstanceTable.loadData();
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance instance : instanceList) {
                if (instance.isChecked() != null && instance.isChecked()) {
                    userInfoInstanceT = instance;
                    break;
                }
            }
        }
    }

    private void initView(View v) {
        // Hides the host's toolbar and bottom navigation while this page is shown; each is touched
        // only when the host has the matching type.
        if (activity instanceof SiteMainActivity) {
            Toolbar toolbar = ((SiteMainActivity) activity).getToolbar();
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }
        if(activity instanceof BaseCommonActivity){
            ((BaseCommonActivity)  activity).showBottomNavigationView(false);
        }

        instanceBtn = (Button) v.findViewById(R.id.instanceBtn);
        locationRoot = v.findViewById(R.id.locationRoot);
        location = (TextView) v.findViewById(R.id.location);
        area = (TextView) v.findViewById(R.id.area);
        tvTotal = (TextView) v.findViewById(R.id.tvTotal);
        flowError = (TextView) v.findViewById(R.id.flowError);
        rlErrorRoot = v.findViewById(R.id.rlErrorRoot);
        cbSwitch = v.findViewById(R.id.cbSwitch);
        title = (TextView) v.findViewById(R.id.title);
        statusTitle = (TextView) v.findViewById(R.id.statusTitle);
        btn = (Button) v.findViewById(R.id.btn);
        btn.setOnClickListener(this);
        instanceBtn.setOnClickListener(this);
        cbSwitch.setOnClickListener(this);
        // The change button starts disabled; only a tap on a valid stage enables it.
        setClicked(false);
        gridView = (GridView) v.findViewById(R.id.gridView);
        adapter = new GridViewBaseAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        marqueeView = (MarqueeView) v.findViewById(R.id.marqueeView);
        // Placeholder ticker text, replaced only when the list reply has an entry for this site.
        List<String> infoList = Arrays.asList("暂无工期变更信息");
        marqueeView.startWithList(infoList);

        // With no selected site, the location block stays hidden.
        if (userInfoInstanceT != null) {
            title.setText(userInfoInstanceT.getInstance_name());
            locationRoot.setVisibility(View.VISIBLE);
        } else {
            locationRoot.setVisibility(View.GONE);
        }

        View changeArea = v.findViewById(R.id.changeArea);
        changeArea.setOnClickListener(this);
        View changeAddress = v.findViewById(R.id.changeAddress);
        changeAddress.setOnClickListener(this);

        // Switching sites is offered only when the site came from the local table, not from a
        // route argument.
        cbSwitch.setVisibility(userInfoInstanceT2 == null ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes clickability and the background drawable together, so the button looks disabled
     * exactly when a tap does nothing.
     */
    private void setClicked(boolean clicked) {
        btn.setClickable(clicked);
        btn.setBackground(KayoUtils.getDrawable(clicked ? R.drawable.color_background_btn : R.drawable.color_background_btn_d));
    }

    /**
     * The list request is always sent; the per-site area and address request is sent only when a
     * site is selected. Both deliver their results to httpCallBackListener.
     */
    private void queryLogList() {
        HttpQueryUtils.share().queryDustReport.getSiteTimeChangeInstanceList(this);
        if (userInfoInstanceT != null) {
            HttpQueryUtils.share().queryDustReport.getSiteTimeChangeInstance(userInfoInstanceT.getInstance_id(), this);
        }
    }

    @Override
    public void httpCallBackListener(int whitchClass, int type, Object obj) {
        if (whitchClass == PlatformDefine.MSG_GET_SITE_TIME_PERIOD_LIST) {  // 获取工地列表
            hideDialog();
            RetData retData = (RetData) obj;
            SiteTimeChangeLog siteTimeChangeLog = (SiteTimeChangeLog) retData.getData();
            List<SiteTimeChangeLog.SiteTimeChangeLogItem> lists = siteTimeChangeLog.getLists();
            if (!SysUtil.isListEmpty(lists)) {
                // Matches the site by instance id. The loop does not break, so with duplicate ids
                // the last match wins, and with no match the entry keeps its previous value.
                if (userInfoInstanceT != null) {
                    for (SiteTimeChangeLog.SiteTimeChangeLogItem item : lists) {
                        if (userInfoInstanceT.getInstance_id() == item.id) {
                            siteTimeChangeLogItem = item;
                        }
                    }
                }
            }
            List<SiteTimeChangeLog.SiteTimeChangeLogStatus> lists2 = siteTimeChangeLog.getStatusLists();
            // Cleared and notified before refilling, so a missing or empty status list leaves an
            // empty grid instead of old stages.
            datas.clear();
            adapter.notifyDataSetChanged();
            if (!SysUtil.isListEmpty(lists2)) {
                this.datas.addAll(lists2);
                adapter.notifyDataSetChanged();
            }

            // Without an entry for this site, nothing is marked checked, flowEmpty is left
            // unchanged and the ticker keeps its placeholder.
            if (siteTimeChangeLogItem != null) {
                SiteTimeChangeLog.SiteTimeChangeLogItem.SiteTiemChangeLogItemLog log = siteTimeChangeLogItem.log;

                // Called before the reset loop because it only compares ids; it also sets
                // currentStatus, and the item it returns is then re-flagged as the only checked
                // stage.
                SiteTimeChangeLog.SiteTimeChangeLogStatus statusT = getCheckedStatus();
                for (SiteTimeChangeLog.SiteTimeChangeLogStatus status : this.datas) {
                    status.checked = false;
                }
                // Empty defaults let the ticker text be built when the entry carries no log.
                String user_name = "";
                String update_time = "";
                if (log != null) {
                    user_name = log.user_name;
                    update_time = log.update_time;
                }
                if (statusT != null) {
                    statusT.checked = true;
                    setFlow(true);
                    // Example: user_name "A", update_time "T" and status "S" give 施工阶段由A于T成功变更为S;
                    // an empty name drops the 由…于 part, leaving 施工阶段T成功变更为S.
                    String userName = SysUtil.isStrEmpty(user_name) ? "" : "由" + user_name + "于";
                    String str = "施工阶段" + userName + update_time + "成功变更为";
                    statusTitle.setText(statusT.status);
                    marqueeView.startWithList(Arrays.asList(str + statusT.status));
                }
            }
        } else if (whitchClass == PlatformDefine.MSG_UPDATE_SITE_TIME_PERIOD_LIST) {  // 变更工期
            // Only a non-null reply shows its message and triggers a reload.
            RetData retData = (RetData) obj;
            if (retData != null) {
                ToastUtils.showOnceLong(activity, retData.getMsg());
                queryLogList();
            }
        } else if (whitchClass == PlatformDefine.MSG_GET_SITE_TIME_PERIOD_INSTANCE) {  // 获取预估方量和预估地址
            RetData rd = (RetData) obj;
            // Fills the address and area fields from the site instance; each setter also updates
            // its empty flag and the banner.
            if (rd != null && rd.data != null) {
                setAddress(((Instance) rd.data).getAddress());
                setArea(((Instance) rd.data).getArea());
            }
        } else if (whitchClass == PlatformDefine.MSG_DO_SITE_TIME_PERIOD_INSTANCE) {  // 变更预估方量和预估地址
            // The progress dialog opened by the submit paths is closed first. The data string is
            // shown as a toast when non-empty, and the reload runs in every case.
            DialogUtils.hideProgressDialog(activity);
            RetData rd = (RetData) obj;
            String data = (String) rd.getData();
            if (!SysUtil.isStrEmpty(data)) {
                ToastUtils.showOnceLong(activity, data);
            }
            queryLogList();
        }
    }

    /**
     * Zero or negative counts as missing: 0.0 leaves the field empty and keeps the banner, while
     * 12.5 shows "12.5" and clears areaEmpty.
     */
    private void setArea(double area) {
        areaEmpty = area <= 0;
        this.area.setText(areaEmpty ? "" : area + "");
        setErrorRootVG();
    }

    /**
     * Empty address text counts as missing, so the field is cleared and the banner can reappear.
     */
    private void setAddress(String address) {
        addressEmpty = SysUtil.isEmpty(address);
        this.location.setText(addressEmpty ? "" : address);

        setErrorRootVG();
    }

    /**
     * show=true means a stage is known: the stage error line is hidden and flowEmpty is cleared
     * before the banner is re-evaluated.
     */
    private void setFlow(boolean show) {
        this.flowEmpty = !show;
        this.flowError.setVisibility(show ? View.GONE : View.VISIBLE);

        setErrorRootVG();
    }

    /**
     * The banner hides only when all three flags are false; any single missing value shows it.
     */
    private void setErrorRootVG() {
        rlErrorRoot.setVisibility(!areaEmpty && !addressEmpty && !flowEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the datas item whose id equals the entry's status and stores it in currentStatus.
     * With no match it falls back to the first item, or to null when datas is empty. Example:
     * status 3 with ids 1,2,3 returns the third item; status 9 returns the first.
     */
    private SiteTimeChangeLog.SiteTimeChangeLogStatus getCheckedStatus() {
        if (!SysUtil.isListEmpty(datas)) {
            int status = siteTimeChangeLogItem.status;
            // 根据服务器指定的status来显示
            for (SiteTimeChangeLog.SiteTimeChangeLogStatus status2 : datas) {
                if (status == status2.id) {
                    currentStatus = status2;
                    return status2;
                }
            }
        }
        // 未找到时默认第1个
        currentStatus = datas.isEmpty() ? null : datas.get(0);
        return currentStatus;
    }

    /**
     * 获取服务器返回的status
     */
    private SiteTimeChangeLog.SiteTimeChangeLogStatus getCheckedStatusLast() {
        SiteTimeChangeLog.SiteTimeChangeLogStatus currentStatusLast = null;
        if (!SysUtil.isListEmpty(datas)) {
            int status = siteTimeChangeLogItem.status;
            // 根据服务器指定的status来显示
            for (SiteTimeChangeLog.SiteTimeChangeLogStatus status2 : datas) {
                if (status == status2.id) {
                    currentStatusLast = status2;
                }
            }
        }
        return currentStatusLast;
    }


    /**
     * 获取用户选取的阶段是哪个?
     */
    private SiteTimeChangeLog.SiteTimeChangeLogStatus getCheckedStatus2() {
        if (!SysUtil.isListEmpty(datas)) {
            for (SiteTimeChangeLog.SiteTimeChangeLogStatus status : datas) {
                if (status.checked) {
                    return status;
                }
            }
        }
        return null;
    }

    @Override
    public void httpCallBackListenerError(int whitchClass, int type, Object obj) {
        hideDialog();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SiteTimeChangeLog.SiteTimeChangeLogStatus status = datas.get(i);
        if (currentStatus != null) {
            if (status.id == currentStatus.id + 1) {  // 只允许点击高一个阶段
                for (SiteTimeChangeLog.SiteTimeChangeLogStatus status2 : this.datas) {
                    status2.checked = false;
                }
                status.checked = true;
                adapter.notifyDataSetChanged();
                setClicked(true);
            } else if (status.id == currentStatus.id) {
                // 这是避免点击高一个阶段后, 不进行"变更"操作, 就直接再点击当前阶段
                for (SiteTimeChangeLog.SiteTimeChangeLogStatus status3 : this.datas) {
                    status3.checked = false;
                }
                status.checked = true; // 被点击了也要变状态
                adapter.notifyDataSetChanged();
                setClicked(false); // 按钮要禁止点击
            } else {
                ToastUtils.showOnceLong(activity, "工地状态只能变更到当期状态的下一状态");
                setClicked(false);
            }
        } else {
            // The first cell is adopted as currentStatus as well as being checked, so a later tap
            // on its id+1 is accepted.
            if (i == 0) {
                currentStatus = datas.get(0);
                currentStatus.checked = true;
                adapter.notifyDataSetChanged();
                setClicked(true);
            } else {
                ToastUtils.showOnceLong(activity, "当前工地还未开工！");
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn) {
            if (!KayoUtils.isFirstClick()) {
                return;
            }
            // Nothing is sent without a checked stage and a site. The chosen stage's id goes to
            // the server, and the reply reloads the screen.
            if (getCheckedStatus2() == null || userInfoInstanceT == null) {
                return;
            }
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryDustReport.doSiteTimeChange(userInfoInstanceT.getInstance_id(), getCheckedStatus2().id, this);
        } else if (view.getId() == R.id.instanceBtn) {
            // The dialog opens before validation, so each early return below must hide it again.
            DialogUtils.showProgressDialog(activity);
            String tmpArea = area.getText().toString().trim();
            String location = this.location.getText().toString().trim();
            // Either a fix or existing address text is enough; when there is no fix, lat and lng
            // stay 0 in the request.
            if (locationData == null && SysUtil.isStrEmpty(location)) {
                ToastUtils.showOnceLong(activity, "请先定位");
                DialogUtils.hideProgressDialog(activity);
                return;
            }
            // Rejects empty text and any text that stringToDouble turns into 0.0, for example "0"
            // or "0.0".
            if (SysUtil.isStrEmpty(tmpArea) || 0.0 == SysUtil.stringToDouble(tmpArea, 0)) {
                ToastUtils.showOnceLong(activity, "变更失败, 请输入有效方量");
                DialogUtils.hideProgressDialog(activity);
                return;
            }
            double lat = 0, lng = 0;
            if (locationData != null) {
                lat = locationData.getLat();
                lng = locationData.getLng();
            }
            // The trimmed field text is sent, so " 12.5 " goes out as 12.5 along with the shown
            // address.
            HttpQueryUtils.share().queryDustReport.doSiteTimeChangeInstance(userInfoInstanceT.getInstance_id(), location, lat, lng, SysUtil.stringToDouble(tmpArea, 0), this);
        } else if (view.getId() == R.id.location) {
            DialogUtils.showProgressDialog(activity);
            LocationUtil locationUtil = new LocationUtil(activity, new BDAbstractLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Only fixes of the GPS, offline, network or cache type are accepted; a null
                    // result or any other type shows a toast and leaves locationData unchanged.
                    if (bdLocation == null
                            || (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                            && bdLocation.getLocType() != BDLocation.TypeOffLineLocation
                            && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                            && bdLocation.getLocType() != BDLocation.TypeCacheLocation)) {  // 这些是成功的
                        DialogUtils.hideProgressDialog(activity);
                        ToastUtils.showOnceLong(activity, "获取地址失败, 请重试");
                        return;
                    }
                    String addrStr = bdLocation.getAddrStr();
                    if (!SysUtil.isStrEmpty(addrStr)) {
                        // The country name is removed from the address text before it is shown.
                        addrStr = addrStr.replace("中国", "");
                    }
                    locationData = new LocationDataLite();
                    locationData.setLat(bdLocation.getLatitude());
                    locationData.setLng(bdLocation.getLongitude());
                    // With no address text, the coordinates are shown instead, for example
                    // "(30.1,120.2)".
                    locationData.setAddress(SysUtil.isStrEmpty(addrStr) ? "(" + bdLocation.getLatitude() + "," + bdLocation.getLongitude() + ")" : addrStr);
                    location.setText(locationData.getAddress());
                    DialogUtils.hideProgressDialog(activity);
                }
            });

            locationUtil.start();

        } else if (view.getId() == R.id.changeArea) {
            tmpArea = area.getText().toString().trim();
            SimpleEditActivity.Companion.startActionForResultFragment(this, 998, "修改占地面积",
                    tmpArea, "请输入占地面积", InputType.TYPE_CLASS_NUMBER, "保存");
        } else if (view.getId() == R.id.changeAddress) {
            // Unlike the location tap, this lookup stops the locator after the first usable fix
            // and asks for confirmation before changing anything.
            DialogUtils.showProgressDialog(activity);
            LocationUtil util = new LocationUtil(activity);
            util.setLocationListener(new BDAbstractLocationListener() {


                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (bdLocation == null
                            || (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                            && bdLocation.getLocType() != BDLocation.TypeOffLineLocation
                            && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                            && bdLocation.getLocType() != BDLocation.TypeCacheLocation)) {  // 这些是成功的
                        DialogUtils.hideProgressDialog(activity);
                        ToastUtils.showOnceLong(activity, "获取地址失败, 请重试");
                        return;
                    }
                    String addrStr = bdLocation.getAddrStr();
                    if (!SysUtil.isStrEmpty(addrStr)) {
                        addrStr = addrStr.replace("中国", "");
                    }
                    DialogUtils.hideProgressDialog(activity);
                    // The locator is stopped once a usable fix is in hand, before the confirmation
                    // dialog opens.
                    util.stop();
                    // A separate final copy is needed because the dialog callback captures it and
                    // addrStr is reassigned above.
                    String finalAddrStr = addrStr;
                    DialogUtils.showDialog(activity, true, "确认提示",
                            "确认要把工地地址更新为: " + "\n" + addrStr, "确定", "取消", new DialogUtils.DialogOKCancelListener() {
                                @Override
                                public void positive() {
                                    // Only on confirm is the fix stored, shown and sent together
                                    // with the current area text, so address and area go out in a
                                    // single request.
                                    locationData = new LocationDataLite();
                                    locationData.setLat(bdLocation.getLatitude());
                                    locationData.setLng(bdLocation.getLongitude());
                                    locationData.setAddress(SysUtil.isStrEmpty(finalAddrStr) ? "(" + bdLocation.getLatitude() + "," + bdLocation.getLongitude() + ")" : finalAddrStr);
                                    location.setText(locationData.getAddress());
                                    String tmpArea = area.getText().toString().trim();
                                    updateAddress(tmpArea);
                                }

                                @Override
                                public void negative() {
                                    // Cancel also discards any earlier fix, so instanceBtn will
                                    // then need address text to proceed.
                                    locationData = null;
                                }
                            });

                }
            });
            util.start();

        } else if (view.getId() == R.id.cbSwitch) {  // 选择工地
            showInstancePickDialog();
        }
    }

    /**
     * Returns without a dialog when instanceList is null or holds exactly one site.
     */
    private void showInstancePickDialog() {
        if (instanceList == null || instanceList.size() == 1) {
            return;
        }
        List<CheckDataDialogItem<UserInfoInstance>> list = new ArrayList<>();
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance item : instanceList) {
                CheckDataDialogItem<UserInfoInstance> itemz = new CheckDataDialogItem<>();
                // Each row is pre-checked from its stored checked flag.
                itemz.setChecked(item.isChecked());
                itemz.setData(item);
                itemz.setName(item.getInstance_name());
                list.add(itemz);
            }
        }
        CheckDataDialog<UserInfoInstance> dialog = new CheckDataDialog<>();
        dialog.show(activity, "选择工地", false, list, new CheckDataDialog.CheckDataDialogCallBack<UserInfoInstance>() {
            @Override
            public void onCallBack(UserInfoInstance data) {
                // Switching sites resets the stage entry, current stage and fix before the reload,
                // so nothing from the previous site is matched against the new one.
                if (data != null) {
                    DialogCommonUtils.showProgressDialog(activity);
                    userInfoInstanceT = data;
                    siteTimeChangeLogItem = null;
                    currentStatus = null;
                    locationData = null;
                    queryLogList();
                    title.setText(userInfoInstanceT.getInstance_name());
                    // Persists the choice: each stored row is updated using a key object that
                    // carries only instance and department id. The matching row ends up checked,
                    // so the next getDbData selects it.
                    for (UserInfoInstance item : instanceList) {
                        UserInfoInstance itemNew = new UserInfoInstance();
                        itemNew.setInstance_id(item.getInstance_id());
                        itemNew.setDepartment_id(item.getDepartment_id());
                        if (item.getInstance_id().intValue() == data.getInstance_id()
                                && item.getDepartment_id().intValue() == data.getDepartment_id()) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                        taskDB.userInfoInstanceTable.update(item, itemNew);
                    }
                }
            }

            @Override
            public void onCallCancel() {
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // The status bar style is switched on while the page is visible and switched back in
        // onStop.
        BaseViewUtils.setStatusBarColor(activity, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseViewUtils.setStatusBarColor(activity, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getSerializableExtra("data") != null) {
                    String areaTmp = (String) data.getSerializableExtra("data");
                    if (SysUtil.stringToDouble(areaTmp, 0) != 0.0) {
                        tmpArea = areaTmp;
                    }
                    changeArea();
                }
            } else {
                tmpArea = null;
            }
        }
    }

    /**
     * Validates tmpArea, then sends it with the shown address and lat/lng set to 0. Example: "0"
     * or an empty value shows a toast, while "25" sends 25.0.
     */
    private void changeArea() {
        String tmpArea = this.tmpArea;
        String location = this.location.getText().toString().trim();
        if (SysUtil.isStrEmpty(tmpArea) || 0.0 == SysUtil.stringToDouble(tmpArea, 0)) {
            ToastUtils.showOnceLong(activity, "变更失败, 请输入有效方量");
            DialogUtils.hideProgressDialog(activity);
            return;
        }
        if (userInfoInstanceT != null) {
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryDustReport.doSiteTimeChangeInstance(userInfoInstanceT.getInstance_id(), location, 0, 0, SysUtil.stringToDouble(tmpArea, 0), this);
        }
    }

    /**
     * Needs both a fix and a site. The area text is parsed with 0 as the fallback argument, and
     * the fix's address and coordinates are sent alongside it.
     */
    private void updateAddress(String tmpArea) {
        if (locationData == null || userInfoInstanceT == null) {
            return;
        }
        HttpQueryUtils.share().queryDustReport.doSiteTimeChangeInstance(userInfoInstanceT.getInstance_id(), locationData.getAddress(), locationData.getLat(), locationData.getLng(), SysUtil.stringToDouble(tmpArea, 0), this);
    }

    /**
     * Renders datas by position; each cell's colours follow its status's checked flag, so a change
     * in selection appears only after notifyDataSetChanged.
     */
    private class GridViewBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SiteTimeChangeLog.SiteTimeChangeLogStatus item = datas.get(i);
            LayoutInflater inflater = LayoutInflater.from(activity);
            ViewHolder holder;
            // A cell is inflated only when there is no view to recycle, and its two child views
            // are cached in a ViewHolder stored as the view's tag.
            if (view == null) {
                view = inflater.inflate(R.layout.widget_site_time_process, null);
                holder = new ViewHolder();
                holder.rootView = (RoundLayout) view.findViewById(R.id.rootView);
                holder.text = (TextView) view.findViewById(R.id.text);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.text.setText(item.status);
            if (item.checked) {
                holder.rootView.setBackgroundColor(KayoUtils.getColor(R.color.colorAccentLiteLite));// 加个设置是否选中标记，改变背景颜色
                holder.text.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            } else {
                holder.rootView.setBackgroundColor(KayoUtils.getColor(R.color.windowColor));
                holder.text.setTextColor(KayoUtils.getColor(R.color.colorBlackLite));
            }
            return view;
        }
    }

    /**
     * Holds a cell's root and label so getView can skip findViewById when it reuses a view.
     */
    class ViewHolder {
        RoundLayout rootView;
        TextView text;
    }


}
