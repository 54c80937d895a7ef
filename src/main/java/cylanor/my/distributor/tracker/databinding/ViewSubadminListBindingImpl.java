/*
 * Binds one card of a sub-admin employee list to a SubAdminAdapterVM. Text comes from the VM's
 * employee_list record. Assign-button labels and visibility come from six MutableLiveData fields,
 * and five click listeners forward taps to VM methods. State lives in the mDirtyFlags bit mask:
 * setVm, invalidateAll and the LiveData change callbacks set bits and request a rebind.
 * executeBindings then takes and clears the mask under the lock, recomputes only the groups whose
 * mask overlaps those bits, and applies the results to the views.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list;
import cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM;
import cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt;
import cylanor.my.rex.tracker.R;

/**
 * Each value group is keyed to one bit in mDirtyFlags, following the flag mapping at the end of
 * the class. Every group mask also contains bit 6 (vm replaced) and bit 7 (full invalidate), so
 * either of those refreshes everything.
 */
public class ViewSubadminListBindingImpl extends ViewSubadminListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to fixed slots 18, 19 and 20 of the array that mapBindings returns.
        // The private constructor reads those slots to fill the base class's distributorText,
        // outletContainerVisibilityAuth and authRetailerText fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.distributorText, 18);
        sViewsWithIds.put(R.id.outletContainerVisibilityAuth, 19);
        sViewsWithIds.put(R.id.authRetailerText, 20);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    /**
     * Each mboundViewN field holds the view found at slot N of the mapBindings array. The fields
     * are written once in the constructor and read only in executeBindings.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Space mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final Space mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // variables
    private OnClickListenerImpl mVmOnAssignOutletClickAndroidViewViewOnClickListener;
    /**
     * Listener objects are cached across rebinds. executeBindings creates each one on first use
     * and re-points it at the current VM through setValue, so one instance per binding is reused.
     */
    private OnClickListenerImpl1 mVmOptionsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnAssignDistributorClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mVmOnAssignSuperStockistClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mVmOnCallClickAndroidViewViewOnClickListener;

    public ViewSubadminListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 is the size of the bindings array, covering slots 0 through 20 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ViewSubadminListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching the LiveData slots 0 to 5 that
        // executeBindings registers through updateLiveDataRegistration and that onFieldChange
        // switches on.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Space) bindings[16]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag that mapBindings used to locate this view, leaving the view's tag null
        // once binding is set up. The same is done for every bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Space) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.Space) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.superStockistAssignText.setTag(null);
        this.superStockistCount.setTag(null);
        this.superStockistCountVisibilitySpace.setTag(null);
        // Links the root view to this binding before the first rebind is scheduled.
        setRootTag(root);
        // Queues a full first bind, so every view gets its value even before a VM is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 7, which replaces the all-ones start value. Every group mask
                // contains 0x80, so the next pass runs all groups; for example, 0x80 & 0xc4 =
                // 0x80, which is non-zero.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a VM swap, a LiveData change or an invalidate, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id for vm. Any other id leaves the binding untouched and returns
        // false, so the caller knows the variable was not accepted.
        if (13 == variableId) {
            setVm((SubAdminAdapterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable SubAdminAdapterVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 6 (0x40) is in every group mask, so a new VM, including null, makes the next
            // pass re-read every value and re-register every LiveData slot.
            mDirtyFlags |= 0x40L;
        }
        // Notifies anyone observing this binding that property 13 (vm) has changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, so
        // each slot from 0 to 5 maps to exactly one handler and one dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOutletAssignText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmAssignText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmDistributorCountVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmSuperStockistAssignText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmSuperStockistCountVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmOutletCountVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOutletAssignText(androidx.lifecycle.MutableLiveData<java.lang.String> VmOutletAssignText, int fieldId) {
        // Field id 0 is what a LiveData value change reports. Returning true tells the base class
        // that a rebind is needed, and the set bit limits that rebind to the outlet assign text
        // group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAssignText(androidx.lifecycle.MutableLiveData<java.lang.String> VmAssignText, int fieldId) {
        // A change in slot 1 sets bit 0x2, so the next pass re-reads only assignText and the label
        // of mboundView11.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDistributorCountVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDistributorCountVisibility, int fieldId) {
        // A change in slot 2 sets bit 0x4, which redraws the visibility of mboundView9 and
        // mboundView10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSuperStockistAssignText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSuperStockistAssignText, int fieldId) {
        // A change in slot 3 sets bit 0x8, which affects only the superStockistAssignText label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSuperStockistCountVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSuperStockistCountVisibility, int fieldId) {
        // A change in slot 4 sets bit 0x10, which drives visibility of superStockistCount and its
        // spacer.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOutletCountVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmOutletCountVisibility, int fieldId) {
        // A change in slot 5 sets bit 0x20, which drives visibility of mboundView12 and
        // mboundView13.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed in one locked step. A LiveData change that arrives
            // while views are being updated then sets fresh bits and schedules another pass
            // instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmOutletAssignText = null;
        java.lang.String vmOutletAssignTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAssignText = null;
        java.lang.String vmAssignTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmDistributorCountVisibility = null;
        boolean safeUnboxVmDistributorCountVisibilityGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSuperStockistAssignText = null;
        java.lang.String vmSuperStockistAssignTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSuperStockistCountVisibility = null;
        boolean safeUnboxVmSuperStockistCountVisibilityGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmOutletCountVisibility = null;
        boolean safeUnboxVmOutletCountVisibilityGetValue = false;
        cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list vmEmployee_list = null;
        java.lang.String vmEmployee_listDesignation = null;
        java.lang.String vmEmployee_listDistributorCount = null;
        java.lang.String vmEmployee_listOutletCount = null;
        java.lang.String vmEmployee_listId = null;
        java.lang.String vmEmployee_listAddress = null;
        java.lang.String vmEmployee_listSuperStockistCount = null;
        java.lang.String vmEmployee_listName = null;
        java.lang.String vmEmployee_listPhone = null;
        java.lang.String vmEmployee_listEmail = null;
        android.view.View.OnClickListener vmOnAssignOutletClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmOptionsClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmOnAssignDistributorClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmOnAssignSuperStockistClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmOnCallClickAndroidViewViewOnClickListener = null;
        SubAdminAdapterVM vm = mVm;

        // 0xff covers all eight defined flags. Any other bits that remain set from the all-ones
        // start value never match a group.
        if ((dirtyFlags & 0xffL) != 0) {


            // The employee record and listeners are re-read only on a VM swap or full invalidate.
            // employee_list is not observed, so changing its fields in place does not reach the
            // views until setVm or invalidateAll runs.
            if ((dirtyFlags & 0xc0L) != 0) {
                    if (vm != null) {
                        // read vm::onAssignOutletClick
                        if (this.mVmOnAssignOutletClickAndroidViewViewOnClickListener == null) {
                            this.mVmOnAssignOutletClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // With vm null this block is skipped and the local stays null, so the
                        // apply step clears the view's click listener.
                        vmOnAssignOutletClickAndroidViewViewOnClickListener = this.mVmOnAssignOutletClickAndroidViewViewOnClickListener.setValue(vm);
                    }

                    // read vm.employee_list
                    vmEmployee_list = (vm != null) ? vm.getEmployee_list() : null;
                    if (vm != null) {
                        // read vm::optionsClick
                        if (this.mVmOptionsClickAndroidViewViewOnClickListener == null) {
                            this.mVmOptionsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        vmOptionsClickAndroidViewViewOnClickListener = this.mVmOptionsClickAndroidViewViewOnClickListener.setValue(vm);
                    }
                    if (vm != null) {
                        // read vm::onAssignDistributorClick
                        if (this.mVmOnAssignDistributorClickAndroidViewViewOnClickListener == null) {
                            this.mVmOnAssignDistributorClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        vmOnAssignDistributorClickAndroidViewViewOnClickListener = this.mVmOnAssignDistributorClickAndroidViewViewOnClickListener.setValue(vm);
                    }
                    if (vm != null) {
                        // read vm::onAssignSuperStockistClick
                        if (this.mVmOnAssignSuperStockistClickAndroidViewViewOnClickListener == null) {
                            this.mVmOnAssignSuperStockistClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                        }
                        vmOnAssignSuperStockistClickAndroidViewViewOnClickListener = this.mVmOnAssignSuperStockistClickAndroidViewViewOnClickListener.setValue(vm);
                    }
                    if (vm != null) {
                        // read vm::onCallClick
                        if (this.mVmOnCallClickAndroidViewViewOnClickListener == null) {
                            this.mVmOnCallClickAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                        }
                        vmOnCallClickAndroidViewViewOnClickListener = this.mVmOnCallClickAndroidViewViewOnClickListener.setValue(vm);
                    }


                    // If employee_list is null, all nine text values stay null and are passed to
                    // the text setters as null.
                    if (vmEmployee_list != null) {
                        // read vm.employee_list.designation
                        vmEmployee_listDesignation = vmEmployee_list.getDesignation();
                        // read vm.employee_list.distributorCount
                        vmEmployee_listDistributorCount = vmEmployee_list.getDistributorCount();
                        // read vm.employee_list.outletCount
                        vmEmployee_listOutletCount = vmEmployee_list.getOutletCount();
                        // read vm.employee_list.id
                        vmEmployee_listId = vmEmployee_list.getId();
                        // read vm.employee_list.address
                        vmEmployee_listAddress = vmEmployee_list.getAddress();
                        // read vm.employee_list.superStockistCount
                        vmEmployee_listSuperStockistCount = vmEmployee_list.getSuperStockistCount();
                        // read vm.employee_list.name
                        vmEmployee_listName = vmEmployee_list.getName();
                        // read vm.employee_list.phone
                        vmEmployee_listPhone = vmEmployee_list.getPhone();
                        // read vm.employee_list.email
                        vmEmployee_listEmail = vmEmployee_list.getEmail();
                    }
            }
            // 0xc1 is flag 0 plus the vm and invalidate bits. For example, an outletAssignText
            // update sets only 0x1: 0x1 & 0xc1 is non-zero while 0x1 & 0xc0 is zero, so only this
            // group and the mboundView14 text run.
            if ((dirtyFlags & 0xc1L) != 0) {


                    if (vm != null) {
                        // read vm.outletAssignText
                        vmOutletAssignText = vm.getOutletAssignText();
                    }
                    // Moves the slot-0 observer to the current VM's LiveData, or drops it when
                    // that is null, so a previous VM's LiveData stops dirtying this binding.
                    updateLiveDataRegistration(0, vmOutletAssignText);


                    if (vmOutletAssignText != null) {
                        // read vm.outletAssignText.getValue()
                        vmOutletAssignTextGetValue = vmOutletAssignText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (vm != null) {
                        // read vm.assignText
                        vmAssignText = vm.getAssignText();
                    }
                    // Slot 1 is re-registered the same way; its value becomes the label of
                    // mboundView11.
                    updateLiveDataRegistration(1, vmAssignText);


                    if (vmAssignText != null) {
                        // read vm.assignText.getValue()
                        vmAssignTextGetValue = vmAssignText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (vm != null) {
                        // read vm.distributorCountVisibility
                        vmDistributorCountVisibility = vm.getDistributorCountVisibility();
                    }
                    // Slot 2 is re-registered before its value is read, so the observer follows
                    // the LiveData of the current VM.
                    updateLiveDataRegistration(2, vmDistributorCountVisibility);


                    // read safeUnbox(vm.distributorCountVisibility.getValue())
                    safeUnboxVmDistributorCountVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmDistributorCountVisibility != null ? vmDistributorCountVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (vm != null) {
                        // read vm.superStockistAssignText
                        vmSuperStockistAssignText = vm.getSuperStockistAssignText();
                    }
                    // Slot 3 tracks superStockistAssignText; its value is applied only when a mask
                    // containing 0x8 matches.
                    updateLiveDataRegistration(3, vmSuperStockistAssignText);


                    if (vmSuperStockistAssignText != null) {
                        // read vm.superStockistAssignText.getValue()
                        vmSuperStockistAssignTextGetValue = vmSuperStockistAssignText.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (vm != null) {
                        // read vm.superStockistCountVisibility
                        vmSuperStockistCountVisibility = vm.getSuperStockistCountVisibility();
                    }
                    // Slot 4 is re-registered before its value is read, so the observer follows
                    // the LiveData of the current VM.
                    updateLiveDataRegistration(4, vmSuperStockistCountVisibility);


                    // read safeUnbox(vm.superStockistCountVisibility.getValue())
                    safeUnboxVmSuperStockistCountVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSuperStockistCountVisibility != null ? vmSuperStockistCountVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (vm != null) {
                        // read vm.outletCountVisibility
                        vmOutletCountVisibility = vm.getOutletCountVisibility();
                    }
                    // Slot 5 is re-registered before its value is read, so the observer follows
                    // the LiveData of the current VM.
                    updateLiveDataRegistration(5, vmOutletCountVisibility);


                    // read safeUnbox(vm.outletCountVisibility.getValue())
                    safeUnboxVmOutletCountVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmOutletCountVisibility != null ? vmOutletCountVisibility.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // Applies the values read in the 0xc0 group. mboundView11 receives its listener here
            // but its text in the 0xc2 block, so its text and its listener update independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmEmployee_listId);
            this.mboundView11.setOnClickListener(vmOnAssignDistributorClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, vmEmployee_listOutletCount);
            this.mboundView14.setOnClickListener(vmOnAssignOutletClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(vmOptionsClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmEmployee_listName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmEmployee_listDesignation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmEmployee_listEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmEmployee_listPhone);
            this.mboundView7.setOnClickListener(vmOnCallClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmEmployee_listAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmEmployee_listDistributorCount);
            this.superStockistAssignText.setOnClickListener(vmOnAssignSuperStockistClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.superStockistCount, vmEmployee_listSuperStockistCount);
        }
        // One flag drives both mboundView10 and mboundView9, so the spacer and the distributor
        // count always get the same value.
        if ((dirtyFlags & 0xc4L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.isVisible(this.mboundView10, safeUnboxVmDistributorCountVisibilityGetValue);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.isVisible(this.mboundView9, safeUnboxVmDistributorCountVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The distributor assign button's label follows assignText and is refreshed whenever
            // bit 0x2 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmAssignTextGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // outletCountVisibility is applied to both the outlet count text and its spacer.
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.isVisible(this.mboundView12, safeUnboxVmOutletCountVisibilityGetValue);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.isVisible(this.mboundView13, safeUnboxVmOutletCountVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The outlet assign button shows outletAssignText; the 0xc1 mask limits this update to
            // flag 0, vm or invalidate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmOutletAssignTextGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Updates only the label; the click listener on this view is set in the 0xc0 block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.superStockistAssignText, vmSuperStockistAssignTextGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The same flag governs both the super stockist count and its spacer view.
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.isVisible(this.superStockistCount, safeUnboxVmSuperStockistCountVisibilityGetValue);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.isVisible(this.superStockistCountVisibilitySpace, safeUnboxVmSuperStockistCountVisibilityGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the VM this listener forwards to; it is replaced on each rebind where vm is
         * non-null.
         */
        private SubAdminAdapterVM value;
        /**
         * Returns null for a null VM, so the caller stores null instead of a listener with nothing
         * to forward to.
         */
        public OnClickListenerImpl setValue(SubAdminAdapterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reaches a view only after setValue has returned this, which happens only with a
            // non-null VM.
            this.value.onAssignOutletClick(arg0); 
        }
    }
    /**
     * Forwards taps on mboundView2 to optionsClick, using the same setValue rule as the outlet
     * listener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SubAdminAdapterVM value;
        public OnClickListenerImpl1 setValue(SubAdminAdapterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.optionsClick(arg0); 
        }
    }
    /**
     * Forwards taps on mboundView11 to onAssignDistributorClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SubAdminAdapterVM value;
        public OnClickListenerImpl2 setValue(SubAdminAdapterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAssignDistributorClick(arg0); 
        }
    }
    /**
     * Forwards taps on superStockistAssignText to onAssignSuperStockistClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private SubAdminAdapterVM value;
        public OnClickListenerImpl3 setValue(SubAdminAdapterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAssignSuperStockistClick(arg0); 
        }
    }
    /**
     * Forwards taps on mboundView7 to onCallClick; the view receives the listener whenever the
     * 0xc0 group runs.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private SubAdminAdapterVM value;
        public OnClickListenerImpl4 setValue(SubAdminAdapterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCallClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.outletAssignText
        flag 1 (0x2L): vm.assignText
        flag 2 (0x4L): vm.distributorCountVisibility
        flag 3 (0x8L): vm.superStockistAssignText
        flag 4 (0x10L): vm.superStockistCountVisibility
        flag 5 (0x20L): vm.outletCountVisibility
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
