/*
 * Base class for the app's Robolectric tests. Before each test it resets the image loader
 * singleton, the messaging topics and the storage state; then it starts MainActivity and drives it
 * through real view calls. Every step that posts work is followed by idle or waitFor, which
 * alternate running the main looper with short real sleeps so the loader's threads can post back.
 * The helpers find the latest dialog, the menu fragment, list rows and their texts, and render a
 * view to a bitmap so that tests check pixels rather than internal fields.
 */
package com.drarador.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarador.app.util.ImageLoader;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts MainActivity as a user does and drives it: touches, the main looper, the image loader's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MainActivity activity;

    @Before
    public void resetProcess() throws Exception {
        // Set before the activity starts, so whatever the app checks at start sees mounted
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The loader keeps its first context and cache folder for the process; every test is a new process here.
        Field instance = ImageLoader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Empties the topic list the messaging instance keeps, so no test sees topics from
        // another.
        FirebaseMessaging.getInstance().getTopics().clear();
    }

    protected MainActivity start() throws Exception {
        return start(new Intent());
    }

    protected MainActivity start(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // activity is on screen.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts past the welcome dialog, as on any start after the first. */
    protected MainActivity startAccepted() throws Exception {
        start();
        dialog().findViewById(R.id.btnContinue).performClick();
        idle();
        return activity;
    }

    /** Lets the main looper run, with time for the image loader's and async tasks' threads to post back. */
    protected void idle() throws Exception {
        // Eight rounds of 500 ms looper time and 40 ms real sleep: about 4 s of posted time and
        // 320 ms of wall time per call.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(40);
        }
    }

    /** A finger down and up at (x, y) of the view. */
    protected void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time, and the up follows 50 ms later, well short of a long
        // press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected void touch(View view) {
        touch(view, 5, 5);
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The fragment shown in the menu panel. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T menu() {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.layFragment);
    }

    /** Lets the app run until done holds (pictures are decoded and fetched on the loader's threads). */
    protected void waitFor(BooleanSupplier done) throws Exception {
        idle();
        // At most 20 more rounds after the first, so a condition that never holds ends after 21
        // idle calls, roughly 6.7 s of real sleep, without failing; callers assert afterwards.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    /** Types into the add button's dialog and saves. */
    protected void addText(String text) throws Exception {
        activity.addButton.performClick();
        idle();
        ((EditText) dialog().findViewById(R.id.edtText)).setText(text);
        dialog().findViewById(R.id.btnSave).performClick();
        idle();
    }

    /** Chooses a theme from the Themes menu by its index in Theme.getAllThemes() (before the ad row), then closes it. */
    protected void chooseTheme(int index) throws Exception {
        // Pixel (10, 10) is sampled before the change, and waitFor runs until it differs; a theme
        // whose pixel there matched the old one would just use up the wait limit.
        int before = drawn(activity.workspaceView).getPixel(10, 10);
        touch(activity.themesButton);
        idle();
        rows(menu().getView().findViewById(R.id.recyclerView)).get(index).performClick();
        waitFor(() -> drawn(activity.workspaceView).getPixel(10, 10) != before);
        activity.onBackPressed();
        idle();
    }

    /** A finger down at one point, moved through the middle to another, and up. */
    protected void drag(View view, float x0, float y0, float x1, float y1) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Example: a drag from (0, 0) to (20, 10) moves through (10, 5) and then (20, 10), 20 ms
        // apart.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The view as drawn on screen. */
    protected static Bitmap drawn(View view) {
        // Needs a laid-out view: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The rows of a list, in position order (each row's root is layMain). */
    protected static List<View> rows(View list) {
        List<View> rows = new ArrayList<>();
        // A row root is collected without looking inside it, so any layMain nested under a row is
        // not counted twice.
        if (list.getId() == R.id.layMain) {
            rows.add(list);
        } else if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                rows.addAll(rows(((ViewGroup) list).getChildAt(i)));
            }
        }
        return rows;
    }

    /** The text of one view of each row. */
    protected static List<String> texts(List<View> rows, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            // Each row must hold a TextView with textId; otherwise the cast or getText fails.
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
