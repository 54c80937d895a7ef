/*
 * Declares the typed view handles and the SubscriptionVM variable for the activity_subscription
 * layout, plus static factories that create or attach a concrete binding. Inflate overloads reach
 * ViewDataBinding.inflateInternal and bind overloads reach ViewDataBinding.bind, both with
 * R.layout.activity_subscription. DataBindingUtil.getDefaultComponent() is filled in when no
 * component is given. The subclass implements setVm and stores the model in mVm, which getVm reads
 * back.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.SubscriptionVM;

public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null and is assigned exactly once in the constructor, so it
   * can be read as soon as inflate or bind returns.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView colon;

  @NonNull
  public final TextView colon2;

  @NonNull
  public final TextView colon4;

  @NonNull
  public final TextView colon5;

  @NonNull
  public final TextView colon6;

  @NonNull
  public final TextView colon7;

  @NonNull
  public final TextView colon8;

  @NonNull
  public final TextView colon9;

  @NonNull
  public final TextView currentPlan;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayview;

  @NonNull
  public final TextView direct;

  @NonNull
  public final TextView earn;

  @NonNull
  public final LinearLayout earnSubscptn;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView mId;

  @NonNull
  public final TextView patransactionid;

  @NonNull
  public final Button pay;

  @NonNull
  public final TextView paymentid;

  @NonNull
  public final TextView paymentmethd;

  @NonNull
  public final TextView paymentmethdview1;

  @NonNull
  public final TextView paymentmethdview2;

  @NonNull
  public final TextView paymentmethdview3;

  @NonNull
  public final TextView paymentmethdview4;

  @NonNull
  public final TextView paymentmethdview5;

  @NonNull
  public final TextView paymentmethdview6;

  @NonNull
  public final TextView paymentmethdview7;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button trial;

  @NonNull
  public final TextView upto;

  @Bindable
  protected SubscriptionVM mVm;

  /**
   * Parameters are in alphabetical order of the field names, and with many TextView parameters in
   * a row, an argument out of place in the subclass compiles but binds the wrong view.
   */
  protected ActivitySubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amount, TextView colon, TextView colon2, TextView colon4,
      TextView colon5, TextView colon6, TextView colon7, TextView colon8, TextView colon9,
      TextView currentPlan, TextView day, TextView dayview, TextView direct, TextView earn,
      LinearLayout earnSubscptn, TextView group, TextView mId, TextView patransactionid, Button pay,
      TextView paymentid, TextView paymentmethd, TextView paymentmethdview1,
      TextView paymentmethdview2, TextView paymentmethdview3, TextView paymentmethdview4,
      TextView paymentmethdview5, TextView paymentmethdview6, TextView paymentmethdview7,
      ProgressBar progress, Button trial, TextView upto) {
    // _localFieldCount sizes the observer slots that ViewDataBinding keeps for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.colon = colon;
    this.colon2 = colon2;
    this.colon4 = colon4;
    this.colon5 = colon5;
    this.colon6 = colon6;
    this.colon7 = colon7;
    this.colon8 = colon8;
    this.colon9 = colon9;
    this.currentPlan = currentPlan;
    this.day = day;
    this.dayview = dayview;
    this.direct = direct;
    this.earn = earn;
    this.earnSubscptn = earnSubscptn;
    this.group = group;
    this.mId = mId;
    this.patransactionid = patransactionid;
    this.pay = pay;
    this.paymentid = paymentid;
    this.paymentmethd = paymentmethd;
    this.paymentmethdview1 = paymentmethdview1;
    this.paymentmethdview2 = paymentmethdview2;
    this.paymentmethdview3 = paymentmethdview3;
    this.paymentmethdview4 = paymentmethdview4;
    this.paymentmethdview5 = paymentmethdview5;
    this.paymentmethdview6 = paymentmethdview6;
    this.paymentmethdview7 = paymentmethdview7;
    this.progress = progress;
    this.trial = trial;
    this.upto = upto;
  }

  public abstract void setVm(@Nullable SubscriptionVM vm);

  @Nullable
  public SubscriptionVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Three-argument form: the same as the four-argument one, but with the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true puts the inflated tree under root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent; the caller attaches the root view itself.
    return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, null, false, component);
  }

  public static ActivitySubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is resolved against the activity_subscription layout id.
    return (ActivitySubscriptionBinding)bind(component, view, R.layout.activity_subscription);
  }
}
