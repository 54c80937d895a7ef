/*
 * Holds typed references to the views of the activity_add_sub_admin layout, plus a bindable
 * AddSubAdminVM. It also offers factories that either inflate that layout or wrap a view already
 * inflated from it. Each inflate or bind overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil's default component. That twin passes
 * R.layout.activity_add_sub_admin to ViewDataBinding, which builds the concrete subclass. The view
 * references are fixed once the constructor runs; only the view model can change later, through
 * the abstract setter.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.subadmin.vm.AddSubAdminVM;

public abstract class ActivityAddSubAdminBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton assigns;

  @NonNull
  public final TextInputLayout confirmLayoutt;

  @NonNull
  public final EditText eAddress;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText ename;

  @NonNull
  public final ImageView helpConsolidate;

  @NonNull
  public final ImageView helpHistory;

  @NonNull
  public final ImageView helpLeave;

  @NonNull
  public final ImageView helpNotice;

  @NonNull
  public final ImageView helpRoute;

  @NonNull
  public final ImageView helpTaDa;

  @NonNull
  public final EditText mno;

  @NonNull
  public final AppCompatButton signup;

  /**
   * Backing field for the view model. It stays null until a subclass's setAddEmp stores a value,
   * and getAddEmp only reads it.
   */
  @Bindable
  protected AddSubAdminVM mAddEmp;

  protected ActivityAddSubAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton assigns, TextInputLayout confirmLayoutt, EditText eAddress, EditText email,
      EditText ename, ImageView helpConsolidate, ImageView helpHistory, ImageView helpLeave,
      ImageView helpNotice, ImageView helpRoute, ImageView helpTaDa, EditText mno,
      AppCompatButton signup) {
    // Passes the count of observable fields this binding watches up to ViewDataBinding before the
    // view references are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.assigns = assigns;
    this.confirmLayoutt = confirmLayoutt;
    this.eAddress = eAddress;
    this.email = email;
    this.ename = ename;
    this.helpConsolidate = helpConsolidate;
    this.helpHistory = helpHistory;
    this.helpLeave = helpLeave;
    this.helpNotice = helpNotice;
    this.helpRoute = helpRoute;
    this.helpTaDa = helpTaDa;
    this.mno = mno;
    this.signup = signup;
  }

  /**
   * Left abstract so the concrete subclass decides how to store the model and refresh the views.
   * The annotation allows null.
   */
  public abstract void setAddEmp(@Nullable AddSubAdminVM addEmp);

  @Nullable
  public AddSubAdminVM getAddEmp() {
    return mAddEmp;
  }

  @NonNull
  public static ActivityAddSubAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root view itself. When it is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddSubAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout and returns the binding instance tied to it, cast to
    // this type by the type argument.
    return ViewDataBinding.<ActivityAddSubAdminBinding>inflateInternal(inflater, R.layout.activity_add_sub_admin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddSubAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout attributes are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddSubAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddSubAdminBinding>inflateInternal(inflater, R.layout.activity_add_sub_admin, null, false, component);
  }

  public static ActivityAddSubAdminBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_add_sub_admin, because the lookup below is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddSubAdminBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id above selecting a binding of this class.
    return (ActivityAddSubAdminBinding)bind(component, view, R.layout.activity_add_sub_admin);
  }
}
