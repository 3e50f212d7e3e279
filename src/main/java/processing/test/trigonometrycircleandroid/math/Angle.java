/*
 * Holds one angle as float degrees, float radians and a whole-degree, minute and second split,
 * keeping all three consistent through its setters. setDegrees and setRadians convert between the
 * two float forms and then call computeDms. setDms derives degrees and radians from the parts.
 */
package processing.test.trigonometrycircleandroid.math;

import static java.lang.Math.PI;
import static java.lang.Math.floor;

public class Angle {

    private float degrees;
    private float radians;
    private int wholeDegrees, minutes, seconds;

    /**
     * Splits degrees with floor, so -1.5 gives wholeDegrees -2, minutes 30, seconds 0; seconds are
     * truncated by the int cast, not rounded.
     */
    private void computeDms() {
        // degree fraction
        wholeDegrees = (int) floor(degrees);
        float degreesFraction = degrees - wholeDegrees;

        // minutes fraction
        float minutesTmp = degreesFraction * 60;
        minutes = (int) floor(minutesTmp);
        float minutesFraction = minutesTmp - minutes;

        // seconds
        seconds = (int) (minutesFraction * 60);
    }

    /**
     * Stores the parts as given without normalising; 10, 30, 0 gives 10.5 degrees, and 90 minutes
     * would add 1.5.
     */
    public Angle setDms(int degrees, int minutes, int seconds) {
        wholeDegrees = degrees;
        this.minutes = minutes;
        this.seconds = seconds;

        this.degrees = degrees + (float) minutes / 60 + (float) seconds / (60 * 60);
        radians = (float) (this.degrees * PI / 180);

        return this;
    }

    public Angle setDegrees(float degrees) {
        this.degrees = degrees;
        radians = (float) (degrees * PI / 180);

        computeDms();

        return this;
    }

    public Angle setRadians(float radians) {
        this.radians = radians;
        degrees = (float) (radians / PI * 180);

        computeDms();

        return this;
    }

    public float getRadians() {
        return radians;
    }

    public float getDegrees() {
        return degrees;
    }

    public int getWholeDegrees() {
        return wholeDegrees;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }
}
