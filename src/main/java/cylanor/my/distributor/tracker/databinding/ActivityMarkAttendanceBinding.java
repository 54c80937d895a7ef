/*
 * Binds the attendance-marking layout to a MarkAttendanceVM. It exposes a check box, two radio
 * groups, six radio buttons, a text input layout and a material button as final fields, and keeps
 * the model in the bindable mMapvm. Static inflate overloads build the tree from
 * R.layout.activity_mark_attendance, and bind overloads wrap an existing tree. Overloads without a
 * component pass DataBindingUtil's default component. setMapvm is abstract, so a concrete subclass
 * decides how a new model reaches the views.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM;

public abstract class ActivityMarkAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final RadioButton fw;

  @NonNull
  public final MaterialButton mrb;

  @NonNull
  public final TextInputLayout mrl;

  @NonNull
  public final RadioButton of;

  @NonNull
  public final RadioButton pt;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RadioGroup rgWFH;

  @NonNull
  public final RadioButton w2;

  @NonNull
  public final RadioButton w4;

  @NonNull
  public final RadioButton wfh;

  @Bindable
  protected MarkAttendanceVM mMapvm;

  /**
   * The parameters come in the same order as the fields, all already located by the subclass.
   * _localFieldCount is the number of observable slots that subclass will watch.
   */
  protected ActivityMarkAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox, RadioButton fw, MaterialButton mrb, TextInputLayout mrl,
      RadioButton of, RadioButton pt, RadioGroup rgType, RadioGroup rgWFH, RadioButton w2,
      RadioButton w4, RadioButton wfh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.fw = fw;
    this.mrb = mrb;
    this.mrl = mrl;
    this.of = of;
    this.pt = pt;
    this.rgType = rgType;
    this.rgWFH = rgWFH;
    this.w2 = w2;
    this.w4 = w4;
    this.wfh = wfh;
  }

  /**
   * The subclass writes mMapvm, which getMapvm returns.
   */
  public abstract void setMapvm(@Nullable MarkAttendanceVM mapvm);

  @Nullable
  public MarkAttendanceVM getMapvm() {
    return mMapvm;
  }

  @NonNull
  public static ActivityMarkAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and the new tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMarkAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMarkAttendanceBinding>inflateInternal(inflater, R.layout.activity_mark_attendance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMarkAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMarkAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the result stays detached and its root gets no container layout params.
    return ViewDataBinding.<ActivityMarkAttendanceBinding>inflateInternal(inflater, R.layout.activity_mark_attendance, null, false, component);
  }

  public static ActivityMarkAttendanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityMarkAttendanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_mark_attendance tree so the cast matches.
    return (ActivityMarkAttendanceBinding)bind(component, view, R.layout.activity_mark_attendance);
  }
}
