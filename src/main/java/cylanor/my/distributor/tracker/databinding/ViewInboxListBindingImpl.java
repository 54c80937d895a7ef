/*
 * Keeps an inbox row in step with its InboxAdapterListVM. A change marks dirty bit 0x1, whether it
 * comes from setList or from a whole-object notification by the observed model. A rebind then
 * copies the employee entry's name, message and updated time into the three text views. Bit 0x2 is
 * set only by invalidateAll and also attaches the root layout's click listener, which forwards
 * clicks to the current model's onClick. Flags are read and cleared under the instance lock, so a
 * change made during a rebind is kept for the next pass.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.distributor.tracker.models.ChatResponse;
import cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM;
import cylanor.my.rex.tracker.R;

public class ViewInboxListBindingImpl extends ViewInboxListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // profilePic is the only view located by its id, in slot 4; the other slots come from
        // mapBindings' own lookup.
        sViewsWithIds.put(R.id.profilePic, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback56;

    public ViewInboxListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views: slot 0 is the root ConstraintLayout, 1 to 3 are name,
        // latest message and time, and 4 is profilePic.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewInboxListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
        );
        // Tags are cleared on each view located by mapBindings' lookup; profilePic, found by id,
        // is left alone.
        this.latestMsg.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x2 alone still refreshes the text because
            // executeBindings tests the 0x3 mask.
            mDirtyFlags = 0x2L;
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
        // Id 6 is the same id setList announces through notifyPropertyChanged. Any other id
        // returns false, so a caller can tell the variable does not belong to this layout.
        if (6 == variableId) {
            setList((InboxAdapterListVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setList(@Nullable InboxAdapterListVM List) {
        // Moves observation in slot 0 from the old model to the new one, so later notifications
        // from the new model reach onFieldChange.
        updateRegistration(0, List);
        this.mList = List;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeList((InboxAdapterListVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeList(InboxAdapterListVM List, int fieldId) {
        // Only field id 0, the whole-object change, marks the row dirty; any other field id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setList that arrives while the
        // views are being written sets 0x1 again and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InboxAdapterListVM list = mList;
        ChatResponse.ChatModel emp = null;
        java.lang.String time = null;
        java.lang.String latestMsg = null;
        java.lang.String name = null;

        // Either bit refreshes the text. With a null model or a null employee entry, all three
        // strings stay null and the text views are set to null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (list != null) {
                    // read list.employeesList
                    emp = list.getEmployeesList();
                }


                if (emp != null) {
                    // read list.employeesList.updated
                    time = emp.getUpdated();
                    // read list.employeesList.message
                    latestMsg = emp.getMessage();
                    // read list.employeesList.name
                    name = emp.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.latestMsg, latestMsg);
            TextViewBindingAdapter.setText(this.name, name);
            TextViewBindingAdapter.setText(this.time, time);
        }
        // Example: the first rebind after construction and a setList sees 0x3, so both the text
        // and the listener are bound. A later setList gives only 0x1, so the text is refreshed and
        // the listener is not attached again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback56);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // list != null
        boolean listJavaLangObjectNull = false;
        // list
        InboxAdapterListVM list = mList;


        // A click before any model is set, or after setList(null), does nothing.
        listJavaLangObjectNull = (list) != (null);
        if (listJavaLangObjectNull) {



            list.onClick();
        }
    }
}
