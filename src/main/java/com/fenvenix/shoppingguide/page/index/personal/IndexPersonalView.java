/*
 * Lists what the personal tab presenter can reach on its screen: the host Activity and each widget
 * it fills, shows or hides, such as user info, savings, sharing, and the old and pro update rows
 * with download status.
 */
package com.fenvenix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {
  /**
   * The fragment's implementation returns getActivity(), so this can be null while detached.
   */
  Activity getHostActivity();

  TextView getSaveMoneyValueView();

  LinearLayout getUpdateOldLayout();

  TextView getVersionNameOldView();

  TextView getVersionNameNotificationOldView();

  ImageView getUserLogoView();

  TextView getLoginRegisterView();

  TextView getUserNameView();

  LinearLayout getSaveMoneyBaseLayout();

  LinearLayout getShareLayout();

  TextView getVersionNameRemindOldView();

  LinearLayout getUpdateProLayout();

  LinearLayout getVersionNameProLayout();

  TextView getVersionNameRemindProView();

  TextView getVersionNameProView();

  TextView getVersionNameNotificationProView();

  LinearLayout getDownloadStatusLayout();

  TextView getAppUpdateDownloadStatusView();
}
