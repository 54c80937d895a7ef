/*
 * Binding for the activity_add_item_unit layout that exposes no view fields, only the root held by
 * ViewDataBinding and an AddItemUnitViewModel variable named vm. The inflate and bind factories
 * share one path: overloads without a component pass DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones, which give R.layout.activity_add_item_unit to ViewDataBinding.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.viewmodels.AddItemUnitViewModel;

public abstract class ActivityAddItemUnitBinding extends ViewDataBinding {
  @Bindable
  protected AddItemUnitViewModel mVm;

  /**
   * Takes only the superclass arguments, because the class declares no view fields to fill.
   */
  protected ActivityAddItemUnitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left abstract; the concrete subclass stores the view model and refreshes the layout, and null
   * is allowed.
   */
  public abstract void setVm(@Nullable AddItemUnitViewModel vm);

  @Nullable
  public AddItemUnitViewModel getVm() {
    // Returns mVm as stored, which is null before any assignment.
    return mVm;
  }

  @NonNull
  public static ActivityAddItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddItemUnitBinding>inflateInternal(inflater, R.layout.activity_add_item_unit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddItemUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached hierarchy that the caller must attach itself.
    return ViewDataBinding.<ActivityAddItemUnitBinding>inflateInternal(inflater, R.layout.activity_add_item_unit, null, false, component);
  }

  public static ActivityAddItemUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddItemUnitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddItemUnitBinding)bind(component, view, R.layout.activity_add_item_unit);
  }
}
