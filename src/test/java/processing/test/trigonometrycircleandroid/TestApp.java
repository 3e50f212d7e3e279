/*
 * Helpers shared by the tests that launch MainActivity, choose drawer and toolbar items, wait on
 * the main looper, run circle frames, send touches and read private fields. Posted work and
 * delayed tasks run when idle moves the main looper's clock, so helpers that trigger such work
 * idle after it. Private members are reached by reflection, and any reflective failure becomes an
 * AssertionError, so a renamed field or method fails the test instead of being skipped.
 */
package processing.test.trigonometrycircleandroid;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;
import processing.test.trigonometrycircleandroid.ui.components.CircleView;

/** Drives the app as a user would: launch, drawer, menu, frames of the circle. */
final class TestApp {
    private TestApp() {
    }

    /** The singletons outlive one test in Robolectric's sandbox; each test starts a new process's state. */
    static void resetServices() {
        set(BillingManager.class, null, "instance", null);
        set(BillingManager.class, null, "adRemoved", false);
        ((List<?>) get(BillingManager.class, null, "listeners")).clear();
        set(InterstitialManager.class, null, "instance", null);
        set(InterstitialManager.class, null, "adRemoved", false);
        ((List<?>) get(com.android.billingclient.api.c.class, null, "ownedPurchases")).clear();
    }

    static ActivityController<MainActivity> launch() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views and first fragment exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void idle(long millis) {
        // idleFor moves the main looper's clock forward by millis and runs every task due by then;
        // 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The item's action runs without any wait, so a delayed screen swap is still pending on
     * return; choose adds the wait.
     */
    static void select(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Chooses a drawer item and waits out the delay of the fragment swap. */
    static void choose(MainActivity activity, int itemId) {
        select(activity, itemId);
        // 300 ms covers the swap delay: MainActivityTest sees the old screen at 100 ms and the new
        // one by 300 ms.
        idle(300);
    }

    static MenuItem drawerItem(MainActivity activity, int itemId) {
        return ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().findItem(itemId);
    }

    static MenuItem optionsItem(MainActivity activity, int itemId) {
        // Toolbar items are looked up in the toolbar_common menu, not the activity's options menu.
        return ((Toolbar) activity.findViewById(R.id.toolbar_common)).getMenu().findItem(itemId);
    }

    static void clickOptionsItem(MainActivity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar_common)).getMenu().performIdentifierAction(itemId, 0);
        // idle(0) lets work the item posted, such as showing a dialog, run before the caller
        // checks.
        idle(0);
    }

    static Fragment shown(MainActivity activity) {
        // The fragment in content_frame is the screen in view.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static String title(MainActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    static String text(MainActivity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    static CircleView circle(MainActivity activity) {
        return activity.findViewById(R.id.circle);
    }

    /** One frame of the circle's draw thread: updateFrame, then drawFrame on a bitmap canvas. */
    static void frame(CircleView view) {
        try {
            // updateFrame and drawFrame are private, so they are called by reflection, update
            // first so the drawing uses the new state.
            Method update = CircleView.class.getDeclaredMethod("updateFrame");
            Method draw = CircleView.class.getDeclaredMethod("drawFrame", Canvas.class);
            update.setAccessible(true);
            draw.setAccessible(true);
            update.invoke(view);
            // The bitmap matches the view's size, which must be non-zero after layout or
            // createBitmap throws.
            draw.invoke(view, new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime; the event is recycled once
        // dispatch returns.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The centre of the circle, where its last layout put it. */
    static float[] centre(MainActivity activity) {
        CircleView circle = TestApp.circle(activity);
        // centerX and centerY are int fields, widened to floats for use as touch coordinates.
        return new float[]{(int) TestApp.get(CircleView.class, circle, "centerX"),
                (int) TestApp.get(CircleView.class, circle, "centerY")};
    }

    static void pressCentre(MainActivity activity) {
        float[] centre = centre(activity);
        // A down and an up at the same point with no move between make the press that opens the
        // angle dialog, and idle(0) lets the dialog be added.
        touch(TestApp.circle(activity), MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        touch(TestApp.circle(activity), MotionEvent.ACTION_UP, centre[0], centre[1]);
        TestApp.idle(0);
    }

    static Object get(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A null owner reads a static field.
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Class<?> type, Object owner, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A null owner writes a static field; for a primitive field the value is unboxed, so
            // resetServices passes false for a boolean.
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
