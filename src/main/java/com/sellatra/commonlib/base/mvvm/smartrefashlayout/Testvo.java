/*
 * Serializable data-binding model with one boolean flag; changing it through setComplete makes
 * bound views refresh via the generated BR.complete id.
 */
package com.sellatra.commonlib.base.mvvm.smartrefashlayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

import java.io.Serializable;

public class Testvo extends BaseObservable implements Serializable {
    /**
     * Public, so writing the field directly skips the change notification.
     */
    public boolean complete = false;

    @Bindable
    public boolean getComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
        notifyPropertyChanged(BR.complete);
    }
}
