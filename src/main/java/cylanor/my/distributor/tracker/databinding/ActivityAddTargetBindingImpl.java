/*
 * Concrete binding for the add-target layout. It finds the layout's views once, by id, and hands
 * them to the abstract parent's constructor. A static table maps each view id to a slot in the
 * array that mapBindings fills, and slot 0 holds the root LinearLayout. The binding has no
 * variables and observes no fields, so each rebind only clears the dirty flags. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.rex.tracker.R;

public class ActivityAddTargetBindingImpl extends ActivityAddTargetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. For example, R.id.submit goes to slot
        // 12, which the private constructor passes as the submit argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_time, 1);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.end_date, 2);
        sViewsWithIds.put(R.id.product, 3);
        sViewsWithIds.put(R.id.customSpn, 4);
        sViewsWithIds.put(R.id.groupOfProducts, 5);
        sViewsWithIds.put(R.id.quantityLayout, 6);
        sViewsWithIds.put(R.id.quantity, 7);
        sViewsWithIds.put(R.id.targetLayout, 8);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.et_task, 9);
        sViewsWithIds.put(R.id.valueLayout, 10);
        sViewsWithIds.put(R.id.etValue, 11);
        sViewsWithIds.put(R.id.submit, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at all bits set, so the binding counts as pending before the constructor's
     * invalidateAll reduces it to one bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 covers slot 0 for the root plus slots 1 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAddTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by the id table, not by argument position. For example, customSpn, the
        // first argument, reads slot 4 because R.id.customSpn was put at 4.
        super(bindingComponent, root, 0
            , (cylanor.my.distributor.tracker.utils.MyCustomSpinner) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (cylanor.my.distributor.tracker.utils.MyCustomSpinner) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it, before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because there are no variables whose changes need
                // separate bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variable id and stores nothing, since this binding keeps no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is all a rebind does here, and it makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
