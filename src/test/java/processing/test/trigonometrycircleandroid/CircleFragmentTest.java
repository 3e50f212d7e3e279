/*
 * Drives the circle screen through its toolbar, touches and dialogs, and reads results back from
 * CircleView's getters and from the views of the open dialog. Each test resets the static
 * services, launches MainActivity and runs one circle frame, so the view's layout and centre exist
 * before any touch or dialog. Frames are run by hand with TestApp.frame, so a value the circle's
 * draw loop would update only shows after a frame. Dialogs are looked up in the support fragment
 * manager under the empty tag, and clicks are followed by idle(0) so posted work runs.
 */
package processing.test.trigonometrycircleandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;
import processing.test.trigonometrycircleandroid.ui.components.CircleView;
import processing.test.trigonometrycircleandroid.ui.fragments.CircleFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.EnterAngleDialog;
import processing.test.trigonometrycircleandroid.ui.fragments.SettingsDialog;

/** The circle screen: animation, settings and angle dialogs, saved state, function values. */
@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {
    private MainActivity activity;
    private CircleView circle;

    @Before
    public void setUp() {
        TestApp.resetServices();
        activity = TestApp.launch().get();
        circle = TestApp.circle(activity);
        TestApp.frame(circle);
    }

    private int animateIcon() {
        // Robolectric's drawable shadow reports the resource the animate item's icon was made
        // from, which tells the play and pause icons apart.
        return shadowOf(TestApp.optionsItem(activity, R.id.animate).getIcon()).getCreatedFromResId();
    }

    private DialogFragment dialog() {
        // The dialogs here are shown under the empty tag; null means no dialog is open.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    private View dialogView(int viewId) {
        return dialog().requireView().findViewById(viewId);
    }

    private void type(int viewId, String text) {
        ((EditText) dialogView(viewId)).setText(text);
    }

    private String field(int viewId) {
        return ((EditText) dialogView(viewId)).getText().toString();
    }

    private void click(int viewId) {
        // idle(0) runs work the click posted, such as a dismissal, before the next assertion reads
        // the state.
        dialogView(viewId).performClick();
        TestApp.idle(0);
    }

    @Test
    public void animateItemTogglesAnimationAndItsIcon() {
        circle.setAngleRadian(1f);
        TestApp.frame(circle);
        assertEquals(R.drawable.ic_play, animateIcon());

        TestApp.clickOptionsItem(activity, R.id.animate);
        assertTrue(circle.isAnimate());
        assertEquals(R.drawable.ic_pause, animateIcon());
        TestApp.frame(circle);
        TestApp.frame(circle);
        // Animation started from 1 rad, and two frames give 1.002, so each frame moves the angle
        // by 0.001 rad.
        assertEquals(1.002f, circle.getAngleRadian(), 1e-6f);

        TestApp.clickOptionsItem(activity, R.id.animate);
        assertFalse(circle.isAnimate());
        assertEquals(R.drawable.ic_play, animateIcon());
    }

    @Test
    public void pinchStopsTheAnimation() {
        TestApp.clickOptionsItem(activity, R.id.animate);
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = 100;
        // A second pointer going down (ACTION_POINTER_DOWN with pointer index 1 shifted into the
        // action), 100 px from the first, makes a two-finger gesture.
        MotionEvent pinch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        circle.dispatchTouchEvent(pinch);
        TestApp.idle(0);
        // The pinch must stop the animation and set the toolbar icon back to play.
        assertFalse(circle.isAnimate());
        assertEquals(R.drawable.ic_play, animateIcon());
    }

    @Test
    public void settingsOkAppliesTheFlagsAndCancelChangesNothing() {
        // Integer degrees is set straight on the view, so the dialog must read the view's current
        // flags when it opens.
        circle.setIntegerDegrees(true);
        TestApp.clickOptionsItem(activity, R.id.preferences);
        assertTrue(dialog() instanceof SettingsDialog);
        assertTrue(((CompoundButton) dialogView(R.id.checkbox_values_block)).isChecked());
        assertTrue(((CompoundButton) dialogView(R.id.checkbox_integer_degrees)).isChecked());
        assertFalse(((CompoundButton) dialogView(R.id.switch_min_sec)).isChecked());
        // Unticking sin and the values block and turning minutes-seconds on, then pressing OK,
        // must apply all three changes together.
        click(R.id.checkbox_sin);
        click(R.id.checkbox_values_block);
        click(R.id.switch_min_sec);
        click(R.id.ok_button);

        assertNull(dialog());
        assertFalse(circle.isShowSin());
        assertTrue(circle.isShowCos());
        assertTrue(circle.isIntegerDegrees());
        assertTrue(circle.isShowMinSec());
        // Hiding the values block sets valuesBlocks to GONE, so it takes no space in the layout.
        assertEquals(View.GONE, activity.findViewById(R.id.valuesBlocks).getVisibility());

        TestApp.clickOptionsItem(activity, R.id.preferences);
        // Sin still unticked shows that the earlier OK was kept; cos is then toggled and the
        // dialog cancelled, which must leave showCos true.
        assertFalse(((CompoundButton) dialogView(R.id.checkbox_sin)).isChecked());
        click(R.id.checkbox_cos);
        click(R.id.cancel_button);
        assertNull(dialog());
        assertTrue(circle.isShowCos());
    }

    @Test
    public void angleDialogSyncsItsFieldsAndSetsTheCircle() {
        TestApp.pressCentre(activity);
        // The dialog opens on the circle's starting angle of π/6: 0.5235988 rad, 30 degrees,
        // radius 1.0.
        assertEquals("0.5235988", field(R.id.tvAngleRadian));
        assertEquals("30", field(R.id.tvAngleDegree));
        assertEquals("1.0", field(R.id.tvRadius));

        type(R.id.tvAngleDegree, "45");
        // Typing 45 degrees rewrites the other forms: 45·π/180 = 0.7853982 rad, and 45 whole
        // degrees with 0 minutes.
        assertEquals("0.7853982", field(R.id.tvAngleRadian));
        assertEquals("45", field(R.id.tvDegrees));
        assertEquals("0", field(R.id.tvMinutes));

        // Emptying the radian field empties the fields derived from it, so no stale number is
        // left.
        type(R.id.tvAngleRadian, "");
        assertEquals("", field(R.id.tvAngleDegree));
        assertEquals("", field(R.id.tvDegrees));

        type(R.id.tvDegrees, "10");
        type(R.id.tvMinutes, "30");
        // 10° 30' gives 10.5 decimal degrees, while the seconds field stays empty.
        assertEquals("10.5", field(R.id.tvAngleDegree));
        assertEquals("", field(R.id.tvSeconds));

        type(R.id.tvRadius, "3");
        // OK applies 10.5° as 10.5·π/180 = 0.18325958 rad and radius 3; the frame lets the view
        // take up the new values.
        click(R.id.yes_button);
        assertNull(dialog());
        TestApp.frame(circle);
        assertEquals(0.18325958f, circle.getAngleRadian(), 1e-6f);
        assertEquals(3f, circle.getRadius(), 0f);
    }

    @Test
    public void blankAngleDialogFieldsKeepTheirValues() {
        circle.setAngleRadian(1f);
        TestApp.frame(circle);
        TestApp.pressCentre(activity);
        // With every angle and radius field cleared, OK keeps the circle's 1 rad and radius 1
        // instead of reading blanks as zero.
        click(R.id.clear_angles_button);
        click(R.id.clear_radius_button);
        assertEquals("", field(R.id.tvSeconds));
        assertEquals("", field(R.id.tvRadius));
        click(R.id.yes_button);
        assertNull(dialog());
        TestApp.frame(circle);
        assertEquals(1f, circle.getAngleRadian(), 0f);
        assertEquals(1f, circle.getRadius(), 0f);

        TestApp.pressCentre(activity);
        type(R.id.tvAngleDegree, "90");
        // Cancel drops the typed 90 degrees, so the angle stays at 1 rad.
        click(R.id.no_button);
        assertNull(dialog());
        TestApp.frame(circle);
        assertEquals(1f, circle.getAngleRadian(), 0f);
    }

    @Test
    public void partlyTypedNumbersLeaveTheOtherFieldsAndAreNotAccepted() {
        TestApp.pressCentre(activity);
        // Fragments such as '-' and '.' are not numbers yet, so the other fields keep their last
        // values (30 degrees, 0 minutes) instead of being cleared.
        type(R.id.tvAngleRadian, "-");
        assertEquals("30", field(R.id.tvAngleDegree));
        type(R.id.tvAngleDegree, ".");
        assertEquals("-", field(R.id.tvAngleRadian));
        type(R.id.tvDegrees, "-");
        assertEquals("0", field(R.id.tvMinutes));

        // With a lone '-' still in fields, OK keeps the dialog open and the angle at π/6.
        click(R.id.yes_button);
        assertTrue(dialog() instanceof EnterAngleDialog);
        TestApp.frame(circle);
        assertEquals(0.5235988f, circle.getAngleRadian(), 0f);
    }

    @Test
    public void circleStateIsSavedOnPauseAndRestored() {
        circle.setAngleRadian(1f);
        circle.setRadius(3f);
        circle.setShowSin(false);
        TestApp.frame(circle);
        // Going to the sine screen and back builds a new circle view, which must get its angle,
        // radius, flags and mode (tangents, 2) from the state saved on pause.
        TestApp.choose(activity, R.id.sin);
        TestApp.choose(activity, R.id.polar_tangents);

        CircleView restored = TestApp.circle(activity);
        TestApp.frame(restored);
        assertEquals(1f, restored.getAngleRadian(), 0f);
        assertEquals(3f, restored.getRadius(), 0f);
        assertFalse(restored.isShowSin());
        assertTrue(restored.isShowCos());
        assertEquals(2, restored.getMode());
    }

    @Test
    public void functionValueReopensTheCircleAtThatAngleInTheLastMode() {
        TestApp.choose(activity, R.id.cartesian);
        TestApp.choose(activity, R.id.function_values);
        // Tapping the 60° value goes back to the circle in the cartesian mode chosen before (mode
        // 3), at π/3 = 1.0471976 rad, with the drawer marking cartesian and not function values.
        activity.findViewById(R.id.angle60).performClick();
        TestApp.idle(0);

        assertTrue(TestApp.shown(activity) instanceof CircleFragment);
        assertEquals("Graphs", TestApp.title(activity));
        assertTrue(TestApp.drawerItem(activity, R.id.cartesian).isChecked());
        assertFalse(TestApp.drawerItem(activity, R.id.function_values).isChecked());
        CircleView reopened = TestApp.circle(activity);
        TestApp.frame(reopened);
        assertEquals(3, reopened.getMode());
        assertEquals(1.0471976f, reopened.getAngleRadian(), 0f);
    }
}
