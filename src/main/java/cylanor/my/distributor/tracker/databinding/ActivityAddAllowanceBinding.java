/*
 * Gives typed access to the views of the activity_add_allowance layout and to its AllowancesVM
 * variable. Callers get an instance from the static factories: the inflate overloads build a new
 * view hierarchy, the bind overloads wrap an existing one, and every path ends in a
 * ViewDataBinding call given R.layout.activity_add_allowance. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated variants.
 * The view model goes in through the abstract setVm, which a concrete subclass implements, and is
 * read back through getVm.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.AllowancesVM;

public abstract class ActivityAddAllowanceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton accept;

  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final RecyclerView attachmentList1;

  @NonNull
  public final LinearLayout attachmentRoot;

  @NonNull
  public final LinearLayout attachmentRoot1;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnAdd1;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnClose1;

  @NonNull
  public final CardView hise;

  @NonNull
  public final CardView hise1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout parent1;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final LinearLayout reasonReject;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatButton reject;

  @NonNull
  public final RadioGroup rgroup;

  @NonNull
  public final Spinner spinner;

  @Bindable
  protected AllowancesVM mVm;

  protected ActivityAddAllowanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton accept, RecyclerView attachmentList, RecyclerView attachmentList1,
      LinearLayout attachmentRoot, LinearLayout attachmentRoot1, ImageView btnAdd,
      ImageView btnAdd1, ImageView btnClose, ImageView btnClose1, CardView hise, CardView hise1,
      ImageView imageView, ImageView imageView1, RelativeLayout parent, RelativeLayout parent1,
      RadioButton radio1, RadioButton radio2, LinearLayout reasonReject, RecyclerView recyclerview,
      AppCompatButton reject, RadioGroup rgroup, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.attachmentList = attachmentList;
    this.attachmentList1 = attachmentList1;
    this.attachmentRoot = attachmentRoot;
    this.attachmentRoot1 = attachmentRoot1;
    this.btnAdd = btnAdd;
    this.btnAdd1 = btnAdd1;
    this.btnClose = btnClose;
    this.btnClose1 = btnClose1;
    this.hise = hise;
    this.hise1 = hise1;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.parent = parent;
    this.parent1 = parent1;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.reasonReject = reasonReject;
    this.recyclerview = recyclerview;
    this.reject = reject;
    this.rgroup = rgroup;
    this.spinner = spinner;
  }

  /**
   * Abstract, so the concrete subclass decides how a new view model is stored and how the bound
   * views respond to it; the annotation allows null.
   */
  public abstract void setVm(@Nullable AllowancesVM vm);

  @Nullable
  public AllowancesVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAddAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_add_allowance under root; with attachToRoot true the new
    // hierarchy is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityAddAllowanceBinding>inflateInternal(inflater, R.layout.activity_add_allowance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddAllowanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the hierarchy detached, so the caller must add the binding's
    // root view to a parent itself.
    return ViewDataBinding.<ActivityAddAllowanceBinding>inflateInternal(inflater, R.layout.activity_add_allowance, null, false, component);
  }

  public static ActivityAddAllowanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddAllowanceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to build the binding for this view; the cast expects
    // the view to come from activity_add_allowance.
    return (ActivityAddAllowanceBinding)bind(component, view, R.layout.activity_add_allowance);
  }
}
