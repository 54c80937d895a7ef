/*
 * Concrete binding for the chat list screen, whose root is a swipe refresh layout. It drives two
 * views from the ChatWithListVM, each shown when its field is true and hidden with GONE otherwise:
 * the progress bar follows vm.progress and the no-conversation text follows vm.noConversationText.
 * It also sends floating action button clicks to vm.onFabClick. Slots 0, 1 and 2 watch the model
 * and those two fields, and each change sets its own bit in mDirtyFlags: 0x1 for the model, 0x2
 * for noConversationText, 0x4 for progress, with 0x8 meaning a full rebind. executeBindings then
 * recomputes only the views whose bits are set.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.distributor.tracker.mychat.vm.ChatWithListVM;
import cylanor.my.rex.tracker.R;

public class ActivityChatBindingImpl extends ActivityChatBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Nothing in the layout binds to the recycler view, so it is found by id only and placed
        // at index 4.
        sViewsWithIds.put(R.id.recyclerview, 4);
    }

    /**
     * Starts at -1 so hasPendingBindings is true until the constructor's invalidateAll sets just
     * the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ProgressBar mboundView3;

    @NonNull
    private final View.OnClickListener mCallback20;

    private ActivityChatBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The base class gets 3 observable slots. Bindings indices: 2 is the button, 1 the text, 4
        // the recycler view and 0 the swipe layout, which is also the root.
        super(bindingComponent, root, 3
            , (FloatingActionButton) bindings[2]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.fab.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.noConversation.setTag(null);
        this.swipe.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // listeners
        mCallback20 = new OnClickListener(this, 1);
        // Requests the first pass with only 0x8 set, which matches all three masks in
        // executeBindings.
        invalidateAll();
    }

    public ActivityChatBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has five slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because 0x8 alone triggers every
                // update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, including the -1 starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id that setVm also announces through notifyPropertyChanged; other ids return
        // false.
        if (13 == variableId) {
            setVm((ChatWithListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ChatWithListVM Vm) {
        // Moves the slot 0 listener to the new model; passing null removes it.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its vm variable changed, then schedules a pass.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 in setVm, and 1 and 2 in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((ChatWithListVM) object, fieldId);
            case 1 :
                return onChangeVmNoConversationText((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmProgress((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(ChatWithListVM Vm, int fieldId) {
        // Only the whole-object change id 0 counts; returning false means no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNoConversationText(ObservableField<Boolean> VmNoConversationText, int fieldId) {
        // Sets 0x2, which only the noConversation mask 0xb contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(ObservableField<Boolean> VmProgress, int fieldId) {
        // Sets 0x4, which only the progress mask 0xd contains.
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
        // Snapshots and resets the flags under the lock; bits set while this method runs lead to a
        // further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmProgressVisibleViewGONEViewVISIBLE = 0;
        int vmNoConversationTextVisibilityInt = 0;
        ChatWithListVM vmChatWithListVM = mVm;
        boolean vmNoConversationText = false;
        Boolean vmNoConversationTextGet = null;
        ObservableField<Boolean> vmProgress = null;
        Boolean vmProgressGet = null;
        boolean vmProgressVisible = false;
        ObservableField<Boolean> vmNoConversationText1 = null;

        // 0xf matches any of the four bits, and the two inner masks then split the work.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb covers model, noConversationText or full rebind, so a progress-only change (0x4)
            // skips this branch.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (vmChatWithListVM != null) {
                        // read vm.noConversationText
                        vmNoConversationText1 = vmChatWithListVM.getNoConversationText();
                    }
                    // Re-registers slot 1 to the field read on this pass, or to null when there is
                    // no model, so only the current field is watched.
                    updateRegistration(1, vmNoConversationText1);

                    if (vmNoConversationText1 != null) {
                        // read vm.noConversationText.get()
                        vmNoConversationTextGet = vmNoConversationText1.get();
                    }

                    // read ViewDataBinding.safeUnbox(vm.noConversationText.get())
                    vmNoConversationText = ViewDataBinding.safeUnbox(vmNoConversationTextGet);
                             if((dirtyFlags & 0xbL) != 0) {
                                if(vmNoConversationText) {
                                        dirtyFlags |= 0x20L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                }
                            }

                    // read ViewDataBinding.safeUnbox(vm.noConversationText.get()) ? View.VISIBLE : View.GONE
                    vmNoConversationTextVisibilityInt = ((vmNoConversationText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd covers model, progress or full rebind, so a noConversationText-only change skips
            // this branch.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vmChatWithListVM != null) {
                        // read vm.progress
                        vmProgress = vmChatWithListVM.getProgress();
                    }
                    // Slot 2 follows the current progress field in the same way.
                    updateRegistration(2, vmProgress);

                    if (vmProgress != null) {
                        // read vm.progress.get()
                        vmProgressGet = vmProgress.get();
                    }

                    // read ViewDataBinding.safeUnbox(vm.progress.get())
                    vmProgressVisible = ViewDataBinding.safeUnbox(vmProgressGet);
                             if((dirtyFlags & 0xdL) != 0) {
                                if(vmProgressVisible) {
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                }
                            }

                    // read ViewDataBinding.safeUnbox(vm.progress.get()) ? View.VISIBLE : View.GONE
                    vmProgressVisibleViewGONEViewVISIBLE = ((vmProgressVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The button listener never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.fab.setOnClickListener(mCallback20);
        }
        // Example: a change only in vm.progress leaves 0x4. Since 0x4 & 0xd is nonzero, the
        // progress bar updates, while 0x4 & 0xb is zero and the text view is left untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView3.setVisibility(vmProgressVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.noConversation.setVisibility(vmNoConversationTextVisibilityInt);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm.onFabClick()
        ChatWithListVM vmChatWithListVM = mVm;
        // vm != null
        boolean vmChatWithListVMJavaLangObjectNull = false;

        vmChatWithListVMJavaLangObjectNull = (vmChatWithListVM) != (null);
        // With no model set, the click is dropped.
        if (vmChatWithListVMJavaLangObjectNull) {
            vmChatWithListVM.onFabClick();
        }
    }
}
