package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Views with ids and variables of R.layout.activity_quotation_form.
 */
public abstract class ActivityQuotationFormBinding extends ViewDataBinding {
  protected ActivityQuotationFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityQuotationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuotationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuotationFormBinding>inflateInternal(inflater, R.layout.activity_quotation_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuotationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuotationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuotationFormBinding>inflateInternal(inflater, R.layout.activity_quotation_form, null, false, component);
  }

  public static ActivityQuotationFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuotationFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuotationFormBinding)bind(component, view, R.layout.activity_quotation_form);
  }
}
