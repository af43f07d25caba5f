/*
 * Base class for the Robolectric tests. Before each test it makes sure the horoscope.base_url
 * system property names a running HoroscopeApiServer. It also gives subclasses helpers to switch
 * the emulated connection, to pump the main looper until background fetch results appear, and to
 * press a toolbar's up arrow.
 */
package com.seltatix.horoscopeapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import horoscopeapi.HoroscopeApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

/**
 * Points the app at the horoscope API stand-in, started once for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // The property survives from test to test in the same JVM, so only the first test starts a
        // server and later ones reuse it.
        if (System.getProperty("horoscope.base_url") == null) {
            System.setProperty("horoscope.base_url", new HoroscopeApiServer(0).baseUrl());
        }
    }

    protected static void setConnected(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null clears the active network, which makes InternetConnection report offline.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds, for about ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper so posted fetch results can run, then sleeps 20 ms so
        // background threads can progress. Round 500 fails, so 500 rounds of 20 ms give the
        // ten-second limit.
        for (int n = 0; !condition.getAsBoolean(); n++) {
            if (n == 500) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static void tapUpArrow(Toolbar toolbar) {
        // Clicks every ImageButton child of the toolbar, which in a support Toolbar is the
        // navigation (up) button.
        for (int n = 0; n < toolbar.getChildCount(); n++) {
            View child = toolbar.getChildAt(n);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
    }
}
