/*
 * Exposes the views of the activity_admin_login layout, including a radio group with admin and
 * sub-admin choices, plus a bindable LoginVM. Callers obtain an instance through the static
 * inflate or bind overloads. The overloads without a component forward to deprecated ones using
 * DataBindingUtil's default component. Those pass R.layout.activity_admin_login to
 * ViewDataBinding, which creates the concrete subclass. After creation the view fields are fixed,
 * and only the LoginVM can be swapped, through the abstract setLogin.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.LoginVM;

public abstract class ActivityAdminLoginBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton admin;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView forgottenPassword;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton subAdmin;

  /**
   * Holds the current view model. It stays null until a subclass's setLogin stores one, and
   * getLogin returns it unchanged.
   */
  @Bindable
  protected LoginVM mLogin;

  /**
   * The admin and subAdmin radio buttons are passed separately from radiogroup, so callers can
   * read either choice directly.
   */
  protected ActivityAdminLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton admin, FloatingActionButton fab, TextView forgottenPassword,
      LinearLayout innerContainer, RadioGroup radiogroup, RadioButton subAdmin) {
    // Hands the root view, component and number of watched observable fields to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.admin = admin;
    this.fab = fab;
    this.forgottenPassword = forgottenPassword;
    this.innerContainer = innerContainer;
    this.radiogroup = radiogroup;
    this.subAdmin = subAdmin;
  }

  /**
   * Abstract so the concrete subclass handles storing the model and updating the views. The
   * annotation allows null.
   */
  public abstract void setLogin(@Nullable LoginVM login);

  @Nullable
  public LoginVM getLogin() {
    return mLogin;
  }

  @NonNull
  public static ActivityAdminLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view joins root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdminLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates activity_admin_login and returns its binding.
    return ViewDataBinding.<ActivityAdminLoginBinding>inflateInternal(inflater, R.layout.activity_admin_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdminLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the root view is up to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdminLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdminLoginBinding>inflateInternal(inflater, R.layout.activity_admin_login, null, false, component);
  }

  public static ActivityAdminLoginBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_admin_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdminLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding class, so the cast holds.
    return (ActivityAdminLoginBinding)bind(component, view, R.layout.activity_admin_login);
  }
}
