/*
 * Tests CircleView's values table, angle snapping and formatting, graph redraw and touch handling.
 * Each test sets the view's state, runs one frame with TestApp.frame and reads the text views the
 * frame fills. Multi-line columns are compared with newlines turned into '|', so one string holds
 * a whole column. Touches go straight to the view through TestApp.touch, and whether the angle
 * dialog opened is checked in the support fragment manager under the empty tag.
 */
package processing.test.trigonometrycircleandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;
import processing.test.trigonometrycircleandroid.ui.components.CircleView;
import processing.test.trigonometrycircleandroid.ui.fragments.EnterAngleDialog;

/** The circle's values table, its rules, and touch. */
@RunWith(RobolectricTestRunner.class)
public class CircleViewTest {
    private MainActivity activity;
    private CircleView circle;

    @Before
    public void setUp() {
        TestApp.resetServices();
        activity = TestApp.launch().get();
        circle = TestApp.circle(activity);
    }

    private void show(float angleRadian) {
        circle.setAngleRadian(angleRadian);
        TestApp.frame(circle);
    }

    private String text(int viewId) {
        // Each column view holds one value per line; with '|' in place of newlines, an empty cell
        // shows as two bars side by side.
        return TestApp.text(activity, viewId).replace('\n', '|');
    }

    @Test
    public void frameReportsTheValuesTableInEachMode() {
        int[] modes = {R.id.polar_projections, R.id.polar_tangents, R.id.cartesian};
        // The same table must come out in each of the three circle modes.
        for (int mode : modes) {
            TestApp.choose(activity, mode);
            show((float) Math.PI / 6);
            assertEquals("SIN|COS|TG|CTG", text(R.id.functionNames1));
            // At π/6 the rounded values are sin 0.5, cos 0.87, tg 0.58 and ctg 1.73, and the exact
            // column gives 1/2, √3/2, √3/3 and √3.
            assertEquals("0.5|0.87|0.58|1.73", text(R.id.values1));
            assertEquals("1/2|√3/2|√3/3|√3", text(R.id.precValues1));
            assertEquals("1.15|2.0|0.22|30.0°|0.52", text(R.id.values2));
            assertEquals("2√3/3|||π/6", text(R.id.precValues2));

            show((float) Math.PI / 2);
            // At π/2 tg and the first cell of the second table have no value and show ind.
            assertEquals("1.0|0.0|ind|0.0", text(R.id.values1));
            assertEquals("ind|1.0|0.0|90.0°|1.57", text(R.id.values2));
        }
    }

    @Test
    public void signsFollowTheQuadrant() {
        // 2.0943952 rad is 2π/3, in the second quadrant, so cos, tg, ctg and the first cell of the
        // second table carry '-', and sin carries none.
        show(2.0943952f);
        assertEquals("|-|-|-", text(R.id.signs1));
        assertEquals("-|||", text(R.id.signs2));
        // Signs sit in their own column, so at π cos shows 1.0 with '-' beside it.
        show((float) Math.PI);
        assertEquals("0.0|1.0|0.0|ind", text(R.id.values1));
        assertEquals("|-||", text(R.id.signs1));
        // At 3π/2 sin and the second cell of the second table are negative, and the exact radian
        // form is 3π/2.
        show(4.712389f);
        assertEquals("-|||", text(R.id.signs1));
        assertEquals("|-||", text(R.id.signs2));
        assertEquals("|||3π/2", text(R.id.precValues2));
    }

    @Test
    public void angleIsSnappedRoundedAndSplitAsSet() {
        // 29.4° lies near 30°, so with snapping on the angle is moved to exactly π/6 and the exact
        // forms appear.
        float nearThirty = (float) Math.toRadians(29.4);
        show(nearThirty);
        assertEquals(0.5235988f, circle.getAngleRadian(), 0f);
        assertEquals("1/2|√3/2|√3/3|√3", text(R.id.precValues1));

        circle.setSnapToBasicAngles(false);
        show(nearThirty);
        // With snapping off, 29.4° is kept and the exact column holds only the radian value, as
        // the decimal 0.51.
        assertTrue(text(R.id.values2), text(R.id.values2).endsWith("|29.4°|0.51"));
        assertEquals("|||0.51", text(R.id.precValues2));

        circle.setIntegerDegrees(true);
        show(nearThirty);
        // Integer degrees rounds 29.4 to 29.
        assertTrue(text(R.id.values2), text(R.id.values2).endsWith("|29°|0.51"));

        circle.setIntegerDegrees(false);
        circle.setShowMinSec(true);
        show((float) Math.toRadians(30.5));
        // 30.5° with minutes shown reads 30°30'; seconds appear only once more digits are turned
        // on.
        assertTrue(text(R.id.values2), text(R.id.values2).endsWith("|30°30'|0.53"));

        circle.setShowMoreDigits(true);
        TestApp.frame(circle);
        assertTrue(text(R.id.values2), text(R.id.values2).contains("|30°30'0''|"));
        // 12.3456° is 12° plus 0.3456·60 = 20.736', that is 20' plus 0.736·60 = 44.16'', shown as
        // 12°20'44''.
        show((float) Math.toRadians(12.3456));
        assertTrue(text(R.id.values2), text(R.id.values2).contains("|12°20'44''|"));
        // 12.3456° has no exact form, so the first exact column is empty.
        assertEquals("", text(R.id.precValues1));
    }

