/*
 * Concrete binding for activity_employee_list that wires views from its two variables. The
 * floating button's click goes to the VM's fabSubCheck, a LinearLayout is shown or hidden by the
 * VM's showEmployeeCount flag, and a RecyclerView receives the adapter through
 * BindingAdaptersKt.bindRecyclerViewAdapter. The setters and onFieldChange only set bits in
 * mDirtyFlags, and executeBindings later tests masks over those bits to redo just the affected
 * views. The VM is observed in slot 0 and its showEmployeeCount field in slot 1, while the adapter
 * is stored but not observed.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.rex.tracker.R;

public class ActivityEmployeeListBindingImpl extends ActivityEmployeeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views are found by id into slots 4-10; slots 0-3 are the root, the LinearLayout,
        // the RecyclerView and the fab, as the constructor's casts show.
        sViewsWithIds.put(R.id.empty, 4);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.searchHolder, 7);
        sViewsWithIds.put(R.id.refresh, 8);
        sViewsWithIds.put(R.id.employee_count, 9);
        sViewsWithIds.put(R.id.pbEmpList, 10);
    }
    // views
    @Nullable
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @Nullable
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private OnClickListenerImpl mListvmFabSubCheckAndroidViewViewOnClickListener;

    public ActivityEmployeeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the view array, covering slots 0-10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEmployeeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: the VM (0) and its showEmployeeCount field (1).
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (cylanor.my.distributor.tracker.widgets.MaterialSearchView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.fab.setTag(null);
        this.mainContent.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts a full binding so the views are set before any variable is assigned: with no VM
        // the fab gets a null listener and the count row is GONE.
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
        // Id 7 selects the VM and id 1 the adapter; any other id returns false.
        if (7 == variableId) {
            setListvm((cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM) variable);
        }
        else if (1 == variableId) {
            setAdapter((cylanor.my.distributor.tracker.admin.EmployeeListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListvm(@Nullable cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM Listvm) {
        // Observing the VM in slot 0 lets whole-object change notifications mark it dirty through
        // onChangeListvm.
        updateRegistration(0, Listvm);
        this.mListvm = Listvm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setAdapter(@Nullable cylanor.my.distributor.tracker.admin.EmployeeListAdapter Adapter) {
        // There is no updateRegistration here, so the adapter is rebound only after setAdapter or
        // invalidateAll.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListvm((cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM) object, fieldId);
            case 1 :
                return onChangeListvmShowEmployeeCount((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListvm(cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM Listvm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListvmShowEmployeeCount(androidx.databinding.ObservableField<java.lang.Boolean> ListvmShowEmployeeCount, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM listvm = mListvm;
        java.lang.Boolean listvmShowEmployeeCountGet = null;
        int listvmShowEmployeeCountMboundView1AndroidViewVisibilityViewGONE = 0;
        cylanor.my.distributor.tracker.admin.EmployeeListAdapter adapter = mAdapter;
        androidx.databinding.ObservableField<java.lang.Boolean> listvmShowEmployeeCount = null;
        android.view.View.OnClickListener listvmFabSubCheckAndroidViewViewOnClickListener = null;

        // 0xb covers the VM, its showEmployeeCount field and invalidate-all. For example, a pass
        // after setAdapter alone has flags 0x4, and 0x4 & 0xb = 0, so only the adapter branch
        // below runs.
        if ((dirtyFlags & 0xbL) != 0) {
            // 0x9 leaves out 0x2 because the click target depends on the VM object itself, not on
            // the count flag.
            if ((dirtyFlags & 0x9L) != 0) {

                    // read (listvm != null) ? listvm::fabSubCheck : null
                    listvmFabSubCheckAndroidViewViewOnClickListener = (listvm != null) ? (((mListvmFabSubCheckAndroidViewViewOnClickListener == null) ? (mListvmFabSubCheckAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListvmFabSubCheckAndroidViewViewOnClickListener).setValue(listvm)) : null;
            }

                    if (listvm != null) {
                        // read listvm.showEmployeeCount
                        listvmShowEmployeeCount = listvm.getShowEmployeeCount();
                    }
                    // Registering on every pass follows the VM's current showEmployeeCount field,
                    // and passing null when there is no VM ends observation of the previous one.
                    updateRegistration(1, listvmShowEmployeeCount);


                    if (listvmShowEmployeeCount != null) {
                        // read listvm.showEmployeeCount.get()
                        listvmShowEmployeeCountGet = listvmShowEmployeeCount.get();
                    }
                // read safeUnbox(listvm.showEmployeeCount.get())
                boolean listvmShowEmployeeCountGetJavaLangObjectNull = false;
                // safeUnbox turns null into false: true gives VISIBLE, while false or null gives
                // GONE.
                listvmShowEmployeeCountGetJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(listvmShowEmployeeCountGet);
                if((dirtyFlags & 0xbL) != 0) {
                    if(listvmShowEmployeeCountGetJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read safeUnbox(listvm.showEmployeeCount.get()) ? View.VISIBLE : View.GONE
                listvmShowEmployeeCountMboundView1AndroidViewVisibilityViewGONE = ((listvmShowEmployeeCountGetJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same 0x9 test that built the listener, so the fab is only touched when that
        // value was computed.
        if ((dirtyFlags & 0x9L) != 0) {

            this.fab.setOnClickListener(listvmFabSubCheckAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setVisibility(listvmShowEmployeeCountMboundView1AndroidViewVisibilityViewGONE);
        }
        // 0xc is the adapter bit plus invalidate-all; the adapter is passed on even when it is
        // null.
        if ((dirtyFlags & 0xcL) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.bindRecyclerViewAdapter(this.mboundView2, adapter);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * VM that clicks are forwarded to, replaced through setValue each time the VM changes.
         */
        private cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM value;
        public OnClickListenerImpl setValue(cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM value) {
            this.value = value;
            // Returning null for a null value lets the result go straight to setOnClickListener,
            // which then clears the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only calls setValue with a non-null VM before attaching this
            // listener to the fab.
            this.value.fabSubCheck(arg0); 
        }
    }
    // dirty flag: 0x1 listvm, 0x2 listvm.showEmployeeCount, 0x4 adapter, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
