/*
 * Concrete binding for activity_subadmin_select that only locates views and writes nothing to
 * them. The static table gives each view with an id a fixed index. mapBindings fills a 25-entry
 * array from it with the root at index 0, and the constructor hands those entries to the parent in
 * its parameter order. The dirty-flag methods keep the usual contract, but executeBindings has
 * nothing to apply and only clears the flags.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.distributor.tracker.R;

public class ActivitySubadminSelectBindingImpl extends ActivitySubadminSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 24 in this table must match the casts in the constructor; index 0 is left
        // for the root, which mapBindings records without an id entry.
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.hideFornoEmployee1, 2);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.employeesCount, 3);
        sViewsWithIds.put(R.id.presentEmployees, 4);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.presentEmployeesCount, 5);
        sViewsWithIds.put(R.id.absentEmployees, 6);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.absentEmployeesCount, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.addEmployee, 9);
        sViewsWithIds.put(R.id.full_image_view, 10);
        sViewsWithIds.put(R.id.imgaeText, 11);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.viewEmployee, 12);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.full_image_viewSubadmin, 13);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.imgaeTextSubadmin, 14);
        sViewsWithIds.put(R.id.addSubadmin, 15);
        sViewsWithIds.put(R.id.full_image_view2, 16);
        sViewsWithIds.put(R.id.imgaeText2, 17);
        sViewsWithIds.put(R.id.viewSubadminLinear, 18);
        sViewsWithIds.put(R.id.full_image_view3, 19);
        sViewsWithIds.put(R.id.imageText3, 20);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.gridViewSubadmin, 21);
        sViewsWithIds.put(R.id.useful, 22);
        sViewsWithIds.put(R.id.our_products1, 23);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.fab, 24);
    }

    public ActivitySubadminSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 covers the 24 indexed views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySubadminSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no observable is registered, so onFieldChange is never reached with a
        // slot.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.GridView) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Only the root carries a binding tag to clear; every other view was found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag, so a pending rebind simply means mDirtyFlags != 0.
                mDirtyFlags = 0x1L;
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
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no slot is registered and no change can make views dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, which makes hasPendingBindings false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
