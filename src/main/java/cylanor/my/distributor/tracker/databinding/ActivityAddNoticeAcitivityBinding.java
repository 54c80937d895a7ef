/*
 * Declares the binding for layout activity_add_notice_acitivity: its eleven views with ids are
 * exposed as final fields, and it holds the bindable AddNoticeVM. Every static inflate and bind
 * factory resolves to ViewDataBinding with that layout id, and a concrete subclass supplies setVm.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.AddNoticeVM;

public abstract class ActivityAddNoticeAcitivityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addEmployee;

  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final LinearLayout attachmentRoot;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final CardView hise;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layputViewDescription;

  @NonNull
  public final RelativeLayout parent;

  /**
   * Holds the view model for the binding; only a subclass's setVm assigns it, and getVm returns
   * it, possibly null.
   */
  @Bindable
  protected AddNoticeVM mVm;

  /**
   * The view references arrive already resolved from the layout. _localFieldCount is passed to the
   * base class to size the binding's observer slots.
   */
  protected ActivityAddNoticeAcitivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addEmployee, RecyclerView attachmentList,
      LinearLayout attachmentRoot, ImageView btnAdd, ImageView btnClose, EditText description,
      TextView descriptionView, CardView hise, ImageView imageView,
      LinearLayout layputViewDescription, RelativeLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEmployee = addEmployee;
    this.attachmentList = attachmentList;
    this.attachmentRoot = attachmentRoot;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.description = description;
    this.descriptionView = descriptionView;
    this.hise = hise;
    this.imageView = imageView;
    this.layputViewDescription = layputViewDescription;
    this.parent = parent;
  }

  public abstract void setVm(@Nullable AddNoticeVM vm);

  @Nullable
  public AddNoticeVM getVm() {
    return mVm;
  }

  /**
   * Inflates using the default binding component from DataBindingUtil. attachToRoot decides
   * whether the new root view is added to root.
   */
  @NonNull
  public static ActivityAddNoticeAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNoticeAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both layout-based inflate paths go through inflateInternal with
    // R.layout.activity_add_notice_acitivity, so the layout id is fixed here.
    return ViewDataBinding.<ActivityAddNoticeAcitivityBinding>inflateInternal(inflater, R.layout.activity_add_notice_acitivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddNoticeAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNoticeAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityAddNoticeAcitivityBinding>inflateInternal(inflater, R.layout.activity_add_notice_acitivity, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ActivityAddNoticeAcitivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddNoticeAcitivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type for R.layout.activity_add_notice_acitivity.
    return (ActivityAddNoticeAcitivityBinding)bind(component, view, R.layout.activity_add_notice_acitivity);
  }
}
