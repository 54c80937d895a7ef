/*
 * Gives typed access to the six views of the activity_add_task layout: three buttons, a text
 * field, a floating action button and a RecyclerView. There is no bindable variable. The static
 * inflate and bind overloads without a component argument use DataBindingUtil's default component
 * and forward to deprecated overloads. Those overloads call ViewDataBinding with
 * R.layout.activity_add_task to create or look up the concrete binding.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import cylanor.my.distributor.tracker.R;

public abstract class ActivityAddTaskBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton endDate;

  @NonNull
  public final TextInputEditText etTask;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final AppCompatButton startTime;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final RecyclerView taskList;

  /**
   * Arguments must arrive in this order; the concrete subclass relies on it when casting its
   * looked-up views.
   */
  protected ActivityAddTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton endDate, TextInputEditText etTask, FloatingActionButton fabAdd,
      AppCompatButton startTime, AppCompatButton submit, RecyclerView taskList) {
    // Registers the root view, component and observable field count with ViewDataBinding before
    // the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.endDate = endDate;
    this.etTask = etTask;
    this.fabAdd = fabAdd;
    this.startTime = startTime;
    this.submit = submit;
    this.taskList = taskList;
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only shapes layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_task and returns the binding ViewDataBinding creates for it.
    return ViewDataBinding.<ActivityAddTaskBinding>inflateInternal(inflater, R.layout.activity_add_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTaskBinding>inflateInternal(inflater, R.layout.activity_add_task, null, false, component);
  }

  public static ActivityAddTaskBinding bind(@NonNull View view) {
    // The view must already come from activity_add_task.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes ViewDataBinding build this binding type, which keeps the cast valid.
    return (ActivityAddTaskBinding)bind(component, view, R.layout.activity_add_task);
  }
}
