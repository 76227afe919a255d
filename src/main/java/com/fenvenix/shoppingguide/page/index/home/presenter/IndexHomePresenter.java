package com.fenvenix.shoppingguide.page.index.home.presenter;

import com.fenvenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvenix.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

public class IndexHomePresenter {
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
