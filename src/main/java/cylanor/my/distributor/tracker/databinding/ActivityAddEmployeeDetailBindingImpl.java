/*
 * Binds an employee add-or-edit form to an AddEmployeeDetailVM. Twenty-three observable fields of
 * the view model, plus the view model itself, each own one bit of mDirtyFlags, and a change to any
 * of them sets that bit and schedules a rebind. executeBindings copies and clears the bits, then
 * refreshes only the views whose masks match; bit 0x1000000 means a full refresh. Typed text flows
 * back through one InverseBindingListener per edit field into the matching ObservableField.
 * Checkbox, help-icon and signup events reach view model methods through small listener objects
 * that hold the currently bound view model.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM;

/**
 * Implements the callback Listener interface so that the single click forwarder mCallback38 can
 * route signup clicks back into _internalCallbackOnClick on this binding.
 */
public class ActivityAddEmployeeDetailBindingImpl extends ActivityAddEmployeeDetailBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout includes no sub-layouts, so mapBindings has no included
     * bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no binding expressions, with their slots in the bindings
     * array: slot 33 and slot 34, the last two of the 35 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 33 is cast to TextView and handed to the base constructor.
        sViewsWithIds.put(R.id.tagVisitLocation, 33);
        // Slot 34 is cast to EditText for the base constructor; this id is taken from a different
        // R class than the one on the line above.
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.joiningDate, 34);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * mboundView1 shows employeeId and writes edits back into it through
     * mboundView1androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * mboundView10 is two-way bound to level2.
     */
    @NonNull
    private final android.widget.EditText mboundView10;
    /**
     * mboundView11 is checked from isSimEnabled, and its toggles call onSimCheckedChanged on the
     * view model.
     */
    @NonNull
    private final android.widget.CheckBox mboundView11;
    /**
     * mboundView13 is VISIBLE only while isSimEnabled is true and GONE otherwise, including when
     * the value is null.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView13;
    /**
     * mboundView14 is two-way bound to simNumber.
     */
    @NonNull
    private final android.widget.EditText mboundView14;
    /**
     * mboundView15 is checked from isIMEIEnabled, and its toggles call onIMEICheckedChanged.
     */
    @NonNull
    private final android.widget.CheckBox mboundView15;
    /**
     * mboundView17 is VISIBLE only while isIMEIEnabled is true.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView17;
    /**
     * mboundView18 is two-way bound to the IMEI field.
     */
    @NonNull
    private final android.widget.EditText mboundView18;
    /**
     * mboundView19 is checked from isFaceEnabled, and its toggles call onFaceCheckedChanged.
     */
    @NonNull
    private final android.widget.CheckBox mboundView19;
    /**
     * mboundView21 is checked from isRouteEnabled, and its toggles call onRouteCheckedChanged.
     */
    @NonNull
    private final android.widget.CheckBox mboundView21;
    /**
     * mboundView23 is checked from isSelfieEnabled, and its toggles call onSelfieCheckedChanged.
     */
    @NonNull
    private final android.widget.CheckBox mboundView23;
    /**
     * mboundView25 is checked from isReadingEnabled, and its toggles call onReadingCheckedChanged.
     */
    @NonNull
    private final android.widget.CheckBox mboundView25;
    /**
     * mboundView27 takes its checked state from isUpdatePassword and its visibility from
     * isUpdateEmployee, two separate fields. Its toggles call onPasswordCheckedChanged.
     */
    @NonNull
    private final android.widget.CheckBox mboundView27;
    /**
     * mboundView28 is shown and hidden together with confirmLayout, both following
     * isUpdatePassword.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView28;
    /**
     * mboundView31 is two-way bound to employeeConfirmPassword and also forwards each text change
     * to the view model's onTextChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView31;
    /**
     * mboundView5 is two-way bound to employeeMobile.
     */
    @NonNull
    private final android.widget.EditText mboundView5;
    /**
     * mboundView6 is two-way bound to employeeDesignation.
     */
    @NonNull
    private final android.widget.EditText mboundView6;
    /**
     * mboundView7 is two-way bound to branch.
     */
    @NonNull
    private final android.widget.EditText mboundView7;
    /**
     * mboundView8 holds the department text two-way and gets its suggestion list from departments
     * through setDepartmentAdapter.
     */
    @NonNull
    private final android.widget.AutoCompleteTextView mboundView8;
    /**
     * mboundView9 is two-way bound to level1.
     */
    @NonNull
    private final android.widget.EditText mboundView9;
    // variables
    private OnCheckedChangeListenerImpl mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * The listener objects are cached in these fields and reused. Each rebind with a new view
     * model only retargets the cached object through setValue, so a view keeps the same listener
     * instance across view model swaps.
     */
    private OnCheckedChangeListenerImpl1 mAddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl2 mAddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl3 mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl4 mAddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl5 mAddEmpOnReadingCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl6 mAddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnClickListenerImpl mAddEmpHelpFaceAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mAddEmpHelpImeiAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mAddEmpHelpReadingAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mAddEmpHelpRouteAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mAddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mAddEmpHelpSimAndroidViewViewOnClickListener;
    /**
     * This cached forwarder passes text changes of mboundView31 to the view model's onTextChanged.
     */
    private OnTextChangedImpl mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback38;

    /**
     * mapBindings walks the inflated tree under root and fills an array of 35 slots, one for each
     * tagged or id-listed view. The private constructor below unpacks that array.
     */
    public ActivityAddEmployeeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityAddEmployeeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 24 is the number of local observable ids, 0 to 23, that the base class must track. The
        // slots passed here become the base class's named view fields, and each index follows the
        // layout's numbering.
        super(bindingComponent, root, 24
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[32]
            , (android.widget.TextView) bindings[33]
            );
        // Clearing each tag removes the marker mapBindings used to find that view, so the views no
        // longer carry binding markers once they are unpacked.
        this.confirmLayout.setTag(null);
        this.eAddress.setTag(null);
        this.email.setTag(null);
        this.ename.setTag(null);
        this.helpFace.setTag(null);
        this.helpImei.setTag(null);
        this.helpReading.setTag(null);
        this.helpRoute.setTag(null);
        this.helpRouteSelfieForappointment.setTag(null);
        this.helpSim.setTag(null);
        // Slot 0 is the layout's root NestedScrollView, which has no binding expression of its
        // own.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.CheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.google.android.material.textfield.TextInputLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.EditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.CheckBox) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (com.google.android.material.textfield.TextInputLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.EditText) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.CheckBox) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.CheckBox) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.CheckBox) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.CheckBox) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.CheckBox) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (com.google.android.material.textfield.TextInputLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView31 = (android.widget.EditText) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.AutoCompleteTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.mno.setTag(null);
        this.signup.setTag(null);
        // This tags the root view with this binding, so the binding can be looked up again from
        // the view.
        setRootTag(root);
        // listeners
        mCallback38 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // This call must come last. It marks every view for refresh and schedules the first
        // executeBindings only after all view fields and mCallback38 are assigned.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x1000000 alone. Every refresh mask in executeBindings
     * includes that bit, so the next pass rereads every field and reattaches every watcher.
     * Example: a pending 0x2 becomes 0x1000000, and the ename block still runs because its mask
     * 0x1010002 contains 0x1000000. The all-ones starting value of mDirtyFlags is overwritten here
     * when the constructor calls this method.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // Schedules executeBindings after the flag is stored, so whichever pass runs next sees the
        // full-refresh bit.
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is still set, that is, from a change or invalidateAll
     * until the next executeBindings zeroes mDirtyFlags. With no included layouts, there are no
     * child bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it is routed to setAddEmp. Any other id leaves the
     * binding untouched and returns false, so a caller setting variables by id can tell which ones
     * this layout knows. A null value with id 2 still counts as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAddEmp((cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(16, ...) runs first, so the binding stops observing the old view model
     * and starts observing the new one before the field points at it. Bit 0x10000 is part of every
     * per-field mask, so the next pass rereads every field from the new model. Passing null
     * empties the form: texts become null, checkboxes false, and the toggled layouts GONE.
     */
    @Override
    public void setAddEmp(@Nullable cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp) {
        updateRegistration(16, AddEmp);
        this.mAddEmp = AddEmp;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that variable 2 has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an object registered under localFieldId reports a change; the id selects the
     * typed handler that sets that object's dirty bit. The ids match the updateRegistration calls
     * in executeBindings and setAddEmp, 0 to 23, where 16 is the view model itself. The cast in
     * each case relies on that pairing, so changing a registration id means changing the matching
     * case.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddEmpIsIMEIEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAddEmpEmployeeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAddEmpLevel1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAddEmpIsSimEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeAddEmpIsUpdateEmployee((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeAddEmpDepartment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeAddEmpIMEI((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeAddEmpIsFaceEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeAddEmpEmployeeAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeAddEmpBranch((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeAddEmpEmployeePassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeAddEmpLevel2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeAddEmpIsRouteEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeAddEmpEmployeeId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeAddEmpIsUpdatePassword((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeAddEmpIsSelfieEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeAddEmp((cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM) object, fieldId);
            case 17 :
                return onChangeAddEmpEmployeeMobile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeAddEmpDepartments((androidx.databinding.ObservableField<java.util.List<cylanor.my.distributor.tracker.models.StatusList>>) object, fieldId);
            case 19 :
                return onChangeAddEmpSimNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeAddEmpEmployeeEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeAddEmpEmployeeConfirmPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeAddEmpEmployeeDesignation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeAddEmpIsReadingEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // An id with no case sets no bit, and returning false asks for no rebind.
        return false;
    }
    /**
     * fieldId 0 is the whole-object change an ObservableField reports from set(). It sets bit 0x1,
     * which later updates the mboundView15 checkbox and the mboundView17 visibility; any other
     * fieldId is ignored and returns false. Returning true is what makes the change lead to a
     * rebind.
     */
    private boolean onChangeAddEmpIsIMEIEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsIMEIEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new employeeName value sets bit 0x2, so the next pass calls setText on ename and nothing
     * else.
     */
    private boolean onChangeAddEmpEmployeeName(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new level1 value sets bit 0x4, which refreshes mboundView9 only.
     */
    private boolean onChangeAddEmpLevel1(androidx.databinding.ObservableField<java.lang.String> AddEmpLevel1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new isSimEnabled value sets bit 0x8, which drives both the mboundView11 checkbox and the
     * mboundView13 visibility in one block.
     */
    private boolean onChangeAddEmpIsSimEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsSimEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new isUpdateEmployee value sets bit 0x10, which changes only the visibility of
     * mboundView27 and not its checked state.
     */
    private boolean onChangeAddEmpIsUpdateEmployee(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsUpdateEmployee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new department value sets bit 0x20. This refreshes the mboundView8 text but not its
     * suggestion list, which follows departments instead.
     */
    private boolean onChangeAddEmpDepartment(androidx.databinding.ObservableField<java.lang.String> AddEmpDepartment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new IMEI value sets bit 0x40, which refreshes the mboundView18 text.
     */
    private boolean onChangeAddEmpIMEI(androidx.databinding.ObservableField<java.lang.String> AddEmpIMEI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new isFaceEnabled value sets bit 0x80, which updates the mboundView19 checkbox only.
     */
    private boolean onChangeAddEmpIsFaceEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsFaceEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new employeeAddress value sets bit 0x100, and that bit drives the text of mno.
     */
    private boolean onChangeAddEmpEmployeeAddress(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new branch value sets bit 0x200, which refreshes mboundView7.
     */
    private boolean onChangeAddEmpBranch(androidx.databinding.ObservableField<java.lang.String> AddEmpBranch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new employeePassword value sets bit 0x400, and that bit drives the text of eAddress.
     */
    private boolean onChangeAddEmpEmployeePassword(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new level2 value sets bit 0x800, which refreshes mboundView10.
     */
    private boolean onChangeAddEmpLevel2(androidx.databinding.ObservableField<java.lang.String> AddEmpLevel2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new isRouteEnabled value sets bit 0x1000, which updates the mboundView21 checkbox.
     */
    private boolean onChangeAddEmpIsRouteEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsRouteEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new employeeId value sets bit 0x2000, which refreshes mboundView1.
     */
    private boolean onChangeAddEmpEmployeeId(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new isUpdatePassword value sets bit 0x4000. The resulting block touches three views:
     * confirmLayout and mboundView28 visibility, and the mboundView27 checked state.
     */
    private boolean onChangeAddEmpIsUpdatePassword(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsUpdatePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new isSelfieEnabled value sets bit 0x8000, which updates the mboundView23 checkbox.
     */
    private boolean onChangeAddEmpIsSelfieEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsSelfieEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the view model itself reports a whole-object change. It sets 0x10000, the same
     * bit setAddEmp uses, so every field block rereads and every cached listener is retargeted.
     * Change reports for a single property carry a non-zero fieldId and are ignored here.
     */
    private boolean onChangeAddEmp(cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new employeeMobile value sets bit 0x20000, which refreshes mboundView5.
     */
    private boolean onChangeAddEmpEmployeeMobile(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only replacing the list through set() fires this; adding or removing items inside the held
     * List reports nothing. The handler sets bit 0x40000, which reruns setDepartmentAdapter on
     * mboundView8.
     */
    private boolean onChangeAddEmpDepartments(androidx.databinding.ObservableField<java.util.List<cylanor.my.distributor.tracker.models.StatusList>> AddEmpDepartments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new simNumber value sets bit 0x80000, which refreshes mboundView14.
     */
    private boolean onChangeAddEmpSimNumber(androidx.databinding.ObservableField<java.lang.String> AddEmpSimNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new employeeEmail value sets bit 0x100000, which refreshes the email view.
     */
    private boolean onChangeAddEmpEmployeeEmail(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new employeeConfirmPassword value sets bit 0x200000, which refreshes the mboundView31
     * text.
     */
    private boolean onChangeAddEmpEmployeeConfirmPassword(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new employeeDesignation value sets bit 0x400000, which refreshes mboundView6.
     */
    private boolean onChangeAddEmpEmployeeDesignation(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeDesignation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new isReadingEnabled value sets bit 0x800000, which updates the mboundView25 checkbox.
     */
    private boolean onChangeAddEmpIsReadingEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsReadingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first reads each dirty field from the view model into locals and
     * registers observers, then pushes those locals into views under the same masks. Each mask ORs
     * the field's own bit with 0x10000 (view model replaced) and 0x1000000 (full refresh).
     * Example: after only employeeName changes, dirtyFlags is 0x2, only masks containing 0x2
     * match, and the single view call is setText on ename.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock. A field that changes while this pass
        // runs sets a fresh bit that the next pass handles, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every block in this pass uses the same instance.
        cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
        // Every read starts as null, false or 0. When the view model or a field is null, these
        // defaults reach the views: a null isSimEnabled, for example, leaves the box unchecked and
        // the SIM layout GONE.
        androidx.databinding.ObservableField<java.lang.Boolean> addEmpIsIMEIEnabled = null;
        java.lang.Boolean addEmpIsIMEIEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabledGet = false;
        int addEmpIsIMEIEnabledViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeName = null;
        java.lang.String addEmpEmployeeNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> addEmpLevel1 = null;
        java.lang.String addEmpLevel1Get = null;
        androidx.databinding.ObservableField<java.lang.Boolean> addEmpIsSimEnabled = null;
        java.lang.Boolean addEmpIsSimEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabledGet = false;
        int addEmpIsSimEnabledViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> addEmpIsUpdateEmployee = null;
        java.lang.Boolean addEmpIsUpdateEmployeeGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdateEmployeeGet = false;
        int addEmpIsUpdateEmployeeViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> addEmpDepartment = null;
        java.lang.String addEmpDepartmentGet = null;
        androidx.databinding.ObservableField<java.lang.String> addEmpIMEI = null;
        java.lang.String addEmpIMEIGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> addEmpIsFaceEnabled = null;
        java.lang.Boolean addEmpIsFaceEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsFaceEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeAddress = null;
        java.lang.String addEmpEmployeeAddressGet = null;
        androidx.databinding.ObservableField<java.lang.String> addEmpBranch = null;
        java.lang.String addEmpBranchGet = null;
        androidx.databinding.ObservableField<java.lang.String> addEmpEmployeePassword = null;
        java.lang.String addEmpEmployeePasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> addEmpLevel2 = null;
        java.lang.String addEmpLevel2Get = null;
        androidx.databinding.ObservableField<java.lang.Boolean> addEmpIsRouteEnabled = null;
        java.lang.Boolean addEmpIsRouteEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsRouteEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeId = null;
        java.lang.String addEmpEmployeeIdGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> addEmpIsUpdatePassword = null;
        java.lang.Boolean addEmpIsUpdatePasswordGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePasswordGet = false;
        int addEmpIsUpdatePasswordViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> addEmpIsSelfieEnabled = null;
        java.lang.Boolean addEmpIsSelfieEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSelfieEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeMobile = null;
        java.lang.String addEmpEmployeeMobileGet = null;
        androidx.databinding.ObservableField<java.util.List<cylanor.my.distributor.tracker.models.StatusList>> addEmpDepartments = null;
        java.util.List<cylanor.my.distributor.tracker.models.StatusList> addEmpDepartmentsGet = null;
        androidx.databinding.ObservableField<java.lang.String> addEmpSimNumber = null;
        java.lang.String addEmpSimNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeEmail = null;
        java.lang.String addEmpEmployeeEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeConfirmPassword = null;
        java.lang.String addEmpEmployeeConfirmPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeDesignation = null;
        java.lang.String addEmpEmployeeDesignationGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> addEmpIsReadingEnabled = null;
        java.lang.Boolean addEmpIsReadingEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsReadingEnabledGet = false;
        // The listener locals stay null unless a view model is bound, so an unbound form gets null
        // listeners, which detaches them from every checkbox and help icon.
        OnCheckedChangeListenerImpl addEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl1 addEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl2 addEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl3 addEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl4 addEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl5 addEmpOnReadingCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl6 addEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnClickListenerImpl addEmpHelpFaceAndroidViewViewOnClickListenerImpl = null;
        OnClickListenerImpl1 addEmpHelpSimAndroidViewViewOnClickListenerImpl1 = null;
        OnClickListenerImpl2 addEmpHelpImeiAndroidViewViewOnClickListenerImpl2 = null;
        OnClickListenerImpl3 addEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListenerImpl3 = null;
        OnClickListenerImpl4 addEmpHelpRouteAndroidViewViewOnClickListenerImpl4 = null;
        OnClickListenerImpl5 addEmpHelpReadingAndroidViewViewOnClickListenerImpl5 = null;
        OnTextChangedImpl addEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // 0x1ffffff covers bits 0 to 24, every field bit plus the full-refresh bit. When none of
        // them is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


                // 0x1010001 is full refresh 0x1000000 plus view model 0x10000 plus isIMEIEnabled
                // 0x1.
                if ((dirtyFlags & 0x1010001L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.isIMEIEnabled
                            addEmpIsIMEIEnabled = addEmp.isIMEIEnabled();
                        }
                    // Moves the observer for local id 0 onto the field object the view model
                    // returns now, so later set() calls on it reach onChangeAddEmpIsIMEIEnabled. A
                    // null field leaves id 0 with nothing to watch.
                    updateRegistration(0, addEmpIsIMEIEnabled);


                    if (addEmpIsIMEIEnabled != null) {
                        // read addEmp.isIMEIEnabled.get()
                        addEmpIsIMEIEnabledGet = addEmpIsIMEIEnabled.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(addEmp.isIMEIEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(addEmpIsIMEIEnabledGet);
                        // Records the outcome in the local copy only: true adds 0x4000000 and
                        // false adds 0x2000000, while mDirtyFlags itself is left unchanged.
                        if((dirtyFlags & 0x1010001L) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabledGet) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }

                    // read addEmp.isIMEIEnabled.get() ? View.VISIBLE : View.GONE
                    addEmpIsIMEIEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // This block runs on full refresh, a new view model, or an employeeName change
                // (0x2).
                if ((dirtyFlags & 0x1010002L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.employeeName
                            addEmpEmployeeName = addEmp.getEmployeeName();
                        }
                    updateRegistration(1, addEmpEmployeeName);


                    if (addEmpEmployeeName != null) {
                        // read addEmp.employeeName.get()
                        addEmpEmployeeNameGet = addEmpEmployeeName.get();
                    }
                }
                // The listener block runs only on full refresh or a new view model (0x1010000),
                // never for a single field change, because the listeners depend only on which view
                // model is bound.
                if ((dirtyFlags & 0x1010000L) != 0) {

                            // Each listener is created on first use, cached in its field, and then
                            // pointed at addEmp by setValue. With addEmp null, this whole block is
                            // skipped and every listener local stays null.
                            if (addEmp != null) {
                                // read addEmp::onPasswordCheckedChanged
                                addEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(addEmp));

                                // read addEmp::onSelfieCheckedChanged
                                addEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mAddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(addEmp));

                                // read addEmp::helpFace
                                addEmpHelpFaceAndroidViewViewOnClickListenerImpl = (((mAddEmpHelpFaceAndroidViewViewOnClickListener == null) ? (mAddEmpHelpFaceAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAddEmpHelpFaceAndroidViewViewOnClickListener).setValue(addEmp));

                                // read addEmp::onIMEICheckedChanged
                                addEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl2()) : mAddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(addEmp));

                                // read addEmp::helpSim
                                addEmpHelpSimAndroidViewViewOnClickListenerImpl1 = (((mAddEmpHelpSimAndroidViewViewOnClickListener == null) ? (mAddEmpHelpSimAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mAddEmpHelpSimAndroidViewViewOnClickListener).setValue(addEmp));

                                // read addEmp::helpImei
                                addEmpHelpImeiAndroidViewViewOnClickListenerImpl2 = (((mAddEmpHelpImeiAndroidViewViewOnClickListener == null) ? (mAddEmpHelpImeiAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mAddEmpHelpImeiAndroidViewViewOnClickListener).setValue(addEmp));

                                // read addEmp::onRouteCheckedChanged
                                addEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl3()) : mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(addEmp));

                                // read addEmp::help_route_selfie_forappointment
                                addEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListenerImpl3 = (((mAddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener == null) ? (mAddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mAddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener).setValue(addEmp));

                                // read addEmp::helpRoute
                                addEmpHelpRouteAndroidViewViewOnClickListenerImpl4 = (((mAddEmpHelpRouteAndroidViewViewOnClickListener == null) ? (mAddEmpHelpRouteAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mAddEmpHelpRouteAndroidViewViewOnClickListener).setValue(addEmp));

                                // read addEmp::onSimCheckedChanged
                                addEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl4()) : mAddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(addEmp));

                                // read addEmp::onReadingCheckedChanged
                                addEmpOnReadingCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnReadingCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnReadingCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl5()) : mAddEmpOnReadingCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(addEmp));

                                // read addEmp::onTextChanged
                                addEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(addEmp));

                                // read addEmp::help_reading
                                addEmpHelpReadingAndroidViewViewOnClickListenerImpl5 = (((mAddEmpHelpReadingAndroidViewViewOnClickListener == null) ? (mAddEmpHelpReadingAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mAddEmpHelpReadingAndroidViewViewOnClickListener).setValue(addEmp));

                                // read addEmp::onFaceCheckedChanged
                                addEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl6()) : mAddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(addEmp));
                            }
                }
                // Reads level1 when it changed (0x4) or on a full or view model refresh.
                if ((dirtyFlags & 0x1010004L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.level1
                            addEmpLevel1 = addEmp.getLevel1();
                        }
                    // Registers local id 2 on the current level1 field, so onChangeAddEmpLevel1
                    // hears its later set() calls.
                    updateRegistration(2, addEmpLevel1);


                    if (addEmpLevel1 != null) {
                        // read addEmp.level1.get()
                        addEmpLevel1Get = addEmpLevel1.get();
                    }
                }
                // Reads isSimEnabled when bit 0x8 or a refresh bit is set.
                if ((dirtyFlags & 0x1010008L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.isSimEnabled
                            addEmpIsSimEnabled = addEmp.isSimEnabled();
                        }
                    updateRegistration(3, addEmpIsSimEnabled);


                    if (addEmpIsSimEnabled != null) {
                        // read addEmp.isSimEnabled.get()
                        addEmpIsSimEnabledGet = addEmpIsSimEnabled.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(addEmp.isSimEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(addEmpIsSimEnabledGet);
                        // True adds 0x100000000 and false adds 0x80000000 to the local flags. The
                        // SIM visibility below is computed from the same unboxed value, so
                        // checkbox and layout always agree.
                        if((dirtyFlags & 0x1010008L) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabledGet) {
                                    dirtyFlags |= 0x100000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000L;
                            }
                        }

                    // read addEmp.isSimEnabled.get() ? View.VISIBLE : View.GONE
                    addEmpIsSimEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Reads isUpdateEmployee when bit 0x10 or a refresh bit is set.
                if ((dirtyFlags & 0x1010010L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.isUpdateEmployee
                            addEmpIsUpdateEmployee = addEmp.isUpdateEmployee();
                        }
                    updateRegistration(4, addEmpIsUpdateEmployee);


                    if (addEmpIsUpdateEmployee != null) {
                        // read addEmp.isUpdateEmployee.get()
                        addEmpIsUpdateEmployeeGet = addEmpIsUpdateEmployee.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(addEmp.isUpdateEmployee.get())
                    androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdateEmployeeGet = androidx.databinding.ViewDataBinding.safeUnbox(addEmpIsUpdateEmployeeGet);
                        // True adds 0x10000000 and false adds 0x8000000 to the local copy, and the
                        // mboundView27 visibility follows the same value.
                        if((dirtyFlags & 0x1010010L) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdateEmployeeGet) {
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000L;
                            }
                        }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(addEmp.isUpdateEmployee.get()) ? (View.VISIBLE) : (View.GONE)
                    addEmpIsUpdateEmployeeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdateEmployeeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Reads department when bit 0x20 or a refresh bit is set.
                if ((dirtyFlags & 0x1010020L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.department
                            addEmpDepartment = addEmp.getDepartment();
                        }
                    updateRegistration(5, addEmpDepartment);


                    if (addEmpDepartment != null) {
                        // read addEmp.department.get()
                        addEmpDepartmentGet = addEmpDepartment.get();
                    }
                }
                // Reads IMEI when bit 0x40 or a refresh bit is set.
                if ((dirtyFlags & 0x1010040L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.iMEI
                            addEmpIMEI = addEmp.getIMEI();
                        }
                    updateRegistration(6, addEmpIMEI);


                    if (addEmpIMEI != null) {
                        // read addEmp.iMEI.get()
                        addEmpIMEIGet = addEmpIMEI.get();
                    }
                }
                // The face flag, like the route, selfie and reading flags, drives only a checkbox,
                // so no visibility value is derived for it; a null value unboxes to false.
                if ((dirtyFlags & 0x1010080L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.isFaceEnabled
                            addEmpIsFaceEnabled = addEmp.isFaceEnabled();
                        }
                    updateRegistration(7, addEmpIsFaceEnabled);


                    if (addEmpIsFaceEnabled != null) {
                        // read addEmp.isFaceEnabled.get()
                        addEmpIsFaceEnabledGet = addEmpIsFaceEnabled.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(addEmp.isFaceEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxAddEmpIsFaceEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(addEmpIsFaceEnabledGet);
                }
                // Reads employeeAddress when bit 0x100 or a refresh bit is set; the value goes to
                // mno.
                if ((dirtyFlags & 0x1010100L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.employeeAddress
                            addEmpEmployeeAddress = addEmp.getEmployeeAddress();
                        }
                    updateRegistration(8, addEmpEmployeeAddress);


                    if (addEmpEmployeeAddress != null) {
                        // read addEmp.employeeAddress.get()
                        addEmpEmployeeAddressGet = addEmpEmployeeAddress.get();
                    }
                }
                // Reads branch when bit 0x200 or a refresh bit is set.
                if ((dirtyFlags & 0x1010200L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.branch
                            addEmpBranch = addEmp.getBranch();
                        }
                    updateRegistration(9, addEmpBranch);


                    if (addEmpBranch != null) {
                        // read addEmp.branch.get()
                        addEmpBranchGet = addEmpBranch.get();
                    }
                }
                // Reads employeePassword when bit 0x400 or a refresh bit is set; the value goes to
                // eAddress.
                if ((dirtyFlags & 0x1010400L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.employeePassword
                            addEmpEmployeePassword = addEmp.getEmployeePassword();
                        }
                    updateRegistration(10, addEmpEmployeePassword);


                    if (addEmpEmployeePassword != null) {
                        // read addEmp.employeePassword.get()
                        addEmpEmployeePasswordGet = addEmpEmployeePassword.get();
                    }
                }
                // Reads level2 when bit 0x800 or a refresh bit is set.
                if ((dirtyFlags & 0x1010800L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.level2
                            addEmpLevel2 = addEmp.getLevel2();
                        }
                    updateRegistration(11, addEmpLevel2);


                    if (addEmpLevel2 != null) {
                        // read addEmp.level2.get()
                        addEmpLevel2Get = addEmpLevel2.get();
                    }
                }
                // Reads isRouteEnabled when bit 0x1000 or a refresh bit is set.
                if ((dirtyFlags & 0x1011000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.isRouteEnabled
                            addEmpIsRouteEnabled = addEmp.isRouteEnabled();
                        }
                    updateRegistration(12, addEmpIsRouteEnabled);


                    if (addEmpIsRouteEnabled != null) {
                        // read addEmp.isRouteEnabled.get()
                        addEmpIsRouteEnabledGet = addEmpIsRouteEnabled.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(addEmp.isRouteEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxAddEmpIsRouteEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(addEmpIsRouteEnabledGet);
                }
                // Reads employeeId when bit 0x2000 or a refresh bit is set.
                if ((dirtyFlags & 0x1012000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.employeeId
                            addEmpEmployeeId = addEmp.getEmployeeId();
                        }
                    updateRegistration(13, addEmpEmployeeId);


                    if (addEmpEmployeeId != null) {
                        // read addEmp.employeeId.get()
                        addEmpEmployeeIdGet = addEmpEmployeeId.get();
                    }
                }
                // Reads isUpdatePassword when bit 0x4000 or a refresh bit is set.
                if ((dirtyFlags & 0x1014000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.isUpdatePassword
                            addEmpIsUpdatePassword = addEmp.isUpdatePassword();
                        }
                    updateRegistration(14, addEmpIsUpdatePassword);


                    if (addEmpIsUpdatePassword != null) {
                        // read addEmp.isUpdatePassword.get()
                        addEmpIsUpdatePasswordGet = addEmpIsUpdatePassword.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(addEmp.isUpdatePassword.get())
                    androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePasswordGet = androidx.databinding.ViewDataBinding.safeUnbox(addEmpIsUpdatePasswordGet);
                        // True adds 0x40000000 and false adds 0x20000000 locally. The one
                        // visibility value computed next is shared by confirmLayout and
                        // mboundView28.
                        if((dirtyFlags & 0x1014000L) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePasswordGet) {
                                    dirtyFlags |= 0x40000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000000L;
                            }
                        }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(addEmp.isUpdatePassword.get()) ? (View.VISIBLE) : (View.GONE)
                    addEmpIsUpdatePasswordViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePasswordGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Reads isSelfieEnabled when bit 0x8000 or a refresh bit is set.
                if ((dirtyFlags & 0x1018000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.isSelfieEnabled
                            addEmpIsSelfieEnabled = addEmp.isSelfieEnabled();
                        }
                    updateRegistration(15, addEmpIsSelfieEnabled);


                    if (addEmpIsSelfieEnabled != null) {
                        // read addEmp.isSelfieEnabled.get()
                        addEmpIsSelfieEnabledGet = addEmpIsSelfieEnabled.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(addEmp.isSelfieEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSelfieEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(addEmpIsSelfieEnabledGet);
                }
                // Here the mask is 0x1030000, which is 0x20000 for employeeMobile plus the two
                // refresh bits.
                if ((dirtyFlags & 0x1030000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.employeeMobile
                            addEmpEmployeeMobile = addEmp.getEmployeeMobile();
                        }
                    updateRegistration(17, addEmpEmployeeMobile);


                    if (addEmpEmployeeMobile != null) {
                        // read addEmp.employeeMobile.get()
                        addEmpEmployeeMobileGet = addEmpEmployeeMobile.get();
                    }
                }
                // Mask 0x1050000 covers the departments list (0x40000) and the refresh bits. The
                // list object itself is passed on, so later edits inside it are not observed.
                if ((dirtyFlags & 0x1050000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.departments
                            addEmpDepartments = addEmp.getDepartments();
                        }
                    updateRegistration(18, addEmpDepartments);


                    if (addEmpDepartments != null) {
                        // read addEmp.departments.get()
                        addEmpDepartmentsGet = addEmpDepartments.get();
                    }
                }
                // Mask 0x1090000 covers simNumber (0x80000) and the refresh bits.
                if ((dirtyFlags & 0x1090000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.simNumber
                            addEmpSimNumber = addEmp.getSimNumber();
                        }
                    updateRegistration(19, addEmpSimNumber);


                    if (addEmpSimNumber != null) {
                        // read addEmp.simNumber.get()
                        addEmpSimNumberGet = addEmpSimNumber.get();
                    }
                }
                // Mask 0x1110000 covers employeeEmail (0x100000) and the refresh bits.
                if ((dirtyFlags & 0x1110000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.employeeEmail
                            addEmpEmployeeEmail = addEmp.getEmployeeEmail();
                        }
                    updateRegistration(20, addEmpEmployeeEmail);


                    if (addEmpEmployeeEmail != null) {
                        // read addEmp.employeeEmail.get()
                        addEmpEmployeeEmailGet = addEmpEmployeeEmail.get();
                    }
                }
                // Mask 0x1210000 covers employeeConfirmPassword (0x200000) and the refresh bits.
                if ((dirtyFlags & 0x1210000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.employeeConfirmPassword
                            addEmpEmployeeConfirmPassword = addEmp.getEmployeeConfirmPassword();
                        }
                    updateRegistration(21, addEmpEmployeeConfirmPassword);


                    if (addEmpEmployeeConfirmPassword != null) {
                        // read addEmp.employeeConfirmPassword.get()
                        addEmpEmployeeConfirmPasswordGet = addEmpEmployeeConfirmPassword.get();
                    }
                }
                // Mask 0x1410000 covers employeeDesignation (0x400000) and the refresh bits.
                if ((dirtyFlags & 0x1410000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.employeeDesignation
                            addEmpEmployeeDesignation = addEmp.getEmployeeDesignation();
                        }
                    updateRegistration(22, addEmpEmployeeDesignation);


                    if (addEmpEmployeeDesignation != null) {
                        // read addEmp.employeeDesignation.get()
                        addEmpEmployeeDesignationGet = addEmpEmployeeDesignation.get();
                    }
                }
                // Mask 0x1810000 covers isReadingEnabled (0x800000) and the refresh bits; this is
                // the last of the read blocks.
                if ((dirtyFlags & 0x1810000L) != 0) {
                        if (addEmp != null) {
                            // read addEmp.isReadingEnabled
                            addEmpIsReadingEnabled = addEmp.isReadingEnabled();
                        }
                    updateRegistration(23, addEmpIsReadingEnabled);


                    if (addEmpIsReadingEnabled != null) {
                        // read addEmp.isReadingEnabled.get()
                        addEmpIsReadingEnabledGet = addEmpIsReadingEnabled.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(addEmp.isReadingEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxAddEmpIsReadingEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(addEmpIsReadingEnabledGet);
                }
        }

        // The write phase begins here. isUpdatePassword controls three views at once, so true both
        // checks mboundView27 and reveals confirmLayout and mboundView28, while false hides both
        // layouts.
        if ((dirtyFlags & 0x1014000L) != 0) {

            this.confirmLayout.setVisibility(addEmpIsUpdatePasswordViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView27, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePasswordGet);
            this.mboundView28.setVisibility(addEmpIsUpdatePasswordViewVISIBLEViewGONE);
        }
        // eAddress displays employeePassword. The adapter's setText leaves the view alone when its
        // text already equals the value, which keeps text typed through the inverse listener from
        // bouncing back and moving the cursor.
        if ((dirtyFlags & 0x1010400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eAddress, addEmpEmployeePasswordGet);
        }
        // Only a full refresh attaches these text watchers, because they call this binding's own
        // inverse listeners and do not depend on which view model is bound. Swapping the view
        // model leaves them in place, and the signup forwarder is attached here for the same
        // reason.
        if ((dirtyFlags & 0x1000000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.eAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.eAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ename, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.enameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mboundView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mboundView14androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView18, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mboundView18androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mboundView8androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mboundView9androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mno, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mnoandroidTextAttrChanged);
            // A signup click goes through mCallback38 to _internalCallbackOnClick with source id
            // 1.
            this.signup.setOnClickListener(mCallback38);
        }
        // The email view is refreshed from employeeEmail under its own bit 0x100000.
        if ((dirtyFlags & 0x1110000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, addEmpEmployeeEmailGet);
        }
        // ename is refreshed from employeeName under bit 0x2.
        if ((dirtyFlags & 0x1010002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ename, addEmpEmployeeNameGet);
        }
        // The help icons and checkboxes receive the cached listeners, which are null when no view
        // model is bound and so get detached. setListeners receives no InverseBindingListener, so
        // a checkbox toggle reaches the view model only through its checked-change method, not by
        // writing the isXEnabled field directly.
        if ((dirtyFlags & 0x1010000L) != 0) {

            this.helpFace.setOnClickListener(addEmpHelpFaceAndroidViewViewOnClickListenerImpl);
            this.helpImei.setOnClickListener(addEmpHelpImeiAndroidViewViewOnClickListenerImpl2);
            this.helpReading.setOnClickListener(addEmpHelpReadingAndroidViewViewOnClickListenerImpl5);
            this.helpRoute.setOnClickListener(addEmpHelpRouteAndroidViewViewOnClickListenerImpl4);
            this.helpRouteSelfieForappointment.setOnClickListener(addEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListenerImpl3);
            this.helpSim.setOnClickListener(addEmpHelpSimAndroidViewViewOnClickListenerImpl1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView11, addEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView15, addEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView19, addEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView21, addEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView23, addEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView25, addEmpOnReadingCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView27, addEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            // mboundView31 gets its watcher here, not in the full-refresh block, because it also
            // carries the view model's onTextChanged, which changes with the view model. The
            // watcher still includes the inverse listener for employeeConfirmPassword.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView31, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, addEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.mboundView31androidTextAttrChanged);
        }
        // mboundView1 is refreshed from employeeId under bit 0x2000.
        if ((dirtyFlags & 0x1012000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, addEmpEmployeeIdGet);
        }
        // mboundView10 is refreshed from level2 under bit 0x800.
        if ((dirtyFlags & 0x1010800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, addEmpLevel2Get);
        }
        // The mboundView11 checked state and the mboundView13 visibility come from one
        // isSimEnabled value: false gives an unchecked box and a GONE layout, true a checked box
        // and a VISIBLE one.
        if ((dirtyFlags & 0x1010008L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView11, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabledGet);
            this.mboundView13.setVisibility(addEmpIsSimEnabledViewVISIBLEViewGONE);
        }
        // mboundView14 is refreshed from simNumber under bit 0x80000.
        if ((dirtyFlags & 0x1090000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, addEmpSimNumberGet);
        }
        // Here the same pairing holds for IMEI: mboundView15 is checked exactly when mboundView17
        // is VISIBLE.
        if ((dirtyFlags & 0x1010001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView15, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabledGet);
            this.mboundView17.setVisibility(addEmpIsIMEIEnabledViewVISIBLEViewGONE);
        }
        // mboundView18 is refreshed from IMEI under bit 0x40.
        if ((dirtyFlags & 0x1010040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, addEmpIMEIGet);
        }
        // The mboundView19 checked state follows isFaceEnabled, with null treated as false.
        if ((dirtyFlags & 0x1010080L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView19, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsFaceEnabledGet);
        }
        // The mboundView21 checked state follows isRouteEnabled.
        if ((dirtyFlags & 0x1011000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView21, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsRouteEnabledGet);
        }
        // The mboundView23 checked state follows isSelfieEnabled.
        if ((dirtyFlags & 0x1018000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView23, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSelfieEnabledGet);
        }
        // The mboundView25 checked state follows isReadingEnabled.
        if ((dirtyFlags & 0x1810000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView25, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsReadingEnabledGet);
        }
        // mboundView27 is shown only while isUpdateEmployee is true; its checked state was already
        // set from isUpdatePassword in the first write block.
        if ((dirtyFlags & 0x1010010L) != 0) {

            this.mboundView27.setVisibility(addEmpIsUpdateEmployeeViewVISIBLEViewGONE);
        }
        // mboundView31 is refreshed from employeeConfirmPassword under bit 0x200000.
        if ((dirtyFlags & 0x1210000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, addEmpEmployeeConfirmPasswordGet);
        }
        // mboundView5 is refreshed from employeeMobile under bit 0x20000.
        if ((dirtyFlags & 0x1030000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, addEmpEmployeeMobileGet);
        }
        // mboundView6 is refreshed from employeeDesignation under bit 0x400000.
        if ((dirtyFlags & 0x1410000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, addEmpEmployeeDesignationGet);
        }
        // mboundView7 is refreshed from branch under bit 0x200.
        if ((dirtyFlags & 0x1010200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, addEmpBranchGet);
        }
        // The suggestion list comes from departments through setDepartmentAdapter. It runs before
        // the department text below, so on a full refresh the adapter is already in place when the
        // text is set.
        if ((dirtyFlags & 0x1050000L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setDepartmentAdapter(this.mboundView8, addEmpDepartmentsGet);
        }
        // The mboundView8 text is set from department; a change to department alone reruns this
        // block but not the adapter block above.
        if ((dirtyFlags & 0x1010020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, addEmpDepartmentGet);
        }
        // mboundView9 is refreshed from level1 under bit 0x4.
        if ((dirtyFlags & 0x1010004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, addEmpLevel1Get);
        }
        // mno is refreshed from employeeAddress under bit 0x100; this is the last write step.
        if ((dirtyFlags & 0x1010100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mno, addEmpEmployeeAddressGet);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Holds the view model to call. setValue swaps it in and returns null when given null, so
         * a missing view model yields no listener at all rather than a listener object.
         */
        private AddEmployeeDetailVM value;
        public OnCheckedChangeListenerImpl setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the mboundView27 toggle, with the button and its new checked state, to
            // onPasswordCheckedChanged.
            this.value.onPasswordCheckedChanged(arg0, arg1); 
        }
    }
    /**
     * This forwarder follows the same pattern and is attached to mboundView23.
     */
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private AddEmployeeDetailVM value;
        public OnCheckedChangeListenerImpl1 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the selfie checkbox toggle and new state to onSelfieCheckedChanged.
            this.value.onSelfieCheckedChanged(arg0, arg1); 
        }
    }
    /**
     * This click forwarder is attached to the helpFace icon.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AddEmployeeDetailVM value;
        public OnClickListenerImpl setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to helpFace on whichever view model was bound at the last
            // rebind.
            this.value.helpFace(arg0); 
        }
    }
    /**
     * This checked-change forwarder is attached to mboundView15.
     */
    public static class OnCheckedChangeListenerImpl2 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private AddEmployeeDetailVM value;
        public OnCheckedChangeListenerImpl2 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the IMEI checkbox toggle to onIMEICheckedChanged.
            this.value.onIMEICheckedChanged(arg0, arg1); 
        }
    }
    /**
     * This click forwarder is attached to the helpSim icon.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AddEmployeeDetailVM value;
        public OnClickListenerImpl1 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls helpSim with the clicked view.
            this.value.helpSim(arg0); 
        }
    }
    /**
     * This click forwarder is attached to the helpImei icon.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private AddEmployeeDetailVM value;
        public OnClickListenerImpl2 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls helpImei with the clicked view.
            this.value.helpImei(arg0); 
        }
    }
    /**
     * This checked-change forwarder is attached to mboundView21.
     */
    public static class OnCheckedChangeListenerImpl3 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private AddEmployeeDetailVM value;
        public OnCheckedChangeListenerImpl3 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the route checkbox toggle to onRouteCheckedChanged.
            this.value.onRouteCheckedChanged(arg0, arg1); 
        }
    }
    /**
     * This click forwarder is attached to the helpRouteSelfieForappointment icon.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private AddEmployeeDetailVM value;
        public OnClickListenerImpl3 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls help_route_selfie_forappointment with the clicked view.
            this.value.help_route_selfie_forappointment(arg0); 
        }
    }
    /**
     * This checked-change forwarder is attached to mboundView11.
     */
    public static class OnCheckedChangeListenerImpl4 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private AddEmployeeDetailVM value;
        public OnCheckedChangeListenerImpl4 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the SIM checkbox toggle to onSimCheckedChanged. The view model, not this
            // binding, decides whether isSimEnabled changes, and only that change moves the
            // checkbox and layout on the next rebind.
            this.value.onSimCheckedChanged(arg0, arg1); 
        }
    }
    /**
     * This click forwarder is attached to the helpRoute icon.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private AddEmployeeDetailVM value;
        public OnClickListenerImpl4 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls helpRoute with the clicked view.
            this.value.helpRoute(arg0); 
        }
    }
    /**
     * This checked-change forwarder is attached to mboundView25.
     */
    public static class OnCheckedChangeListenerImpl5 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private AddEmployeeDetailVM value;
        public OnCheckedChangeListenerImpl5 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the reading checkbox toggle to onReadingCheckedChanged.
            this.value.onReadingCheckedChanged(arg0, arg1); 
        }
    }
    /**
     * This click forwarder is attached to the helpReading icon.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private AddEmployeeDetailVM value;
        public OnClickListenerImpl5 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls help_reading with the clicked view.
            this.value.help_reading(arg0); 
        }
    }
    /**
     * This checked-change forwarder is attached to mboundView19.
     */
    public static class OnCheckedChangeListenerImpl6 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private AddEmployeeDetailVM value;
        public OnCheckedChangeListenerImpl6 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the face checkbox toggle to onFaceCheckedChanged.
            this.value.onFaceCheckedChanged(arg0, arg1); 
        }
    }
    /**
     * Text-change forwarder for mboundView31, sharing that view's watcher with the inverse
     * listener for employeeConfirmPassword.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private AddEmployeeDetailVM value;
        public OnTextChangedImpl setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes the new text with the start, before and count values of the edit to the view
            // model's onTextChanged.
            this.value.onTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // addEmp != null
        boolean addEmpJavaLangObjectNull = false;
        // addEmp
        cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;



        // Every click routed through mCallback38 lands here. sourceId is not consulted, and since
        // only id 1 is registered, each call is a signup click; with no view model bound, the
        // click does nothing.
        addEmpJavaLangObjectNull = (addEmp) != (null);
        if (addEmpJavaLangObjectNull) {



            // The view model is read from mAddEmp at click time, so checkModel runs on whichever
            // model is bound when the click happens.
            addEmp.checkModel();
        }
    }

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener eAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the eAddress text changes: it reads the current text and writes it into
        // employeePassword. That set() fires onChangeAddEmpEmployeePassword (bit 0x400), and the
        // next pass calls setText on eAddress with the same string, which the adapter ignores. If
        // the view model or the field is null, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of addEmp.employeePassword.get()
            //         is addEmp.employeePassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(eAddress);
            // addEmp.employeePassword
            androidx.databinding.ObservableField<java.lang.String> addEmpEmployeePassword = null;
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;
            // addEmp.employeePassword != null
            boolean addEmpEmployeePasswordJavaLangObjectNull = false;



            // Both null checks must pass. The field is fetched from the view model each time, so
            // if the view model replaces its ObservableField, the new one receives the text.
            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpEmployeePassword = addEmp.getEmployeePassword();

                addEmpEmployeePasswordJavaLangObjectNull = (addEmpEmployeePassword) != (null);
                if (addEmpEmployeePasswordJavaLangObjectNull) {




                    addEmpEmployeePassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies email text into employeeEmail, which sets bit 0x100000 and echoes back as a no-op
        // setText.
        @Override
        public void onChange() {
            // Inverse of addEmp.employeeEmail.get()
            //         is addEmp.employeeEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // addEmp.employeeEmail
            androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeEmail = null;
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;
            // addEmp.employeeEmail != null
            boolean addEmpEmployeeEmailJavaLangObjectNull = false;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpEmployeeEmail = addEmp.getEmployeeEmail();

                // A null employeeEmail field means the typed address is kept only in the view.
                addEmpEmployeeEmailJavaLangObjectNull = (addEmpEmployeeEmail) != (null);
                if (addEmpEmployeeEmailJavaLangObjectNull) {




                    addEmpEmployeeEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener enameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies ename text into employeeName, leading to bit 0x2.
        @Override
        public void onChange() {
            // Inverse of addEmp.employeeName.get()
            //         is addEmp.employeeName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ename);
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;
            // addEmp.employeeName
            androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeName = null;
            // addEmp.employeeName != null
            boolean addEmpEmployeeNameJavaLangObjectNull = false;
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpEmployeeName = addEmp.getEmployeeName();

                // Nothing is written when the view model returns no employeeName field.
                addEmpEmployeeNameJavaLangObjectNull = (addEmpEmployeeName) != (null);
                if (addEmpEmployeeNameJavaLangObjectNull) {




                    addEmpEmployeeName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView1 text into employeeId, leading to bit 0x2000.
        @Override
        public void onChange() {
            // Inverse of addEmp.employeeId.get()
            //         is addEmp.employeeId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp.employeeId
            androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeId = null;
            // addEmp.employeeId != null
            boolean addEmpEmployeeIdJavaLangObjectNull = false;
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpEmployeeId = addEmp.getEmployeeId();

                // With no employeeId field, the edit is not stored anywhere.
                addEmpEmployeeIdJavaLangObjectNull = (addEmpEmployeeId) != (null);
                if (addEmpEmployeeIdJavaLangObjectNull) {




                    addEmpEmployeeId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView10androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView10 text into level2, leading to bit 0x800.
        @Override
        public void onChange() {
            // Inverse of addEmp.level2.get()
            //         is addEmp.level2.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // addEmp.level2
            androidx.databinding.ObservableField<java.lang.String> addEmpLevel2 = null;
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;
            // addEmp.level2 != null
            boolean addEmpLevel2JavaLangObjectNull = false;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpLevel2 = addEmp.getLevel2();

                // Skipped when level2 is null, so the view and model can then differ.
                addEmpLevel2JavaLangObjectNull = (addEmpLevel2) != (null);
                if (addEmpLevel2JavaLangObjectNull) {




                    addEmpLevel2.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView14androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView14 text into simNumber, leading to bit 0x80000. The field receives text
        // even while mboundView13 is GONE, because visibility does not stop the watcher.
        @Override
        public void onChange() {
            // Inverse of addEmp.simNumber.get()
            //         is addEmp.simNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp.simNumber != null
            boolean addEmpSimNumberJavaLangObjectNull = false;
            // addEmp.simNumber
            androidx.databinding.ObservableField<java.lang.String> addEmpSimNumber = null;
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpSimNumber = addEmp.getSimNumber();

                // Writes only when the view model supplies a simNumber field.
                addEmpSimNumberJavaLangObjectNull = (addEmpSimNumber) != (null);
                if (addEmpSimNumberJavaLangObjectNull) {




                    addEmpSimNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView18androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView18 text into IMEI, leading to bit 0x40.
        @Override
        public void onChange() {
            // Inverse of addEmp.iMEI.get()
            //         is addEmp.iMEI.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView18);
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;
            // addEmp.iMEI
            androidx.databinding.ObservableField<java.lang.String> addEmpIMEI = null;
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp.iMEI != null
            boolean addEmpIMEIJavaLangObjectNull = false;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpIMEI = addEmp.getIMEI();

                // The IMEI text is dropped when that field is null.
                addEmpIMEIJavaLangObjectNull = (addEmpIMEI) != (null);
                if (addEmpIMEIJavaLangObjectNull) {




                    addEmpIMEI.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView31androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView31 text into employeeConfirmPassword, leading to bit 0x200000. The same
        // watcher also calls the view model's onTextChanged through OnTextChangedImpl.
        @Override
        public void onChange() {
            // Inverse of addEmp.employeeConfirmPassword.get()
            //         is addEmp.employeeConfirmPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView31);
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;
            // addEmp.employeeConfirmPassword != null
            boolean addEmpEmployeeConfirmPasswordJavaLangObjectNull = false;
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp.employeeConfirmPassword
            androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeConfirmPassword = null;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpEmployeeConfirmPassword = addEmp.getEmployeeConfirmPassword();

                // Writes only when employeeConfirmPassword exists on the bound view model.
                addEmpEmployeeConfirmPasswordJavaLangObjectNull = (addEmpEmployeeConfirmPassword) != (null);
                if (addEmpEmployeeConfirmPasswordJavaLangObjectNull) {




                    addEmpEmployeeConfirmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView5 text into employeeMobile, leading to bit 0x20000.
        @Override
        public void onChange() {
            // Inverse of addEmp.employeeMobile.get()
            //         is addEmp.employeeMobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;
            // addEmp.employeeMobile != null
            boolean addEmpEmployeeMobileJavaLangObjectNull = false;
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp.employeeMobile
            androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeMobile = null;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpEmployeeMobile = addEmp.getEmployeeMobile();

                // A null employeeMobile field leaves the typed number unstored.
                addEmpEmployeeMobileJavaLangObjectNull = (addEmpEmployeeMobile) != (null);
                if (addEmpEmployeeMobileJavaLangObjectNull) {




                    addEmpEmployeeMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView6 text into employeeDesignation, leading to bit 0x400000.
        @Override
        public void onChange() {
            // Inverse of addEmp.employeeDesignation.get()
            //         is addEmp.employeeDesignation.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // addEmp.employeeDesignation != null
            boolean addEmpEmployeeDesignationJavaLangObjectNull = false;
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp.employeeDesignation
            androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeDesignation = null;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpEmployeeDesignation = addEmp.getEmployeeDesignation();

                // Skipped when the designation field is null.
                addEmpEmployeeDesignationJavaLangObjectNull = (addEmpEmployeeDesignation) != (null);
                if (addEmpEmployeeDesignationJavaLangObjectNull) {




                    addEmpEmployeeDesignation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView7 text into branch, leading to bit 0x200.
        @Override
        public void onChange() {
            // Inverse of addEmp.branch.get()
            //         is addEmp.branch.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;
            // addEmp.branch != null
            boolean addEmpBranchJavaLangObjectNull = false;
            // addEmp.branch
            androidx.databinding.ObservableField<java.lang.String> addEmpBranch = null;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpBranch = addEmp.getBranch();

                // The branch text is dropped when that field is null.
                addEmpBranchJavaLangObjectNull = (addEmpBranch) != (null);
                if (addEmpBranchJavaLangObjectNull) {




                    addEmpBranch.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView8 text into department, whether it was typed or picked from the
        // suggestions. This sets bit 0x20, which reruns only the department setText, not
        // setDepartmentAdapter.
        @Override
        public void onChange() {
            // Inverse of addEmp.department.get()
            //         is addEmp.department.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // addEmp.department
            androidx.databinding.ObservableField<java.lang.String> addEmpDepartment = null;
            // addEmp.department != null
            boolean addEmpDepartmentJavaLangObjectNull = false;
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpDepartment = addEmp.getDepartment();

                // Writes only when the view model supplies a department field.
                addEmpDepartmentJavaLangObjectNull = (addEmpDepartment) != (null);
                if (addEmpDepartmentJavaLangObjectNull) {




                    addEmpDepartment.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView9 text into level1, leading to bit 0x4.
        @Override
        public void onChange() {
            // Inverse of addEmp.level1.get()
            //         is addEmp.level1.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // addEmp.level1 != null
            boolean addEmpLevel1JavaLangObjectNull = false;
            // addEmp.level1
            androidx.databinding.ObservableField<java.lang.String> addEmpLevel1 = null;
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpLevel1 = addEmp.getLevel1();

                // Skipped when level1 is null, leaving the typed text only in the view.
                addEmpLevel1JavaLangObjectNull = (addEmpLevel1) != (null);
                if (addEmpLevel1JavaLangObjectNull) {




                    addEmpLevel1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mnoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mno text into employeeAddress, leading to bit 0x100 and a no-op setText back on
        // mno.
        @Override
        public void onChange() {
            // Inverse of addEmp.employeeAddress.get()
            //         is addEmp.employeeAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mno);
            // addEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM addEmp = mAddEmp;
            // addEmp != null
            boolean addEmpJavaLangObjectNull = false;
            // addEmp.employeeAddress
            androidx.databinding.ObservableField<java.lang.String> addEmpEmployeeAddress = null;
            // addEmp.employeeAddress != null
            boolean addEmpEmployeeAddressJavaLangObjectNull = false;



            addEmpJavaLangObjectNull = (addEmp) != (null);
            if (addEmpJavaLangObjectNull) {


                addEmpEmployeeAddress = addEmp.getEmployeeAddress();

                // Writes only when employeeAddress exists; otherwise the typed address stays only
                // in mno.
                addEmpEmployeeAddressJavaLangObjectNull = (addEmpEmployeeAddress) != (null);
                if (addEmpEmployeeAddressJavaLangObjectNull) {




                    addEmpEmployeeAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
