/*
 * Declares the typed holder for the history card layout. It keeps a final reference to each of its
 * 25 named views and to the current history view-model, and offers factories that inflate or bind
 * the view_history_adapter layout. The subclass supplies setVmhistory and the binding logic; the
 * code here only stores what the subclass constructor passes in. The inflate and bind overloads
 * without a component use the default component, and every path resolves to the same layout id.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM;

public abstract class ViewHistoryAdapterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout agromaxLayout;
    @NonNull
    public final RelativeLayout demoClick;
    @NonNull
    public final TextView demoCount;
    @NonNull
    public final TextView distributorCount;
    @NonNull
    public final TextView distributorText;
    @NonNull
    public final TextView liaisonCount;
    @NonNull
    public final TextView notVisitedOutlets;
    @NonNull
    public final RelativeLayout onAttendanceClick;
    @NonNull
    public final RelativeLayout onAuthorisedRetailer;
    @NonNull
    public final TextView onAuthorisedRetailerCount;
    @NonNull
    public final LinearLayout onAuthorisedRetailerLayout;
    @NonNull
    public final RelativeLayout onCardClickDistributor;
    @NonNull
    public final RelativeLayout onCardClickOutlet;
    @NonNull
    public final RelativeLayout onDSR;
    @NonNull
    public final TextView onDSRCount;
    @NonNull
    public final LinearLayout onDSRLayout;
    @NonNull
    public final RelativeLayout onLiaisonClick;
    @NonNull
    public final RelativeLayout onNotVisitedClick;
    @NonNull
    public final RelativeLayout onServiceClick;
    @NonNull
    public final TextView outletCount;
    @NonNull
    public final TextView outletText;
    @NonNull
    public final TextView pendingOutletText;
    @NonNull
    public final LinearLayout salesEnable;
    @NonNull
    public final TextView serviceCount;
    @NonNull
    public final TextView textdate;
    @Bindable
    protected HistoryAdapterVM mVmhistory;

    /**
     * Arguments must arrive in the same order as the subclass passes its bindings slots. Swapping
     * two same-typed views would still compile but would wire the wrong view to a field.
     */
    protected ViewHistoryAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout agromaxLayout
        , RelativeLayout demoClick
        , TextView demoCount
        , TextView distributorCount
        , TextView distributorText
        , TextView liaisonCount
        , TextView notVisitedOutlets
        , RelativeLayout onAttendanceClick
        , RelativeLayout onAuthorisedRetailer
        , TextView onAuthorisedRetailerCount
        , LinearLayout onAuthorisedRetailerLayout
        , RelativeLayout onCardClickDistributor
        , RelativeLayout onCardClickOutlet
        , RelativeLayout onDSR
        , TextView onDSRCount
        , LinearLayout onDSRLayout
        , RelativeLayout onLiaisonClick
        , RelativeLayout onNotVisitedClick
        , RelativeLayout onServiceClick
        , TextView outletCount
        , TextView outletText
        , TextView pendingOutletText
        , LinearLayout salesEnable
        , TextView serviceCount
        , TextView textdate
        ) {
        // _localFieldCount is the number of observable slots the binding tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.agromaxLayout = agromaxLayout;
        this.demoClick = demoClick;
        this.demoCount = demoCount;
        this.distributorCount = distributorCount;
        this.distributorText = distributorText;
        this.liaisonCount = liaisonCount;
        this.notVisitedOutlets = notVisitedOutlets;
        this.onAttendanceClick = onAttendanceClick;
        this.onAuthorisedRetailer = onAuthorisedRetailer;
        this.onAuthorisedRetailerCount = onAuthorisedRetailerCount;
        this.onAuthorisedRetailerLayout = onAuthorisedRetailerLayout;
        this.onCardClickDistributor = onCardClickDistributor;
        this.onCardClickOutlet = onCardClickOutlet;
        this.onDSR = onDSR;
        this.onDSRCount = onDSRCount;
        this.onDSRLayout = onDSRLayout;
        this.onLiaisonClick = onLiaisonClick;
        this.onNotVisitedClick = onNotVisitedClick;
        this.onServiceClick = onServiceClick;
        this.outletCount = outletCount;
        this.outletText = outletText;
        this.pendingOutletText = pendingOutletText;
        this.salesEnable = salesEnable;
        this.serviceCount = serviceCount;
        this.textdate = textdate;
    }
    /**
     * The subclass implements this by storing the model and scheduling a rebind.
     */
    public abstract void setVmhistory(@Nullable HistoryAdapterVM Vmhistory);
    @Nullable
    public HistoryAdapterVM getVmhistory() {
        return mVmhistory;
    }

    @NonNull
    public static ViewHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when true, the inflated layout is added to root at
        // once.
        return ViewDataBinding.<ViewHistoryAdapterBinding>inflateInternal(inflater, R.layout.view_history_adapter, root, attachToRoot, component);
    }
    @NonNull
    public static ViewHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and no attach, so the inflated layout gets no parent layout params.
        return ViewDataBinding.<ViewHistoryAdapterBinding>inflateInternal(inflater, R.layout.view_history_adapter, null, false, component);
    }
    public static ViewHistoryAdapterBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewHistoryAdapterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from view_history_adapter, since bind looks up the
        // binding class by that layout id.
        return (ViewHistoryAdapterBinding)bind(component, view, R.layout.view_history_adapter);
    }
}
