/*
 * Connects IndexPersonalFragment's view fields to the widgets of its inflated layout, and later
 * releases them. bind looks up each id in the source view through the ButterKnife Finder, casts
 * the widget to the field's declared type and assigns it directly to the fragment's
 * package-visible field, so binder and fragment must stay in the same package. unbind sets the
 * same 29 fields back to null. The fragment starts both through ButterKnife.bind in onCreateView
 * and ButterKnife.unbind in onDestroyView, so the fields hold widgets only between those two
 * calls.
 */
package com.fenvenix.shoppingguide.page.index.personal;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app685117.R;

/**
 * T accepts IndexPersonalFragment or any subclass, so one binder serves every target that inherits
 * these fields.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the view passed to ButterKnife.bind, the fragment's root view, and finder decides
     * how ids are searched inside it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every statement follows one pattern: findRequiredView fails with an error that quotes
        // the field text when the id is not found under source, and castView fails with the same
        // text when the widget's class does not match the field type. Statements run top to
        // bottom, so a failure partway leaves the earlier fields assigned and the later ones
        // untouched.
        target.linear_personal_title_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'"), R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
        target.linear_personal_to_setting = finder.castView(finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
        // The scroll_personal widget must be a NotifyingScrollView, because the field has that
        // type and the fragment attaches its scroll listener to it.
        target.scrollPersonal = finder.castView(finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");
        target.img_personal_user_logo = finder.castView(finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
        // Only the lookup id and the quoted field text vary from line to line; when a field or id
        // is renamed in the fragment, both the R.id constant and the text here must change
        // together.
        target.tv_personal_login_register = finder.castView(finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
        target.tv_personal_user_name = finder.castView(finder.findRequiredView(source, R.id.tv_personal_user_name, "field 'tv_personal_user_name'"), R.id.tv_personal_user_name, "field 'tv_personal_user_name'");
        target.linear_personal_save_money_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'"), R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'");
        target.tv_personal_save_money_value = finder.castView(finder.findRequiredView(source, R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'"), R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'");
        target.linearToMyOrder = finder.castView(finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linearToMyOrder'"), R.id.linear_to_my_order, "field 'linearToMyOrder'");
        target.linearToMyCar = finder.castView(finder.findRequiredView(source, R.id.linear_to_my_car, "field 'linearToMyCar'"), R.id.linear_to_my_car, "field 'linearToMyCar'");
        target.linear_personal_favorite = finder.castView(finder.findRequiredView(source, R.id.linear_personal_favorite, "field 'linear_personal_favorite'"), R.id.linear_personal_favorite, "field 'linear_personal_favorite'");
        target.linearPersonalFoot = finder.castView(finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = finder.castView(finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = finder.castView(finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linear_personal_help = finder.castView(finder.findRequiredView(source, R.id.linear_personal_help, "field 'linear_personal_help'"), R.id.linear_personal_help, "field 'linear_personal_help'");
        target.linearPersonalShare = finder.castView(finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalUpdateOld = finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld = finder.castView(finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'"), R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"), R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.linearPersonalUpdatePro = finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = finder.castView(finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'"), R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"), R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // This field is bound to R.id.linear_download_status, an id without the Pro suffix its
        // name suggests, so renaming that layout id means editing this line rather than looking
        // for a pro-named id.
        target.linearDownloadStatusPro = finder.castView(finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'"), R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        target.tv_personal_app_update_download_status = finder.castView(finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"), R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
        target.linearPersonalAboutUs = finder.castView(finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order. Any later call to the
     * fragment's widget getters therefore returns null rather than a widget from the destroyed
     * view.
     */
    @Override
    public void unbind(T target) {
        target.linear_personal_title_base = null;
        target.linear_personal_to_setting = null;
        target.scrollPersonal = null;
        target.img_personal_user_logo = null;
        target.tv_personal_login_register = null;
        target.tv_personal_user_name = null;
        target.linear_personal_save_money_base = null;
        target.tv_personal_save_money_value = null;
        target.linearToMyOrder = null;
        target.linearToMyCar = null;
        target.linear_personal_favorite = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linear_personal_help = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
        target.linearPersonalAboutUs = null;
    }
}
