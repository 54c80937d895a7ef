/*
 * Binds the leave screen layout to a LeaveVM. It exposes accept and reject buttons, the
 * reasonReject container and a spinner as final fields, and keeps the model in the bindable mVm.
 * Inflate overloads build the tree from R.layout.activity_leave, and bind overloads wrap an
 * existing tree. Overloads that omit a component fall back to DataBindingUtil's default one, and
 * setVm is left to a concrete subclass.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.LeaveVM;

public abstract class ActivityLeaveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton accept;

  @NonNull
  public final LinearLayout reasonReject;

  @NonNull
  public final AppCompatButton reject;

  @NonNull
  public final Spinner spinner;

  @Bindable
  protected LeaveVM mVm;

  /**
   * The subclass locates the views beforehand. _localFieldCount is the number of observable slots
   * it will register.
   */
  protected ActivityLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton accept, LinearLayout reasonReject, AppCompatButton reject, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.reasonReject = reasonReject;
    this.reject = reject;
    this.spinner = spinner;
  }

  /**
   * The subclass writes mVm, which getVm returns.
   */
  public abstract void setVm(@Nullable LeaveVM vm);

  @Nullable
  public LeaveVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and the tree is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeaveBinding>inflateInternal(inflater, R.layout.activity_leave, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is never attached and gets no container layout params.
    return ViewDataBinding.<ActivityLeaveBinding>inflateInternal(inflater, R.layout.activity_leave, null, false, component);
  }

  public static ActivityLeaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityLeaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_leave tree for the cast to match.
    return (ActivityLeaveBinding)bind(component, view, R.layout.activity_leave);
  }
}
