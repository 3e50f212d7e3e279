/*
 * Plain JUnit checks, with no Android runtime, of Angle's conversions between radians, decimal
 * degrees and degrees-minutes-seconds, and of FloatFormatter's text.
 */
package processing.test.trigonometrycircleandroid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import processing.test.trigonometrycircleandroid.math.Angle;
import processing.test.trigonometrycircleandroid.utils.FloatFormatter;

/** The angle conversions and number formatting the angle dialog rests on. */
public class AngleRulesTest {
    private static void assertDms(Angle angle, int degrees, int minutes, int seconds) {
        assertEquals(degrees, angle.getWholeDegrees());
        assertEquals(minutes, angle.getMinutes());
        assertEquals(seconds, angle.getSeconds());
    }

    @Test
    public void eachSetterUpdatesTheOtherForms() {
        Angle angle = new Angle().setRadians((float) Math.PI);
        assertEquals(180f, angle.getDegrees(), 1e-4f);
        assertDms(angle, 180, 0, 0);

        angle.setDegrees(30.5f);
        assertEquals(0.5323254f, angle.getRadians(), 1e-6f);
        assertDms(angle, 30, 30, 0);

        // 10°30'36'' is 10 + 30/60 + 36/3600 = 10.51 degrees, and 10.51·π/180 ≈ 0.183434 radians.
        angle.setDms(10, 30, 36);
        assertEquals(10.51f, angle.getDegrees(), 1e-5f);
        assertEquals(0.18343411f, angle.getRadians(), 1e-6f);
    }

    @Test
    public void negativeAnglesFloorToKeepTheFractionsPositive() {
        // -1.5° is floored to -2 whole degrees with 0.5° left over, which is 30 minutes, so
        // minutes and seconds stay non-negative.
        assertDms(new Angle().setDegrees(-1.5f), -2, 30, 0);
    }

    @Test
    public void formatterDropsOnlyAZeroFraction() {
        // Whole values print with no decimal point, other values keep their fraction digits, and a
        // minus sign is kept.
        assertEquals("1", FloatFormatter.format(1f));
        assertEquals("2.5", FloatFormatter.format(2.5f));
        assertEquals("100", FloatFormatter.format(100f));
        assertEquals("-0.25", FloatFormatter.format(-0.25f));
    }
}
