/*
 * Concrete binding for the allowance list screen: it shows the progress bar only while the model's
 * progressVisible field is true and routes floating action button clicks to the model's
 * onFabClick. Setting or changing the model, or a change in progressVisible, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and applies
 * only the view updates they cover. Slot 0 watches the model and slot 1 its progressVisible field,
 * and slot 1 is re-registered on each pass so it follows whichever field the current model
 * returns.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM;
import cylanor.my.rex.tracker.R;

public class ActivityAllowanceListBindingImpl extends ActivityAllowanceListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler view has no bound expression, so mapBindings finds it by id and places it
        // at index 3 of the bindings array.
        sViewsWithIds.put(R.id.recyclerview, 3);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView2;

    @NonNull
    private final View.OnClickListener mCallback55;

    private ActivityAllowanceListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Bindings indices: 1 is the button, 3 the recycler view, 0 the root layout and 2 the
        // progress bar. The 2 passed here is the number of watched observable slots.
        super(bindingComponent, root, 2
            , (FloatingActionButton) bindings[1]
            , (RecyclerView) bindings[3]
            );
        // Clears the marker tags that mapBindings used to locate the bound views.
        this.fab.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view returns this
        // object.
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass attaches the click listener and computes
        // visibility even before a model is set.
        invalidateAll();
    }

    public ActivityAllowanceListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 4 views, placing tagged views and the
        // ids listed in sViewsWithIds at their indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        // The flags are overwritten rather than ORed, because 0x4 alone already satisfies every
        // mask in executeBindings.
        synchronized(this) {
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
        // 3 is the same id setAllow passes to notifyPropertyChanged; any other id is rejected with
        // false.
        if (3 == variableId) {
            setAllow((AllowancesMainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAllow(@Nullable AllowancesMainVM Allow) {
        // Moves the slot 0 listener from any previous model to the new one, so later changes on
        // the old model no longer mark this binding dirty.
        updateRegistration(0, Allow);
        this.mAllow = Allow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a watched observable fires; the slot number matches the updateRegistration
        // call that registered it.
        switch (localFieldId) {
            case 0 :
                return onChangeAllow((AllowancesMainVM) object, fieldId);
            case 1 :
                return onChangeAllowProgressVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAllow(AllowancesMainVM Allow, int fieldId) {
        // Only fieldId 0, the whole-object change, sets a bit. Other property ids return false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAllowProgressVisible(ObservableField<Boolean> AllowProgressVisible, int fieldId) {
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
        // Takes and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangBooleanVmProgressVisibleGetMViewVISIBLE = 0;
        AllowancesMainVM allowAllowancesMainVM = mAllow;
        ObservableField<Boolean> allowProgressVisible = null;
        Boolean allowProgressVisibleGet = null;
        boolean javaLangBooleanVmProgressVisible = false;

        // 0x7 covers a model change, a field change and a full rebind, so visibility is recomputed
        // in any of those cases.
        if ((dirtyFlags & 0x7L) != 0) {

                if (allowAllowancesMainVM != null) {
                    // read Allow.progressVisible
                    allowProgressVisible = allowAllowancesMainVM.getProgressVisible();
                }
                // Re-registers slot 1 with the field read on this pass, or with null when there is
                // no model, which drops the listener from a stale field.
                updateRegistration(1, allowProgressVisible);

                if (allowProgressVisible != null) {
                    // read Allow.progressVisible.get()
                    allowProgressVisibleGet = allowProgressVisible.get();
                }

                // read ViewDataBinding.safeUnbox(Allow.progressVisible.get())
                javaLangBooleanVmProgressVisible = ViewDataBinding.safeUnbox(allowProgressVisibleGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(javaLangBooleanVmProgressVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read ViewDataBinding.safeUnbox(Allow.progressVisible.get()) ? View.VISIBLE : View.GONE
                javaLangBooleanVmProgressVisibleGetMViewVISIBLE = ((javaLangBooleanVmProgressVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // mCallback55 never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fab.setOnClickListener(mCallback55);
        }
        // Example: with no model, or a null field value, safeUnbox gives false and the progress
        // bar gets View.GONE; a true value gives View.VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView2.setVisibility(javaLangBooleanVmProgressVisibleGetMViewVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // allow.onFabClick()
        AllowancesMainVM allow = mAllow;
        // allow != null
        boolean allowJavaLangObjectNull = false;

        allowJavaLangObjectNull = (allow) != (null);
        // A click that comes before any model is set is ignored.
        if (allowJavaLangObjectNull) {
            allow.onFabClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): allow
        flag 1 (0x2L): allow.progressVisible
        flag 2 (0x4L): null
        flag mapping end*/
}
