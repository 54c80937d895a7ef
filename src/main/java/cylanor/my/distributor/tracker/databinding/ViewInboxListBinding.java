/*
 * Exposes the four views of the inbox list row as public final fields and holds one bindable
 * InboxAdapterListVM in mList, which a subclass fills through the abstract setList and getList
 * reads back. Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.view_inbox_list and casts the result to this type. The shorter overloads fill in
 * DataBindingUtil's default component when the caller gives none.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM;

public abstract class ViewInboxListBinding extends ViewDataBinding {
    @NonNull
    public final TextView latestMsg;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView profilePic;
    @NonNull
    public final TextView time;
    /**
     * Stays null until a subclass's setList stores a model, so getList can return null.
     */
    @Bindable
    protected InboxAdapterListVM mList;

    /**
     * _localFieldCount goes unchanged to the base class as the number of observable slots it
     * tracks. The four views arrive already located by the caller and are assigned once, since the
     * fields are final.
     */
    protected ViewInboxListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView latestMsg, TextView name, ImageView profilePic, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.latestMsg = latestMsg;
        this.name = name;
        this.profilePic = profilePic;
        this.time = time;
    }

    public abstract void setList(@Nullable InboxAdapterListVM List);

    @Nullable
    public InboxAdapterListVM getList() {
        return mList;
    }

    @NonNull
    public static ViewInboxListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewInboxListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewInboxListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_inbox_list, root, attachToRoot, component);
    }

    @NonNull
    public static ViewInboxListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewInboxListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewInboxListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_inbox_list, null, false, component);
    }

    /**
     * Wraps a view that already holds the inbox list layout instead of inflating a new one.
     */
    public static ViewInboxListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewInboxListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewInboxListBinding) bind(component, view, R.layout.view_inbox_list);
    }
}
