/*
 * Fills the seven annotated widget fields of IndexEditorSayFragment from views found by id, and
 * nulls the same seven fields again on unbind. The web view field is not handled here; the
 * fragment looks it up itself.
 */
package com.fenvenix.shoppingguide.page.index.editor;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app685117.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one required view under source and casts it to the field's declared
   * type. findRequiredView throws for a missing id, naming the quoted field in its message, so one
   * absent view stops the binding of every field after it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_editor_tv_title, "field 'tvWebTitle'");
    target.tvWebTitle = finder.castView(view, R.id.index_editor_tv_title, "field 'tvWebTitle'");
    view = finder.findRequiredView(source, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    target.progressBarWeb = finder.castView(view, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    // Reminder image, text and reload button are each found directly under source as separate
    // fields, not looked up inside this error container.
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  /**
   * Nulls each bound field so the fragment holds no view references afterward; the web view
   * is not touched.
   */
  @Override public void unbind(T target) {
    target.tvWebTitle = null;
    target.progressBarWeb = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
