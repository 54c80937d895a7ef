package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds LeaveVM to the leave form: leave type, dates and times, two-way reason and official work,
 * the rejection reason, and the apply, accept and reject buttons.
 */
public class ActivityLeaveBindingImpl extends ActivityLeaveBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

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
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    @NonNull
    private final android.widget.EditText mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.Button mboundView11;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // values
    // listeners
    private OnItemSelectedImpl mVmOnItemSelectedAdapterViewBindingAdapterOnItemSelected;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.reason
            //         is vm.reason.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;
            // vm.reason
            androidx.databinding.ObservableField<java.lang.String> vmReason = null;

            if (vm != null) {
                // read vm.reason
                vmReason = vm.getReason();
                if (vmReason != null) {
                    vmReason.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.officialWork
            //         is vm.officialWork.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;
            // vm.officialWork
            androidx.databinding.ObservableField<java.lang.String> vmOfficialWork = null;

            if (vm != null) {
                // read vm.officialWork
                vmOfficialWork = vm.getOfficialWork();
                if (vmOfficialWork != null) {
                    vmOfficialWork.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityLeaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLeaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.Spinner) bindings[1]
            );
        this.accept.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.reasonReject.setTag(null);
        this.reject.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        mCallback2 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        mCallback3 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 3);
        mCallback4 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 4);
        mCallback5 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 5);
        mCallback6 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 6);
        mCallback7 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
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
        if (13 == variableId) {
            setVm((cylanor.my.distributor.tracker.vmClasses.LeaveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cylanor.my.distributor.tracker.vmClasses.LeaveVM Vm) {
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cylanor.my.distributor.tracker.vmClasses.LeaveVM) object, fieldId);
            case 1 :
                return onChangeVmVisOfSpnTV((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmTextOfSpinner((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmDateFromFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmDateToFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmShowLeaveTiming((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmTimeFromFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmTimeToFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmReason((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmOfficialWork((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmReasonRejection((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmReasonRejectionVis((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmBtnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmBtnSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeVmLinearDisable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.vmClasses.LeaveVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisOfSpnTV(androidx.databinding.ObservableField<java.lang.Boolean> VmVisOfSpnTV, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextOfSpinner(androidx.databinding.ObservableField<java.lang.String> VmTextOfSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDateFromFormatted(androidx.databinding.ObservableField<java.lang.String> VmDateFromFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDateToFormatted(androidx.databinding.ObservableField<java.lang.String> VmDateToFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowLeaveTiming(androidx.databinding.ObservableField<java.lang.Boolean> VmShowLeaveTiming, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTimeFromFormatted(androidx.databinding.ObservableField<java.lang.String> VmTimeFromFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTimeToFormatted(androidx.databinding.ObservableField<java.lang.String> VmTimeToFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReason(androidx.databinding.ObservableField<java.lang.String> VmReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOfficialWork(androidx.databinding.ObservableField<java.lang.String> VmOfficialWork, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReasonRejection(androidx.databinding.ObservableField<java.lang.String> VmReasonRejection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReasonRejectionVis(androidx.databinding.ObservableField<java.lang.Boolean> VmReasonRejectionVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnText(androidx.databinding.ObservableField<java.lang.String> VmBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnSelected(androidx.databinding.ObservableField<java.lang.Boolean> VmBtnSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLinearDisable(androidx.databinding.ObservableField<java.lang.Boolean> VmLinearDisable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmVisOfSpnTV = null;
        java.lang.Boolean vmVisOfSpnTVGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTextOfSpinner = null;
        java.lang.String vmTextOfSpinnerGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDateFromFormatted = null;
        java.lang.String vmDateFromFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmEnable = null;
        java.lang.Boolean vmEnableGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDateToFormatted = null;
        java.lang.String vmDateToFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmShowLeaveTiming = null;
        java.lang.Boolean vmShowLeaveTimingGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTimeFromFormatted = null;
        java.lang.String vmTimeFromFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTimeToFormatted = null;
        java.lang.String vmTimeToFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmReason = null;
        java.lang.String vmReasonGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmOfficialWork = null;
        java.lang.String vmOfficialWorkGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmReasonRejection = null;
        java.lang.String vmReasonRejectionGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmReasonRejectionVis = null;
        java.lang.Boolean vmReasonRejectionVisGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmBtnText = null;
        java.lang.String vmBtnTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmBtnSelected = null;
        java.lang.Boolean vmBtnSelectedGet = null;
        cylanor.my.distributor.tracker.models.Leaves vmLeaves = null;
        java.lang.String vmLeavesStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmLinearDisable = null;
        java.lang.Boolean vmLinearDisableGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGetViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEnableGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowLeaveTimingGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowLeaveTimingGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmReasonRejectionVisGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmReasonRejectionVisGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmBtnSelectedGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmLinearDisableGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmLinearDisableGetViewVISIBLEViewGONE = 0;
        OnItemSelectedImpl vmOnItemSelectedAdapterViewBindingAdapterOnItemSelected = null;

        if ((dirtyFlags & 0x1ffffL) != 0) {

            if ((dirtyFlags & 0x10003L) != 0) {
                if (vm != null) {
                    // read vm.visOfSpnTV
                    vmVisOfSpnTV = vm.getVisOfSpnTV();
                }
                updateRegistration(1, vmVisOfSpnTV);
                if (vmVisOfSpnTV != null) {
                    // read vm.visOfSpnTV.get()
                    vmVisOfSpnTVGet = vmVisOfSpnTV.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.visOfSpnTV)
                androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGet = androidx.databinding.ViewDataBinding.safeUnbox(vmVisOfSpnTVGet);
                androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGetViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x10005L) != 0) {
                if (vm != null) {
                    // read vm.textOfSpinner
                    vmTextOfSpinner = vm.getTextOfSpinner();
                }
                updateRegistration(2, vmTextOfSpinner);
                if (vmTextOfSpinner != null) {
                    // read vm.textOfSpinner.get()
                    vmTextOfSpinnerGet = vmTextOfSpinner.get();
                }
            }

            if ((dirtyFlags & 0x10009L) != 0) {
                if (vm != null) {
                    // read vm.dateFromFormatted
                    vmDateFromFormatted = vm.getDateFromFormatted();
                }
                updateRegistration(3, vmDateFromFormatted);
                if (vmDateFromFormatted != null) {
                    // read vm.dateFromFormatted.get()
                    vmDateFromFormattedGet = vmDateFromFormatted.get();
                }
            }

            if ((dirtyFlags & 0x10011L) != 0) {
                if (vm != null) {
                    // read vm.enable
                    vmEnable = vm.getEnable();
                }
                updateRegistration(4, vmEnable);
                if (vmEnable != null) {
                    // read vm.enable.get()
                    vmEnableGet = vmEnable.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enable)
                androidxDatabindingViewDataBindingSafeUnboxVmEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableGet);
            }

            if ((dirtyFlags & 0x10021L) != 0) {
                if (vm != null) {
                    // read vm.dateToFormatted
                    vmDateToFormatted = vm.getDateToFormatted();
                }
                updateRegistration(5, vmDateToFormatted);
                if (vmDateToFormatted != null) {
                    // read vm.dateToFormatted.get()
                    vmDateToFormattedGet = vmDateToFormatted.get();
                }
            }

            if ((dirtyFlags & 0x10041L) != 0) {
                if (vm != null) {
                    // read vm.showLeaveTiming
                    vmShowLeaveTiming = vm.getShowLeaveTiming();
                }
                updateRegistration(6, vmShowLeaveTiming);
                if (vmShowLeaveTiming != null) {
                    // read vm.showLeaveTiming.get()
                    vmShowLeaveTimingGet = vmShowLeaveTiming.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showLeaveTiming)
                androidxDatabindingViewDataBindingSafeUnboxVmShowLeaveTimingGet = androidx.databinding.ViewDataBinding.safeUnbox(vmShowLeaveTimingGet);
                androidxDatabindingViewDataBindingSafeUnboxVmShowLeaveTimingGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmShowLeaveTimingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x10081L) != 0) {
                if (vm != null) {
                    // read vm.timeFromFormatted
                    vmTimeFromFormatted = vm.getTimeFromFormatted();
                }
                updateRegistration(7, vmTimeFromFormatted);
                if (vmTimeFromFormatted != null) {
                    // read vm.timeFromFormatted.get()
                    vmTimeFromFormattedGet = vmTimeFromFormatted.get();
                }
            }

            if ((dirtyFlags & 0x10101L) != 0) {
                if (vm != null) {
                    // read vm.timeToFormatted
                    vmTimeToFormatted = vm.getTimeToFormatted();
                }
                updateRegistration(8, vmTimeToFormatted);
                if (vmTimeToFormatted != null) {
                    // read vm.timeToFormatted.get()
                    vmTimeToFormattedGet = vmTimeToFormatted.get();
                }
            }

            if ((dirtyFlags & 0x10201L) != 0) {
                if (vm != null) {
                    // read vm.reason
                    vmReason = vm.getReason();
                }
                updateRegistration(9, vmReason);
                if (vmReason != null) {
                    // read vm.reason.get()
                    vmReasonGet = vmReason.get();
                }
            }

            if ((dirtyFlags & 0x10401L) != 0) {
                if (vm != null) {
                    // read vm.officialWork
                    vmOfficialWork = vm.getOfficialWork();
                }
                updateRegistration(10, vmOfficialWork);
                if (vmOfficialWork != null) {
                    // read vm.officialWork.get()
                    vmOfficialWorkGet = vmOfficialWork.get();
                }
            }

            if ((dirtyFlags & 0x10801L) != 0) {
                if (vm != null) {
                    // read vm.reasonRejection
                    vmReasonRejection = vm.getReasonRejection();
                }
                updateRegistration(11, vmReasonRejection);
                if (vmReasonRejection != null) {
                    // read vm.reasonRejection.get()
                    vmReasonRejectionGet = vmReasonRejection.get();
                }
            }

            if ((dirtyFlags & 0x11001L) != 0) {
                if (vm != null) {
                    // read vm.reasonRejectionVis
                    vmReasonRejectionVis = vm.getReasonRejectionVis();
                }
                updateRegistration(12, vmReasonRejectionVis);
                if (vmReasonRejectionVis != null) {
                    // read vm.reasonRejectionVis.get()
                    vmReasonRejectionVisGet = vmReasonRejectionVis.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.reasonRejectionVis)
                androidxDatabindingViewDataBindingSafeUnboxVmReasonRejectionVisGet = androidx.databinding.ViewDataBinding.safeUnbox(vmReasonRejectionVisGet);
                androidxDatabindingViewDataBindingSafeUnboxVmReasonRejectionVisGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmReasonRejectionVisGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x12001L) != 0) {
                if (vm != null) {
                    // read vm.btnText
                    vmBtnText = vm.getBtnText();
                }
                updateRegistration(13, vmBtnText);
                if (vmBtnText != null) {
                    // read vm.btnText.get()
                    vmBtnTextGet = vmBtnText.get();
                }
            }

            if ((dirtyFlags & 0x14001L) != 0) {
                if (vm != null) {
                    // read vm.btnSelected
                    vmBtnSelected = vm.getBtnSelected();
                }
                updateRegistration(14, vmBtnSelected);
                if (vmBtnSelected != null) {
                    // read vm.btnSelected.get()
                    vmBtnSelectedGet = vmBtnSelected.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.btnSelected)
                androidxDatabindingViewDataBindingSafeUnboxVmBtnSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnSelectedGet);
            }

            if ((dirtyFlags & 0x10001L) != 0) {
                if (vm != null) {
                    // read vm::onItemSelected
                    vmOnItemSelectedAdapterViewBindingAdapterOnItemSelected = (((mVmOnItemSelectedAdapterViewBindingAdapterOnItemSelected == null) ? (mVmOnItemSelectedAdapterViewBindingAdapterOnItemSelected = new OnItemSelectedImpl()) : mVmOnItemSelectedAdapterViewBindingAdapterOnItemSelected).setValue(vm));
                    // read vm.leaves
                    vmLeaves = vm.getLeaves();
                }
                if (vmLeaves != null) {
                    // read vm.leaves.status
                    vmLeavesStatus = vmLeaves.getStatus();
                }
            }

            if ((dirtyFlags & 0x18001L) != 0) {
                if (vm != null) {
                    // read vm.linearDisable
                    vmLinearDisable = vm.getLinearDisable();
                }
                updateRegistration(15, vmLinearDisable);
                if (vmLinearDisable != null) {
                    // read vm.linearDisable.get()
                    vmLinearDisableGet = vmLinearDisable.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.linearDisable)
                androidxDatabindingViewDataBindingSafeUnboxVmLinearDisableGet = androidx.databinding.ViewDataBinding.safeUnbox(vmLinearDisableGet);
                androidxDatabindingViewDataBindingSafeUnboxVmLinearDisableGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmLinearDisableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10001L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, vmOnItemSelectedAdapterViewBindingAdapterOnItemSelected, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            cylanor.my.distributor.tracker.vmClasses.LeaveVMKt.setButtonStates(this.mboundView11, vmLeavesStatus);
            cylanor.my.distributor.tracker.vmClasses.LeaveVMKt.setEmojiLeave(this.mboundView11, vmLeavesStatus);
        }
        if ((dirtyFlags & 0x10003L) != 0) {

            this.spinner.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGetViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTextOfSpinnerGet);
        }
        if ((dirtyFlags & 0x10009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ((vmDateFromFormattedGet) != (null)) ? (vmDateFromFormattedGet) : ("Date from"));
        }
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
            this.mboundView11.setOnClickListener(mCallback5);
            this.accept.setOnClickListener(mCallback6);
            this.reject.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x10011L) != 0) {

            this.mboundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableGet);
            this.mboundView4.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableGet);
            this.mboundView6.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableGet);
            this.mboundView7.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableGet);
            this.mboundView8.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableGet);
            this.mboundView9.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableGet);
        }
        if ((dirtyFlags & 0x10021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ((vmDateToFormattedGet) != (null)) ? (vmDateToFormattedGet) : ("Date to"));
        }
        if ((dirtyFlags & 0x10041L) != 0) {

            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowLeaveTimingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, ((vmTimeFromFormattedGet) != (null)) ? (vmTimeFromFormattedGet) : ("Time from"));
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, ((vmTimeToFormattedGet) != (null)) ? (vmTimeToFormattedGet) : ("Time to"));
        }
        if ((dirtyFlags & 0x10201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmReasonGet);
        }
        if ((dirtyFlags & 0x10401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmOfficialWorkGet);
        }
        if ((dirtyFlags & 0x10801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmReasonRejectionGet);
        }
        if ((dirtyFlags & 0x11001L) != 0) {

            this.mboundView10.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmReasonRejectionVisGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, ((vmBtnTextGet) != (null)) ? (vmBtnTextGet) : ("Apply"));
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            this.mboundView11.setSelected(androidxDatabindingViewDataBindingSafeUnboxVmBtnSelectedGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            this.reasonReject.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmLinearDisableGetViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;

            if (vm != null) {
                vm.openDatePickerFrom();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;

            if (vm != null) {
                vm.openDatePickerTo();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;

            if (vm != null) {
                vm.openTimePickerFrom();
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;

            if (vm != null) {
                vm.openTimePickerTo();
            }
            break;
        }
        case 5: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;

            if (vm != null) {
                vm.dialogOpen();
            }
            break;
        }
        case 6: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;

            if (vm != null) {
                vm.onLeaveAcceptClick();
            }
            break;
        }
        case 7: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;

            if (vm != null) {
                vm.onRejectClick();
            }
            break;
        }
        }
    }
    // Listener Stub Implementations
    public static class OnItemSelectedImpl implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private cylanor.my.distributor.tracker.vmClasses.LeaveVM value;
        public OnItemSelectedImpl setValue(cylanor.my.distributor.tracker.vmClasses.LeaveVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView<?> arg0, android.view.View arg1, int arg2, long arg3) {
            this.value.onItemSelected(arg0, arg1, arg2, arg3); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.visOfSpnTV
        flag 2 (0x4L): vm.textOfSpinner
        flag 3 (0x8L): vm.dateFromFormatted
        flag 4 (0x10L): vm.enable
        flag 5 (0x20L): vm.dateToFormatted
        flag 6 (0x40L): vm.showLeaveTiming
        flag 7 (0x80L): vm.timeFromFormatted
        flag 8 (0x100L): vm.timeToFormatted
        flag 9 (0x200L): vm.reason
        flag 10 (0x400L): vm.officialWork
        flag 11 (0x800L): vm.reasonRejection
        flag 12 (0x1000L): vm.reasonRejectionVis
        flag 13 (0x2000L): vm.btnText
        flag 14 (0x4000L): vm.btnSelected
        flag 15 (0x8000L): vm.linearDisable
        flag 16 (0x10000L): null
    flag mapping end*/
}
