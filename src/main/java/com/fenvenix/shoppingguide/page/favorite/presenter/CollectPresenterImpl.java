/*
 * Drives the favorites screen. start() wires the list, pull-to-refresh, login, reload, manage,
 * select and delete controls, and start(int) loads the logged-in user's favorites into goodsList.
 * State lives in goodsList, the set of checked goods ids and the managing flag, and every change
 * to them is followed by notifyDataSetChanged and showCounts so the rows, counts and summary boxes
 * stay in step. Calls go through ApiClient.request, which delivers on the main thread, and both
 * loading and deleting replace goodsList with the list the server returns. start() must run before
 * start(int), because only start() attaches the adapter.
 */
package com.fenvenix.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.model.NormGoodsBean;
import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.network.ParamUtil;
import com.fenvenix.shoppingguide.page.favorite.CollectView;
import com.fenvenix.shoppingguide.page.index.home.adapter.GoodsListAdapter;
import com.fenvenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvenix.shoppingguide.util.common.LogUtil;
import com.fenvenix.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

/**
 * 收藏：登录用户的收藏列表，管理模式下全选、选失效和删除
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    /**
     * Goods in the order the server last returned them; adapter positions index straight into this
     * list.
     */
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    /**
     * Ids of the ticked goods, held as a set so that ticking the same item twice never counts it
     * twice.
     */
    private final Set<String> checked = new HashSet<>();
    private boolean managing;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            // An empty list still shows one row of type 1 holding the empty-state text.
            return goodsList.isEmpty() ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The type 1 layout is cast to TextView when bound, so its root view must be a
            // TextView.
            int layout = viewType == 1 ? R.layout.item_today_deploy_grid : R.layout.item_collect_goods;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (goodsList.isEmpty()) {
                ((TextView) holder.itemView).setText("还没有收藏的宝贝");
                return;
            }
            final NormGoodsBean goods = goodsList.get(position);
            GoodsListAdapter.bindGoods(holder.itemView, goods);
            // The prefix is written after bindGoods, so it is the last text set on the title view.
            if (goods.isInvalid()) {
                ((TextView) holder.itemView.findViewById(R.id.tv_goods_title)).setText("[已失效] " + goods.getTitle());
            }
            CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox_collect_goods);
            // Every row is rebound on each notifyDataSetChanged, which is how toggling managing
            // shows or hides all checkboxes and restores each tick from checked.
            checkBox.setVisibility(managing ? View.VISIBLE : View.GONE);
            checkBox.setChecked(checked.contains(goods.getId()));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the id was not ticked, so one click toggles: a
                    // ticked id is removed and an unticked one is added.
                    if (!checked.remove(goods.getId())) {
                        checked.add(goods.getId());
                    }
                    // Only the counts and summary boxes are refreshed here, because the clicked
                    // checkbox already shows its new state.
                    showCounts();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One placeholder row when the list is empty, to match getItemViewType.
            return goodsList.isEmpty() ? 1 : goodsList.size();
        }
    };

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.hostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getSwipeToLoadLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh uses code 70001, so no loading panel covers the list; the swipe layout's
                // own indicator is stopped on success or on error.
                start(70001);
            }
        });
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.hostActivity().startActivity(new Intent(view.hostActivity(), UserLoginActivity.class));
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading after an error uses the first-load code, so the loading panel shows
                // again.
                start(70002);
            }
        });
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManaging(!managing);
            }
        });
        view.getLinearAllCbx().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects everything unless every item is already ticked, in which case it clears.
                // With 3 of 5 ticked, 3 < 5 is true and all five end up ticked; with 5 of 5, it is
                // false and the loop adds nothing; an empty list gives 0 < 0, so nothing is ticked
                // either.
                boolean all = checked.size() < goodsList.size();
                checked.clear();
                for (NormGoodsBean goods : goodsList) {
                    if (all) {
                        checked.add(goods.getId());
                    }
                }
                adapter.notifyDataSetChanged();
                showCounts();
            }
        });
        view.getLinearInvalidCbx().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the selection with exactly the invalid goods rather than adding them,
                // so pressing again yields the same set and does not toggle off.
                checked.clear();
                for (NormGoodsBean goods : goodsList) {
                    if (goods.isInvalid()) {
                        checked.add(goods.getId());
                    }
                }
                adapter.notifyDataSetChanged();
                showCounts();
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        // Starts outside managing mode, which hides the bottom bars and the row checkboxes and
        // draws the first counts.
        setManaging(false);
    }

    private void setManaging(boolean managing) {
        this.managing = managing;
        // Entering or leaving managing mode drops any selection, so a delete can only act on ticks
        // made in the current session.
        checked.clear();
        view.getTvCollectManage().setText(managing ? "完成" : "管理");
        int bar = managing ? View.VISIBLE : View.GONE;
        view.getLinearInvalidBase().setVisibility(bar);
        view.getLinearAllBase().setVisibility(bar);
        view.getLinearCollectDelete().setVisibility(bar);
        adapter.notifyDataSetChanged();
        showCounts();
    }

    /**
     * Recomputes both counts from goodsList, then sets the two summary checkboxes from checked.
     */
    private void showCounts() {
        int invalid = 0;
        for (NormGoodsBean goods : goodsList) {
            invalid += goods.isInvalid() ? 1 : 0;
        }
        showCount(view.getTvCollectAllBracket1(), view.getTvCollectAllNum(), view.getTvCollectAllBracket2(), goodsList.size());
        showCount(view.getTvCollectInvalidBracket1(), view.getTvCollectInvalidNum(), view.getTvCollectInvalidBracket2(), invalid);
        // checked only ever holds ids of listed goods, so with distinct ids, equal sizes mean
        // every item is ticked; an empty list never ticks the box.
        view.getCheckboxCollectAll().setChecked(!goodsList.isEmpty() && checked.size() == goodsList.size());
        // The invalid box needs the selection to be exactly the invalid goods. With 5 goods, 2 of
        // them invalid and only those 2 ticked, the sizes give 2 == 2 and every item passes the
        // loop, so the box is ticked; also ticking a valid item makes the size 3 and clears it.
        boolean onlyInvalid = invalid > 0 && checked.size() == invalid;
        for (NormGoodsBean goods : goodsList) {
            onlyInvalid &= goods.isInvalid() == checked.contains(goods.getId());
        }
        view.getCheckboxCollectInvalid().setChecked(onlyInvalid);
    }

    private static void showCount(TextView bracket1, TextView num, TextView bracket2, int count) {
        // A count of zero hides the number together with its brackets, though the number text is
        // still updated.
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        bracket1.setVisibility(visibility);
        num.setVisibility(visibility);
        bracket2.setVisibility(visibility);
        num.setText(String.valueOf(count));
    }

    private Map<String, String> params(String route) {
        Map<String, String> params = ParamUtil.route(view.hostActivity(), route);
        // The user id comes from LoginChecker.user, with an empty string passed as the getString
        // default.
        params.put("uid", LoginChecker.user(view.hostActivity()).getString("uid", ""));
        return params;
    }

    private Action1<Throwable> showError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("CollectPresenterImpl-->" + throwable);
                // When the view returns no error panel, the error is only logged and the screen is
                // left as it is.
                if (view.getLinearErrorReload() != null) {
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public void start(int requestCode) {
        boolean loggedIn = LoginChecker.isLoggedIn(view.hostActivity());
        // Login is checked on every load; logged-out users get the login panel and no manage
        // button, and no request is sent.
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            return;
        }
        // Hides any earlier error panel before the new attempt.
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (requestCode == 70002) {
            view.getTvLoadingMessage().setText("正在加载收藏…");
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchFavorites(params("favorite/list")),
                new Action1<List<NormGoodsBean>>() {
                    @Override
                    public void call(List<NormGoodsBean> list) {
                        // If the view no longer returns its loading panel, the result is dropped
                        // and goodsList is left untouched.
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        goodsList.clear();
                        goodsList.addAll(list);
                        // Keeps ticks only for goods still present after the reload, so the counts
                        // and a later delete never refer to removed items.
                        checked.retainAll(ids(goodsList));
                        adapter.notifyDataSetChanged();
                        showCounts();
                    }
                }, showError());
    }

    private static List<String> ids(List<NormGoodsBean> goodsList) {
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean goods : goodsList) {
            ids.add(goods.getId());
        }
        return ids;
    }

    private void delete() {
        // When nothing is ticked, no request is sent.
        if (checked.isEmpty()) {
            return;
        }
        Map<String, String> params = params("favorite/delete");
        // The ticked ids are sent as one comma-separated value, in the set's iteration order.
        params.put("ids", TextUtils.join(",", checked));
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchFavorites(params),
                new Action1<List<NormGoodsBean>>() {
                    @Override
                    public void call(List<NormGoodsBean> list) {
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        // The server's reply replaces the whole list and the selection is emptied,
                        // while managing mode stays on.
                        goodsList.clear();
                        goodsList.addAll(list);
                        checked.clear();
                        adapter.notifyDataSetChanged();
                        showCounts();
                    }
                }, showError());
    }
}
