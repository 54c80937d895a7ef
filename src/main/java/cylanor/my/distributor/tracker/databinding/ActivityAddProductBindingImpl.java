package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Binds AddProductViewModel's LiveData to the product form: every field two-way, the unit text and
 * button, the loading bar and the save and cancel buttons.
 */
public class ActivityAddProductBindingImpl extends ActivityAddProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.priceInclVATLayout, 17);
        sViewsWithIds.put(R.id.distrbtrPrcLayout, 18);
        sViewsWithIds.put(R.id.superStockistPriceL, 19);
        sViewsWithIds.put(R.id.retailerPriceL, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    @NonNull
    private final android.widget.EditText mboundView9;
    @NonNull
    private final android.widget.EditText mboundView10;
    @NonNull
    private final android.widget.EditText mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.Button mboundView13;
    @NonNull
    private final android.widget.ProgressBar mboundView14;
    @NonNull
    private final android.widget.Button mboundView15;
    @NonNull
    private final android.widget.Button mboundView16;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mVmOnUnitClickViewOnClickListener;
    private OnClickListenerImpl1 mVmOnCancelViewOnClickListener;
    private OnClickListenerImpl2 mVmOnSaveViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.name
            //         is vm.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.name
            androidx.lifecycle.MutableLiveData<java.lang.String> vmName = null;

            if (vm != null) {
                // read vm.name
                vmName = vm.getName();
                if (vmName != null) {
                    vmName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.category
            //         is vm.category.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.category
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCategory = null;

            if (vm != null) {
                // read vm.category
                vmCategory = vm.getCategory();
                if (vmCategory != null) {
                    vmCategory.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.brand
            //         is vm.brand.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.brand
            androidx.lifecycle.MutableLiveData<java.lang.String> vmBrand = null;

            if (vm != null) {
                // read vm.brand
                vmBrand = vm.getBrand();
                if (vmBrand != null) {
                    vmBrand.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.productCode
            //         is vm.productCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.productCode
            androidx.lifecycle.MutableLiveData<java.lang.String> vmProductCode = null;

            if (vm != null) {
                // read vm.productCode
                vmProductCode = vm.getProductCode();
                if (vmProductCode != null) {
                    vmProductCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.price
            //         is vm.price.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.price
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPrice = null;

            if (vm != null) {
                // read vm.price
                vmPrice = vm.getPrice();
                if (vmPrice != null) {
                    vmPrice.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.unitValue
            //         is vm.unitValue.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.unitValue
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUnitValue = null;

            if (vm != null) {
                // read vm.unitValue
                vmUnitValue = vm.getUnitValue();
                if (vmUnitValue != null) {
                    vmUnitValue.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.priceInclVAT
            //         is vm.priceInclVAT.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.priceInclVAT
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPriceInclVAT = null;

            if (vm != null) {
                // read vm.priceInclVAT
                vmPriceInclVAT = vm.getPriceInclVAT();
                if (vmPriceInclVAT != null) {
                    vmPriceInclVAT.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.priceRRP
            //         is vm.priceRRP.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.priceRRP
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPriceRRP = null;

            if (vm != null) {
                // read vm.priceRRP
                vmPriceRRP = vm.getPriceRRP();
                if (vmPriceRRP != null) {
                    vmPriceRRP.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.distributorPrice
            //         is vm.distributorPrice.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.distributorPrice
            androidx.lifecycle.MutableLiveData<java.lang.String> vmDistributorPrice = null;

            if (vm != null) {
                // read vm.distributorPrice
                vmDistributorPrice = vm.getDistributorPrice();
                if (vmDistributorPrice != null) {
                    vmDistributorPrice.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView10androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.superStockistPrice
            //         is vm.superStockistPrice.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.superStockistPrice
            androidx.lifecycle.MutableLiveData<java.lang.String> vmSuperStockistPrice = null;

            if (vm != null) {
                // read vm.superStockistPrice
                vmSuperStockistPrice = vm.getSuperStockistPrice();
                if (vmSuperStockistPrice != null) {
                    vmSuperStockistPrice.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView11androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.retailerPrice
            //         is vm.retailerPrice.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
            // vm.retailerPrice
            androidx.lifecycle.MutableLiveData<java.lang.String> vmRetailerPrice = null;

            if (vm != null) {
                // read vm.retailerPrice
                vmRetailerPrice = vm.getRetailerPrice();
                if (vmRetailerPrice != null) {
                    vmRetailerPrice.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAddProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAddProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Button) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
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
            setVm((cylanor.my.distributor.tracker.viewmodels.AddProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cylanor.my.distributor.tracker.viewmodels.AddProductViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCategory((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmBrand((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmProductCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmUnitValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmPriceInclVAT((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmPriceRRP((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmDistributorPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmSuperStockistPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmRetailerPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmDisplayUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmBtnUnitText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmName(androidx.lifecycle.MutableLiveData<java.lang.String> VmName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCategory(androidx.lifecycle.MutableLiveData<java.lang.String> VmCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBrand(androidx.lifecycle.MutableLiveData<java.lang.String> VmBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProductCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmProductCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPrice(androidx.lifecycle.MutableLiveData<java.lang.String> VmPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUnitValue(androidx.lifecycle.MutableLiveData<java.lang.String> VmUnitValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPriceInclVAT(androidx.lifecycle.MutableLiveData<java.lang.String> VmPriceInclVAT, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPriceRRP(androidx.lifecycle.MutableLiveData<java.lang.String> VmPriceRRP, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDistributorPrice(androidx.lifecycle.MutableLiveData<java.lang.String> VmDistributorPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSuperStockistPrice(androidx.lifecycle.MutableLiveData<java.lang.String> VmSuperStockistPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRetailerPrice(androidx.lifecycle.MutableLiveData<java.lang.String> VmRetailerPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDisplayUnit(androidx.lifecycle.MutableLiveData<java.lang.String> VmDisplayUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnUnitText(androidx.lifecycle.MutableLiveData<java.lang.String> VmBtnUnitText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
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
        cylanor.my.distributor.tracker.viewmodels.AddProductViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmName = null;
        java.lang.String vmNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCategory = null;
        java.lang.String vmCategoryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBrand = null;
        java.lang.String vmBrandGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmProductCode = null;
        java.lang.String vmProductCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPrice = null;
        java.lang.String vmPriceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUnitValue = null;
        java.lang.String vmUnitValueGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPriceInclVAT = null;
        java.lang.String vmPriceInclVATGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPriceRRP = null;
        java.lang.String vmPriceRRPGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDistributorPrice = null;
        java.lang.String vmDistributorPriceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSuperStockistPrice = null;
        java.lang.String vmSuperStockistPriceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmRetailerPrice = null;
        java.lang.String vmRetailerPriceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDisplayUnit = null;
        java.lang.String vmDisplayUnitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnUnitText = null;
        java.lang.String vmBtnUnitTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoading = null;
        java.lang.Boolean vmIsLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue = false;
        OnClickListenerImpl vmOnUnitClickViewOnClickListener = null;
        OnClickListenerImpl1 vmOnCancelViewOnClickListener = null;
        OnClickListenerImpl2 vmOnSaveViewOnClickListener = null;

        if ((dirtyFlags & 0xffffL) != 0) {

            if ((dirtyFlags & 0xc001L) != 0) {
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                }
                updateLiveDataRegistration(0, vmName);
                if (vmName != null) {
                    // read vm.name.getValue()
                    vmNameGetValue = vmName.getValue();
                }
            }

            if ((dirtyFlags & 0xc002L) != 0) {
                if (vm != null) {
                    // read vm.category
                    vmCategory = vm.getCategory();
                }
                updateLiveDataRegistration(1, vmCategory);
                if (vmCategory != null) {
                    // read vm.category.getValue()
                    vmCategoryGetValue = vmCategory.getValue();
                }
            }

            if ((dirtyFlags & 0xc004L) != 0) {
                if (vm != null) {
                    // read vm.brand
                    vmBrand = vm.getBrand();
                }
                updateLiveDataRegistration(2, vmBrand);
                if (vmBrand != null) {
                    // read vm.brand.getValue()
                    vmBrandGetValue = vmBrand.getValue();
                }
            }

            if ((dirtyFlags & 0xc008L) != 0) {
                if (vm != null) {
                    // read vm.productCode
                    vmProductCode = vm.getProductCode();
                }
                updateLiveDataRegistration(3, vmProductCode);
                if (vmProductCode != null) {
                    // read vm.productCode.getValue()
                    vmProductCodeGetValue = vmProductCode.getValue();
                }
            }

            if ((dirtyFlags & 0xc010L) != 0) {
                if (vm != null) {
                    // read vm.price
                    vmPrice = vm.getPrice();
                }
                updateLiveDataRegistration(4, vmPrice);
                if (vmPrice != null) {
                    // read vm.price.getValue()
                    vmPriceGetValue = vmPrice.getValue();
                }
            }

            if ((dirtyFlags & 0xc020L) != 0) {
                if (vm != null) {
                    // read vm.unitValue
                    vmUnitValue = vm.getUnitValue();
                }
                updateLiveDataRegistration(5, vmUnitValue);
                if (vmUnitValue != null) {
                    // read vm.unitValue.getValue()
                    vmUnitValueGetValue = vmUnitValue.getValue();
                }
            }

            if ((dirtyFlags & 0xc040L) != 0) {
                if (vm != null) {
                    // read vm.priceInclVAT
                    vmPriceInclVAT = vm.getPriceInclVAT();
                }
                updateLiveDataRegistration(6, vmPriceInclVAT);
                if (vmPriceInclVAT != null) {
                    // read vm.priceInclVAT.getValue()
                    vmPriceInclVATGetValue = vmPriceInclVAT.getValue();
                }
            }

            if ((dirtyFlags & 0xc080L) != 0) {
                if (vm != null) {
                    // read vm.priceRRP
                    vmPriceRRP = vm.getPriceRRP();
                }
                updateLiveDataRegistration(7, vmPriceRRP);
                if (vmPriceRRP != null) {
                    // read vm.priceRRP.getValue()
                    vmPriceRRPGetValue = vmPriceRRP.getValue();
                }
            }

            if ((dirtyFlags & 0xc100L) != 0) {
                if (vm != null) {
                    // read vm.distributorPrice
                    vmDistributorPrice = vm.getDistributorPrice();
                }
                updateLiveDataRegistration(8, vmDistributorPrice);
                if (vmDistributorPrice != null) {
                    // read vm.distributorPrice.getValue()
                    vmDistributorPriceGetValue = vmDistributorPrice.getValue();
                }
            }

            if ((dirtyFlags & 0xc200L) != 0) {
                if (vm != null) {
                    // read vm.superStockistPrice
                    vmSuperStockistPrice = vm.getSuperStockistPrice();
                }
                updateLiveDataRegistration(9, vmSuperStockistPrice);
                if (vmSuperStockistPrice != null) {
                    // read vm.superStockistPrice.getValue()
                    vmSuperStockistPriceGetValue = vmSuperStockistPrice.getValue();
                }
            }

            if ((dirtyFlags & 0xc400L) != 0) {
                if (vm != null) {
                    // read vm.retailerPrice
                    vmRetailerPrice = vm.getRetailerPrice();
                }
                updateLiveDataRegistration(10, vmRetailerPrice);
                if (vmRetailerPrice != null) {
                    // read vm.retailerPrice.getValue()
                    vmRetailerPriceGetValue = vmRetailerPrice.getValue();
                }
            }

            if ((dirtyFlags & 0xc800L) != 0) {
                if (vm != null) {
                    // read vm.displayUnit
                    vmDisplayUnit = vm.getDisplayUnit();
                }
                updateLiveDataRegistration(11, vmDisplayUnit);
                if (vmDisplayUnit != null) {
                    // read vm.displayUnit.getValue()
                    vmDisplayUnitGetValue = vmDisplayUnit.getValue();
                }
            }

            if ((dirtyFlags & 0xd000L) != 0) {
                if (vm != null) {
                    // read vm.btnUnitText
                    vmBtnUnitText = vm.getBtnUnitText();
                }
                updateLiveDataRegistration(12, vmBtnUnitText);
                if (vmBtnUnitText != null) {
                    // read vm.btnUnitText.getValue()
                    vmBtnUnitTextGetValue = vmBtnUnitText.getValue();
                }
            }

            if ((dirtyFlags & 0xe000L) != 0) {
                if (vm != null) {
                    // read vm.isLoading
                    vmIsLoading = vm.isLoading();
                }
                updateLiveDataRegistration(13, vmIsLoading);
                if (vmIsLoading != null) {
                    // read vm.isLoading.getValue()
                    vmIsLoadingGetValue = vmIsLoading.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading)
                androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoadingGetValue);
            }

            if ((dirtyFlags & 0xc000L) != 0) {
                if (vm != null) {
                    // read vm::onUnitClick
                    vmOnUnitClickViewOnClickListener = (((mVmOnUnitClickViewOnClickListener == null) ? (mVmOnUnitClickViewOnClickListener = new OnClickListenerImpl()) : mVmOnUnitClickViewOnClickListener).setValue(vm));
                    // read vm::onCancel
                    vmOnCancelViewOnClickListener = (((mVmOnCancelViewOnClickListener == null) ? (mVmOnCancelViewOnClickListener = new OnClickListenerImpl1()) : mVmOnCancelViewOnClickListener).setValue(vm));
                    // read vm::onSave
                    vmOnSaveViewOnClickListener = (((mVmOnSaveViewOnClickListener == null) ? (mVmOnSaveViewOnClickListener = new OnClickListenerImpl2()) : mVmOnSaveViewOnClickListener).setValue(vm));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmNameGetValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmCategoryGetValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmBrandGetValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmProductCodeGetValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmPriceGetValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmUnitValueGetValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmPriceInclVATGetValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmPriceRRPGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmDistributorPriceGetValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmSuperStockistPriceGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmRetailerPriceGetValue);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, vmDisplayUnitGetValue);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, vmBtnUnitTextGetValue);
        }
        if ((dirtyFlags & 0xc000L) != 0) {

            this.mboundView13.setOnClickListener(vmOnUnitClickViewOnClickListener);
            this.mboundView15.setOnClickListener(vmOnCancelViewOnClickListener);
            this.mboundView16.setOnClickListener(vmOnSaveViewOnClickListener);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.progressVisibility(this.mboundView14, androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cylanor.my.distributor.tracker.viewmodels.AddProductViewModel value;
        public OnClickListenerImpl setValue(cylanor.my.distributor.tracker.viewmodels.AddProductViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUnitClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private cylanor.my.distributor.tracker.viewmodels.AddProductViewModel value;
        public OnClickListenerImpl1 setValue(cylanor.my.distributor.tracker.viewmodels.AddProductViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancel(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private cylanor.my.distributor.tracker.viewmodels.AddProductViewModel value;
        public OnClickListenerImpl2 setValue(cylanor.my.distributor.tracker.viewmodels.AddProductViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSave(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.name
        flag 1 (0x2L): vm.category
        flag 2 (0x4L): vm.brand
        flag 3 (0x8L): vm.productCode
        flag 4 (0x10L): vm.price
        flag 5 (0x20L): vm.unitValue
        flag 6 (0x40L): vm.priceInclVAT
        flag 7 (0x80L): vm.priceRRP
        flag 8 (0x100L): vm.distributorPrice
        flag 9 (0x200L): vm.superStockistPrice
        flag 10 (0x400L): vm.retailerPrice
        flag 11 (0x800L): vm.displayUnit
        flag 12 (0x1000L): vm.btnUnitText
        flag 13 (0x2000L): vm.isLoading
        flag 14 (0x4000L): vm
        flag 15 (0x8000L): null
    flag mapping end*/
}
