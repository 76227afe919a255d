/*
 * Binds the eight layout views of an IndexCategoryPro1Fg into its fields by resource id, and
 * clears them again on unbind.
 */
package com.fenvenix.shoppingguide.page.index.category1;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app685117.R;

/**
 * Typed on T so this binder fills the fields declared in IndexCategoryPro1Fg on any target of that
 * type.
 */
public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup: every pair of lines finds a required view by id under source,
        // then casts it to the field's type; the quoted description names the field in the error
        // Finder reports if the view is absent or of the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
        target.linearSearchKeywordBac = finder.castView(view, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
        view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tv_search_keyword, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'");
        target.linearCategoryBase = finder.castView(view, R.id.linear_category_base, "field 'linearCategoryBase'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Sets every field that bind assigned back to null, so the fragment holds no views once
        // its layout is gone; the fragment's onDestroyView reaches this through
        // ButterKnife.unbind.
        target.linearSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearLoading = null;
        target.linearCategoryBase = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
