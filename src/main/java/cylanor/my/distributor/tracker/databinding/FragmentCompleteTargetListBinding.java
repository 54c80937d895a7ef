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
 * Views with ids and variables of R.layout.fragment_complete_target_list.
 */
public abstract class FragmentCompleteTargetListBinding extends ViewDataBinding {
  protected FragmentCompleteTargetListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCompleteTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompleteTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompleteTargetListBinding>inflateInternal(inflater, R.layout.fragment_complete_target_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompleteTargetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompleteTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCompleteTargetListBinding>inflateInternal(inflater, R.layout.fragment_complete_target_list, null, false, component);
  }

  public static FragmentCompleteTargetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompleteTargetListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCompleteTargetListBinding)bind(component, view, R.layout.fragment_complete_target_list);
  }
}
