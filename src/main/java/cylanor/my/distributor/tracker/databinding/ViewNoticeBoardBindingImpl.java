/*
 * Binds a notice board card to a NoticeBoardAdapterVM. On a rebind it reads the model's
 * notice_list entry and copies the title, updated time and view count into text views. It also
 * turns two booleans into VISIBLE or GONE for the views counter and the urgent icon. Two click
 * listeners are attached on a rebind after invalidateAll: the inner ConstraintLayout calls
 * onCardClick and the views counter calls onViewClick. Bit 0x1 means the model changed and bit 0x2
 * comes only from invalidateAll. The flags are swapped out under the instance lock so no change is
 * lost during a pass.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM;
import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list;

public class ViewNoticeBoardBindingImpl extends ViewNoticeBoardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // textView3 is the only view found by id, in slot 6, and this class gives it no data or
        // listener.
        sViewsWithIds.put(R.id.textView3, 6);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * mCallback25, source id 2, is placed on the views counter.
     */
    @Nullable
    private final View.OnClickListener mCallback25;
    /**
     * mCallback24, source id 1, is placed on the card's inner ConstraintLayout.
     */
    @Nullable
    private final View.OnClickListener mCallback24;

    public ViewNoticeBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are collected: 0 is the CardView root, 1 its inner ConstraintLayout, 2 the
        // title, 3 the time, 4 the urgent icon, 5 the views counter and 6 textView3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewNoticeBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
        );
        // Tags are cleared on every view except textView3, which was located by id.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noticeTitle.setTag(null);
        this.time.setTag(null);
        this.urgent.setTag(null);
        this.views.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 13 matches the id setVm announces through notifyPropertyChanged; any other id returns
        // false.
        if (13 == variableId) {
            setVm((NoticeBoardAdapterVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable NoticeBoardAdapterVM Vm) {
        // Moves slot 0's observation to the new model so its notifications reach onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((NoticeBoardAdapterVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(NoticeBoardAdapterVM Vm, int fieldId) {
        // Only the whole-object field id 0 marks the card dirty; changes to single properties
        // request no rebind.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoticeBoardAdapterVM vm = mVm;
        java.lang.String noticeBoardAdapterItemVMNoticeListTitle = null;
        int urgentVisibility = 0;
        Notice_list noticeBoardAdapterItemVMNoticeList = null;
        int noticeBoardAdapterItemVMNoticeListIsViewVisibleBooleanViewVISIBLEViewGONE = 0;
        java.lang.String noticeBoardAdapterItemVMNoticeListUpdated = null;
        java.lang.String noticeBoardAdapterItemVMNoticeListViewCount = null;
        boolean noticeBoardAdapterItemVMNoticeListIsViewVisible = false;
        boolean noticeBoardAdapterItemVMNoticeListIsUrgentBool = false;

        // With a null model or a null notice_list, both booleans stay false. The views counter and
        // the urgent icon are then set to GONE and the three texts to null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (vm != null) {
                    // read vm.notice_list
                    noticeBoardAdapterItemVMNoticeList = vm.getNotice_list();
                }


                if (noticeBoardAdapterItemVMNoticeList != null) {
                    // read vm.notice_list.isViewVisible
                    noticeBoardAdapterItemVMNoticeListIsViewVisible = noticeBoardAdapterItemVMNoticeList.isViewVisible();
                    // read vm.notice_list.updated
                    noticeBoardAdapterItemVMNoticeListUpdated = noticeBoardAdapterItemVMNoticeList.getUpdated();
                    // read vm.notice_list.title
                    noticeBoardAdapterItemVMNoticeListTitle = noticeBoardAdapterItemVMNoticeList.getTitle();
                    // read vm.notice_list.viewCount
                    noticeBoardAdapterItemVMNoticeListViewCount = noticeBoardAdapterItemVMNoticeList.getView_count();
                    // read vm.notice_list.isUrgentBool
                    noticeBoardAdapterItemVMNoticeListIsUrgentBool = noticeBoardAdapterItemVMNoticeList.isUrgentBool();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(noticeBoardAdapterItemVMNoticeListIsViewVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(noticeBoardAdapterItemVMNoticeListIsUrgentBool) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read noticeBoardAdapterItemVMNoticeListIsViewVisible ? View.VISIBLE : View.GONE
                noticeBoardAdapterItemVMNoticeListIsViewVisibleBooleanViewVISIBLEViewGONE = ((noticeBoardAdapterItemVMNoticeListIsViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read noticeBoardAdapterItemVMNoticeList.isUrgentBool ? View.VISIBLE : View.GONE
                urgentVisibility = ((noticeBoardAdapterItemVMNoticeListIsUrgentBool) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only under 0x2, so a setVm on its own (0x1) refreshes the data
        // without attaching them again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback24);
            this.views.setOnClickListener(mCallback25);
        }
        // The counter's text is written even when isViewVisible hides it, so it is already current
        // when the counter is shown again.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.noticeTitle, noticeBoardAdapterItemVMNoticeListTitle);
            TextViewBindingAdapter.setText(this.time, noticeBoardAdapterItemVMNoticeListUpdated);
            this.urgent.setVisibility(urgentVisibility);
            TextViewBindingAdapter.setText(this.views, noticeBoardAdapterItemVMNoticeListViewCount);
            this.views.setVisibility(noticeBoardAdapterItemVMNoticeListIsViewVisibleBooleanViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 1 is the card layout and source id 2 the views counter. Each case reads mVm
        // once and skips the call when no model is set.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                NoticeBoardAdapterVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onCardClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                NoticeBoardAdapterVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onViewClick();
                }
                break;
            }
        }
    }
}
