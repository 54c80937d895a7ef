package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Binds AllowancesVM to the allowance form: two-way day, food, stay and remark fields, the date,
 * travel, currency and attachment actions, the food radio buttons and the submit, accept and
 * reject buttons.
 */
public class ActivityAddAllowanceBindingImpl extends ActivityAddAllowanceBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 28);
        sViewsWithIds.put(R.id.rgroup, 29);
        sViewsWithIds.put(R.id.attachmentRoot, 30);
        sViewsWithIds.put(R.id.hise, 31);
        sViewsWithIds.put(R.id.parent, 32);
        sViewsWithIds.put(R.id.imageView, 33);
        sViewsWithIds.put(R.id.btnClose, 34);
        sViewsWithIds.put(R.id.attachmentRoot1, 35);
        sViewsWithIds.put(R.id.hise1, 36);
        sViewsWithIds.put(R.id.parent1, 37);
        sViewsWithIds.put(R.id.imageView1, 38);
        sViewsWithIds.put(R.id.btnClose1, 39);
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
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.CheckBox mboundView9;
    @NonNull
    private final android.widget.EditText mboundView10;
    @NonNull
    private final android.widget.EditText mboundView13;
    @NonNull
    private final android.widget.EditText mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.EditText mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.Button mboundView24;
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
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // values
    // listeners
    private OnItemSelectedImpl mVmOnItemSelectedAdapterViewBindingAdapterOnItemSelected;
    private OnClickListenerImpl mVmOnCurrencySelectedViewOnClickListener;
    private OnCheckedChangeListenerImpl mVmOnCheckedChangedCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl1 mVmOnCheckedChangedFoodCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl2 mVmOnCheckedChangedWithoutFoodCompoundButtonOnCheckedChangeListener;
    private OnTextChangedImpl mVmOnTextChangedFoodTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mVmOnTextChangedStayTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView10androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.daysNum
            //         is vm.daysNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
            // vm.daysNum
            androidx.databinding.ObservableField<java.lang.String> vmDaysNum = null;

            if (vm != null) {
                // read vm.daysNum
                vmDaysNum = vm.getDaysNum();
                if (vmDaysNum != null) {
                    vmDaysNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView13androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.foodAmount
            //         is vm.foodAmount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
            // vm.foodAmount
            androidx.databinding.ObservableField<java.lang.String> vmFoodAmount = null;

            if (vm != null) {
                // read vm.foodAmount
                vmFoodAmount = vm.getFoodAmount();
                if (vmFoodAmount != null) {
                    vmFoodAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView14androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.stayAmount
            //         is vm.stayAmount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
            // vm.stayAmount
            androidx.databinding.ObservableField<java.lang.String> vmStayAmount = null;

            if (vm != null) {
                // read vm.stayAmount
                vmStayAmount = vm.getStayAmount();
                if (vmStayAmount != null) {
                    vmStayAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView16androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.remarks
            //         is vm.remarks.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView16);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
            // vm.remarks
            androidx.databinding.ObservableField<java.lang.String> vmRemarks = null;

            if (vm != null) {
                // read vm.remarks
                vmRemarks = vm.getRemarks();
                if (vmRemarks != null) {
                    vmRemarks.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAddAllowanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityAddAllowanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 30
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.appcompat.widget.AppCompatButton) bindings[27]
            , (android.widget.RadioGroup) bindings[29]
            , (android.widget.Spinner) bindings[1]
            );
        this.accept.setTag(null);
        this.attachmentList.setTag(null);
        this.attachmentList1.setTag(null);
        this.btnAdd.setTag(null);
        this.btnAdd1.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.EditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.EditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.EditText) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.Button) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.radio1.setTag(null);
        this.radio2.setTag(null);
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
        mCallback8 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 8);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000000L;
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
            setVm((cylanor.my.distributor.tracker.vmClasses.AllowancesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cylanor.my.distributor.tracker.vmClasses.AllowancesVM Vm) {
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
                return onChangeVm((cylanor.my.distributor.tracker.vmClasses.AllowancesVM) object, fieldId);
            case 1 :
                return onChangeVmVisOfSpnTV((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmTextOfSpinner((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmDateFromFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmBtnEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmDateToFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmAttachHide((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmTotalKm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmTravelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmCurrency((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmCheckBoxEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmDaysNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmCheckBoxFood((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeVmCheckBoxNoFood((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeVmFoodAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeVmEnableFood((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeVmStayAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeVmTotalAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeVmRemarks((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeVmReason((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeVmResonVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeVmAttachrecycle((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeVmAttachmentTextView((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeVmAttachrecycle1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeVmAttachmentTextView1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeVmButtonChng((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeVmBtnSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeVmTimeInActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeVmLinearDisable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.vmClasses.AllowancesVM Vm, int fieldId) {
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
    private boolean onChangeVmBtnEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmBtnEnable, int fieldId) {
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
    private boolean onChangeVmAttachHide(androidx.databinding.ObservableField<java.lang.Boolean> VmAttachHide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalKm(androidx.databinding.ObservableField<java.lang.String> VmTotalKm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTravelAmount(androidx.databinding.ObservableField<java.lang.String> VmTravelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrency(androidx.databinding.ObservableField<java.lang.String> VmCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckBoxEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmCheckBoxEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDaysNum(androidx.databinding.ObservableField<java.lang.String> VmDaysNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckBoxFood(androidx.databinding.ObservableField<java.lang.Boolean> VmCheckBoxFood, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckBoxNoFood(androidx.databinding.ObservableField<java.lang.Boolean> VmCheckBoxNoFood, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFoodAmount(androidx.databinding.ObservableField<java.lang.String> VmFoodAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnableFood(androidx.databinding.ObservableField<java.lang.Boolean> VmEnableFood, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStayAmount(androidx.databinding.ObservableField<java.lang.String> VmStayAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalAmount(androidx.databinding.ObservableField<java.lang.String> VmTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemarks(androidx.databinding.ObservableField<java.lang.String> VmRemarks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReason(androidx.databinding.ObservableField<java.lang.String> VmReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmResonVisibility(androidx.databinding.ObservableField<java.lang.Boolean> VmResonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttachrecycle(androidx.databinding.ObservableField<java.lang.Boolean> VmAttachrecycle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttachmentTextView(androidx.databinding.ObservableField<java.lang.String> VmAttachmentTextView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttachrecycle1(androidx.databinding.ObservableField<java.lang.Boolean> VmAttachrecycle1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttachmentTextView1(androidx.databinding.ObservableField<java.lang.String> VmAttachmentTextView1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmButtonChng(androidx.databinding.ObservableField<java.lang.String> VmButtonChng, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnSelected(androidx.databinding.ObservableField<java.lang.Boolean> VmBtnSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTimeInActive(androidx.databinding.ObservableField<java.lang.Boolean> VmTimeInActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLinearDisable(androidx.databinding.ObservableField<java.lang.Boolean> VmLinearDisable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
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
        cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmVisOfSpnTV = null;
        java.lang.Boolean vmVisOfSpnTVGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTextOfSpinner = null;
        java.lang.String vmTextOfSpinnerGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDateFromFormatted = null;
        java.lang.String vmDateFromFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmBtnEnable = null;
        java.lang.Boolean vmBtnEnableGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDateToFormatted = null;
        java.lang.String vmDateToFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmAttachHide = null;
        java.lang.Boolean vmAttachHideGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTotalKm = null;
        java.lang.String vmTotalKmGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTravelAmount = null;
        java.lang.String vmTravelAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCurrency = null;
        java.lang.String vmCurrencyGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmCheckBoxEnable = null;
        java.lang.Boolean vmCheckBoxEnableGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDaysNum = null;
        java.lang.String vmDaysNumGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmEnable = null;
        java.lang.Boolean vmEnableGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmCheckBoxFood = null;
        java.lang.Boolean vmCheckBoxFoodGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmCheckBoxNoFood = null;
        java.lang.Boolean vmCheckBoxNoFoodGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmFoodAmount = null;
        java.lang.String vmFoodAmountGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmEnableFood = null;
        java.lang.Boolean vmEnableFoodGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmStayAmount = null;
        java.lang.String vmStayAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTotalAmount = null;
        java.lang.String vmTotalAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmRemarks = null;
        java.lang.String vmRemarksGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmReason = null;
        java.lang.String vmReasonGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmResonVisibility = null;
        java.lang.Boolean vmResonVisibilityGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmAttachrecycle = null;
        java.lang.Boolean vmAttachrecycleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmAttachmentTextView = null;
        java.lang.String vmAttachmentTextViewGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmAttachrecycle1 = null;
        java.lang.Boolean vmAttachrecycle1Get = null;
        androidx.databinding.ObservableField<java.lang.String> vmAttachmentTextView1 = null;
        java.lang.String vmAttachmentTextView1Get = null;
        androidx.databinding.ObservableField<java.lang.String> vmButtonChng = null;
        java.lang.String vmButtonChngGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmBtnSelected = null;
        java.lang.Boolean vmBtnSelectedGet = null;
        cylanor.my.distributor.tracker.models.Allowance.Allowance_list vmAllowanceList = null;
        java.lang.String vmAllowanceListStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmTimeInActive = null;
        java.lang.Boolean vmTimeInActiveGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmLinearDisable = null;
        java.lang.Boolean vmLinearDisableGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGetViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmBtnEnableGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmAttachHideGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmAttachHideGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCheckBoxEnableGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEnableGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCheckBoxFoodGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCheckBoxNoFoodGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEnableFoodGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmResonVisibilityGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmResonVisibilityGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycleGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycle1Get = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycle1GetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmBtnSelectedGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmTimeInActiveGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmLinearDisableGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmLinearDisableGetViewVISIBLEViewGONE = 0;
        OnItemSelectedImpl vmOnItemSelectedAdapterViewBindingAdapterOnItemSelected = null;
        OnClickListenerImpl vmOnCurrencySelectedViewOnClickListener = null;
        OnCheckedChangeListenerImpl vmOnCheckedChangedCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl1 vmOnCheckedChangedFoodCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl2 vmOnCheckedChangedWithoutFoodCompoundButtonOnCheckedChangeListener = null;
        OnTextChangedImpl vmOnTextChangedFoodTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl1 vmOnTextChangedStayTextViewBindingAdapterOnTextChanged = null;

        if ((dirtyFlags & 0x7fffffffL) != 0) {

            if ((dirtyFlags & 0x40000003L) != 0) {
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

            if ((dirtyFlags & 0x40000005L) != 0) {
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

            if ((dirtyFlags & 0x40000009L) != 0) {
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

            if ((dirtyFlags & 0x40000011L) != 0) {
                if (vm != null) {
                    // read vm.btnEnable
                    vmBtnEnable = vm.getBtnEnable();
                }
                updateRegistration(4, vmBtnEnable);
                if (vmBtnEnable != null) {
                    // read vm.btnEnable.get()
                    vmBtnEnableGet = vmBtnEnable.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.btnEnable)
                androidxDatabindingViewDataBindingSafeUnboxVmBtnEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnEnableGet);
            }

            if ((dirtyFlags & 0x40000021L) != 0) {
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

            if ((dirtyFlags & 0x40000041L) != 0) {
                if (vm != null) {
                    // read vm.attachHide
                    vmAttachHide = vm.getAttachHide();
                }
                updateRegistration(6, vmAttachHide);
                if (vmAttachHide != null) {
                    // read vm.attachHide.get()
                    vmAttachHideGet = vmAttachHide.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.attachHide)
                androidxDatabindingViewDataBindingSafeUnboxVmAttachHideGet = androidx.databinding.ViewDataBinding.safeUnbox(vmAttachHideGet);
                androidxDatabindingViewDataBindingSafeUnboxVmAttachHideGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmAttachHideGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x40000081L) != 0) {
                if (vm != null) {
                    // read vm.totalKm
                    vmTotalKm = vm.getTotalKm();
                }
                updateRegistration(7, vmTotalKm);
                if (vmTotalKm != null) {
                    // read vm.totalKm.get()
                    vmTotalKmGet = vmTotalKm.get();
                }
            }

            if ((dirtyFlags & 0x40000101L) != 0) {
                if (vm != null) {
                    // read vm.travelAmount
                    vmTravelAmount = vm.getTravelAmount();
                }
                updateRegistration(8, vmTravelAmount);
                if (vmTravelAmount != null) {
                    // read vm.travelAmount.get()
                    vmTravelAmountGet = vmTravelAmount.get();
                }
            }

            if ((dirtyFlags & 0x40000201L) != 0) {
                if (vm != null) {
                    // read vm.currency
                    vmCurrency = vm.getCurrency();
                }
                updateRegistration(9, vmCurrency);
                if (vmCurrency != null) {
                    // read vm.currency.get()
                    vmCurrencyGet = vmCurrency.get();
                }
            }

            if ((dirtyFlags & 0x40000401L) != 0) {
                if (vm != null) {
                    // read vm.checkBoxEnable
                    vmCheckBoxEnable = vm.getCheckBoxEnable();
                }
                updateRegistration(10, vmCheckBoxEnable);
                if (vmCheckBoxEnable != null) {
                    // read vm.checkBoxEnable.get()
                    vmCheckBoxEnableGet = vmCheckBoxEnable.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.checkBoxEnable)
                androidxDatabindingViewDataBindingSafeUnboxVmCheckBoxEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(vmCheckBoxEnableGet);
            }

            if ((dirtyFlags & 0x40000801L) != 0) {
                if (vm != null) {
                    // read vm.daysNum
                    vmDaysNum = vm.getDaysNum();
                }
                updateRegistration(11, vmDaysNum);
                if (vmDaysNum != null) {
                    // read vm.daysNum.get()
                    vmDaysNumGet = vmDaysNum.get();
                }
            }

            if ((dirtyFlags & 0x40001001L) != 0) {
                if (vm != null) {
                    // read vm.enable
                    vmEnable = vm.getEnable();
                }
                updateRegistration(12, vmEnable);
                if (vmEnable != null) {
                    // read vm.enable.get()
                    vmEnableGet = vmEnable.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enable)
                androidxDatabindingViewDataBindingSafeUnboxVmEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableGet);
            }

            if ((dirtyFlags & 0x40002001L) != 0) {
                if (vm != null) {
                    // read vm.checkBoxFood
                    vmCheckBoxFood = vm.getCheckBoxFood();
                }
                updateRegistration(13, vmCheckBoxFood);
                if (vmCheckBoxFood != null) {
                    // read vm.checkBoxFood.get()
                    vmCheckBoxFoodGet = vmCheckBoxFood.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.checkBoxFood)
                androidxDatabindingViewDataBindingSafeUnboxVmCheckBoxFoodGet = androidx.databinding.ViewDataBinding.safeUnbox(vmCheckBoxFoodGet);
            }

            if ((dirtyFlags & 0x40004001L) != 0) {
                if (vm != null) {
                    // read vm.checkBoxNoFood
                    vmCheckBoxNoFood = vm.getCheckBoxNoFood();
                }
                updateRegistration(14, vmCheckBoxNoFood);
                if (vmCheckBoxNoFood != null) {
                    // read vm.checkBoxNoFood.get()
                    vmCheckBoxNoFoodGet = vmCheckBoxNoFood.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.checkBoxNoFood)
                androidxDatabindingViewDataBindingSafeUnboxVmCheckBoxNoFoodGet = androidx.databinding.ViewDataBinding.safeUnbox(vmCheckBoxNoFoodGet);
            }

            if ((dirtyFlags & 0x40008001L) != 0) {
                if (vm != null) {
                    // read vm.foodAmount
                    vmFoodAmount = vm.getFoodAmount();
                }
                updateRegistration(15, vmFoodAmount);
                if (vmFoodAmount != null) {
                    // read vm.foodAmount.get()
                    vmFoodAmountGet = vmFoodAmount.get();
                }
            }

            if ((dirtyFlags & 0x40010001L) != 0) {
                if (vm != null) {
                    // read vm.enableFood
                    vmEnableFood = vm.getEnableFood();
                }
                updateRegistration(16, vmEnableFood);
                if (vmEnableFood != null) {
                    // read vm.enableFood.get()
                    vmEnableFoodGet = vmEnableFood.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enableFood)
                androidxDatabindingViewDataBindingSafeUnboxVmEnableFoodGet = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableFoodGet);
            }

            if ((dirtyFlags & 0x40020001L) != 0) {
                if (vm != null) {
                    // read vm.stayAmount
                    vmStayAmount = vm.getStayAmount();
                }
                updateRegistration(17, vmStayAmount);
                if (vmStayAmount != null) {
                    // read vm.stayAmount.get()
                    vmStayAmountGet = vmStayAmount.get();
                }
            }

            if ((dirtyFlags & 0x40040001L) != 0) {
                if (vm != null) {
                    // read vm.totalAmount
                    vmTotalAmount = vm.getTotalAmount();
                }
                updateRegistration(18, vmTotalAmount);
                if (vmTotalAmount != null) {
                    // read vm.totalAmount.get()
                    vmTotalAmountGet = vmTotalAmount.get();
                }
            }

            if ((dirtyFlags & 0x40080001L) != 0) {
                if (vm != null) {
                    // read vm.remarks
                    vmRemarks = vm.getRemarks();
                }
                updateRegistration(19, vmRemarks);
                if (vmRemarks != null) {
                    // read vm.remarks.get()
                    vmRemarksGet = vmRemarks.get();
                }
            }

            if ((dirtyFlags & 0x40100001L) != 0) {
                if (vm != null) {
                    // read vm.reason
                    vmReason = vm.getReason();
                }
                updateRegistration(20, vmReason);
                if (vmReason != null) {
                    // read vm.reason.get()
                    vmReasonGet = vmReason.get();
                }
            }

            if ((dirtyFlags & 0x40200001L) != 0) {
                if (vm != null) {
                    // read vm.resonVisibility
                    vmResonVisibility = vm.getResonVisibility();
                }
                updateRegistration(21, vmResonVisibility);
                if (vmResonVisibility != null) {
                    // read vm.resonVisibility.get()
                    vmResonVisibilityGet = vmResonVisibility.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.resonVisibility)
                androidxDatabindingViewDataBindingSafeUnboxVmResonVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(vmResonVisibilityGet);
                androidxDatabindingViewDataBindingSafeUnboxVmResonVisibilityGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmResonVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x40400001L) != 0) {
                if (vm != null) {
                    // read vm.attachrecycle
                    vmAttachrecycle = vm.getAttachrecycle();
                }
                updateRegistration(22, vmAttachrecycle);
                if (vmAttachrecycle != null) {
                    // read vm.attachrecycle.get()
                    vmAttachrecycleGet = vmAttachrecycle.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.attachrecycle)
                androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycleGet = androidx.databinding.ViewDataBinding.safeUnbox(vmAttachrecycleGet);
                androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x40800001L) != 0) {
                if (vm != null) {
                    // read vm.attachmentTextView
                    vmAttachmentTextView = vm.getAttachmentTextView();
                }
                updateRegistration(23, vmAttachmentTextView);
                if (vmAttachmentTextView != null) {
                    // read vm.attachmentTextView.get()
                    vmAttachmentTextViewGet = vmAttachmentTextView.get();
                }
            }

            if ((dirtyFlags & 0x41000001L) != 0) {
                if (vm != null) {
                    // read vm.attachrecycle1
                    vmAttachrecycle1 = vm.getAttachrecycle1();
                }
                updateRegistration(24, vmAttachrecycle1);
                if (vmAttachrecycle1 != null) {
                    // read vm.attachrecycle1.get()
                    vmAttachrecycle1Get = vmAttachrecycle1.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.attachrecycle1)
                androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycle1Get = androidx.databinding.ViewDataBinding.safeUnbox(vmAttachrecycle1Get);
                androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycle1GetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycle1Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x42000001L) != 0) {
                if (vm != null) {
                    // read vm.attachmentTextView1
                    vmAttachmentTextView1 = vm.getAttachmentTextView1();
                }
                updateRegistration(25, vmAttachmentTextView1);
                if (vmAttachmentTextView1 != null) {
                    // read vm.attachmentTextView1.get()
                    vmAttachmentTextView1Get = vmAttachmentTextView1.get();
                }
            }

            if ((dirtyFlags & 0x44000001L) != 0) {
                if (vm != null) {
                    // read vm.buttonChng
                    vmButtonChng = vm.getButtonChng();
                }
                updateRegistration(26, vmButtonChng);
                if (vmButtonChng != null) {
                    // read vm.buttonChng.get()
                    vmButtonChngGet = vmButtonChng.get();
                }
            }

            if ((dirtyFlags & 0x48000001L) != 0) {
                if (vm != null) {
                    // read vm.btnSelected
                    vmBtnSelected = vm.getBtnSelected();
                }
                updateRegistration(27, vmBtnSelected);
                if (vmBtnSelected != null) {
                    // read vm.btnSelected.get()
                    vmBtnSelectedGet = vmBtnSelected.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.btnSelected)
                androidxDatabindingViewDataBindingSafeUnboxVmBtnSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnSelectedGet);
            }

            if ((dirtyFlags & 0x40000001L) != 0) {
                if (vm != null) {
                    // read vm::onItemSelected
                    vmOnItemSelectedAdapterViewBindingAdapterOnItemSelected = (((mVmOnItemSelectedAdapterViewBindingAdapterOnItemSelected == null) ? (mVmOnItemSelectedAdapterViewBindingAdapterOnItemSelected = new OnItemSelectedImpl()) : mVmOnItemSelectedAdapterViewBindingAdapterOnItemSelected).setValue(vm));
                    // read vm::onCurrencySelected
                    vmOnCurrencySelectedViewOnClickListener = (((mVmOnCurrencySelectedViewOnClickListener == null) ? (mVmOnCurrencySelectedViewOnClickListener = new OnClickListenerImpl()) : mVmOnCurrencySelectedViewOnClickListener).setValue(vm));
                    // read vm::onCheckedChanged
                    vmOnCheckedChangedCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mVmOnCheckedChangedCompoundButtonOnCheckedChangeListener).setValue(vm));
                    // read vm::onCheckedChangedFood
                    vmOnCheckedChangedFoodCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedFoodCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedFoodCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mVmOnCheckedChangedFoodCompoundButtonOnCheckedChangeListener).setValue(vm));
                    // read vm::onCheckedChangedWithoutFood
                    vmOnCheckedChangedWithoutFoodCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedWithoutFoodCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedWithoutFoodCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl2()) : mVmOnCheckedChangedWithoutFoodCompoundButtonOnCheckedChangeListener).setValue(vm));
                    // read vm::onTextChangedFood
                    vmOnTextChangedFoodTextViewBindingAdapterOnTextChanged = (((mVmOnTextChangedFoodTextViewBindingAdapterOnTextChanged == null) ? (mVmOnTextChangedFoodTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mVmOnTextChangedFoodTextViewBindingAdapterOnTextChanged).setValue(vm));
                    // read vm::onTextChangedStay
                    vmOnTextChangedStayTextViewBindingAdapterOnTextChanged = (((mVmOnTextChangedStayTextViewBindingAdapterOnTextChanged == null) ? (mVmOnTextChangedStayTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mVmOnTextChangedStayTextViewBindingAdapterOnTextChanged).setValue(vm));
                    // read vm.allowanceList
                    vmAllowanceList = vm.getAllowanceList();
                }
                if (vmAllowanceList != null) {
                    // read vm.allowanceList.status
                    vmAllowanceListStatus = vmAllowanceList.getStatus();
                }
            }

            if ((dirtyFlags & 0x50000001L) != 0) {
                if (vm != null) {
                    // read vm.timeInActive
                    vmTimeInActive = vm.getTimeInActive();
                }
                updateRegistration(28, vmTimeInActive);
                if (vmTimeInActive != null) {
                    // read vm.timeInActive.get()
                    vmTimeInActiveGet = vmTimeInActive.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.timeInActive)
                androidxDatabindingViewDataBindingSafeUnboxVmTimeInActiveGet = androidx.databinding.ViewDataBinding.safeUnbox(vmTimeInActiveGet);
            }

            if ((dirtyFlags & 0x60000001L) != 0) {
                if (vm != null) {
                    // read vm.linearDisable
                    vmLinearDisable = vm.getLinearDisable();
                }
                updateRegistration(29, vmLinearDisable);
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
        if ((dirtyFlags & 0x40000001L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, vmOnItemSelectedAdapterViewBindingAdapterOnItemSelected, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            this.mboundView8.setOnClickListener(vmOnCurrencySelectedViewOnClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, vmOnCheckedChangedCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radio1, vmOnCheckedChangedFoodCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radio2, vmOnCheckedChangedWithoutFoodCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, vmOnTextChangedFoodTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, vmOnTextChangedStayTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView14androidTextAttrChanged);
            cylanor.my.distributor.tracker.vmClasses.AllowancesVMKt.setButtonStatesAllowance(this.mboundView24, vmAllowanceListStatus);
            cylanor.my.distributor.tracker.vmClasses.AllowancesVMKt.setEmojiAllowance(this.mboundView24, vmAllowanceListStatus);
        }
        if ((dirtyFlags & 0x40000003L) != 0) {

            this.spinner.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGetViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmVisOfSpnTVGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40000005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTextOfSpinnerGet);
        }
        if ((dirtyFlags & 0x40000009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ((vmDateFromFormattedGet) != (null)) ? (vmDateFromFormattedGet) : ("Date from"));
        }
        if ((dirtyFlags & 0x40000000L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView16, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView16androidTextAttrChanged);
            this.btnAdd.setOnClickListener(mCallback4);
            this.btnAdd1.setOnClickListener(mCallback5);
            this.mboundView24.setOnClickListener(mCallback6);
            this.accept.setOnClickListener(mCallback7);
            this.reject.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x40000011L) != 0) {

            this.mboundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmBtnEnableGet);
            this.mboundView4.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmBtnEnableGet);
            this.mboundView9.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmBtnEnableGet);
        }
        if ((dirtyFlags & 0x40000021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ((vmDateToFormattedGet) != (null)) ? (vmDateToFormattedGet) : ("Date to"));
        }
        if ((dirtyFlags & 0x40000041L) != 0) {

            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmAttachHideGetViewVISIBLEViewGONE);
            this.btnAdd.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmAttachHideGetViewVISIBLEViewGONE);
            this.btnAdd1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmAttachHideGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40000081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmTotalKmGet);
        }
        if ((dirtyFlags & 0x40000101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmTravelAmountGet);
        }
        if ((dirtyFlags & 0x40000201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmCurrencyGet);
        }
        if ((dirtyFlags & 0x40000401L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, androidxDatabindingViewDataBindingSafeUnboxVmCheckBoxEnableGet);
        }
        if ((dirtyFlags & 0x40000801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmDaysNumGet);
        }
        if ((dirtyFlags & 0x40001001L) != 0) {

            this.mboundView10.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableGet);
            this.radio1.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableGet);
            this.radio2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableGet);
            this.mboundView14.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableGet);
        }
        if ((dirtyFlags & 0x40002001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio1, androidxDatabindingViewDataBindingSafeUnboxVmCheckBoxFoodGet);
        }
        if ((dirtyFlags & 0x40004001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio2, androidxDatabindingViewDataBindingSafeUnboxVmCheckBoxNoFoodGet);
        }
        if ((dirtyFlags & 0x40008001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, vmFoodAmountGet);
        }
        if ((dirtyFlags & 0x40010001L) != 0) {

            this.mboundView13.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnableFoodGet);
        }
        if ((dirtyFlags & 0x40020001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmStayAmountGet);
        }
        if ((dirtyFlags & 0x40040001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, vmTotalAmountGet);
        }
        if ((dirtyFlags & 0x40080001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, vmRemarksGet);
        }
        if ((dirtyFlags & 0x40100001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, vmReasonGet);
        }
        if ((dirtyFlags & 0x40200001L) != 0) {

            this.mboundView17.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmResonVisibilityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40400001L) != 0) {

            this.attachmentList.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40800001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, vmAttachmentTextViewGet);
        }
        if ((dirtyFlags & 0x41000001L) != 0) {

            this.attachmentList1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmAttachrecycle1GetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x42000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, vmAttachmentTextView1Get);
        }
        if ((dirtyFlags & 0x44000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, vmButtonChngGet);
        }
        if ((dirtyFlags & 0x48000001L) != 0) {

            this.mboundView24.setSelected(androidxDatabindingViewDataBindingSafeUnboxVmBtnSelectedGet);
        }
        if ((dirtyFlags & 0x50000001L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setAllowanceActive(this.mboundView24, androidxDatabindingViewDataBindingSafeUnboxVmTimeInActiveGet);
        }
        if ((dirtyFlags & 0x60000001L) != 0) {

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
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;

            if (vm != null) {
                vm.openDatePickerFrom();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;

            if (vm != null) {
                vm.openDatePickerTo();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;

            if (vm != null) {
                vm.onTravelClick();
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;

            if (vm != null) {
                vm.OnAttachmentClick();
            }
            break;
        }
        case 5: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;

            if (vm != null) {
                vm.OnAttachmentClick();
            }
            break;
        }
        case 6: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;

            if (vm != null) {
                vm.dialogOpen();
            }
            break;
        }
        case 7: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;

            if (vm != null) {
                vm.onAcceptClick();
            }
            break;
        }
        case 8: {
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;

            if (vm != null) {
                vm.onRejectClick();
            }
            break;
        }
        }
    }
    // Listener Stub Implementations
    public static class OnItemSelectedImpl implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnItemSelectedImpl setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView<?> arg0, android.view.View arg1, int arg2, long arg3) {
            this.value.onItemSelected(arg0, arg1, arg2, arg3); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnClickListenerImpl setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCurrencySelected(arg0); 
        }
    }
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnCheckedChangeListenerImpl setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnCheckedChangeListenerImpl1 setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChangedFood(arg0, arg1); 
        }
    }
    public static class OnCheckedChangeListenerImpl2 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnCheckedChangeListenerImpl2 setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChangedWithoutFood(arg0, arg1); 
        }
    }
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnTextChangedImpl setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onTextChangedFood(arg0, arg1, arg2, arg3); 
        }
    }
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnTextChangedImpl1 setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onTextChangedStay(arg0, arg1, arg2, arg3); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.visOfSpnTV
        flag 2 (0x4L): vm.textOfSpinner
        flag 3 (0x8L): vm.dateFromFormatted
        flag 4 (0x10L): vm.btnEnable
        flag 5 (0x20L): vm.dateToFormatted
        flag 6 (0x40L): vm.attachHide
        flag 7 (0x80L): vm.totalKm
        flag 8 (0x100L): vm.travelAmount
        flag 9 (0x200L): vm.currency
        flag 10 (0x400L): vm.checkBoxEnable
        flag 11 (0x800L): vm.daysNum
        flag 12 (0x1000L): vm.enable
        flag 13 (0x2000L): vm.checkBoxFood
        flag 14 (0x4000L): vm.checkBoxNoFood
        flag 15 (0x8000L): vm.foodAmount
        flag 16 (0x10000L): vm.enableFood
        flag 17 (0x20000L): vm.stayAmount
        flag 18 (0x40000L): vm.totalAmount
        flag 19 (0x80000L): vm.remarks
        flag 20 (0x100000L): vm.reason
        flag 21 (0x200000L): vm.resonVisibility
        flag 22 (0x400000L): vm.attachrecycle
        flag 23 (0x800000L): vm.attachmentTextView
        flag 24 (0x1000000L): vm.attachrecycle1
        flag 25 (0x2000000L): vm.attachmentTextView1
        flag 26 (0x4000000L): vm.buttonChng
        flag 27 (0x8000000L): vm.btnSelected
        flag 28 (0x10000000L): vm.timeInActive
        flag 29 (0x20000000L): vm.linearDisable
        flag 30 (0x40000000L): null
    flag mapping end*/
}
