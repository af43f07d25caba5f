/*
 * Opens YearCatDetailsActivity for each of the four year keys with sign id "1". For each it checks
 * the toolbar title and subtitle, the fetched text and the up arrow. It then checks that an
 * unknown sign id shows the load-failed message.
 */
package com.seltatix.horoscopeapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.seltatix.horoscopeapp.AppTest;
import com.seltatix.horoscopeapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class YearCatDetailsActivityTest extends AppTest {

    /**
     * Builds the extras that YearFragment sends. cat_name is always "Aries", which becomes the
     * subtitle.
     */
    private static YearCatDetailsActivity open(String key, String id, String title) {
        Intent intent = new Intent()
                .putExtra("key", key)
                .putExtra("cat_id", id)
                .putExtra("cat_title", title)
                .putExtra("cat_name", "Aries");
        return Robolectric.buildActivity(YearCatDetailsActivity.class, intent).setup().get();
    }

    private static void assertShows(YearCatDetailsActivity activity, String text) throws Exception {
        TextView tv_text = activity.findViewById(R.id.tv_text);
        waitFor(() -> text.equals(tv_text.getText().toString()));
    }

    @Test
    public void eachKeyShowsTheTextOfItsPageUnderTheLabelAndGoesBack() throws Exception {
        // Each row holds a key, the label sent as the title, and the expected text. "key_personal"
        // reaches the personal page through the default branch of pageUrl.
        String[][] pages = {
                {"key_personal", "Personal", "Aries: the year asks you to slow down and listen."},
                {"key_lovecouple", "Love (couples)", "Aries: the year brings couples a shared project."},
                {"key_lovesingle", "Love (singles)", "Aries: for singles, a friendship turns warmer this year."},
                {"key_career", "Career", "Aries: a promotion comes within reach in the autumn."},
        };
        for (String[] page : pages) {
            // A new activity for each key, so each fetch fills its own tv_text.
            YearCatDetailsActivity activity = open(page[0], "1", page[1]);
            assertEquals(page[1], activity.getSupportActionBar().getTitle());
            assertEquals("Aries", activity.getSupportActionBar().getSubtitle());
            assertShows(activity, page[2]);
            tapUpArrow(activity.findViewById(R.id.toolbar));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aSignTheServerDoesNotKnowShowsTheMessage() throws Exception {
        // Id "99" names no sign the server knows, so the fetch ends in onError and the shared
        // failure text.
        assertShows(open("key_career", "99", "Career"), "Could not load the horoscope");
    }
}
