/*
 * Runs GuideServer on the stubs/data folder, resolved against the working directory, and exports
 * its URL through the ApiClient property. It then runs IndexScreen with JUnitCore, so the printed
 * tab outlines come from that data. Failure traces are printed, the server stops, and the process
 * exits with 0 only if every test passed.
 */
package com.fenvenix.shoppingguide;

import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.stub.GuideServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;

/**
 * Starts the server stand-in on the sample data in stubs/data and IndexActivity under Robolectric,
 * and prints what each tab of the screen shows.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        GuideServer server = new GuideServer(new File("stubs/data"));
        String url = server.start(0);
        System.out.println("server stand-in at " + url);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, url);
        Result result = JUnitCore.runClasses(IndexScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
