/*
 * Gives typed access to the views of the activity_add_employee_detail layout and to its
 * AddEmployeeDetailVM variable, named addEmp. Static inflate overloads create a new hierarchy and
 * bind overloads wrap an existing view; the ones without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated variants, which hand
 * R.layout.activity_add_employee_detail to ViewDataBinding. The concrete subclass implements
 * setAddEmp, while getAddEmp only returns the stored mAddEmp.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM;

public abstract class ActivityAddEmployeeDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final EditText eAddress;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText ename;

  @NonNull
  public final ImageView helpFace;

  @NonNull
  public final ImageView helpImei;

  @NonNull
  public final ImageView helpReading;

  @NonNull
  public final ImageView helpRoute;

  @NonNull
  public final ImageView helpRouteSelfieForappointment;

  @NonNull
  public final ImageView helpSim;

  @NonNull
  public final EditText joiningDate;

  @NonNull
  public final EditText mno;

  @NonNull
  public final AppCompatButton signup;

  @NonNull
  public final TextView tagVisitLocation;

  @Bindable
  protected AddEmployeeDetailVM mAddEmp;

  protected ActivityAddEmployeeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout confirmLayout, EditText eAddress, EditText email,
      EditText ename, ImageView helpFace, ImageView helpImei, ImageView helpReading,
      ImageView helpRoute, ImageView helpRouteSelfieForappointment, ImageView helpSim,
      EditText joiningDate, EditText mno, AppCompatButton signup, TextView tagVisitLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmLayout = confirmLayout;
    this.eAddress = eAddress;
    this.email = email;
    this.ename = ename;
    this.helpFace = helpFace;
    this.helpImei = helpImei;
    this.helpReading = helpReading;
    this.helpRoute = helpRoute;
    this.helpRouteSelfieForappointment = helpRouteSelfieForappointment;
    this.helpSim = helpSim;
    this.joiningDate = joiningDate;
    this.mno = mno;
    this.signup = signup;
    this.tagVisitLocation = tagVisitLocation;
  }

  /**
   * Abstract, so storing the new view model and updating the bound views is left to the concrete
   * subclass; null is allowed.
   */
  public abstract void setAddEmp(@Nullable AddEmployeeDetailVM addEmp);

  @Nullable
  public AddEmployeeDetailVM getAddEmp() {
    return mAddEmp;
  }

  @NonNull
  public static ActivityAddEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so this overload and the four-argument one
    // build the same binding for the same arguments.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddEmployeeDetailBinding>inflateInternal(inflater, R.layout.activity_add_employee_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the new hierarchy detached; the caller must add the binding's
    // root view to a parent.
    return ViewDataBinding.<ActivityAddEmployeeDetailBinding>inflateInternal(inflater, R.layout.activity_add_employee_detail, null, false, component);
  }

  public static ActivityAddEmployeeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddEmployeeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view belongs to; the cast expects it to
    // be activity_add_employee_detail.
    return (ActivityAddEmployeeDetailBinding)bind(component, view, R.layout.activity_add_employee_detail);
  }
}
