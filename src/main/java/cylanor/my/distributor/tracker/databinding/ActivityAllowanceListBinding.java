/*
 * Declares the typed handle for the allowance list layout. It exposes the layout's floating action
 * button and recycler view, and holds the AllowancesMainVM bound to it. Every static inflate and
 * bind overload ends in ViewDataBinding with R.layout.activity_allowance_list, which builds the
 * concrete binding. That subclass implements setAllow, while getAllow only reads mAllow.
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
import cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM;

public abstract class ActivityAllowanceListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Only the subclass's setAllow writes this field, so it stays null until a model is set, and
   * getAllow returns it unchanged.
   */
  @Bindable
  protected AllowancesMainVM mAllow;

  /**
   * The views arrive already looked up from the inflated layout. _localFieldCount is the number of
   * observable slots the subclass watches, and ViewDataBinding uses it to size its listener
   * storage.
   */
  protected ActivityAllowanceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerview = recyclerview;
  }

  public abstract void setAllow(@Nullable AllowancesMainVM Allow);

  @Nullable
  public AllowancesMainVM getAllow() {
    return mAllow;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * parameters; with true, the inflated view is added to it.
   */
  @NonNull
  public static ActivityAllowanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllowanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllowanceListBinding>inflateInternal(inflater, R.layout.activity_allowance_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityAllowanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllowanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAllowanceListBinding>inflateInternal(inflater, R.layout.activity_allowance_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_allowance_list instead of inflating a new one,
   * using the default component.
   */
  public static ActivityAllowanceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllowanceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAllowanceListBinding)bind(component, view, R.layout.activity_allowance_list);
  }
}
