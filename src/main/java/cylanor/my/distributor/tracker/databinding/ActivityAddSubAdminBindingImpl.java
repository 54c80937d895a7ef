/*
 * Keeps an AddSubAdminVM and a form layout in step in both directions. Eight text fields write the
 * user's edits into the view model's ObservableFields and are refreshed from them. Seven
 * checkboxes take their checked state from Boolean fields and report toggles to view-model
 * methods, and clicks on two buttons, a card and six help icons go to the view model. A change
 * notification only sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits, re-reads only the dirty fields, re-registers observers and pushes the
 * values to the affected views. Until setAddEmp supplies a non-null model, views get null
 * listeners, unchecked boxes and null text, and user edits are dropped.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.distributor.tracker.subadmin.vm.AddSubAdminVM;

/**
 * Implements OnClickListener.Listener so that mCallback58 can call back into
 * _internalCallbackOnClick. In mDirtyFlags, bits 0 to 19 are the local field ids handled by
 * onFieldChange, one bit each (bit 10, 0x400, is the view model itself). Bit 20, 0x100000, means
 * everything must be bound again.
 */
public class ActivityAddSubAdminBindingImpl extends ActivityAddSubAdminBinding implements OnClickListener.Listener {

    /**
     * Both are passed to mapBindings. Null means no included layouts are bound and no views are
     * looked up by id alone, so each of the 28 mapped views is reached only by its position in the
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Card whose visibility follows isAsm and whose clicks go to the view model's
     * onSubAdminSelect.
     */
    @NonNull
    private final MaterialCardView mboundView1;
    /**
     * Checkbox whose checked state comes from isLeaveEnabled; its toggles call
     * onLeaveCheckedChanged.
     */
    @NonNull
    private final CheckBox mboundView11;
    /**
     * Checkbox whose checked state comes from isRouteEnabled; its toggles call
     * onRouteCheckedChanged.
     */
    @NonNull
    private final CheckBox mboundView13;
    /**
     * Checkbox whose checked state comes from isHistoryEnabled; its toggles call
     * onHistoryCheckedChanged.
     */
    @NonNull
    private final CheckBox mboundView15;
    /**
     * Checkbox whose checked state comes from isNoticeEnabled; its toggles call
     * onNoticeCheckedChanged.
     */
    @NonNull
    private final CheckBox mboundView17;
    /**
     * Checkbox whose checked state comes from isConsolidateEnabled; its toggles call
     * onConsolidateCheckedChanged.
     */
    @NonNull
    private final CheckBox mboundView19;
    /**
     * Shows assignSubAdminText one way; nothing in this binding writes its text back to the model.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Checkbox checked from isUpdatePassword and visible only while isUpdateEmployee is true; its
     * toggles call onPasswordCheckedChanged.
     */
    @NonNull
    private final CheckBox mboundView22;
    /**
     * Shown and hidden together with confirmLayoutt, both driven by isUpdatePassword.
     */
    @NonNull
    private final TextInputLayout mboundView23;
    /**
     * Two-way with employeeConfirmPassword. Each text change is also forwarded to the view model's
     * onTextChanged through the same watcher.
     */
    @NonNull
    private final EditText mboundView26;
    /**
     * Two-way with employeeMobile through mboundView6androidTextAttrChanged.
     */
    @NonNull
    private final EditText mboundView6;
    /**
     * Two-way with employeeDesignation through mboundView7androidTextAttrChanged.
     */
    @NonNull
    private final EditText mboundView7;
    /**
     * Two-way with employeeBranch through mboundView8androidTextAttrChanged.
     */
    @NonNull
    private final EditText mboundView8;
    /**
     * Checkbox whose checked state comes from isTaDaEnabled; its toggles call
     * onTaDaCheckedChanged.
     */
    @NonNull
    private final CheckBox mboundView9;
    // OnClickListener
    @Nullable
    private final View.OnClickListener mCallback58;
    // OnCheckedChangeListener
    private OnCheckedChangeListenerImpl mAddEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * Cached listener stubs, one per view-model method. executeBindings creates each stub once and
     * afterwards only points it at the current model, so binding a new model allocates no new
     * listeners.
     */
    private OnCheckedChangeListenerImpl1 mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl2 mAddEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl3 mAddEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl4 mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl5 mAddEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl6 mAddEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // OnTextChanged
    private OnTextChangedImpl mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Listeners
    private OnClickListenerImpl mAddEmpOnSubAdminSelectAndroidViewViewOnClickListener;
    /**
     * A single helpPopup stub is shared by all six help icons, so the view model can tell them
     * apart only by the View argument it receives.
     */
    private OnClickListenerImpl1 mAddEmpAssignEmployeeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mAddEmpHelpPopupAndroidViewViewOnClickListener;
    /**
     * Runs when the user edits eAddress. The text is stored into employeePassword, so eAddress and
     * employeePassword form one two-way pair; mno, not eAddress, feeds employeeAddress. The store
     * fires onFieldChange id 5 and sets bit 0x20, and the rebind writes the same text back.
     * TextViewBindingAdapter.setText skips text that has not changed, which stops the round trip
     * from looping.
     */
    private InverseBindingListener eAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.employeePassword.get()
            //         is vm.employeePassword.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(eAddress);
            // localize variables for thread safety
            // vm
            AddSubAdminVM vm = mAddEmp;

            // If the model or its field is null, the edit is dropped: the view keeps the typed
            // text but nothing is stored.
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmEmployeePassword = vm.getEmployeePassword();

