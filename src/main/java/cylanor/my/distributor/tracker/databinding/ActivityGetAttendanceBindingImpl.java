package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Binds GetAttendanceVM to the day's attendance: check-in and check-out time, place and photo, and
 * the route plan. Tapping a place opens its map, tapping a photo opens it.
 */
public class ActivityGetAttendanceBindingImpl extends ActivityGetAttendanceBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meterCheckInImageText, 8);
        sViewsWithIds.put(R.id.meterCheckInImage, 9);
        sViewsWithIds.put(R.id.meterCheckOutImageText, 10);
        sViewsWithIds.put(R.id.meterCheckOutImage, 11);
        sViewsWithIds.put(R.id.selectedBeats, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityGetAttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGetAttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        mCallback2 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        mCallback3 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 3);
        mCallback4 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
        if (4 == variableId) {
            setAttendance((cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM) variable);
        }
        else if (10 == variableId) {
            setModel((cylanor.my.distributor.tracker.models.Attendence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttendance(@Nullable cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM Attendance) {
        updateRegistration(0, Attendance);
        this.mAttendance = Attendance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable cylanor.my.distributor.tracker.models.Attendence Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAttendance((cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM) object, fieldId);
            case 1 :
                return onChangeAttendanceCheckInTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAttendanceCheckInLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAttendanceCheckInImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAttendanceCheckOutTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeAttendanceCheckOutLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeAttendanceCheckOutImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeAttendanceRoutePlan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAttendance(cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM Attendance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckInTime(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckInTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckInLocation(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckInLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckInImage(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckInImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckOutTime(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckOutTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckOutLocation(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckOutLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckOutImage(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckOutImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceRoutePlan(androidx.databinding.ObservableField<java.lang.String> AttendanceRoutePlan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance = mAttendance;
        cylanor.my.distributor.tracker.models.Attendence model = mModel;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckInTime = null;
        java.lang.String attendanceCheckInTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckInLocation = null;
        java.lang.String attendanceCheckInLocationGet = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckInImage = null;
        java.lang.String attendanceCheckInImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckOutTime = null;
        java.lang.String attendanceCheckOutTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckOutLocation = null;
        java.lang.String attendanceCheckOutLocationGet = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckOutImage = null;
        java.lang.String attendanceCheckOutImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceRoutePlan = null;
        java.lang.String attendanceRoutePlanGet = null;

        if ((dirtyFlags & 0x2ffL) != 0) {

            if ((dirtyFlags & 0x203L) != 0) {
                if (attendance != null) {
                    // read attendance.checkInTime
                    attendanceCheckInTime = attendance.getCheckInTime();
                }
                updateRegistration(1, attendanceCheckInTime);
                if (attendanceCheckInTime != null) {
                    // read attendance.checkInTime.get()
                    attendanceCheckInTimeGet = attendanceCheckInTime.get();
                }
            }

            if ((dirtyFlags & 0x205L) != 0) {
                if (attendance != null) {
                    // read attendance.checkInLocation
                    attendanceCheckInLocation = attendance.getCheckInLocation();
                }
                updateRegistration(2, attendanceCheckInLocation);
                if (attendanceCheckInLocation != null) {
                    // read attendance.checkInLocation.get()
                    attendanceCheckInLocationGet = attendanceCheckInLocation.get();
                }
            }

            if ((dirtyFlags & 0x209L) != 0) {
                if (attendance != null) {
                    // read attendance.checkInImage
                    attendanceCheckInImage = attendance.getCheckInImage();
                }
                updateRegistration(3, attendanceCheckInImage);
                if (attendanceCheckInImage != null) {
                    // read attendance.checkInImage.get()
                    attendanceCheckInImageGet = attendanceCheckInImage.get();
                }
            }

            if ((dirtyFlags & 0x211L) != 0) {
                if (attendance != null) {
                    // read attendance.checkOutTime
                    attendanceCheckOutTime = attendance.getCheckOutTime();
                }
                updateRegistration(4, attendanceCheckOutTime);
                if (attendanceCheckOutTime != null) {
                    // read attendance.checkOutTime.get()
                    attendanceCheckOutTimeGet = attendanceCheckOutTime.get();
                }
            }

            if ((dirtyFlags & 0x221L) != 0) {
                if (attendance != null) {
                    // read attendance.checkOutLocation
                    attendanceCheckOutLocation = attendance.getCheckOutLocation();
                }
                updateRegistration(5, attendanceCheckOutLocation);
                if (attendanceCheckOutLocation != null) {
                    // read attendance.checkOutLocation.get()
                    attendanceCheckOutLocationGet = attendanceCheckOutLocation.get();
                }
            }

            if ((dirtyFlags & 0x241L) != 0) {
                if (attendance != null) {
                    // read attendance.checkOutImage
                    attendanceCheckOutImage = attendance.getCheckOutImage();
                }
                updateRegistration(6, attendanceCheckOutImage);
                if (attendanceCheckOutImage != null) {
                    // read attendance.checkOutImage.get()
                    attendanceCheckOutImageGet = attendanceCheckOutImage.get();
                }
            }

            if ((dirtyFlags & 0x281L) != 0) {
                if (attendance != null) {
                    // read attendance.routePlan
                    attendanceRoutePlan = attendance.getRoutePlan();
                }
                updateRegistration(7, attendanceRoutePlan);
                if (attendanceRoutePlan != null) {
                    // read attendance.routePlan.get()
                    attendanceRoutePlanGet = attendanceRoutePlan.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, attendanceCheckInTimeGet);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, attendanceCheckInLocationGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setImage(this.mboundView3, attendanceCheckInImageGet);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, attendanceCheckOutTimeGet);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, attendanceCheckOutLocationGet);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setImage(this.mboundView6, attendanceCheckOutImageGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, attendanceRoutePlanGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // attendance
            cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance = mAttendance;

            if (attendance != null) {
                attendance.openInMap();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // attendance
            cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance = mAttendance;
            androidx.databinding.ObservableField<java.lang.String> attendanceCheckInImage = null;
            java.lang.String attendanceCheckInImageGet = null;

            if (attendance != null) {
                attendanceCheckInImage = attendance.getCheckInImage();
                if (attendanceCheckInImage != null) {
                    attendanceCheckInImageGet = attendanceCheckInImage.get();
                }
                attendance.onThumbClick(attendanceCheckInImageGet);
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // attendance
            cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance = mAttendance;

            if (attendance != null) {
                attendance.openOutMap();
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // attendance
            cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance = mAttendance;
            androidx.databinding.ObservableField<java.lang.String> attendanceCheckOutImage = null;
            java.lang.String attendanceCheckOutImageGet = null;

            if (attendance != null) {
                attendanceCheckOutImage = attendance.getCheckOutImage();
                if (attendanceCheckOutImage != null) {
                    attendanceCheckOutImageGet = attendanceCheckOutImage.get();
                }
                attendance.onThumbClick(attendanceCheckOutImageGet);
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attendance
        flag 1 (0x2L): attendance.checkInTime
        flag 2 (0x4L): attendance.checkInLocation
        flag 3 (0x8L): attendance.checkInImage
        flag 4 (0x10L): attendance.checkOutTime
        flag 5 (0x20L): attendance.checkOutLocation
        flag 6 (0x40L): attendance.checkOutImage
        flag 7 (0x80L): attendance.routePlan
        flag 8 (0x100L): model
        flag 9 (0x200L): null
    flag mapping end*/
}
