package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: an adapter over a data list (the
 * list given, not a copy) with one item layout, a convert method convert(holder, item), item, long and
 * child-view clicks, and an empty view shown as the only item while the list is empty.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /** View type of the empty view. */
    private static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private int emptyLayoutRes;
    private final List<Integer> childClickIds = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private Context context;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Fills the item's views from the item. */
    protected abstract void convert(VH holder, T item);

    /** The context of the list, known once the first item view is made. */
    protected Context getContext() {
        return context;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && emptyLayoutRes != 0;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            return (VH) new BaseViewHolder(LayoutInflater.from(context).inflate(emptyLayoutRes, parent, false));
        }
        final VH holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position >= 0) {
                itemClickListener.onItemClick(this, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return itemLongClickListener != null && position >= 0
                    && itemLongClickListener.onItemLongClick(this, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        for (int id : childClickIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    if (itemChildClickListener != null && holder.getAdapterPosition() >= 0) {
                        itemChildClickListener.onItemChildClick(this, v, holder.getAdapterPosition());
                    }
                });
            }
        }
        convert(holder, data.get(position));
    }

    public List<T> getData() {
        return data;
    }

    /** The item at the position. */
    public T getItem(int position) {
        return data.get(position);
    }

    /** Shows the given list (kept as it is, not copied); null shows an empty list. */
    public void setList(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /** Adds an item at the end. */
    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    /** Removes the item at the position. */
    public void removeAt(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /** Sets the layout shown while the list is empty. */
    public void setEmptyView(int layoutRes) {
        emptyLayoutRes = layoutRes;
        notifyDataSetChanged();
    }

    /**
     * Ids of views inside each item whose clicks go to the child-click listener; items already
     * shown are bound again so their views get it too.
     */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickIds.add(id);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }
}
