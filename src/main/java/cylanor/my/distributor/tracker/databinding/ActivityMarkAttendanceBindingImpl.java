/*
 * Binds the mark-attendance screen's views to a MarkAttendanceVM. Observable fields on the view
 * model feed view text, checked state, enabled state and visibility, edits in four text inputs are
 * written back to the model, and clicks call view-model methods. setMapvm registers the model
 * under local id 14, and each ObservableField read during executeBindings is registered under its
 * own local id from 0 to 23. A change reported to onFieldChange sets one bit in mDirtyFlags, and a
 * rebind is requested. executeBindings takes and clears those bits under the object lock, then
 * recomputes and writes only the sections whose masks meet a dirty bit. Every mask also contains
 * 0x4000 (a new view model) and 0x1000000 (invalidateAll), so either one causes a full pass.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt;
import cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM;

/**
 * Holds the view references taken from the inflated layout, one dirty-bit word shared by the
 * change callbacks and executeBindings, and one click callback per clickable view. Because it
 * implements the click Listener, every click callback funnels into _internalCallbackOnClick with
 * the source id it was built with.
 */
public class ActivityMarkAttendanceBindingImpl extends ActivityMarkAttendanceBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, keyed by resource id with the slot in the
     * bindings array as value.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id rgType into slot 29 of the 30-slot array, and the constructor
        // hands bindings[29] to the superclass as a RadioGroup.
        sViewsWithIds.put(cylanor.my.rex.tracker.R.id.rgType, 29);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Shows fullAddress, and through mboundView1androidTextAttrChanged any text change is written
     * back into fullAddress.
     */
    @Nullable
    private final android.widget.TextView mboundView1;
    /**
     * Only its click is bound: source id 10, which calls onViewCheckInMeter.
     */
    @Nullable
    private final android.widget.TextView mboundView16;
    /**
     * Only its visibility is bound, following the meter-views rule computed near the end of
     * executeBindings.
     */
    @Nullable
    private final android.widget.TextView mboundView17;
    /**
     * Two-way text for meterReading, enabled only while routePlanActive holds true.
     */
    @Nullable
    private final com.google.android.material.textfield.TextInputEditText mboundView19;
    /**
     * Clicking it calls findMe through source id 1.
     */
    @Nullable
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    /**
     * Visible unless the field-work status equals the empty string, enabled by
     * meterAddInReadingEnabled, and a click calls onAddCheckInMeter through source id 11.
     */
    @Nullable
    private final com.google.android.material.button.MaterialButton mboundView20;
    /**
     * Visible only while meterReadingInViewEnabled is true; a click calls onViewCheckInMeter
     * through source id 12.
     */
    @Nullable
    private final android.widget.TextView mboundView21;
    /**
     * Enabled by timeIn, labelled by timeInText, passed timeInActive through
     * BindingAdaptersKt.setActive, and a click calls onTimeInClick through source id 13.
     */
    @Nullable
    private final androidx.appcompat.widget.AppCompatButton mboundView22;
    /**
     * Visibility follows the same meter-views rule as mboundView17, mboundView24 and mrl.
     */
    @Nullable
    private final android.widget.TextView mboundView23;
    /**
     * Visibility follows the meter-views rule; nothing else on it is bound.
     */
    @Nullable
    private final com.google.android.material.textfield.TextInputLayout mboundView24;
    /**
     * Two-way text for meterReadingOut, enabled by routePlanActive.
     */
    @Nullable
    private final com.google.android.material.textfield.TextInputEditText mboundView25;
    /**
     * Shares mboundView20's visibility rule, is enabled by meterAddOutReadingEnabled, and a click
     * calls onAddCheckOutMeter through source id 14.
     */
    @Nullable
    private final com.google.android.material.button.MaterialButton mboundView26;
    /**
     * Visible only while meterReadingOutViewEnabled is true; a click calls onViewCheckOutMeter
     * through source id 15.
     */
    @Nullable
    private final android.widget.TextView mboundView27;
    /**
     * Enabled by timeOut, labelled by timeOutText, passed timeOutActive through setActive, and a
     * click calls onTimeOutClick through source id 16.
     */
    @Nullable
    private final androidx.appcompat.widget.AppCompatButton mboundView28;
    /**
     * Shown while progressVisible is true and gone otherwise.
     */
    @Nullable
    private final android.widget.ProgressBar mboundView3;
    /**
     * Visibility follows routePlanVisible and its enabled state follows routePlanActive.
     */
    @Nullable
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    /**
     * Two-way text for routePlan; the matching inverse listener writes edits back.
     */
    @Nullable
    private final com.google.android.material.textfield.TextInputEditText mboundView6;
    /**
     * Enabled by isEnabledSelectBeats, labelled by textSelectBeat, visible by
     * visibilityOfSelectBeats, and a click calls selectBeats through source id 2.
     */
    @Nullable
    private final androidx.appcompat.widget.AppCompatButton mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * The number in each callback's name is not its source id: mCallback43, for example, is built
     * with id 5 and attached to of, which ends in onAttendanceStatusChange("office").
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    /**
     * mCallback49 (id 11) and mCallback47 (id 9) both end in onAddCheckInMeter, coming from
     * mboundView20 and mrb respectively.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    /**
     * Cached checked-change listener, created the first time a non-null view model is bound and
     * then reused with setValue for later view models.
     */
    @Nullable
    private OnCheckedChangeListenerImpl mMapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when mboundView1's text changes and copies it into fullAddress; with no view model
        // or a null field the edit is dropped and the view keeps its text.
        @Override
        public void onChange() {
            // Inverse of Mapvm.fullAddress.get()
            //         is Mapvm.fullAddress.set(status)
            // Mapvm
            MarkAttendanceVM Mapvm = mMapvm;
            // read status
            java.lang.String status = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // check
            if ((Mapvm) != (null)) {
                // read Mapvm.fullAddress
                androidx.databinding.ObservableField<java.lang.String> MapvmFullAddress = Mapvm.getFullAddress();
                // check
                if ((MapvmFullAddress) != (null)) {
                    // Setting the field fires its change callback under local id 13, so a rebind
                    // follows; TextViewBindingAdapter.setText leaves text that is already equal
                    // alone, which keeps this from looping.
                    MapvmFullAddress.set(status);
                }
            }
        }
    };
    /**
     * Same write-back for mboundView19 into meterReading; the new value comes back through local
     * id 21 and mask 0x1204000.
     */
    private androidx.databinding.InverseBindingListener mboundView19androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Mapvm.meterReading.get()
            //         is Mapvm.meterReading.set(status)
            // Mapvm
            MarkAttendanceVM Mapvm = mMapvm;
            // read status
            java.lang.String status = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView19);
            // check
            if ((Mapvm) != (null)) {
                // read Mapvm.meterReading
                androidx.databinding.ObservableField<java.lang.String> MapvmMeterReading = Mapvm.getMeterReading();
                // check
                if ((MapvmMeterReading) != (null)) {
                    // Null checks on both the model and the field mean an edit made before a view
                    // model is bound is not stored anywhere.
                    MapvmMeterReading.set(status);
                }
            }
        }
    };
    /**
     * Write-back for mboundView25 into meterReadingOut, which returns through local id 23 and mask
     * 0x1804000.
     */
    private androidx.databinding.InverseBindingListener mboundView25androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Mapvm.meterReadingOut.get()
            //         is Mapvm.meterReadingOut.set(status)
            // Mapvm
            MarkAttendanceVM Mapvm = mMapvm;
            // read status
            java.lang.String status = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView25);
            // check
            if ((Mapvm) != (null)) {
                // read Mapvm.meterReadingOut
                androidx.databinding.ObservableField<java.lang.String> MapvmMeterReadingOut = Mapvm.getMeterReadingOut();
                // check
                if ((MapvmMeterReadingOut) != (null)) {
                    // Because the listener reads mMapvm when it fires, it follows a replaced view
                    // model without being reinstalled.
                    MapvmMeterReadingOut.set(status);
                }
            }
        }
    };
    /**
     * Write-back for mboundView6 into routePlan, which returns through local id 8 and mask
     * 0x1004100.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Mapvm.routePlan.get()
            //         is Mapvm.routePlan.set(status)
            // Mapvm
            MarkAttendanceVM Mapvm = mMapvm;
            // read status
            java.lang.String status = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // check
            if ((Mapvm) != (null)) {
                // read Mapvm.routePlan
                androidx.databinding.ObservableField<java.lang.String> MapvmRoutePlan = Mapvm.getRoutePlan();
                // check
                if ((MapvmRoutePlan) != (null)) {
                    // A routePlan set here also reaches mboundView6's setText in the next pass,
                    // where equal text is skipped.
                    MapvmRoutePlan.set(status);
                }
            }
        }
    };

    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: finds the layout's bound views into an array of 30 slots, indices 0 to
     * 29, then delegates to the private constructor.
     */
    public ActivityMarkAttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 30 must cover the highest slot used, 29 for rgType, or that lookup would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Takes views out of the bindings array by slot index, so each cast must match the view type
     * placed at that slot.
     */
    private ActivityMarkAttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 24 passed up is the number of local observable ids, 0 to 23, that updateRegistration
        // and onFieldChange use; a new registered field needs this count raised.
        super(bindingComponent, root, 24
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (android.widget.RadioButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[29]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[8]
            );
        // Clears the tags that mapBindings used to locate the bound views, so they can be reused
        // for other purposes.
        this.checkbox.setTag(null);
        this.fw.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (com.google.android.material.textfield.TextInputEditText) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (com.google.android.material.button.MaterialButton) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatButton) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.google.android.material.textfield.TextInputLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.google.android.material.textfield.TextInputEditText) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.google.android.material.button.MaterialButton) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (androidx.appcompat.widget.AppCompatButton) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mrb.setTag(null);
        this.mrl.setTag(null);
        this.of.setTag(null);
        this.pt.setTag(null);
        this.rgWFH.setTag(null);
        this.w2.setTag(null);
        this.w4.setTag(null);
        this.wfh.setTag(null);
        // Associates this binding with the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback39 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Each callback is built with this binding and a source id from 1 to 16;
        // _internalCallbackOnClick switches on that id to choose the view-model call.
        mCallback43 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 5);
        mCallback42 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 4);
        mCallback44 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 6);
        mCallback49 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 11);
        mCallback52 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 14);
        mCallback40 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        mCallback54 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 16);
        mCallback41 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 3);
        mCallback53 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 15);
        mCallback47 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 9);
        mCallback50 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 12);
        mCallback48 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 10);
        mCallback51 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 13);
        mCallback45 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 7);
        mCallback46 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 8);
        // Runs after the callbacks exist, so the first pass, which installs them under flag
        // 0x1000000, never attaches a null listener.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x1000000 alone; since that bit sits in every mask of
     * executeBindings, the next pass recomputes and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which change callbacks write and executeBindings swaps out.
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit, including the invalidateAll bit, counts as pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 9 is accepted; any other id returns false and leaves this binding
     * untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            // The cast throws if a value of another type arrives under id 9.
            setMapvm((cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Switches to a new view model, or to none when given null, and schedules a pass that rereads
     * every field from it.
     */
    public void setMapvm(@Nullable cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM Mapvm) {
        // Listens to the view model itself under local id 14, which onFieldChange routes to
        // onChangeMapvm.
        updateRegistration(14, Mapvm);
        this.mMapvm = Mapvm;
        synchronized(this) {
            // 0x4000 is in every section mask, so a new view model reregisters and rereads every
            // field, and a null one resets every view to its default.
            mDirtyFlags |= 0x4000L;
        }
        // Uses the same id 9 that setVariable accepts, so observers of this binding see the
        // variable change.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable to the handler for its local id, which sets
     * that id's dirty bit; true means a rebind is needed, and an id outside 0 to 23 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMapvmCheckedAttendanceStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMapvmTimeInActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMapvmMeterReadingOutViewEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMapvmVisibilityOfSelectBeats((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeMapvmTextSelectBeat((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeMapvmProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeMapvmMeterReadingEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeMapvmTimeOutActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeMapvmRoutePlan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeMapvmTimeOut((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeMapvmIsEnabledSelectBeats((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeMapvmTimeInText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeMapvmTimeOutText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeMapvmFullAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeMapvm((cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM) object, fieldId);
            case 15 :
                return onChangeMapvmRoutePlanActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeMapvmTimeIn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeMapvmMeterAddInReadingEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeMapvmCheckedFieldWorkStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeMapvmMeterAddOutReadingEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeMapvmMeterReadingInViewEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeMapvmMeterReading((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeMapvmRoutePlanVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeMapvmMeterReadingOut((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, it reacts only to fieldId 0, which ObservableField reports when
     * set; this one sets 0x1, and only mask 0x1004001 contains it, so only the attendance radio
     * section reruns.
     */
    private boolean onChangeMapvmCheckedAttendanceStatus(androidx.databinding.ObservableField<java.lang.String> MapvmCheckedAttendanceStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which only mask 0x1004002 contains, so a change reruns just the setActive call on
     * mboundView22.
     */
    private boolean onChangeMapvmTimeInActive(androidx.databinding.ObservableField<java.lang.Boolean> MapvmTimeInActive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x4, rerunning only mboundView27's visibility under mask 0x1004004.
     */
    private boolean onChangeMapvmMeterReadingOutViewEnabled(androidx.databinding.ObservableField<java.lang.Boolean> MapvmMeterReadingOutViewEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8, rerunning only mboundView7's visibility under mask 0x1004008.
     */
    private boolean onChangeMapvmVisibilityOfSelectBeats(androidx.databinding.ObservableField<java.lang.Boolean> MapvmVisibilityOfSelectBeats, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10, rerunning only mboundView7's text under mask 0x1004010.
     */
    private boolean onChangeMapvmTextSelectBeat(androidx.databinding.ObservableField<java.lang.String> MapvmTextSelectBeat, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x20, rerunning only the progress bar's visibility under mask 0x1004020.
     */
    private boolean onChangeMapvmProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> MapvmProgressVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x40, which sits in mask 0x1044040, so the field-work status is reread and the
     * meter-views visibility recomputed even though the status itself did not change.
     */
    private boolean onChangeMapvmMeterReadingEnabled(androidx.databinding.ObservableField<java.lang.Boolean> MapvmMeterReadingEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x80, rerunning only setActive on mboundView28 under mask 0x1004080.
     */
    private boolean onChangeMapvmTimeOutActive(androidx.databinding.ObservableField<java.lang.Boolean> MapvmTimeOutActive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * For example, a routePlan set from the view model sets 0x100, and the next pass enters only
     * mask 0x1004100 and rewrites mboundView6's text.
     */
    private boolean onChangeMapvmRoutePlan(androidx.databinding.ObservableField<java.lang.String> MapvmRoutePlan, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x200, rerunning only mboundView28's enabled state under mask 0x1004200.
     */
    private boolean onChangeMapvmTimeOut(androidx.databinding.ObservableField<java.lang.Boolean> MapvmTimeOut, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x400, rerunning only mboundView7's enabled state under mask 0x1004400.
     */
    private boolean onChangeMapvmIsEnabledSelectBeats(androidx.databinding.ObservableField<java.lang.Boolean> MapvmIsEnabledSelectBeats, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x800, rerunning only mboundView22's text under mask 0x1004800.
     */
    private boolean onChangeMapvmTimeInText(androidx.databinding.ObservableField<java.lang.String> MapvmTimeInText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x1000, rerunning only mboundView28's text under mask 0x1005000.
     */
    private boolean onChangeMapvmTimeOutText(androidx.databinding.ObservableField<java.lang.String> MapvmTimeOutText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2000, rerunning only mboundView1's text under mask 0x1006000.
     */
    private boolean onChangeMapvmFullAddress(androidx.databinding.ObservableField<java.lang.String> MapvmFullAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Watches the view model object itself; fieldId 0 means the whole object changed, and 0x4000
     * then reruns every section, while a change to a single named property returns false here.
     */
    private boolean onChangeMapvm(cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM Mapvm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8000, rerunning the enabled state of the inputs and choice buttons under mask
     * 0x100c000.
     */
    private boolean onChangeMapvmRoutePlanActive(androidx.databinding.ObservableField<java.lang.Boolean> MapvmRoutePlanActive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10000, rerunning only mboundView22's enabled state under mask 0x1014000.
     */
    private boolean onChangeMapvmTimeIn(androidx.databinding.ObservableField<java.lang.Boolean> MapvmTimeIn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x20000, rerunning the enabled state of mboundView20 and mrb under mask 0x1024000.
     */
    private boolean onChangeMapvmMeterAddInReadingEnabled(androidx.databinding.ObservableField<java.lang.Boolean> MapvmMeterAddInReadingEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x40000, which sits in both 0x1044040 and 0x1044000, so the choice buttons,
     * mboundView20 and mboundView26 visibility, and the meter views all refresh.
     */
    private boolean onChangeMapvmCheckedFieldWorkStatus(androidx.databinding.ObservableField<java.lang.String> MapvmCheckedFieldWorkStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x80000, rerunning only mboundView26's enabled state under mask 0x1084000.
     */
    private boolean onChangeMapvmMeterAddOutReadingEnabled(androidx.databinding.ObservableField<java.lang.Boolean> MapvmMeterAddOutReadingEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x100000, rerunning only mboundView21's visibility under mask 0x1104000.
     */
    private boolean onChangeMapvmMeterReadingInViewEnabled(androidx.databinding.ObservableField<java.lang.Boolean> MapvmMeterReadingInViewEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x200000, rerunning only mboundView19's text under mask 0x1204000.
     */
    private boolean onChangeMapvmMeterReading(androidx.databinding.ObservableField<java.lang.String> MapvmMeterReading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x400000, rerunning only mboundView5's visibility under mask 0x1404000.
     */
    private boolean onChangeMapvmRoutePlanVisible(androidx.databinding.ObservableField<java.lang.Boolean> MapvmRoutePlanVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x800000, rerunning only mboundView25's text under mask 0x1804000.
     */
    private boolean onChangeMapvmMeterReadingOut(androidx.databinding.ObservableField<java.lang.String> MapvmMeterReadingOut, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two halves: inside the big block each section computes its values under its mask,
     * then the view writes further down test the same masks, so a view is only written from values
     * computed in this pass. Bits above 24 exist only in the local copy; 0x4000000000 and
     * 0x8000000 steer later steps of this same pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the word out under the lock means a change arriving during the pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works against one view model, even if setMapvm runs
        // meanwhile.
        MarkAttendanceVM mapvm = mMapvm;
        boolean fieldWorkTwoWheeler;
        int meterReadingOutVisibility;
        String routePlanText;
        int selectBeatsVisibility;
        String textSelectBeat;
        int fieldWorkGroupVisibility;
        boolean timeOutActive;
        String checkedFieldWorkStatus;
        boolean attendanceWfh;
        String meterReadingText;
        boolean attendanceOffice;
        boolean timeInEnabled;
        OnCheckedChangeListenerImpl checkedChangeListener;
        boolean timeInActive;
        boolean attendanceField;
        String timeInText;
        String timeOutText;
        int meterAddVisibility;
        boolean timeOutEnabled;
        boolean fieldWorkFourWheeler;
        int meterReadingInVisibility;
        int routePlanVisibility;
        boolean routePlanActive;
        String meterReadingOutText;
        String fullAddressText;
        boolean meterAddOutReadingEnabled;
        int progressVisibility;
        boolean selectBeatsEnabled;
        boolean fieldWorkPublicTransport;
        boolean meterAddInReadingEnabled;

        // 0x1ffffff covers bits 0 to 24; with none set, the else branch only fills defaults and no
        // write below runs.
        if ((dirtyFlags & 0x1ffffffL) != 0) {

            // 0x1004001 combines the invalidate bit, the view-model bit and
            // checkedAttendanceStatus's bit 0x1.
            if ((dirtyFlags & 0x1004001L) != 0) {
                ObservableField<String> mapvmCheckedAttendanceStatus = null;
                if (mapvm != null) {
                    // read Mapvm.checkedAttendanceStatus
                    mapvmCheckedAttendanceStatus = mapvm.getCheckedAttendanceStatus();
                }
                // Registers whatever field was read, null included, under id 0, so later sets
                // route to onChangeMapvmCheckedAttendanceStatus and a replaced view model's old
                // field stops reporting here.
                updateRegistration(0, mapvmCheckedAttendanceStatus);
                String checkedAttendanceStatus = null;
                if (mapvmCheckedAttendanceStatus != null) {
                    // read Mapvm.checkedAttendanceStatus.get()
                    checkedAttendanceStatus = mapvmCheckedAttendanceStatus.get();
                }
                // For example, "office" gives attendanceOffice true and the other two false; null
                // or any unmatched string leaves all three false, so no choice is checked.
                if (checkedAttendanceStatus != null) {
                    attendanceOffice = checkedAttendanceStatus.equals("office");
                    attendanceField = checkedAttendanceStatus.equals("field");
                    attendanceWfh = checkedAttendanceStatus.equals("wfh");
                } else {
                    attendanceWfh = false;
                    attendanceOffice = false;
                    attendanceField = false;
                }
                dirtyFlags |= attendanceField ? 4398046511104L : 2199023255552L;
                // the field work group is only shown for field attendance
                fieldWorkGroupVisibility = attendanceField ? View.VISIBLE : View.GONE;
            } else {
                attendanceWfh = false;
                attendanceOffice = false;
                attendanceField = false;
                // Zero equals View.VISIBLE but is never applied, because rgWFH is only written
                // under the same mask 0x1004001.
                fieldWorkGroupVisibility = 0;
            }
            if ((dirtyFlags & 0x1004002L) != 0) {
                ObservableField<Boolean> mapvmTimeInActive = null;
                if (mapvm != null) {
                    // read Mapvm.timeInActive
                    mapvmTimeInActive = mapvm.getTimeInActive();
                }
                updateRegistration(1, mapvmTimeInActive);
                // safeUnbox turns a null field or null value into false, so a missing flag reads
                // as off.
                timeInActive = ViewDataBinding.safeUnbox(mapvmTimeInActive != null ? mapvmTimeInActive.get() : null);
            } else {
                timeInActive = false;
            }
            if ((dirtyFlags & 0x1004004L) != 0) {
                ObservableField<Boolean> mapvmMeterReadingOutViewEnabled = null;
                if (mapvm != null) {
                    // read Mapvm.meterReadingOutViewEnabled
                    mapvmMeterReadingOutViewEnabled = mapvm.getMeterReadingOutViewEnabled();
                }
                updateRegistration(2, mapvmMeterReadingOutViewEnabled);
                boolean meterReadingOutViewEnabled = ViewDataBinding.safeUnbox(mapvmMeterReadingOutViewEnabled != null
                        ? mapvmMeterReadingOutViewEnabled.get() : null);
                dirtyFlags |= meterReadingOutViewEnabled ? 1073741824L : 536870912L;
                // A null or false value hides mboundView27 with GONE instead of leaving it
                // visible.
                meterReadingOutVisibility = meterReadingOutViewEnabled ? View.VISIBLE : View.GONE;
            } else {
                meterReadingOutVisibility = 0;
            }
            if ((dirtyFlags & 0x1004008L) != 0) {
                ObservableField<Boolean> mapvmVisibilityOfSelectBeats = null;
                if (mapvm != null) {
                    // read Mapvm.visibilityOfSelectBeats
                    mapvmVisibilityOfSelectBeats = mapvm.getVisibilityOfSelectBeats();
                }
                updateRegistration(3, mapvmVisibilityOfSelectBeats);
                boolean visibilityOfSelectBeats = ViewDataBinding.safeUnbox(mapvmVisibilityOfSelectBeats != null
                        ? mapvmVisibilityOfSelectBeats.get() : null);
                dirtyFlags |= visibilityOfSelectBeats ? 4294967296L : 2147483648L;
                // Same mapping for the select-beats button: true shows it, false or null hides it
                // with GONE.
                selectBeatsVisibility = visibilityOfSelectBeats ? View.VISIBLE : View.GONE;
            } else {
                selectBeatsVisibility = 0;
            }
            if ((dirtyFlags & 0x1004010L) != 0) {
                ObservableField<String> mapvmTextSelectBeat = null;
                if (mapvm != null) {
                    // read Mapvm.textSelectBeat
                    mapvmTextSelectBeat = mapvm.getTextSelectBeat();
                }
                updateRegistration(4, mapvmTextSelectBeat);
                // A null text value is passed through to setText unchanged.
                textSelectBeat = mapvmTextSelectBeat != null ? mapvmTextSelectBeat.get() : null;
            } else {
                textSelectBeat = null;
            }
            if ((dirtyFlags & 0x1004020L) != 0) {
                ObservableField<Boolean> mapvmProgressVisible = null;
                if (mapvm != null) {
                    // read Mapvm.progressVisible
                    mapvmProgressVisible = mapvm.getProgressVisible();
                }
                updateRegistration(5, mapvmProgressVisible);
                boolean progressVisible = ViewDataBinding.safeUnbox(mapvmProgressVisible != null ? mapvmProgressVisible.get() : null);
                dirtyFlags |= progressVisible ? 1099511627776L : 549755813888L;
                // With no view model the progress bar resolves to GONE, since safeUnbox yields
                // false.
                progressVisibility = progressVisible ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x1004080L) != 0) {
                ObservableField<Boolean> mapvmTimeOutActive = null;
                if (mapvm != null) {
                    // read Mapvm.timeOutActive
                    mapvmTimeOutActive = mapvm.getTimeOutActive();
                }
                updateRegistration(7, mapvmTimeOutActive);
                timeOutActive = ViewDataBinding.safeUnbox(mapvmTimeOutActive != null ? mapvmTimeOutActive.get() : null);
            } else {
                timeOutActive = false;
            }
            if ((dirtyFlags & 0x1004100L) != 0) {
                ObservableField<String> mapvmRoutePlan = null;
                if (mapvm != null) {
                    // read Mapvm.routePlan
                    mapvmRoutePlan = mapvm.getRoutePlan();
                }
                updateRegistration(8, mapvmRoutePlan);
                routePlanText = mapvmRoutePlan != null ? mapvmRoutePlan.get() : null;
            } else {
                routePlanText = null;
            }
            if ((dirtyFlags & 0x1004200L) != 0) {
                ObservableField<Boolean> mapvmTimeOut = null;
                if (mapvm != null) {
                    // read Mapvm.timeOut
                    mapvmTimeOut = mapvm.getTimeOut();
                }
                updateRegistration(9, mapvmTimeOut);
                // Read from the timeOut field; this is what enables mboundView28 further down.
                timeOutEnabled = ViewDataBinding.safeUnbox(mapvmTimeOut != null ? mapvmTimeOut.get() : null);
            } else {
                timeOutEnabled = false;
            }
            if ((dirtyFlags & 0x1004400L) != 0) {
                ObservableField<Boolean> mapvmIsEnabledSelectBeats = null;
                if (mapvm != null) {
                    // read Mapvm.isEnabledSelectBeats
                    mapvmIsEnabledSelectBeats = mapvm.isEnabledSelectBeats();
                }
                updateRegistration(10, mapvmIsEnabledSelectBeats);
                // Read through isEnabledSelectBeats and drives mboundView7's enabled state.
                selectBeatsEnabled = ViewDataBinding.safeUnbox(mapvmIsEnabledSelectBeats != null ? mapvmIsEnabledSelectBeats.get() : null);
            } else {
                selectBeatsEnabled = false;
            }
            if ((dirtyFlags & 0x1004800L) != 0) {
                ObservableField<String> mapvmTimeInText = null;
                if (mapvm != null) {
                    // read Mapvm.timeInText
                    mapvmTimeInText = mapvm.getTimeInText();
                }
                updateRegistration(11, mapvmTimeInText);
                timeInText = mapvmTimeInText != null ? mapvmTimeInText.get() : null;
            } else {
                timeInText = null;
            }
            // 0x1005000 is the invalidate bit, the view-model bit and timeOutText's bit 0x1000.
            if ((dirtyFlags & 0x1005000L) != 0) {
                ObservableField<String> mapvmTimeOutText = null;
                if (mapvm != null) {
                    // read Mapvm.timeOutText
                    mapvmTimeOutText = mapvm.getTimeOutText();
                }
                updateRegistration(12, mapvmTimeOutText);
                timeOutText = mapvmTimeOutText != null ? mapvmTimeOutText.get() : null;
            } else {
                timeOutText = null;
            }
            if ((dirtyFlags & 0x1006000L) != 0) {
                ObservableField<String> mapvmFullAddress = null;
                if (mapvm != null) {
                    // read Mapvm.fullAddress
                    mapvmFullAddress = mapvm.getFullAddress();
                }
                updateRegistration(13, mapvmFullAddress);
                fullAddressText = mapvmFullAddress != null ? mapvmFullAddress.get() : null;
            } else {
                fullAddressText = null;
            }
            // 0x100c000 adds routePlanActive's bit 0x8000 to the two shared bits.
            if ((dirtyFlags & 0x100c000L) != 0) {
                ObservableField<Boolean> mapvmRoutePlanActive = null;
                if (mapvm != null) {
                    // read Mapvm.routePlanActive
                    mapvmRoutePlanActive = mapvm.getRoutePlanActive();
                }
                updateRegistration(15, mapvmRoutePlanActive);
                routePlanActive = ViewDataBinding.safeUnbox(mapvmRoutePlanActive != null ? mapvmRoutePlanActive.get() : null);
            } else {
                routePlanActive = false;
            }
            // A null view model disables mboundView22, since timeIn unboxes to false.
            if ((dirtyFlags & 0x1014000L) != 0) {
                ObservableField<Boolean> mapvmTimeIn = null;
                if (mapvm != null) {
                    // read Mapvm.timeIn
                    mapvmTimeIn = mapvm.getTimeIn();
                }
                updateRegistration(16, mapvmTimeIn);
                timeInEnabled = ViewDataBinding.safeUnbox(mapvmTimeIn != null ? mapvmTimeIn.get() : null);
            } else {
                timeInEnabled = false;
            }
            if ((dirtyFlags & 0x1024000L) != 0) {
                ObservableField<Boolean> mapvmMeterAddInReadingEnabled = null;
                if (mapvm != null) {
                    // read Mapvm.meterAddInReadingEnabled
                    mapvmMeterAddInReadingEnabled = mapvm.getMeterAddInReadingEnabled();
                }
                updateRegistration(17, mapvmMeterAddInReadingEnabled);
                meterAddInReadingEnabled = ViewDataBinding.safeUnbox(mapvmMeterAddInReadingEnabled != null
                        ? mapvmMeterAddInReadingEnabled.get() : null);
            } else {
                meterAddInReadingEnabled = false;
            }
            // 0x1044040 also holds meterReadingEnabled's bit 0x40, so toggling it alone still
            // reruns this block to recompute the two-wheeler branch.
            if ((dirtyFlags & 0x1044040L) != 0) {
                ObservableField<String> mapvmCheckedFieldWorkStatus = null;
                if (mapvm != null) {
                    // read Mapvm.checkedFieldWorkStatus
                    mapvmCheckedFieldWorkStatus = mapvm.getCheckedFieldWorkStatus();
                }
                updateRegistration(18, mapvmCheckedFieldWorkStatus);
                checkedFieldWorkStatus = mapvmCheckedFieldWorkStatus != null ? mapvmCheckedFieldWorkStatus.get() : null;
                // 0x1044000 leaves out 0x40, so a change to meterReadingEnabled alone skips the
                // choice buttons and mboundView20/26 visibility, whose writes use this same mask.
                if ((dirtyFlags & 0x1044000L) != 0) {
                    boolean fieldWorkEmpty;
                    if (checkedFieldWorkStatus != null) {
                        fieldWorkFourWheeler = checkedFieldWorkStatus.equals("four_wheeler");
                        fieldWorkPublicTransport = checkedFieldWorkStatus.equals("public_transport");
                        // Only a status equal to the empty string hides mboundView20 and
                        // mboundView26; a null status leaves fieldWorkEmpty false, so they show.
                        fieldWorkEmpty = checkedFieldWorkStatus.equals("");
                    } else {
                        fieldWorkEmpty = false;
                        fieldWorkFourWheeler = false;
                        fieldWorkPublicTransport = false;
                    }
                    dirtyFlags |= fieldWorkEmpty ? 17592186044416L : 8796093022208L;
                    meterAddVisibility = fieldWorkEmpty ? View.GONE : View.VISIBLE;
                } else {
                    // Defaults for the meterReadingEnabled-only path, where none of these values
                    // is written to a view.
                    meterAddVisibility = 0;
                    fieldWorkFourWheeler = false;
                    fieldWorkPublicTransport = false;
                }
                // Computed outside the inner guard because the meter-views rule needs it even when
                // only 0x40 is dirty.
                if (checkedFieldWorkStatus != null) {
                    fieldWorkTwoWheeler = checkedFieldWorkStatus.equals("two_wheeler");
                } else {
                    fieldWorkTwoWheeler = false;
                }
                // marks whether the meter reading switch has to be read
                if (fieldWorkTwoWheeler) {
                    // Bit 0x4000000000 is tested right after this block to decide whether
                    // meterReadingEnabled is read.
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            } else {
                // No relevant bit set, so the field-work values stay at defaults and their writes
                // below are skipped.
                checkedFieldWorkStatus = null;
                meterAddVisibility = 0;
                fieldWorkTwoWheeler = false;
                fieldWorkFourWheeler = false;
                fieldWorkPublicTransport = false;
            }
            if ((dirtyFlags & 0x1084000L) != 0) {
                ObservableField<Boolean> mapvmMeterAddOutReadingEnabled = null;
                if (mapvm != null) {
                    // read Mapvm.meterAddOutReadingEnabled
                    mapvmMeterAddOutReadingEnabled = mapvm.getMeterAddOutReadingEnabled();
                }
                updateRegistration(19, mapvmMeterAddOutReadingEnabled);
                meterAddOutReadingEnabled = ViewDataBinding.safeUnbox(mapvmMeterAddOutReadingEnabled != null
                        ? mapvmMeterAddOutReadingEnabled.get() : null);
            } else {
                meterAddOutReadingEnabled = false;
            }
            if ((dirtyFlags & 0x1104000L) != 0) {
                ObservableField<Boolean> mapvmMeterReadingInViewEnabled = null;
                if (mapvm != null) {
                    // read Mapvm.meterReadingInViewEnabled
                    mapvmMeterReadingInViewEnabled = mapvm.getMeterReadingInViewEnabled();
                }
                updateRegistration(20, mapvmMeterReadingInViewEnabled);
                boolean meterReadingInViewEnabled = ViewDataBinding.safeUnbox(mapvmMeterReadingInViewEnabled != null
                        ? mapvmMeterReadingInViewEnabled.get() : null);
                dirtyFlags |= meterReadingInViewEnabled ? 67108864L : 33554432L;
                // True shows mboundView21; false or null hides it with GONE.
                meterReadingInVisibility = meterReadingInViewEnabled ? View.VISIBLE : View.GONE;
            } else {
                meterReadingInVisibility = 0;
            }
            if ((dirtyFlags & 0x1204000L) != 0) {
                ObservableField<String> mapvmMeterReading = null;
                if (mapvm != null) {
                    // read Mapvm.meterReading
                    mapvmMeterReading = mapvm.getMeterReading();
                }
                updateRegistration(21, mapvmMeterReading);
                meterReadingText = mapvmMeterReading != null ? mapvmMeterReading.get() : null;
            } else {
                meterReadingText = null;
            }
            if ((dirtyFlags & 0x1404000L) != 0) {
                ObservableField<Boolean> mapvmRoutePlanVisible = null;
                if (mapvm != null) {
                    // read Mapvm.routePlanVisible
                    mapvmRoutePlanVisible = mapvm.getRoutePlanVisible();
                }
                updateRegistration(22, mapvmRoutePlanVisible);
                boolean routePlanVisible = ViewDataBinding.safeUnbox(mapvmRoutePlanVisible != null ? mapvmRoutePlanVisible.get() : null);
                dirtyFlags |= routePlanVisible ? 17179869184L : 8589934592L;
                // True shows mboundView5; false or null hides it with GONE.
                routePlanVisibility = routePlanVisible ? View.VISIBLE : View.GONE;
            } else {
                routePlanVisibility = 0;
            }
            if ((dirtyFlags & 0x1804000L) != 0) {
                ObservableField<String> mapvmMeterReadingOut = null;
                if (mapvm != null) {
                    // read Mapvm.meterReadingOut
                    mapvmMeterReadingOut = mapvm.getMeterReadingOut();
                }
                updateRegistration(23, mapvmMeterReadingOut);
                meterReadingOutText = mapvmMeterReadingOut != null ? mapvmMeterReadingOut.get() : null;
            } else {
                meterReadingOutText = null;
            }
            // The listener is rebuilt only on a new view model or a full invalidation, and not at
            // all when the view model is null.
            if ((dirtyFlags & 0x1004000L) != 0 && mapvm != null) {
                if (mMapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    mMapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                }
                // setValue returns the cached instance itself for a non-null model, so the same
                // object is reused across view models.
                checkedChangeListener = mMapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(mapvm);
            } else {
                checkedChangeListener = null;
            }
        } else {
            // Defaults for a pass with no bit in 0x1ffffff; none of them is written, because every
            // write guard below also misses.
            routePlanActive = false;
            fullAddressText = null;
            fieldWorkPublicTransport = false;
            checkedChangeListener = null;
            checkedFieldWorkStatus = null;
            fieldWorkGroupVisibility = 0;
            attendanceField = false;
            attendanceOffice = false;
            attendanceWfh = false;
            fieldWorkTwoWheeler = false;
            meterAddVisibility = 0;
            meterReadingText = null;
            selectBeatsEnabled = false;
            routePlanVisibility = 0;
            progressVisibility = 0;
            timeOutText = null;
            timeOutEnabled = false;
            meterAddOutReadingEnabled = false;
            meterReadingOutText = null;
            timeInActive = false;
            timeInText = null;
            timeInEnabled = false;
            meterReadingInVisibility = 0;
            fieldWorkFourWheeler = false;
            meterAddInReadingEnabled = false;
            timeOutActive = false;
            meterReadingOutVisibility = 0;
            routePlanText = null;
            selectBeatsVisibility = 0;
            textSelectBeat = null;
        }
        boolean twoWheelerMeterEnabled;
        // meterReadingEnabled is read only when the status is "two_wheeler"; for other statuses it
        // stays false and is not registered in this pass.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            ObservableField<Boolean> mapvmMeterReadingEnabled = null;
            if (mapvm != null) {
                // read Mapvm.meterReadingEnabled
                mapvmMeterReadingEnabled = mapvm.getMeterReadingEnabled();
            }
            // Local id 6 routes later changes to onChangeMapvmMeterReadingEnabled, which sets
            // 0x40.
            updateRegistration(6, mapvmMeterReadingEnabled);
            twoWheelerMeterEnabled = ViewDataBinding.safeUnbox(mapvmMeterReadingEnabled != null ? mapvmMeterReadingEnabled.get() : null);
        } else {
            twoWheelerMeterEnabled = false;
        }
        if ((dirtyFlags & 0x1044040L) != 0) {
            // Ties meterReadingEnabled to the two-wheeler choice, so with "four_wheeler" an
            // enabled switch has no effect here.
            if (!fieldWorkTwoWheeler) {
                twoWheelerMeterEnabled = false;
            }
            if (twoWheelerMeterEnabled) {
                // Bit 0x10000000 marks the two-wheeler-with-meter case; the opposite bit 0x8000000
                // decides how fourWheelerChecked is found.
                dirtyFlags |= 0x10000000L;
            } else {
                dirtyFlags |= 0x8000000L;
            }
        } else {
            twoWheelerMeterEnabled = false;
        }
        // Traced: "four_wheeler" gives no two-wheeler meter, so bit 0x8000000 is set and the
        // status comparison yields true; "two_wheeler" with meterReadingEnabled true skips the
        // comparison and uses fieldWorkFourWheeler, which is false.
        boolean fourWheelerChecked = (dirtyFlags & 0x8000000L) != 0 && checkedFieldWorkStatus != null
                ? checkedFieldWorkStatus.equals("four_wheeler") : fieldWorkFourWheeler;
        int meterViewsVisibility;
        if ((dirtyFlags & 0x1044040L) != 0) {
            // meter views show for a two wheeler with meter reading enabled or for a four wheeler
            boolean meterViewsShown;
            // Examples: "two_wheeler" with meterReadingEnabled true shows them, "four_wheeler"
            // shows them, and "public_transport" or "two_wheeler" with it false gives GONE.
            if (twoWheelerMeterEnabled) {
                meterViewsShown = true;
            } else {
                meterViewsShown = fourWheelerChecked;
            }
            dirtyFlags |= meterViewsShown ? 68719476736L : 34359738368L;
            meterViewsVisibility = meterViewsShown ? View.VISIBLE : View.GONE;
        } else {
            meterViewsVisibility = 0;
        }
        if ((dirtyFlags & 0x1004000L) != 0) {
            // Sets the checkbox's checked-change listener, or clears it when the view model is
            // null; the null third argument leaves its checked state without any write-back.
            CompoundButtonBindingAdapter.setListeners(this.checkbox, checkedChangeListener, null);
        }
        if ((dirtyFlags & 0x1004001L) != 0) {
            // For example, "field" checks fw, unchecks of and wfh, and shows rgWFH; any other
            // status hides rgWFH.
            CompoundButtonBindingAdapter.setChecked(this.fw, attendanceField);
            CompoundButtonBindingAdapter.setChecked(this.of, attendanceOffice);
            this.rgWFH.setVisibility(fieldWorkGroupVisibility);
            CompoundButtonBindingAdapter.setChecked(this.wfh, attendanceWfh);
        }
        if ((dirtyFlags & 0x100c000L) != 0) {
            // One flag enables or disables the attendance and field-work choices plus the
            // route-plan and meter inputs together.
            this.fw.setEnabled(routePlanActive);
            this.mboundView19.setEnabled(routePlanActive);
            this.mboundView25.setEnabled(routePlanActive);
            this.mboundView5.setEnabled(routePlanActive);
            this.of.setEnabled(routePlanActive);
            this.pt.setEnabled(routePlanActive);
            this.w2.setEnabled(routePlanActive);
            this.w4.setEnabled(routePlanActive);
            this.wfh.setEnabled(routePlanActive);
        }
        // Only a full invalidation installs these; they don't depend on the view model, since each
        // handler reads mMapvm when it fires.
        if ((dirtyFlags & 0x1000000L) != 0) {
            this.fw.setOnClickListener(mCallback42);
            // Attaches mboundView1androidTextAttrChanged as the text-change callback, which is how
            // edits reach fullAddress.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            this.mboundView16.setOnClickListener(mCallback48);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView19, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView19androidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback39);
            this.mboundView20.setOnClickListener(mCallback49);
            this.mboundView21.setOnClickListener(mCallback50);
            this.mboundView22.setOnClickListener(mCallback51);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView25, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView25androidTextAttrChanged);
            this.mboundView26.setOnClickListener(mCallback52);
            this.mboundView27.setOnClickListener(mCallback53);
            this.mboundView28.setOnClickListener(mCallback54);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            this.mboundView7.setOnClickListener(mCallback40);
            this.mrb.setOnClickListener(mCallback47);
            this.of.setOnClickListener(mCallback43);
            this.pt.setOnClickListener(mCallback46);
            this.w2.setOnClickListener(mCallback44);
            this.w4.setOnClickListener(mCallback45);
            this.wfh.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x1006000L) != 0) {
            // setText skips text that already matches, so the value written back by the inverse
            // listener doesn't retrigger a change.
            TextViewBindingAdapter.setText(this.mboundView1, fullAddressText);
        }
        if ((dirtyFlags & 0x1044040L) != 0) {
            // All four share the single visibility computed from the two-wheeler and four-wheeler
            // rule.
            this.mboundView17.setVisibility(meterViewsVisibility);
            this.mboundView23.setVisibility(meterViewsVisibility);
            this.mboundView24.setVisibility(meterViewsVisibility);
            this.mrl.setVisibility(meterViewsVisibility);
        }
        if ((dirtyFlags & 0x1204000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView19, meterReadingText);
        }
        // Also covers the new-view-model and invalidate bits, so the choice buttons resync to the
        // model's status.
        if ((dirtyFlags & 0x1044000L) != 0) {
            this.mboundView20.setVisibility(meterAddVisibility);
            this.mboundView26.setVisibility(meterAddVisibility);
            CompoundButtonBindingAdapter.setChecked(this.pt, fieldWorkPublicTransport);
            CompoundButtonBindingAdapter.setChecked(this.w2, fieldWorkTwoWheeler);
            // w4 uses fourWheelerChecked, the value that may come from the fresh status
            // comparison, and not fieldWorkFourWheeler directly.
            CompoundButtonBindingAdapter.setChecked(this.w4, fourWheelerChecked);
        }
        if ((dirtyFlags & 0x1024000L) != 0) {
            // The add-check-in controls mboundView20 and mrb are enabled together from one field.
            this.mboundView20.setEnabled(meterAddInReadingEnabled);
            this.mrb.setEnabled(meterAddInReadingEnabled);
        }
        if ((dirtyFlags & 0x1104000L) != 0) {
            this.mboundView21.setVisibility(meterReadingInVisibility);
        }
        if ((dirtyFlags & 0x1014000L) != 0) {
            this.mboundView22.setEnabled(timeInEnabled);
        }
        if ((dirtyFlags & 0x1004800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView22, timeInText);
        }
        if ((dirtyFlags & 0x1004002L) != 0) {
            // Passes timeInActive to BindingAdaptersKt.setActive; what that does to the button is
            // decided there.
            BindingAdaptersKt.setActive(this.mboundView22, timeInActive);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView25, meterReadingOutText);
        }
        if ((dirtyFlags & 0x1084000L) != 0) {
            this.mboundView26.setEnabled(meterAddOutReadingEnabled);
        }
        if ((dirtyFlags & 0x1004004L) != 0) {
            this.mboundView27.setVisibility(meterReadingOutVisibility);
        }
        if ((dirtyFlags & 0x1004200L) != 0) {
            this.mboundView28.setEnabled(timeOutEnabled);
        }
        if ((dirtyFlags & 0x1005000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView28, timeOutText);
        }
        if ((dirtyFlags & 0x1004080L) != 0) {
            BindingAdaptersKt.setActive(this.mboundView28, timeOutActive);
        }
        if ((dirtyFlags & 0x1004020L) != 0) {
            // Only the progress bar depends on progressVisible.
            this.mboundView3.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1404000L) != 0) {
            this.mboundView5.setVisibility(routePlanVisibility);
        }
        if ((dirtyFlags & 0x1004100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, routePlanText);
        }
        if ((dirtyFlags & 0x1004400L) != 0) {
            this.mboundView7.setEnabled(selectBeatsEnabled);
        }
        if ((dirtyFlags & 0x1004010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, textSelectBeat);
        }
        if ((dirtyFlags & 0x1004008L) != 0) {
            // mboundView7 gets enabled state, text and visibility from three separate fields, each
            // under its own mask.
            this.mboundView7.setVisibility(selectBeatsVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the source id each callback was built with; every case first checks for a
        // view model and does nothing when none is bound.
        switch(sourceId) {
            // Source id 1, from mboundView2.
            case 1: {
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.findMe()
                    Mapvm.findMe();
                }
                break;
            }
            // Source id 2, from mboundView7.
            case 2: {
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.selectBeats()
                    Mapvm.selectBeats();
                }
                break;
            }
            // Ids 3 to 5 come from wfh, fw and of and pass a fixed status string; the checked
            // state then comes back through checkedAttendanceStatus.
            case 3: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onAttendanceStatusChange("wfh")
                    Mapvm.onAttendanceStatusChange("wfh");
                }
                break;
            }
            case 4: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onAttendanceStatusChange("field")
                    Mapvm.onAttendanceStatusChange("field");
                }
                break;
            }
            case 5: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onAttendanceStatusChange("office")
                    Mapvm.onAttendanceStatusChange("office");
                }
                break;
            }
            // Ids 6 to 8 come from w2, w4 and pt; the view model's checkedFieldWorkStatus then
            // drives the checked state and meter visibility.
            case 6: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onFieldWorkChange("two_wheeler")
                    Mapvm.onFieldWorkChange("two_wheeler");
                }
                break;
            }
            case 7: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onFieldWorkChange("four_wheeler")
                    Mapvm.onFieldWorkChange("four_wheeler");
                }
                break;
            }
            case 8: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onFieldWorkChange("public_transport")
                    Mapvm.onFieldWorkChange("public_transport");
                }
                break;
            }
            // Id 9 comes from mrb and id 11 from mboundView20; both lead to onAddCheckInMeter.
            case 9: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onAddCheckInMeter()
                    Mapvm.onAddCheckInMeter();
                }
                break;
            }
            // Id 10 comes from mboundView16 and id 12 from mboundView21; both lead to
            // onViewCheckInMeter.
            case 10: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onViewCheckInMeter()
                    Mapvm.onViewCheckInMeter();
                }
                break;
            }
            case 11: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onAddCheckInMeter()
                    Mapvm.onAddCheckInMeter();
                }
                break;
            }
            case 12: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onViewCheckInMeter()
                    Mapvm.onViewCheckInMeter();
                }
                break;
            }
            // Id 13 comes from mboundView22.
            case 13: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onTimeInClick()
                    Mapvm.onTimeInClick();
                }
                break;
            }
            // Id 14 comes from mboundView26.
            case 14: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onAddCheckOutMeter()
                    Mapvm.onAddCheckOutMeter();
                }
                break;
            }
            // Id 15 comes from mboundView27.
            case 15: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onViewCheckOutMeter()
                    Mapvm.onViewCheckOutMeter();
                }
                break;
            }
            // Id 16 comes from mboundView28; an id outside 1 to 16 matches no case and is ignored.
            case 16: {
                // check
                // Mapvm
                MarkAttendanceVM Mapvm = mMapvm;
                // Mapvm != null
                boolean MapvmJavaLangObjectNull = false;

                // check
                MapvmJavaLangObjectNull = (Mapvm) != (null);
                if (MapvmJavaLangObjectNull) {


                    // calls Mapvm.onTimeOutClick()
                    Mapvm.onTimeOutClick();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements androidx.appcompat.widget.AppCompatCheckBox.OnCheckedChangeListener{
        /**
         * The view model that receives checked changes; it is replaced on each setValue call.
         */
        private cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM value;
        /**
         * Returns null for a null model, so the caller attaches no listener instead of one that
         * would forward to null.
         */
        public OnCheckedChangeListenerImpl setValue(cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the button and its new checked state to the view model's onCheckedChanged.
         */
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // value is non-null here, since an instance is attached only after setValue was given
            // a non-null view model.
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): mapvm.checkedAttendanceStatus
        flag 1 (0x2L): mapvm.timeInActive
        flag 2 (0x4L): mapvm.meterReadingOutViewEnabled
        flag 3 (0x8L): mapvm.visibilityOfSelectBeats
        flag 4 (0x10L): mapvm.textSelectBeat
        flag 5 (0x20L): mapvm.progressVisible
        flag 6 (0x40L): mapvm.meterReadingEnabled
        flag 7 (0x80L): mapvm.timeOutActive
        flag 8 (0x100L): mapvm.routePlan
        flag 9 (0x200L): mapvm.timeOut
        flag 10 (0x400L): mapvm.isEnabledSelectBeats
        flag 11 (0x800L): mapvm.timeInText
        flag 12 (0x1000L): mapvm.timeOutText
        flag 13 (0x2000L): mapvm.fullAddress
        flag 14 (0x4000L): mapvm
        flag 15 (0x8000L): mapvm.routePlanActive
        flag 16 (0x10000L): mapvm.timeIn
        flag 17 (0x20000L): mapvm.meterAddInReadingEnabled
        flag 18 (0x40000L): mapvm.checkedFieldWorkStatus
        flag 19 (0x80000L): mapvm.meterAddOutReadingEnabled
        flag 20 (0x100000L): mapvm.meterReadingInViewEnabled
        flag 21 (0x200000L): mapvm.meterReading
        flag 22 (0x400000L): mapvm.routePlanVisible
        flag 23 (0x800000L): mapvm.meterReadingOut
        flag 24 (0x1000000L): null
    flag mapping end*/
}
