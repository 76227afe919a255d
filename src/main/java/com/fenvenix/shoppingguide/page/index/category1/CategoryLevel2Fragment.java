/*
 * Shows one CategoryLevel2Base as a three-column grid. newInstance stores the base in the fragment
 * arguments, and onCreateView reads it back and builds the layout manager and adapter over its
 * item list. Tapping any row other than a title calls jump, which opens GoodsSearchResultActivity.
 * Because the data sits in the arguments, the fragment gets it again when it is restored after
 * recreation.
 */
package com.fenvenix.shoppingguide.page.index.category1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.fenvenix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.fenvenix.shoppingguide.page.search.GoodsSearchResultActivity;

import java.util.List;

/**
 * 超级分类右侧的一页：标题行(4)、横幅行(2)占满一行，子分类(1)每行三个
 */
public class CategoryLevel2Fragment extends Fragment {
    private static final int SPAN = 3;

    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base categoryLevel2Base) {
        Bundle args = new Bundle();
        // putSerializable needs a Serializable base, and onCreateView reads it back under the same
        // key.
        args.putSerializable("category_level2", categoryLevel2Base);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_category_level2, container, false);
        CategoryLevel2Base base = (CategoryLevel2Base) getArguments().getSerializable("category_level2");
        // Both the span lookup and the adapter index into this one list by position.
        final List<CategoryLevel2> items = base.getCategoryLevel2();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A subcategory takes one of the three spans, and every other type fills a whole
                // row. Types 4,1,1,1,1,2 give a title row, a row of three subcategories, a row
                // holding the fourth, then the banner on its own row.
                return items.get(position).getItem_type() == 1 ? 1 : SPAN;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The item type doubles as the view type, so each type gets its own recycled
                // holders.
                return items.get(position).getItem_type();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every type other than 4 and 2 uses the subcategory layout.
                int layout = viewType == 4 ? R.layout.item_category_level2_title
                        : viewType == 2 ? R.layout.item_category_level2_banner : R.layout.item_category_level2_sub;
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CategoryLevel2 item = items.get(position);
                // Title rows get no click listener, and their layout root is cast to TextView.
                if (item.getItem_type() == 4) {
                    ((TextView) holder.itemView).setText(item.getTitle());
                    return;
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(item);
                    }
                });
                // Banner rows only get the click listener; nothing is drawn into them here.
                if (item.getItem_type() == 1) {
                    ((TextView) holder.itemView.findViewById(R.id.tv_category_level2_name)).setText(item.getTitle());
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return recyclerView;
    }

    /**
     * jump_type 2：按关键词搜索；1：打开该分类的商品
     */
    private void jump(CategoryLevel2 item) {
        // Any other jump_type makes the tap do nothing.
        if (item.getJump_type() != 1 && item.getJump_type() != 2) {
            return;
        }
        Intent intent = new Intent(getActivity(), GoodsSearchResultActivity.class);
        // jump_value is sent as the keyword for both types; type 1 also adds the goods/list route
        // and the title, while type 2 leaves the route unset.
        intent.putExtra(GoodsSearchResultActivity.KEYWORD, item.getJump_value());
        if (item.getJump_type() == 1) {
            intent.putExtra(GoodsSearchResultActivity.ROUTE, "goods/list");
            intent.putExtra(Intent.EXTRA_TITLE, item.getTitle());
        }
        startActivity(intent);
    }
}
