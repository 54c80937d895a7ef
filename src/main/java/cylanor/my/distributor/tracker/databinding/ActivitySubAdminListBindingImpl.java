/*
 * Concrete binding for activity_sub_admin_list that keeps the progress bar's visibility and the
 * fab's click handler in step with a SubAdminListVM. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * updates just the views whose bits are set. Two observable slots are watched: slot 0 is the
 * model's progressVisible field and slot 1 is the model itself. The fab click goes through one
 * reusable OnClickListenerImpl pointed at the current model.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.rex.tracker.R;

public class ActivitySubAdminListBindingImpl extends ActivitySubAdminListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView has an id entry, at index 3; mapBindings fills indices 0 to 2
        // (root, fab, progress bar) from their binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.recyclerview, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // listeners
    private OnClickListenerImpl mVmOnFabClickAndroidViewViewOnClickListener;

    public ActivitySubAdminListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one entry per indexed view 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySubAdminListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the two observable slots that onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.fab.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first scheduled rebind writes both views even if setVm is
        // never called; with no model the fab gets no listener and the progress bar is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both test masks in executeBindings (0x7 and 0x6), so it forces
                // the visibility and listener sections alike; e.g. 0x4 & 0x6 = 0x4, which is not
                // zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 alone from a progressVisible change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 is the only one this binding accepts; any other id returns false and
        // leaves the binding unchanged.
        if (13 == variableId) {
            setVm((cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM Vm) {
        // Points observable slot 1 at the new model and drops the listener on the previous one, so
        // only the current model's notifications reach onFieldChange.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the vm property to anyone observing this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 for progressVisible, 1
        // for the model.
        switch (localFieldId) {
            case 0 :
                return onChangeVmProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVm((cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmProgressVisible, int fieldId) {
        // Only fieldId 0, a whole-object notification such as an ObservableField set, marks 0x1;
        // other property ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM Vm, int fieldId) {
        // Same rule for the model: only fieldId 0 sets 0x2, so notifyPropertyChanged for a single
        // property of the model does not cause a rebind here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a change arriving while views are being updated
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgressVisible = null;
        android.view.View.OnClickListener vmOnFabClickAndroidViewViewOnClickListener = null;
        java.lang.Boolean vmProgressVisibleGet = null;
        boolean vmProgressVisibleBoolean = false;
        int vmProgressVisibleViewVISIBLEViewGONE = 0;
        cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM vm = mVm;

        // Entered for any of 0x1, 0x2 or 0x4, because the visibility depends on both the model and
        // its field.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.progressVisible
                    vmProgressVisible = vm.getProgressVisible();
                }
                // Re-registers slot 0 on the model's current field, or clears it when the model or
                // field is null, so a replaced field is followed and the old one stops triggering
                // rebinds.
                updateRegistration(0, vmProgressVisible);


                // A null model, a null field or a null value all end as false after safeUnbox,
                // which hides the progress bar with View.GONE.
                if (vmProgressVisible != null) {
                    // read vm.progressVisible.get()
                    vmProgressVisibleGet = vmProgressVisible.get();
                }


                // read safeUnbox(vm.progressVisible.get())
                vmProgressVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressVisibleGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmProgressVisibleBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(vm.progressVisible.get()) ? View.VISIBLE : View.GONE
                vmProgressVisibleViewVISIBLEViewGONE = ((vmProgressVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only 0x2 or 0x4 rebuild the listener; a progressVisible change leaves the fab untouched,
        // e.g. dirtyFlags 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {

                // The listener object is created once and retargeted with setValue; with a null
                // model the local stays null.
                if (vm != null) {
                    // read vm::onFabClick
                    vmOnFabClickAndroidViewViewOnClickListener = (((mVmOnFabClickAndroidViewViewOnClickListener == null) ? (mVmOnFabClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnFabClickAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passing null removes any earlier click handler from the fab.
            this.fab.setOnClickListener(vmOnFabClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // View.GONE, not INVISIBLE, so the bar takes no layout space while hidden.
            this.mboundView2.setVisibility(vmProgressVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM value;
        public OnClickListenerImpl setValue(cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM value) {
            this.value = value;
            // Returning null for a null model makes executeBindings install no listener rather
            // than one that would dereference null in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this object is on the fab, because executeBindings
            // installs only what setValue returned.
            this.value.onFabClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.progressVisible
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.progressVisible.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): vm.progressVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
