/*
 * Two-way binds a login form to a LoginVM. Two EditTexts mirror its username and password
 * ObservableFields, and a button calls logInClick. Slot 0 watches the username field, slot 1 the
 * password field and slot 2 the model itself; their change callbacks set bits 0x1, 0x2 and 0x4,
 * and invalidateAll sets 0x8. executeBindings snapshots and clears that mask under the lock, then
 * refreshes only the views whose bits are set. Text-change listeners push user edits back into the
 * fields.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both maps are null, so mapBindings finds the four views by their binding tags instead of
        // by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in the username box and copies the current text into
        // vm.getUsernameVM(). If the model or its field is null, the edit is dropped. Setting the
        // field can notify slot 0, which marks 0x1 for the next pass.
        @Override
        public void onChange() {
            // Inverse of vm.getUsernameVM()
            //         is vm.getUsernameVM().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // vm
            cylanor.my.distributor.tracker.vmClasses.LoginVM vm = mLogin;
            // vm.getUsernameVM()
            androidx.databinding.ObservableField<java.lang.String> vmUsernameVM = null;
            // vm.getUsernameVM().set((java.lang.String) callbackArg_0)
            boolean vmUsernameVMJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUsernameVM = vm.getUsernameVM();

                vmUsernameVMJavaLangObjectNull = (vmUsernameVM) != (null);
                if (vmUsernameVMJavaLangObjectNull) {




                    vmUsernameVM.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the password box into vm.getPasswordVm(). Its changes return through
     * slot 1 and bit 0x2.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getPasswordVm()
            //         is vm.getPasswordVm().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // vm
            cylanor.my.distributor.tracker.vmClasses.LoginVM vm = mLogin;
            // vm.getPasswordVm()
            androidx.databinding.ObservableField<java.lang.String> vmPasswordVm = null;
            // vm.getPasswordVm().set((java.lang.String) callbackArg_0)
            boolean vmPasswordVmJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPasswordVm = vm.getPasswordVm();

                vmPasswordVmJavaLangObjectNull = (vmPasswordVm) != (null);
                if (vmPasswordVmJavaLangObjectNull) {




                    vmPasswordVm.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: 0 for the ScrollView root, 1 and 2 for the EditTexts, and 3 for the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match slots 0 to 2 in onFieldChange. No views are passed up, so this
        // class holds them all.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // The field initializer set every bit. invalidateAll narrows the mask to 0x8, so the first
        // pass reads both fields and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 8 is the only accepted variable, and setLogin announces the same id through
        // notifyPropertyChanged.
        if (8 == variableId) {
            setLogin((cylanor.my.distributor.tracker.vmClasses.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable cylanor.my.distributor.tracker.vmClasses.LoginVM Login) {
        // Moves slot 2's observer onto the new model (a null model drops it) before storing it.
        // Bit 0x4 falls inside both masks 0xd and 0xe, so the next pass re-reads both fields.
        updateRegistration(2, Login);
        this.mLogin = Login;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginUsernameVM((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoginPasswordVm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLogin((cylanor.my.distributor.tracker.vmClasses.LoginVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginUsernameVM(androidx.databinding.ObservableField<java.lang.String> LoginUsernameVM, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports. Other ids return false
        // and dirty nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginPasswordVm(androidx.databinding.ObservableField<java.lang.String> LoginPasswordVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogin(cylanor.my.distributor.tracker.vmClasses.LoginVM Login, int fieldId) {
        // Only a whole-object change marks 0x4. Property-specific notifications from the model are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmUsernameVMGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmUsernameVM1 = null;
        cylanor.my.distributor.tracker.vmClasses.LoginVM vm = mLogin;
        java.lang.String vmPasswordVmGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPasswordVm1 = null;

        // 0xf covers all four bits. 0xd is username, model or refresh (0x1|0x4|0x8), and 0xe is
        // password, model or refresh (0x2|0x4|0x8). Example: after setLogin the mask is 0x4, so
        // both blocks run; after a password edit it is 0x2, so only the password block runs.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                        if (vm != null) {
                            // read vm.getUsernameVM()
                            vmUsernameVM1 = vm.getUsernameVM();
                        }
                        // Registers on the current username field, or clears slot 0 when the model
                        // or field is null. A replaced field therefore stops sending changes.
                        updateRegistration(0, vmUsernameVM1);


                        if (vmUsernameVM1 != null) {
                            // read vm.getUsernameVM().get()
                            vmUsernameVMGet = vmUsernameVM1.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (vm != null) {
                            // read vm.getPasswordVm()
                            vmPasswordVm1 = vm.getPasswordVm();
                        }
                        // Same registration for slot 1 and the password field.
                        updateRegistration(1, vmPasswordVm1);


                        if (vmPasswordVm1 != null) {
                            // read vm.getPasswordVm().get()
                            vmPasswordVmGet = vmPasswordVm1.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmUsernameVMGet);
        }
        // Listeners are attached only on a refresh pass (0x8), not on ordinary field or model
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmPasswordVmGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cylanor.my.distributor.tracker.vmClasses.LoginVM vm = mLogin;



        // The model is read at click time, so a click before setLogin, or after it is set to null,
        // does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.logInClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.usernameVM
        flag 1 (0x2L): vm.passwordVm
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
