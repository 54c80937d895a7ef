/*
 * Declares the typed view handles for the activity_subadmin_select layout and static factories to
 * inflate or attach it. The layout has no bound variable, so beyond the view fields there is no
 * state here. The three-argument and one-argument inflate forms and the one-argument bind delegate
 * with DataBindingUtil.getDefaultComponent() to overloads that call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_subadmin_select. A subclass
 * supplies the views in constructor order, taking them from the array it builds while walking the
 * layout.
 */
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;

public abstract class ActivitySubadminSelectBinding extends ViewDataBinding {
  /**
   * Each view field is final, set once in the constructor and marked non-null, so callers can use
   * it straight after inflation without null checks.
   */
  @NonNull
  public final CardView absentEmployees;

  @NonNull
  public final TextView absentEmployeesCount;

  @NonNull
  public final CardView addEmployee;

  @NonNull
  public final LinearLayout addSubadmin;

  @NonNull
  public final TextView employeesCount;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView fullImageView;

  @NonNull
  public final ImageView fullImageView2;

  @NonNull
  public final ImageView fullImageView3;

  @NonNull
  public final ImageView fullImageViewSubadmin;

  @NonNull
  public final GridView gridViewSubadmin;

  @NonNull
  public final LinearLayout hideFornoEmployee1;

  @NonNull
  public final TextView imageText3;

  @NonNull
  public final TextView imgaeText;

  @NonNull
  public final TextView imgaeText2;

  @NonNull
  public final TextView imgaeTextSubadmin;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView ourProducts1;

  @NonNull
  public final CardView presentEmployees;

  @NonNull
  public final TextView presentEmployeesCount;

  /**
   * rootLayout is the layout's root view; the subclass takes it from index 0 of its bindings
   * array.
   */
  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView useful;

  @NonNull
  public final CardView viewEmployee;

  @NonNull
  public final LinearLayout viewSubadminLinear;

  /**
   * Parameters follow the field names in alphabetical order, not their order in the layout, and
   * several neighbours share a type (TextView, ImageView, CardView); a swapped argument in the
   * subclass still compiles but wires the wrong view.
   */
  protected ActivitySubadminSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView absentEmployees, TextView absentEmployeesCount,
      CardView addEmployee, LinearLayout addSubadmin, TextView employeesCount,
      FloatingActionButton fab, ImageView fullImageView, ImageView fullImageView2,
      ImageView fullImageView3, ImageView fullImageViewSubadmin, GridView gridViewSubadmin,
      LinearLayout hideFornoEmployee1, TextView imageText3, TextView imgaeText, TextView imgaeText2,
      TextView imgaeTextSubadmin, LinearLayout linearLayout, RecyclerView ourProducts1,
      CardView presentEmployees, TextView presentEmployeesCount, NestedScrollView rootLayout,
      LinearLayout scroll, TextView useful, CardView viewEmployee,
      LinearLayout viewSubadminLinear) {
    // The subclass passes 0 here because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.absentEmployees = absentEmployees;
    this.absentEmployeesCount = absentEmployeesCount;
    this.addEmployee = addEmployee;
    this.addSubadmin = addSubadmin;
    this.employeesCount = employeesCount;
    this.fab = fab;
    this.fullImageView = fullImageView;
    this.fullImageView2 = fullImageView2;
    this.fullImageView3 = fullImageView3;
    this.fullImageViewSubadmin = fullImageViewSubadmin;
    this.gridViewSubadmin = gridViewSubadmin;
    this.hideFornoEmployee1 = hideFornoEmployee1;
    this.imageText3 = imageText3;
    this.imgaeText = imgaeText;
    this.imgaeText2 = imgaeText2;
    this.imgaeTextSubadmin = imgaeTextSubadmin;
    this.linearLayout = linearLayout;
    this.ourProducts1 = ourProducts1;
    this.presentEmployees = presentEmployees;
    this.presentEmployeesCount = presentEmployeesCount;
    this.rootLayout = rootLayout;
    this.scroll = scroll;
    this.useful = useful;
    this.viewEmployee = viewEmployee;
    this.viewSubadminLinear = viewSubadminLinear;
  }

  @NonNull
  public static ActivitySubadminSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubadminSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only to compute layout
    // parameters.
    return ViewDataBinding.<ActivitySubadminSelectBinding>inflateInternal(inflater, R.layout.activity_subadmin_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubadminSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubadminSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so the root view gets no layout parameters from a container and must be
    // attached by the caller.
    return ViewDataBinding.<ActivitySubadminSelectBinding>inflateInternal(inflater, R.layout.activity_subadmin_select, null, false, component);
  }

  public static ActivitySubadminSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubadminSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, so the view must come from
    // activity_subadmin_select for the cast to hold.
    return (ActivitySubadminSelectBinding)bind(component, view, R.layout.activity_subadmin_select);
  }
}
