/*
 * Binds a single entity object to a three-step indicator of dots, the bars above them, connecting
 * lines and three labels. No observable fields are registered, so the views change only when
 * setEntity is called again or the binding is invalidated. When executeBindings runs, it reads
 * three colours and three texts from the entity and turns each colour into a ColorDrawable. Each
 * drawable is shared by that step's dot, the bar above it and the lines next to it. Each label
 * gets its step's text, coloured with the same int.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The three-step flow strip: each dot, the lines beside it and its label take that step's colour,
 * and the labels show the step names.
 */
public class IncludeFilingFlowViewBindingImpl extends IncludeFilingFlowViewBinding {

    /**
     * Both tables are null, so the views are found only by their binding indices.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public IncludeFilingFlowViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the number of bound views, indices 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private IncludeFilingFlowViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable-field slots, which is why onFieldChange always returns false. The order of
        // the view arguments must match the base constructor's parameter order, or the named
        // fields would hold the wrong views.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Tags are cleared after capture. The four layouts at indices 0, 1, 4 and 12 are kept only
        // as fields here and are never given values.
        this.dot1.setTag(null);
        this.dot1above.setTag(null);
        this.dot2.setTag(null);
        this.dot2above.setTag(null);
        this.dot3.setTag(null);
        this.line1left.setTag(null);
        this.line1right.setTag(null);
        this.line2left.setTag(null);
        this.line2right.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tv1.setTag(null);
        this.tv2.setTag(null);
        this.tv3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass binds everything even before
                // setEntity. With a null entity, every colour is 0, giving transparent backgrounds
                // and text, and every label is null.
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
        // entity is the only variable; any other id returns false, and a wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((cn.melrolin.tfblue_ticket.bean.FilingFlowViewEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable cn.melrolin.tfblue_ticket.bean.FilingFlowViewEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // 0x1 lies inside the 0x3 mask, so a new entity redraws every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes made inside an entity after it is set are never seen here until setEntity is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setEntity during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.bean.FilingFlowViewEntity entity = mEntity;
        int entityDot1color = 0;
        java.lang.String entityDot1str = null;
        int entityDot2color = 0;
        java.lang.String entityDot2str = null;
        int entityDot3color = 0;
        java.lang.String entityDot3str = null;
        android.graphics.drawable.ColorDrawable entityDot1colorDrawable = null;
        android.graphics.drawable.ColorDrawable entityDot2colorDrawable = null;
        android.graphics.drawable.ColorDrawable entityDot3colorDrawable = null;

        // The inner tests repeat the outer 0x3 test and always pass when it does.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // All six values are read together. A null entity leaves the colours at 0 and
                    // the texts at null.
                    if (entity != null) {
                        // read entity.getDot1color()
                        entityDot1color = entity.getDot1color();
                        // read entity.getDot1str()
                        entityDot1str = entity.getDot1str();
                        // read entity.getDot2color()
                        entityDot2color = entity.getDot2color();
                        // read entity.getDot2str()
                        entityDot2str = entity.getDot2str();
                        // read entity.getDot3color()
                        entityDot3color = entity.getDot3color();
                        // read entity.getDot3str()
                        entityDot3str = entity.getDot3str();
                    }
            }
            // Each colour is converted once, and that one drawable instance is then given to
            // several views.
            if ((dirtyFlags & 0x3L) != 0) {

                    // read androidx.databinding.adapters.Converters.convertColorToDrawable(entityDot1color)
                    entityDot1colorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(entityDot1color);
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read androidx.databinding.adapters.Converters.convertColorToDrawable(entityDot2color)
                    entityDot2colorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(entityDot2color);
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read androidx.databinding.adapters.Converters.convertColorToDrawable(entityDot3color)
                    entityDot3colorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(entityDot3color);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dot1above, entityDot1colorDrawable);
            // The first colour covers the bar above dot 1, dot 1 and line1left. The second covers
            // line1right, the bar above dot 2, dot 2 and line2left. The third covers line2right
            // and dot 3.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dot1, entityDot1colorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line1left, entityDot1colorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line1right, entityDot2colorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dot2above, entityDot2colorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dot2, entityDot2colorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line2left, entityDot2colorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line2right, entityDot3colorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dot3, entityDot3colorDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, entityDot1str);
            // Each label's text colour is the same int used for its step's backgrounds, so the
            // label changes together with its dot.
            this.tv1.setTextColor(entityDot1color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv2, entityDot2str);
            this.tv2.setTextColor(entityDot2color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv3, entityDot3str);
            this.tv3.setTextColor(entityDot3color);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
