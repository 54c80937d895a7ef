/*
 * Declares the typed view holder for the activity_employee_list layout, holding final references
 * to the layout's main views plus two bindable variables, an EmployeeListActivityVM and an
 * EmployeeListAdapter. The setters are abstract so that a subclass decides how each variable is
 * observed and applied to views, while the getters only read back the stored fields. Inflate and
 * bind overloads resolve the activity_employee_list layout, and the short forms fill in the
 * default binding component.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.EmployeeListAdapter;
import cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM;
import cylanor.my.distributor.tracker.widgets.MaterialSearchView;

public abstract class ActivityEmployeeListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView employeeCount;

  @NonNull
  public final View empty;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar pbEmpList;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialSearchView searchHolder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setListvm; null until a VM is supplied.
   */
  @Bindable
  protected EmployeeListActivityVM mListvm;

  /**
   * Written by setAdapter and passed to the list's adapter binding on the next pass.
   */
  @Bindable
  protected EmployeeListAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; each view reference
   * is stored once and then stays fixed for the life of the binding.
   */
  protected ActivityEmployeeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, TextView employeeCount, View empty,
      FloatingActionButton fab, CoordinatorLayout mainContent, ProgressBar pbEmpList,
      SwipeRefreshLayout refresh, MaterialSearchView searchHolder, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.employeeCount = employeeCount;
    this.empty = empty;
    this.fab = fab;
    this.mainContent = mainContent;
    this.pbEmpList = pbEmpList;
    this.refresh = refresh;
    this.searchHolder = searchHolder;
    this.toolbar = toolbar;
  }

  public abstract void setListvm(@Nullable EmployeeListActivityVM Listvm);

  @Nullable
  public EmployeeListActivityVM getListvm() {
    return mListvm;
  }

  public abstract void setAdapter(@Nullable EmployeeListAdapter Adapter);

  @Nullable
  public EmployeeListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; the caller adds the root
    // itself.
    return ViewDataBinding.<ActivityEmployeeListBinding>inflateInternal(inflater, R.layout.activity_employee_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without parent-derived layout
    // params.
    return ViewDataBinding.<ActivityEmployeeListBinding>inflateInternal(inflater, R.layout.activity_employee_list, null, false, component);
  }

  public static ActivityEmployeeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmployeeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from activity_employee_list.
    return (ActivityEmployeeListBinding)bind(component, view, R.layout.activity_employee_list);
  }
}
