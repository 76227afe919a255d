/*
 * Loads the list of rounds and builds the screen from it: one pager page per round, an indicator
 * showing each round's time and whether it has started, and the pager opened at the last round
 * that has started. A load shows the loading layout and hides the error layout. Success hides the
 * loading layout. Failure shows the error layout, whose button calls loadData again.
 */
package com.fenvenix.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.network.ParamUtil;
import com.fenvenix.shoppingguide.page.index.ddq.DdqRoundFragment;
import com.fenvenix.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.fenvenix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.fenvenix.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 咚咚抢：场次指示器（时间和是否开抢），当前场次选中，每场一页商品
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqNewView view;

    public IndexDdqPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchDdqRounds(ParamUtil.route(view.getHostActivity(), "ddq/rounds")),
                new Action1<List<DdqNewDataBean>>() {
                    @Override
                    public void call(final List<DdqNewDataBean> rounds) {
                        // With no loading layout the view is treated as gone, and the response is
                        // dropped.
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        List<String> times = new ArrayList<>();
                        List<String> states = new ArrayList<>();
                        // Stays at the first round when no round has started.
                        int current = 0;
                        for (int i = 0; i < rounds.size(); i++) {
                            times.add(rounds.get(i).getCurrent_round());
                            states.add(rounds.get(i).getIs_started() == 1 ? "已开抢" : "即将开始");
                            // A later started round overwrites an earlier one, so the last started
                            // round wins, e.g. flags 1,1,0 select index 1.
                            if (rounds.get(i).getIs_started() == 1) {
                                current = i;
                            }
                        }
                        // A new adapter on every load. Its pages read rounds from this response,
                        // which the inner class captures.
                        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getHostFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return DdqRoundFragment.newInstance(rounds.get(position).getCurrent_round());
                            }

                            @Override
                            public int getCount() {
                                return rounds.size();
                            }
                        });
                        // Parallel lists: times[i] and states[i] describe page i.
                        view.getIndicatorView().setTabs(times, states, view.getViewPager());
                        // Jumps without animation, so the screen opens directly on the chosen
                        // round.
                        view.getViewPager().setCurrentItem(current, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logged before the view check, so the error is recorded even when the
                        // view is gone.
                        LogUtil.error("IndexDdqPresenterImpl-->" + throwable);
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The listener is set again on each failure. loadData hides the error
                        // layout before it retries.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }
}
