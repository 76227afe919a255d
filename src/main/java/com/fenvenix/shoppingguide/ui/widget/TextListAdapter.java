/*
 * Shows each Today_Classify's name in a RecyclerView using item_today_deploy_grid, whose root must
 * be a TextView since the bound view is cast to one. The list is kept by reference, so later
 * changes show once the adapter is notified.
 */
package com.fenvenix.shoppingguide.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * 只显示名称的条目
 */
public class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Today_Classify> items;

    public TextListAdapter(List<Today_Classify> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_deploy_grid, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
