/*
 * Declares the typed view handles and the SubAdminListVM variable for the activity_sub_admin_list
 * layout, and offers static factories that create or attach a concrete binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and both bind overloads
 * end in ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass must implement setVm, which stores into mVm
 * the model that getVm hands back.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM;

public abstract class ActivitySubAdminListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerview;

  @Bindable
  protected SubAdminListVM mVm;

  protected ActivitySubAdminListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, RecyclerView recyclerview) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register
    // through updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerview = recyclerview;
  }

  public abstract void setVm(@Nullable SubAdminListVM vm);

  @Nullable
  public SubAdminListVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySubAdminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubAdminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added under root; with false, root only lends
    // its layout parameters.
    return ViewDataBinding.<ActivitySubAdminListBinding>inflateInternal(inflater, R.layout.activity_sub_admin_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubAdminListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubAdminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned binding's root is not yet in any
    // hierarchy, and the caller must add it, for example through setContentView.
    return ViewDataBinding.<ActivitySubAdminListBinding>inflateInternal(inflater, R.layout.activity_sub_admin_list, null, false, component);
  }

  public static ActivitySubAdminListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubAdminListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed to bind, which ties the result to
    // activity_sub_admin_list.
    return (ActivitySubAdminListBinding)bind(component, view, R.layout.activity_sub_admin_list);
  }
}
