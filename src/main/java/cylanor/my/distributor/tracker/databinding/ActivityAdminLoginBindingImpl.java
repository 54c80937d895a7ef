package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Binds the admin LoginVM: the login title, two-way user name and password, the admin and sub
 * admin radio buttons, and the login, forgot-password and register actions.
 */
public class ActivityAdminLoginBindingImpl extends ActivityAdminLoginBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.innerContainer, 9);
        sViewsWithIds.put(R.id.radiogroup, 10);
        sViewsWithIds.put(R.id.fab, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // values
    // listeners
    private OnCheckedChangeListenerImpl mLoginOnCheckedChangedCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.userName
            //         is login.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // login
            cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;
            // login.userName
            androidx.databinding.ObservableField<java.lang.String> loginUserName = null;

            if (login != null) {
                // read login.userName
                loginUserName = login.getUserName();
                if (loginUserName != null) {
                    loginUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.userPassword
            //         is login.userPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // login
            cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;
            // login.userPassword
            androidx.databinding.ObservableField<java.lang.String> loginUserPassword = null;

            if (login != null) {
                // read login.userPassword
                loginUserPassword = login.getUserPassword();
                if (loginUserPassword != null) {
                    loginUserPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAdminLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAdminLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.RadioButton) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioButton) bindings[3]
            );
        this.admin.setTag(null);
        this.forgottenPassword.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.subAdmin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        mCallback2 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        mCallback3 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (8 == variableId) {
            setLogin((cylanor.my.distributor.tracker.admin.vm.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable cylanor.my.distributor.tracker.admin.vm.LoginVM Login) {
        updateRegistration(0, Login);
        this.mLogin = Login;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLogin((cylanor.my.distributor.tracker.admin.vm.LoginVM) object, fieldId);
            case 1 :
                return onChangeLoginLoginTypeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoginUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLoginUserPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLoginRegisterVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLogin(cylanor.my.distributor.tracker.admin.vm.LoginVM Login, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginLoginTypeTitle(androidx.databinding.ObservableField<java.lang.String> LoginLoginTypeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginUserName(androidx.databinding.ObservableField<java.lang.String> LoginUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginUserPassword(androidx.databinding.ObservableField<java.lang.String> LoginUserPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginRegisterVisible(androidx.databinding.ObservableField<java.lang.Boolean> LoginRegisterVisible, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;
        androidx.databinding.ObservableField<java.lang.String> loginLoginTypeTitle = null;
        java.lang.String loginLoginTypeTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> loginUserName = null;
        java.lang.String loginUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> loginUserPassword = null;
        java.lang.String loginUserPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> loginRegisterVisible = null;
        java.lang.Boolean loginRegisterVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoginRegisterVisibleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxLoginRegisterVisibleGetViewVISIBLEViewGONE = 0;
        OnCheckedChangeListenerImpl loginOnCheckedChangedCompoundButtonOnCheckedChangeListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x23L) != 0) {
                if (login != null) {
                    // read login.loginTypeTitle
                    loginLoginTypeTitle = login.getLoginTypeTitle();
                }
                updateRegistration(1, loginLoginTypeTitle);
                if (loginLoginTypeTitle != null) {
                    // read login.loginTypeTitle.get()
                    loginLoginTypeTitleGet = loginLoginTypeTitle.get();
                }
            }

            if ((dirtyFlags & 0x25L) != 0) {
                if (login != null) {
                    // read login.userName
                    loginUserName = login.getUserName();
                }
                updateRegistration(2, loginUserName);
                if (loginUserName != null) {
                    // read login.userName.get()
                    loginUserNameGet = loginUserName.get();
                }
            }

            if ((dirtyFlags & 0x29L) != 0) {
                if (login != null) {
                    // read login.userPassword
                    loginUserPassword = login.getUserPassword();
                }
                updateRegistration(3, loginUserPassword);
                if (loginUserPassword != null) {
                    // read login.userPassword.get()
                    loginUserPasswordGet = loginUserPassword.get();
                }
            }

            if ((dirtyFlags & 0x31L) != 0) {
                if (login != null) {
                    // read login.registerVisible
                    loginRegisterVisible = login.getRegisterVisible();
                }
                updateRegistration(4, loginRegisterVisible);
                if (loginRegisterVisible != null) {
                    // read login.registerVisible.get()
                    loginRegisterVisibleGet = loginRegisterVisible.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(login.registerVisible)
                androidxDatabindingViewDataBindingSafeUnboxLoginRegisterVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(loginRegisterVisibleGet);
                androidxDatabindingViewDataBindingSafeUnboxLoginRegisterVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLoginRegisterVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x21L) != 0) {
                if (login != null) {
                    // read login::onCheckedChanged
                    loginOnCheckedChangedCompoundButtonOnCheckedChangeListener = (((mLoginOnCheckedChangedCompoundButtonOnCheckedChangeListener == null) ? (mLoginOnCheckedChangedCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mLoginOnCheckedChangedCompoundButtonOnCheckedChangeListener).setValue(login));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, loginLoginTypeTitleGet);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.admin, loginOnCheckedChangedCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.subAdmin, loginOnCheckedChangedCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback1);
            this.forgottenPassword.setOnClickListener(mCallback2);
            this.mboundView8.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, loginUserNameGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, loginUserPasswordGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoginRegisterVisibleGetViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // login
            cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;

            if (login != null) {
                login.onSelectRadioButton();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // login
            cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;

            if (login != null) {
                login.forgot();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // login
            cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;

            if (login != null) {
                login.register();
            }
            break;
        }
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.admin.vm.LoginVM value;
        public OnCheckedChangeListenerImpl setValue(cylanor.my.distributor.tracker.admin.vm.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): login
        flag 1 (0x2L): login.loginTypeTitle
        flag 2 (0x4L): login.userName
        flag 3 (0x8L): login.userPassword
        flag 4 (0x10L): login.registerVisible
        flag 5 (0x20L): null
    flag mapping end*/
}
