/*
 * Connects the new-filing form layout to an AppendFilingViewModel in both directions. Values from
 * the view model's observable fields and lists are pushed into the form's row widgets, the two
 * photo lists and the contact container. Text typed into the editable rows is written back through
 * inverse listeners, and taps are sent to view model actions. Setters and observable callbacks
 * only OR bits into the shared mDirtyFlags word under the object's lock and request a rebind.
 * executeBindings later takes and clears that word and refreshes only the views whose masks match
 * it. Click handlers and inverse listeners read mVm at call time, so they do nothing until a view
 * model has been set.
 */
package cn.melrolin.tfblue_ticket.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.binding.AppendFilingBinding;

import com.sellatra.commonlib.base.mvvm.binding.Drawables;
import com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter;
import com.sellatra.commonlib.base.mvvm.widget.CommonImageView;

/**
 * Implements OnClickListener.Listener so that each click stub built in the constructor calls back
 * into _internalCallbackOnClick with its own fixed source id, keeping every tap handler in one
 * switch.
 */
public class ActivityAppendFilingBindingImpl extends ActivityAppendFilingBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null because this layout declares no included layouts and no views referenced
        // only by id. mapBindings therefore fills the bindings array only from the views marked
        // for binding.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal toolbar;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView powerView;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView personLiableView;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView phoneView;
    @NonNull
    private final android.widget.LinearLayout contactContainer;
    @NonNull
    private final android.widget.RelativeLayout addContactView;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView idCardList;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView localPhotoList;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView remarkView;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView reportTypeView;
    @NonNull
    private final android.widget.TextView submitView;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView nameView;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView countryView;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView addressView;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView fullAddressView;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView areaView;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView validTimeView;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView materielView;
    // Inverse Binding Event Handlers
    private InverseBindingListener powerChangeListener = new InverseBindingListener() {
        // Inverse listener for the power row. When the row's right-hand text changes, that text is
        // copied into the entity's power field. The view model, its entity ObservableField and the
        // entity it holds are checked for null in that order. If any link is missing, the edit is
        // dropped without an error.
        @Override
        public void onChange() {
            // Inverse of vm.entity.power
            //         is vm.entity.setPower((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.getRightText(powerView);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;
            // vm.entity != null
            boolean vmEntityJavaLangObjectNull = false;
            // vm.entity.get() != null
            boolean vmEntityGetJavaLangObjectNull = false;
            // vm.entity
            androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity> vmEntity = null;
            // vm.entity.get()
            cn.melrolin.tfblue_ticket.bean.AppendFilingEntity vmEntityGet = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // The entity holder is fetched from the view model on every edit rather than
                // cached, so an edit always lands on whatever holder the view model currently
                // exposes.
                vmEntity = vm.getOEntity();

                vmEntityJavaLangObjectNull = (vmEntity) != (null);
                if (vmEntityJavaLangObjectNull) {




                    // The entity is read out of its holder at edit time. After the view model
                    // swaps in a new entity object, later edits therefore go to the new one.
                    vmEntityGet = vmEntity.get();

                    vmEntityGetJavaLangObjectNull = (vmEntityGet) != (null);
                    if (vmEntityGetJavaLangObjectNull) {




                        // Writes straight onto the entity object. The form is only redrawn from
                        // this write if the entity raises a whole-object change, because that is
                        // the only kind of notification onChangeVmOEntityGet acts on for slot 2.
                        vmEntityGet.setPower(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same null-checked chain as the power listener, but for the person-liable row, writing
     * through setPersonLiable. A null view model, holder or entity silently discards the text.
     */
    private InverseBindingListener personLiableChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.entity.personLiable
            //         is vm.entity.setPersonLiable((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.getRightText(personLiableView);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;
            // vm.entity != null
            boolean vmEntityJavaLangObjectNull = false;
            // vm.entity.get() != null
            boolean vmEntityGetJavaLangObjectNull = false;
            // vm.entity
            androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity> vmEntity = null;
            // vm.entity.get()
            cn.melrolin.tfblue_ticket.bean.AppendFilingEntity vmEntityGet = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEntity = vm.getOEntity();

                vmEntityJavaLangObjectNull = (vmEntity) != (null);
                if (vmEntityJavaLangObjectNull) {




                    vmEntityGet = vmEntity.get();

                    vmEntityGetJavaLangObjectNull = (vmEntityGet) != (null);
                    if (vmEntityGetJavaLangObjectNull) {




                        vmEntityGet.setPersonLiable(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same chain for the phone row, writing through setPhone. The text is passed on exactly as the
     * row reports it, with no trimming or checks here.
     */
    private InverseBindingListener phoneChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.entity.phone
            //         is vm.entity.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.getRightText(phoneView);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;
            // vm.entity != null
            boolean vmEntityJavaLangObjectNull = false;
            // vm.entity.get() != null
            boolean vmEntityGetJavaLangObjectNull = false;
            // vm.entity
            androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity> vmEntity = null;
            // vm.entity.get()
            cn.melrolin.tfblue_ticket.bean.AppendFilingEntity vmEntityGet = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEntity = vm.getOEntity();

                vmEntityJavaLangObjectNull = (vmEntity) != (null);
                if (vmEntityJavaLangObjectNull) {




                    vmEntityGet = vmEntity.get();

                    vmEntityGetJavaLangObjectNull = (vmEntityGet) != (null);
                    if (vmEntityGetJavaLangObjectNull) {




                        vmEntityGet.setPhone(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same chain for the remark row, writing through setRemark. Like the other entity-backed rows,
     * nothing here marks a dirty bit directly.
     */
    private InverseBindingListener remarkChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.entity.remark
            //         is vm.entity.setRemark((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.getRightText(remarkView);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;
            // vm.entity != null
            boolean vmEntityJavaLangObjectNull = false;
            // vm.entity.get() != null
            boolean vmEntityGetJavaLangObjectNull = false;
            // vm.entity
            androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity> vmEntity = null;
            // vm.entity.get()
            cn.melrolin.tfblue_ticket.bean.AppendFilingEntity vmEntityGet = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEntity = vm.getOEntity();

                vmEntityJavaLangObjectNull = (vmEntity) != (null);
                if (vmEntityJavaLangObjectNull) {




                    vmEntityGet = vmEntity.get();

                    vmEntityGetJavaLangObjectNull = (vmEntityGet) != (null);
                    if (vmEntityGetJavaLangObjectNull) {




                        vmEntityGet.setRemark(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Unlike the entity-backed rows, the report type lives in its own ObservableField on the view
     * model. The text is set there directly, with only two null checks (view model, then field)
     * guarding the write.
     */
    private InverseBindingListener reportTypeChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.OReportType
            //         is vm.OReportType.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.getRightText(reportTypeView);
            // localize variables for thread safety
            // vm.OReportType
            androidx.databinding.ObservableField<java.lang.String> vmOReportType = null;
            // vm.OReportType != null
            boolean vmOReportTypeJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmOReportType = vm.getOReportType();

                vmOReportTypeJavaLangObjectNull = (vmOReportType) != (null);
                if (vmOReportTypeJavaLangObjectNull) {




                    // When the new text replaces a different value, the field notifies its
                    // observers. onChangeVmOReportType then marks bit 0x20, and the report-type
                    // row is set up again on the next pass.
                    vmOReportType.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same null-checked entity chain, but for the name row, writing through setName. The local
     * declarations appear in a different order than in the other listeners, but the checks run in
     * the same order.
     */
    private InverseBindingListener nameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.entity.name
            //         is vm.entity.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.getRightText(nameView);
            // localize variables for thread safety
            // vm.entity
            androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity> vmEntity = null;
            // vm.entity.get()
            cn.melrolin.tfblue_ticket.bean.AppendFilingEntity vmEntityGet = null;
            // vm.entity != null
            boolean vmEntityJavaLangObjectNull = false;
            // vm.entity.get() != null
            boolean vmEntityGetJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEntity = vm.getOEntity();

                vmEntityJavaLangObjectNull = (vmEntity) != (null);
                if (vmEntityJavaLangObjectNull) {




                    vmEntityGet = vmEntity.get();

                    vmEntityGetJavaLangObjectNull = (vmEntityGet) != (null);
                    if (vmEntityGetJavaLangObjectNull) {




                        vmEntityGet.setName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * The country row is backed by the view model's own OCountry field rather than by the entity.
     * The write needs only a non-null view model and a non-null field.
     */
    private InverseBindingListener countryChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.OCountry
            //         is vm.OCountry.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.getRightText(countryView);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;
            // vm.OCountry != null
            boolean vmOCountryJavaLangObjectNull = false;
            // vm.OCountry
            androidx.databinding.ObservableField<java.lang.String> vmOCountry = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmOCountry = vm.getOCountry();

                vmOCountryJavaLangObjectNull = (vmOCountry) != (null);
                if (vmOCountryJavaLangObjectNull) {




                    // A different value set here fires slot 3's callback, which marks 0x8 so the
                    // country row is refreshed from the field on the next pass.
                    vmOCountry.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same entity chain, but for the detail-address row, writing through setFullAddress. This is
     * separate from the address selection row, which has no inverse listener.
     */
    private InverseBindingListener fullAddressChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.entity.fullAddress
            //         is vm.entity.setFullAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.getRightText(fullAddressView);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;
            // vm.entity != null
            boolean vmEntityJavaLangObjectNull = false;
            // vm.entity.get() != null
            boolean vmEntityGetJavaLangObjectNull = false;
            // vm.entity
            androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity> vmEntity = null;
            // vm.entity.get()
            cn.melrolin.tfblue_ticket.bean.AppendFilingEntity vmEntityGet = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEntity = vm.getOEntity();

                vmEntityJavaLangObjectNull = (vmEntity) != (null);
                if (vmEntityJavaLangObjectNull) {




                    vmEntityGet = vmEntity.get();

                    vmEntityGetJavaLangObjectNull = (vmEntityGet) != (null);
                    if (vmEntityGetJavaLangObjectNull) {




                        vmEntityGet.setFullAddress(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same entity chain, but for the estimated-area row, writing through setArea. The value stays
     * a String and is not parsed into a number here.
     */
    private InverseBindingListener areaChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.entity.area
            //         is vm.entity.setArea((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.getRightText(areaView);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;
            // vm.entity != null
            boolean vmEntityJavaLangObjectNull = false;
            // vm.entity.get() != null
            boolean vmEntityGetJavaLangObjectNull = false;
            // vm.entity
            androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity> vmEntity = null;
            // vm.entity.get()
            cn.melrolin.tfblue_ticket.bean.AppendFilingEntity vmEntityGet = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEntity = vm.getOEntity();

                vmEntityJavaLangObjectNull = (vmEntity) != (null);
                if (vmEntityJavaLangObjectNull) {




                    vmEntityGet = vmEntity.get();

                    vmEntityGetJavaLangObjectNull = (vmEntityGet) != (null);
                    if (vmEntityGetJavaLangObjectNull) {




                        vmEntityGet.setArea(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * The materiel row writes into the view model's OMateriel field. As with country and report
     * type, no entity lookup is involved.
     */
    private InverseBindingListener materielChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.OMateriel
            //         is vm.OMateriel.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.getRightText(materielView);
            // localize variables for thread safety
            // vm.OMateriel != null
            boolean vmOMaterielJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;
            // vm.OMateriel
            androidx.databinding.ObservableField<java.lang.String> vmOMateriel = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmOMateriel = vm.getOMateriel();

                vmOMaterielJavaLangObjectNull = (vmOMateriel) != (null);
                if (vmOMaterielJavaLangObjectNull) {




                    // A changed value fires slot 9's callback (bit 0x200), which re-runs the
                    // materiel row's setupAttrs on the next pass.
                    vmOMateriel.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Listener Stubs
    private final android.view.View.OnClickListener commitClickListener;
    /**
     * Click stubs are created once in the constructor, each with a fixed source id: back 1, report
     * type 2, country 3, address 4, time 5, materiel 6, add contact 7, license image 8, delete
     * license 9, submit 10. _internalCallbackOnClick switches on these ids.
     */
    private final android.view.View.OnClickListener deleteBusinessClickListener;
    private final android.view.View.OnClickListener licenseClickListener;
    private final android.view.View.OnClickListener countryClickListener;
    private final android.view.View.OnClickListener reportTypeClickListener;
    private final android.view.View.OnClickListener materielClickListener;
    private final android.view.View.OnClickListener backClickListener;
    private final android.view.View.OnClickListener addContactViewClickListener;
    private final android.view.View.OnClickListener timeClickListener;
    private final android.view.View.OnClickListener addressClickListener;
    /**
     * Bits 0x1 to 0x400 mirror observable slots 0 to 10. 0x800 marks the view model, 0x1000 the ID
     * card adapter, 0x2000 the local photo adapter and 0x4000 a full rebind. Bits from 0x8000 up
     * are only ever set on executeBindings' local copy. The initial -1L is replaced by
     * invalidateAll in the constructor, which leaves only 0x4000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Captures each view from the array that mapBindings produced. Index 0 is the root
     * LinearLayout, and the positions used here must match those passed by the public
     * constructor's mapBindings call.
     */
    private ActivityAppendFilingBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root, @NonNull Object[] bindings) {
            // 11 is the number of observable slots, matching local field ids 0 to 10 used by
            // updateRegistration and onFieldChange. Entries 16 and 15 are handed to the
            // superclass, which stores them as ivDelete and ivImg.
            super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[16]
            , (com.sellatra.commonlib.base.mvvm.widget.CommonImageView) bindings[15]
            );
        // Each captured view has its tag cleared, because the layout tags only serve to locate
        // views during mapping.
        this.ivDelete.setTag(null);
        this.ivImg.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.toolbar.setTag(null);
        this.powerView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[10];
        this.powerView.setTag(null);
        this.personLiableView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[11];
        this.personLiableView.setTag(null);
        this.phoneView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[12];
        this.phoneView.setTag(null);
        this.contactContainer = (android.widget.LinearLayout) bindings[13];
        this.contactContainer.setTag(null);
        this.addContactView = (android.widget.RelativeLayout) bindings[14];
        this.addContactView.setTag(null);
        this.idCardList = (androidx.recyclerview.widget.RecyclerView) bindings[17];
        this.idCardList.setTag(null);
        this.localPhotoList = (androidx.recyclerview.widget.RecyclerView) bindings[18];
        this.localPhotoList.setTag(null);
        this.remarkView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[19];
        this.remarkView.setTag(null);
        this.reportTypeView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[2];
        this.reportTypeView.setTag(null);
        this.submitView = (android.widget.TextView) bindings[20];
        this.submitView.setTag(null);
        this.nameView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[3];
        this.nameView.setTag(null);
        this.countryView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[4];
        this.countryView.setTag(null);
        this.addressView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[5];
        this.addressView.setTag(null);
        this.fullAddressView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[6];
        this.fullAddressView.setTag(null);
        this.areaView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[7];
        this.areaView.setTag(null);
        this.validTimeView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[8];
        this.validTimeView.setTag(null);
        this.materielView = (com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView) bindings[9];
        this.materielView.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        commitClickListener = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 10);
        // The id given to each stub is the only link to its handler, so changing an id here
        // without changing the matching case in _internalCallbackOnClick routes the tap to the
        // wrong action.
        addressClickListener = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 4);
        licenseClickListener = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 8);
        countryClickListener = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 3);
        deleteBusinessClickListener = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 9);
        reportTypeClickListener = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        materielClickListener = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 6);
        backClickListener = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        addContactViewClickListener = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 7);
        timeClickListener = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 5);
        // Called last, after every view and stub exists, because the rebind it requests runs
        // executeBindings, which touches all of them.
        invalidateAll();
    }

    /**
     * Public entry point. mapBindings walks the root and collects 21 views (indices 0 to 20) into
     * the array that the private constructor consumes.
     */
    public ActivityAppendFilingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4000 is part of every mask tested in executeBindings,
                // so a single pass with only this bit set redraws every view and attaches the
                // one-time listeners.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set by a setter that passed the
            // same value again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. The cast throws ClassCastException when the value
     * has the wrong type, while null passes through. Ids this layout does not declare return false
     * and leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel) variable);
        }
        else if (BR.IDCardAdapter == variableId) {
            setIDCardAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.localPhotoAdapter == variableId) {
            setLocalPhotoAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel Vm) {
        // The field is assigned before the dirty bit is set, so the pass triggered by that bit
        // reads the new view model. Null is accepted: the rows then receive null values and every
        // click becomes a no-op.
        this.mVm = Vm;
        synchronized(this) {
            // 0x800 appears in every view-model-derived mask (0x4802, 0x4808, 0x4810 and so on, up
            // to 0x4c00). Setting a view model therefore re-reads every observable and re-points
            // every registration at the new ones.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding object that the variable changed. The views themselves
        // are updated through the rebind requested next.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setIDCardAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter IDCardAdapter) {
        // Marks only 0x1000, which lies outside 0x4fff. Changing this adapter therefore skips
        // every view model read and only re-runs setAdapter on the ID card list.
        this.mIDCardAdapter = IDCardAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.IDCardAdapter);
        super.requestRebind();
    }
    @Override
    public void setLocalPhotoAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter localPhotoAdapter) {
        // Same pattern with bit 0x2000, which only the 0x6000 block in executeBindings tests.
        this.mLocalPhotoAdapter = localPhotoAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.localPhotoAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration for that observable. The
        // return value tells the framework whether a rebind is needed, and slots outside 0 to 10
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOEntityContact((androidx.databinding.ObservableArrayList<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity.Contact>) object, fieldId);
            case 1 :
                return onChangeVmOLocalPhotoData((androidx.databinding.ObservableArrayList<com.sellatra.commonlib.bean.old.PhotoData>) object, fieldId);
            case 2 :
                return onChangeVmOEntityGet((cn.melrolin.tfblue_ticket.bean.AppendFilingEntity) object, fieldId);
            case 3 :
                return onChangeVmOCountry((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmOAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmOReportType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmOBusiness((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.old.PhotoData>) object, fieldId);
            case 7 :
                return onChangeVmOEntity((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity>) object, fieldId);
            case 8 :
                return onChangeVmOIDCardData((androidx.databinding.ObservableArrayList<com.sellatra.commonlib.bean.old.PhotoData>) object, fieldId);
            case 9 :
                return onChangeVmOMateriel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmOTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOEntityContact(androidx.databinding.ObservableArrayList<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity.Contact> VmOEntityContact, int fieldId) {
        // Slot 0, the entity's contact list. Only a whole-object notification (BR._all) sets 0x1.
        // A notification carrying a specific property id returns false and causes no redraw.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOLocalPhotoData(androidx.databinding.ObservableArrayList<com.sellatra.commonlib.bean.old.PhotoData> VmOLocalPhotoData, int fieldId) {
        // Slot 1, the local photo list. Its bit 0x2 drives the refreshList of the local photo
        // RecyclerView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOEntityGet(cn.melrolin.tfblue_ticket.bean.AppendFilingEntity VmOEntityGet, int fieldId) {
        // Slot 2, the entity object itself. Its bit 0x4 re-reads the seven text values and the
        // contact list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOCountry(androidx.databinding.ObservableField<java.lang.String> VmOCountry, int fieldId) {
        // Slot 3, the country field. Its bit 0x8 refreshes the country row only.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOAddress(androidx.databinding.ObservableField<java.lang.String> VmOAddress, int fieldId) {
        // Slot 4, the address field. Its bit 0x10 refreshes the address selection row only.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOReportType(androidx.databinding.ObservableField<java.lang.String> VmOReportType, int fieldId) {
        // Slot 5, the report type field. Its bit 0x20 refreshes the report-type row only.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOBusiness(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.old.PhotoData> VmOBusiness, int fieldId) {
        // Slot 6, the business license photo field. Its bit 0x40 recomputes the delete icon's
        // visibility and reloads the license image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOEntity(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity> VmOEntity, int fieldId) {
        // Slot 7, the field holding the entity. Its bit 0x80 makes executeBindings re-point slots
        // 2 and 0 at the new entity and its contact list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOIDCardData(androidx.databinding.ObservableArrayList<com.sellatra.commonlib.bean.old.PhotoData> VmOIDCardData, int fieldId) {
        // Slot 8, the ID card photo list. Its bit 0x100 triggers refreshList on the ID card
        // RecyclerView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOMateriel(androidx.databinding.ObservableField<java.lang.String> VmOMateriel, int fieldId) {
        // Slot 9, the materiel field. Its bit 0x200 refreshes the materiel row.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTime(androidx.databinding.ObservableField<java.lang.String> VmOTime, int fieldId) {
        // Slot 10, the validity time field. Its bit 0x400 refreshes the time row.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock. A change marked while this pass runs
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once. A setter racing with this pass marks its bit again, so its
        // value is applied on the following pass.
        cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter IDCardAdapter = mIDCardAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter localPhotoAdapter = mLocalPhotoAdapter;
        java.lang.String vmEntityFullAddress = null;
        java.lang.String vmEntityPhone = null;
        java.lang.String vmOTimeGet = null;
        java.lang.String vmOAddressGet = null;
        java.lang.String vmOCountryGet = null;
        java.lang.String vmOReportTypeGet = null;
        java.lang.String vmOMaterielGet = null;
        java.lang.String businessPath = null;
        java.lang.String vmEntityArea = null;
        boolean businessPathEmpty = false;
        androidx.databinding.ObservableArrayList<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity.Contact> vmEntityContact = null;
        java.lang.String vmEntityGetRemark = null;
        java.lang.String vmEntityGetName = null;
        java.lang.String vmEntityPersonLiable = null;
        java.lang.String vmEntityPower = null;
        androidx.databinding.ObservableArrayList<com.sellatra.commonlib.bean.old.PhotoData> vmOLocalPhotoData = null;
        androidx.databinding.ObservableArrayList<com.sellatra.commonlib.bean.old.PhotoData> vmOIDCardData = null;
        int vmEntityContactSize = 0;
        int intContactVisible = 0;
        int deleteVisible = 0;

        // 0x4fff covers the view model, every observable slot and the full-rebind bit, but not the
        // two adapter bits. A pass caused only by an adapter setter skips all reads below.
        if ((dirtyFlags & 0x4fffL) != 0) {

            // Runs for a change to the local photo list (0x2), a new view model (0x800) or a full
            // rebind (0x4000).
            if ((dirtyFlags & 0x4802L) != 0) {
                if (vm != null) {
                    // read vm.OLocalPhotoData
                    vmOLocalPhotoData = vm.getOLocalPhotoData();
                }
                // Moves slot 1's listener from the previously observed list to this one. With a
                // null view model it receives null, which stops observing the old list.
                updateRegistration(1, vmOLocalPhotoData);
            }
            if ((dirtyFlags & 0x4808L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmOCountry = null;
                if (vm != null) {
                    // read vm.OCountry
                    vmOCountry = vm.getOCountry();
                }
                // Registration runs even when the field is null, so a view model without a country
                // field drops the old listener. The displayed value then stays null.
                updateRegistration(3, vmOCountry);
                if (vmOCountry != null) {
                    vmOCountryGet = vmOCountry.get();
                }
            }
            if ((dirtyFlags & 0x4810L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmOAddress = null;
                if (vm != null) {
                    // read vm.OAddress
                    vmOAddress = vm.getOAddress();
                }
                updateRegistration(4, vmOAddress);
                if (vmOAddress != null) {
                    vmOAddressGet = vmOAddress.get();
                }
            }
            if ((dirtyFlags & 0x4820L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmOReportType = null;
                if (vm != null) {
                    // read vm.OReportType
                    vmOReportType = vm.getOReportType();
                }
                updateRegistration(5, vmOReportType);
                if (vmOReportType != null) {
                    vmOReportTypeGet = vmOReportType.get();
                }
            }
            // The license path ends up null when the view model, its OBusiness field or the
            // PhotoData inside it is missing.
            if ((dirtyFlags & 0x4840L) != 0) {
                androidx.databinding.ObservableField<com.sellatra.commonlib.bean.old.PhotoData> vmOBusiness = null;
                com.sellatra.commonlib.bean.old.PhotoData vmOBusinessGet = null;
                if (vm != null) {
                    // read vm.OBusiness
                    vmOBusiness = vm.getOBusiness();
                }
                updateRegistration(6, vmOBusiness);
                if (vmOBusiness != null) {
                    vmOBusinessGet = vmOBusiness.get();
                }
                if (vmOBusinessGet != null) {
                    // read vm.OBusiness.get().path
                    businessPath = vmOBusinessGet.getPath();
                }
                // "".equals tolerates a null path: null gives false, "" gives true, and any real
                // path gives false. The branch is recorded in a local bit (0x100000 for empty,
                // 0x80000 otherwise) for the visibility step below.
                businessPathEmpty = "".equals(businessPath);
                if (businessPathEmpty) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // Runs for the contact list (0x1), the entity (0x4), the entity holder (0x80), a new
            // view model or a full rebind. Slots 7, 2 and 0 are re-pointed in chain order, each
            // even when the previous link was null.
            if ((dirtyFlags & 0x4885L) != 0) {
                androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.AppendFilingEntity> vmEntity = null;
                cn.melrolin.tfblue_ticket.bean.AppendFilingEntity vmEntityGet = null;
                if (vm != null) {
                    // read vm.entity
                    vmEntity = vm.getOEntity();
                }
                updateRegistration(7, vmEntity);
                if (vmEntity != null) {
                    // read vm.entity.get()
                    vmEntityGet = vmEntity.get();
                }
                // Observing the entity object is what lets a whole-object change on it (slot 2)
                // refresh the text rows written by the inverse listeners.
                updateRegistration(2, vmEntityGet);
                if (vmEntityGet != null) {
                    // read vm.entity.get().contact
                    vmEntityContact = vmEntityGet.getContact();
                }
                // Registering the contact list lets later changes to it re-run the contact
                // container step through slot 0.
                updateRegistration(0, vmEntityContact);
                if (vmEntityContact != null) {
                    vmEntityContactSize = vmEntityContact.size();
                }
                // Worked values: size 2 takes the 0x8000 branch and leaves the add button visible,
                // and size 3 takes 0x10000 and hides it. A null list leaves the size at 0, which
                // also keeps the button visible.
                boolean contactFull = vmEntityContactSize == 3;
                if (contactFull) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
                // hide the add button once three contacts exist
                intContactVisible = contactFull ? android.view.View.GONE : android.view.View.VISIBLE;

                // The text values are re-read only when the entity, its holder, the view model or
                // a full rebind is dirty. A change to the contact list alone (0x1) does not call
                // setupAttrs on the text rows. A null entity leaves all seven values null.
                if ((dirtyFlags & 0x4884L) != 0 && vmEntityGet != null) {
                    vmEntityArea = vmEntityGet.getArea();
                    vmEntityGetName = vmEntityGet.getName();
                    vmEntityPersonLiable = vmEntityGet.getPersonLiable();
                    vmEntityFullAddress = vmEntityGet.getFullAddress();
                    vmEntityPower = vmEntityGet.getPower();
                    vmEntityPhone = vmEntityGet.getPhone();
                    vmEntityGetRemark = vmEntityGet.getRemark();
                }
            }
            // The ID card list is registered on slot 8 but only handed to refreshList later; no
            // element is read here.
            if ((dirtyFlags & 0x4900L) != 0) {
                if (vm != null) {
                    // read vm.OIDCardData
                    vmOIDCardData = vm.getOIDCardData();
                }
                updateRegistration(8, vmOIDCardData);
            }
            // Materiel block. The value stays null when the view model or its field is missing,
            // and the registration is still updated.
            if ((dirtyFlags & 0x4a00L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmOMateriel = null;
                if (vm != null) {
                    // read vm.OMateriel
                    vmOMateriel = vm.getOMateriel();
                }
                updateRegistration(9, vmOMateriel);
                if (vmOMateriel != null) {
                    vmOMaterielGet = vmOMateriel.get();
                }
            }
            // Validity time block, following the same read-and-register pattern on slot 10.
            if ((dirtyFlags & 0x4c00L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmOTime = null;
                if (vm != null) {
                    // read vm.OTime
                    vmOTime = vm.getOTime();
                }
                updateRegistration(10, vmOTime);
                if (vmOTime != null) {
                    vmOTimeGet = vmOTime.get();
                }
            }
        }
        // the delete icon is hidden while no business license photo is set
        boolean businessPathMissing = (dirtyFlags & 0x80000L) != 0 && businessPath == null;
        // Together with the line above, businessPathMissing ends true for a null or empty path and
        // false otherwise. Traces: null is not empty, so 0x80000 is set and the null test gives
        // true. "" forces true here. A real path sets 0x80000 but is not null, so the result is
        // false and the icon is VISIBLE.
        if ((dirtyFlags & 0x4840L) != 0) {
            if (businessPathEmpty) {
                businessPathMissing = true;
            }
            if (businessPathMissing) {
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20000L;
            }
            deleteVisible = businessPathMissing ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Only 0x4000 reaches this block, and only invalidateAll sets it. The tap stubs, inverse
        // listeners, toolbar and fixed styling are therefore attached once per full rebind.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.ivDelete.setOnClickListener(deleteBusinessClickListener);
            this.ivImg.setOnClickListener(licenseClickListener);
            // The toolbar gets a fixed title literal and the back stub, whose tap runs
            // vm.onClickBack.
            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(toolbar, "新增备案", null, backClickListener, null, false);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.rightTextChangeListener(this.powerView, powerChangeListener);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.rightTextChangeListener(this.personLiableView, personLiableChangeListener);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.rightTextChangeListener(this.phoneView, phoneChangeListener);
            this.addContactView.setOnClickListener(addContactViewClickListener);
            // Gives the add-contact row a fixed background. Every argument is a literal, so this
            // call does not depend on view model state.
            Drawables.setViewBackground(addContactView, 0, -723723, 0, 0.0F, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
                    null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
            // Applies a spacing value of 10 to both photo lists.
            RecyclerViewBindingAdapter.rrvSpaceAll(this.idCardList, 10);
            RecyclerViewBindingAdapter.rrvSpaceAll(this.localPhotoList, 10);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.rightTextChangeListener(this.remarkView, remarkChangeListener);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.rightTextChangeListener(this.reportTypeView, reportTypeChangeListener);
            this.submitView.setOnClickListener(commitClickListener);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.rightTextChangeListener(this.nameView, nameChangeListener);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.rightTextChangeListener(this.countryView, countryChangeListener);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.rightTextChangeListener(this.fullAddressView, fullAddressChangeListener);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.rightTextChangeListener(this.areaView, areaChangeListener);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.rightTextChangeListener(this.materielView, materielChangeListener);
        }
        // Runs when the business photo changes. The delete icon takes the visibility computed
        // above, and the image view receives the icon_update_photo drawable together with the
        // current path, which may be null.
        if ((dirtyFlags & 0x4840L) != 0) {
            this.ivDelete.setVisibility(deleteVisible);
            CommonImageView.setupAttrs(this.ivImg, AppCompatResources.getDrawable(ivImg.getContext(), R.drawable.icon_update_photo), null, businessPath);
        }
        // Pushes the entity values into the seven entity-backed rows, together with fixed label
        // and hint literals. These rows get no click stub, unlike the selection rows below. The
        // other arguments are passed through to ClickLeftRightView.setupAttrs unchanged.
        if ((dirtyFlags & 0x4884L) != 0) {
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.powerView, "消纳能力", vmEntityPower, null, "请输入（单位：方量）", true, 0x2002, null);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.personLiableView, "负责人名称", vmEntityPersonLiable, null, "请输入", true, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.phoneView, "负责人联系方式", vmEntityPhone, null, "请输入", true, 0x3, null);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.remarkView, "备注说明", vmEntityGetRemark, null, "请输入", true, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.nameView, "消纳场名称", vmEntityGetName, null, "请输入", true, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.fullAddressView, null, vmEntityFullAddress, "详细地址", "请输入", true, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.areaView, "消纳场预估面积", vmEntityArea, null, "请输入（单位：㎡）", true, 0x2002, null);
        }
        if ((dirtyFlags & 0x4885L) != 0) {
            // Hands the container and the current contact list, which may be null, to
            // AppendFilingBinding.addContacts. The add button's visibility is set right after from
            // the contact count.
            AppendFilingBinding.addContacts(this.contactContainer, vmEntityContact);
            this.addContactView.setVisibility(intContactVisible);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            // Runs on an adapter change or a full rebind. It comes before the matching
            // refreshList, so a pass that changes both refreshes against the newly attached
            // adapter.
            RecyclerViewBindingAdapter.setAdapter(this.idCardList, IDCardAdapter);
        }
        if ((dirtyFlags & 0x4900L) != 0) {
            // Refreshes the ID card list from the observed data whenever the list, the view model
            // or a full rebind is dirty. An adapter change alone does not refresh it.
            RecyclerViewBindingAdapter.refreshList(this.idCardList, vmOIDCardData);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // Same ordering for the local photo list: the adapter is set before refreshList runs
            // below.
            RecyclerViewBindingAdapter.setAdapter(this.localPhotoList, localPhotoAdapter);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            // Refreshes the local photo list from the observed data. The value is null when there
            // is no view model.
            RecyclerViewBindingAdapter.refreshList(this.localPhotoList, vmOLocalPhotoData);
        }
        if ((dirtyFlags & 0x4820L) != 0) {
            // The report-type row is a selection row. It gets its value, fixed label and hint
            // literals, and the stub whose tap runs vm.selectReportType.
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.reportTypeView, "临时消纳场类别", vmOReportTypeGet, null, "请选择", null, null, reportTypeClickListener);
        }
        if ((dirtyFlags & 0x4808L) != 0) {
            // The country row's literal goes in the third position rather than the second. Its
            // stub runs vm.selectCountry.
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.countryView, null, vmOCountryGet, "所属区县", "请选择", null, null, countryClickListener);
        }
        if ((dirtyFlags & 0x4810L) != 0) {
            // The address row has no inverse listener, so it only displays the OAddress value.
            // Changes reach it through the stub calling vm.selectAddress and the field's slot 4
            // notification.
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.addressView, null, vmOAddressGet, "选取地址", "请选择", null, null, addressClickListener);
        }
        if ((dirtyFlags & 0x4c00L) != 0) {
            // The validity time row is also display-only, driven by OTime through slot 10. It is
            // changed through vm.selectTime.
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.validTimeView, "有效期", vmOTimeGet, null, "请选择", null, null, timeClickListener);
        }
        if ((dirtyFlags & 0x4a00L) != 0) {
            // The materiel row combines a selection stub (vm.selectMateriel) with the inverse
            // listener attached during the full rebind.
            com.sellatra.commonlib.base.mvvm.widget.ClickLeftRightView.setupAttrs(this.materielView, "消纳品类", vmOMaterielGet, null, "请选择", null, null, materielClickListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int __internalCallbackSourceId, android.view.View callbackArg_0) {
        // Dispatches on the id fixed for each stub in the constructor. Every case re-reads mVm and
        // does nothing when it is null, and ids outside 1 to 10 match no case and are ignored.
        switch(__internalCallbackSourceId) {
            // Id 10, the submit button: asks the view model to commit the filing.
            case 10: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.commitApply();
                }
                break;
            }
            // Id 4, the address selection row.
            case 4: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.selectAddress();
                }
                break;
            }
            // Id 8, a tap on the license image: asks the view model to take a business license
            // photo.
            case 8: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.takeBusinessLicense();
                }
                break;
            }
            // Id 3, the country selection row.
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.selectCountry();
                }
                break;
            }
            // Id 9, the delete icon, which is only visible while a license path is set.
            case 9: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.deleteBusiness();
                }
                break;
            }
            // Id 2, the report-type selection row.
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.selectReportType();
                }
                break;
            }
            // Id 6, the materiel selection row.
            case 6: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.selectMateriel();
                }
                break;
            }
            // Id 1, the toolbar's back action.
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onClickBack();
                }
                break;
            }
            // Id 7, the add-contact row. That row is hidden once the contact list holds three
            // entries, so this id cannot be tapped then.
            case 7: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.addContact();
                }
                break;
            }
            // Id 5, the validity time row.
            case 5: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.selectTime();
                }
                break;
            }
        }
    }
}
