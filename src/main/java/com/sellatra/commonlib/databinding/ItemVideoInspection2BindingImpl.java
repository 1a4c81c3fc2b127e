/*
 * Binds one list item's views to a BlueSisterData record and sends four click targets to their
 * handlers. Setters store the call, data or activity variable, set a bit in mDirtyFlags under a
 * lock and schedule a rebind. executeBindings then takes and clears those bits, and on a data
 * change or full refresh it reads the record, derives texts, colors, a background and
 * visibilities, and pushes them into the views. Click listeners are attached only on a full
 * refresh, and each click reads the current variables when it fires.
 */
package com.sellatra.commonlib.databinding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.sellatra.commonlib.BR;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.mvvm.widget.CommonImageView;
import com.sellatra.commonlib.bean.blue.BlueSisterData;
import com.sellatra.commonlib.generated.callback.OnClickListener;
import com.sellatra.commonlib.util.KTUtils;
import com.sellatra.commonlib.util.blue.BlueUploadCallback;
import com.sellatra.commonlib.util.blue.BlueUtils;
import com.sellatra.commonlib.widget.common.DrawableBgLinearLayout;
import com.sellatra.commonlib.widget.common.DrawableBgRelativeLayout;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

public class ItemVideoInspection2BindingImpl extends ItemVideoInspection2Binding implements com.sellatra.commonlib.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only llArea is found by its id rather than by a binding tag; it lands in slot 21, the
        // last of the 22 slots requested in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llArea, 21);
    }


    /**
     * The mboundView fields hold bound views that have no id, so they are kept private; each
     * number is the view's slot in the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RoundLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final DrawableBgRelativeLayout mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final DrawableBgLinearLayout mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final ImageView mboundView18;
    @NonNull
    private final DrawableBgRelativeLayout mboundView19;
    @NonNull
    private final TextView mboundView20;
    /**
     * Each listener carries the source id (1 to 4) that _internalCallbackOnClick switches on; the
     * field order does not matter.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;


    public ItemVideoInspection2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 22 views indexed by slot, and the private constructor casts them by
        // position, so slot numbers must match in both places.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ItemVideoInspection2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (com.sellatra.commonlib.base.mvvm.widget.CommonImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                );
        this.ivImg.setTag(null);
        this.ivPlay.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (DrawableBgRelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (DrawableBgLinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (DrawableBgRelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvIsOk.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvTypeName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.sellatra.commonlib.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.sellatra.commonlib.generated.callback.OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with the full-refresh bit alone and
        // schedules the first binding pass, after the listeners exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone already makes executeBindings take both its
                // data branch and its listener branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the call and activity bits, even though
            // executeBindings updates no view for those two.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false so the caller can tell the variable does not belong to
        // this layout.
        if (BR.call == variableId) {
            setCall((com.sellatra.commonlib.util.blue.BlueUploadCallback) variable);
        }
        else if (BR.data == variableId) {
            setData((com.sellatra.commonlib.bean.blue.BlueSisterData) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCall(@Nullable com.sellatra.commonlib.util.blue.BlueUploadCallback Call) {
        // Bit 0x1 is never tested in executeBindings, so a new callback changes no view; it is
        // only read when the upload target is clicked.
        this.mCall = Call;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.call);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.sellatra.commonlib.bean.blue.BlueSisterData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2, together with 0x8, makes up the 0xa mask that executeBindings tests before
            // refreshing the views from the data.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable android.app.Activity activity) {
        this.mActivity = activity;
        synchronized(this) {
            // Like the call bit, 0x4 triggers no view update; mActivity is read only when the mark
            // or image targets are clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen together under the lock, so a setter that runs during this
        // pass sets its bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellatra.commonlib.util.blue.BlueUploadCallback call = mCall;
        java.lang.String dataScreenshot = null;
        java.lang.String dataStart_time = null;
        java.lang.String dataCallee_instance_name = null;
        int dataCallee_type = 0;
        java.lang.String dataCallee_type_name = null;
        java.lang.String dataCallee_user_name = null;
        java.lang.String dataReviwer_name = null;
        java.lang.String dataNokMsg = null;
        java.lang.String dataAddress = null;
        java.lang.String dataArea_name = null;
        List<String> dataNokMsgImgs = null;
        int dataIs_ok = 0;
        int dataId = 0;
        int dataScoring = 0;
        java.lang.String okText = null;
        java.lang.String lookImgText = null;
        int lookImgTextColor = 0;
        int typeColor = 0;
        Drawable typeBg = null;
        int playVisibility = 0;
        int uploadVisibility = 0;
        int imgArrowVisibility = 0;
        int scoringVisibility = 0;
        int lookImgVisibility = 0;
        int notOkVisibility = 0;
        android.app.Activity activity = mActivity;
        com.sellatra.commonlib.bean.blue.BlueSisterData data = mData;

        // Runs when the data changed (0x2) or on a full refresh (0x8); a call or activity change
        // alone skips every view update.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null record every value keeps its default: strings stay null, which
                // clears the texts, and ints stay 0, so is_ok 0 counts as not OK and scoring 0
                // counts as unscored.
                if (data != null) {
                    // read data.screenshot
                    dataScreenshot = data.getScreenshot();
                    // read data.start_time
                    dataStart_time = data.getStart_time();
                    // read data.callee_instance_name
                    dataCallee_instance_name = data.getCallee_instance_name();
                    // read data.callee_type
                    dataCallee_type = data.getCallee_type();
                    // read data.callee_type_name
                    dataCallee_type_name = data.getCallee_type_name();
                    // read data.callee_user_name
                    dataCallee_user_name = data.getCallee_user_name();
                    // read data.reviwer_name
                    dataReviwer_name = data.getReviwer_name();
                    // read data.nokMsg
                    dataNokMsg = data.getNokMsg();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.area_name
                    dataArea_name = data.getArea_name();
                    // read data.nokMsgImgs
                    dataNokMsgImgs = data.getNokMsgImgs();
                    // read data.is_ok
                    dataIs_ok = data.getIs_ok();
                    // read data.id
                    dataId = data.getId();
                    // read data.scoring
                    dataScoring = data.getScoring();
                }

                typeColor = KTUtils.getTypeColor(dataCallee_type);
                typeBg = KTUtils.getTypeBg(dataCallee_type);
                boolean hasImg = KTUtils.hasImg(dataNokMsgImgs);
                // An is_ok of 0 shows the not-OK section; any other value hides it, so 1 gives
                // notOkVisibility 8.
                boolean notOk = dataIs_ok == 0;
                boolean canLookImg = KTUtils.canLookImg(dataIs_ok, dataCallee_type);
                okText = BlueUtils.INSTANCE.isOkText(dataIs_ok);
                boolean needUpdate = KTUtils.needUpdate(dataId);
                // Only a scoring of exactly 1 shows the scoring block; 0, 2 or a negative value
                // hides it.
                boolean scored = dataScoring == 1;

                if ((dirtyFlags & 0xaL) != 0) {
                    if (hasImg) {
                        dirtyFlags |= 0x200L | 0x800L | 0x80000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x400L | 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= notOk ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= canLookImg ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (needUpdate) {
                        dirtyFlags |= 0x20L | 0x8000L;
                    } else {
                        dirtyFlags |= 0x10L | 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= scored ? 0x20000L : 0x10000L;
                }

                imgArrowVisibility = hasImg ? 0 : 8;
                // hasImg picks one of two fixed labels and, on the next line, the matching color
                // resource, so the label and its color change together.
                lookImgText = hasImg ? "\u67e5\u770b" : "\u65e0\u56fe\u7247";
                lookImgTextColor = getColorFromResource(this.mboundView17, hasImg ? R.color.colorPrimary : R.color.text_color_999);
                notOkVisibility = notOk ? 0 : 8;
                // needUpdate makes the play icon and the upload block exclusive: true gives play 8
                // (GONE) and upload 0 (VISIBLE), and false does the reverse.
                playVisibility = needUpdate ? 8 : 0;
                uploadVisibility = needUpdate ? 0 : 8;
                scoringVisibility = scored ? 0 : 8;
                lookImgVisibility = canLookImg ? 0 : 8;
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.CommonImageView.setupAttrs2(this.ivImg, dataScreenshot);
            this.ivPlay.setVisibility(playVisibility);
            TextViewBindingAdapter.setText(this.mboundView10, dataCallee_user_name);
            this.mboundView11.setVisibility(notOkVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, dataReviwer_name);
            this.mboundView13.setVisibility(scoringVisibility);
            this.mboundView15.setVisibility(lookImgVisibility);
            TextViewBindingAdapter.setText(this.mboundView16, dataNokMsg);
            TextViewBindingAdapter.setText(this.mboundView17, lookImgText);
            this.mboundView17.setTextColor(lookImgTextColor);
            this.mboundView18.setVisibility(imgArrowVisibility);
            this.mboundView19.setVisibility(uploadVisibility);
            TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            TextViewBindingAdapter.setText(this.tvArea, dataArea_name);
            TextViewBindingAdapter.setText(this.tvIsOk, okText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataCallee_instance_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dataStart_time);
            // The type label's background and its text color both come from callee_type, so they
            // stay matched for each type.
            ViewBindingAdapter.setBackground(this.tvTypeName, typeBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTypeName, dataCallee_type_name);
            tvTypeName.setTextColor(typeColor);
        }
        // The listener objects never change, so they are attached only on a full refresh and not
        // on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            // mboundView1 uses source id 1, mboundView14 id 2, mboundView17 id 3 and mboundView20
            // id 4, which pick the cases in _internalCallbackOnClick.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView14.setOnClickListener(mCallback2);
            this.mboundView17.setOnClickListener(mCallback3);
            this.mboundView20.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the variables at click time, so a click after setData but before the
        // rebind already uses the new record.
        switch(sourceId) {
            case 1: {
                // com.sellatra.commonlib.util.KTUtils.showVideo(data)
                KTUtils.showVideo(mData);
                break;
            }
            case 2: {
                // com.sellatra.commonlib.util.KTUtils.gotoMark(activity, data)
                KTUtils.gotoMark(mActivity, mData);
                break;
            }
            case 3: {
                // localize variables for thread safety
                android.app.Activity activity = mActivity;
                com.sellatra.commonlib.bean.blue.BlueSisterData data = mData;

                boolean dataJavaLangObjectNull = (data) != (null);
                // The flag is true when data is non-null; with no record the click does nothing.
                if (dataJavaLangObjectNull) {
                    // com.sellatra.commonlib.util.KTUtils.showImages(activity, data.getNokMsgImgs())
                    KTUtils.showImages(activity, data.getNokMsgImgs());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.sellatra.commonlib.util.blue.BlueUploadCallback call = mCall;
                com.sellatra.commonlib.bean.blue.BlueSisterData data = mData;

                // With no record or no BlueUtils instance the click does nothing; otherwise the
                // record id and the current callback are passed on.
                if (BlueUtils.INSTANCE != null && data != null) {
                    BlueUtils.INSTANCE.upLoadFlv(data.getId(), call);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): call
        flag 1 (0x2L): data
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
