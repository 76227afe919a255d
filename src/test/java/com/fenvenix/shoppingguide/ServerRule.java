/*
 * JUnit rule that gives each test a fresh temporary folder, serves it through GuideServer, and
 * points ApiClient at that server through a system property. Tests create or remove the JSON files
 * the server reads with write and delete. The static helpers drive the main looper for code that
 * answers on other threads: waitFor polls a condition, close tears an activity down and lets late
 * answers in, signIn passes through the login screen, and texts collects visible text for
 * assertions.
 */
package com.fenvenix.shoppingguide;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvenix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.fenvenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvenix.stub.GuideServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.android.plugins.RxAndroidPlugins;
import rx.plugins.RxJavaHooks;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the server stand-in on a temporary data folder that each test fills, and points the app at it.
 */
public class ServerRule extends ExternalResource {
    /**
     * Created and deleted by hand in before and after, since it is a field of this rule and not a
     * rule of its own.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    private GuideServer server;

    @Override
    protected void before() throws Throwable {
        // the app's static state outlives a test in Robolectric's sandbox
        IndexHomePresenter.hotSearchList = new ArrayList<>();
        IndexHomePresenter.todayClassifyList = new ArrayList<>();
        IndexActivity.isFromPush = false;
        folder.create();
        server = new GuideServer(folder.getRoot());
        // Set only after the server is running, to the URL its start call returns, so the app
        // never reads the property without a live server behind it.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.start(0));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        folder.delete();
        // Restores the RxJava and RxAndroid hooks to their defaults. They are global and would
        // otherwise carry into the next test.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }

    public void write(String name, String json) throws IOException {
        // Replaces any existing file of that name, encoding the text as UTF-8.
        Files.write(file(name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    public void delete(String name) {
        // The result of the delete is ignored, so a file that was never there is not an error.
        file(name).delete();
    }

    public File file(String name) {
        return new File(folder.getRoot(), name);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline. The condition is checked before any wait, so one that is already
        // true returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The real sleep gives other threads time to deliver. idleFor then advances the looper
            // clock by 10ms so posted and briefly delayed tasks run.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Closes the host before its pages' answers are let in, then lets them in; fails on what would crash the app. */
    public static void close(ActivityController<?> host) throws Throwable {
        // An array so the anonymous handler can store the throwable; only the last one is kept.
        final Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        // Throwables that reach the current thread's uncaught handler are recorded instead, then
        // rethrown once the old handler is back.
        main.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                crash[0] = e;
            }
        });
        try {
            // Teardown comes first. The loop then spends about one second letting answers arrive
            // for pages whose host is already destroyed.
            host.pause().stop().destroy();
            for (int i = 0; i < 100; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // In finally so a failure during teardown still restores the handler.
            main.setUncaughtExceptionHandler(handler);
        }
        if (crash[0] != null) {
            throw crash[0];
        }
    }

    /** Taps 登录 on the login screen that the host started, then comes back to the host. */
    public static void signIn(ActivityController<?> host, Intent login) {
        // The host is paused while the login screen acts. Resuming it afterwards runs the host's
        // resume callbacks after the tap.
        host.pause();
        // The login screen is built from the intent the host asked for, and the first child of its
        // content view is tapped as its button.
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        host.resume();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        // Depth-first, parents before children, skipping hidden subtrees and empty texts.
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
