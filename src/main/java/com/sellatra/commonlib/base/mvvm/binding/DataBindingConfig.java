package com.sellatra.commonlib.base.mvvm.binding;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

/**
 * What a screen binds: its layout, the state view model (set as BR.vm) and further variables by
 * their BR id.
 */
public class DataBindingConfig {

    private final int layout;
    private final ViewModel stateViewModel;
    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindingConfig(int layout, ViewModel stateViewModel) {
        this.layout = layout;
        this.stateViewModel = stateViewModel;
    }

    public int getLayout() {
        return layout;
    }

    public ViewModel getStateViewModel() {
        return stateViewModel;
    }

    public SparseArray<Object> getBindingParams() {
        return bindingParams;
    }

    public DataBindingConfig addBindingParam(int variableId, Object object) {
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, object);
        }
        return this;
    }
}
