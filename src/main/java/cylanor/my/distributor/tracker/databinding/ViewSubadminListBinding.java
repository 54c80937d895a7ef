/*
 * Declares the bindings for the sub-admin list row. They are six public final view references
 * (four text views, a LinearLayout and a Space) and one bindable SubAdminAdapterVM held in mVm.
 * setVm is abstract, so moving the model into the views is left to a subclass. getVm returns
 * whatever was last stored, which may be null. Every static inflate and bind overload ends in
 * ViewDataBinding with R.layout.view_subadmin_list and casts the result to this type.
 * DataBindingUtil's default component is used when the caller gives none.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM;

public abstract class ViewSubadminListBinding extends ViewDataBinding {
    @NonNull
    public final TextView authRetailerText;
    @NonNull
    public final TextView distributorText;
    @NonNull
    public final LinearLayout outletContainerVisibilityAuth;
    @NonNull
    public final TextView superStockistAssignText;
    @NonNull
    public final TextView superStockistCount;
    @NonNull
    public final Space superStockistCountVisibilitySpace;
    /**
     * Stays null until a subclass's setVm stores a model.
     */
    @Bindable
    protected SubAdminAdapterVM mVm;

    /**
     * Each view reference is assigned once here and cannot be swapped later; _localFieldCount is
     * passed unchanged to the base class as its number of observable slots.
     */
    protected ViewSubadminListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView authRetailerText, TextView distributorText, LinearLayout outletContainerVisibilityAuth, TextView superStockistAssignText, TextView superStockistCount, Space superStockistCountVisibilitySpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authRetailerText = authRetailerText;
        this.distributorText = distributorText;
        this.outletContainerVisibilityAuth = outletContainerVisibilityAuth;
        this.superStockistAssignText = superStockistAssignText;
        this.superStockistCount = superStockistCount;
        this.superStockistCountVisibilitySpace = superStockistCountVisibilitySpace;
    }

    /**
     * The subclass decides how the model is observed and when the views are refreshed; null is
     * allowed.
     */
    public abstract void setVm(@Nullable SubAdminAdapterVM Vm);

    @Nullable
    public SubAdminAdapterVM getVm() {
        return mVm;
    }

    @NonNull
    public static ViewSubadminListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSubadminListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewSubadminListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_subadmin_list, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSubadminListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSubadminListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewSubadminListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_subadmin_list, null, false, component);
    }

    /**
     * Use this for a view already inflated from view_subadmin_list; it wraps that view instead of
     * creating a new one.
     */
    public static ViewSubadminListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSubadminListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base lookup returns a binding for this layout.
        return (ViewSubadminListBinding) bind(component, view, R.layout.view_subadmin_list);
    }
}
