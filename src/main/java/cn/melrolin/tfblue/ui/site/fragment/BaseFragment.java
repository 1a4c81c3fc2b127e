/*
 * Base class for screen fragments that sets up shared state on creation, forwards HTTP results
 * onto the UI thread and offers helpers for pull-to-refresh, a toolbar and an image banner.
 * onCreate captures the host activity, opens TaskDB and binds the host as an interaction listener.
 * After the activity is created, setupView and then setupListener run. HTTP callbacks with ret 0
 * go to httpCallBackListener; any other ret shows a toast, calls httpCallBackListenerError and
 * hides the progress dialog. Banner auto-play is started in onStart and stopped in onStop once
 * initBanner has found a banner view.
 */
package cn.melrolin.tfblue.ui.site.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.web.WebActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.base.BaseCommonFragment;
import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.image.picasso.picasso.Picasso;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends BaseCommonFragment implements HttpUtil.setOnHttpCallBackListener {
    public String TAG = getClass().getSimpleName() + " =====> ";

    public Activity activity;
    protected TaskDB taskDB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity stays null until this runs, and the HTTP callback, dialog and toast helpers all
        // dereference it, so they must not be used before onCreate.
        this.activity = getActivity();
        taskDB = TaskDB.getInstance(activity);
        // mListener is set only when the host activity implements OnFragmentInteractionListener;
        // otherwise sendDataToActivity silently does nothing.
        bindFragmentListener(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned the fragment's view, so subclasses can find views
        // here; listeners are attached only after setupView has prepared them.
        setupView();
        setupListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses build their view in createView, since getDataBindingConfig supplies no
        // binding config.
        return createView(inflater, container);
    }

    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected void setupView() {

    }

    protected void setupListener() {

    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return null;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    public void observe() {

    }

    @Override
    public void removeObservers() {

    }


    // Optionally implemented by the host activity to receive fragment events
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(SendDataType sendDataType);
    }

    public void sendDataToActivity(SendDataType sendDataType) {
        if (mListener != null) {
            mListener.onFragmentInteraction(sendDataType);
        }
    }

    public enum SendDataType {
        GoHome
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener here drops any sendDataToActivity calls made after the fragment is
        // destroyed.
        unbindFragmentListener();
    }

    private void bindFragmentListener(Context context) {
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    private void unbindFragmentListener() {
        mListener = null;
    }


    @Override
    public void onHttpCallBackListener(final int what, final int ret, final Object obj) {
        // Posted to the main thread because the error path shows a toast and hides a dialog, and
        // subclasses may touch views in either hook.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only ret 0 counts as success. Codes 1, 2, 9 and 10 map to their own messages,
                // and any other code falls to the last branch.
                if (0 != ret) {
                    String message = "";
                    if (2 == ret) {
                        message = "数据错误";
                    } else if (9 == ret) {
                        message = "网络错误";
                    } else if (1 == ret) {
                        message = "已经在其他设备上登录了";
                    } else if (10 == ret) {
                        // For ret 10, obj is cast to RetData. Example: ret 10 with a RetData whose
                        // msg is null shows the fixed fallback text instead of the server message.
                        RetData retData = (RetData) obj;
                        if (retData == null || retData.getMsg() == null) {
                            message = "网络开小差了，请检查您的网络设置";
                        } else {
                            message = retData.getMsg();
                        }
                    } else {
                        message = "未知错误";
                    }
                    // Error order is toast, then the subclass error hook, then hiding the progress
                    // dialog. The success branch does not hide the dialog, so subclasses do that,
                    // e.g. via hideDialog.
                    ToastUtils.showOnceShort(message);
                    httpCallBackListenerError(what, ret, obj);
                    DialogUtils.hideProgressDialog(activity);

                } else {
                    httpCallBackListener(what, ret, obj);
                }
            }
        });
    }

    public abstract void httpCallBackListener(int what, int ret, Object obj);

    public abstract void httpCallBackListenerError(int what, int ret, Object obj);

    public SwipeRefreshLayout refreshView;

    public void initRefreshView(View view, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // Layouts without a view of this id leave refreshView null, and hideDialog then only hides
        // the progress dialog.
        refreshView = view.findViewById(R.id.refreshView);
        if (refreshView != null) {
            refreshView.setOnRefreshListener(onRefreshListener);
            refreshView.setColorSchemeResources(
                    android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
        }
    }

    public void hideDialog() {
        // A null message stops the refresh indicator without showing any toast.
        hideDialog(null);
    }

    public void hideDialog(boolean isSuccess) {

        if (isSuccess) {
            hideDialog("下拉刷新成功");
        } else {
            hideDialog("下拉刷新失败");
        }
    }

    public void hideDialog(String message) {
        if (refreshView != null) {
            // The toast appears only if the indicator was actually spinning and the message is
            // non-empty; the progress dialog is hidden in every case.
            if (refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
                if (!SysUtil.isStrEmpty(message)) {
                    ToastUtils.showOnceLong(activity, message);
                }
            }
        }
        DialogUtils.hideProgressDialog(activity);
    }

    public void initFragmentToolbar(View view) {
        // The layout must contain all four toolbar ids, because each view is used without a null
        // check.
        RoundLayout backFragment = (RoundLayout) view.findViewById(R.id.backFragment);
        RoundLayout closeFragment = (RoundLayout) view.findViewById(R.id.closeFragment);
        AppCompatTextView titleFragment = (AppCompatTextView) view.findViewById(R.id.titleFragment);
        ImageView rightFragment = (ImageView) view.findViewById(R.id.rightFragment);
        closeFragment.setVisibility(View.GONE);
        backFragment.setVisibility(View.GONE);
        titleFragment.setText(KayoUtils.getString(R.string.app_name));
        rightFragment.setOnClickListener(v -> {
            // Passes the AuthNaviMine type as a string to the routed activity.
            ARouterIntent.startActivity("/tfblue_home_mvc/CommonFragmentActivity",
                    TFBAuthEnum.AuthNaviMine.getType() + "");
        });
    }


    @Override
    public void onStart() {
        super.onStart();

        // banner is null until initBanner finds one, so fragments without a banner skip auto-play.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    private Banner banner;
    public void initBanner(View view) {
        banner =  view.findViewById(R.id.banner);
        if (banner != null) {
            banner.setImageLoader(new GlideImageLoader());

            List<Integer> list = new ArrayList<>();
            // The banner shows a single local drawable, passed as an Integer resource id.
            list.add(R.drawable.urban_home_banner02);
            banner.setImages(list);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A click at any position opens WebActivity with the same title.
                    IntentUtils.startActivity(activity, WebActivity.class, "学习中心");
                }
            });
        }
    }

    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Loads through Picasso and expects path to be an Integer drawable id, as initBanner
            // supplies.
            Picasso.with(context).load(((Integer) path).intValue()).into(imageView);
        }
    }
}
