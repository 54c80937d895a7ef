package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM;

/**
 * Views with ids and variables of R.layout.activity_target_alloted.
 */
public abstract class ActivityTargetAllotedBinding extends ViewDataBinding {
  @NonNull
  public final Button savetarget;

  @NonNull
  public final TextView targetAllotted;

  @Bindable
  protected TargetAllotedVM mTargetvm;

  protected ActivityTargetAllotedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button savetarget, TextView targetAllotted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savetarget = savetarget;
    this.targetAllotted = targetAllotted;
  }

  public abstract void setTargetvm(@Nullable TargetAllotedVM targetvm);

  @Nullable
  public TargetAllotedVM getTargetvm() {
    return mTargetvm;
  }

  @NonNull
  public static ActivityTargetAllotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTargetAllotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTargetAllotedBinding>inflateInternal(inflater, R.layout.activity_target_alloted, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTargetAllotedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTargetAllotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTargetAllotedBinding>inflateInternal(inflater, R.layout.activity_target_alloted, null, false, component);
  }

  public static ActivityTargetAllotedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTargetAllotedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTargetAllotedBinding)bind(component, view, R.layout.activity_target_alloted);
  }
}
