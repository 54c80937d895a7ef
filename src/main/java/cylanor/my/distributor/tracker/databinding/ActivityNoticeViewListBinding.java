package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Views with ids and variables of R.layout.activity_notice_view_list.
 */
public abstract class ActivityNoticeViewListBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noViews;

  @NonNull
  public final ProgressBar progressBar;

  protected ActivityNoticeViewListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listView, TextView noViews, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.noViews = noViews;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityNoticeViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeViewListBinding>inflateInternal(inflater, R.layout.activity_notice_view_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeViewListBinding>inflateInternal(inflater, R.layout.activity_notice_view_list, null, false, component);
  }

  public static ActivityNoticeViewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeViewListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoticeViewListBinding)bind(component, view, R.layout.activity_notice_view_list);
  }
}
