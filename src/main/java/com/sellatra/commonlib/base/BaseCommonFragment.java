/*
 * Base fragment that ties data binding, view-model setup and observer registration to the fragment
 * lifecycle. onCreate calls initViewModel before onCreateView asks for the DataBindingConfig, so
 * the config can return view models already created. The inflated binding gets the config's state
 * view model as vm, plus any extra variables. observe and removeObservers follow view creation and
 * destruction, and onCreateAnimation holds loadInitData back behind a delay and the mInitDataCame
 * flag.
 */
package com.sellatra.commonlib.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sellatra.commonlib.BR;
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig;

public abstract class BaseCommonFragment extends Fragment implements IBuryingPoint {

    public final String clsName = getClass().getSimpleName();

    /**
     * Set in onAttach; toasts, isDebug and getAppViewModelProvider dereference it, so they need an
     * attached fragment.
     */
    public AppCompatActivity activity;
    /**
     * Both providers are built on first request and then reused, so the argument passed on later
     * calls is ignored.
     */
    private ViewModelProvider mFragmentProvider;
    private ViewModelProvider mActivityProvider;

    private ViewDataBinding mBinding;

    /**
     * Only read in this class; it must already be true when the delayed animation callback runs
     * for loadInitData to be called from there.
     */
    protected boolean mInitDataCame;
    protected boolean mAnimationLoaded;
    /**
     * Set once the delayed callback has called loadInitData and never reset here, so that path
     * loads at most once per instance.
     */
    protected boolean mAnimationEnterLoaded;

    private static final Handler HANDLER = new Handler();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        // Paired with pageOut in onDestroy, not in onDestroyView, so a fragment whose view is
        // rebuilt calls pageIn and pageOut once each.
        BaseApplication.Companion.pageIn(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DataBindingConfig dataBindingConfig = getDataBindingConfig();
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, dataBindingConfig.getLayout(), container, false);

        // Makes LiveData used in layout expressions update under this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setVariable(BR.vm, dataBindingConfig.getStateViewModel());
        SparseArray<Object> bindParams = dataBindingConfig.getBindingParams();
        // Extra variables are keyed by BR ids and bound after vm, so one registered under BR.vm
        // replaces the state view model.
        for (int i = 0, length = bindParams.size(); i < length; i++) {
            binding.setVariable(bindParams.keyAt(i), bindParams.valueAt(i));
        }
        mBinding = binding;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs for every new view and is matched by removeObservers in onDestroyView, so each view
        // gets one call of each.
        observe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.Companion.pageOut(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // Fires 280 ms after every animation request, enter or exit. Example: data arrives at 100
        // ms and sets mInitDataCame, so at 280 ms loadInitData runs once. If data only arrives at
        // 400 ms, this callback skips loading and just leaves mAnimationLoaded true.
        HANDLER.postDelayed(() -> {
            mAnimationLoaded = true;
            if (mInitDataCame && !mAnimationEnterLoaded) {
                mAnimationEnterLoaded = true;
                loadInitData();
            }
        }, 280);

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public boolean isDebug() {
        // True when FLAG_DEBUGGABLE is set in the app's ApplicationInfo.
        return (activity.getApplicationContext().getApplicationInfo() != null && (activity.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public void showLongToast(String msg) {
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void showShortToast(String msg) {
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(int msgId) {
        showLongToast(activity.getApplicationContext().getString(msgId));
    }

    public void showShortToast(int msgId) {
        showShortToast(activity.getApplicationContext().getString(msgId));
    }

    protected abstract DataBindingConfig getDataBindingConfig();

    protected abstract void initViewModel();

    public abstract void observe();

    public abstract void removeObservers();

    /**
     * Does nothing by default; the animation gate calls it at most once.
     */
    public void loadInitData() {
    }

    protected ViewModelProvider getAppViewModelProvider() {
        // Requires the application object to be a BaseApplication, otherwise the cast throws.
        return ((BaseApplication)activity.getApplicationContext()).getAppViewModelProvider(activity);
    }

    protected ViewModelProvider getFragmentViewModelProvider(Fragment fragment) {
        if (mFragmentProvider == null) {
            mFragmentProvider = new ViewModelProvider(fragment);
        }
        return mFragmentProvider;
    }

    protected ViewModelProvider getActivityViewModelProvider(AppCompatActivity activity) {
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(activity);
        }
        return mActivityProvider;
    }

}
