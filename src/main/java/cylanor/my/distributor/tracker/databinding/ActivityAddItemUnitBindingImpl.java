/*
 * Binds an AddItemUnitViewModel to the add-item-unit screen: two MyCustomSpinner unit pickers,
 * labels, a conversion-rate EditText and cancel/save buttons. Pending work is kept as bits in
 * mDirtyFlags. setVm, invalidateAll and the five LiveData change handlers set bits and request a
 * rebind. executeBindings then takes and clears the bits, re-reads only the affected LiveData and
 * pushes the values into the views. Edits to the EditText flow back through
 * mboundView6androidTextAttrChanged into vm.conversionRate, and click and tap handlers are holder
 * objects that forward to the current view model.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel;

public class ActivityAddItemUnitBindingImpl extends ActivityAddItemUnitBinding  {

    /**
     * Both tables are null, so mapBindings locates the views only by their binding tags, with no
     * included layouts and no id-only views.
     */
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
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final cylanor.my.distributor.tracker.utils.MyCustomSpinner mboundView1;
    @NonNull
    private final cylanor.my.distributor.tracker.utils.MyCustomSpinner mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView9;
    // variables
    private OnClickListenerImpl mVmOnSaveAndroidViewViewOnClickListener;
    /**
     * Listener holders are created on first use in executeBindings and afterwards only re-pointed
     * at the current view model through setValue, so a new vm does not allocate new listeners.
     */
    private Function0Impl mVmOnPrimaryTapKotlinJvmFunctionsFunction0;
    private Function0Impl1 mVmOnSecondaryTapKotlinJvmFunctionsFunction0;
    private OnClickListenerImpl1 mVmOnCancelAndroidViewViewOnClickListener;
    // listeners
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        // Fires on each text change once executeBindings has attached it under flag 0x40. If the
        // view model or its conversionRate LiveData is null, the typed text is silently dropped.
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.conversionRate
            String viewModelConversionRateToString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // viewModel
            AddItemUnitViewModel viewModel = mVm;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.conversionRate
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConversionRate = null;
            // viewModel.conversionRate != null
            boolean viewModelConversionRateJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConversionRate = viewModel.getConversionRate();

                viewModelConversionRateJavaLangObjectNull = (viewModelConversionRate) != (null);
                if (viewModelConversionRateJavaLangObjectNull) {




                    // Setting the value makes the observed LiveData report a change, which sets
                    // bit 0x1 through onChangeVmConversionRate, so a later rebind writes the same
                    // string back into mboundView6.
                    viewModelConversionRate.setValue(((java.lang.String) (viewModelConversionRateToString)));
                }
            }
        }
    };

    /**
     * mapBindings collects the 10 tagged views of the layout into an array indexed 0 to 9, and the
     * private constructor casts each slot to its view type.
     */
    public ActivityAddItemUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAddItemUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots this binding observes, matching localFieldId 0 to
        // 4 in onFieldChange and the indices passed to updateLiveDataRegistration.
        super(bindingComponent, root, 5
            );
        // Each tag is cleared after lookup because it only served mapBindings to find the view.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (cylanor.my.distributor.tracker.utils.MyCustomSpinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (cylanor.my.distributor.tracker.utils.MyCustomSpinner) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until then the views show only the layout's own values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, replacing the field's all-ones starting value, yet every
                // mask in executeBindings includes 0x40 (0x61, 0x62, 0x64, 0x68, 0x70, 0x60), so
                // every block runs. Bit 0x40 on its own also attaches the EditText watcher.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. This binding holds no child
            // bindings, so there is nothing else to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13, the same id setVm reports through notifyPropertyChanged, maps to a variable
        // here. Any other id returns false so the caller knows it was not handled.
        if (13 == variableId) {
            setVm((cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel Vm) {
        // Bit 0x20 is part of the masks for every LiveData block and for the listeners. A new or
        // null vm therefore re-reads all five LiveData fields, re-registers their observers and
        // re-wires the handlers.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 conversionRate, 1
        // unitsLoading, 2 fieldsVisible, 3 secondaryUnit, 4 primaryUnit). Returning true reports
        // that a dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmConversionRate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmUnitsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmFieldsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmSecondaryUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmPrimaryUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmConversionRate(androidx.lifecycle.MutableLiveData<java.lang.String> VmConversionRate, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the bit. Any other id is
        // ignored and returns false, and the four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUnitsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmUnitsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFieldsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmFieldsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSecondaryUnit(androidx.lifecycle.MutableLiveData<java.lang.String> VmSecondaryUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPrimaryUnit(androidx.lifecycle.MutableLiveData<java.lang.String> VmPrimaryUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes arriving while the views are
        // being updated set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmSecondaryUnitGetValue = null;
        java.lang.Boolean vmUnitsLoadingGetValue = null;
        cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel vm = mVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmFieldsVisibleGetValue = false;
        java.lang.String vmConversionRateGetValue = null;
        java.lang.String vmPrimaryUnitGetValue1 = null;
        java.lang.String vmPrimaryUnitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSecondaryUnit = null;
        OnClickListenerImpl vmOnSaveAndroidViewViewOnClickListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmUnitsLoadingGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmConversionRate = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmUnitsLoadingGetValueNot = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPrimaryUnit = null;
        Function0Impl1 vmOnSecondaryTapKotlinJvmFunctionsFunction0 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmFieldsVisible = null;
        Function0Impl vmOnPrimaryTapKotlinJvmFunctionsFunction0 = null;
        OnClickListenerImpl1 vmOnCancelAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmUnitsLoading = null;


        // 0x7f covers all seven flags, so this block is skipped only when nothing is pending.
        if ((dirtyFlags & 0x7fL) != 0) {



            // Runs on a new vm (0x20) or a full invalidate (0x40). With a null vm the locals stay
            // null and the buttons and spinners below receive null handlers.
            if ((dirtyFlags & 0x60L) != 0) {
                if (vm != null) {
                    // read vm::onSave
                    vmOnSaveAndroidViewViewOnClickListener = (((mVmOnSaveAndroidViewViewOnClickListener == null) ? (mVmOnSaveAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnSaveAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onPrimaryTap
                    vmOnPrimaryTapKotlinJvmFunctionsFunction0 = (((mVmOnPrimaryTapKotlinJvmFunctionsFunction0 == null) ? (mVmOnPrimaryTapKotlinJvmFunctionsFunction0 = new Function0Impl()) : mVmOnPrimaryTapKotlinJvmFunctionsFunction0).setValue(vm));
                    // read vm::onSecondaryTap
                    vmOnSecondaryTapKotlinJvmFunctionsFunction0 = (((mVmOnSecondaryTapKotlinJvmFunctionsFunction0 == null) ? (mVmOnSecondaryTapKotlinJvmFunctionsFunction0 = new Function0Impl1()) : mVmOnSecondaryTapKotlinJvmFunctionsFunction0).setValue(vm));
                    // read vm::onCancel
                    vmOnCancelAndroidViewViewOnClickListener = (((mVmOnCancelAndroidViewViewOnClickListener == null) ? (mVmOnCancelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnCancelAndroidViewViewOnClickListener).setValue(vm));
                }
            }
            // Mask 0x61 is conversionRate, vm or invalidate. The slot-0 registration is refreshed
            // even when vm is null, so the observed LiveData always follows the current view
            // model.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (vm != null) {
                            // read vm.conversionRate
                            vmConversionRate = vm.getConversionRate();
                        }
                        updateLiveDataRegistration(0, vmConversionRate);


                        if (vmConversionRate != null) {
                            // read vm.conversionRate.getValue()
                            vmConversionRateGetValue = vmConversionRate.getValue();
                        }
                    }
            // unitsLoading is unboxed with safeUnbox, which gives false for null, and then
            // negated. Null or false leaves both spinners enabled, and true disables them.
            if ((dirtyFlags & 0x62L) != 0) {

                        if (vm != null) {
                            // read vm.unitsLoading
                            vmUnitsLoading = vm.getUnitsLoading();
                        }
                        updateLiveDataRegistration(1, vmUnitsLoading);


                        if (vmUnitsLoading != null) {
                            // read vm.unitsLoading.getValue()
                            vmUnitsLoadingGetValue = vmUnitsLoading.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.unitsLoading.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmUnitsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmUnitsLoadingGetValue);
                        // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.unitsLoading.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmUnitsLoadingGetValueNot = !androidxDatabindingViewDataBindingSafeUnboxVmUnitsLoadingGetValue;
                    }
            // A null fieldsVisible LiveData or a null value unboxes to false before it reaches
            // isVisible.
            if ((dirtyFlags & 0x64L) != 0) {

                        if (vm != null) {
                            // read vm.fieldsVisible
                            vmFieldsVisible = vm.getFieldsVisible();
                        }
                        updateLiveDataRegistration(2, vmFieldsVisible);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.fieldsVisible.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmFieldsVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFieldsVisible != null ? vmFieldsVisible.getValue() : null);
                    }
            // Mask 0x68 re-reads secondaryUnit. Its value feeds both the second spinner and
            // mboundView7 further down.
            if ((dirtyFlags & 0x68L) != 0) {

                        if (vm != null) {
                            // read vm.secondaryUnit
                            vmSecondaryUnit = vm.getSecondaryUnit();
                        }
                        updateLiveDataRegistration(3, vmSecondaryUnit);


                        if (vmSecondaryUnit != null) {
                            // read vm.secondaryUnit.getValue()
                            vmSecondaryUnitGetValue = vmSecondaryUnit.getValue();
                        }
                    }
            // The label text is "1" joined with the primary unit by Java string concatenation. For
            // "kg" it gives "1kg", and for a null value it gives "1null".
            if ((dirtyFlags & 0x70L) != 0) {

                        if (vm != null) {
                            // read vm.primaryUnit
                            vmPrimaryUnit = vm.getPrimaryUnit();
                        }
                        updateLiveDataRegistration(4, vmPrimaryUnit);


                        if (vmPrimaryUnit != null) {
                            // read vm.primaryUnit.getValue()
                            vmPrimaryUnitGetValue = vmPrimaryUnit.getValue();
                        }


                        // read ("1"+(vm.primaryUnit.getValue()))
                        vmPrimaryUnitGetValue1 = ("1" + (vmPrimaryUnitGetValue));
                    }
                }
        // Both spinners share the negated loading flag, so they are enabled or disabled together.
        if ((dirtyFlags & 0x62L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.custom_spinner_enabled(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxVmUnitsLoadingGetValueNot);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.custom_spinner_enabled(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxVmUnitsLoadingGetValueNot);
        }
        // The first spinner shows the raw primary unit, while mboundView5 shows the "1"-prefixed
        // label built above.
        if ((dirtyFlags & 0x70L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.custom_spinner_text(this.mboundView1, vmPrimaryUnitGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmPrimaryUnitGetValue1);
        }
        // When vm is null, every handler passed here is null, so taps and clicks on these views no
        // longer reach a view model.
        if ((dirtyFlags & 0x60L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.onTap(this.mboundView1, vmOnPrimaryTapKotlinJvmFunctionsFunction0);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.onTap(this.mboundView2, vmOnSecondaryTapKotlinJvmFunctionsFunction0);
            this.mboundView8.setOnClickListener(vmOnCancelAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(vmOnSaveAndroidViewViewOnClickListener);
        }
        // The secondary unit appears in two places: the second spinner's text and the mboundView7
        // label.
        if ((dirtyFlags & 0x68L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.custom_spinner_text(this.mboundView2, vmSecondaryUnitGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmSecondaryUnitGetValue);
        }
        // mboundView3 and mboundView4 are shown or hidden together from the same unboxed
        // fieldsVisible value.
        if ((dirtyFlags & 0x64L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.isVisible(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxVmFieldsVisibleGetValue);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.isVisible(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxVmFieldsVisibleGetValue);
        }
        // This is the one-way half of the two-way text binding, and the watcher attached below
        // supplies the reverse direction.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmConversionRateGetValue);
        }
        // The watcher is attached only when bit 0x40 is set, as after invalidateAll. A plain setVm
        // leaves the existing watcher in place, and that watcher reads mVm at each change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model the listener forwards to. It is replaced by setValue on each rebind that
         * touches the vm.
         */
        private cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel value;
        /**
         * Returning null for a null view model lets the binding hand the view no listener at all,
         * instead of one that would dereference null.
         */
        public OnClickListenerImpl setValue(cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on to onSave. This listener is attached to the button in
            // mboundView9.
            this.value.onSave(arg0); 
        }
    }
    /**
     * Adapts onPrimaryTap to a Kotlin Function0 for the onTap adapter on the first spinner. invoke
     * returns null in place of Unit.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel value;
        public Function0Impl setValue(cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.onPrimaryTap(); 
            return null;
        }
    }
    /**
     * Same adapter as Function0Impl, but it forwards to onSecondaryTap and is attached to the
     * second spinner.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel value;
        public Function0Impl1 setValue(cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.onSecondaryTap(); 
            return null;
        }
    }
    /**
     * Forwards clicks on mboundView8 to onCancel, with the same null-returning setValue rule as
     * OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel value;
        public OnClickListenerImpl1 setValue(cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancel(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.conversionRate
        flag 1 (0x2L): vm.unitsLoading
        flag 2 (0x4L): vm.fieldsVisible
        flag 3 (0x8L): vm.secondaryUnit
        flag 4 (0x10L): vm.primaryUnit
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
