// Stands in for the com.learnpainless.core library, which no registry serves. Written from this
// project's callers; only the members they call.
package com.learnpainless.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over an ArrayList of items, with the context and an inflater for the
 * subclasses' rows.
 */
public abstract class CoreAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context context;
    protected final LayoutInflater layoutInflater;
    protected ArrayList<T> arrayList;
    private OnItemClickListener onItemClickListener;

    public CoreAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public CoreAdapter(Context context, ArrayList<T> arrayList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public int getCount() {
        return arrayList.size();
    }

    public T getItem(int position) {
        return arrayList.get(position);
    }

    public ArrayList<T> getList() {
        return arrayList;
    }

    /**
     * Shows list in place of the current items. An ArrayList is kept as it is, so later changes
     * to it show after the next notify; null shows nothing.
     */
    public void updateList(List<T> list) {
        if (list instanceof ArrayList) {
            arrayList = (ArrayList<T>) list;
        } else {
            arrayList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    public void add(T item) {
        arrayList.add(item);
        notifyItemInserted(arrayList.size() - 1);
    }

    /**
     * Takes the item out of the list; the caller notifies the change.
     */
    public void remove(T item) {
        arrayList.remove(item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int id);
    }
}
