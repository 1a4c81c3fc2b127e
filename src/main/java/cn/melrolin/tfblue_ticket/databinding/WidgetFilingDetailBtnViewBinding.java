/*
 * Abstract binding for the filing detail button layout. It keeps the bound FilingDetailBtnView in
 * mVm and offers static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil's default component on to the overloads that take one. Those hand the layout id
 * widget_filing_detail_btn_view to ViewDataBinding, either to inflateInternal for a new view tree
 * or to bind for an existing one. The concrete subclass supplies setVm, which must write mVm so
 * that getVm returns what was last set.
 */
package cn.melrolin.tfblue_ticket.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
/**
 * Binding for widget_filing_detail_btn_view. The subclass implements the setters and stores each
 * value in its m field.
 */
public abstract class WidgetFilingDetailBtnViewBinding extends ViewDataBinding {

    /**
     * Read by getVm and by the subclass's executeBindings; it stays null until setVm stores a
     * view.
     */
    @Bindable
    protected cn.melrolin.tfblue_ticket.widget.FilingDetailBtnView mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass registers with
     * updateRegistration, indexed from zero.
     */
    protected WidgetFilingDetailBtnViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * An implementation stores the value in mVm, marks the binding dirty and requests a rebind, so
     * the listeners are applied on the next binding pass rather than at once.
     */
    public abstract void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.FilingDetailBtnView Vm);

    @Nullable
    public cn.melrolin.tfblue_ticket.widget.FilingDetailBtnView getVm() {
        return mVm;
    }

    @NonNull
    public static WidgetFilingDetailBtnViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the process-wide default component, which
        // may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetFilingDetailBtnViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; root may be null only with
        // attachToRoot false.
        return ViewDataBinding.<WidgetFilingDetailBtnViewBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.widget_filing_detail_btn_view, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetFilingDetailBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetFilingDetailBtnViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against any container.
        return ViewDataBinding.<WidgetFilingDetailBtnViewBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.widget_filing_detail_btn_view, null, false, component);
    }
    @NonNull
    public static WidgetFilingDetailBtnViewBinding bind(@NonNull View view) {
        // Same as the two-argument form with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetFilingDetailBtnViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of widget_filing_detail_btn_view.
        return (WidgetFilingDetailBtnViewBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.widget_filing_detail_btn_view);
    }
}
