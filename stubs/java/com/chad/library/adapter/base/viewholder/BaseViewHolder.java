package com.chad.library.adapter.base.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder: finds the item's views by id and
 * sets their text, image, colours and visibility.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /** The view with the id inside the item; throws when there is none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = itemView.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view found with id " + id);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        this.<TextView>getView(id).setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int id, int imageRes) {
        this.<ImageView>getView(id).setImageResource(imageRes);
        return this;
    }

    /** Visible when isVisible, else invisible (keeping its space). */
    public BaseViewHolder setVisible(int id, boolean isVisible) {
        getView(id).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
