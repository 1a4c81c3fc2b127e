/*
 * Concrete binding for one title and message row with an optional link text and a divider line.
 * Each of the seven setters stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings copies and clears the bits under the lock, then recomputes and applies only what
 * the set bits touch. A null Boolean counts as false and so leaves its view visible. A null colour
 * falls back to colorBlack. The link view is hidden whenever SysUtil.isStrEmpty judges tmcCatTitle
 * empty. Bit 0x80 is a full invalidate and is part of every mask.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One title and message row: the message takes tmcMsgColor when given, and the link text
 * tmcCatTitle, shown only when set, opens tmcCatData.
 */
public class WidgetTitleMsgCatBindingImpl extends WidgetTitleMsgCatBinding {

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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public WidgetTitleMsgCatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views: indices 0 to 4 are kept here, and index 5 is the divider
        // handed to the superclass as lineView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetTitleMsgCatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, because every variable is a plain value; that is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            );
        // lineView is assigned by the superclass constructor, so its tag can be cleared only after
        // super returns.
        this.lineView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root so that a later bind on the same view reuses it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough, since every mask in executeBindings includes it, so all
                // views are rebound on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value counts as pending until the first executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variables are matched by BR id; a value of the wrong type for the matched setter throws
        // ClassCastException at the cast.
        if (BR.tmcCatData == variableId) {
            setTmcCatData((java.lang.Object) variable);
        }
        else if (BR.tmcCatTitle == variableId) {
            setTmcCatTitle((java.lang.String) variable);
        }
        else if (BR.tmcHideLine == variableId) {
            setTmcHideLine((java.lang.Boolean) variable);
        }
        else if (BR.tmcHideMsg == variableId) {
            setTmcHideMsg((java.lang.Boolean) variable);
        }
        else if (BR.tmcMsg == variableId) {
            setTmcMsg((java.lang.String) variable);
        }
        else if (BR.tmcMsgColor == variableId) {
            setTmcMsgColor((java.lang.Integer) variable);
        }
        else if (BR.tmcTitle == variableId) {
            setTmcTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            // false means this layout has no variable with that id and the value was not stored.
            return variableSet;
    }

