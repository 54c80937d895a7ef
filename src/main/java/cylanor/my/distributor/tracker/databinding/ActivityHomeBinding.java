package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Views with ids and variables of R.layout.activity_home.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView designation;

  @NonNull
  public final LinearLayout employeeIdLayout;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView id;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameOrdesg;

  @NonNull
  public final ImageView signOfExclamation;

  @NonNull
  public final View userStatus;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView designation, LinearLayout employeeIdLayout, GridView gridView, TextView id,
      TextView name, LinearLayout nameOrdesg, ImageView signOfExclamation, View userStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.designation = designation;
    this.employeeIdLayout = employeeIdLayout;
    this.gridView = gridView;
    this.id = id;
    this.name = name;
    this.nameOrdesg = nameOrdesg;
    this.signOfExclamation = signOfExclamation;
    this.userStatus = userStatus;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
