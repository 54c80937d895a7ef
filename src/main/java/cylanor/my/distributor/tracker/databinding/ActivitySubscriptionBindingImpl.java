package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Binds SubscriptionVM to the plan details; the progress bar shows while the plan loads.
 */
public class ActivitySubscriptionBindingImpl extends ActivitySubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paymentmethdview1, 11);
        sViewsWithIds.put(R.id.colon, 12);
        sViewsWithIds.put(R.id.paymentmethdview2, 13);
        sViewsWithIds.put(R.id.colon2, 14);
        sViewsWithIds.put(R.id.dayview, 15);
        sViewsWithIds.put(R.id.colon4, 16);
        sViewsWithIds.put(R.id.paymentmethdview3, 17);
        sViewsWithIds.put(R.id.colon5, 18);
        sViewsWithIds.put(R.id.paymentmethdview4, 19);
        sViewsWithIds.put(R.id.colon6, 20);
        sViewsWithIds.put(R.id.paymentmethdview5, 21);
        sViewsWithIds.put(R.id.colon7, 22);
        sViewsWithIds.put(R.id.paymentmethdview6, 23);
        sViewsWithIds.put(R.id.colon8, 24);
        sViewsWithIds.put(R.id.paymentmethdview7, 25);
        sViewsWithIds.put(R.id.colon9, 26);
        sViewsWithIds.put(R.id.paymentmethd, 27);
        sViewsWithIds.put(R.id.direct, 28);
        sViewsWithIds.put(R.id.earn, 29);
        sViewsWithIds.put(R.id.pay, 30);
        sViewsWithIds.put(R.id.trial, 31);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[5]
            );
        this.amount.setTag(null);
        this.currentPlan.setTag(null);
        this.day.setTag(null);
        this.earnSubscptn.setTag(null);
        this.group.setTag(null);
        this.mId.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.patransactionid.setTag(null);
        this.paymentid.setTag(null);
        this.progress.setTag(null);
        this.upto.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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
            setVm((cylanor.my.distributor.tracker.admin.vm.SubscriptionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cylanor.my.distributor.tracker.admin.vm.SubscriptionVM Vm) {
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
                return onChangeVm((cylanor.my.distributor.tracker.admin.vm.SubscriptionVM) object, fieldId);
            case 1 :
                return onChangeVmSubscriptionPrime((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmSubscription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmMemberId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmJoinDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmValidUpto((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmPaymentId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmTransctnId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmEmployeeCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmNoteVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.admin.vm.SubscriptionVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubscriptionPrime(androidx.databinding.ObservableField<java.lang.Boolean> VmSubscriptionPrime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubscription(androidx.databinding.ObservableField<java.lang.String> VmSubscription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemberId(androidx.databinding.ObservableField<java.lang.String> VmMemberId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmJoinDate(androidx.databinding.ObservableField<java.lang.String> VmJoinDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmValidUpto(androidx.databinding.ObservableField<java.lang.String> VmValidUpto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPaymentId(androidx.databinding.ObservableField<java.lang.String> VmPaymentId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTransctnId(androidx.databinding.ObservableField<java.lang.String> VmTransctnId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAmount(androidx.databinding.ObservableField<java.lang.String> VmAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmployeeCount(androidx.databinding.ObservableField<java.lang.String> VmEmployeeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNoteVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmNoteVisible, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.admin.vm.SubscriptionVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmSubscriptionPrime = null;
        java.lang.Boolean vmSubscriptionPrimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmSubscription = null;
        java.lang.String vmSubscriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmMemberId = null;
        java.lang.String vmMemberIdGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmJoinDate = null;
        java.lang.String vmJoinDateGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmValidUpto = null;
        java.lang.String vmValidUptoGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPaymentId = null;
        java.lang.String vmPaymentIdGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTransctnId = null;
        java.lang.String vmTransctnIdGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmAmount = null;
        java.lang.String vmAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmEmployeeCount = null;
        java.lang.String vmEmployeeCountGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmNoteVisible = null;
        java.lang.Boolean vmNoteVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSubscriptionPrimeGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmSubscriptionPrimeGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmNoteVisibleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmNoteVisibleGetViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfffL) != 0) {

            if ((dirtyFlags & 0x803L) != 0) {
                if (vm != null) {
                    // read vm.subscriptionPrime
                    vmSubscriptionPrime = vm.getSubscriptionPrime();
                }
                updateRegistration(1, vmSubscriptionPrime);
                if (vmSubscriptionPrime != null) {
                    // read vm.subscriptionPrime.get()
                    vmSubscriptionPrimeGet = vmSubscriptionPrime.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.subscriptionPrime)
                androidxDatabindingViewDataBindingSafeUnboxVmSubscriptionPrimeGet = androidx.databinding.ViewDataBinding.safeUnbox(vmSubscriptionPrimeGet);
                androidxDatabindingViewDataBindingSafeUnboxVmSubscriptionPrimeGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmSubscriptionPrimeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x805L) != 0) {
                if (vm != null) {
                    // read vm.subscription
                    vmSubscription = vm.getSubscription();
                }
                updateRegistration(2, vmSubscription);
                if (vmSubscription != null) {
                    // read vm.subscription.get()
                    vmSubscriptionGet = vmSubscription.get();
                }
            }

            if ((dirtyFlags & 0x809L) != 0) {
                if (vm != null) {
                    // read vm.memberId
                    vmMemberId = vm.getMemberId();
                }
                updateRegistration(3, vmMemberId);
                if (vmMemberId != null) {
                    // read vm.memberId.get()
                    vmMemberIdGet = vmMemberId.get();
                }
            }

            if ((dirtyFlags & 0x811L) != 0) {
                if (vm != null) {
                    // read vm.joinDate
                    vmJoinDate = vm.getJoinDate();
                }
                updateRegistration(4, vmJoinDate);
                if (vmJoinDate != null) {
                    // read vm.joinDate.get()
                    vmJoinDateGet = vmJoinDate.get();
                }
            }

            if ((dirtyFlags & 0x821L) != 0) {
                if (vm != null) {
                    // read vm.validUpto
                    vmValidUpto = vm.getValidUpto();
                }
                updateRegistration(5, vmValidUpto);
                if (vmValidUpto != null) {
                    // read vm.validUpto.get()
                    vmValidUptoGet = vmValidUpto.get();
                }
            }

            if ((dirtyFlags & 0x841L) != 0) {
                if (vm != null) {
                    // read vm.paymentId
                    vmPaymentId = vm.getPaymentId();
                }
                updateRegistration(6, vmPaymentId);
                if (vmPaymentId != null) {
                    // read vm.paymentId.get()
                    vmPaymentIdGet = vmPaymentId.get();
                }
            }

            if ((dirtyFlags & 0x881L) != 0) {
                if (vm != null) {
                    // read vm.transctnId
                    vmTransctnId = vm.getTransctnId();
                }
                updateRegistration(7, vmTransctnId);
                if (vmTransctnId != null) {
                    // read vm.transctnId.get()
                    vmTransctnIdGet = vmTransctnId.get();
                }
            }

            if ((dirtyFlags & 0x901L) != 0) {
                if (vm != null) {
                    // read vm.amount
                    vmAmount = vm.getAmount();
                }
                updateRegistration(8, vmAmount);
                if (vmAmount != null) {
                    // read vm.amount.get()
                    vmAmountGet = vmAmount.get();
                }
            }

            if ((dirtyFlags & 0xa01L) != 0) {
                if (vm != null) {
                    // read vm.employeeCount
                    vmEmployeeCount = vm.getEmployeeCount();
                }
                updateRegistration(9, vmEmployeeCount);
                if (vmEmployeeCount != null) {
                    // read vm.employeeCount.get()
                    vmEmployeeCountGet = vmEmployeeCount.get();
                }
            }

            if ((dirtyFlags & 0xc01L) != 0) {
                if (vm != null) {
                    // read vm.noteVisible
                    vmNoteVisible = vm.getNoteVisible();
                }
                updateRegistration(10, vmNoteVisible);
                if (vmNoteVisible != null) {
                    // read vm.noteVisible.get()
                    vmNoteVisibleGet = vmNoteVisible.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.noteVisible)
                androidxDatabindingViewDataBindingSafeUnboxVmNoteVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(vmNoteVisibleGet);
                androidxDatabindingViewDataBindingSafeUnboxVmNoteVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmNoteVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x803L) != 0) {

            this.progress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmSubscriptionPrimeGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPlan, vmSubscriptionGet);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mId, vmMemberIdGet);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.day, vmJoinDateGet);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upto, vmValidUptoGet);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentid, vmPaymentIdGet);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patransactionid, vmTransctnIdGet);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, vmAmountGet);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.group, vmEmployeeCountGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.earnSubscptn.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmNoteVisibleGetViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.subscriptionPrime
        flag 2 (0x4L): vm.subscription
        flag 3 (0x8L): vm.memberId
        flag 4 (0x10L): vm.joinDate
        flag 5 (0x20L): vm.validUpto
        flag 6 (0x40L): vm.paymentId
        flag 7 (0x80L): vm.transctnId
        flag 8 (0x100L): vm.amount
        flag 9 (0x200L): vm.employeeCount
        flag 10 (0x400L): vm.noteVisible
        flag 11 (0x800L): null
    flag mapping end*/
}
