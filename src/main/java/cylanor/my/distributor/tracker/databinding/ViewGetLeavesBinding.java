/*
 * Declares the typed holder for the leave-list row layout view_get_leaves. Its public final fields
 * reference the row's views, and the static inflate and bind factories build an instance either by
 * inflating that layout or by wrapping an existing view. The bindable variable is a
 * GetLeaveAdapterVM stored in mVm, which subclasses set through setVm and getVm returns. Factories
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the variant that
 * takes one.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM;

public abstract class ViewGetLeavesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout createdTimeLayout;

  @NonNull
  public final TextView dateFrom;

  @NonNull
  public final TextView dateTo;

  @NonNull
  public final TextView datee;

  @NonNull
  public final TextView empId;

  @NonNull
  public final TextView empName;

  @NonNull
  public final TextView leaveReason;

  @NonNull
  public final LinearLayout linearDate;

  @NonNull
  public final LinearLayout linearEmpName;

  @NonNull
  public final LinearLayout linearStatus;

  @NonNull
  public final LinearLayout linearempId;

  @NonNull
  public final ImageView options;

  @NonNull
  public final TextView statusLeave;

  @NonNull
  public final TextView typeOfLeave;

  @Bindable
  protected GetLeaveAdapterVM mVm;

  /**
   * Only stores the views it receives from the subclass, in the given order. _localFieldCount is
   * the number of observable slots the subclass will use.
   */
  protected ViewGetLeavesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout createdTimeLayout, TextView dateFrom, TextView dateTo, TextView datee,
      TextView empId, TextView empName, TextView leaveReason, LinearLayout linearDate,
      LinearLayout linearEmpName, LinearLayout linearStatus, LinearLayout linearempId,
      ImageView options, TextView statusLeave, TextView typeOfLeave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createdTimeLayout = createdTimeLayout;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.datee = datee;
    this.empId = empId;
    this.empName = empName;
    this.leaveReason = leaveReason;
    this.linearDate = linearDate;
    this.linearEmpName = linearEmpName;
    this.linearStatus = linearStatus;
    this.linearempId = linearempId;
    this.options = options;
    this.statusLeave = statusLeave;
    this.typeOfLeave = typeOfLeave;
  }

  /**
   * Abstract: storing the value and updating the views is left to the subclass, and null is
   * accepted.
   */
  public abstract void setVm(@Nullable GetLeaveAdapterVM vm);

  @Nullable
  public GetLeaveAdapterVM getVm() {
    return mVm;
  }

  @NonNull
  public static ViewGetLeavesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGetLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ViewGetLeavesBinding>inflateInternal(inflater, R.layout.view_get_leaves, null, false, component);
  }

  @NonNull
  public static ViewGetLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the parent with attachToRoot false gives the root parent-based layout params but
    // leaves it unattached for the caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGetLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGetLeavesBinding>inflateInternal(inflater, R.layout.view_get_leaves, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGetLeavesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGetLeavesBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the view_get_leaves layout id, so the cast holds only for a view
    // inflated from that layout.
    return (ViewGetLeavesBinding)bind(component, view, R.layout.view_get_leaves);
  }
}
