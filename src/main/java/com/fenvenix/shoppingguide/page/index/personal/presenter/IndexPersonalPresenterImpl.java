/*
 * Fills the personal page and handles its actions through IndexPersonalView. refreshPage switches
 * the views that depend on login and, for a logged-in user only, loads the saving amount. Both
 * update checks use checkVersion, which compares the server's version_code with the installed one.
 * The old kind opens the download URL in another app; the pro kind downloads the file into the
 * cache directory itself and shows percent progress in a status text. The navigation methods map
 * the interface's numeric codes to screens or titles.
 */
package com.fenvenix.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.network.ParamUtil;
import com.fenvenix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvenix.shoppingguide.page.index.personal.IndexPersonalView;
import com.fenvenix.shoppingguide.page.personal.PersonalPageActivity;
import com.fenvenix.shoppingguide.util.common.LogUtil;
import com.fenvenix.shoppingguide.util.common.LoginChecker;
import com.host.trade.TradePageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的：用户、省钱、各入口、分享和两种检查更新
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    /**
     * Reads the installed package's own info. Any failure is rethrown unchecked, so callers never
     * get a fallback version.
     */
    private PackageInfo packageInfo() {
        try {
            return view.getHostActivity().getPackageManager().getPackageInfo(view.getHostActivity().getPackageName(), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void initPage() {
        // Both version labels show the same installed versionName; the download status stays
        // hidden until a pro download starts.
        view.getVersionNameOldView().setText("v" + packageInfo().versionName);
        view.getVersionNameProView().setText("v" + packageInfo().versionName);
        view.getDownloadStatusLayout().setVisibility(View.GONE);
    }

    @Override
    public void refreshPage() {
        boolean loggedIn = LoginChecker.isLoggedIn(view.getHostActivity());
        view.getLoginRegisterView().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The name is set even while hidden, with an empty string when no name is stored.
        view.getUserNameView().setText(LoginChecker.user(view.getHostActivity()).getString("name", ""));
        view.getSaveMoneyBaseLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            loadPageData();
        }
    }

    @Override
    public void loadPageData() {
        Map<String, String> params = ParamUtil.route(view.getHostActivity(), "user/saving");
        // uid falls back to an empty string when the stored user has none.
        params.put("uid", LoginChecker.user(view.getHostActivity()).getString("uid", ""));
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchInfo(params), new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> data) {
                if (view.getSaveMoneyValueView() != null) {
                    // Shows the server's saving value as text after the currency sign.
                    view.getSaveMoneyValueView().setText("¥" + data.get("saving"));
                }
            }
        }, ApiClient.logError("IndexPersonalPresenterImpl"));
    }

    @Override
    public void openPersonalPage(int code) {
        Activity activity = view.getHostActivity();
        // A favourites code opens a page inside IndexActivity only when that is the host. From any
        // other activity, 20005 reaches the last branch and gets the help centre title.
        if (code == 20005 && activity instanceof IndexActivity) {
            ((IndexActivity) activity).showPage(IndexActivity.PAGE_FAVORITE);
        } else if (code == 20006) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            // Every code not matched above, 20010 included, gets the help centre title.
            String title = code == 20007 ? "意见反馈" : code == 20008 ? "联系客服" : code == 20009 ? "关于我们" : "帮助中心";
            activity.startActivity(new Intent(activity, PersonalPageActivity.class).putExtra(PersonalPageActivity.TITLE, title));
        }
    }

    @Override
    public void openTradePage(int code) {
        // Every code other than 30001 opens the orders page.
        TradePageActivity.open(view.getHostActivity(), code == 30001 ? "购物车" : "我的订单");
    }

    @Override
    public void shareApp() {
        // Sends a plain-text share through the system chooser, so the user picks the target app.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "购物指南：每天领券省钱，快来一起用吧！");
        view.getHostActivity().startActivity(Intent.createChooser(share, "分享"));
    }

    /**
     * 向服务器要最新版本；有新版本时交给 onNewer，否则在 remind 一栏显示已是最新
     */
    private void checkVersion(final TextView remind, final TextView notification,
                              final Action1<Map<String, String>> onNewer) {
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchInfo(ParamUtil.route(view.getHostActivity(), "app/version")),
                new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> latest) {
                        // Newer means a strictly greater versionCode: server 12 against installed
                        // 11 is newer, but 11 against 11 is not.
                        boolean newer = Integer.parseInt(latest.get("version_code")) > packageInfo().versionCode;
                        remind.setText(newer ? "发现新版本 v" + latest.get("version_name") : "已是最新版本");
                        notification.setVisibility(newer ? View.VISIBLE : View.GONE);
                        if (newer) {
                            // onNewer runs only after the remind text and notification have been
                            // updated.
                            onNewer.call(latest);
                        }
                    }
                }, ApiClient.logError("IndexPersonalPresenterImpl"));
    }

    @Override
    public void checkUpdateOld() {
        // The old kind hands the download URL to whatever app handles ACTION_VIEW.
        checkVersion(view.getVersionNameRemindOldView(), view.getVersionNameNotificationOldView(), new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> latest) {
                view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latest.get("download_url"))));
            }
        });
    }

    @Override
    public void checkUpdatePro() {
        checkVersion(view.getVersionNameRemindProView(), view.getVersionNameNotificationProView(), new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> latest) {
                // The file is named after the version inside the app cache directory, so
                // version_name 2.1 gives update-2.1.apk.
                download(latest.get("download_url"), new File(view.getHostActivity().getCacheDir(), "update-" + latest.get("version_name") + ".apk"));
            }
        });
    }

    private void download(String url, final File file) {
        // The status layout becomes visible before the request starts, so the first status text
        // can be seen.
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        final TextView status = view.getAppUpdateDownloadStatusView();
        status.setText("开始下载");
        ApiClient.create("http://api.guide.example/").download(url)
                .flatMap(new Func1<ResponseBody, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(final ResponseBody body) {
                        // Copies the response body into the file on the subscribing thread, which
                        // the subscribeOn below makes an IO thread. It emits the running percent
                        // after each chunk.
                        return Observable.create(new Observable.OnSubscribe<Integer>() {
                            @Override
                            public void call(Subscriber<? super Integer> subscriber) {
                                // try-with-resources closes both streams whether copying finishes
                                // or fails, and any exception goes to onError.
                                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                                    byte[] buffer = new byte[8192];
                                    long done = 0;
                                    for (int n; (n = in.read(buffer)) > 0; ) {
                                        out.write(buffer, 0, n);
                                        done += n;
                                        // The percent is computed in long before the int cast, so
                                        // 4096 of 16384 bytes gives 25; max(1, ...) avoids
                                        // dividing by zero when the length is 0.
                                        subscriber.onNext((int) (100 * done / Math.max(1, body.contentLength())));
                                    }
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer percent) {
                        status.setText("下载中 " + percent + "%");
                    }

                    @Override
                    public void onCompleted() {
                        // Completion reports the size of the written file in bytes.
                        status.setText("下载完成 " + file.length() + " 字节");
                    }

                    @Override
                    public void onError(Throwable e) {
                        status.setText("下载失败");
                        LogUtil.error("IndexPersonalPresenterImpl-download-->" + e);
                    }
                });
    }
}