    public void setTmcCatData(@Nullable java.lang.Object TmcCatData) {
        this.mTmcCatData = TmcCatData;
        synchronized(this) {
            // Bit 0x1 reaches only the catData call, under mask 0x81.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tmcCatData);
        super.requestRebind();
    }
    public void setTmcCatTitle(@Nullable java.lang.String TmcCatTitle) {
        this.mTmcCatTitle = TmcCatTitle;
        synchronized(this) {
            // Bit 0x2 drives both the link text and its visibility, under mask 0x82.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tmcCatTitle);
        super.requestRebind();
    }
    public void setTmcHideLine(@Nullable java.lang.Boolean TmcHideLine) {
        this.mTmcHideLine = TmcHideLine;
        synchronized(this) {
            // Bit 0x4 affects only the divider's visibility, under mask 0x84.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tmcHideLine);
        super.requestRebind();
    }
    public void setTmcHideMsg(@Nullable java.lang.Boolean TmcHideMsg) {
        this.mTmcHideMsg = TmcHideMsg;
        synchronized(this) {
            // Bit 0x8 affects only the message's visibility, under mask 0x88.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.tmcHideMsg);
        super.requestRebind();
    }
    public void setTmcMsg(@Nullable java.lang.String TmcMsg) {
        this.mTmcMsg = TmcMsg;
        synchronized(this) {
            // Bit 0x10 updates the message text, under mask 0x90.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.tmcMsg);
        super.requestRebind();
    }
    public void setTmcMsgColor(@Nullable java.lang.Integer TmcMsgColor) {
        this.mTmcMsgColor = TmcMsgColor;
        synchronized(this) {
            // Bit 0x20 recomputes the message colour, under mask 0xa0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.tmcMsgColor);
        super.requestRebind();
    }
    public void setTmcTitle(@Nullable java.lang.String TmcTitle) {
        this.mTmcTitle = TmcTitle;
        synchronized(this) {
            // Bit 0x40 updates the title text, under mask 0xc0.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.tmcTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Setters that run during this pass set bits anew and schedule another rebind instead
            // of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Object tmcCatData = mTmcCatData;
        java.lang.String tmcCatTitle = mTmcCatTitle;
        java.lang.Boolean tmcHideLine = mTmcHideLine;
        java.lang.Boolean tmcHideMsg = mTmcHideMsg;
        java.lang.String tmcMsg = mTmcMsg;
        java.lang.Integer tmcMsgColor = mTmcMsgColor;
        java.lang.String tmcTitle = mTmcTitle;
        // The derived values start at defaults and are applied only under the same masks that
        // compute them, so a default is never written out.
        boolean androidxDatabindingViewDataBindingSafeUnboxTmcHideMsg = false;
        int tmcHideMsgViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxTmcHideLine = false;
        int tmcHideLineViewGONEViewVISIBLE = 0;
        boolean tmcCatTitleIsEmpty = false;
        int tmcCatTitleViewGONEViewVISIBLE = 0;
        boolean tmcMsgColorJavaLangObjectNull = false;
        int tmcMsgColorValue = 0;

        // 0xff covers all eight bits; if nothing is dirty, no value is derived.
        if ((dirtyFlags & 0xffL) != 0) {
            // safeUnbox turns a null tmcHideMsg into false, so an unset flag keeps the message
            // VISIBLE.
            if ((dirtyFlags & 0x88L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(tmcHideMsg)
                    androidxDatabindingViewDataBindingSafeUnboxTmcHideMsg = androidx.databinding.ViewDataBinding.safeUnbox(tmcHideMsg);
            }
            if ((dirtyFlags & 0x88L) != 0) {

                    // read androidxDatabindingViewDataBindingSafeUnboxTmcHideMsg ? GONE : VISIBLE
                    tmcHideMsgViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxTmcHideMsg) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Same null-as-false rule for the divider: a null tmcHideLine keeps lineView VISIBLE.
            if ((dirtyFlags & 0x84L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(tmcHideLine)
                    androidxDatabindingViewDataBindingSafeUnboxTmcHideLine = androidx.databinding.ViewDataBinding.safeUnbox(tmcHideLine);
            }
            if ((dirtyFlags & 0x84L) != 0) {

                    // read androidxDatabindingViewDataBindingSafeUnboxTmcHideLine ? GONE : VISIBLE
                    tmcHideLineViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxTmcHideLine) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The emptiness test is left to SysUtil.isStrEmpty; a true result hides the link view.
            if ((dirtyFlags & 0x82L) != 0) {

                    // read com.sellatra.commonlib.util.SysUtil.isStrEmpty(tmcCatTitle)
                    tmcCatTitleIsEmpty = com.sellatra.commonlib.util.SysUtil.isStrEmpty(tmcCatTitle);
            }
            if ((dirtyFlags & 0x82L) != 0) {

                    // read tmcCatTitleIsEmpty ? GONE : VISIBLE
                    tmcCatTitleViewGONEViewVISIBLE = ((tmcCatTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Null is checked before unboxing, so a missing colour falls back to the resource
            // rather than to 0.
            if ((dirtyFlags & 0xa0L) != 0) {

                    // read (tmcMsgColor) != (null)
                    tmcMsgColorJavaLangObjectNull = (tmcMsgColor) != (null);
            }
            // For example, after setTmcMsgColor(null) bit 0x20 is set, the test is false, and the
            // colour of R.color.colorBlack from mboundView3's resources is used. A non-null
            // Integer is used as the colour int directly.
            if ((dirtyFlags & 0xa0L) != 0) {

                    // read ((tmcMsgColorJavaLangObjectNull) ? (androidx.databinding.ViewDataBinding.safeUnbox(tmcMsgColor)) : (getColorFromResource(mboundView3, cn.melrolin.tfblue_ticket.R.color.colorBlack)))
                    tmcMsgColorValue = ((tmcMsgColorJavaLangObjectNull) ? (androidx.databinding.ViewDataBinding.safeUnbox(tmcMsgColor)) : (getColorFromResource(mboundView3, cn.melrolin.tfblue_ticket.R.color.colorBlack)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, tmcTitle);
        }
        // The message text is bound on mboundView3, the same view whose visibility and colour
        // follow.
        if ((dirtyFlags & 0x90L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, tmcMsg);
        }
        // GONE removes the message from layout, so the row shrinks rather than leaving a blank
        // gap.
        if ((dirtyFlags & 0x88L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(tmcHideMsgViewGONEViewVISIBLE);
        }
        // Applied under 0xa0 only, so changing the message text keeps the colour already set.
        if ((dirtyFlags & 0xa0L) != 0) {
            // api target 1

            this.mboundView3.setTextColor(tmcMsgColorValue);
        }
        // Text and visibility share bit 0x2, so a new title always comes with a fresh visibility
        // decision.
        if ((dirtyFlags & 0x82L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, tmcCatTitle);
            this.mboundView4.setVisibility(tmcCatTitleViewGONEViewVISIBLE);
        }
        // The cat data and mboundView4 are handed to CarInfoPageBindingAdapter.catData whenever
        // 0x1 or 0x80 is set, even when the value is null.
        if ((dirtyFlags & 0x81L) != 0) {
            // api target 1

            cn.melrolin.tfblue_ticket.binding.CarInfoPageBindingAdapter.catData(this.mboundView4, tmcCatData);
        }
        // The divider comes from the superclass field and is hidden only when tmcHideLine unboxes
        // to true.
        if ((dirtyFlags & 0x84L) != 0) {
            // api target 1

            this.lineView.setVisibility(tmcHideLineViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tmcCatData
        flag 1 (0x2L): tmcCatTitle
        flag 2 (0x4L): tmcHideLine
        flag 3 (0x8L): tmcHideMsg
        flag 4 (0x10L): tmcMsg
        flag 5 (0x20L): tmcMsgColor
        flag 6 (0x40L): tmcTitle
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
