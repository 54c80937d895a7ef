/*
 * Fills the history card with counts and a date taken from the view-model's history record, and
 * wires three rows to view-model click handlers. setVmhistory stores the model, sets dirty bit 0x1
 * and requests a rebind; executeBindings then reads every value from the record and writes it as
 * text. The model is not observed, because the local field count is 0 and onFieldChange handles no
 * slot. Changes inside the model therefore show only after setVmhistory or invalidateAll runs
 * again. Click listeners are attached once, on the full-invalidate bit, and look up the current
 * model when a click arrives.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.rex.tracker.R;

public class ViewHistoryAdapterBindingImpl extends ViewHistoryAdapterBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 to 25 hold views with ids but no binding expressions; bound views take slots 0
        // to 9, so mapBindings needs 26 slots in all.
        sViewsWithIds.put(R.id.onCardClickDistributor, 10);
        sViewsWithIds.put(R.id.distributorText, 11);
        sViewsWithIds.put(R.id.onCardClickOutlet, 12);
        sViewsWithIds.put(R.id.outletText, 13);
        sViewsWithIds.put(R.id.onAttendanceClick, 14);
        sViewsWithIds.put(R.id.pendingOutletText, 15);
        sViewsWithIds.put(R.id.salesEnable, 16);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.onDSRLayout, 17);
        sViewsWithIds.put(R.id.onDSR, 18);
        sViewsWithIds.put(R.id.onDSRCount, 19);
        sViewsWithIds.put(R.id.onAuthorisedRetailerLayout, 20);
        sViewsWithIds.put(R.id.onAuthorisedRetailer, 21);
        sViewsWithIds.put(R.id.onAuthorisedRetailerCount, 22);
        sViewsWithIds.put(R.id.agromaxLayout, 23);
        sViewsWithIds.put(R.id.demoClick, 24);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.demoCount, 25);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    /**
     * Each fixed listener carries the source id that _internalCallbackOnClick switches on: 1 for
     * the not-visited row, 2 for service and 3 for liaison.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    // runtime flags
    private long mDirtyFlags = -1L;

    /**
     * Locates all 26 views under root before the private constructor casts them.
     */
    public ViewHistoryAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ViewHistoryAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[23]
            , (RelativeLayout) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[21]
            , (TextView) bindings[22]
            , (LinearLayout) bindings[20]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[17]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            );
        // Clears the locating tags of the bound views now that fields hold them.
        this.distributorCount.setTag(null);
        this.liaisonCount.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.notVisitedOutlets.setTag(null);
        this.onLiaisonClick.setTag(null);
        this.onNotVisitedClick.setTag(null);
        this.onServiceClick.setTag(null);
        this.outletCount.setTag(null);
        this.serviceCount.setTag(null);
        this.textdate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 3);
        mCallback60 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        mCallback61 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x2, which passes both checks in executeBindings. 0x2 &
            // 0x3 = 0x2 rewrites every text, and 0x2 alone attaches the three click listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 also reads as pending until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 14 is the only variable here and the same id setVmhistory notifies; any other id
            // returns false with nothing changed.
            if (14 == variableId) {
                setVmhistory((cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setVmhistory(@Nullable cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM Vmhistory) {
        // There is no updateRegistration call, so the model is stored but not observed.
        this.mVmhistory = Vmhistory;
        synchronized(this) {
            // Bit 0x1 reruns only the text writes; the click listeners stay as they are because
            // they read mVmhistory at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Has no cases because the binding registers no observable slots, so it always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps out the pending bits under the lock, so a setVmhistory call during this pass
            // sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmhistoryHistory_LiaisonCount = null;
        java.lang.String vmhistoryHistory_ServiceCount = null;
        java.lang.String vmhistoryHistory_OutletCount = null;
        java.lang.String vmhistoryHistory_FormattedDate = null;
        java.lang.String vmhistoryHistory_NotVisitedOutlets = null;
        cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM vmhistory = mVmhistory;
        java.lang.String vmhistoryHistory_DistributorCount = null;
        cylanor.my.distributor.tracker.models.History_ vmhistoryHistory_ = null;

        // For example, after setVmhistory alone the bits are 0x1; 0x1 & 0x3 = 0x1, so the record
        // is read and the texts rewritten, while 0x1 & 0x2 = 0 skips the listener step.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model or record leaves every string null, so each count view receives
                // null text rather than throwing.
                if (vmhistory != null) {
                    // read vmhistory.history_
                    vmhistoryHistory_ = vmhistory.getHistory_();
                }


                if (vmhistoryHistory_ != null) {
                    // read vmhistory.history_.liaison_count
                    vmhistoryHistory_LiaisonCount = vmhistoryHistory_.getLiaison_count();
                    // read vmhistory.history_.service_count
                    vmhistoryHistory_ServiceCount = vmhistoryHistory_.getService_count();
                    // read vmhistory.history_.outlet_count
                    vmhistoryHistory_OutletCount = vmhistoryHistory_.getOutlet_count();
                    // read vmhistory.history_.FormattedDate
                    vmhistoryHistory_FormattedDate = vmhistoryHistory_.getFormattedDate();
                    // read vmhistory.history_.NotVisitedOutlets
                    vmhistoryHistory_NotVisitedOutlets = vmhistoryHistory_.getNotVisitedOutlets();
                    // read vmhistory.history_.distributor_count
                    vmhistoryHistory_DistributorCount = vmhistoryHistory_.getDistributor_count();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Each value is already a string in the record and is written as is, with no
            // formatting here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distributorCount, vmhistoryHistory_DistributorCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liaisonCount, vmhistoryHistory_LiaisonCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notVisitedOutlets, vmhistoryHistory_NotVisitedOutlets);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outletCount, vmhistoryHistory_OutletCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceCount, vmhistoryHistory_ServiceCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textdate, vmhistoryHistory_FormattedDate);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on the full-invalidate bit; the listeners hold no model, so nothing
            // needs refreshing when the model changes.
            this.onLiaisonClick.setOnClickListener(mCallback62);
            this.onNotVisitedClick.setOnClickListener(mCallback60);
            this.onServiceClick.setOnClickListener(mCallback61);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vmhistory
        cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM vmhistory = mVmhistory;
        // vmhistory != null
        boolean vmhistoryJavaLangObjectNull = false;



        // The model was read once into a local before this switch, so the null check and the call
        // see the same object; a click while no model is set does nothing.
        switch(sourceId) {
            case 1: {
                vmhistoryJavaLangObjectNull = (vmhistory) != (null);
                if (vmhistoryJavaLangObjectNull) {




                    vmhistory.onNotVisitedClick();
                }
                break;
            }
            case 2: {
                vmhistoryJavaLangObjectNull = (vmhistory) != (null);
                if (vmhistoryJavaLangObjectNull) {




                    vmhistory.onServiceClick();
                }
                break;
            }
            case 3: {
                vmhistoryJavaLangObjectNull = (vmhistory) != (null);
                if (vmhistoryJavaLangObjectNull) {




                    vmhistory.onLiaisonClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vmhistory
        flag 1 (0x2L): null
    flag mapping end*/
}
