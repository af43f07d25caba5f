/*
 * Reaches the year tab for Gemini (id "3") through HoroscopeDetailsActivityTest's helpers and
 * checks a tap on a category. Online, the tap opens YearCatDetailsActivity with the category's key
 * and label plus the sign's id and name, and the log shows an interstitial ad being shown and
 * destroyed. Offline, the tap shows a toast, starts nothing and logs no ad.
 */
package com.seltatix.horoscopeapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.seltatix.horoscopeapp.AppTest;
import com.seltatix.horoscopeapp.R;
import com.seltatix.horoscopeapp.activity.HoroscopeDetailsActivity;
import com.seltatix.horoscopeapp.activity.HoroscopeDetailsActivityTest;
import com.seltatix.horoscopeapp.activity.YearCatDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class YearFragmentTest extends AppTest {

    @Test
    public void aTapOpensTheCategoryWithItsKeyAndLabelAndShowsThenDestroysTheAd() throws Exception {
        HoroscopeDetailsActivity activity = HoroscopeDetailsActivityTest.open("3", "Gemini");
        // Position 3 is the fourth tab, the year page.
        YearFragment year = HoroscopeDetailsActivityTest.page(activity, 3, YearFragment.class);

        // tv_items3 is expected to open the singles love category.
        year.getView().findViewById(R.id.tv_items3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YearCatDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("key_lovesingle", next.getStringExtra("key"));
        assertEquals("Love (singles)", next.getStringExtra("cat_title"));
        assertEquals("3", next.getStringExtra("cat_id"));
        assertEquals("Gemini", next.getStringExtra("cat_name"));
        // The ad is checked only through log lines under the InterstitialAd tag that start with
        // "shown" and "destroyed".
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.startsWith("shown")));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.startsWith("destroyed")));
    }

    @Test
    public void withoutAConnectionATapShowsTheMessageAndOpensNothing() throws Exception {
        HoroscopeDetailsActivity activity = HoroscopeDetailsActivityTest.open("3", "Gemini");
        YearFragment year = HoroscopeDetailsActivityTest.page(activity, 3, YearFragment.class);
        // Goes offline only after the tab has loaded, so the tap's own connection check is the one
        // that sees it.
        setConnected(false);

        year.getView().findViewById(R.id.tv_items1).performClick();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty log for the tag means the ad was never touched.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }
}