                boolean vmEmployeePasswordJavaLangObjectNull = (vmEmployeePassword) != (null);
                if (vmEmployeePasswordJavaLangObjectNull) {
                    vmEmployeePassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs email with employeeEmail. An edit comes back through onFieldChange id 16 as bit
     * 0x10000, which rebinds only email.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.employeeEmail.get()
            //         is vm.employeeEmail.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // vm
            AddSubAdminVM vm = mAddEmp;

            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmEmployeeEmail = vm.getEmployeeEmail();

                boolean vmEmployeeEmailJavaLangObjectNull = (vmEmployeeEmail) != (null);
                if (vmEmployeeEmailJavaLangObjectNull) {
                    vmEmployeeEmail.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs ename with employeeName, local id 0 and bit 0x1, so a typed name rebinds only ename.
     */
    private InverseBindingListener enameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.employeeName.get()
            //         is vm.employeeName.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ename);
            // localize variables for thread safety
            // vm
            AddSubAdminVM vm = mAddEmp;

            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmEmployeeName = vm.getEmployeeName();

                boolean vmEmployeeNameJavaLangObjectNull = (vmEmployeeName) != (null);
                if (vmEmployeeNameJavaLangObjectNull) {
                    vmEmployeeName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs mboundView26 with employeeConfirmPassword, local id 18 and bit 0x40000. Unlike the
     * other inverse listeners, it is attached in the block that runs when the model changes,
     * because the same text watcher also carries the onTextChanged stub.
     */
    private InverseBindingListener mboundView26androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.employeeConfirmPassword.get()
            //         is vm.employeeConfirmPassword.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView26);
            // localize variables for thread safety
            // vm
            AddSubAdminVM vm = mAddEmp;

            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmEmployeeConfirmPassword = vm.getEmployeeConfirmPassword();

                boolean vmEmployeeConfirmPasswordJavaLangObjectNull = (vmEmployeeConfirmPassword) != (null);
                if (vmEmployeeConfirmPasswordJavaLangObjectNull) {
                    vmEmployeeConfirmPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs mboundView6 with employeeMobile, local id 14 and bit 0x4000.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.employeeMobile.get()
            //         is vm.employeeMobile.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // vm
            AddSubAdminVM vm = mAddEmp;

            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmEmployeeMobile = vm.getEmployeeMobile();

                boolean vmEmployeeMobileJavaLangObjectNull = (vmEmployeeMobile) != (null);
                if (vmEmployeeMobileJavaLangObjectNull) {
                    vmEmployeeMobile.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs mboundView7 with employeeDesignation, local id 19 and bit 0x80000.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.employeeDesignation.get()
            //         is vm.employeeDesignation.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // vm
            AddSubAdminVM vm = mAddEmp;

            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmEmployeeDesignation = vm.getEmployeeDesignation();

                boolean vmEmployeeDesignationJavaLangObjectNull = (vmEmployeeDesignation) != (null);
                if (vmEmployeeDesignationJavaLangObjectNull) {
                    vmEmployeeDesignation.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs mboundView8 with employeeBranch, local id 2 and bit 0x4.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.employeeBranch.get()
            //         is vm.employeeBranch.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // vm
            AddSubAdminVM vm = mAddEmp;

            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmEmployeeBranch = vm.getEmployeeBranch();

                boolean vmEmployeeBranchJavaLangObjectNull = (vmEmployeeBranch) != (null);
                if (vmEmployeeBranchJavaLangObjectNull) {
                    vmEmployeeBranch.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs mno with employeeAddress, local id 4 and bit 0x10.
     */
    private InverseBindingListener mnoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.employeeAddress.get()
            //         is vm.employeeAddress.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mno);
            // localize variables for thread safety
            // vm
            AddSubAdminVM vm = mAddEmp;

            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmEmployeeAddress = vm.getEmployeeAddress();

                boolean vmEmployeeAddressJavaLangObjectNull = (vmEmployeeAddress) != (null);
                if (vmEmployeeAddressJavaLangObjectNull) {
                    vmEmployeeAddress.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and collects 28 views into an array indexed by binding position.
     * The private constructor then casts those entries to their concrete view types.
     */
    public ActivityAddSubAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The 20 passed to super is the number of local observable slots, ids 0 to 19, used by
     * updateRegistration and onFieldChange. If a cast type does not match the layout, a
     * ClassCastException is thrown here.
     */
    private ActivityAddSubAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
            , (AppCompatButton) bindings[21]
            , (TextInputLayout) bindings[25]
            , (EditText) bindings[24]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (ImageView) bindings[20]
            , (ImageView) bindings[16]
            , (ImageView) bindings[12]
            , (ImageView) bindings[18]
            , (ImageView) bindings[14]
            , (ImageView) bindings[10]
            , (EditText) bindings[5]
            , (AppCompatButton) bindings[27]
            );
        // Clears the tag each bound view carried in the layout, so no binding marker stays on the
        // views after mapping.
        this.assigns.setTag(null);
        this.confirmLayoutt.setTag(null);
        this.eAddress.setTag(null);
        this.email.setTag(null);
        this.ename.setTag(null);
        this.helpConsolidate.setTag(null);
        this.helpHistory.setTag(null);
        this.helpLeave.setTag(null);
        this.helpNotice.setTag(null);
        this.helpRoute.setTag(null);
        this.helpTaDa.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (CheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (CheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (CheckBox) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (CheckBox) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (CheckBox) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (CheckBox) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextInputLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView26 = (EditText) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.mno.setTag(null);
        this.signup.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback58 = new OnClickListener(this, 1);
        // Called last, after every view field and mCallback58 are set, because the rebind it
        // requests reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 20. Every block mask in
                // executeBindings includes 0x100000, so the next pass re-reads every field and
                // attaches every listener. That includes the text watchers and the signup
                // callback, which are attached only under this bit.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones -1 that mDirtyFlags starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this binding accepts. Any other id leaves the binding
        // unchanged and returns false, so callers can see the variable was not taken.
        if (2 == variableId) {
            setAddEmp((AddSubAdminVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddEmp(@Nullable AddSubAdminVM addEmp) {
        // Registers the model under local id 10 before storing it, so a later whole-object change
        // from the model reaches onChangeAddEmp and sets bit 0x400. Passing null removes the
        // previous registration.
        updateRegistration(10, addEmp);
        this.mAddEmp = addEmp;
        synchronized(this) {
            // Bit 0x400 is in every block mask of executeBindings. A new model therefore makes the
            // next pass re-read all its fields, move registrations 0 to 9 and 11 to 19 onto the
            // new model's ObservableFields, and point the listener stubs at it.
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that variable 2 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id an observable was registered under in executeBindings; that
        // id picks the dirty bit, 1 << id. For example, employeeMobile is registered as 14, so its
        // change sets 0x4000. Unknown ids fall through, return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeAddEmpEmployeeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeAddEmpIsLeaveEnabled((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeAddEmpEmployeeBranch((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeAddEmpIsUpdateEmployee((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeAddEmpEmployeeAddress((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeAddEmpEmployeePassword((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeAddEmpAssignEmployeeText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeAddEmpAssignSubAdminText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeAddEmpIsRouteEnabled((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeAddEmpIsUpdatePassword((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeAddEmp((AddSubAdminVM) object, fieldId);
            case 11 :
                return onChangeAddEmpIsNoticeEnabled((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangeAddEmpIsAsm((ObservableField<Boolean>) object, fieldId);
            case 13 :
                return onChangeAddEmpIsHistoryEnabled((ObservableField<Boolean>) object, fieldId);
            case 14 :
                return onChangeAddEmpEmployeeMobile((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeAddEmpIsConsolidateEnabled((ObservableField<Boolean>) object, fieldId);
            case 16 :
                return onChangeAddEmpEmployeeEmail((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeAddEmpIsTaDaEnabled((ObservableField<Boolean>) object, fieldId);
            case 18 :
                return onChangeAddEmpEmployeeConfirmPassword((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeAddEmpEmployeeDesignation((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method below reacts only to fieldId 0, the id sent when an ObservableField's
     * value is set or an Observable reports a whole-object change. Any other property id returns
     * false and leaves the views alone. On a match the bit is ORed inside the lock so it cannot be
     * lost to the take-and-clear in executeBindings.
     */
    private boolean onChangeAddEmpEmployeeName(ObservableField<String> AddEmpEmployeeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpIsLeaveEnabled(ObservableField<Boolean> AddEmpIsLeaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpEmployeeBranch(ObservableField<String> AddEmpEmployeeBranch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpIsUpdateEmployee(ObservableField<Boolean> AddEmpIsUpdateEmployee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpEmployeeAddress(ObservableField<String> AddEmpEmployeeAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpEmployeePassword(ObservableField<String> AddEmpEmployeePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpAssignEmployeeText(ObservableField<String> AddEmpAssignEmployeeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpAssignSubAdminText(ObservableField<String> AddEmpAssignSubAdminText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpIsRouteEnabled(ObservableField<Boolean> AddEmpIsRouteEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpIsUpdatePassword(ObservableField<Boolean> AddEmpIsUpdatePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change from the view model sets the same bit as setAddEmp, so every field of
     * the model is read again on the next pass.
     */
    private boolean onChangeAddEmp(AddSubAdminVM AddEmp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpIsNoticeEnabled(ObservableField<Boolean> AddEmpIsNoticeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 feeds only the card's visibility, so toggling isAsm rebinds nothing else.
     */
    private boolean onChangeAddEmpIsAsm(ObservableField<Boolean> AddEmpIsAsm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpIsHistoryEnabled(ObservableField<Boolean> AddEmpIsHistoryEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpEmployeeMobile(ObservableField<String> AddEmpEmployeeMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpIsConsolidateEnabled(ObservableField<Boolean> AddEmpIsConsolidateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpEmployeeEmail(ObservableField<String> AddEmpEmployeeEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpIsTaDaEnabled(ObservableField<Boolean> AddEmpIsTaDaEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpEmployeeConfirmPassword(ObservableField<String> AddEmpEmployeeConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmpEmployeeDesignation(ObservableField<String> AddEmpEmployeeDesignation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under one lock. A change reported while this pass runs then
        // sets a fresh bit and schedules another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mAddEmp is read once into a local, so every step of this pass sees the same model even
        // if setAddEmp runs meanwhile.
        AddSubAdminVM addEmp = mAddEmp;
        OnCheckedChangeListenerImpl addEmpOnHistoryCheckedChanged = null;
        OnCheckedChangeListenerImpl1 addEmpOnPasswordCheckedChanged = null;
        OnCheckedChangeListenerImpl2 addEmpOnTaDaCheckedChanged = null;
        OnClickListenerImpl addEmpOnSubAdminSelect = null;
        OnCheckedChangeListenerImpl3 addEmpOnNoticeCheckedChanged = null;
        OnClickListenerImpl1 addEmpAssignEmployee = null;
        OnCheckedChangeListenerImpl4 addEmpOnRouteCheckedChanged = null;
        OnCheckedChangeListenerImpl5 addEmpOnLeaveCheckedChanged = null;
        OnTextChangedImpl addEmpOnTextChanged = null;
        OnCheckedChangeListenerImpl6 addEmpOnConsolidateCheckedChanged = null;
        OnClickListenerImpl2 addEmpHelpPopup = null;
        String addEmpEmployeeNameGet = null;
        boolean addEmpIsLeaveEnabledGet = false;
        String addEmpEmployeeBranchGet = null;
        int addEmpIsUpdateEmployeeViewVISIBLEViewGONE = 0;
        String addEmpEmployeeAddressGet = null;
        String addEmpEmployeePasswordGet = null;
        String addEmpAssignEmployeeTextGet = null;
        String addEmpAssignSubAdminTextGet = null;
        boolean addEmpIsRouteEnabledGet = false;
        boolean addEmpIsUpdatePasswordGet = false;
        int addEmpIsUpdatePasswordViewVISIBLEViewGONE = 0;
        boolean addEmpIsNoticeEnabledGet = false;
        int addEmpIsAsmViewVISIBLEViewGONE = 0;
        boolean addEmpIsHistoryEnabledGet = false;
        String addEmpEmployeeMobileGet = null;
        boolean addEmpIsConsolidateEnabledGet = false;
        String addEmpEmployeeEmailGet = null;
        boolean addEmpIsTaDaEnabledGet = false;
        String addEmpEmployeeConfirmPasswordGet = null;
        String addEmpEmployeeDesignationGet = null;

        // 0x1fffff covers bits 0 to 20, every bit that onFieldChange or invalidateAll can set.
        // With none set, all reads are skipped.
        if ((dirtyFlags & 0x1fffffL) != 0) {

                // The listener stubs depend only on which model is bound, so they are refreshed
                // only on bit 0x400 or 0x100000. With a null model this block is skipped and the
                // stub locals stay null, which detaches those listeners further down.
                if ((dirtyFlags & 0x100400L) != 0 && addEmp != null) {
                        // the listener stubs are cached and rebound to the current view model
                        if (mAddEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                            mAddEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                        }
                        // setValue stores the model and returns the stub itself. It returns null
                        // only for a null model, which the guard above already excludes.
                        addEmpOnHistoryCheckedChanged = mAddEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addEmp);
                        if (mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                            mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1();
                        }
                        addEmpOnPasswordCheckedChanged = mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addEmp);
                        if (mAddEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                            mAddEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl2();
                        }
                        addEmpOnTaDaCheckedChanged = mAddEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addEmp);
                        if (mAddEmpOnSubAdminSelectAndroidViewViewOnClickListener == null) {
                            mAddEmpOnSubAdminSelectAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        addEmpOnSubAdminSelect = mAddEmpOnSubAdminSelectAndroidViewViewOnClickListener.setValue(addEmp);
                        if (mAddEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                            mAddEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl3();
                        }
                        addEmpOnNoticeCheckedChanged = mAddEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addEmp);
                        if (mAddEmpAssignEmployeeAndroidViewViewOnClickListener == null) {
                            mAddEmpAssignEmployeeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        addEmpAssignEmployee = mAddEmpAssignEmployeeAndroidViewViewOnClickListener.setValue(addEmp);
                        if (mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                            mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl4();
                        }
                        addEmpOnRouteCheckedChanged = mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addEmp);
                        if (mAddEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                            mAddEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl5();
                        }
                        addEmpOnLeaveCheckedChanged = mAddEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addEmp);
                        if (mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                            mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                        }
                        addEmpOnTextChanged = mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(addEmp);
                        if (mAddEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                            mAddEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl6();
                        }
                        addEmpOnConsolidateCheckedChanged = mAddEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addEmp);
                        if (mAddEmpHelpPopupAndroidViewViewOnClickListener == null) {
                            mAddEmpHelpPopupAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        addEmpHelpPopup = mAddEmpHelpPopupAndroidViewViewOnClickListener.setValue(addEmp);
                }
                // Each field block follows the same steps. It fetches the ObservableField from the
                // model, then re-registers it under its local id, which moves the observer off any
                // previously registered field or drops it when the field is null. Last it reads
                // the value. For example, employeeName is re-read on bit 0x1, on 0x400 for a new
                // model, or on 0x100000, which together give the mask 0x100401.
                if ((dirtyFlags & 0x100401L) != 0) {
                        ObservableField<String> addEmpEmployeeName = null;

                        if (addEmp != null) {
                            // read addEmp.employeeName
                            addEmpEmployeeName = addEmp.getEmployeeName();
                        }
                        updateRegistration(0, addEmpEmployeeName);


                        if (addEmpEmployeeName != null) {
                            // read addEmp.employeeName.get()
                            addEmpEmployeeNameGet = addEmpEmployeeName.get();
                        }
                }
                if ((dirtyFlags & 0x100402L) != 0) {
                        ObservableField<Boolean> addEmpIsLeaveEnabled = null;

                        if (addEmp != null) {
                            // read addEmp.isLeaveEnabled
                            addEmpIsLeaveEnabled = addEmp.isLeaveEnabled();
                        }
                        // safeUnbox turns the Boolean into a primitive. A null model, a null field
                        // or a null stored value all read as false, which leaves the checkbox
                        // unchecked.
                        updateRegistration(1, addEmpIsLeaveEnabled);


                        // read safeUnbox(addEmp.isLeaveEnabled.get())
                        addEmpIsLeaveEnabledGet = ViewDataBinding.safeUnbox(addEmpIsLeaveEnabled != null ? addEmpIsLeaveEnabled.get() : null);
                }
                if ((dirtyFlags & 0x100404L) != 0) {
                        ObservableField<String> addEmpEmployeeBranch = null;

                        if (addEmp != null) {
                            // read addEmp.employeeBranch
                            addEmpEmployeeBranch = addEmp.getEmployeeBranch();
                        }
                        updateRegistration(2, addEmpEmployeeBranch);


                        if (addEmpEmployeeBranch != null) {
                            // read addEmp.employeeBranch.get()
                            addEmpEmployeeBranchGet = addEmpEmployeeBranch.get();
                        }
                }
                // isUpdateEmployee sets mboundView22's visibility: true shows it, while false or
                // null makes it GONE so it takes no space.
                if ((dirtyFlags & 0x100408L) != 0) {
                        ObservableField<Boolean> addEmpIsUpdateEmployee = null;

                        if (addEmp != null) {
                            // read addEmp.isUpdateEmployee
                            addEmpIsUpdateEmployee = addEmp.isUpdateEmployee();
                        }
                        updateRegistration(3, addEmpIsUpdateEmployee);


                        // read safeUnbox(addEmp.isUpdateEmployee.get())
                        boolean addEmpIsUpdateEmployeeGet = ViewDataBinding.safeUnbox(addEmpIsUpdateEmployee != null ? addEmpIsUpdateEmployee.get() : null);
                    if((dirtyFlags & 0x100408L) != 0) {
                        if(addEmpIsUpdateEmployeeGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                        // read safeUnbox(addEmp.isUpdateEmployee.get()) ? View.VISIBLE : View.GONE
                        addEmpIsUpdateEmployeeViewVISIBLEViewGONE = ((addEmpIsUpdateEmployeeGet) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x100410L) != 0) {
                        ObservableField<String> addEmpEmployeeAddress = null;

                        if (addEmp != null) {
                            // read addEmp.employeeAddress
                            addEmpEmployeeAddress = addEmp.getEmployeeAddress();
                        }
                        updateRegistration(4, addEmpEmployeeAddress);


                        if (addEmpEmployeeAddress != null) {
                            // read addEmp.employeeAddress.get()
                            addEmpEmployeeAddressGet = addEmpEmployeeAddress.get();
                        }
                }
                if ((dirtyFlags & 0x100420L) != 0) {
                        ObservableField<String> addEmpEmployeePassword = null;

                        if (addEmp != null) {
                            // read addEmp.employeePassword
                            addEmpEmployeePassword = addEmp.getEmployeePassword();
                        }
                        updateRegistration(5, addEmpEmployeePassword);


                        if (addEmpEmployeePassword != null) {
                            // read addEmp.employeePassword.get()
                            addEmpEmployeePasswordGet = addEmpEmployeePassword.get();
                        }
                }
                if ((dirtyFlags & 0x100440L) != 0) {
                        ObservableField<String> addEmpAssignEmployeeText = null;

                        if (addEmp != null) {
                            // read addEmp.assignEmployeeText
                            addEmpAssignEmployeeText = addEmp.getAssignEmployeeText();
                        }
                        updateRegistration(6, addEmpAssignEmployeeText);


                        if (addEmpAssignEmployeeText != null) {
                            // read addEmp.assignEmployeeText.get()
                            addEmpAssignEmployeeTextGet = addEmpAssignEmployeeText.get();
                        }
                }
                if ((dirtyFlags & 0x100480L) != 0) {
                        ObservableField<String> addEmpAssignSubAdminText = null;

                        if (addEmp != null) {
                            // read addEmp.assignSubAdminText
                            addEmpAssignSubAdminText = addEmp.getAssignSubAdminText();
                        }
                        updateRegistration(7, addEmpAssignSubAdminText);


                        if (addEmpAssignSubAdminText != null) {
                            // read addEmp.assignSubAdminText.get()
                            addEmpAssignSubAdminTextGet = addEmpAssignSubAdminText.get();
                        }
                }
                if ((dirtyFlags & 0x100500L) != 0) {
                        ObservableField<Boolean> addEmpIsRouteEnabled = null;

                        if (addEmp != null) {
                            // read addEmp.isRouteEnabled
                            addEmpIsRouteEnabled = addEmp.isRouteEnabled();
                        }
                        updateRegistration(8, addEmpIsRouteEnabled);


                        // read safeUnbox(addEmp.isRouteEnabled.get())
                        addEmpIsRouteEnabledGet = ViewDataBinding.safeUnbox(addEmpIsRouteEnabled != null ? addEmpIsRouteEnabled.get() : null);
                }
                if ((dirtyFlags & 0x100600L) != 0) {
                        ObservableField<Boolean> addEmpIsUpdatePassword = null;
                        // isUpdatePassword feeds three views: mboundView22's checked state and the
                        // visibility of confirmLayoutt and mboundView23. For example, a stored
                        // false gives GONE for both layouts and an unchecked box.
                        Boolean addEmpIsUpdatePasswordValue = null;

                        if (addEmp != null) {
                            // read addEmp.isUpdatePassword
                            addEmpIsUpdatePassword = addEmp.isUpdatePassword();
                        }
                        updateRegistration(9, addEmpIsUpdatePassword);


                        if (addEmpIsUpdatePassword != null) {
                            // read addEmp.isUpdatePassword.get()
                            addEmpIsUpdatePasswordValue = addEmpIsUpdatePassword.get();
                        }


                        // read safeUnbox(addEmp.isUpdatePassword.get())
                        addEmpIsUpdatePasswordGet = ViewDataBinding.safeUnbox(addEmpIsUpdatePasswordValue);
                    if((dirtyFlags & 0x100600L) != 0) {
                        if(addEmpIsUpdatePasswordGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                        // read safeUnbox(addEmp.isUpdatePassword.get()) ? View.VISIBLE : View.GONE
                        addEmpIsUpdatePasswordViewVISIBLEViewGONE = ((addEmpIsUpdatePasswordGet) ? (View.VISIBLE) : (View.GONE));
                }
                // The mask 0x100c00 combines bit 0x800 for isNoticeEnabled with the model bit
                // 0x400 and the full-rebind bit 0x100000.
                if ((dirtyFlags & 0x100c00L) != 0) {
                        ObservableField<Boolean> addEmpIsNoticeEnabled = null;

                        if (addEmp != null) {
                            // read addEmp.isNoticeEnabled
                            addEmpIsNoticeEnabled = addEmp.isNoticeEnabled();
                        }
                        updateRegistration(11, addEmpIsNoticeEnabled);


                        // read safeUnbox(addEmp.isNoticeEnabled.get())
                        addEmpIsNoticeEnabledGet = ViewDataBinding.safeUnbox(addEmpIsNoticeEnabled != null ? addEmpIsNoticeEnabled.get() : null);
                }
                // isAsm decides whether the card mboundView1 is shown; false or null gives GONE.
                if ((dirtyFlags & 0x101400L) != 0) {
                        ObservableField<Boolean> addEmpIsAsm = null;

                        if (addEmp != null) {
                            // read addEmp.isAsm
                            addEmpIsAsm = addEmp.isAsm();
                        }
                        updateRegistration(12, addEmpIsAsm);


                        // read safeUnbox(addEmp.isAsm.get())
                        boolean addEmpIsAsmGet = ViewDataBinding.safeUnbox(addEmpIsAsm != null ? addEmpIsAsm.get() : null);
                    if((dirtyFlags & 0x101400L) != 0) {
                        if(addEmpIsAsmGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                        // read safeUnbox(addEmp.isAsm.get()) ? View.VISIBLE : View.GONE
                        addEmpIsAsmViewVISIBLEViewGONE = ((addEmpIsAsmGet) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x102400L) != 0) {
                        ObservableField<Boolean> addEmpIsHistoryEnabled = null;

                        if (addEmp != null) {
                            // read addEmp.isHistoryEnabled
                            addEmpIsHistoryEnabled = addEmp.isHistoryEnabled();
                        }
                        updateRegistration(13, addEmpIsHistoryEnabled);


                        // read safeUnbox(addEmp.isHistoryEnabled.get())
                        addEmpIsHistoryEnabledGet = ViewDataBinding.safeUnbox(addEmpIsHistoryEnabled != null ? addEmpIsHistoryEnabled.get() : null);
                }
                if ((dirtyFlags & 0x104400L) != 0) {
                        ObservableField<String> addEmpEmployeeMobile = null;

                        if (addEmp != null) {
                            // read addEmp.employeeMobile
                            addEmpEmployeeMobile = addEmp.getEmployeeMobile();
                        }
                        updateRegistration(14, addEmpEmployeeMobile);


                        if (addEmpEmployeeMobile != null) {
                            // read addEmp.employeeMobile.get()
                            addEmpEmployeeMobileGet = addEmpEmployeeMobile.get();
                        }
                }
                if ((dirtyFlags & 0x108400L) != 0) {
                        ObservableField<Boolean> addEmpIsConsolidateEnabled = null;

                        if (addEmp != null) {
                            // read addEmp.isConsolidateEnabled
                            addEmpIsConsolidateEnabled = addEmp.isConsolidateEnabled();
                        }
                        updateRegistration(15, addEmpIsConsolidateEnabled);


                        // read safeUnbox(addEmp.isConsolidateEnabled.get())
                        addEmpIsConsolidateEnabledGet = ViewDataBinding.safeUnbox(addEmpIsConsolidateEnabled != null ? addEmpIsConsolidateEnabled.get() : null);
                }
                if ((dirtyFlags & 0x110400L) != 0) {
                        ObservableField<String> addEmpEmployeeEmail = null;

                        if (addEmp != null) {
                            // read addEmp.employeeEmail
                            addEmpEmployeeEmail = addEmp.getEmployeeEmail();
                        }
                        updateRegistration(16, addEmpEmployeeEmail);


                        if (addEmpEmployeeEmail != null) {
                            // read addEmp.employeeEmail.get()
                            addEmpEmployeeEmailGet = addEmpEmployeeEmail.get();
                        }
                }
                if ((dirtyFlags & 0x120400L) != 0) {
                        ObservableField<Boolean> addEmpIsTaDaEnabled = null;

                        if (addEmp != null) {
                            // read addEmp.isTaDaEnabled
                            addEmpIsTaDaEnabled = addEmp.isTaDaEnabled();
                        }
                        updateRegistration(17, addEmpIsTaDaEnabled);


                        // read safeUnbox(addEmp.isTaDaEnabled.get())
                        addEmpIsTaDaEnabledGet = ViewDataBinding.safeUnbox(addEmpIsTaDaEnabled != null ? addEmpIsTaDaEnabled.get() : null);
                }
                if ((dirtyFlags & 0x140400L) != 0) {
                        ObservableField<String> addEmpEmployeeConfirmPassword = null;

                        if (addEmp != null) {
                            // read addEmp.employeeConfirmPassword
                            addEmpEmployeeConfirmPassword = addEmp.getEmployeeConfirmPassword();
                        }
                        updateRegistration(18, addEmpEmployeeConfirmPassword);


                        if (addEmpEmployeeConfirmPassword != null) {
                            // read addEmp.employeeConfirmPassword.get()
                            addEmpEmployeeConfirmPasswordGet = addEmpEmployeeConfirmPassword.get();
                        }
                }
                if ((dirtyFlags & 0x180400L) != 0) {
                        ObservableField<String> addEmpEmployeeDesignation = null;

                        if (addEmp != null) {
                            // read addEmp.employeeDesignation
                            addEmpEmployeeDesignation = addEmp.getEmployeeDesignation();
                        }
                        updateRegistration(19, addEmpEmployeeDesignation);


                        if (addEmpEmployeeDesignation != null) {
                            // read addEmp.employeeDesignation.get()
                            addEmpEmployeeDesignationGet = addEmpEmployeeDesignation.get();
                        }
                }
        }
        // Runs whenever the model changes or everything is rebound. Views receive the stubs set
        // above, or null when there is no model, in which case clicks and toggles reach nothing.
        // The same helpPopup stub goes to all six help icons.
        if ((dirtyFlags & 0x100400L) != 0) {
            this.assigns.setOnClickListener(addEmpAssignEmployee);
            this.helpConsolidate.setOnClickListener(addEmpHelpPopup);
            this.helpHistory.setOnClickListener(addEmpHelpPopup);
            this.helpLeave.setOnClickListener(addEmpHelpPopup);
            this.helpNotice.setOnClickListener(addEmpHelpPopup);
            this.helpRoute.setOnClickListener(addEmpHelpPopup);
            this.helpTaDa.setOnClickListener(addEmpHelpPopup);
            this.mboundView1.setOnClickListener(addEmpOnSubAdminSelect);
            // Each checkbox gets a change listener and a null inverse listener, so a toggle never
            // writes its Boolean field from here. The field changes only if the view model's own
            // method sets it.
            CompoundButtonBindingAdapter.setListeners(this.mboundView11, (CompoundButton.OnCheckedChangeListener)addEmpOnLeaveCheckedChanged, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView13, (CompoundButton.OnCheckedChangeListener)addEmpOnRouteCheckedChanged, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView15, (CompoundButton.OnCheckedChangeListener)addEmpOnHistoryCheckedChanged, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView17, (CompoundButton.OnCheckedChangeListener)addEmpOnNoticeCheckedChanged, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView19, (CompoundButton.OnCheckedChangeListener)addEmpOnConsolidateCheckedChanged, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView22, (CompoundButton.OnCheckedChangeListener)addEmpOnPasswordCheckedChanged, (InverseBindingListener)null);
            // This watcher carries both the onTextChanged stub and the confirm-password inverse
            // listener. Because it sits in this block, it is rebuilt each time the model changes,
            // unlike the watchers on the other text fields.
            TextViewBindingAdapter.setTextWatcher(this.mboundView26, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)addEmpOnTextChanged, (TextViewBindingAdapter.AfterTextChanged)null, mboundView26androidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView9, (CompoundButton.OnCheckedChangeListener)addEmpOnTaDaCheckedChanged, (InverseBindingListener)null);
        }
        // The assigns text is one-way: nothing in this binding writes assignEmployeeText back.
        if ((dirtyFlags & 0x100440L) != 0) {
            TextViewBindingAdapter.setText(this.assigns, addEmpAssignEmployeeTextGet);
        }
        // One boolean drives all three views, so they always change together. setChecked calls the
        // checkbox only when its state differs from the field. That call fires the listener
        // attached earlier in this pass, so a change the model makes to isUpdatePassword also
        // reaches onPasswordCheckedChanged.
        if ((dirtyFlags & 0x100600L) != 0) {
            this.confirmLayoutt.setVisibility(addEmpIsUpdatePasswordViewVISIBLEViewGONE);
            CompoundButtonBindingAdapter.setChecked(this.mboundView22, addEmpIsUpdatePasswordGet);
            this.mboundView23.setVisibility(addEmpIsUpdatePasswordViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100420L) != 0) {
            // eAddress shows employeePassword, the same field its inverse listener writes, so the
            // two stay paired in both directions.
            TextViewBindingAdapter.setText(this.eAddress, addEmpEmployeePasswordGet);
        }
        // These watchers and the signup callback do not depend on the model, since each reads
        // mAddEmp only when it fires. They are therefore attached only on a full rebind, bit
        // 0x100000.
        if ((dirtyFlags & 0x100000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.eAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, eAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.email, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.ename, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, enameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mno, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mnoandroidTextAttrChanged);
            // mCallback58 sends a signup click to _internalCallbackOnClick with source id 1.
            this.signup.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0x110400L) != 0) {
            TextViewBindingAdapter.setText(this.email, addEmpEmployeeEmailGet);
        }
        if ((dirtyFlags & 0x100401L) != 0) {
            TextViewBindingAdapter.setText(this.ename, addEmpEmployeeNameGet);
        }
        // When isAsm is false or null, GONE removes the card from the layout, so its click
        // listener can no longer be reached.
        if ((dirtyFlags & 0x101400L) != 0) {
            this.mboundView1.setVisibility(addEmpIsAsmViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100402L) != 0) {
            // As with mboundView22, a checked state that differs from the box fires the listener
            // attached earlier in this pass, here onLeaveCheckedChanged.
            CompoundButtonBindingAdapter.setChecked(this.mboundView11, addEmpIsLeaveEnabledGet);
        }
        if ((dirtyFlags & 0x100500L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView13, addEmpIsRouteEnabledGet);
        }
        if ((dirtyFlags & 0x102400L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView15, addEmpIsHistoryEnabledGet);
        }
        if ((dirtyFlags & 0x100c00L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView17, addEmpIsNoticeEnabledGet);
        }
        if ((dirtyFlags & 0x108400L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView19, addEmpIsConsolidateEnabledGet);
        }
        if ((dirtyFlags & 0x100480L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, addEmpAssignSubAdminTextGet);
        }
        if ((dirtyFlags & 0x100408L) != 0) {
            // GONE hides the password checkbox whatever checked state isUpdatePassword gave it.
            this.mboundView22.setVisibility(addEmpIsUpdateEmployeeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x140400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView26, addEmpEmployeeConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x104400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, addEmpEmployeeMobileGet);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, addEmpEmployeeDesignationGet);
        }
        if ((dirtyFlags & 0x100404L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, addEmpEmployeeBranchGet);
        }
        if ((dirtyFlags & 0x120400L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView9, addEmpIsTaDaEnabledGet);
        }
        // mno shows employeeAddress, which matches what mnoandroidTextAttrChanged writes back.
        if ((dirtyFlags & 0x100410L) != 0) {
            TextViewBindingAdapter.setText(this.mno, addEmpEmployeeAddressGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model to forward to, replaced by setValue whenever executeBindings binds a model.
         */
        private AddSubAdminVM value;
        public OnClickListenerImpl setValue(AddSubAdminVM value) {
            this.value = value;
            // Returning null for a null model lets executeBindings pass the result straight to the
            // view, which detaches the listener instead of leaving one aimed at no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onSubAdminSelect; this stub is attached only to the
            // card mboundView1.
            this.value.onSubAdminSelect(arg0); 
        }
    }
    /**
     * Forwards clicks on assigns, with the clicked view, to assignEmployee.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private AddSubAdminVM value;
        public OnClickListenerImpl1 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.assignEmployee(arg0); 
        }
    }
    /**
     * Shared by all six help icons; helpPopup receives the clicked icon as its argument.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private AddSubAdminVM value;
        public OnClickListenerImpl2 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.helpPopup(arg0); 
        }
    }
    /**
     * Forwards mboundView15's button and new checked state to onHistoryCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener{
        private AddSubAdminVM value;
        public OnCheckedChangeListenerImpl setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onHistoryCheckedChanged(arg0,arg1); 
        }
    }
    /**
     * Forwards mboundView22's button and new checked state to onPasswordCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl1 implements CompoundButton.OnCheckedChangeListener{
        private AddSubAdminVM value;
        public OnCheckedChangeListenerImpl1 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onPasswordCheckedChanged(arg0,arg1); 
        }
    }
    /**
     * Forwards mboundView9's button and new checked state to onTaDaCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl2 implements CompoundButton.OnCheckedChangeListener{
        private AddSubAdminVM value;
        public OnCheckedChangeListenerImpl2 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onTaDaCheckedChanged(arg0,arg1); 
        }
    }
    /**
     * Forwards mboundView17's button and new checked state to onNoticeCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl3 implements CompoundButton.OnCheckedChangeListener{
        private AddSubAdminVM value;
        public OnCheckedChangeListenerImpl3 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onNoticeCheckedChanged(arg0,arg1); 
        }
    }
    /**
     * Forwards mboundView13's button and new checked state to onRouteCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl4 implements CompoundButton.OnCheckedChangeListener{
        private AddSubAdminVM value;
        public OnCheckedChangeListenerImpl4 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onRouteCheckedChanged(arg0,arg1); 
        }
    }
    /**
     * Forwards mboundView11's button and new checked state to onLeaveCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl5 implements CompoundButton.OnCheckedChangeListener{
        private AddSubAdminVM value;
        public OnCheckedChangeListenerImpl5 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onLeaveCheckedChanged(arg0,arg1); 
        }
    }
    /**
     * Forwards mboundView19's button and new checked state to onConsolidateCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl6 implements CompoundButton.OnCheckedChangeListener{
        private AddSubAdminVM value;
        public OnCheckedChangeListenerImpl6 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onConsolidateCheckedChanged(arg0,arg1); 
        }
    }
    /**
     * Passes mboundView26's text-change arguments to onTextChanged unchanged: the text, the start
     * index, the count replaced and the new count. It runs in the same watcher as that field's
     * inverse listener.
     */
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        private AddSubAdminVM value;
        public OnTextChangedImpl setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onTextChanged(arg0,arg1,arg2,arg3); 
        }
    }
    // Callback Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // vm
        AddSubAdminVM vm = mAddEmp;


        // sourceId is not checked, since signup is the only view using this callback. With no
        // model bound, the click is ignored.
        boolean vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // checkModel takes no arguments. The text fields' values reach the model through the
            // inverse listeners as the user types, as long as a model was bound at the time.
            vm.checkModel();
        }
    }
}
