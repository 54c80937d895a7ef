/*
 * Concrete binding for activity_contact that keeps a progress bar's visibility in step with the
 * view model's progress flag. setVm registers the VM as observed slot 0 and sets dirty bit 0x1.
 * executeBindings then reads vm.getProgress(), registers that ObservableField as slot 1, and shows
 * the bar when its value unboxes to true, hiding it otherwise. onFieldChange only sets dirty bits,
 * and views change only in the later rebind pass. Every method reads and writes mDirtyFlags under
 * the instance lock.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.rex.tracker.R;

public class ActivityContactBindingImpl extends ActivityContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and only the RecyclerView is looked up by id, at slot 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ActivityContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 3 views (slots 0-2), which the private
        // constructor then casts to concrete types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: the VM (0) and its progress field (1).
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full binding so the progress bar gets a visibility even before any VM is
        // set: with no VM, progress is null, safeUnbox gives false and the bar is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough because executeBindings tests the
                // 0x7 mask, which includes it.
                mDirtyFlags = 0x4L;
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
        // 13 is the variable id this binding accepts for vm; any other id leaves everything
        // unchanged and returns false.
        if (13 == variableId) {
            setVm((cylanor.my.distributor.tracker.mychat.vm.ContactVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cylanor.my.distributor.tracker.mychat.vm.ContactVM Vm) {
        // Observing the new VM in slot 0 routes its change notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that vm changed, then schedules executeBindings
        // instead of running it immediately.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the framework
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cylanor.my.distributor.tracker.mychat.vm.ContactVM) object, fieldId);
            case 1 :
                return onChangeVmProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.mychat.vm.ContactVM Vm, int fieldId) {
        // Only fieldId 0, a change reported for the whole object, marks the VM dirty;
        // notifications for single properties are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(androidx.databinding.ObservableField<java.lang.Boolean> VmProgress, int fieldId) {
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
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive while views are
            // being updated set fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmProgressGet = null;
        cylanor.my.distributor.tracker.mychat.vm.ContactVM vm = mVm;
        int vmProgressMboundView1AndroidViewVisibilityViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgress = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.progress
                    vmProgress = vm.getProgress();
                }
                // Registering on every pass follows the VM to its current progress field, and
                // passing null when there is no VM stops observing the previous one.
                updateRegistration(1, vmProgress);


                if (vmProgress != null) {
                    // read vm.progress.get()
                    vmProgressGet = vmProgress.get();
                }
            // read safeUnbox(vm.progress.get())
            boolean vmProgressGetJavaLangObjectNull = false;
            // safeUnbox maps a null Boolean to false: progress true gives VISIBLE, while false,
            // null or a missing VM gives GONE.
            vmProgressGetJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmProgressGetJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read safeUnbox(vm.progress.get()) ? View.VISIBLE : View.GONE
            vmProgressMboundView1AndroidViewVisibilityViewGONE = ((vmProgressGetJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(vmProgressMboundView1AndroidViewVisibilityViewGONE);
        }
    }
    // dirty flag: 0x1 vm, 0x2 vm.progress, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
