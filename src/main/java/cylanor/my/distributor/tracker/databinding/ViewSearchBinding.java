/*
 * Holds references to seven views of the search layout, with no bindable variable, so callers work
 * on these views directly. The views are a divider, a text field, back and clear icons, an items
 * holder, a RecyclerView and the RelativeLayout relHolder. Every static inflate and bind overload
 * ends in ViewDataBinding with R.layout.view_search and casts the result to this type. When the
 * caller gives no component, the shorter overloads fall back to DataBindingUtil's default
 * component.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cylanor.my.distributor.tracker.R;

public abstract class ViewSearchBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgClear;
    @NonNull
    public final LinearLayout linearItemsHolder;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RelativeLayout relHolder;

    /**
     * _localFieldCount goes to the base class unchanged. Every view reference is final and is set
     * only here.
     */
    protected ViewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, EditText editText, ImageView imgBack, ImageView imgClear, LinearLayout linearItemsHolder, RecyclerView recycler, RelativeLayout relHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.editText = editText;
        this.imgBack = imgBack;
        this.imgClear = imgClear;
        this.linearItemsHolder = linearItemsHolder;
        this.recycler = recycler;
        this.relHolder = relHolder;
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_search, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_search, null, false, component);
    }

    /**
     * Wraps a view that already contains the search layout instead of inflating another copy.
     */
    public static ViewSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSearchBinding) bind(component, view, R.layout.view_search);
    }
}
