/*
 * Declares the typed holder for the employee-list row layout view_employeelist. Each public final
 * field references one view of that layout, and the static inflate and bind factories create an
 * instance either by inflating the layout or by wrapping a view that is already inflated. The
 * single bindable variable is an EmployeeListAdapterVM held in mList: subclasses implement setList
 * to store it and push its values into the views, and getList returns the stored reference. Every
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * component-taking sibling, so both paths end in the same ViewDataBinding helper.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM;

public abstract class ViewEmployeelistBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView assignText;

  @NonNull
  public final TextView authRetailerText;

  @NonNull
  public final TextView designation;

  @NonNull
  public final TextView distributorCount;

  @NonNull
  public final Space distributorCountVisibilityOfSpace;

  @NonNull
  public final TextView distributorText;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView employeeId;

  @NonNull
  public final TextView employeeName;

  /**
   * Typed as plain View rather than a widget subclass, so only View-level calls are available on
   * it without a cast.
   */
  @NonNull
  public final View loginStatus;

  @NonNull
  public final ImageView onCallClick;

  @NonNull
  public final ImageView options;

  @NonNull
  public final TextView outletAssignText;

  @NonNull
  public final TextView outletAssignTextAuth;

  @NonNull
  public final LinearLayout outletContainerVisibility;

  @NonNull
  public final LinearLayout outletContainerVisibilityAuth;

  @NonNull
  public final TextView outletCount;

  @NonNull
  public final TextView outletCountAuth;

  @NonNull
  public final Space outletCountVisibilityOfSpace;

  @NonNull
  public final Space outletCountVisibilityOfSpaceAuth;

  /**
   * The subclass fills this from binding slot 0, the root of the mapped layout.
   */
  @NonNull
  public final MaterialCardView parentClick;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView retailerText;

  @NonNull
  public final TextView superStockistAssignText;

  @NonNull
  public final TextView superStockistCount;

  @NonNull
  public final Space superStockistCountVisibilitySpace;

  @NonNull
  public final TextView userStatus;

  @Bindable
  protected EmployeeListAdapterVM mList;

  /**
   * Only stores the views it receives from a subclass, in the given order. _localFieldCount tells
   * ViewDataBinding how many observable slots the subclass will register listeners in.
   */
  protected ViewEmployeelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView assignText, TextView authRetailerText, TextView designation,
      TextView distributorCount, Space distributorCountVisibilityOfSpace, TextView distributorText,
      TextView email, TextView employeeId, TextView employeeName, View loginStatus,
      ImageView onCallClick, ImageView options, TextView outletAssignText,
      TextView outletAssignTextAuth, LinearLayout outletContainerVisibility,
      LinearLayout outletContainerVisibilityAuth, TextView outletCount, TextView outletCountAuth,
      Space outletCountVisibilityOfSpace, Space outletCountVisibilityOfSpaceAuth,
      MaterialCardView parentClick, TextView phone, TextView retailerText,
      TextView superStockistAssignText, TextView superStockistCount,
      Space superStockistCountVisibilitySpace, TextView userStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.assignText = assignText;
    this.authRetailerText = authRetailerText;
    this.designation = designation;
    this.distributorCount = distributorCount;
    this.distributorCountVisibilityOfSpace = distributorCountVisibilityOfSpace;
    this.distributorText = distributorText;
    this.email = email;
    this.employeeId = employeeId;
    this.employeeName = employeeName;
    this.loginStatus = loginStatus;
    this.onCallClick = onCallClick;
    this.options = options;
    this.outletAssignText = outletAssignText;
    this.outletAssignTextAuth = outletAssignTextAuth;
    this.outletContainerVisibility = outletContainerVisibility;
    this.outletContainerVisibilityAuth = outletContainerVisibilityAuth;
    this.outletCount = outletCount;
    this.outletCountAuth = outletCountAuth;
    this.outletCountVisibilityOfSpace = outletCountVisibilityOfSpace;
    this.outletCountVisibilityOfSpaceAuth = outletCountVisibilityOfSpaceAuth;
    this.parentClick = parentClick;
    this.phone = phone;
    this.retailerText = retailerText;
    this.superStockistAssignText = superStockistAssignText;
    this.superStockistCount = superStockistCount;
    this.superStockistCountVisibilitySpace = superStockistCountVisibilitySpace;
    this.userStatus = userStatus;
  }

  /**
   * Abstract: storing the model and updating the views is left to the subclass, and null is
   * accepted.
   */
  public abstract void setList(@Nullable EmployeeListAdapterVM list);

  @Nullable
  public EmployeeListAdapterVM getList() {
    return mList;
  }

  /**
   * Inflates a standalone row with no parent and no attachment, using the default binding
   * component.
   */
  @NonNull
  public static ViewEmployeelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pick the component. Because root is null and attachToRoot is false, the
   * returned root gets no layout params from a parent.
   */
  @NonNull
  @Deprecated
  public static ViewEmployeelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEmployeelistBinding>inflateInternal(inflater, R.layout.view_employeelist, null, false, component);
  }

  /**
   * Passing the parent as root with attachToRoot false gives the root parent-based layout params
   * without adding it, so the caller still attaches it.
   */
  @NonNull
  public static ViewEmployeelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmployeelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEmployeelistBinding>inflateInternal(inflater, R.layout.view_employeelist, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmployeelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The lookup is keyed by the view_employeelist layout id, so the cast holds only for a view
   * inflated from that layout.
   */
  @NonNull
  @Deprecated
  public static ViewEmployeelistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEmployeelistBinding)bind(component, view, R.layout.view_employeelist);
  }
}
