/*
 * Declares the typed view holder for the activity_export layout, exposing its seven buttons as
 * final fields for the caller to wire up. It has no bindable variables, so apart from storing
 * views its only work is locating the layout. The inflate overloads pass activity_export to
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. The short forms supply DataBindingUtil.getDefaultComponent().
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

public abstract class ActivityExportBinding extends ViewDataBinding {
  @NonNull
  public final Button end;

  @NonNull
  public final Button exportAttendance;

  @NonNull
  public final Button exportConsolidate;

  @NonNull
  public final Button exportDistributor;

  @NonNull
  public final Button exportLocation;

  @NonNull
  public final Button exportOutlet;

  @NonNull
  public final Button start;

  /**
   * _localFieldCount is the number of observed slots; the subclass passes 0 because nothing here
   * is observed.
   */
  protected ActivityExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button end, Button exportAttendance, Button exportConsolidate, Button exportDistributor,
      Button exportLocation, Button exportOutlet, Button start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.end = end;
    this.exportAttendance = exportAttendance;
    this.exportConsolidate = exportConsolidate;
    this.exportDistributor = exportDistributor;
    this.exportLocation = exportLocation;
    this.exportOutlet = exportOutlet;
    this.start = start;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; the caller adds the root
    // itself.
    return ViewDataBinding.<ActivityExportBinding>inflateInternal(inflater, R.layout.activity_export, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without parent-derived layout
    // params.
    return ViewDataBinding.<ActivityExportBinding>inflateInternal(inflater, R.layout.activity_export, null, false, component);
  }

  public static ActivityExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from activity_export.
    return (ActivityExportBinding)bind(component, view, R.layout.activity_export);
  }
}
