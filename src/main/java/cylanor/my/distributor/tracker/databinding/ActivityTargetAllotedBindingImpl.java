package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Binds TargetAllotedVM to an employee's target: two-way target, its duration and achieved count,
 * the edit and save actions and the progress bar.
 */
public class ActivityTargetAllotedBindingImpl extends ActivityTargetAllotedBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.targetAllotted, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of targetvm.targetAllotted
            //         is targetvm.targetAllotted.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // targetvm
            cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM targetvm = mTargetvm;
            // targetvm.targetAllotted
            androidx.databinding.ObservableField<java.lang.String> targetvmTargetAllotted = null;

            if (targetvm != null) {
                // read targetvm.targetAllotted
                targetvmTargetAllotted = targetvm.getTargetAllotted();
                if (targetvmTargetAllotted != null) {
                    targetvmTargetAllotted.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityTargetAllotedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTargetAllotedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.savetarget.setTag(null);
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
                mDirtyFlags = 0x100L;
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
        if (12 == variableId) {
            setTargetvm((cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTargetvm(@Nullable cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM Targetvm) {
        updateRegistration(0, Targetvm);
        this.mTargetvm = Targetvm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTargetvm((cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM) object, fieldId);
            case 1 :
                return onChangeTargetvmProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTargetvmAdmin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTargetvmTargetAllotted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTargetvmTargetHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTargetvmEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeTargetvmDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeTargetvmTargetAchieved((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTargetvm(cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM Targetvm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> TargetvmProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmAdmin(androidx.databinding.ObservableField<java.lang.Boolean> TargetvmAdmin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmTargetAllotted(androidx.databinding.ObservableField<java.lang.String> TargetvmTargetAllotted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmTargetHint(androidx.databinding.ObservableField<java.lang.String> TargetvmTargetHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmEnable(androidx.databinding.ObservableField<java.lang.Boolean> TargetvmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmDuration(androidx.databinding.ObservableField<java.lang.String> TargetvmDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmTargetAchieved(androidx.databinding.ObservableField<java.lang.String> TargetvmTargetAchieved, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
        cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM targetvm = mTargetvm;
        androidx.databinding.ObservableField<java.lang.Boolean> targetvmProgressVisible = null;
        java.lang.Boolean targetvmProgressVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> targetvmAdmin = null;
        java.lang.Boolean targetvmAdminGet = null;
        androidx.databinding.ObservableField<java.lang.String> targetvmTargetAllotted = null;
        java.lang.String targetvmTargetAllottedGet = null;
        androidx.databinding.ObservableField<java.lang.String> targetvmTargetHint = null;
        java.lang.String targetvmTargetHintGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> targetvmEnable = null;
        java.lang.Boolean targetvmEnableGet = null;
        androidx.databinding.ObservableField<java.lang.String> targetvmDuration = null;
        java.lang.String targetvmDurationGet = null;
        androidx.databinding.ObservableField<java.lang.String> targetvmTargetAchieved = null;
        java.lang.String targetvmTargetAchievedGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTargetvmProgressVisibleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxTargetvmProgressVisibleGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxTargetvmAdminGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxTargetvmAdminGetViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxTargetvmEnableGet = false;

        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x103L) != 0) {
                if (targetvm != null) {
                    // read targetvm.progressVisible
                    targetvmProgressVisible = targetvm.getProgressVisible();
                }
                updateRegistration(1, targetvmProgressVisible);
                if (targetvmProgressVisible != null) {
                    // read targetvm.progressVisible.get()
                    targetvmProgressVisibleGet = targetvmProgressVisible.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(targetvm.progressVisible)
                androidxDatabindingViewDataBindingSafeUnboxTargetvmProgressVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(targetvmProgressVisibleGet);
                androidxDatabindingViewDataBindingSafeUnboxTargetvmProgressVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxTargetvmProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x105L) != 0) {
                if (targetvm != null) {
                    // read targetvm.admin
                    targetvmAdmin = targetvm.getAdmin();
                }
                updateRegistration(2, targetvmAdmin);
                if (targetvmAdmin != null) {
                    // read targetvm.admin.get()
                    targetvmAdminGet = targetvmAdmin.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(targetvm.admin)
                androidxDatabindingViewDataBindingSafeUnboxTargetvmAdminGet = androidx.databinding.ViewDataBinding.safeUnbox(targetvmAdminGet);
                androidxDatabindingViewDataBindingSafeUnboxTargetvmAdminGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxTargetvmAdminGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x109L) != 0) {
                if (targetvm != null) {
                    // read targetvm.targetAllotted
                    targetvmTargetAllotted = targetvm.getTargetAllotted();
                }
                updateRegistration(3, targetvmTargetAllotted);
                if (targetvmTargetAllotted != null) {
                    // read targetvm.targetAllotted.get()
                    targetvmTargetAllottedGet = targetvmTargetAllotted.get();
                }
            }

            if ((dirtyFlags & 0x111L) != 0) {
                if (targetvm != null) {
                    // read targetvm.targetHint
                    targetvmTargetHint = targetvm.getTargetHint();
                }
                updateRegistration(4, targetvmTargetHint);
                if (targetvmTargetHint != null) {
                    // read targetvm.targetHint.get()
                    targetvmTargetHintGet = targetvmTargetHint.get();
                }
            }

            if ((dirtyFlags & 0x121L) != 0) {
                if (targetvm != null) {
                    // read targetvm.enable
                    targetvmEnable = targetvm.getEnable();
                }
                updateRegistration(5, targetvmEnable);
                if (targetvmEnable != null) {
                    // read targetvm.enable.get()
                    targetvmEnableGet = targetvmEnable.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(targetvm.enable)
                androidxDatabindingViewDataBindingSafeUnboxTargetvmEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(targetvmEnableGet);
            }

            if ((dirtyFlags & 0x141L) != 0) {
                if (targetvm != null) {
                    // read targetvm.duration
                    targetvmDuration = targetvm.getDuration();
                }
                updateRegistration(6, targetvmDuration);
                if (targetvmDuration != null) {
                    // read targetvm.duration.get()
                    targetvmDurationGet = targetvmDuration.get();
                }
            }

            if ((dirtyFlags & 0x181L) != 0) {
                if (targetvm != null) {
                    // read targetvm.targetAchieved
                    targetvmTargetAchieved = targetvm.getTargetAchieved();
                }
                updateRegistration(7, targetvmTargetAchieved);
                if (targetvmTargetAchieved != null) {
                    // read targetvm.targetAchieved.get()
                    targetvmTargetAchievedGet = targetvmTargetAchieved.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x103L) != 0) {

            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTargetvmProgressVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback2);
            this.savetarget.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTargetvmAdminGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, targetvmTargetAllottedGet);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.mboundView3.setHint(targetvmTargetHintGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.mboundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxTargetvmEnableGet);
            this.mboundView4.setEnabled(androidxDatabindingViewDataBindingSafeUnboxTargetvmEnableGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, targetvmDurationGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, targetvmTargetAchievedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // targetvm
            cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM targetvm = mTargetvm;

            if (targetvm != null) {
                targetvm.editTarget();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // targetvm
            cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM targetvm = mTargetvm;

            if (targetvm != null) {
                targetvm.dialog();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // targetvm
            cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM targetvm = mTargetvm;

            if (targetvm != null) {
                targetvm.addTarget();
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): targetvm
        flag 1 (0x2L): targetvm.progressVisible
        flag 2 (0x4L): targetvm.admin
        flag 3 (0x8L): targetvm.targetAllotted
        flag 4 (0x10L): targetvm.targetHint
        flag 5 (0x20L): targetvm.enable
        flag 6 (0x40L): targetvm.duration
        flag 7 (0x80L): targetvm.targetAchieved
        flag 8 (0x100L): null
    flag mapping end*/
}
