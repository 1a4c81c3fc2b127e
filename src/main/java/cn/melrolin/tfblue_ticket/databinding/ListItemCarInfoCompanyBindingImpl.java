/*
 * Turns one TransportInfoBeanX into seven labelled lines in TextViews under a LinearLayout.
 * setData stores the bean, raises dirty bit 0x1 under the lock and requests a rebind.
 * executeBindings snapshots and clears the bits and reads the seven String getters when the bean
 * is non-null. It prefixes each value, after passing it through SysUtil.getData, with its label
 * and writes all seven views in one block. The bean is read once per pass and not observed, so
 * edits to its fields show only after another setData or invalidateAll.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One transport company of the car: name, contact, phone, area, licence, registration and address.
 */
public class ListItemCarInfoCompanyBindingImpl extends ListItemCarInfoCompanyBinding {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListItemCarInfoCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the TextViews at 1 to 7, which the private constructor
        // casts in index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemCarInfoCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Clearing the tags removes the layout's binding markers from all eight views, leaving
        // their tags free for other uses.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // fill.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, because the 0x3 mask makes it redo all seven lines just
                // as a new bean would.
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
        if (BR.data == variableId) {
            // A value of another type for data throws ClassCastException; unknown ids return
            // false.
            setData((cn.melrolin.tfblue_ticket.bean.CarInfo.BaseInfoBean.TransportInfoBeanX) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.CarInfo.BaseInfoBean.TransportInfoBeanX Data) {
        this.mData = Data;
        synchronized(this) {
            // Raising the bit under the lock pairs with the locked read-and-clear in
            // executeBindings, so this bean is picked up either by the current pass or by the next
            // one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so there is nothing to react to here;
        // changed bean values need setData or invalidateAll to appear.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear under the lock, so a setData arriving after this point leaves
            // its bit for a later pass.
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.bean.CarInfo.BaseInfoBean.TransportInfoBeanX data = mData;
        // The raw values start null and stay null when data is null; the label texts below are
        // built either way.
        java.lang.String dataTransportname = null;
        java.lang.String dataContacts = null;
        java.lang.String dataTelephone = null;
        java.lang.String dataAreaname = null;
        java.lang.String dataRoadtransportlicense = null;
        java.lang.String dataRegistertime = null;
        java.lang.String dataOfficeaddress = null;
        java.lang.String dataTransportnameText = null;
        java.lang.String dataContactsText = null;
        java.lang.String dataTelephoneText = null;
        java.lang.String dataAreanameText = null;
        java.lang.String dataRoadtransportlicenseText = null;
        java.lang.String dataRegistertimeText = null;
        java.lang.String dataOfficeaddressText = null;

        // Both derive blocks below run under the same 0x3 test as this one, so a dirty pass
        // rebuilds all seven strings, not just the ones that changed.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // A null bean skips all seven getters, yet every label line is still built, so
                    // each view shows its label followed by SysUtil.getData(null).
                    if (data != null) {
                        // read data.getTransport_name()
                        dataTransportname = data.getTransport_name();
                        // read data.getContacts()
                        dataContacts = data.getContacts();
                        // read data.getTelephone()
                        dataTelephone = data.getTelephone();
                        // read data.getArea_name()
                        dataAreaname = data.getArea_name();
                        // read data.getRoad_transport_license()
                        dataRoadtransportlicense = data.getRoad_transport_license();
                        // read data.getRegister_time()
                        dataRegistertime = data.getRegister_time();
                        // read data.getOffice_address()
                        dataOfficeaddress = data.getOffice_address();
                    }
            }
            // Each line is a label, a full-width colon and then SysUtil.getData of the raw value.
            // For example, if getTelephone() returns a value t, mboundView3 shows the telephone
            // label, the colon, then getData(t).
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("单位名称\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataTransportname))
                    dataTransportnameText = ("单位名称\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataTransportname));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("负责人\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataContacts))
                    dataContactsText = ("负责人\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataContacts));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("联系电话\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataTelephone))
                    dataTelephoneText = ("联系电话\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataTelephone));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("所属区域\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataAreaname))
                    dataAreanameText = ("所属区域\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataAreaname));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("道路运输证\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataRoadtransportlicense))
                    dataRoadtransportlicenseText = ("道路运输证\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataRoadtransportlicense));
            }
            // The registration time passes through getData as the raw String, with no date parsing
            // or formatting in this binding.
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("注册时间\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataRegistertime))
                    dataRegistertimeText = ("注册时间\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataRegistertime));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("单位地址\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataOfficeaddress))
                    dataOfficeaddressText = ("单位地址\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataOfficeaddress));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTransportnameText);
            // Slots map in getter order: 1 name, 2 contacts, 3 telephone, 4 area, 5 road transport
            // licence, 6 registration time and 7 office address. Moving a view to another slot in
            // the layout changes which line it shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataContactsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataTelephoneText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataAreanameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataRoadtransportlicenseText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataRegistertimeText);
            // All seven texts come from one snapshot of mData in one pass, so the row shows values
            // from a single bean.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataOfficeaddressText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
