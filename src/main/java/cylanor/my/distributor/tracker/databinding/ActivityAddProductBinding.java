/*
 * Declares the binding for layout activity_add_product: its four TextInputLayout price fields are
 * exposed as final fields, and it holds the bindable AddProductViewModel. The static inflate and
 * bind factories route through ViewDataBinding with that layout id, and a concrete subclass
 * implements setVm.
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

import com.google.android.material.textfield.TextInputLayout;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.viewmodels.AddProductViewModel;

public abstract class ActivityAddProductBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout distrbtrPrcLayout;

  @NonNull
  public final TextInputLayout priceInclVATLayout;

  @NonNull
  public final TextInputLayout retailerPriceL;

  @NonNull
  public final TextInputLayout superStockistPriceL;

  /**
   * Holds the view model; a subclass's setVm assigns it and getVm returns it, possibly null.
   */
  @Bindable
  protected AddProductViewModel mVm;

  /**
   * The four layouts are stored exactly as passed, and _localFieldCount goes to the base class to
   * size its observer slots.
   */
  protected ActivityAddProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout distrbtrPrcLayout, TextInputLayout priceInclVATLayout,
      TextInputLayout retailerPriceL, TextInputLayout superStockistPriceL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distrbtrPrcLayout = distrbtrPrcLayout;
    this.priceInclVATLayout = priceInclVATLayout;
    this.retailerPriceL = retailerPriceL;
    this.superStockistPriceL = superStockistPriceL;
  }

  public abstract void setVm(@Nullable AddProductViewModel vm);

  @Nullable
  public AddProductViewModel getVm() {
    return mVm;
  }

  /**
   * This overload and the single-argument one fill in DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_add_product, adding the new root to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityAddProductBinding>inflateInternal(inflater, R.layout.activity_add_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ActivityAddProductBinding>inflateInternal(inflater, R.layout.activity_add_product, null, false, component);
  }

  /**
   * Binds an already inflated view, using the default component.
   */
  public static ActivityAddProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind for R.layout.activity_add_product is cast to this binding type.
    return (ActivityAddProductBinding)bind(component, view, R.layout.activity_add_product);
  }
}
