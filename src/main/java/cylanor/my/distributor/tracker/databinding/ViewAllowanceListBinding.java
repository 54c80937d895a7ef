package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM;

/**
 * Views with ids and variables of R.layout.view_allowance_list.
 */
public abstract class ViewAllowanceListBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateToText;

  @NonNull
  public final TextView datee;

  @NonNull
  public final TextView empId;

  @NonNull
  public final TextView empName;

  @NonNull
  public final LinearLayout linearEmpName;

  @NonNull
  public final TextView options;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView totalKms;

  @NonNull
  public final TextView transportation;

  @Bindable
  protected AllowanceAdapterVM mVm;

  protected ViewAllowanceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateToText, TextView datee, TextView empId, TextView empName,
      LinearLayout linearEmpName, TextView options, TextView status, TextView totalKms,
      TextView transportation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateToText = dateToText;
    this.datee = datee;
    this.empId = empId;
    this.empName = empName;
    this.linearEmpName = linearEmpName;
    this.options = options;
    this.status = status;
    this.totalKms = totalKms;
    this.transportation = transportation;
  }

  public abstract void setVm(@Nullable AllowanceAdapterVM vm);

  @Nullable
  public AllowanceAdapterVM getVm() {
    return mVm;
  }

  @NonNull
  public static ViewAllowanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllowanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAllowanceListBinding>inflateInternal(inflater, R.layout.view_allowance_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAllowanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllowanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAllowanceListBinding>inflateInternal(inflater, R.layout.view_allowance_list, null, false, component);
  }

  public static ViewAllowanceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAllowanceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAllowanceListBinding)bind(component, view, R.layout.view_allowance_list);
  }
}
