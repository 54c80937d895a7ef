/*
 * Binds the notice board layout to a NoticeBoardVM. It exposes a TextView placeholder, a
 * RecyclerView and a SwipeRefreshLayout as final fields, and keeps the model in the bindable mVm.
 * Inflate overloads build the tree from R.layout.activity_notice_board, and bind overloads wrap an
 * existing tree. Overloads without a component use DataBindingUtil's default one, and setVm is
 * implemented by a concrete subclass.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.NoticeBoardVM;

public abstract class ActivityNoticeBoardBinding extends ViewDataBinding {
  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @Bindable
  protected NoticeBoardVM mVm;

  /**
   * The subclass locates the views before this runs. _localFieldCount gives the number of
   * observable slots it will track.
   */
  protected ActivityNoticeBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView empty, RecyclerView recyclerview, SwipeRefreshLayout swipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recyclerview = recyclerview;
    this.swipe = swipe;
  }

  /**
   * The subclass stores into mVm, which getVm returns.
   */
  public abstract void setVm(@Nullable NoticeBoardVM vm);

  @Nullable
  public NoticeBoardVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityNoticeBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root makes attachToRoot irrelevant and yields a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityNoticeBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeBoardBinding>inflateInternal(inflater, R.layout.activity_notice_board, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityNoticeBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree is never attached and its root gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityNoticeBoardBinding>inflateInternal(inflater, R.layout.activity_notice_board, null, false, component);
  }

  public static ActivityNoticeBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityNoticeBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an activity_notice_board tree so the cast matches.
    return (ActivityNoticeBoardBinding)bind(component, view, R.layout.activity_notice_board);
  }
}
