package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Binds one AllowanceAdapterVM to an allowance card: its dates, transport, distance and status;
 * the card opens the allowance and the menu icon shows the row's options.
 */
public class ViewAllowanceListBindingImpl extends ViewAllowanceListBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearEmpName, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    private OnClickListenerImpl mVmOptionsClickViewOnClickListener;
    // Inverse Binding Event Handlers

    public ViewAllowanceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewAllowanceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.dateToText.setTag(null);
        this.datee.setTag(null);
        this.empId.setTag(null);
        this.empName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.options.setTag(null);
        this.status.setTag(null);
        this.totalKms.setTag(null);
        this.transportation.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setVm((cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM Vm) {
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
                return onChangeVm((cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM) object, fieldId);
            case 1 :
                return onChangeVmOptionsVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOptionsVisibility(androidx.databinding.ObservableField<java.lang.Boolean> VmOptionsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM vm = mVm;
        cylanor.my.distributor.tracker.models.Allowance.Allowance_list vmAllowance_list = null;
        java.lang.String vmAllowance_listCreated = null;
        java.lang.String vmAllowance_listUser_id = null;
        java.lang.String vmAllowance_listName = null;
        java.lang.String vmAllowance_listDate_from = null;
        java.lang.String vmAllowance_listDate_to = null;
        java.lang.String vmAllowance_listMode_transportation = null;
        java.lang.String vmAllowance_listTotalKm = null;
        java.lang.String vmAllowance_listStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmOptionsVisibility = null;
        java.lang.Boolean vmOptionsVisibilityGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmOptionsVisibilityGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmOptionsVisibilityGetViewVISIBLEViewGONE = 0;
        OnClickListenerImpl vmOptionsClickViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                if (vm != null) {
                    // read vm::optionsClick
                    vmOptionsClickViewOnClickListener = (((mVmOptionsClickViewOnClickListener == null) ? (mVmOptionsClickViewOnClickListener = new OnClickListenerImpl()) : mVmOptionsClickViewOnClickListener).setValue(vm));
                    // read vm.allowance_list
                    vmAllowance_list = vm.getAllowance_list();
                }
                if (vmAllowance_list != null) {
                    // read vm.allowance_list.created
                    vmAllowance_listCreated = vmAllowance_list.getCreated();
                    // read vm.allowance_list.user_id
                    vmAllowance_listUser_id = vmAllowance_list.getUser_id();
                    // read vm.allowance_list.name
                    vmAllowance_listName = vmAllowance_list.getName();
                    // read vm.allowance_list.date_from
                    vmAllowance_listDate_from = vmAllowance_list.getDate_from();
                    // read vm.allowance_list.date_to
                    vmAllowance_listDate_to = vmAllowance_list.getDate_to();
                    // read vm.allowance_list.mode_transportation
                    vmAllowance_listMode_transportation = vmAllowance_list.getMode_transportation();
                    // read vm.allowance_list.totalKm
                    vmAllowance_listTotalKm = vmAllowance_list.getTotalKm();
                    // read vm.allowance_list.status
                    vmAllowance_listStatus = vmAllowance_list.getStatus();
                }
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.optionsVisibility
                    vmOptionsVisibility = vm.getOptionsVisibility();
                }
                updateRegistration(1, vmOptionsVisibility);
                if (vmOptionsVisibility != null) {
                    // read vm.optionsVisibility.get()
                    vmOptionsVisibilityGet = vmOptionsVisibility.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.optionsVisibility)
                androidxDatabindingViewDataBindingSafeUnboxVmOptionsVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(vmOptionsVisibilityGet);
                androidxDatabindingViewDataBindingSafeUnboxVmOptionsVisibilityGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmOptionsVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datee, vmAllowance_listCreated);
            this.mboundView3.setOnClickListener(vmOptionsClickViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.empId, vmAllowance_listUser_id);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.empName, vmAllowance_listName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.options, vmAllowance_listDate_from);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateToText, vmAllowance_listDate_to);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transportation, vmAllowance_listMode_transportation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalKms, vmAllowance_listTotalKm);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setColor(this.status, vmAllowance_listStatus);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setText(this.status, vmAllowance_listStatus);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmOptionsVisibilityGetViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM vm = mVm;

        if (vm != null) {
            vm.onCardClick();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM value;
        public OnClickListenerImpl setValue(cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.optionsClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.optionsVisibility
        flag 2 (0x4L): null
    flag mapping end*/
}
