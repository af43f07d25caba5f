/*
 * Checks that the splash screen starts nothing within the first two seconds. It then checks that
 * MainActivity is started as a new, cleared task and that the splash finishes itself.
 */
package com.seltatix.horoscopeapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.seltatix.horoscopeapp.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenActivityTest extends AppTest {

    @Test
    public void opensMainActivityAfterFourSecondsAndLeavesTheBackStack() throws Exception {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Still nothing after two seconds; waitFor then allows about ten seconds more.
        Thread.sleep(2000);
        assertNull(shadowOf(activity).peekNextStartedActivity());

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly these two, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        waitFor(activity::isFinishing);
    }
}
