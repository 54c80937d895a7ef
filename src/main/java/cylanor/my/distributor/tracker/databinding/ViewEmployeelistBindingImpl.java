/*
 * Keeps the employee-list row in step with its EmployeeListAdapterVM. setList stores and observes
 * the model, and three observable slots track the model, its superStockistAssignText field and its
 * superStockistCountVisibility field. Each change ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock and refreshes
 * only the views whose inputs changed. A click on the assign text goes through mCallback57 to
 * _internalCallbackOnClick, which calls onAssignSuperStockistClick on the current model.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.rex.tracker.R;

public class ViewEmployeelistBindingImpl extends ViewEmployeelistBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array. Slots 0 to 5 are absent because those
        // views carry binding expressions and are located through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.employeeId, 6);
        sViewsWithIds.put(R.id.options, 7);
        sViewsWithIds.put(R.id.employeeName, 8);
        sViewsWithIds.put(R.id.designation, 9);
        sViewsWithIds.put(R.id.email, 10);
        sViewsWithIds.put(R.id.phone, 11);
        sViewsWithIds.put(R.id.onCallClick, 12);
        sViewsWithIds.put(R.id.address, 13);
        sViewsWithIds.put(R.id.distributorText, 14);
        sViewsWithIds.put(R.id.distributorCount, 15);
        sViewsWithIds.put(R.id.distributorCountVisibilityOfSpace, 16);
        sViewsWithIds.put(R.id.assignText, 17);
        sViewsWithIds.put(R.id.outletContainerVisibilityAuth, 18);
        sViewsWithIds.put(R.id.authRetailerText, 19);
        sViewsWithIds.put(R.id.outletCountAuth, 20);
        sViewsWithIds.put(R.id.outletCountVisibilityOfSpaceAuth, 21);
        sViewsWithIds.put(R.id.outletAssignTextAuth, 22);
        sViewsWithIds.put(R.id.outletContainerVisibility, 23);
        sViewsWithIds.put(R.id.retailerText, 24);
        sViewsWithIds.put(R.id.outletCount, 25);
        sViewsWithIds.put(R.id.outletCountVisibilityOfSpace, 26);
        sViewsWithIds.put(R.id.outletAssignText, 27);
    }
    /**
     * Bit set of pending work: 0x1 means the assign-text field changed, 0x2 the model was replaced
     * or notified, 0x4 the visibility field changed, and 0x8 a full refresh. All bits start set,
     * so hasPendingBindings reports true until the constructor calls invalidateAll, which narrows
     * the set to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final View.OnClickListener mCallback57;

    public ViewEmployeelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once to fill a 28-entry array with one slot per view index,
        // which the private constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ViewEmployeelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching the three observable slots used by
        // updateRegistration and onFieldChange. Each cast relies on the slot order set by
        // sViewsWithIds and by the tagged views.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Space) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Space) bindings[26]
            , (android.widget.Space) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Space) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the views located by tag, so the layout's binding markers do not
        // remain as view tags after mapping.
        this.loginStatus.setTag(null);
        this.parentClick.setTag(null);
        this.superStockistAssignText.setTag(null);
        this.superStockistCount.setTag(null);
        this.superStockistCountVisibilitySpace.setTag(null);
        this.userStatus.setTag(null);
        // Marks the root as belonging to this binding, so a later lookup on the same root can find
        // it.
        setRootTag(root);
        // listeners
        mCallback57 = new OnClickListener(this, 1);
        // Schedules the first binding pass with only the full-refresh bit, which every mask tested
        // in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: earlier partial bits are
                // dropped, and 0x8 alone triggers every branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen. Any
        // nonzero value means executeBindings still has work to do.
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
        // Only variable id 6 is handled, and it is routed to setList. Any other id returns false
        // so the caller can tell nothing was set. A non-null value of another type for id 6 makes
        // the cast throw.
        if (6 == variableId) {
            setList((cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setList(@Nullable cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM List) {
        // Moves the slot-1 observer to the new model, so notifications from a previously bound
        // model stop marking this row dirty.
        updateRegistration(1, List);
        this.mList = List;
        synchronized(this) {
            // Only 0x2 is set, yet the login status, assign text and visibility are all reread,
            // because masks 0xa, 0xb and 0xe each include it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of running it now, so several updates in a row are
        // applied together in a later pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the assign-text field, 1 the
        // model and 2 the visibility field. The result tells the caller whether a rebind is
        // needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeListSuperStockistAssignText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeList((cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM) object, fieldId);
            case 2 :
                return onChangeListSuperStockistCountVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListSuperStockistAssignText(androidx.databinding.ObservableField<java.lang.String> ListSuperStockistAssignText, int fieldId) {
        // Only fieldId 0 counts as a change. A notification for any other property id returns
        // false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList(cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM List, int fieldId) {
        // A whole-model notification sets 0x2, the same bit as setList, so every model-derived
        // view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListSuperStockistCountVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ListSuperStockistCountVisibility, int fieldId) {
        // Sets 0x4, which only mask 0xe includes, so just the count and spacer visibility are
        // recomputed.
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
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listSuperStockistAssignTextGet = null;
        // The model is read once, so every value in this pass comes from the same instance even if
        // setList runs meanwhile.
        cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM list = mList;
        int listSuperStockistCountVisibilityViewVISIBLEViewGONE = 0;
        cylanor.my.distributor.tracker.models.admin.EmployeeModel listEmployeeModel = null;
        androidx.databinding.ObservableField<java.lang.Boolean> listSuperStockistCountVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> listSuperStockistAssignText = null;
        java.lang.Boolean listSuperStockistCountVisibilityGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxListSuperStockistCountVisibilityGet = false;
        java.lang.String listEmployeeModelLoginStatus = null;

        // 0xf covers all four input bits. The nested checks below then limit the work to the
        // values each bit affects.
        if ((dirtyFlags & 0xfL) != 0) {



                // read list != null
                boolean listJavaLangObjectNull = false;
                // read list
                listJavaLangObjectNull = (list) != (null);
            // 0xa means a full refresh or a model change. employeeModel itself is not observed, so
            // the login status is reread only on these bits.
            if((dirtyFlags & 0xaL) != 0) {
                if(listJavaLangObjectNull) {
                        // read list.employeeModel
                    listEmployeeModel = list.getEmployeeModel();
                }


                // A null model or a null employeeModel leaves the status null, and null is still
                // passed to both adapters below.
                if (listEmployeeModel != null) {
                    // read list.employeeModel.loginStatus
                    listEmployeeModelLoginStatus = listEmployeeModel.getLoginStatus();
                }
            }
            if((dirtyFlags & 0xbL) != 0) {



                if(listJavaLangObjectNull) {
                            // read list.superStockistAssignText
                        listSuperStockistAssignText = list.getSuperStockistAssignText();
                }
                else {
                        // read null
                        listSuperStockistAssignText = null;
                }

                // Moves the slot-0 observer to whatever field the current model returns, including
                // null when there is no model, so the row stops listening to a field it no longer
                // shows.
                updateRegistration(0, listSuperStockistAssignText);


                if (listSuperStockistAssignText != null) {
                        // read list.superStockistAssignText.get()
                        listSuperStockistAssignTextGet = listSuperStockistAssignText.get();
                }
            }
            // For example, if only the visibility field changes the flags are 0x4: this branch and
            // the matching update at the end run, and the 0xa and 0xb branches are skipped.
            if((dirtyFlags & 0xeL) != 0) {



                if(listJavaLangObjectNull) {
                            // read list.superStockistCountVisibility
                        listSuperStockistCountVisibility = list.getSuperStockistCountVisibility();
                }
                else {
                        // read null
                        listSuperStockistCountVisibility = null;
                }

                updateRegistration(2, listSuperStockistCountVisibility);


                // A null field or a null Boolean is unboxed to false by safeUnbox, so a missing
                // model hides the count and its spacer.
                if (listSuperStockistCountVisibility != null) {
                        // read list.superStockistCountVisibility.get()
                        listSuperStockistCountVisibilityGet = listSuperStockistCountVisibility.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(list.superStockistCountVisibility.get())
                androidxDatabindingViewDataBindingSafeUnboxListSuperStockistCountVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(listSuperStockistCountVisibilityGet);
            // The 0x10 and 0x20 bits only record which branch was taken in this local copy and
            // never reach mDirtyFlags.
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxListSuperStockistCountVisibilityGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(list.superStockistCountVisibility.get()) ? View.VISIBLE : View.GONE
                listSuperStockistCountVisibilityViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxListSuperStockistCountVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both views receive the same status string, which may be null.
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setUserStatusView(this.loginStatus, listEmployeeModelLoginStatus);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setUserStatus(this.userStatus, listEmployeeModelLoginStatus);
        }
        // The listener does not depend on the model, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.superStockistAssignText.setOnClickListener(mCallback57);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so a rebind with unchanged text does not relayout it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.superStockistAssignText, listSuperStockistAssignTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The count and its spacer always receive the same value, either VISIBLE or GONE, so
            // they appear and disappear together.
            this.superStockistCount.setVisibility(listSuperStockistCountVisibilityViewVISIBLEViewGONE);
            this.superStockistCountVisibilitySpace.setVisibility(listSuperStockistCountVisibilityViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // list != null
        boolean listJavaLangObjectNull = false;
        // list
        cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM list = mList;



        // sourceId is not checked because mCallback57 is the only callback. The model is read at
        // click time, so a click on a row whose model is null does nothing.
        listJavaLangObjectNull = (list) != (null);
        if (listJavaLangObjectNull) {




            list.onAssignSuperStockistClick();
        }
    }
}
