/*
 * The app's start. Robolectric is the app's host here: this starts the horoscope API stand-in on
 * this machine, launches SplashScreenActivity as Android would and follows every activity the app
 * starts. It taps the labels given in -Dtaps, comma-separated ("back" presses Back), and after each
 * step prints the screen's activity, title and visible text and saves a PNG of it in target/screens.
 * Not a test: run it with  mvn -q test -Dtest=AppHost -Dtaps="Aries,Weekly,back"
 */
package com.seltatix.horoscopeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.seltatix.horoscopeapp.activity.SplashScreenActivity;

import horoscopeapi.HoroscopeApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Runs as a JUnit test under Robolectric, so Android classes work on the desktop. NATIVE graphics
 * mode lets show draw real pixels into the saved PNGs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * Activity controllers, newest on top: push adds at the front, so peek is the foreground
     * activity. settle keeps this stack in step with what the app starts and finishes.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Number of the next screenshot file.
     */
    private int step;
    /**
     * Number of toasts already reported, so show prints each new toast once.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // Set before the first activity is built, as AppTest does for the tests.
        System.setProperty("horoscope.base_url", new HoroscopeApiServer(0).baseUrl());
        launch(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        show("start");
        // 5000 ms gives settle 100 rounds. MainActivity appears only after the splash starts it in
        // one of those rounds.
        settle(5000);
        show("after the splash");
        // The default "" splits into one empty label, which is skipped, so a run with no taps
        // shows just the two start screens.
        for (String label : System.getProperty("taps", "").split(",")) {
            if (label.trim().isEmpty()) {
                continue;
            }
            if (label.trim().equals("back")) {
                // Back goes to the top activity. If that activity finishes, the next settle
                // removes it and resumes the one below.
                stack.peek().get().onBackPressed();
            } else {
                tap(label.trim());
            }
            settle(1000);
            show(label.trim());
        }
    }

    /**
     * Pauses and stops the current top activity before building the new one, as happens when an
     * activity covers another. setup then creates, starts and resumes the new activity.
     */
    private void launch(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        // The class is resolved from the intent's component name, so every intent must name an
        // explicit activity class.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the app for about the given time, starting the activities it asks for and ending those that finish. */
    private void settle(int millis) throws Exception {
        // Each round advances the main looper's clock by 50 ms; for example, 1000 ms gives 20
        // rounds.
        for (int n = 0; n < millis / 50; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            // Drains every intent the top activity started this round, launching each in turn, so
            // the newest ends up on top.
            while (!stack.isEmpty() && (next = shadowOf(stack.peek().get()).getNextStartedActivity()) != null) {
                // A CLEAR_TASK start finishes every activity already on the stack before the new
                // one is pushed, so only the new one survives the removal below.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<? extends Activity> controller : stack) {
                        controller.get().finish();
                    }
                }
                launch(next);
            }
            // Read before the removal, to know whether the foreground activity is the one going
            // away.
            boolean topFinished = stack.peek().get().isFinishing();
            // destroy always returns true, so this predicate both picks the finishing controllers
            // and tears them down. Because of &&, destroy is never called for the others.
            stack.removeIf(controller -> controller.get().isFinishing() && destroy(controller));
            if (topFinished && !stack.isEmpty()) {
                // The uncovered activity comes back through restart and resume, as after Back.
                stack.peek().restart().resume();
            }
            // A real-time pause lets the app's background fetch threads run, since idling only
            // moves the looper's clock.
            Thread.sleep(50);
        }
    }

    /**
     * Walks the controller through pause, stop and destroy, and returns true so it can serve as
     * the removal predicate.
     */
    private static boolean destroy(ActivityController<? extends Activity> controller) {
        controller.pause().stop().destroy();
        return true;
    }

    /**
     * Finds the first visible view showing the label and clicks it or its nearest clickable
     * ancestor. A view inside an AdapterView gets an item click at its position instead, so the
     * list's OnItemClickListener fires.
     */
    private void tap(String label) {
        View view = find(stack.peek().get().getWindow().getDecorView(), label);
        if (view == null) {
            // A label that is not on the screen is reported and skipped, and the run continues.
            System.out.println("!! nothing on the screen shows \"" + label + "\"");
            return;
        }
        // Walks up from the matched view toward the root. If no ancestor is clickable or inside an
        // AdapterView, the tap does nothing.
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.isClickable()) {
                view.performClick();
                return;
            }
        }
    }

    /**
     * Matches a TextView's text or a content description exactly, so a partial label finds
     * nothing. Parents come before children in the search order.
     */
    private static View find(View root, String label) {
        for (View view : visible(root, new ArrayList<>())) {
            if ((view instanceof TextView && label.equals(((TextView) view).getText().toString()))
                    || label.equals(String.valueOf(view.getContentDescription()))) {
                return view;
            }
        }
        return null;
    }

    /** The views of the tree that are shown on the screen, parents first. */
    private static List<View> visible(View view, List<View> out) {
        // A view that is hidden, or wholly off-screen, is left out together with all its children.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            out.add(view);
            if (view instanceof ViewGroup) {
                for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                    visible(((ViewGroup) view).getChildAt(n), out);
                }
            }
        }
        return out;
    }

    private void show(String label) throws Exception {
        Activity activity = stack.peek().get();
        // Prefers the support action bar's title, which these activities set, over the window
        // title.
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        System.out.println("== " + label + " -> " + activity.getClass().getSimpleName() + ": " + title);
        View decor = activity.getWindow().getDecorView();
        // Drawing runs what only a frame runs, such as the pager's scroll to the tapped tab.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        decor.draw(new Canvas(bitmap));
        // Prints every visible non-empty TextView in tree order, one per line, with line breaks
        // turned into spaces.
        for (View view : visible(decor, new ArrayList<>())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
            }
        }
        // Reports only a toast shown since the last screen, and only the latest one.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Files are numbered by step, e.g. 00.png for the start screen and 01.png for the screen
        // after the splash.
        File file = new File("target/screens", String.format("%02d.png", step++));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + file);
    }
}
