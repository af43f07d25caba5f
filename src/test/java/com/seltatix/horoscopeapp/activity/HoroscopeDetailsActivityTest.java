/*
 * Drives HoroscopeDetailsActivity through Robolectric with the same extras MainActivity sends. It
 * checks the four tabs and the three period texts the server gives for Taurus, then the
 * no-connection panel and its retry button. open and page are public and static so
 * YearFragmentTest can reuse them to reach the year tab.
 */
package com.seltatix.horoscopeapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.seltatix.horoscopeapp.AppTest;
import com.seltatix.horoscopeapp.R;
import com.seltatix.horoscopeapp.fragment.MonthlyFragment;
import com.seltatix.horoscopeapp.fragment.TodayFragment;
import com.seltatix.horoscopeapp.fragment.WeeklyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HoroscopeDetailsActivityTest extends AppTest {

    public static HoroscopeDetailsActivity open(String id, String title) {
        // The image name is the lower-cased title plus ".png". For example "Taurus" gives
        // "taurus.png", the same value MainActivityTest expects from a tap on the list.
        Intent intent = new Intent()
                .putExtra("cat_id", id)
                .putExtra("cat_title", title)
                .putExtra("cat_img", title.toLowerCase() + ".png");
        return Robolectric.buildActivity(HoroscopeDetailsActivity.class, intent).setup().get();
    }

    /**
     * Selects a pager position and returns the first attached fragment of the given type. It waits
     * because the fragment may not be attached yet, and throws AssertionError if none matches.
     */
    public static <T extends Fragment> T page(HoroscopeDetailsActivity activity, int position, Class<T> type) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type);
    }

    private static void assertPageText(HoroscopeDetailsActivity activity, int position, Class<? extends Fragment> type,
                                       String text) throws Exception {
        // Waits for the fetched text, then checks the name line. That check assumes the activity
        // was opened for Taurus.
        View view = page(activity, position, type).getView();
        TextView tv_text = view.findViewById(R.id.tv_text);
        waitFor(() -> text.equals(tv_text.getText().toString()));
        assertEquals("Taurus", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void showsTheSignsTabsWithEachPeriodsTextAndGoesBack() throws Exception {
        HoroscopeDetailsActivity activity = open("2", "Taurus");
        assertEquals("Taurus", activity.getSupportActionBar().getTitle());
        // Hidden while connected; the offline test below expects this panel to be shown.
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayout).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Four tabs: three period pages, plus the year page at position 3, which YearFragmentTest
        // opens.
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Today", "Weekly", "Monthly", "2018"};
        for (int n = 0; n < titles.length; n++) {
            assertEquals(titles[n], tabs.getTabAt(n).getText().toString());
        }

        assertPageText(activity, 0, TodayFragment.class, "Taurus: a quiet day is the right one for sorting your accounts.");
        assertPageText(activity, 1, WeeklyFragment.class, "Taurus: this week a short trip clears your head.");
        assertPageText(activity, 2, MonthlyFragment.class, "Taurus: this month a family matter needs your care.");

        // The up arrow must finish the activity.
        tapUpArrow(activity.findViewById(R.id.toolbar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAConnectionRetryShowsTheSnackbarThenThePagesOnceConnected() throws Exception {
        // Going offline before the activity is built makes its startup connection check fail.
        setConnected(false);
        HoroscopeDetailsActivity activity = open("1", "Aries");
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.tv_sample)).getText().toString().startsWith("No internet connection"));
        // No adapter means no page has been created or fetched.
        assertNull(viewPager.getAdapter());

        // A retry while still offline only shows the snackbar and leaves the pager without pages.
        activity.findViewById(R.id.btn_nointernet).performClick();
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Check your internet connection",
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertNull(viewPager.getAdapter());

        setConnected(true);
        // Once online, a retry hides the panel and installs the four-page adapter at once; these
        // checks do not wait.
        activity.findViewById(R.id.btn_nointernet).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayout).getVisibility());
        assertEquals(4, viewPager.getAdapter().getCount());
    }
}
