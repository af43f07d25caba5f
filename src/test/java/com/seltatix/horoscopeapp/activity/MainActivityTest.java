/*
 * Checks that MainActivity lists the server's three signs in order, and that a tap sends the
 * tapped sign's id, title and image to HoroscopeDetailsActivity. It also checks that offline the
 * activity only shows a toast and loads nothing.
 */
package com.seltatix.horoscopeapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.seltatix.horoscopeapp.AppTest;
import com.seltatix.horoscopeapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void listsTheServersSignsAndATapOpensTheSignsDetails() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // The list fills only after the background fetch, so the count is polled.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("Aries", list.getAdapter().getItem(0));
        assertEquals("Gemini", list.getAdapter().getItem(2));

        // Position 1 is the second sign, Taurus with id "2".
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HoroscopeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cat_id"));
        assertEquals("Taurus", next.getStringExtra("cat_title"));
        assertEquals("taurus.png", next.getStringExtra("cat_img"));
    }

    @Test
    public void withoutAConnectionShowsTheMessageAndLoadsNothing() throws Exception {
        setConnected(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        // Gives any stray fetch time to post a result before the looper is idled, so an empty list
        // proves none ran.
        Thread.sleep(500);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
