/*
 * Exposes the views of include_filing_flow_view as public fields: three dots, two views above
 * dots, four line views paired left and right, and three text views. It also holds one bindable
 * FilingFlowViewEntity. The fields are assigned once in the constructor from views the
 * implementing subclass locates, so code holding the binding can update them directly. Instances
 * come from the inflate overloads for a new view tree or from bind for one that already exists.
 * setEntity is abstract, so how the entity reaches the views is decided by the implementing
 * subclass.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.bean.FilingFlowViewEntity;

public abstract class IncludeFilingFlowViewBinding extends ViewDataBinding {

    /**
     * Holds whatever setEntity last stored, possibly null; getEntity returns it as stored.
     */
    @Bindable
    protected FilingFlowViewEntity mEntity;

    @NonNull
    public final View dot1;

    @NonNull
    public final View dot1above;

    @NonNull
    public final View dot2;

    @NonNull
    public final View dot2above;

    @NonNull
    public final View dot3;

    /**
     * The line views come in pairs, line1 and line2, each split into a separate left and a right
     * View.
     */
    @NonNull
    public final View line1left;

    @NonNull
    public final View line1right;

    @NonNull
    public final View line2left;

    @NonNull
    public final View line2right;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    /**
     * Views are stored in the order given; since most parameters share the type View, a swapped
     * argument would still compile and bind the wrong view to a field.
     */
    protected IncludeFilingFlowViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View dot1, View dot1above, View dot2, View dot2above, View dot3, View line1left, View line1right, View line2left, View line2right, TextView tv1, TextView tv2, TextView tv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dot1 = dot1;
        this.dot1above = dot1above;
        this.dot2 = dot2;
        this.dot2above = dot2above;
        this.dot3 = dot3;
        this.line1left = line1left;
        this.line1right = line1right;
        this.line2left = line2left;
        this.line2right = line2right;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    public abstract void setEntity(@Nullable FilingFlowViewEntity entity);

    @Nullable
    public FilingFlowViewEntity getEntity() {
        return mEntity;
    }

    /**
     * With a non-null root, layout attributes are resolved against it, and attachToRoot decides
     * whether the new view is also added to it.
     */
    @NonNull
    public static IncludeFilingFlowViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeFilingFlowViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        return (IncludeFilingFlowViewBinding) ViewDataBinding.<IncludeFilingFlowViewBinding>inflateInternal(inflater, R.layout.include_filing_flow_view, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller has to add the returned root to a container.
     */
    @NonNull
    public static IncludeFilingFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeFilingFlowViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return (IncludeFilingFlowViewBinding) ViewDataBinding.<IncludeFilingFlowViewBinding>inflateInternal(inflater, R.layout.include_filing_flow_view, null, false, component);
    }

    /**
     * Reuses an existing view tree from include_filing_flow_view instead of inflating a new one;
     * the cast fails for a view from any other layout.
     */
    public static IncludeFilingFlowViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeFilingFlowViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeFilingFlowViewBinding) bind(component, view, R.layout.include_filing_flow_view);
    }
}
