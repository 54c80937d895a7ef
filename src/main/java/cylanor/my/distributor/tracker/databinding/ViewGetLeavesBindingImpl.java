/*
 * Binds one leave record to a card view. A view-model supplies a leave model whose dates, reason,
 * status, type, created time and work text fill the card's text views, plus an observable flag
 * that shows or hides the options view. Setters and field-change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits in one
 * synchronized step, then writes only the values the set bits cover. Clicks come back two ways:
 * the card row's fixed callback calls onCardClick, and the options view gets a listener object
 * that forwards to optionsClick.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.distributor.tracker.R;

public class ViewGetLeavesBindingImpl extends ViewGetLeavesBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have an id but no binding expression to their slots in the
        // bindings array; these take slots 11 to 17 after the bound views at 0 to 10, which is the
        // 18 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearDate, 11);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.createdTimeLayout, 12);
        sViewsWithIds.put(R.id.linearempId, 13);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.empId, 14);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.linearEmpName, 15);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.empName, 16);
        sViewsWithIds.put(R.id.linearStatus, 17);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    /**
     * Created once by executeBindings and reused afterwards; later passes only swap the view-model
     * it forwards to.
     */
    @Nullable
    private OnClickListenerImpl mVmOptionsClickAndroidViewViewOnClickListener;

    // runtime flags
    private long mDirtyFlags = -1L;

    /**
     * Finds the 18 views under root via mapBindings and hands the array to the private
     * constructor, which casts each slot to its view type.
     */
    public ViewGetLeavesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewGetLeavesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the view-model and slot 1 its
        // optionsVisibility field, matching the cases in onFieldChange. The slot order passed here
        // must match the base constructor's parameter order, because two same-typed views swapped
        // would still compile.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the locating tags of the bound views now that fields hold them.
        this.dateFrom.setTag(null);
        this.dateTo.setTag(null);
        this.datee.setTag(null);
        this.leaveReason.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.options.setTag(null);
        this.statusLeave.setTag(null);
        this.typeOfLeave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x4 set, which executeBindings treats as a full first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because 0x4 already passes both masks in
            // executeBindings. For example, 0x4 & 0x5 = 0x4 is nonzero, so texts and the options
            // listener are rebound, and 0x4 alone also attaches the card row callback.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1 before the first pass clears it.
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
            // Only id 13 is accepted; any other id returns false and leaves the binding unchanged.
            if (13 == variableId) {
                setVm((cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM Vm) {
        // Moves the observation of slot 0 to the new view-model so its changes reach
        // onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding under the same id that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true marks the binding
        // dirty so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM) object, fieldId);
            case 1 :
                return onChangeVmOptionsVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM VmParam, int fieldId) {
        // fieldId 0 means the whole object changed, so such a change reruns every vm-dependent
        // write under bit 0x1; changes to a single property return false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOptionsVisibility(androidx.databinding.ObservableField<java.lang.Boolean> VmOptionsVisibility, int fieldId) {
        // Bit 0x2 falls only inside the 0x7 mask, so a visibility change reruns just the options
        // visibility write and leaves the text views alone.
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
            // Takes the pending bits and clears them under the lock. Changes that arrive during
            // this pass then set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmLeavesFormattedDateFrom = null;
        int vmOptionsVisibilityGetViewVISIBLEViewGONE = 0;
        java.lang.String vmLeavesLeave_reason = null;
        java.lang.String vmLeavesFormattedDateTo = null;
        java.lang.String vmLeavesStatus = null;
        java.lang.String vmLeavesType_of_leave = null;
        java.lang.String vmLeavesOfficial_work = null;
        cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM vm = mVm;
        java.lang.String vmLeavesCreatedTime = null;
        java.lang.String vmLeavesCreated = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmOptionsVisibility = null;
        cylanor.my.distributor.tracker.models.Leaves vmLeaves = null;
        OnClickListenerImpl vmOptionsClickAndroidViewViewOnClickListener = null;
        boolean vmOptionsVisibilitySafeUnbox = false;
        java.lang.Boolean vmOptionsVisibilityGet = null;

        // Every value below starts as null or false, so a null view-model or leave model yields
        // null texts and a hidden options view rather than an exception.
        if ((dirtyFlags & 0x7L) != 0) {


                // Leave data and the options listener depend only on a new view-model (0x1) or a
                // full invalidate (0x4), not on a visibility change (0x2).
                if ((dirtyFlags & 0x5L) != 0) {

                        if (vm != null) {
                            // read vm::optionsClick
                            if (this.mVmOptionsClickAndroidViewViewOnClickListener == null) {
                                this.mVmOptionsClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            // setValue returns null for a null view-model, so in that case the
                            // options view gets no listener and onClick is never run with a null
                            // target.
                            vmOptionsClickAndroidViewViewOnClickListener = this.mVmOptionsClickAndroidViewViewOnClickListener.setValue(vm);
                            // read vm.leaves
                            vmLeaves = vm.getLeaves();
                        }


                    if (vmLeaves != null) {
                        // read vm.leaves.formattedDateFrom
                        vmLeavesFormattedDateFrom = vmLeaves.getFormattedDateFrom();
                        // read vm.leaves.leave_reason
                        vmLeavesLeave_reason = vmLeaves.getLeave_reason();
                        // read vm.leaves.formattedDateTo
                        vmLeavesFormattedDateTo = vmLeaves.getFormattedDateTo();
                        // read vm.leaves.status
                        vmLeavesStatus = vmLeaves.getStatus();
                        // read vm.leaves.type_of_leave
                        vmLeavesType_of_leave = vmLeaves.getType_of_leave();
                        // read vm.leaves.official_work
                        vmLeavesOfficial_work = vmLeaves.getOfficial_work();
                        // read vm.leaves.createdTime
                        vmLeavesCreatedTime = vmLeaves.getCreatedTime();
                        // read vm.leaves.created
                        vmLeavesCreated = vmLeaves.getCreated();
                    }
                }

                    // Runs for any of the three bits, because a new view-model may carry a
                    // different observable field.
                    if (vm != null) {
                        // read vm.optionsVisibility
                        vmOptionsVisibility = vm.getOptionsVisibility();
                    }
                    // Moves the slot-1 observation to the current field, or clears it when the
                    // field or the view-model is null.
                    updateRegistration(1, vmOptionsVisibility);

                        if (vmOptionsVisibility != null) {
                            // read vm.optionsVisibility.get()
                            vmOptionsVisibilityGet = vmOptionsVisibility.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.optionsVisibility.get())
                    vmOptionsVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmOptionsVisibilityGet);
                // safeUnbox turns a null Boolean into false, so a missing field or value hides the
                // options view. True gives View.VISIBLE; null or false gives View.GONE.
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmOptionsVisibilitySafeUnbox) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read vm.optionsVisibility.get() ? View.VISIBLE : View.GONE
                    vmOptionsVisibilityGetViewVISIBLEViewGONE = vmOptionsVisibilitySafeUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Reached for bits 0x1 or 0x4; a pass with only 0x2 set skips these writes because the
            // leave values were not read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateFrom, vmLeavesFormattedDateFrom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTo, vmLeavesFormattedDateTo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datee, vmLeavesCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaveReason, vmLeavesLeave_reason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmLeavesCreatedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmLeavesOfficial_work);
            this.options.setOnClickListener(vmOptionsClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLeave, vmLeavesStatus);
            // The two status adapters run after the plain text has been set, and each receives the
            // raw status string.
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setColorStatus(this.statusLeave, vmLeavesStatus);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setTextStatus(this.statusLeave, vmLeavesStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeOfLeave, vmLeavesType_of_leave);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the full-invalidate bit attaches the card row callback, because the callback
            // reads mVm at click time and never needs rebinding.
            this.mboundView1.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Written whenever any bit is dirty, using the visibility computed above.
            this.options.setVisibility(vmOptionsVisibilityGetViewVISIBLEViewGONE);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read once into a local so the null check and the call see the same object.
        // sourceId is not consulted because callback 1 is the only one this binding creates.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onCardClick();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view-model that clicks forward to; each setValue call replaces it.
         */
        private cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM value;
        public OnClickListenerImpl setValue(cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM value) {
            this.value = value;
            // Returning null for a null view-model stops a listener with no target from being
            // attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through; value is non-null whenever this listener was
            // attached through a non-null return from setValue.
            this.value.optionsClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.optionsVisibility
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.optionsVisibility.get() ? View.VISIBLE : View.GONE, false
        flag 4 (0x10L): vm.optionsVisibility.get() ? View.VISIBLE : View.GONE, true
    flag mapping end*/
}
