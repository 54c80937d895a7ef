/*
 * Exposes the views of the activity_add_target layout as final typed fields, with no view model
 * variable. It also offers the usual ways to obtain a binding: inflate with or without a parent,
 * or bind to an existing view. The overloads without a component argument fill in
 * DataBindingUtil's default component and then defer to the deprecated overloads. Those overloads
 * hand R.layout.activity_add_target to ViewDataBinding, which creates the concrete subclass that
 * supplies the views in constructor order.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.utils.MyCustomSpinner;

public abstract class ActivityAddTargetBinding extends ViewDataBinding {
  @NonNull
  public final MyCustomSpinner customSpn;

  @NonNull
  public final MaterialButton endDate;

  @NonNull
  public final TextInputEditText etTask;

  @NonNull
  public final TextInputEditText etValue;

  @NonNull
  public final MyCustomSpinner groupOfProducts;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextInputEditText quantity;

  @NonNull
  public final TextInputLayout quantityLayout;

  @NonNull
  public final MaterialButton startTime;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextInputLayout targetLayout;

  @NonNull
  public final TextInputLayout valueLayout;

  /**
   * The parameter order must match the order in which the concrete subclass passes its looked-up
   * views. A swap would put a view in the wrong field, or fail the cast if the types differ.
   */
  protected ActivityAddTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCustomSpinner customSpn, MaterialButton endDate, TextInputEditText etTask,
      TextInputEditText etValue, MyCustomSpinner groupOfProducts, TextView product,
      TextInputEditText quantity, TextInputLayout quantityLayout, MaterialButton startTime,
      MaterialButton submit, TextInputLayout targetLayout, TextInputLayout valueLayout) {
    // ViewDataBinding keeps the root view and component; the local field count tells it how many
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.customSpn = customSpn;
    this.endDate = endDate;
    this.etTask = etTask;
    this.etValue = etValue;
    this.groupOfProducts = groupOfProducts;
    this.product = product;
    this.quantity = quantity;
    this.quantityLayout = quantityLayout;
    this.startTime = startTime;
    this.submit = submit;
    this.targetLayout = targetLayout;
    this.valueLayout = valueLayout;
  }

  @NonNull
  public static ActivityAddTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view hierarchy is added under root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step inside ViewDataBinding, keyed by the layout id.
    return ViewDataBinding.<ActivityAddTargetBinding>inflateInternal(inflater, R.layout.activity_add_target, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityAddTargetBinding>inflateInternal(inflater, R.layout.activity_add_target, null, false, component);
  }

  public static ActivityAddTargetBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_add_target view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for this view, so the cast
    // holds.
    return (ActivityAddTargetBinding)bind(component, view, R.layout.activity_add_target);
  }
}
