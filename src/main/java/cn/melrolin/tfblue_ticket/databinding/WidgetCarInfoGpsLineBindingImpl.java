/*
 * Fills the GPS-line layout's TitleMoreView header with fixed texts and a click listener, and
 * routes that click to the view model's onMoreClick. Nothing observable is registered (zero local
 * fields), so the view model matters only at click time. setVm marks bit 0x1, but executeBindings
 * redraws the header only on the full-refresh bit 0x2. A click goes from the listener object built
 * in the constructor to _internalCallbackOnClick, which reads the current view model each time.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.BR;

public class WidgetCarInfoGpsLineBindingImpl extends WidgetCarInfoGpsLineBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;

    public WidgetCarInfoGpsLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 views, the root LinearLayout and the header, into an array
        // indexed 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidgetCarInfoGpsLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing observable is read from the view model.
        super(bindingComponent, root, 0
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit and the only one executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoGpsLineView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoGpsLineView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only bit 0x1 is set, which executeBindings does not test, so a new view model causes
            // a pass that changes no view; clicks still reach that model because the callback
            // reads mVm when it runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every change notification is ignored.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so bits set during this pass start
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoGpsLineView vm = mVm;
        if ((dirtyFlags & 0x2L) != 0) {

            // Passes mCallback59 along with the fixed texts. It runs only on a full refresh
            // because none of these values depend on the view model.
            com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView.ctData(this.mboundView1, "今日行驶轨迹", "查看", true, mCallback59, (java.lang.Boolean) true, (java.lang.Boolean) true);
        }
    }
    /**
     * sourceId is not checked because this binding owns a single callback, id 1; with no view
     * model set, the click is dropped and nothing is called.
     */
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoGpsLineView vm = mVm;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onMoreClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
