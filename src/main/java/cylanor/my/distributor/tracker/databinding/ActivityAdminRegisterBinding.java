package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM;

/**
 * Views with ids and variables of R.layout.activity_admin_register.
 */
public abstract class ActivityAdminRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText address;

  @NonNull
  public final CheckBox terms;

  @Bindable
  protected AdminRegisterVM mVm;

  protected ActivityAdminRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText address, CheckBox terms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.terms = terms;
  }

  public abstract void setVm(@Nullable AdminRegisterVM vm);

  @Nullable
  public AdminRegisterVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAdminRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdminRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdminRegisterBinding>inflateInternal(inflater, R.layout.activity_admin_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdminRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdminRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdminRegisterBinding>inflateInternal(inflater, R.layout.activity_admin_register, null, false, component);
  }

  public static ActivityAdminRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdminRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdminRegisterBinding)bind(component, view, R.layout.activity_admin_register);
  }
}