    @Test
    public void hidingAFunctionRedrawsTheGraph() {
        TestApp.choose(activity, R.id.cartesian);
        show(1f);
        // circleBitmap is read by reflection; hiding sine must leave a different bitmap object
        // after the next frame, showing the graph was drawn again instead of reused.
        Object graph = TestApp.get(CircleView.class, circle, "circleBitmap");
        circle.setShowSin(false);
        TestApp.frame(circle);
        assertNotSame(graph, TestApp.get(CircleView.class, circle, "circleBitmap"));
    }

    @Test
    public void radiusScalesTheValues() {
        circle.setRadius(2f);
        show((float) Math.PI / 6);
        // Radius 2 doubles the first table (2·sin π/6 = 1.0, 2·cos π/6 = 1.73) and adds R· to the
        // names; the exact column then keeps only the radian 0.52.
        assertEquals("2.0", text(R.id.values3));
        assertEquals("R·SIN|R·COS|R·TG|R·CTG", text(R.id.functionNames1));
        assertEquals("1.0|1.73|1.15|3.46", text(R.id.values1));
        assertEquals("2.31|4.0|0.87|30.0°|1.05", text(R.id.values2));
        assertEquals("", text(R.id.precValues1));
        assertEquals("|||0.52", text(R.id.precValues2));
    }

    @Test
    public void dragSetsTheAngle() {
        TestApp.frame(circle);
        // A press and drag at the top middle of the view sets π/2; dragging to the bottom middle
        // gives 3π/2, and releasing away from the centre opens no dialog.
        TestApp.touch(circle, MotionEvent.ACTION_DOWN, circle.getWidth() / 2f, 1);
        TestApp.touch(circle, MotionEvent.ACTION_MOVE, circle.getWidth() / 2f, 1);
        TestApp.frame(circle);
        assertEquals(1.5707964f, circle.getAngleRadian(), 0f);

        TestApp.touch(circle, MotionEvent.ACTION_MOVE, circle.getWidth() / 2f, circle.getHeight() - 1);
        TestApp.touch(circle, MotionEvent.ACTION_UP, circle.getWidth() / 2f, circle.getHeight() - 1);
        TestApp.frame(circle);
        assertEquals(4.712389f, circle.getAngleRadian(), 0f);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));

        // In cartesian mode a move at a quarter of the width along the top edge also gives π/2.
        TestApp.choose(activity, R.id.cartesian);
        TestApp.frame(circle);
        TestApp.touch(circle, MotionEvent.ACTION_MOVE, circle.getWidth() / 4f, 1);
        TestApp.frame(circle);
        assertEquals(1.5707964f, circle.getAngleRadian(), 0f);
    }

    @Test
    public void pressAndReleaseOnTheCentreOpensTheAngleDialog() {
        TestApp.frame(circle);
        float[] centre = TestApp.centre(activity);
        // A press on the centre, then a drag away and a release elsewhere, neither moves the angle
        // from π/6 nor opens the dialog; only a press and release both on the centre open it.
        TestApp.touch(circle, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        TestApp.touch(circle, MotionEvent.ACTION_MOVE, centre[0] + 100, 1);
        TestApp.touch(circle, MotionEvent.ACTION_UP, 1, 1);
        TestApp.frame(circle);
        TestApp.idle(0);
        assertEquals(0.5235988f, circle.getAngleRadian(), 0f);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));

        TestApp.pressCentre(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("") instanceof EnterAngleDialog);
    }
}
