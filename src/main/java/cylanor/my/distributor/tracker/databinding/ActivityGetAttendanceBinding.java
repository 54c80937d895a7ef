package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.models.Attendence;
import cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM;

/**
 * Views with ids and variables of R.layout.activity_get_attendance.
 */
public abstract class ActivityGetAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView meterCheckInImage;

  @NonNull
  public final TextView meterCheckInImageText;

  @NonNull
  public final ImageView meterCheckOutImage;

  @NonNull
  public final TextView meterCheckOutImageText;

  @NonNull
  public final Button selectedBeats;

  @Bindable
  protected GetAttendanceVM mAttendance;

  @Bindable
  protected Attendence mModel;

  protected ActivityGetAttendanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView meterCheckInImage, TextView meterCheckInImageText,
      ImageView meterCheckOutImage, TextView meterCheckOutImageText, Button selectedBeats) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meterCheckInImage = meterCheckInImage;
    this.meterCheckInImageText = meterCheckInImageText;
    this.meterCheckOutImage = meterCheckOutImage;
    this.meterCheckOutImageText = meterCheckOutImageText;
    this.selectedBeats = selectedBeats;
  }

  public abstract void setAttendance(@Nullable GetAttendanceVM attendance);

  @Nullable
  public GetAttendanceVM getAttendance() {
    return mAttendance;
  }

  public abstract void setModel(@Nullable Attendence model);

  @Nullable
  public Attendence getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityGetAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGetAttendanceBinding>inflateInternal(inflater, R.layout.activity_get_attendance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGetAttendanceBinding>inflateInternal(inflater, R.layout.activity_get_attendance, null, false, component);
  }

  public static ActivityGetAttendanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGetAttendanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGetAttendanceBinding)bind(component, view, R.layout.activity_get_attendance);
  }
}
