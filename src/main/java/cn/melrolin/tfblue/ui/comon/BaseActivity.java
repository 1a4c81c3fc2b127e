/*
 * Base activity that turns HTTP results into UI callbacks and can optionally run KeyService.
 * onHttpCallBackListener moves each result to the UI thread. A ret of 0 goes to the subclass's
 * httpCallBackListener. Any other ret shows a toast chosen by ret, then calls
 * httpCallBackListenerError and hides the progress dialog. When needBindService returns true,
 * onCreate starts and binds KeyService, and onDestroy unbinds it. Once connected, the binder is
 * kept in keyServiceIF, and getLocationFirst decides whether a location request starts at once
 * using the listener stored by getLocation.
 */
package cn.melrolin.tfblue.ui.comon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.MenuItem;

import cn.melrolin.tfblue.service.KeyService;
import cn.melrolin.tfblue.service.KeyServiceIF;
import cn.melrolin.tfblue.util.ActivityLauncher;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

public abstract class BaseActivity extends BaseCommonActivity implements HttpUtil.setOnHttpCallBackListener {
    private static final String TAG = "BaseActivity";

    private ActivityLauncher mActivityLauncher;
    public KeyServiceIF keyServiceIF;
    KeyServiceConn serviceConn;

    /**
     * Built as a field initializer, so it uses the looper of the thread constructing the activity.
     * Returning false lets the Handler's own handleMessage run after handleMsg.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handleMsg(msg);
            return false;
        }
    });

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created eagerly here, but getActivityLauncher still creates one on demand if it is
        // called before onCreate.
        mActivityLauncher = new ActivityLauncher(activity);
        if (needBindService()) {
            bindService();
        }
    }

    public ActivityLauncher getActivityLauncher() {
        if (mActivityLauncher == null)
            mActivityLauncher = new ActivityLauncher(activity);
        return mActivityLauncher;
    }


    /**
     * 关闭铃声，由子类实现
     */
    protected void closeRingtone() {

    }

    /**
     * 结束通话，由子类实现
     */
    public void endCall() {

    }


    public interface locationListener {
        void onOk(LocationData locationData);
    }

    private locationListener firstLocationListener;

    @Override
    protected void onDestroy() {
        unBindService();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onHttpCallBackListener(final int what, final int ret, final Object obj) {
        // The HTTP layer may call back off the main thread, and the toast, dialog and subclass
        // callbacks all touch views, so everything runs inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ret == 0) {
                    httpCallBackListener(what, ret, obj);
                } else {
                    // The network-problem text is the default. ret 9 keeps it, ret 2 and ret 1
                    // replace it with fixed texts, and any code not listed gets the unknown-error
                    // text.
                    String str = "网络开小差了，请检查您的网络设置";
                    if (2 == ret) {
                        str = "数据错误";
                    } else if (9 == ret) {
                        // 保留默认的网络提示
                    } else if (1 == ret) {
                        str = "已经在其他设备上登录了";
                    } else if (10 == ret) {
                        // For ret 10 the payload is cast to RetData, and its message replaces the
                        // default only when both the object and its message are non-null.
                        RetData retData = (RetData) obj;
                        if (retData != null && retData.getMsg() != null) {
                            str = retData.getMsg();
                        }
                    } else {
                        str = "未知错误";
                    }

                    if (!activity.isFinishing() && activity != null) {
                        MProgressDialog.showToastShortNok(activity, str);
                    }
                    // Only the error path hides the progress dialog here, so on success each
                    // subclass must hide its own dialog.
                    httpCallBackListenerError(what, ret, obj);
                    DialogUtils.hideProgressDialog(activity);
                }
            }
        });

    }

    private class KeyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast straight to KeyServiceIF, so KeyService must return a binder
            // implementing that interface.
            keyServiceIF = (KeyServiceIF) service;
            // Reuses the listener saved by an earlier getLocation call. If none was saved, the
            // request still runs but its result is not delivered.
            if (getLocationFirst()) {
                getLocation(firstLocationListener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    public void bindService() {
        // The serviceConn null check makes repeated calls bind only once.
        if (serviceConn == null) {
            Intent intent = new Intent(activity, KeyService.class);
            // Starting the service before binding keeps it running after this activity unbinds,
            // because a started service stays alive until it is stopped.
            startService(intent);
            serviceConn = new KeyServiceConn();
            bindService(intent, serviceConn, Context.BIND_AUTO_CREATE);
        }
    }

    public boolean needBindService() {
        return false;
    }

    public boolean getLocationFirst() {
        return false;
    }

    public void unBindService() {
        // Clearing serviceConn after unbinding means a second call, such as the one from
        // onDestroy, does not unbind again.
        if (serviceConn != null) {
            unbindService(serviceConn);
            serviceConn = null;
        }
    }

    @Override
    public abstract void handleMsg(Message msg);

    public abstract void httpCallBackListener(int what, int ret, Object obj);

    public abstract void httpCallBackListenerError(int what, int ret, Object obj);

    public void getLocation(final locationListener listener) {
        // The listener is stored even when the service is not yet connected. With getLocationFirst
        // true, onServiceConnected then repeats the request using this listener.
        this.firstLocationListener = listener;
        if (keyServiceIF != null) {
            DialogUtils.showProgressDialog(activity, "正在获取经纬度信息");
            keyServiceIF.getLocation(activity, new KeyService.setOnLocationListener() {
                @Override
                public void onLocationListener(LocationData locationData) {
                    DialogUtils.hideProgressDialog(activity);
                    // On success the stored listener receives the data. On failure a retry toast
                    // is shown and the listener is not called.
                    if (locationData.isOk()) {
                        if (firstLocationListener != null) {
                            firstLocationListener.onOk(locationData);
                        }
                    } else {
                        ToastUtils.showShort(activity, "获取经纬度信息失败,请重试");
                    }
                }
            });
        }
    }

}
