/*
 * Shows a page whose only handled control is a back button that returns the host UrbanMainActivity
 * to home. createView hides the host toolbar and bottom navigation and shows its back button.
 * loadDb then reads the stored user on a worker thread and, back on the UI thread, requests the
 * supervise areas for that user's area. Responses reach httpCallBackListener, which does nothing
 * with them, and failures only hide the dialog.
 */
package cn.melrolin.tfblue.ui.urban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.UrbanMainActivity;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

public class UrbanMuckFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Static cache used by newInstance, which creates the fragment on the first call and returns
     * the same one afterwards.
     */
    public static UrbanMuckFragment fragment;
    private RecyclerView recycler;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    public static UrbanMuckFragment newInstance() {
        if (fragment == null) {
            fragment = new UrbanMuckFragment();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private UserInfo userInfo;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(activity, R.layout.fragment_urban_muck, null);
        initRefreshView(view, this);
        initView(view);
        BaseViewUtils.setStatusBarColor(activity, false);
        loadDb();
        return view;
    }

    /**
     * 在子线程读取用户信息，然后在主线程查询区域
     */
    private void loadDb(){
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                // The area query is posted from here only after this read, so queryArea runs with
                // the userInfo set by this line.
                userInfo = taskDB.userInfoTable.getUserInfo();
                final android.app.Activity host = getActivity();
                // If the fragment has been detached by the time the read finishes, there is no
                // activity to post to, and the area query is skipped.
                if (host == null) {
                    return;
                }
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryArea();
                    }
                });
            }
        });
    }

    private void queryArea(){
        // Uses the stored user's area id, so it depends on loadDb having set userInfo first.
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseArea(userInfo.getArea_id(), this);
    }

    private void queryPart(int areaId){
        HttpQueryUtils.share().queryDustReport.getUrbanSupervisePart(areaId, this);
    }

    private void queryUser(int areaId, int partId){
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseUser(areaId, partId, 1, 1, this);
    }

    private RoundLayout backBtn;
    private void initView(View view){
        Toolbar toolbar = ((UrbanMainActivity) activity).getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        // In the host, the bottom navigation and left title are hidden and the back button is
        // shown, the opposite of the home page.
        if (activity != null && activity instanceof UrbanMainActivity) {
            ((UrbanMainActivity) activity).showBottomNavigationView(false);
            ((UrbanMainActivity) activity).showBackBtn(true);
            ((UrbanMainActivity) activity).showLeftTitle(false);
        }

        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
    }

    /**
     * @param requestCode http请求码
     * @param arg         arg
     * @param result      返回结果
     */
    @Override
    public void httpCallBackListener(int requestCode, int arg, Object result) {

    }

    /**
     * @param requestCode http请求码
     * @param arg         arg
     * @param result      返回结果
     */
    @Override
    public void httpCallBackListenerError(int requestCode, int arg, Object result) {
        hideDialog();
    }

    @Override
    public void onRefresh() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backBtn:
                ((UrbanMainActivity) activity).goHome();
                break;
            default:
                break;
        }
    }
}
