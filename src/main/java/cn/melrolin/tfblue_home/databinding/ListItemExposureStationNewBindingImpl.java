/*
 * Fills one exposure-station row from a plain ExposedStationItem. setData stores the item and
 * marks bit 0x1, and invalidateAll marks 0x2. executeBindings reads the item's getters once,
 * passes the strings through SysUtil.getData, the content through Html.fromHtml and the icon id
 * through KayoUtils.getDrawable, then sets text and background on the row's views. No observable
 * is watched, so the row changes only when setData is called again or the binding is invalidated.
 */
package cn.melrolin.tfblue_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_home.BR;
import cn.melrolin.tfblue_home.R;

public class ListItemExposureStationNewBindingImpl extends ListItemExposureStationNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rootTitle has an id but no bound expression, so it is found by id and placed at index 8
        // of the bindings array; the other views are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootTitle, 8);
    }

    public ListItemExposureStationNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: the root at index 0 and the eight other views at 1
        // to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemExposureStationNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the item is a plain object with nothing to register. The
        // index order must match the base constructor's parameter order, for example index 3 is
        // area and index 6 is catNum.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // rootTitle is left out because it has no binding tag to clear.
        this.area.setTag(null);
        this.catNum.setTag(null);
        this.content.setTag(null);
        this.icon.setTag(null);
        this.rootView.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        this.user.setTag(null);
        setRootTag(root);
        // Field initializers, including the all-ones mDirtyFlags declared at the bottom, have
        // already run, so this leaves exactly 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the data variable is accepted; any other id returns false.
        if (BR.data == variableId) {
            setData((com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 plus 0x2 from invalidateAll make up the whole 0x3 mask checked in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable was ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so a setData during the pass sets a fresh bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGetTitle = null;
        java.lang.String dataGetContent = null;
        android.text.Spanned htmlFromHtmlDataGetContent = null;
        java.lang.String dataSetData = null;
        java.lang.String dataGetDepartment_name = null;
        java.lang.String dataGetCreate_time = null;
        com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem data = mData;
        int dataGetIcon = 0;
        java.lang.String dataGetCatNum = null;
        java.lang.String dataGetArea_name = null;
        android.graphics.drawable.Drawable kayoUtilsGetDrawableDataGetIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, every string stays null and the icon id stays 0, and these
                // defaults still go through the conversions and onto the views.
                if (data != null) {
                    // read data.getTitle()
                    dataGetTitle = data.getTitle();
                    // read data.getContent()
                    dataGetContent = data.getContent();
                    // read data.getDepartment_name()
                    dataGetDepartment_name = data.getDepartment_name();
                    // read data.getCreate_time()
                    dataGetCreate_time = data.getCreate_time();
                    // read data.getCatNum()
                    dataGetCatNum = data.getCatNum();
                    // read data.getArea_name()
                    dataGetArea_name = data.getArea_name();
                    // read data.getIcon()
                    dataGetIcon = data.getIcon();
                }


                // read com.sellatra.commonlib.util.SysUtil.getData(data.getTitle())
                dataGetTitle = com.sellatra.commonlib.util.SysUtil.getData(dataGetTitle);
                // read android.text.Html.fromHtml(data.getContent())
                htmlFromHtmlDataGetContent = android.text.Html.fromHtml(dataGetContent);
                // read com.sellatra.commonlib.util.SysUtil.getData(data.getDepartment_name())
                dataSetData = com.sellatra.commonlib.util.SysUtil.getData(dataGetDepartment_name);
                // read com.sellatra.commonlib.util.SysUtil.getData(data.getCreate_time())
                dataGetDepartment_name = com.sellatra.commonlib.util.SysUtil.getData(dataGetCreate_time);
                // read com.sellatra.commonlib.util.SysUtil.getData(data.getCatNum())
                dataGetCreate_time = com.sellatra.commonlib.util.SysUtil.getData(dataGetCatNum);
                // read com.sellatra.commonlib.util.SysUtil.getData(data.getArea_name())
                dataGetCatNum = com.sellatra.commonlib.util.SysUtil.getData(dataGetArea_name);
                // read com.sellatra.commonlib.util.KayoUtils.getDrawable(data.getIcon())
                kayoUtilsGetDrawableDataGetIcon = com.sellatra.commonlib.util.KayoUtils.getDrawable(dataGetIcon);
        }
        // After the reassignments above, the local names no longer match their contents:
        // dataGetCatNum holds the area name for area, dataGetCreate_time the cat number for
        // catNum, dataGetDepartment_name the create time for time, and dataSetData the department
        // name for user.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.area, dataGetCatNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.catNum, dataGetCreate_time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, htmlFromHtmlDataGetContent);
            // The drawable becomes the icon view's background, not its image source.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, kayoUtilsGetDrawableDataGetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, dataGetDepartment_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.user, dataSetData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
