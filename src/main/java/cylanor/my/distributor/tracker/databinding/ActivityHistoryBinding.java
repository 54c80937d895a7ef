/*
 * Binds the history screen layout to a HistoryVM. It exposes a placeholder view, a progress bar
 * and a list as final fields, and keeps the model in the bindable mHistory. The static inflate
 * overloads build the view tree from R.layout.activity_history, and the bind overloads wrap a tree
 * that is already inflated. Overloads that take no component pass DataBindingUtil's default
 * component, and setHistory is left to a concrete subclass.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.HistoryVM;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final ProgressBar pbHistory;

  @NonNull
  public final RecyclerView recyclerview;

  @Bindable
  protected HistoryVM mHistory;

  /**
   * The subclass locates the views before this runs. _localFieldCount tells the base class how
   * many observable slots that subclass will watch.
   */
  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, ProgressBar pbHistory, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.pbHistory = pbHistory;
    this.recyclerview = recyclerview;
  }

  /**
   * The subclass writes mHistory, which getHistory then returns.
   */
  public abstract void setHistory(@Nullable HistoryVM history);

  @Nullable
  public HistoryVM getHistory() {
    return mHistory;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root also supplies layout params. With a null root, attachToRoot has no effect and the
    // tree comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new tree is never attached and its root gets no layout params
    // from a container.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
  }

  public static ActivityHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_history tree so the cast matches.
    return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
  }
}
