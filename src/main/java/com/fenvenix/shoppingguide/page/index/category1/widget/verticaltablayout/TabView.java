/*
 * Builds one checkable tab for VerticalTabLayout: a centred title that fills the tab, and a small
 * badge pinned to the top-end corner. Checking a tab marks both the tab and its title selected, so
 * the colour state list changes the text colour, and paints an opaque white background. Unchecking
 * clears the background to transparent. TabInfo and BadgeInfo are immutable holders that a
 * TabAdapter passes in.
 */
package com.fenvenix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;

/**
 * 竖向标签：标题居中，角标在右上角
 */
public class TabView extends TabItemView {
    private TextView tvTitle;
    private TextView tvBadge;
    private boolean checked;

    public TabView(Context context, TabInfo tabInfo, BadgeInfo badgeInfo) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(tabInfo.getTitle());
        // The colour comes from a state list, so it follows the selected state set in setChecked.
        tvTitle.setTextColor(context.getResources().getColorStateList(R.color.selector_tab_text));
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvBadge = new TextView(context);
        tvBadge.setTextSize(10);
        // Added after the title, so it draws on top of it in the corner.
        addView(tvBadge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setBadge(badgeInfo);
    }

    public void setBadge(BadgeInfo badgeInfo) {
        // A null info or empty text hides the badge with GONE and clears its text, so
        // setBadge(null) removes a badge shown earlier.
        boolean show = badgeInfo != null && !TextUtils.isEmpty(badgeInfo.getText());
        tvBadge.setText(show ? badgeInfo.getText() : "");
        tvBadge.setVisibility(show ? VISIBLE : GONE);
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        tvTitle.setSelected(checked);
        // ARGB values: opaque white when checked, fully transparent otherwise.
        setBackgroundColor(checked ? 0xFFFFFFFF : 0x00000000);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public static class TabInfo {
        private final String title;

        public TabInfo(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class BadgeInfo {
        private final String text;

        public BadgeInfo(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
