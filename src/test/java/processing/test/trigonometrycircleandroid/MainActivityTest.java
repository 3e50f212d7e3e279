/*
 * Tests MainActivity's navigation: the first screen, bringing back the last screen and circle mode
 * from the activity's preferences, the delayed drawer swap, switching circle modes in place, and
 * the share and link intents. Activities are built by Robolectric through TestApp.launch, drawer
 * items are chosen through the NavigationView menu, and started intents are read from the shadow
 * activity.
 */
package processing.test.trigonometrycircleandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;
import processing.test.trigonometrycircleandroid.ui.fragments.CircleFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.CosFunctionFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.SinFunctionFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestApp.resetServices();
    }

    @Test
    public void firstStartShowsTheCircle() {
        // With no saved preferences, the circle is shown in projections mode (mode 1).
        MainActivity activity = TestApp.launch().get();
        assertTrue(TestApp.shown(activity) instanceof CircleFragment);
        assertTrue(TestApp.drawerItem(activity, R.id.polar_projections).isChecked());
        assertEquals("Circle: projections", TestApp.title(activity));
        assertEquals(1, TestApp.circle(activity).getMode());
    }

    @Test
    public void launchRestoresTheLastScreenAndCircleMode() {
        ActivityController<MainActivity> first = TestApp.launch();
        // The preferences are written after the first activity is destroyed, so nothing that
        // activity saves on its way down can replace them before the second launch reads them.
        first.pause().stop().destroy();
        first.get().getPreferences(Context.MODE_PRIVATE).edit()
                .putInt("CURRENT_FRAGMENT_POSITION", 5).putInt("LAST_CIRCLE_MODE", 2).commit();

        ActivityController<MainActivity> second = TestApp.launch();
        MainActivity activity = second.get();
        // Saved position 5 opens the cosine screen, with the drawer marking cos.
        assertTrue(TestApp.shown(activity) instanceof CosFunctionFragment);
        assertTrue(TestApp.drawerItem(activity, R.id.cos).isChecked());
        assertFalse(TestApp.drawerItem(activity, R.id.polar_projections).isChecked());
        // Pausing writes the circle mode back, and mode 2 must survive even though the cosine
        // screen, not the circle, is shown.
        second.pause();
        assertEquals(2, activity.getPreferences(Context.MODE_PRIVATE).getInt("LAST_CIRCLE_MODE", 0));
    }

    @Test
    public void drawerItemShowsItsScreenAfterTheDelayAndIsReopenedNextLaunch() {
        ActivityController<MainActivity> controller = TestApp.launch();
        MainActivity activity = controller.get();
        // The swap is delayed: 100 ms after the selection the circle is still shown, and by 300 ms
        // the sine screen has replaced it and position 4 is saved.
        TestApp.select(activity, R.id.sin);
        TestApp.idle(100);
        assertTrue(TestApp.shown(activity) instanceof CircleFragment);
        TestApp.idle(200);

        assertTrue(TestApp.shown(activity) instanceof SinFunctionFragment);
        assertTrue(TestApp.drawerItem(activity, R.id.sin).isChecked());
        assertFalse(TestApp.drawerItem(activity, R.id.polar_projections).isChecked());
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        assertEquals(4, preferences.getInt("CURRENT_FRAGMENT_POSITION", -1));

        controller.pause().stop().destroy();
        assertTrue(TestApp.shown(TestApp.launch().get()) instanceof SinFunctionFragment);
    }

    @Test
    public void anotherCircleModeKeepsTheShownCircle() {
        MainActivity activity = TestApp.launch().get();
        Fragment circle = TestApp.shown(activity);
        // Choosing another circle mode keeps the same fragment instance and only changes the
        // title, the checked item and the mode (tangents is 2).
        TestApp.choose(activity, R.id.polar_tangents);
        assertSame(circle, TestApp.shown(activity));
        assertEquals("Circle: tangents", TestApp.title(activity));
        assertEquals(2, TestApp.circle(activity).getMode());
        assertTrue(TestApp.drawerItem(activity, R.id.polar_tangents).isChecked());
        assertFalse(TestApp.drawerItem(activity, R.id.polar_projections).isChecked());
    }

    @Test
    public void shareSendsAChooserWithTheShareText() {
        MainActivity activity = TestApp.launch().get();
        // Sharing starts a chooser that wraps an ACTION_SEND carrying the share text, and the
        // circle stays shown.
        TestApp.choose(activity, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Trigonometric circle: https://example.com/trigonometric-circle",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(TestApp.shown(activity) instanceof CircleFragment);
    }

    @Test
    public void linksOpenInAViewIntent() {
        MainActivity activity = TestApp.launch().get();
        // Items and expected addresses are matched by index; each link item must start an
        // ACTION_VIEW intent whose data is its own address.
        int[] items = {R.id.other_apps, R.id.terms_of_use, R.id.weblink};
        String[] links = {"https://example.com/apps", "https://example.com/terms",
                "https://example.com/trigonometric-circle/web"};
        for (int i = 0; i < items.length; i++) {
            TestApp.choose(activity, items[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
    }
}
