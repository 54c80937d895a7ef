package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.mychat.vm.ChatListAdapterVM;

/**
 * Views with ids and variables of R.layout.view_chat_list.
 */
public abstract class ViewChatListBinding extends ViewDataBinding {
  @Bindable
  protected ChatListAdapterVM mList;

  protected ViewChatListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setList(@Nullable ChatListAdapterVM list);

  @Nullable
  public ChatListAdapterVM getList() {
    return mList;
  }

  @NonNull
  public static ViewChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewChatListBinding>inflateInternal(inflater, R.layout.view_chat_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewChatListBinding>inflateInternal(inflater, R.layout.view_chat_list, null, false, component);
  }

  public static ViewChatListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewChatListBinding)bind(component, view, R.layout.view_chat_list);
  }
}
