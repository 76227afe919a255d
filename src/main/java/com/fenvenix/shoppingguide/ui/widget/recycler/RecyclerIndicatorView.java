/*
 * Horizontal RecyclerView used as a tab strip. setTabs installs an adapter that shows each title
 * above its subtitle in item_category_level2_sub with the icon hidden, and marks the selected
 * position. Tapping an item switches the ViewPager to that page. A page-change listener on the
 * ViewPager then updates selected, rebinds every item and scrolls the strip to that tab, so the
 * highlight follows the pager rather than the tap itself.
 */
package com.fenvenix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;

import java.util.List;

/**
 * 横向指示器：每项一个标题和一个说明，选中项跟随 ViewPager，点击一项翻到该页
 */
public class RecyclerIndicatorView extends RecyclerView {
    /**
     * Starts at 0, so the first tab is highlighted until a page change arrives, whatever page the
     * pager shows.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    /**
     * subTitles needs at least as many entries as titles, because the item count comes from
     * titles. Each call adds another page listener to viewPager, and earlier ones keep running.
     */
    public void setTabs(final List<String> titles, final List<String> subTitles, final ViewPager viewPager) {
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level2_sub, parent, false);
                // Overrides the layout's width to WRAP_CONTENT so each tab sizes to its text in
                // the horizontal row.
                item.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                return new ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                holder.itemView.findViewById(R.id.image_category_level2_icon).setVisibility(GONE);
                TextView tv = holder.itemView.findViewById(R.id.tv_category_level2_name);
                tv.setText(titles.get(position) + "\n" + subTitles.get(position));
                tv.setSelected(position == selected);
                // The color selector makes setSelected change the text color.
                tv.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so a reused holder reports its
                        // current position.
                        viewPager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                // Rebinding every item clears the old highlight as well as setting the new one.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
    }
}
