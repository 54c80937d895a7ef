/*
 * Concrete binding for the one-to-one chat screen, keeping the message editor and the model's
 * message field in step both ways. executeBindings pushes vm.message into the editor, and a text
 * watcher pushes typed text back through editTextandroidTextAttrChanged. The progress bar
 * visibility is taken directly from the integer in vm.progress, and the two image views call
 * selectEmoji and sendMessage on the model. Slots 0, 1 and 2 watch message, the model and
 * progress. Their bits 0x1, 0x2 and 0x4, together with 0x8 for a full rebind, decide which updates
 * a pass applies.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.vanniktech.emoji.EmojiEditText;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM;

public class ActivityChatWithBindingImpl extends ActivityChatWithBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Neither the recycler view nor the plain view has a bound expression, so both are found
        // by id at indices 5 and 6.
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.view, 6);
    }

    /**
     * Starts at -1, and the constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * Click handler with source id 2, attached to imageView3 and routed to sendMessage.
     */
    @NonNull
    private final android.view.View.OnClickListener       mCallback12;
    /**
     * Click handler with source id 1, attached to imageView2 and routed to selectEmoji.
     */
    @NonNull
    private final android.view.View.OnClickListener       mCallback11;

    private ActivityChatWithBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The base class gets 3 observable slots. Bindings indices: 2 is the editor, 1 and 3 the
        // image views, 4 the progress bar, 5 the recycler view, 0 the root layout and 6 the plain
        // view.
        super(bindingComponent, root, 3
            , (EmojiEditText) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[6]
            );
        // Clears the tags that marked these views for mapBindings.
        this.editText.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.progressBar3.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 2);
        mCallback11 = new OnClickListener(this, 1);
        // The first pass runs with 0x8 only. It hooks up the watcher and click listeners, and
        // reads the model if one is already set.
        invalidateAll();
    }

    public ActivityChatWithBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has seven slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
        // 13 matches the id that setVm passes to notifyPropertyChanged; any other id returns
        // false.
        if (13 == variableId) {
            setVm((ChatActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ChatActivityVM Vm) {
        // Here the model lives in slot 1, so its bit is 0x2 rather than 0x1.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is vm.message, 1 the model and 2 vm.progress, as registered in setVm and
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVm((ChatActivityVM) object, fieldId);
            case 2 :
                return onChangeVmProgress((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMessage(ObservableField<String> VmMessage, int fieldId) {
        // Only the whole-object id 0 sets a bit and requests a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(ChatActivityVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(ObservableField<Integer> VmProgress, int fieldId) {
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
        // Copies and clears the flags in one locked step, so changes arriving during the pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMessageGet = null;
        int vmProgressInt = 0;
        ChatActivityVM vmChatActivityVM = mVm;
        ObservableField<java.lang.String> vmMessage = null;
        ObservableField<java.lang.Integer> vmProgress = null;
        java.lang.Integer vmProgressGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb covers message, model or full rebind, so a progress-only change (0x4) does not
            // reread the text.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (vmChatActivityVM != null) {
                        // read vm.message
                        vmMessage = vmChatActivityVM.getMessage();
                    }
                    // Moves slot 0 to the message field read now, or to null when there is no
                    // model, so edits to an older field are no longer watched.
                    updateRegistration(0, vmMessage);

                    if (vmMessage != null) {
                        // read vm.message.get()
                        vmMessageGet = vmMessage.get();
                    }
            }
            // 0xe covers model, progress or full rebind, so a message-only change (0x1) skips this
            // branch.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vmChatActivityVM != null) {
                        // read vm.progress
                        vmProgress = vmChatActivityVM.getProgress();
                    }
                    // Slot 2 follows the current progress field in the same way.
                    updateRegistration(2, vmProgress);

                    if (vmProgress != null) {
                        // read vm.progress.get()
                        vmProgressGet = vmProgress.get();
                    }

                    // vm.progress holds the visibility value itself
                    vmProgressInt = ViewDataBinding.safeUnbox(vmProgressGet);
            }
        }
        // The adapter's setText leaves the editor alone when the contents are equal. Example:
        // typing "hi" makes the watcher set vm.message to "hi"; the resulting 0x1 pass calls
        // setText with "hi", finds no change, and the edit does not loop.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, vmMessageGet);
        }
        // The watcher and click listeners are fixed objects, so they are attached only on a full
        // rebind. The three null arguments leave the before, on and after text hooks unset.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
            this.imageView2.setOnClickListener(mCallback11);
            this.imageView3.setOnClickListener(mCallback12);
        }
        // Example: a vm.progress value of View.GONE hides the bar, while a null value unboxes to
        // 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar3.setVisibility(vmProgressInt);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when each OnClickListener was built: 2 for imageView3 and 1 for
        // imageView2. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // vm
                ChatActivityVM vmChatActivityVM = mVm;
                // vm != null
                boolean vmChatActivityVMJavaLangObjectNull = false;
                // vm.sendMessage()

                vmChatActivityVMJavaLangObjectNull = (vmChatActivityVM) != (null);
                // Clicks that come before a model is set are ignored.
                if (vmChatActivityVMJavaLangObjectNull) {
                    vmChatActivityVM.sendMessage();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // vm
                ChatActivityVM vmChatActivityVM = mVm;
                // vm != null
                boolean vmChatActivityVMJavaLangObjectNull = false;
                // vm.selectEmoji()

                vmChatActivityVMJavaLangObjectNull = (vmChatActivityVM) != (null);
                if (vmChatActivityVMJavaLangObjectNull) {
                    vmChatActivityVM.selectEmoji();
                }
                break;
            }
        }
    }

    /**
     * Runs on each text change in the editor and writes the current text into vm.message. Nothing
     * is written when the model or its message field is null.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ChatActivityVM.message
            //         is ChatActivityVM.message.set((String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // ChatActivityVM.message != null
            boolean ChatActivityVMMessageJavaLangObjectNull = false;
            // ChatActivityVM
            ChatActivityVM ChatActivityVM = mVm;
            // ChatActivityVM.message
            ObservableField<java.lang.String> ChatActivityVMMessage = null;
            // ChatActivityVM != null
            boolean ChatActivityVMJavaLangObjectNull = false;

            ChatActivityVMJavaLangObjectNull = (ChatActivityVM) != (null);
            if (ChatActivityVMJavaLangObjectNull) {

                ChatActivityVMMessage = ChatActivityVM.getMessage();

                ChatActivityVMMessageJavaLangObjectNull = (ChatActivityVMMessage) != (null);
                if (ChatActivityVMMessageJavaLangObjectNull) {
                    // This set fires slot 0, which schedules a pass that pushes the same text back
                    // into the editor.
                    ChatActivityVMMessage.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): vm.message
        flag 1 (0x2L): vm
        flag 2 (0x4L): vm.progress
        flag 3 (0x8L): null
        flag mapping end*/
}
