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
import cylanor.my.distributor.tracker.vmClasses.GetLeaveVM;

/**
 * Views with ids and variables of R.layout.activity_get_leaves.
 */
public abstract class ActivityGetLeavesBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerview;

  @Bindable
  protected GetLeaveVM mVm;

  protected ActivityGetLeavesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerview = recyclerview;
  }

  public abstract void setVm(@Nullable GetLeaveVM vm);

  @Nullable
  public GetLeaveVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityGetLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGetLeavesBinding>inflateInternal(inflater, R.layout.activity_get_leaves, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetLeavesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGetLeavesBinding>inflateInternal(inflater, R.layout.activity_get_leaves, null, false, component);
  }

  public static ActivityGetLeavesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGetLeavesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGetLeavesBinding)bind(component, view, R.layout.activity_get_leaves);
  }
}
