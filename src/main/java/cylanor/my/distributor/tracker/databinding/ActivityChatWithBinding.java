/*
 * Typed handle for the one-to-one chat layout. It holds the layout's message editor, two image
 * views, progress bar, recycler view, root constraint layout and a plain view, plus the
 * ChatActivityVM bound to it. Every inflate and bind overload resolves through ViewDataBinding
 * with R.layout.activity_chat_with, which builds the concrete binding that implements setVm and
 * fills these fields. The overloads without a component pass DataBindingUtil's default one.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vanniktech.emoji.EmojiEditText;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM;

public abstract class ActivityChatWithBinding extends ViewDataBinding {
  @NonNull
  public final EmojiEditText editText;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View view;

  /**
   * Only the subclass's setVm sets this field, so it is null until a model is bound; getVm returns
   * it as is.
   */
  @Bindable
  protected ChatActivityVM mVm;

  /**
   * The view arguments arrive already looked up from the inflated layout. _localFieldCount is the
   * number of observable slots the subclass will watch.
   */
  protected ActivityChatWithBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiEditText editText, ImageView imageView2, ImageView imageView3, ProgressBar progressBar3,
      RecyclerView recyclerView, ConstraintLayout rootLayout, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.progressBar3 = progressBar3;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.view = view;
  }

  public abstract void setVm(@Nullable ChatActivityVM Vm);

  @Nullable
  public ChatActivityVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters; with true, the inflated
   * view is added to it.
   */
  @NonNull
  public static ActivityChatWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatWithBinding>inflateInternal(inflater, R.layout.activity_chat_with, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityChatWithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatWithBinding>inflateInternal(inflater, R.layout.activity_chat_with, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_chat_with instead of inflating a new one.
   */
  public static ActivityChatWithBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatWithBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatWithBinding)bind(component, view, R.layout.activity_chat_with);
  }
}
