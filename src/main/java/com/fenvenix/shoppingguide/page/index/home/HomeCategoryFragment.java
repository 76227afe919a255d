package com.fenvenix.shoppingguide.page.index.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HomeCategoryFragment extends Fragment {
    public static HomeCategoryFragment newInstance(String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getContext());
        tv.setText(getArguments().getString("cid"));
        return tv;
    }
}
