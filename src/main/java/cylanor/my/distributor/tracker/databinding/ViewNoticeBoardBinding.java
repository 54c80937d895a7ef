/*
 * Exposes the five views of a notice board card as public final fields and holds one bindable
 * NoticeBoardAdapterVM in mVm. A subclass stores the model through the abstract setVm, and getVm
 * reads it back. Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.view_notice_board and casts the result to this type. The shorter overloads supply
 * DataBindingUtil's default component.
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
import cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM;

public abstract class ViewNoticeBoardBinding extends ViewDataBinding {
    @NonNull
    public final TextView noticeTitle;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView urgent;
    @NonNull
    public final TextView views;
    /**
     * Null until a subclass's setVm stores a model, so getVm may return null.
     */
    @Bindable
    protected NoticeBoardAdapterVM mVm;

    /**
     * _localFieldCount is handed to the base class unchanged as its count of observable slots.
     * Each view is assigned once and cannot be replaced afterwards.
     */
    protected ViewNoticeBoardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView noticeTitle, TextView textView3, TextView time, ImageView urgent, TextView views) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeTitle = noticeTitle;
        this.textView3 = textView3;
        this.time = time;
        this.urgent = urgent;
        this.views = views;
    }

    public abstract void setVm(@Nullable NoticeBoardAdapterVM Vm);

    @Nullable
    public NoticeBoardAdapterVM getVm() {
        return mVm;
    }

    @NonNull
    public static ViewNoticeBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewNoticeBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewNoticeBoardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_notice_board, root, attachToRoot, component);
    }

    @NonNull
    public static ViewNoticeBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewNoticeBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewNoticeBoardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_notice_board, null, false, component);
    }

    /**
     * Wraps a view already inflated from the notice board layout rather than creating a new one.
     */
    public static ViewNoticeBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewNoticeBoardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewNoticeBoardBinding) bind(component, view, R.layout.view_notice_board);
    }
}
