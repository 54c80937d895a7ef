package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds AdminRegisterVM to the sign-up request form: company or institute, two-way name, email,
 * phone and address, the terms box and the register button.
 */
public class ActivityAdminRegisterBindingImpl extends ActivityAdminRegisterBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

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
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.RadioButton mboundView1;
    @NonNull
    private final android.widget.RadioButton mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    private OnCheckedChangeListenerImpl mVmOnCheckedChangedCompanyCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl1 mVmOnCheckedChangedInstituteCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl2 mVmOnCheckedChangedTermsCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.name
            //         is vm.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
            // vm.name
            androidx.databinding.ObservableField<java.lang.String> vmName = null;

            if (vm != null) {
                // read vm.name
                vmName = vm.getName();
                if (vmName != null) {
                    vmName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.email
            //         is vm.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
            // vm.email
            androidx.databinding.ObservableField<java.lang.String> vmEmail = null;

            if (vm != null) {
                // read vm.email
                vmEmail = vm.getEmail();
                if (vmEmail != null) {
                    vmEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phone
            //         is vm.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
            // vm.phone
            androidx.databinding.ObservableField<java.lang.String> vmPhone = null;

            if (vm != null) {
                // read vm.phone
                vmPhone = vm.getPhone();
                if (vmPhone != null) {
                    vmPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener addressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.address
            //         is vm.address.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(address);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
            // vm.address
            androidx.databinding.ObservableField<java.lang.String> vmAddress = null;

            if (vm != null) {
                // read vm.address
                vmAddress = vm.getAddress();
                if (vmAddress != null) {
                    vmAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAdminRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAdminRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.EditText) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            );
        this.address.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.terms.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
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
            setVm((cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM Vm) {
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
                return onChangeVm((cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM) object, fieldId);
            case 1 :
                return onChangeVmCompanyRadio((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmInstituteRadio((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmNameHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmProgressAddressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmTermsChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmEnableBtn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCompanyRadio(androidx.databinding.ObservableField<java.lang.Boolean> VmCompanyRadio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInstituteRadio(androidx.databinding.ObservableField<java.lang.Boolean> VmInstituteRadio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNameHint(androidx.databinding.ObservableField<java.lang.String> VmNameHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(androidx.databinding.ObservableField<java.lang.String> VmName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmail(androidx.databinding.ObservableField<java.lang.String> VmEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.databinding.ObservableField<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAddress(androidx.databinding.ObservableField<java.lang.String> VmAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressAddressVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmProgressAddressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTermsChecked(androidx.databinding.ObservableField<java.lang.Boolean> VmTermsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnableBtn(androidx.databinding.ObservableField<java.lang.Boolean> VmEnableBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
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
        cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmCompanyRadio = null;
        java.lang.Boolean vmCompanyRadioGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmInstituteRadio = null;
        java.lang.Boolean vmInstituteRadioGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmNameHint = null;
        java.lang.String vmNameHintGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmName = null;
        java.lang.String vmNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmEmail = null;
        java.lang.String vmEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        java.lang.String vmPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmAddress = null;
        java.lang.String vmAddressGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgressAddressVisible = null;
        java.lang.Boolean vmProgressAddressVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmTermsChecked = null;
        java.lang.Boolean vmTermsCheckedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmEnableBtn = null;
        java.lang.Boolean vmEnableBtnGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgressVisible = null;
        java.lang.Boolean vmProgressVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCompanyRadioGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmInstituteRadioGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmProgressAddressVisibleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmProgressAddressVisibleGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmTermsCheckedGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEnableBtnGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmProgressVisibleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmProgressVisibleGetViewVISIBLEViewGONE = 0;
        OnCheckedChangeListenerImpl vmOnCheckedChangedCompanyCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl1 vmOnCheckedChangedInstituteCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl2 vmOnCheckedChangedTermsCompoundButtonOnCheckedChangeListener = null;

        if ((dirtyFlags & 0x1fffL) != 0) {

            if ((dirtyFlags & 0x1003L) != 0) {
                if (vm != null) {
                    // read vm.companyRadio
                    vmCompanyRadio = vm.getCompanyRadio();
                }
                updateRegistration(1, vmCompanyRadio);
                if (vmCompanyRadio != null) {
                    // read vm.companyRadio.get()
                    vmCompanyRadioGet = vmCompanyRadio.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.companyRadio)
                androidxDatabindingViewDataBindingSafeUnboxVmCompanyRadioGet = androidx.databinding.ViewDataBinding.safeUnbox(vmCompanyRadioGet);
            }

            if ((dirtyFlags & 0x1005L) != 0) {
                if (vm != null) {
                    // read vm.instituteRadio
                    vmInstituteRadio = vm.getInstituteRadio();
                }
                updateRegistration(2, vmInstituteRadio);
                if (vmInstituteRadio != null) {
                    // read vm.instituteRadio.get()
                    vmInstituteRadioGet = vmInstituteRadio.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.instituteRadio)
                androidxDatabindingViewDataBindingSafeUnboxVmInstituteRadioGet = androidx.databinding.ViewDataBinding.safeUnbox(vmInstituteRadioGet);
            }

            if ((dirtyFlags & 0x1009L) != 0) {
                if (vm != null) {
                    // read vm.nameHint
                    vmNameHint = vm.getNameHint();
                }
                updateRegistration(3, vmNameHint);
                if (vmNameHint != null) {
                    // read vm.nameHint.get()
                    vmNameHintGet = vmNameHint.get();
                }
            }

            if ((dirtyFlags & 0x1011L) != 0) {
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                }
                updateRegistration(4, vmName);
                if (vmName != null) {
                    // read vm.name.get()
                    vmNameGet = vmName.get();
                }
            }

            if ((dirtyFlags & 0x1021L) != 0) {
                if (vm != null) {
                    // read vm.email
                    vmEmail = vm.getEmail();
                }
                updateRegistration(5, vmEmail);
                if (vmEmail != null) {
                    // read vm.email.get()
                    vmEmailGet = vmEmail.get();
                }
            }

            if ((dirtyFlags & 0x1041L) != 0) {
                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.getPhone();
                }
                updateRegistration(6, vmPhone);
                if (vmPhone != null) {
                    // read vm.phone.get()
                    vmPhoneGet = vmPhone.get();
                }
            }

            if ((dirtyFlags & 0x1081L) != 0) {
                if (vm != null) {
                    // read vm.address
                    vmAddress = vm.getAddress();
                }
                updateRegistration(7, vmAddress);
                if (vmAddress != null) {
                    // read vm.address.get()
                    vmAddressGet = vmAddress.get();
                }
            }

            if ((dirtyFlags & 0x1101L) != 0) {
                if (vm != null) {
                    // read vm.progressAddressVisible
                    vmProgressAddressVisible = vm.getProgressAddressVisible();
                }
                updateRegistration(8, vmProgressAddressVisible);
                if (vmProgressAddressVisible != null) {
                    // read vm.progressAddressVisible.get()
                    vmProgressAddressVisibleGet = vmProgressAddressVisible.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressAddressVisible)
                androidxDatabindingViewDataBindingSafeUnboxVmProgressAddressVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressAddressVisibleGet);
                androidxDatabindingViewDataBindingSafeUnboxVmProgressAddressVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmProgressAddressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x1201L) != 0) {
                if (vm != null) {
                    // read vm.termsChecked
                    vmTermsChecked = vm.getTermsChecked();
                }
                updateRegistration(9, vmTermsChecked);
                if (vmTermsChecked != null) {
                    // read vm.termsChecked.get()
                    vmTermsCheckedGet = vmTermsChecked.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.termsChecked)
                androidxDatabindingViewDataBindingSafeUnboxVmTermsCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(vmTermsCheckedGet);
            }

            if ((dirtyFlags & 0x1401L) != 0) {
                if (vm != null) {
                    // read vm.enableBtn
                    vmEnableBtn = vm.getEnableBtn();
                }
                updateRegistration(10, vmEnableBtn);
                if (vmEnableBtn != null) {
                    // read vm.enableBtn.get()
                    vmEnableBtnGet = vmEnableBtn.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enableBtn)
                androidxDatabindingViewDataBindingSafeUnboxVmEnableBtnGet = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableBtnGet);
            }

            if ((dirtyFlags & 0x1801L) != 0) {
                if (vm != null) {
                    // read vm.progressVisible
                    vmProgressVisible = vm.getProgressVisible();
                }
                updateRegistration(11, vmProgressVisible);
                if (vmProgressVisible != null) {
                    // read vm.progressVisible.get()
                    vmProgressVisibleGet = vmProgressVisible.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressVisible)
                androidxDatabindingViewDataBindingSafeUnboxVmProgressVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressVisibleGet);
                androidxDatabindingViewDataBindingSafeUnboxVmProgressVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x1001L) != 0) {
                if (vm != null) {
                    // read vm::onCheckedChangedCompany
                    vmOnCheckedChangedCompanyCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedCompanyCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedCompanyCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mVmOnCheckedChangedCompanyCompoundButtonOnCheckedChangeListener).setValue(vm));
                    // read vm::onCheckedChangedInstitute
                    vmOnCheckedChangedInstituteCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedInstituteCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedInstituteCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mVmOnCheckedChangedInstituteCompoundButtonOnCheckedChangeListener).setValue(vm));
                    // read vm::onCheckedChangedTerms
                    vmOnCheckedChangedTermsCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedTermsCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedTermsCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl2()) : mVmOnCheckedChangedTermsCompoundButtonOnCheckedChangeListener).setValue(vm));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, vmOnCheckedChangedCompanyCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, vmOnCheckedChangedInstituteCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.terms, vmOnCheckedChangedTermsCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxVmCompanyRadioGet);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxVmInstituteRadioGet);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            this.mboundView3.setHint(vmNameHintGet);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.address, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressandroidTextAttrChanged);
            this.mboundView10.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmNameGet);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmEmailGet);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmPhoneGet);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, vmAddressGet);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmProgressAddressVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.terms, androidxDatabindingViewDataBindingSafeUnboxVmTermsCheckedGet);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.mboundView10.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableBtnGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.mboundView11.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmProgressVisibleGetViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;

        if (vm != null) {
            vm.onRegister();
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value;
        public OnCheckedChangeListenerImpl setValue(cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChangedCompany(arg0, arg1); 
        }
    }
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value;
        public OnCheckedChangeListenerImpl1 setValue(cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChangedInstitute(arg0, arg1); 
        }
    }
    public static class OnCheckedChangeListenerImpl2 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value;
        public OnCheckedChangeListenerImpl2 setValue(cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChangedTerms(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.companyRadio
        flag 2 (0x4L): vm.instituteRadio
        flag 3 (0x8L): vm.nameHint
        flag 4 (0x10L): vm.name
        flag 5 (0x20L): vm.email
        flag 6 (0x40L): vm.phone
        flag 7 (0x80L): vm.address
        flag 8 (0x100L): vm.progressAddressVisible
        flag 9 (0x200L): vm.termsChecked
        flag 10 (0x400L): vm.enableBtn
        flag 11 (0x800L): vm.progressVisible
        flag 12 (0x1000L): null
    flag mapping end*/
}
