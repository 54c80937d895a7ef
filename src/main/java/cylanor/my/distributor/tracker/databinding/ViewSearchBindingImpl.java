/*
 * Locates the search layout's views and meets the ViewDataBinding contract without binding any
 * data. It observes nothing, holds no variable, and a rebind only clears the dirty flag. Every
 * view except the root is found by id through sViewsWithIds. The root's tag is cleared in the
 * constructor.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cylanor.my.distributor.tracker.R;

public class ViewSearchBindingImpl extends ViewSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are found by id; slot 0, the root relHolder, comes from mapBindings' own
        // lookup.
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.imgClear, 3);
        sViewsWithIds.put(R.id.linearItemsHolder, 4);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.divider, 5);
        sViewsWithIds.put(R.id.recycler, 6);
    }

    /**
     * Every bit is set until the constructor's invalidateAll reduces it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, so no model change can mark this
        // binding dirty.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (EditText) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[0]
        );
        this.relHolder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit in use. hasPendingBindings stays true from this call until the
            // next executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are observed, so there is never a change to report and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written here; clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
