/*
 * Draws an interactive unit circle or a function graph for one angle, and reports that angle's
 * trigonometric values to a listener as colored HTML rows. initScene does the one-time setup: it
 * loads colors, images and fixed label texts and creates the paints. updateFrame then works
 * through a chain of dirty flags: needsLayout runs computeLayout and raises needsDraw, needsDraw
 * renders the unchanging background into circleBitmap and raises needsValues, and needsValues
 * recomputes every value and string from touchAngle. drawFrame copies that bitmap, draws the
 * angle-dependent parts for mode 1, 2 or 3 on top, and hands the values table to CircleListener.
 * Touches and the public setters only change touchAngle or flags and raise the matching dirty
 * flag. initScene must come before the first updateFrame, because computeLayout sizes the paints
 * that createPaints allocates.
 */
package processing.test.trigonometrycircleandroid.ui.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import processing.test.trigonometrycircleandroid.R;

public class CircleView extends DrawThreadSurfaceView {
    /**
     * Receives value updates, center-button presses and animation stops. It may be null, and every
     * call site checks for that before calling it.
     */
    private CircleListener listener;

    // Bounds of the "0" glyph in degree labels
    Rect labelBounds;

    // GUI style settings
    private int mode = 1;
    /**
     * When false, drawStatic leaves out the angle ticks, angle images, degree texts and axis
     * numbers. In mode 3 it also leaves out the calibration lines.
     */
    private boolean showLabelsFlag = true;
    private boolean showMoreDigits;
    private boolean showMinSec;
    /**
     * When true, computeAngleValues replaces any angle within one degree of a basicAnglesDeg entry
     * by that entry. Its setter raises no dirty flag, so a change only shows at the next angle
     * update.
     */
    private boolean snapToBasicAnglesFlag = true;
    /**
     * Rounds the angle to whole degrees. It also wins over showMinSec, because both minute
     * branches require it to be false.
     */
    private boolean integerDegrees;
    /**
     * True while a press that began inside the center button is held. During that time
     * single-finger moves don't change the angle, and the button is drawn with pressedPaint.
     */
    private boolean dragging;
    /**
     * While true, every drawFrame ends with advanceAngle, so the angle keeps turning without touch
     * input.
     */
    private boolean animateFlag = false;
    /**
     * Multiplier for the displayed lengths and area only; all drawing uses the unit circle. It is
     * compared with 1 exactly, and only at exactly 1 does the table show the exact fractions and
     * unscaled names.
     */
    private float radius = 1.0F;
    /**
     * Visibility of each function. Their setters raise needsDraw because mode 3 bakes these curves
     * into the cached background; modes 1 and 2 read them directly in drawFrame.
     */
    private boolean showSin, showCos, showTg, showCtg, showSec, showCosec;
    /**
     * Read directly in drawFrame each frame, so its setter needs no dirty flag.
     */
    private boolean showArcLength;

    public boolean isSnapToBasicAngles() {
        return snapToBasicAnglesFlag;
    }

    public boolean isShowSin() {
        return showSin;
    }

    public boolean isShowCos() {
        return showCos;
    }

    public boolean isShowTg() {
        return showTg;
    }

    public boolean isShowCtg() {
        return showCtg;
    }

    /**
     * Returns the processed angle, which can differ from the value given to setAngleRadian once
     * rounding or snapping has been applied.
     */
    public float getAngleRadian() {
        return angleRadian;
    }

    public int getMode() {
        return mode;
    }

    public float getRadius() {
        return radius;
    }

    public boolean isShowSec() {
        return showSec;
    }

    public boolean isShowCosec() {
        return showCosec;
    }

    public boolean isShowArcLength() {
        return showArcLength;
    }

    public boolean isShowLabels() {
        return showLabelsFlag;
    }

    public boolean isShowMoreDigits() {
        return showMoreDigits;
    }

    public boolean isShowMinSec() {
        return showMinSec;
    }

    public boolean isIntegerDegrees() {
        return integerDegrees;
    }

    public boolean isAnimate() {
        return animateFlag;
    }

    // Angle data
    private float touchAngle; // angle selected by touch, in radians
    /**
     * The angle used for all drawing and values. It starts as touchAngle, may then be rounded to
     * whole degrees, and may be snapped; snapping stores the exact basicAnglesRad constant.
     */
    private float angleRadian;
    private float rawAngleDeg; // touch angle in degrees before rounding and snapping
    /**
     * Degree form of angleRadian. drawFrame rotates the canvas by its negative and compares it
     * exactly with the whole-number basic angles to choose table texts.
     */
    private float angleDeg;
    /**
     * Half the angle in radians. Its cosine and sine give the bisector direction, along which the
     * arc-length and alpha labels are placed.
     */
    private float halfAngle;
    private float halfCos, halfSin;
    /**
     * Half the angle in degrees; it turns the arc-length label so that it runs tangent to the arc
     * at the bisector.
     */
    private float halfDeg;

    // Trigonometric values
    private float sinValue, cosValue, tgValue, ctgValue, secValue, cosecValue;
    /**
     * Area of the right triangle whose legs are |sin| and |cos| on the unit circle, that is
     * |sin·cos|/2. At 45° it is 0.25.
     */
    private float triangleArea;

    /**
     * Raised when a second pointer lands. It stops the single-pointer events that follow from
     * changing the angle, and it keeps the final release from counting as a button press.
     */
    boolean multiTouch = false;
    /**
     * Angle and finger distance captured when the pinch starts; later moves add the change in
     * distance to this start angle.
     */
    float pinchStartDistance, pinchStartAngle;

    // Scaled points for drawing
    private float pointX, pointY;
    /**
     * Pixel offsets from the center. tgY is the screen y of the tangent point, ctgY the screen x
     * of the cotangent point, and secLength and cosecLength are signed lengths. Modes 1 and 2
     * scale them by circleRadius, mode 3 by halfRadius.
     */
    private float tgY, ctgY, secLength, cosecLength;
    private final String emptyText = "";
    private final String alphaSymbol = "ɑ";

    // Label texts for basic angles and quadrants
    Spanned
            basicLabel30, basicLabel45, basicLabel60, basicLabel90, basicLabel120, basicLabel135, basicLabel150, basicLabel180, basicLabel210, basicLabel225, basicLabel240, basicLabel270, basicLabel300, basicLabel315, basicLabel330, basicLabel0,
            extraLabel30, extraLabel45, extraLabel60, extraLabel90, extraLabel120, extraLabel135, extraLabel150, extraLabel180, extraLabel210, extraLabel225, extraLabel240, extraLabel270, extraLabel300, extraLabel315, extraLabel330, extraLabel0,
            quadrantBasicQ1, quadrantBasicQ2, quadrantBasic180, quadrantBasicQ3, quadrantBasic270, quadrantBasicQ4, quadrantExtraQ1, quadrantExtraQ2, quadrantExtraQ180, quadrantExtraQ3, quadrantExtraQ270, quadrantExtraQ4,
            quadrantBasicChosen, quadrantExtraChosen;
    /**
     * The current values-table pieces. drawFrame rebuilds them on every frame while a listener is
     * set.
     */
    Spanned angleBasicText, valuesText, detailText, angleExtraText;

    // Basic colors, loaded in loadColors()
    private int colorBackground, colorText, colorHypotenuse, colorSin, colorCos, colorTg, colorCtg, colorSec, colorCosec, colorAlpha, colorTriangle, colorPointTarget, colorCenterPoint, colorCenterPressed;

    // Images used to draw angle labels
    private Bitmap[] angleBitmaps;

    // Basic angles, snapping targets
    private final int[] basicAnglesDeg = {0, 30, 45, 60, 90, 120, 135, 150, 180,
            210, 225, 240, 270, 300, 315, 330
    };
    /**
     * Sixteen entries, covering the axis angles as well as the marked angles.
     */
    private final int basicAnglesCount = basicAnglesDeg.length;

    /**
     * These are the nearest float values, the same as in basicAnglesRad, so the range checks in
     * drawFrame compare boundary angles exactly.
     */
    private final float pi = 3.1415927F, quarterPi = 0.7853982F, halfPi = 1.5707964F, twoPi = 6.2831855F;

    /**
     * Index-aligned with basicAnglesDeg. Snapping copies these values, so the exact == tests
     * against halfPi, pi and 4.712389F in drawFrame can succeed.
     */
    private final float[] basicAnglesRad = {0.0F, 0.5235988F, 0.7853982F, 1.0471976F, 1.5707964F, 2.0943952F, 2.3561945F, 2.617994F,
            3.1415927F, 3.6651917F, 3.926991F, 4.1887903F, 4.712389F, 5.235988F, 5.4977875F, 5.759587F};
    // Only those used to draw angle markers
    private final int[] arcAnglesDeg = { 30,  45,  60,
            120, 135, 150,
            210, 225, 240,
            300, 315, 330};

    /**
     * Index-aligned with arcAnglesDeg and angleBitmaps. The axis angles 0°, 90°, 180° and 270° are
     * left out because the axes already mark them.
     */
    private final float[] arcAnglesRad = { 0.5235988F, 0.7853982F, 1.0471976F,
                                           2.0943952F, 2.3561945F, 2.617994F,
                                           3.6651917F, 3.926991F, 4.1887903F,
                                           5.235988F, 5.4977875F, 5.759587F};

    /**
     * Twelve, the same as angleBitmaps, so index j selects the image for arcAnglesDeg[j] in both
     * drawing modes.
     */
    private final int arcAnglesCount = arcAnglesRad.length;
    private final float tickOffset = 4.0F;
    // Layout needs recalculation
    private boolean needsLayout;
    // Static bitmap needs redrawing
    private boolean needsDraw;
    // Trigonometric values or angle digits need recalculation
    private boolean needsValues;

    // Static things are rendered into this bitmap
    private Bitmap circleBitmap;
    /**
     * Canvas bound to circleBitmap. Its translate and rotate calls accumulate, and drawStatic
     * creates a new one each time it runs.
     */
    private Canvas circleCanvas;

    /**
     * Integer view geometry set by computeLayout. The inner sizes exclude the padding given to
     * setCirclePadding, and the center lies in the middle of that inner area.
     */
    private int viewWidth, viewHeight, innerWidth, innerHeight, centerX, centerY, baseRadius, paddingRight, paddingLeft, paddingBottom, paddingTop;

    /**
     * Pixel sizes set by computeLayout, most of them fixed fractions of circleRadius, so the whole
     * drawing scales with the smaller inner dimension.
     */
    private float angleStep, circleRadius, angleImageRadius, degreeTextRadius, centerLabelOffset,
            axisExtent, tgAxisExtent,
            arcMarkRadius, arcMarkHalf, arcTextRadius, negLabelY, labelX,
            negLabelBottom,
            halfRadius,
            smallDotRadius, dotRadius,
            centerDotRadius, tickHeight, clampX, clampY, tgTextX, ctgLabelY, ctgClamp, tgClamp,
            labelOffsetX, labelOffsetY,
            arcLabelX, arcLabelY, labelShift, touchRadius;

    // Line widths
    private float strokeThick, axisStrokeWidth, targetStrokeWidth, strokeMedium, strokeMediumThin, strokeHair, strokeArc;

    /**
     * Text sizes in pixels, each a multiple of a font unit equal to baseRadius/11.
     */
    private int smallTextSize, mediumTextSize, largeTextSize, arcTextSize, arcTextOffset, tickLength, centerTextOffset;
    /**
     * Size of each angle image in pixels. Integer arithmetic rounds both values down.
     */
    private int bitmapWidth, bitmapHeight;

    /**
     * Bounds of a measured "0" glyph. The negative of their top is the text ascent used to center
     * and stack labels.
     */
    private Rect quadrantTextBounds, labelTextBounds, mediumTextBounds;
    /**
     * labelAscent and its multiples −1, −3, 2 and 4 place the two rows of the sec and cosec labels
     * in mode 1.
     */
    private int labelAscent, labelOffset1, labelOffset2, labelOffset3, labelOffset4;
    private int textAscentMedium, textHalfAscentMedium;

    /**
     * Reused on every frame and reset before each use, so drawFrame builds no new Path objects.
     */
    private final Path trianglePath = new Path();
    private final Path anglePath = new Path();

    /**
     * Decode options shared by all angle images; initScene creates them and requests ARGB_8888
     * before any image is decoded.
     */
    private BitmapFactory.Options bitmapOptions;

    /**
     * All paints are created once in createPaints, and computeLayout later sets their stroke
     * widths and text sizes, so none can be used until both have run.
     */
    private Paint bitmapPaint, circlePaint, rightTextPaint, degreeTextPaint, centerTextPaint, fillPaint, pressedPaint, outlinePaint, strokePaint, axisCosPaint,
            axisTgPaint,
            axisCtgPaint,
            cosLabelPaint, ctgLabelPaint,
            sinLabelPaint,
            tgLabelPaint, sinTextPaint, cosTextPaint, tgTextPaint, ctgTextPaint, sinThinPaint,
            sinArcPaint, cosecFillPaint, cosThinPaint, cosArcPaint, secFillPaint,
            whiteStrokePaint,
            whiteFillPaint,
            sinAxisPaint, sinAxisAltPaint, sinFillPaint, sinBoldTextPaint, cosAxisPaint, cosAxisAltPaint, cosFillPaint, cosBoldTextPaint, tgAxisPaint, tgAxisAltPaint, tgFillPaint, tgBoldTextPaint,
            tgBoldTextCenterPaint, ctgAxisPaint, ctgAxisAltPaint, ctgFillPaint, ctgBoldTextPaint, secBoldTextPaint, cosecBoldTextPaint, alphaStrokePaint, alphaTextPaint, alphaTextLeftPaint, alphaFillPaint, pointTargetPaint, centerPointPaint, alphaArcPaint, pointTargetLinePaint, secTextPaint,
            cosecTextPaint;
    // Text heights
    private int textHalfAscent, textAscent;

    // Degrees, minutes and seconds parts
    private float degreesFloat;
    /**
     * Scratch parts of the degrees, minutes and seconds breakdown; computeAngleValues rewrites
     * them on every update.
     */
    private int degrees;
    private float degreesFraction, minutesFloat, minutesInt, minutesFraction, secondsFloat;
    /**
     * Both start at zero, because the float fields they read are still zero when these
     * initializers run.
     */
    private int minutesPart = (int) minutesFloat;
    private int secondsPart = (int) secondsFloat;

    /**
     * Display strings built by computeAngleValues. The Abs strings are rounded magnitudes whose
     * sign is kept in the matching Sign field, the Scaled strings are multiplied by radius, and
     * the Full strings are unrounded. The Open fields are font tags built in buildLabels.
     */
    private String angleText, sinAbs, cosAbs, tgAbs, ctgAbs, secAbs, cosecAbs, areaText, radiansText, radiansRounded, sinScaled, cosScaled, tgScaled, ctgScaled,
            secScaled,
            cosecScaled,
            areaScaled,
            angleRadianText, sinFull, cosFull, tgFull, ctgFull, secFull, cosecFull, areaFull, degreesText,
            arcName, sinOpen, closeFont, cosOpen, tgOpen, ctgOpen, triOpen, alphaOpen, secOpen, cosecOpen, closeBr,
            sinSign, cosSign, tgSign, ctgSign, secSign, cosecSign;
    /**
     * Scratch strings that buildLabels overwrites for each basic angle just before building that
     * angle's two labels.
     */
    private String fraction1 = "", fraction2 = "", tgFraction = "", ctgFraction = "", secFraction = "", cosecFraction = "", piText = "";

    /**
     * Every constructor only passes its arguments to the superclass; colors, images, texts and
     * paints are set up in initScene.
     */
    public CircleView(Context context) {
        super(context);
    }
    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * The four-argument View constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Parses the small HTML used for the colored table rows. API 24 and later require an explicit
     * flag, and legacy mode keeps the behavior of the single-argument call used on older versions.
     */
    private Spanned toSpanned(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Resolves the color resources into ints. buildLabels embeds these ints in font tags and
     * createPaints copies them into paints, so this method has to run before both.
     */
    private void loadColors() {
        colorBackground = ContextCompat.getColor(getContext(), R.color.circle_bg);
        colorText = ContextCompat.getColor(getContext(), R.color.normalText);
        colorHypotenuse = ContextCompat.getColor(getContext(), R.color.hypotenuse);
        colorSin = ContextCompat.getColor(getContext(), R.color.Sin);
        colorCos = ContextCompat.getColor(getContext(), R.color.Cos);
        colorTg = ContextCompat.getColor(getContext(), R.color.Tg);
        colorCtg = ContextCompat.getColor(getContext(), R.color.Ctg);
        colorSec = ContextCompat.getColor(getContext(), R.color.Sec);
        colorCosec = ContextCompat.getColor(getContext(), R.color.Cosec);
        colorAlpha = ContextCompat.getColor(getContext(), R.color.Alpha);
        colorTriangle = ContextCompat.getColor(getContext(), R.color.TriangleSquare);
        colorPointTarget = ContextCompat.getColor(getContext(), R.color.PointTarget);
        colorCenterPoint = ContextCompat.getColor(getContext(), R.color.CenterPoint);
        colorCenterPressed = ContextCompat.getColor(getContext(), R.color.CenterButtonPressed);
    }
    /**
     * Decodes the twelve angle images with bitmapOptions, which must already exist. Index j
     * belongs to arcAnglesDeg[j] both around the circle and along the graph.
     */
    private void loadBitmaps() {
        Resources res = getResources();
        angleBitmaps = new Bitmap[12];
        angleBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.imgrad0, bitmapOptions);
        angleBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.imgrad1, bitmapOptions);
        angleBitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.imgrad2, bitmapOptions);
        angleBitmaps[3] = BitmapFactory.decodeResource(res, R.drawable.imgrad3, bitmapOptions);
        angleBitmaps[4] = BitmapFactory.decodeResource(res, R.drawable.imgrad4, bitmapOptions);
        angleBitmaps[5] = BitmapFactory.decodeResource(res, R.drawable.imgrad5, bitmapOptions);
        angleBitmaps[6] = BitmapFactory.decodeResource(res, R.drawable.imgrad6, bitmapOptions);
        angleBitmaps[7] = BitmapFactory.decodeResource(res, R.drawable.imgrad7, bitmapOptions);
        angleBitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.imgrad8, bitmapOptions);
        angleBitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.imgrad9, bitmapOptions);
        angleBitmaps[10] = BitmapFactory.decodeResource(res, R.drawable.imgrad10, bitmapOptions);
        angleBitmaps[11] = BitmapFactory.decodeResource(res, R.drawable.imgrad11, bitmapOptions);
    }

    /**
     * Builds the fixed table texts once. Each basic angle gets a basic label with sin, cos, tg and
     * ctg rows, and an extra label with sec and cosec rows, a blank area row, and the angle as a
     * multiple of π. Rows are separated by <br> between colored runs, so an empty value still
     * keeps its row in place. Each label reads the scratch fraction fields at the moment it is
     * built, so every block assigns all of them first.
     */
    private void buildLabels() {
        // Name for the arc-length label, read from resources.
        arcName = getResources().getString(R.string.arcNameText);
        // The color ints go straight into each font tag's color attribute, one tag per function.
        sinOpen = "<font color='" + colorSin + "'>";
        cosOpen = "<font color='" + colorCos + "'>";
        tgOpen = "<font color='" + colorTg + "'>";
        ctgOpen = "<font color='" + colorCtg + "'>";
        secOpen = "<font color='" + colorSec + "'>";
        cosecOpen = "<font color='" + colorCosec + "'>";
        triOpen = "<font color='" + colorTriangle + "'>"; // triangle area
        alphaOpen = "<font color='" + colorAlpha + "'>"; // alpha angle
        // Ends one colored run and starts the next row; closeFont ends the last row without a
        // break.
        closeBr = "</font><br>";
        closeFont = "</font>";

        // 30°, π/6
        fraction1 = "1/2"; fraction2 = "√3/2"; tgFraction = "√3/3"; ctgFraction = "√3";
        secFraction = "2√3/3"; cosecFraction = ""; piText = "π/6";
        basicLabel30 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel30 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 45°, π/4
        fraction1 = "√2/2"; fraction2 = "√2/2"; tgFraction = ""; ctgFraction = "";
        secFraction = "√2"; cosecFraction = "√2"; piText = "π/4";
        basicLabel45 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel45 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 60°, π/3
        fraction1 = "√3/2"; fraction2 = "1/2"; tgFraction = "√3"; ctgFraction = "√3/3";
        secFraction = ""; cosecFraction = "2√3/3"; piText = "π/3";
        basicLabel60 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel60 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 90°, π/2
        fraction1 = ""; fraction2 = ""; tgFraction = ""; ctgFraction = "";
        secFraction = ""; cosecFraction = ""; piText = "π/2";
        // At 90° every fraction is empty, so the basic label is four blank colored rows and the
        // extra label shows only π/2.
        basicLabel90 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel90 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 120°, 2π/3
        fraction1 = "√3/2"; fraction2 = "-1/2"; tgFraction = "-√3"; ctgFraction = "-√3/3";
        secFraction = ""; cosecFraction = "2√3/3"; piText = "2π/3";
        basicLabel120 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel120 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 135°, 3π/4
        fraction1 = "√2/2"; fraction2 = "-√2/2"; tgFraction = ""; ctgFraction = "";
        secFraction = "-√2"; cosecFraction = "√2"; piText = "3π/4";
        basicLabel135 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel135 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 150°, 5π/6
        fraction1 = "1/2"; fraction2 = "-√3/2"; tgFraction = "-√3/3"; ctgFraction = "-√3";
        secFraction = "-2√3/3"; cosecFraction = ""; piText = "5π/6";
        basicLabel150 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel150 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 180°, π
        fraction1 = ""; fraction2 = ""; tgFraction = ""; ctgFraction = "";
        secFraction = ""; cosecFraction = ""; piText = "π";
        basicLabel180 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel180 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 210°, 7π/6
        fraction1 = "-1/2"; fraction2 = "-√3/2"; tgFraction = "√3/3"; ctgFraction = "√3";
        secFraction = "-2√3/3"; cosecFraction = ""; piText = "7π/6";
        basicLabel210 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel210 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 225°, 5π/4
        fraction1 = "-√2/2"; fraction2 = "-√2/2"; tgFraction = ""; ctgFraction = "";
        secFraction = "-√2"; cosecFraction = "-√2"; piText = "5π/4";
        basicLabel225 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel225 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 240°, 4π/3
        fraction1 = "-√3/2"; fraction2 = "-1/2"; tgFraction = "√3"; ctgFraction = "√3/3";
        secFraction = ""; cosecFraction = "-2√3/3"; piText = "4π/3";
        basicLabel240 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel240 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 270°, 3π/2
        fraction1 = ""; fraction2 = ""; tgFraction = ""; ctgFraction = "";
        secFraction = ""; cosecFraction = ""; piText = "3π/2";
        basicLabel270 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel270 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 300°, 5π/3
        fraction1 = "-√3/2"; fraction2 = "1/2"; tgFraction = "-√3"; ctgFraction = "-√3/3";
        secFraction = ""; cosecFraction = "-2√3/3"; piText = "5π/3";
        basicLabel300 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel300 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 315°, 7π/4
        fraction1 = "-√2/2"; fraction2 = "√2/2"; tgFraction = ""; ctgFraction = "";
        secFraction = "√2"; cosecFraction = "-√2"; piText = "7π/4";
        basicLabel315 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel315 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // 330°, 11π/6
        fraction1 = "-1/2"; fraction2 = "√3/2"; tgFraction = "-√3/3"; ctgFraction = "-√3";
        secFraction = "2√3/3"; cosecFraction = ""; piText = "11π/6";
        basicLabel330 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel330 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen + piText + closeFont);

        // Any other angle
        fraction1 = ""; fraction2 = ""; tgFraction = ""; ctgFraction = "";
        secFraction = ""; cosecFraction = "";
        // Basic label for angles that match no basic angle: four empty colored rows, so the sign
        // column and the value column still line up with it.
        basicLabel0 = toSpanned(sinOpen + fraction1 + closeBr + cosOpen + fraction2 + closeBr + tgOpen + tgFraction + closeBr + ctgOpen + ctgFraction + closeFont);
        extraLabel0 = toSpanned(secOpen + secFraction + closeBr + cosecOpen + cosecFraction + closeBr + triOpen + closeBr + alphaOpen);

        // Signs per quadrant for sin, cos, tg, ctg
        quadrantBasicQ1 = toSpanned(sinOpen + closeBr + cosOpen + closeBr + tgOpen + closeBr + ctgOpen + closeFont);
        quadrantBasicQ2 = toSpanned(sinOpen + closeBr + cosOpen + "-" + closeBr + tgOpen + "-" + closeBr + ctgOpen + "-" + closeFont);
        quadrantBasic180 = toSpanned(sinOpen + closeBr + cosOpen + "-" + closeBr + tgOpen + closeBr + ctgOpen + closeFont);
        quadrantBasicQ3 = toSpanned(sinOpen + "-" + closeBr + cosOpen + "-" + closeBr + tgOpen + closeBr + ctgOpen + closeFont);
        quadrantBasic270 = toSpanned(sinOpen + "-" + closeBr + cosOpen + closeBr + tgOpen + closeBr + ctgOpen + closeFont);
        quadrantBasicQ4 = toSpanned(sinOpen + "-" + closeBr + cosOpen + closeBr + tgOpen + "-" + closeBr + ctgOpen + "-" + closeFont);
        // Signs per quadrant for sec, cosec
        quadrantExtraQ1 = toSpanned(secOpen + closeBr + cosecOpen + closeBr + "<br>");
        quadrantExtraQ2 = toSpanned(secOpen + "-" + closeBr + cosecOpen + closeBr + "<br>");
        quadrantExtraQ180 = toSpanned(secOpen + "-" + closeBr + cosecOpen + closeBr + "<br>");
        quadrantExtraQ3 = toSpanned(secOpen + "-" + closeBr + cosecOpen + "-" + closeBr + "<br>");
        quadrantExtraQ270 = toSpanned(secOpen + closeBr + cosecOpen + "-" + closeBr + "<br>");
        quadrantExtraQ4 = toSpanned(secOpen + closeBr + cosecOpen + "-" + closeBr + "<br>");
    }

    /**
     * Creates every paint with its color, alpha, style, typeface and alignment. Stroke widths and
     * text sizes depend on the view size and are set later in computeLayout.
     */
    private void createPaints() {
        bitmapPaint = new Paint();
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAlpha(60);
        circlePaint.setStyle(Paint.Style.STROKE);
        degreeTextPaint = new Paint();
        degreeTextPaint.setAntiAlias(true);
        // setColor takes ARGB, so 0xffffff is white with zero alpha. The setAlpha call that
        // follows makes it visible, and the same pattern is used for the other white paints.
        degreeTextPaint.setColor(0xffffff);
        degreeTextPaint.setAlpha(110);
        degreeTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        degreeTextPaint.setTextAlign(Paint.Align.CENTER);
        rightTextPaint = new Paint();
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setColor(0xffffff);
        rightTextPaint.setAlpha(110);
        rightTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);
        centerTextPaint = new Paint();
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setColor(0xffffff);
        centerTextPaint.setAlpha(110);
        centerTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        // Center button paint
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        // Color.TRANSPARENT is zero, so after setAlpha(100) this fills with translucent black.
        // pressedPaint replaces it while the button is held.
        fillPaint.setColor(Color.TRANSPARENT);
        fillPaint.setAlpha(100);
        fillPaint.setStyle(Paint.Style.FILL);
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(0xffffff);
        outlinePaint.setAlpha(50);
        outlinePaint.setStyle(Paint.Style.STROKE);
        pressedPaint = new Paint();
        // This paint and the ones below copy color fields, so loadColors must have run already.
        pressedPaint.setColor(colorCenterPressed);
        pressedPaint.setAntiAlias(true);
        pressedPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(colorSin);
        strokePaint.setAlpha(80);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Starts as a copy of strokePaint and then gets its own color, so the cos axis matches the
        // sin axis in every other setting.
        axisCosPaint = new Paint(strokePaint);
        axisCosPaint.setAntiAlias(true);
        axisCosPaint.setColor(colorCos);
        axisCosPaint.setAlpha(80);
        axisCosPaint.setStyle(Paint.Style.STROKE);
        axisTgPaint = new Paint();
        axisTgPaint.setAntiAlias(true);
        axisTgPaint.setColor(colorTg);
        axisTgPaint.setAlpha(80);
        axisTgPaint.setStyle(Paint.Style.STROKE);
        axisCtgPaint = new Paint();
        axisCtgPaint.setAntiAlias(true);
        axisCtgPaint.setColor(colorCtg);
        axisCtgPaint.setAlpha(80);
        axisCtgPaint.setStyle(Paint.Style.STROKE);
        sinLabelPaint = new Paint();
        sinLabelPaint.setAntiAlias(true);
        sinLabelPaint.setColor(colorSin);
        sinLabelPaint.setAlpha(120);
        sinLabelPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        sinLabelPaint.setTextAlign(Paint.Align.LEFT);
        cosLabelPaint = new Paint();
        cosLabelPaint.setAntiAlias(true);
        cosLabelPaint.setColor(colorCos);
        cosLabelPaint.setAlpha(120);
        cosLabelPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        cosLabelPaint.setTextAlign(Paint.Align.CENTER);
        ctgLabelPaint = new Paint();
        ctgLabelPaint.setAntiAlias(true);
        ctgLabelPaint.setColor(colorCtg);
        ctgLabelPaint.setAlpha(120);
        ctgLabelPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        ctgLabelPaint.setTextAlign(Paint.Align.RIGHT);
        tgLabelPaint = new Paint();
        tgLabelPaint.setAntiAlias(true);
        tgLabelPaint.setColor(colorTg);
        tgLabelPaint.setAlpha(120);
        tgLabelPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        tgLabelPaint.setTextAlign(Paint.Align.LEFT);
        // Axis captions
        sinTextPaint = new Paint();
        sinTextPaint.setAntiAlias(true);
        sinTextPaint.setColor(colorSin);
        sinTextPaint.setAlpha(255);
        sinTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        sinTextPaint.setTextAlign(Paint.Align.CENTER);
        cosTextPaint = new Paint();
        cosTextPaint.setAntiAlias(true);
        cosTextPaint.setColor(colorCos);
        cosTextPaint.setAlpha(255);
        cosTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        cosTextPaint.setTextAlign(Paint.Align.LEFT);
        tgTextPaint = new Paint();
        tgTextPaint.setAntiAlias(true);
        tgTextPaint.setColor(colorTg);
        tgTextPaint.setAlpha(255);
        tgTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        tgTextPaint.setTextAlign(Paint.Align.RIGHT);
        ctgTextPaint = new Paint();
        ctgTextPaint.setAntiAlias(true);
        ctgTextPaint.setColor(colorCtg);
        ctgTextPaint.setAlpha(255);
        ctgTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        ctgTextPaint.setTextAlign(Paint.Align.LEFT);
        sinThinPaint = new Paint();
        sinThinPaint.setAntiAlias(true);
        sinThinPaint.setColor(colorSin);
        sinThinPaint.setAlpha(100);
        sinThinPaint.setStyle(Paint.Style.STROKE);
        sinArcPaint = new Paint();
        sinArcPaint.setAntiAlias(true);
        sinArcPaint.setColor(colorSin);
        sinArcPaint.setAlpha(80);
        sinArcPaint.setStyle(Paint.Style.STROKE);
        cosecFillPaint = new Paint();
        cosecFillPaint.setAntiAlias(true);
        cosecFillPaint.setColor(colorCosec);
        cosecFillPaint.setStyle(Paint.Style.FILL);
        cosThinPaint = new Paint();
        cosThinPaint.setAntiAlias(true);
        cosThinPaint.setColor(colorCos);
        cosThinPaint.setAlpha(100);
        cosThinPaint.setStyle(Paint.Style.STROKE);
        cosArcPaint = new Paint();
        cosArcPaint.setAntiAlias(true);
        cosArcPaint.setColor(colorCos);
        cosArcPaint.setAlpha(80);
        cosArcPaint.setStyle(Paint.Style.STROKE);
        secFillPaint = new Paint();
        secFillPaint.setAntiAlias(true);
        secFillPaint.setColor(colorSec);
        secFillPaint.setStyle(Paint.Style.FILL);
        whiteStrokePaint = new Paint();
        whiteStrokePaint.setAntiAlias(true);
        whiteStrokePaint.setColor(0xffffff);
        whiteStrokePaint.setAlpha(100);
        whiteStrokePaint.setStyle(Paint.Style.STROKE);
        whiteFillPaint = new Paint();
        whiteFillPaint.setAntiAlias(true);
        whiteFillPaint.setColor(0xffffff);
        whiteFillPaint.setAlpha(40);
        whiteStrokePaint.setStyle(Paint.Style.FILL);
        sinAxisPaint = new Paint();
        sinAxisPaint.setAntiAlias(true);
        sinAxisPaint.setColor(colorSin);
        sinAxisPaint.setStyle(Paint.Style.STROKE);
        sinAxisAltPaint = new Paint();
        sinAxisAltPaint.setAntiAlias(true);
        sinAxisAltPaint.setColor(colorSin);
        sinAxisAltPaint.setAlpha(125);
        sinAxisAltPaint.setStyle(Paint.Style.STROKE);
        sinFillPaint = new Paint();
        sinFillPaint.setAntiAlias(true);
        sinFillPaint.setColor(colorSin);
        sinFillPaint.setStyle(Paint.Style.FILL);
        sinBoldTextPaint = new Paint();
        sinBoldTextPaint.setAntiAlias(true);
        sinBoldTextPaint.setColor(colorSin);
        sinBoldTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        // Right alignment ends the sin value text just left of the vertical axis, at x =
        // −textHalfAscent.
        sinBoldTextPaint.setTextAlign(Paint.Align.RIGHT);
        cosAxisPaint = new Paint();
        cosAxisPaint.setAntiAlias(true);
        cosAxisPaint.setColor(colorCos);
        cosAxisPaint.setStyle(Paint.Style.STROKE);
        cosAxisAltPaint = new Paint();
        cosAxisAltPaint.setAntiAlias(true);
        cosAxisAltPaint.setColor(colorCos);
        cosAxisAltPaint.setAlpha(125);
        cosAxisAltPaint.setStyle(Paint.Style.STROKE);
        cosFillPaint = new Paint();
        cosFillPaint.setAntiAlias(true);
        cosFillPaint.setColor(colorCos);
        cosFillPaint.setStyle(Paint.Style.FILL);
        cosBoldTextPaint = new Paint();
        cosBoldTextPaint.setAntiAlias(true);
        cosBoldTextPaint.setColor(colorCos);
        cosBoldTextPaint.setStyle(Paint.Style.FILL);
        cosBoldTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        cosBoldTextPaint.setTextAlign(Paint.Align.CENTER);
        tgAxisPaint = new Paint();
        tgAxisPaint.setAntiAlias(true);
        tgAxisPaint.setColor(colorTg);
        tgAxisPaint.setStyle(Paint.Style.STROKE);
        tgAxisAltPaint = new Paint();
        tgAxisAltPaint.setAntiAlias(true);
        tgAxisAltPaint.setColor(colorTg);
        tgAxisAltPaint.setAlpha(125);
        tgAxisAltPaint.setStyle(Paint.Style.STROKE);
        tgFillPaint = new Paint();
        tgFillPaint.setAntiAlias(true);
        tgFillPaint.setColor(colorTg);
        tgFillPaint.setStyle(Paint.Style.FILL);
        tgBoldTextPaint = new Paint();
        tgBoldTextPaint.setAntiAlias(true);
        tgBoldTextPaint.setColor(colorTg);
        tgBoldTextPaint.setStyle(Paint.Style.FILL);
        tgBoldTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        tgBoldTextPaint.setTextAlign(Paint.Align.LEFT);
        // A copy of the left-aligned tg paint with centered alignment. computeLayout sizes both
        // paints separately, so they stay the same size.
        tgBoldTextCenterPaint = new Paint(tgBoldTextPaint);
        tgBoldTextCenterPaint.setTextAlign(Paint.Align.CENTER);
        ctgAxisPaint = new Paint();
        ctgAxisPaint.setAntiAlias(true);
        ctgAxisPaint.setColor(colorCtg);
        ctgAxisPaint.setStyle(Paint.Style.STROKE);
        ctgAxisAltPaint = new Paint();
        ctgAxisAltPaint.setAntiAlias(true);
        ctgAxisAltPaint.setColor(colorCtg);
        ctgAxisAltPaint.setAlpha(125);
        ctgAxisAltPaint.setStyle(Paint.Style.STROKE);
        ctgFillPaint = new Paint();
        ctgFillPaint.setAntiAlias(true);
        ctgFillPaint.setColor(colorCtg);
        ctgFillPaint.setStyle(Paint.Style.FILL);
        ctgBoldTextPaint = new Paint();
        ctgBoldTextPaint.setAntiAlias(true);
        ctgBoldTextPaint.setColor(colorCtg);
        ctgBoldTextPaint.setStyle(Paint.Style.FILL);
        ctgBoldTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        ctgBoldTextPaint.setTextAlign(Paint.Align.CENTER);
        // Bold text for secant
        secBoldTextPaint = new Paint();
        secBoldTextPaint.setAntiAlias(true);
        secBoldTextPaint.setColor(colorSec);
        secBoldTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        secBoldTextPaint.setTextAlign(Paint.Align.CENTER);
        // Bold text for cosecant
        cosecBoldTextPaint = new Paint();
        cosecBoldTextPaint.setAntiAlias(true);
        cosecBoldTextPaint.setColor(colorCosec);
        cosecBoldTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        cosecBoldTextPaint.setTextAlign(Paint.Align.CENTER);
        // Stroke paint for the angle arc
        alphaStrokePaint = new Paint();
        alphaStrokePaint.setAntiAlias(true);
        alphaStrokePaint.setColor(colorAlpha);
        alphaStrokePaint.setStyle(Paint.Style.STROKE);
        // Angle text paint
        alphaTextPaint = new Paint();
        alphaTextPaint.setAntiAlias(true);
        alphaTextPaint.setColor(colorAlpha);
        alphaTextPaint.setStyle(Paint.Style.FILL);
        alphaTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        alphaTextPaint.setTextAlign(Paint.Align.CENTER);
        alphaTextLeftPaint = new Paint();
        alphaTextLeftPaint.setAntiAlias(true);
        alphaTextLeftPaint.setColor(colorAlpha);
        alphaTextLeftPaint.setStyle(Paint.Style.FILL);
        alphaTextLeftPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        alphaTextLeftPaint.setTextAlign(Paint.Align.LEFT);
        // Filled circle on the angle point
        alphaFillPaint = new Paint();
        alphaFillPaint.setColor(colorAlpha);
        alphaFillPaint.setAntiAlias(true);
        alphaFillPaint.setStyle(Paint.Style.FILL);
        pointTargetPaint = new Paint();
        pointTargetPaint.setColor(colorPointTarget);
        pointTargetPaint.setAntiAlias(true);
        pointTargetPaint.setStyle(Paint.Style.STROKE);
        centerPointPaint = new Paint();
        centerPointPaint.setColor(colorCenterPoint);
        centerPointPaint.setAntiAlias(true);
        centerPointPaint.setStyle(Paint.Style.FILL);
        alphaArcPaint = new Paint();
        alphaArcPaint.setColor(colorAlpha);
        alphaArcPaint.setAntiAlias(true);
        alphaArcPaint.setStyle(Paint.Style.STROKE);
        pointTargetLinePaint = new Paint();
        pointTargetLinePaint.setColor(colorPointTarget);
        pointTargetLinePaint.setAntiAlias(true);
        pointTargetLinePaint.setStyle(Paint.Style.STROKE);
        secTextPaint = new Paint();
        secTextPaint.setAntiAlias(true);
        secTextPaint.setColor(colorSec);
        secTextPaint.setStyle(Paint.Style.FILL);
        secTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        secTextPaint.setTextAlign(Paint.Align.LEFT);
        cosecTextPaint = new Paint();
        cosecTextPaint.setAntiAlias(true);
        cosecTextPaint.setColor(colorCosec);
        cosecTextPaint.setStyle(Paint.Style.FILL);
        cosecTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        cosecTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    // Needs recalculation as view can be resized even after it was drawn
    private void computeLayout() {

        // Reads the current view size, so new values follow whenever the view is resized. Example
        // for a 1080×1920 view with no padding: innerWidth 1080, innerHeight 1920, center (540,
        // 960), baseRadius 540.
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Interior width and height
        innerWidth = viewWidth - paddingLeft - paddingRight;
        innerHeight = viewHeight - paddingTop - paddingBottom;
        // Center
        centerX = (viewWidth - paddingLeft - paddingRight) / 2 + paddingLeft;
        centerY = (viewHeight - paddingTop - paddingBottom) / 2 + paddingTop;
        // Half the smaller inner dimension, so the circle fits both across and down.
        baseRadius = (innerWidth > innerHeight ? innerHeight : innerWidth) / 2;

        // Sizes of geometrical figures
        circleRadius = baseRadius * 0.76F;
        // With circleRadius 410.4 from the example, the images sit 389.9 pixels from the center
        // and the degree texts 430.9 pixels, just inside and just outside the ring.
        angleImageRadius = circleRadius * 0.95F;
        degreeTextRadius = circleRadius * 1.05F;
        strokeThick = circleRadius * 0.05F;
        axisStrokeWidth = circleRadius * 0.01F;
        strokeMedium = circleRadius * 0.015F;
        strokeMediumThin = strokeMedium / 2.0F;
        strokeHair = circleRadius * 0.005F;
        strokeArc = circleRadius * 0.03F;
        targetStrokeWidth = circleRadius * 0.01F;
        centerLabelOffset = circleRadius * 0.4F;

        halfRadius = circleRadius / 2.0F;
        // Radians per pixel across the inner width, used for mode-3 touches: 6.2831855/1080 ≈
        // 0.00582 in the example.
        angleStep = twoPi / innerWidth;

        // Font size unit
        int fontUnit = baseRadius / 11;
        // With baseRadius 540 the font unit is 49 by integer division. That gives tickLength 98,
        // large text 44, medium 39, small 29, arc text 34, and arcTextOffset (int)(34·1.4) = 47.
        tickLength = fontUnit * 2;
        largeTextSize = (int) (0.9 * fontUnit);
        mediumTextSize = (int) (0.8 * fontUnit);
        smallTextSize = (int) (0.6 * fontUnit);
        arcTextSize = (int) (fontUnit * 0.7);
        arcTextOffset = (int) ((double) arcTextSize * 1.4);

        axisExtent = circleRadius * 1.08F;
        tgAxisExtent = circleRadius * 1.2F;
        // The small angle marker uses radius arcMarkHalf, a tenth of circleRadius. The alpha label
        // sits at arcTextRadius, 0.18 of circleRadius along the bisector, just beyond the marker.
        arcMarkRadius = circleRadius / 5.0F;
        arcMarkHalf = arcMarkRadius / 2.0F;
        arcTextRadius = arcMarkRadius * 0.9F;

        smallDotRadius = circleRadius / 10.0F;
        dotRadius = circleRadius / 40.0F;
        centerDotRadius = circleRadius / 60.0F;
        tickHeight = circleRadius / 20.0F;

        // Negative y is up on screen, so these two values place the sin and tg captions and the
        // highest tg value text above the circle.
        negLabelY = -circleRadius * 1.19F;
        labelX = circleRadius * 1.1F;
        negLabelBottom = -circleRadius * 1.2F;

        labelShift = circleRadius / 25.0F;

        // Half-side of the center button's square touch area, and also the radius at which the
        // button is drawn.
        touchRadius = circleRadius * 0.17F;

        // Sin, cos clamp values to not go over screen border
        clampX = circleRadius * 0.85F;
        // Limits that keep the value texts near the circle: cos text within ±0.85 r, sin within
        // ±0.9 r, tg within 1.2 r and ctg within 1.3 r of the center.
        clampY = circleRadius * 0.9F;
        tgTextX = circleRadius * 1.03F;
        ctgLabelY = circleRadius * 1.061F;
        tgClamp = circleRadius * 1.2F;
        ctgClamp = circleRadius * 1.3F;

        // The cast applies before the division, so 410.4 becomes 410 and bitmapWidth is 41.
        // bitmapHeight is then 41/3·4 = 13·4 = 52 rather than 54.67.
        bitmapWidth = (int) circleRadius / 10;
        bitmapHeight = bitmapWidth / 3 * 4;

        // These settings depend on circleRadius, so they are made here on the paints that
        // createPaints already created.
        circlePaint.setStrokeWidth(strokeThick);
        degreeTextPaint.setTextSize(smallTextSize);
        labelBounds = new Rect();
        // The glyph's top is negative (above the baseline). drawStatic uses it to shift the
        // flipped degree texts and to place the graph's axis numbers.
        degreeTextPaint.getTextBounds("0", 0, 1, labelBounds);
        rightTextPaint.setTextSize(smallTextSize);
        centerTextPaint.setTextSize(tickLength);
        quadrantTextBounds = new Rect();
        centerTextPaint.getTextBounds("0", 0, 1, quadrantTextBounds);
        // Half the glyph height. Adding it to a y coordinate centers the quadrant numerals
        // vertically on that point.
        centerTextOffset = -quadrantTextBounds.top / 2;
        outlinePaint.setStrokeWidth(axisStrokeWidth);
        strokePaint.setStrokeWidth(axisStrokeWidth);
        axisCosPaint.setStrokeWidth(axisStrokeWidth);
        axisTgPaint.setStrokeWidth(axisStrokeWidth);
        axisCtgPaint.setStrokeWidth(axisStrokeWidth);
        sinLabelPaint.setTextSize(smallTextSize);
        labelTextBounds = new Rect();
        sinLabelPaint.getTextBounds("0", 0, 1, labelTextBounds);
        // Positive ascent of a small-text digit; the sec and cosec label rows are stacked in
        // multiples of it.
        labelAscent = -labelTextBounds.top;
        labelOffset3 = -labelAscent * 3;
        labelOffset1 = -labelAscent;
        labelOffset2 = labelAscent * 2;
        labelOffset4 = labelAscent * 4;
        cosLabelPaint.setTextSize(smallTextSize);
        ctgLabelPaint.setTextSize(smallTextSize);
        tgLabelPaint.setTextSize(smallTextSize);
        sinTextPaint.setTextSize(mediumTextSize);
        cosTextPaint.setTextSize(mediumTextSize);
        mediumTextBounds = new Rect();
        cosTextPaint.getTextBounds("0", 0, 1, mediumTextBounds);
        textAscentMedium = -mediumTextBounds.top;
        textHalfAscentMedium = textAscentMedium / 2;
        tgTextPaint.setTextSize(mediumTextSize);
        ctgTextPaint.setTextSize(mediumTextSize);
        sinThinPaint.setStrokeWidth(strokeMedium);
        cosThinPaint.setStrokeWidth(strokeMedium);
        cosArcPaint.setStrokeWidth(strokeMediumThin);
        whiteStrokePaint.setStrokeWidth(strokeHair);
        sinAxisPaint.setStrokeWidth(strokeMedium);
        sinAxisAltPaint.setStrokeWidth(strokeMediumThin);
        sinBoldTextPaint.setTextSize(largeTextSize);
        cosAxisPaint.setStrokeWidth(strokeMedium);
        cosAxisAltPaint.setStrokeWidth(strokeMediumThin);
        cosBoldTextPaint.setTextSize(largeTextSize);
        tgAxisPaint.setStrokeWidth(strokeMedium);
        tgAxisAltPaint.setStrokeWidth(strokeMediumThin);
        tgBoldTextPaint.setTextSize(largeTextSize);
        tgBoldTextCenterPaint.setTextSize(largeTextSize);
        ctgAxisPaint.setStrokeWidth(strokeMedium);
        ctgAxisAltPaint.setStrokeWidth(strokeMediumThin);
        ctgBoldTextPaint.setTextSize(largeTextSize);
        secBoldTextPaint.setTextSize(mediumTextSize);
        cosecBoldTextPaint.setTextSize(mediumTextSize);
        Rect rect = new Rect();
        ctgBoldTextPaint.getTextBounds("0", 0, 1, rect);
        // Ascent of the large bold text and half of it. Many value texts use these to center on a
        // point or to sit one line below it.
        textHalfAscent = -rect.top / 2;
        textAscent = -rect.top;
        alphaStrokePaint.setStrokeWidth(strokeArc);
        alphaTextPaint.setTextSize(arcTextSize);
        alphaTextLeftPaint.setTextSize(arcTextSize);
        pointTargetPaint.setStrokeWidth(targetStrokeWidth);
        alphaArcPaint.setStrokeWidth(strokeArc);
        pointTargetLinePaint.setStrokeWidth(targetStrokeWidth);
        secTextPaint.setTextSize(mediumTextSize);
        cosecTextPaint.setTextSize(mediumTextSize);
    }

    // Draws circle or graph background with angle labels
    private void drawStatic() {

        // Allocates a new full-view bitmap on every call, so a resized view always gets a matching
        // background; the previous bitmap is simply replaced.
        circleBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        circleCanvas = new Canvas(circleBitmap);

        circleCanvas.drawColor(colorBackground);
        // Segment counter for the mode-3 curves further down.
        int i = 0;
        // imageRect sits just below the origin and flippedImageRect just above it. After the 180°
        // turn, flippedImageRect takes the radial place imageRect has for upper-half markers.
        Rect imageRect = new Rect(-bitmapWidth / 2, 0, bitmapWidth / 2, bitmapHeight);
        Rect flippedImageRect = new Rect(-bitmapWidth / 2, -bitmapHeight, bitmapWidth / 2, 0);

        // Modes 1 and 2 share the same background: the ring, the quadrant numerals and, if
        // enabled, the angle markings and axis numbers.
        if (mode == 1 || mode == 2) {
            // Moves the origin to the center. This canvas is never restored, because the next
            // drawStatic creates a new one.
            circleCanvas.translate(centerX, centerY);
            circleCanvas.drawCircle(0, 0, circleRadius, circlePaint);
            // The numerals sit 0.4 r out on the diagonals, counterclockwise from the upper right,
            // which follows the mathematical order of the quadrants.
            circleCanvas.drawText("I", centerLabelOffset, -centerLabelOffset + centerTextOffset, centerTextPaint);
            circleCanvas.drawText("II", -centerLabelOffset, -centerLabelOffset + centerTextOffset, centerTextPaint);
            circleCanvas.drawText("III", -centerLabelOffset, centerLabelOffset + centerTextOffset, centerTextPaint);
            circleCanvas.drawText("IV", centerLabelOffset, centerLabelOffset + centerTextOffset, centerTextPaint);

            if (showLabelsFlag) {
                // Angle ticks, images and degree texts around the circle
                for (int j = 0; j < arcAnglesCount; j++) {
                    // A positive Canvas rotation turns clockwise, so rotating by 90 − angle points
                    // the canvas's negative y axis at that angle: 60° for 30°, −240° for 330°.
                    // Everything below then only has to move along that axis.
                    circleCanvas.rotate(-arcAnglesDeg[j] + 90);
                    circleCanvas.translate(0, -circleRadius);
                    // Short cross-mark on the ring. bitmapPaint keeps the default black color, so
                    // the mark cuts a dark notch into the white stroke.
                    circleCanvas.drawRect(-2, -strokeThick / 2, 2, strokeThick / 2, bitmapPaint);
                    circleCanvas.translate(0, circleRadius);

                    circleCanvas.translate(0, -angleImageRadius);
                    // In the upper half the image is drawn upright. In the lower half the canvas
                    // turns 180° so the image isn't upside down, and flippedImageRect keeps it on
                    // the center side of its anchor in both cases.
                    if (Math.sin(arcAnglesRad[j]) > 0)
                        circleCanvas.drawBitmap(angleBitmaps[j], null, imageRect, bitmapPaint);
                    else {
                        circleCanvas.rotate(180f);
                        circleCanvas.drawBitmap(angleBitmaps[j], null, flippedImageRect, bitmapPaint);
                        circleCanvas.rotate(-180f);
                    }
                    circleCanvas.translate(0, angleImageRadius);

                    circleCanvas.translate(0, -degreeTextRadius);
                    if (Math.sin(arcAnglesRad[j]) > 0)
                        circleCanvas.drawText(arcAnglesDeg[j] + "°", 0, 0, degreeTextPaint);
                    else {
                        circleCanvas.rotate(180f);
                        // After the half turn the baseline moves by one glyph height, so the text
                        // fills the same band just outside the anchor as in the upper half.
                        circleCanvas.drawText(arcAnglesDeg[j] + "°", 0, -labelBounds.top, degreeTextPaint);
                        circleCanvas.rotate(-180f);
                    }
                    circleCanvas.translate(0, degreeTextRadius);

                    // Undoes this iteration's rotation. Every translate above was paired with its
                    // inverse, so the next angle starts from the center again.
                    circleCanvas.rotate(arcAnglesDeg[j] - 90);
                }

                // Text labels for basic points on the axes
                circleCanvas.drawText("1", 2f, -circleRadius + labelAscent + strokeThick, sinLabelPaint);
                circleCanvas.drawText("-1", 2f, circleRadius - strokeThick, sinLabelPaint);
                circleCanvas.drawText("1", circleRadius - strokeThick - 2f, -3f, cosLabelPaint);
                circleCanvas.drawText("-1", -circleRadius + strokeThick + 2f, -3f, cosLabelPaint);
                // The ctg axis is the top tangent line, so its 0, −1 and 1 marks sit just above
                // the circle at x = 0, −r and r.
                circleCanvas.drawText("0", -2f, -circleRadius - strokeThick, ctgLabelPaint);
                circleCanvas.drawText("-1", -circleRadius, -circleRadius - strokeThick, ctgLabelPaint);
                circleCanvas.drawText("1", circleRadius - 2f, -circleRadius - 2f, ctgLabelPaint);

                // The tg axis is the right tangent line: 0 at the x axis, −1 at y = r (below) and
                // 1 at y = −r (above).
                circleCanvas.drawText("0", circleRadius + strokeThick / 2f + 2f, -3f, tgLabelPaint);
                circleCanvas.drawText("-1", circleRadius + strokeThick / 2f + 2f, circleRadius, tgLabelPaint);
                circleCanvas.drawText("1", circleRadius + 2f, -circleRadius - 2f, tgLabelPaint);
            }
        }

        // Graph
        if (mode == 3) {
            // Graph layout: the inner width spans one full turn, 0 at the left edge and 2π at the
            // right, with a vertical line at each quarter. One unit of value is halfRadius pixels,
            // so values up to ±2 fit inside the circle's size.
            circleCanvas.translate(centerX, centerY);

            // Horizontal axis in the ring's style, plus a vertical line at the left edge marking
            // angle 0.
            circleCanvas.drawLine(-innerWidth / 2, 0, innerWidth / 2, 0, circlePaint);
            circleCanvas.drawLine(-innerWidth / 2, -innerHeight / 2, -innerWidth / 2, innerHeight / 2, pointTargetLinePaint);
            // Quadrant numerals centered in each quarter, at 3/8 and 1/8 of the width either side
            // of the center.
            circleCanvas.drawText("I", -innerWidth * 3 / 8, -innerHeight / 2.5f, centerTextPaint);
            circleCanvas.drawText("II", -innerWidth / 8, -innerHeight / 2.5f, centerTextPaint);
            circleCanvas.drawText("III", innerWidth / 8, -innerHeight / 2.5f, centerTextPaint);
            circleCanvas.drawText("IV", innerWidth * 3 / 8, -innerHeight / 2.5f, centerTextPaint);
            circleCanvas.drawLine(-innerWidth / 4, -innerHeight / 2, -innerWidth / 4, innerHeight / 2, whiteStrokePaint);
            circleCanvas.drawLine(0, -innerHeight / 2, 0, innerHeight / 2, whiteStrokePaint);
            circleCanvas.drawLine(innerWidth / 4, -innerHeight / 2, innerWidth / 4, innerHeight / 2, whiteStrokePaint);

            if (showLabelsFlag) {
                // Calibration lines for values -2..2
                circleCanvas.drawLine(-innerWidth / 2, halfRadius, innerWidth / 2, halfRadius, whiteStrokePaint);
                // Calibration lines at ±1 and ±2 units. Positive values lie above the axis because
                // screen y grows downward.
                circleCanvas.drawLine(-innerWidth / 2, halfRadius * 2, innerWidth / 2, halfRadius * 2, whiteStrokePaint);
                circleCanvas.drawLine(-innerWidth / 2, -halfRadius, innerWidth / 2, -halfRadius, whiteStrokePaint);
                circleCanvas.drawLine(-innerWidth / 2, -halfRadius * 2, innerWidth / 2, -halfRadius * 2, whiteStrokePaint);
                // labelBounds.top is negative, so each right-aligned number ends two glyph heights
                // right of the left edge and sits one glyph height above its line.
                circleCanvas.drawText("-1", -innerWidth / 2 - labelBounds.top * 2, halfRadius + labelBounds.top, rightTextPaint);
                circleCanvas.drawText("-2", -innerWidth / 2 - labelBounds.top * 2, halfRadius * 2 + labelBounds.top, rightTextPaint);
                circleCanvas.drawText("1", -innerWidth / 2 - labelBounds.top * 2, -halfRadius + labelBounds.top, rightTextPaint);
                circleCanvas.drawText("2", -innerWidth / 2 - labelBounds.top * 2, halfRadius * -2 + labelBounds.top, rightTextPaint);
                circleCanvas.drawText("0", -innerWidth / 2 - labelBounds.top * 2, labelBounds.top * -2, rightTextPaint);

                // Ticks, degree texts and images for basic angles
                for (int j = 0; j < arcAnglesRad.length; j++) {
                    // Converts radians to x. For 30° with innerWidth 1080: 1080/2π · 0.5236 − 540
                    // = 90 − 540 = −450.
                    float tickX = innerWidth / twoPi * arcAnglesRad[j] - innerWidth / 2;
                    circleCanvas.drawRect(tickX - 2, -strokeThick / 2, tickX + 2, strokeThick / 2, bitmapPaint);
                    circleCanvas.translate(tickX, 0);
                    // After a quarter turn counterclockwise the degree text runs upward and ends
                    // one glyph height below the axis; the turn and the shift are then undone.
                    circleCanvas.rotate(-90);
                    circleCanvas.drawText(arcAnglesDeg[j] + "°", labelBounds.top, -labelBounds.top / 2, rightTextPaint);
                    circleCanvas.rotate(90);
                    circleCanvas.translate(-tickX, 0);
                    // The image stands 1.5 image heights above the axis at its tick; the shift is
                    // undone right after.
                    circleCanvas.translate(tickX, -imageRect.height() * 1.5f);
                    circleCanvas.drawBitmap(angleBitmaps[j], null, imageRect, bitmapPaint);
                    circleCanvas.translate(-tickX, imageRect.height() * 1.5f);
                }
            }

            // Function graphs, 72 segments over the full period
            float segmentWidth = innerWidth / 72f;
            // Each of the 72 straight segments spans 5°. The angles are shifted by −π, which
            // negates sin, cos, sec and cosec and leaves tg and ctg unchanged. Since screen y
            // points down, the shift puts positive sin, cos, sec and cosec values above the axis,
            // and tg and ctg get an explicit minus for the same effect. The markers in drawFrame
            // follow the same rule.
            while (i < 72) {
                float startIndex = i;
                float startX = segmentWidth * startIndex - innerWidth / 2;
                i++;
                float endIndex = i;
                float endX = segmentWidth * endIndex - innerWidth / 2;
                // Example: segment 18 starts at 18·2π/72 − π = −π/2, where tan and sec are very
                // large, so those segments reach far beyond the view.
                float startAngle = startIndex * twoPi / 72f - pi;
                float endAngle = endIndex * twoPi / 72f - pi;
                if (showCosec)
                    circleCanvas.drawLine(startX, 1 / (float) Math.sin(startAngle) * halfRadius, endX, 1 / (float) Math.sin(endAngle) * halfRadius, sinThinPaint);
                if (showSec)
                    circleCanvas.drawLine(startX, 1 / (float) Math.cos(startAngle) * halfRadius, endX, 1 / (float) Math.cos(endAngle) * halfRadius, cosThinPaint);
                if (showCtg)
                    circleCanvas.drawLine(startX, -(1 / (float) Math.tan(startAngle) * halfRadius), endX, -(halfRadius * (1 / (float) Math.tan(endAngle))), ctgAxisPaint);
                if (showTg)
                    circleCanvas.drawLine(startX, -((float) Math.tan(startAngle) * halfRadius), endX, -((float) Math.tan(endAngle) * halfRadius), tgAxisPaint);
                if (showCos)
                    circleCanvas.drawLine(startX, (float) Math.cos(startAngle) * halfRadius, endX, (float) Math.cos(endAngle) * halfRadius, cosAxisPaint);
                if (showSin)
                    circleCanvas.drawLine(startX, (float) Math.sin(startAngle) * halfRadius, endX, (float) Math.sin(endAngle) * halfRadius, sinAxisPaint);
            }
        }
    }

    // Needs recalculation on every angle change
    private void computeAngleValues() {

        // Degrees from the raw touch angle; for example, 0.775 rad gives 44.40°.
        rawAngleDeg = (float) (touchAngle / Math.PI * 180.0);
        angleDeg = rawAngleDeg;
        angleRadian = touchAngle;

        if (integerDegrees) {
            // Math.round on a float returns an int, which is stored back as a float. For example,
            // 44.40 becomes 44, and the radians are recomputed from it so both forms stay
            // consistent.
            angleDeg = Math.round(angleDeg);
            // Recalculate radian value
            angleRadian = (float) (angleDeg / 180f * Math.PI);
        }

        // Snapping to basic angles within one degree
        if (snapToBasicAnglesFlag) {
            for (int i = 0; i < basicAnglesCount; i++) {
                // Compares the raw degrees, so snapping still works after integer rounding: 44.40
                // snaps to 45, and angleRadian becomes exactly 0.7853982. Basic angles are at
                // least 15° apart, so at most one entry can match. 359.5 doesn't snap, because 360
                // is not in the list.
                if (Math.abs(rawAngleDeg - basicAnglesDeg[i]) < 1) {
                    angleDeg = basicAnglesDeg[i];
                    angleRadian = basicAnglesRad[i];
                }
            }
        }

        // Two-decimal radians, used in the table for angles that have no exact label.
        angleRadianText = round2(angleRadian) + "";

        // Angle in degrees or degrees and minutes
        if (showMinSec && !integerDegrees) {
            // Minutes come from the degrees rounded to two decimals. 30.25 gives 30°15', and
            // 30.999 first rounds to 31.0 and so gives 31°0'.
            degreesFloat = round2(angleDeg);
            degrees = (int) Math.floor(degreesFloat);
            degreesFraction = degreesFloat - degrees;
            minutesPart = Math.round(degreesFraction * 60);
            angleText = degrees + "°" + minutesPart + "'";
        }
        else {
            // With integerDegrees the int cast drops the ".0" that float-to-string would add.
            angleText = (integerDegrees ? "" + (int) angleDeg : round2(angleDeg)) + "°";
        }

        // Precision corrections against float imprecision
        sinValue = (float) Math.sin(angleRadian);
        // Float π gives a sine of about −8.74e−8, and float π/2 a cosine of about −4.37e−8. These
        // thresholds turn both into exact zeros, so the sign tests and the "ind" tests below see
        // clean values.
        if (Math.abs(sinValue) < 9.0e-8d) sinValue = 0;
        cosValue = (float) Math.cos(angleRadian);
        if (Math.abs(cosValue) < 5.0e-8d) cosValue = 0;
        tgValue = (float) Math.tan(angleRadian);
        if (Math.abs(tgValue) < 9.0e-8d) tgValue = 0;
        // Values within 1e−6 of ±1 become exactly ±1, so at 45° even the unrounded texts shown
        // with showMoreDigits read 1.0.
        if (tgValue > .999999d && tgValue < 1.000001d) tgValue = 1f;
        if (tgValue > -1.000001d && tgValue < -.999999d) tgValue = -1f;
        // Dividing by a zero tgValue gives Infinity in float arithmetic, which the 1E06 tests
        // below turn into "ind"; at 0° ctg is Infinity. At 90° the quotient is about −4.37e−8, and
        // the 5e−8 threshold turns it into zero.
        ctgValue = 1f / tgValue;
        if (Math.abs(ctgValue) < 5.0e-8d) ctgValue = 0;
        if (ctgValue > .999999d && ctgValue < 1.000001d) ctgValue = 1f;
        if (ctgValue > -1.000001d && ctgValue < -.999999d) ctgValue = -1f;
        // These also become Infinity when cos or sin was set to zero above, so at 90° sec shows
        // "ind".
        secValue = 1f / cosValue;
        cosecValue = 1f / sinValue;
        triangleArea = Math.abs(sinValue * cosValue) / 2f;
        if (Math.abs(triangleArea) < 3.0e-8d) triangleArea = 0;

        sinAbs = Math.abs(round2(sinValue)) + "";
        cosAbs = Math.abs(round2(cosValue)) + "";

        // The sign is kept apart from the magnitude so the table can show it in front of the
        // rounded absolute value.
        sinSign = sinValue >= 0 ? "" : "-";
        cosSign = cosValue >= 0 ? "" : "-";
        // Tangent is undefined near π/2 and 3π/2
        if (tgValue > 1E06F || tgValue < -1E06F) {
            tgAbs = "ind";
            tgSign = "";
        }
        else {
            tgAbs = Math.abs(round2(tgValue)) + "";
            // Values down to −1e−6 count as non-negative, so a tiny negative remainder shows no
            // minus sign.
            tgSign = tgValue >= -1.0e-6d ? "" : "-";
        }

        // Cotangent is undefined near 0 and π
        if (ctgValue > 1E06F || ctgValue < -1E06F) {
            ctgAbs = "ind";
            ctgSign = "";
        }
        else {
            ctgAbs = Math.abs(round2(ctgValue)) + "";
            ctgSign = ctgValue >= -1.0e-6d ? "" : "-";
        }

        // Secant is undefined near π/2 and 3π/2
        if (secValue > 1E06F || secValue < -1E06F) {
            secAbs = "ind";
            secSign = "";
        }
        else {
            secAbs = Math.abs(round2(secValue)) + "";
            secSign = secValue >= 0 ? "" : "-";
        }
        // Cosecant is undefined near 0 and π
        if (cosecValue > 1E06F || cosecValue < -1E06F) {
            cosecAbs = "ind";
            cosecSign = "";
        }
        else {
            cosecAbs = Math.abs(round2(cosecValue)) + "";
            cosecSign = cosecValue >= 0 ? "" : "-";
        }
        areaText = round2(triangleArea) + "";

        // Values scaled by radius
        if (radius != 1) {
            // Computed only when radius is not 1. At exactly 1 drawFrame reads the Abs strings
            // instead, so out-of-date scaled strings are never shown. The area scales with the
            // square of the radius.
            sinScaled = Math.abs(round2(sinValue * radius)) + "";
            cosScaled = Math.abs(round2(cosValue * radius)) + "";
            tgScaled = tgValue > 1E06F || tgValue < -1E06F ? "ind" : Math.abs(round2(tgValue * radius)) + "";
            ctgScaled = ctgValue > 1E06F || ctgValue < -1E06F ? "ind" : Math.abs(round2(ctgValue * radius)) + "";
            secScaled = secValue > 1E06F || secValue < -1E06F ? "ind" : Math.abs(round2(secValue * radius)) + "";
            cosecScaled = cosecValue > 1E06F || cosecValue < -1E06F ? "ind" : Math.abs(round2(cosecValue * radius)) + "";
            areaScaled = Math.abs(round2(triangleArea * radius * radius)) + "";
        }

        // Unrounded magnitudes in Java's float-to-string form, already multiplied by radius;
        // undefined functions still show "ind".
        if (showMoreDigits) {
            sinFull = Math.abs(sinValue * radius) + "";
            cosFull = Math.abs(cosValue * radius) + "";
            tgFull = tgValue > 1E06F || tgValue < -1E06F ? "ind" : Math.abs(tgValue * radius) + "";
            ctgFull = ctgValue > 1E06F || ctgValue < -1E06F ? "ind" : Math.abs(ctgValue * radius) + "";
            secFull = secValue > 1E06F || secValue < -1E06F ? "ind" : Math.abs(secValue * radius) + "";
            cosecFull = cosecValue > 1E06F || cosecValue < -1E06F ? "ind" : Math.abs(cosecValue * radius) + "";
            areaFull = Math.abs(triangleArea * radius * radius) + "";

            // Degrees, minutes and seconds
            if (showMinSec && !integerDegrees) {
                // Unrounded breakdown: 30.5083° gives a fraction of 0.5083, 30.498 minutes and
                // 29.88 seconds, which the int casts truncate to 30°30'29''.
                degrees = (int) Math.floor(angleDeg);
                degreesFraction = angleDeg - degrees;
                minutesFloat = degreesFraction * 60;
                minutesInt = (int) Math.floor(minutesFloat);
                minutesFraction = minutesFloat - minutesInt;
                secondsFloat = minutesFraction * 60;
                minutesPart = (int) minutesFloat;
                secondsPart = (int) secondsFloat;
                degreesText = degrees + "°" + minutesPart + "'" + secondsPart + "''";
            }

            else degreesText = (integerDegrees ? "" + (int) angleDeg : angleDeg) + "°";

            // The angle in radians times the radius, which is the arc length; it is left unrounded
            // only when more digits are requested.
            radiansText = "" + (angleRadian * radius);
        }
        else radiansText = "" + round2(angleRadian * radius);

        // Always rounded to two decimals; the arc label on the circle uses this one.
        radiansRounded = "" + round2(angleRadian * radius);

        // The bisector of the angle, used to place the labels between the x axis and the radius
        // line.
        halfAngle = angleRadian / 2;
        halfDeg = angleDeg / 2;

        // Angle bisector
        halfCos = (float) Math.cos(halfAngle);
        halfSin = (float) Math.sin(halfAngle);

        // Pixel positions relative to the center with y pointing down, hence the negated sines. At
        // 30° with circleRadius 410.4: pointX 355.4 and pointY −205.2.
        if (mode == 1 || mode == 2) {
            pointX = cosValue * circleRadius;
            pointY = -sinValue * circleRadius;
            tgY = -tgValue * circleRadius;
            // ctgY is an x coordinate on the top tangent line, so it keeps its sign.
            ctgY = ctgValue * circleRadius;
            // Offset for sec, cosec labels
            labelOffsetX = pointX * 1.08f;
            labelOffsetY = pointY * 1.08f;
            // Position of the arc length label
            arcLabelX = halfCos * ctgLabelY;
            arcLabelY = -halfSin * ctgLabelY;
            cosecLength = cosecValue * circleRadius;
            secLength = secValue * circleRadius;
        }

        if (mode == 3) {
            // The graph uses halfRadius per unit, matching the calibration lines drawn in
            // drawStatic; drawFrame adds any extra sign flips when it places the markers.
            pointX = cosValue * halfRadius;
            pointY = -sinValue * halfRadius;
            tgY = -tgValue * halfRadius;
            ctgY = ctgValue * halfRadius;
            cosecLength = cosecValue * halfRadius;
            secLength = secValue * halfRadius;
        }
    }

    // Animate angle change
    private void advanceAngle() {
        // Adds 0.002 rad per frame, so a full turn takes about 3142 frames. Wrapping at 2π keeps
        // the angle inside the ranges that drawFrame tests.
        touchAngle += 0.002d;
        if (touchAngle >= twoPi) touchAngle -= twoPi;
        needsValues = true;
    }

    /**
     * Rounds to two decimals: 0.8660254 → 87/100 = 0.87. Math.round rounds halves upward, so
     * −0.125 gives −0.12.
     */
    final float round2(float value) {
        return Math.round(value * 100f) / 100f;
    }

    /**
     * One-time setup in dependency order: decode options before images, and colors before label
     * texts and paints. Setting needsLayout makes the next updateFrame build the layout,
     * background and values.
     */
    @Override
    void initScene() {
        bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        loadColors();
        loadBitmaps();
        buildLabels();
        createPaints();
        needsLayout = true;
    }

    /**
     * The padding shrinks the inner area that positions and sizes everything, so a full layout
     * pass follows.
     */
    public void setCirclePadding(int paddingTop, int paddingLeft, int paddingBottom, int paddingRight) {
        this.paddingTop = paddingTop;
        this.paddingLeft = paddingLeft;
        this.paddingBottom = paddingBottom;
        this.paddingRight = paddingRight;
        needsLayout = true;
    }

    /**
     * Composes one frame. It copies the cached background, then, with the origin at the center,
     * draws the angle-dependent parts for the current mode, builds the values table for the
     * listener and advances the animation. It only reads results from updateFrame, so circleBitmap
     * must exist, which takes at least one updateFrame first.
     */
    @Override
    void drawFrame(Canvas canvas) {

        // Drawn before the translation, because the bitmap covers the whole view from its corner.
        canvas.drawBitmap(circleBitmap, 0, 0, bitmapPaint);
        canvas.translate(centerX, centerY);

        if (mode == 1 || mode == 2) {
            // Center button
            canvas.drawCircle(0, 0, touchRadius, dragging ? pressedPaint : fillPaint);
            // Button outline, drawn over either fill.
            canvas.drawCircle(0, 0, touchRadius, outlinePaint);
            // Axes
            canvas.drawLine(0, -axisExtent, 0, axisExtent, strokePaint);
            canvas.drawLine(-axisExtent, 0, axisExtent, 0, axisCosPaint);

            // Right triangle of sin and cos
            trianglePath.reset();
            // A freshly reset path starts at the origin, so these lineTo calls trace center, angle
            // point, the foot on the x axis, and back to the center.
            trianglePath.lineTo(pointX, pointY);
            trianglePath.lineTo(pointX, 0);
            trianglePath.lineTo(0, 0);
            trianglePath.close();
            canvas.drawPath(trianglePath, whiteFillPaint);
            // Thin legs from the angle point to each axis, shown only with their function.
            if (showCos) canvas.drawLine(pointX, pointY, pointX, 0, whiteStrokePaint);
            if (showSin) canvas.drawLine(pointX, pointY, 0, pointY, whiteStrokePaint);

            if (showCos) {
                canvas.drawLine(0, 0, pointX, 0, cosAxisPaint);
                canvas.drawCircle(pointX, 0, dotRadius, cosFillPaint);
            }

            if (showSin) {
                canvas.drawLine(0, 0, 0, pointY, sinAxisPaint);
                canvas.drawCircle(0, pointY, dotRadius, sinFillPaint);
            }
        }

        // Mode 1 adds the two tangent lines: the vertical tg axis at x = r and the horizontal ctg
        // axis at y = −r.
        if (mode == 1) {
            canvas.drawLine(circleRadius, -tgAxisExtent, circleRadius, tgAxisExtent, axisTgPaint);
            canvas.drawLine(-tgAxisExtent, -circleRadius, tgAxisExtent, -circleRadius, axisCtgPaint);

            // Captions beside the axes; negLabelY and labelX keep them just outside the circle.
            if (showCtg) canvas.drawText(" ctg ", labelX, -circleRadius + textAscentMedium, ctgTextPaint);
            if (showTg) canvas.drawText(" tg ", circleRadius, negLabelY, tgTextPaint);
            if (showCos) canvas.drawText("cos", labelX, textHalfAscentMedium, cosTextPaint);
            if (showSin) canvas.drawText("sin", 0, negLabelY, sinTextPaint);

            // Cosec/sec length lines along the angle direction
            if (showCosec) {
                // Turning by −angleDeg lays the x axis along the radius, so cosecLength is
                // measured from the center in the angle's direction, with end ticks. A negative
                // length runs back through the center. The sec bar below uses the opposite 4-pixel
                // offset so the two lie side by side.
                canvas.rotate(-angleDeg);
                canvas.drawLine(0, -4, cosecLength, -4, sinThinPaint);
                canvas.drawLine(0, -4, 0, -tickHeight - 4, sinThinPaint);
                canvas.drawLine(cosecLength, -4, cosecLength, -tickHeight - 4, sinThinPaint);
                canvas.rotate(angleDeg);
            }

            // Same construction for sec, on the other side of the radius line.
            if (showSec) {
                canvas.rotate(-angleDeg);
                canvas.drawLine(0, 4, secLength, 4, cosThinPaint);
                canvas.drawLine(0, 4, 0, tickHeight + 4, cosThinPaint);
                canvas.drawLine(secLength, 4, secLength, tickHeight + 4, cosThinPaint);
                canvas.rotate(angleDeg);
            }

            // Value texts, clamped to stay inside the view
            if (showCos) {
                // Follows the point horizontally but stays within ±clampX; at 0°, for example,
                // pointX 410.4 is limited to 348.8.
                float textX = pointX > clampX ? clampX : pointX;
                textX = textX < -clampX ? -clampX : textX;
                canvas.drawText(cosSign + cosAbs, textX, textHalfAscent + textAscent, cosBoldTextPaint);
            }
            // Follows the point vertically within ±clampY, left of the vertical axis.
            if (showSin) {
                float textY = pointY > clampY ? clampY : pointY;
                textY = textY < -clampY ? -clampY : textY;
                canvas.drawText(sinSign + sinAbs, -textHalfAscent, textY + textHalfAscent, sinBoldTextPaint);
            }

            // Lines to tg and ctg points
            if (showTg || showCtg || showSec || showCosec) {
                // Extends the radius through the tangent lines, choosing the segment by angle
                // range. Below 45° the ctg point lies farther out on the same ray than the tg
                // point, so one segment to it passes both; from 45° to 90° the tg point is the
                // farther one.
                if (angleRadian >= 0 && angleRadian < quarterPi) {
                    canvas.drawLine(0, 0, ctgY, -circleRadius, whiteStrokePaint);
                }

                if (angleRadian >= quarterPi && angleRadian < halfPi) {
                    canvas.drawLine(0, 0, circleRadius, tgY, whiteStrokePaint);
                }

                // In the second quadrant the ctg point (top left) and the tg point (below the x
                // axis) lie on opposite sides of the center, so the segment joins them through the
                // center.
                if (angleRadian >= halfPi && angleRadian < pi) {
                    canvas.drawLine(ctgY, -circleRadius, circleRadius, tgY, whiteStrokePaint);
                }

                // 3.926991F and 4.712389F equal the 225° and 270° entries of basicAnglesRad, so
                // snapped angles fall into the intended range.
                if (angleRadian >= pi && angleRadian < 3.926991F) {
                    canvas.drawLine(0, 0, ctgY, -circleRadius, whiteStrokePaint);
                }

                if (angleRadian >= 3.926991F && angleRadian < 4.712389F) {
                    canvas.drawLine(0, 0, circleRadius, tgY, whiteStrokePaint);
                }

                if (angleRadian >= 4.712389F && angleRadian < twoPi) {
                    canvas.drawLine(ctgY, -circleRadius, circleRadius, tgY, whiteStrokePaint);
                }
            }

            if (showCtg) {
                // Segment along the top line from the y axis to the ctg point, whose x is ctg·r.
                canvas.drawLine(0, -circleRadius, ctgY, -circleRadius, ctgAxisPaint);
                canvas.drawCircle(ctgY, -circleRadius, dotRadius, ctgFillPaint);
                // Text position limits to prevent drawing out of border
                float textX = ctgY;
                // Measured with the tg bold paint, which has the same size and typeface as the ctg
                // bold paint, and only the magnitude is measured.
                float halfWidth = tgBoldTextPaint.measureText(ctgAbs) / 2;
                // Keeps the centered text within ±ctgClamp. For ctgY = 2r, textX becomes 1.3r −
                // halfWidth, so the right edge stops at 1.3r.
                if ((textX + halfWidth) > ctgClamp) textX = ctgClamp - halfWidth;
                if ((textX - halfWidth) < -ctgClamp) textX = -ctgClamp + halfWidth;
                canvas.drawText(ctgSign + ctgAbs, textX, -ctgLabelY, ctgBoldTextPaint);
            }

            if (showTg) {
                canvas.drawLine(circleRadius, 0, circleRadius, tgY, tgAxisPaint);
                canvas.drawCircle(circleRadius, tgY, dotRadius, tgFillPaint);
                // Follows the tg point but stays between −1.2r and 1.2r. "ind" always goes to the
                // top position.
                float textY = tgY;
                if (textY > tgClamp) textY = tgClamp;
                if (textY < negLabelBottom || "ind".equals(tgAbs))
                    textY = negLabelBottom;
                canvas.drawText(tgSign + tgAbs, tgTextX, textY + textHalfAscent, tgBoldTextPaint);
            }

            if (showCosec) {
                // Moves to the anchor 8% beyond the angle point and turns so the labels run along
                // the radius. The lower half uses the opposite rotation and alignment so the text
                // stays upright; both transforms are undone afterwards.
                canvas.translate(labelOffsetX, labelOffsetY);

                if (angleRadian >= pi && angleRadian < twoPi) {
                    canvas.rotate(-angleDeg - 90);
                    // The alignment is set on every draw because the two branches need different
                    // alignments on the same paint.
                    cosecTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("cosec", labelShift, labelOffset2, cosecTextPaint);
                    canvas.drawText(cosecSign + cosecAbs, labelShift, labelOffset4, cosecTextPaint);
                    canvas.rotate(angleDeg + 90);
                } else {
                    canvas.rotate(-angleDeg + 90);
                    cosecTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText("cosec", -labelShift, labelOffset3, cosecTextPaint);
                    canvas.drawText(cosecSign + cosecAbs, -labelShift, labelOffset1, cosecTextPaint);
                    canvas.rotate(angleDeg - 90);
                }

                canvas.translate(-labelOffsetX, -labelOffsetY);
            }

            if (showSec) {
                canvas.translate(labelOffsetX, labelOffsetY);

                if (angleRadian >= pi && angleRadian < twoPi) {
                    canvas.rotate(-angleDeg - 90);
                    secTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText("sec", -labelShift, labelOffset2, secTextPaint);
                    canvas.drawText(secSign + secAbs, -labelShift, labelOffset4, secTextPaint);
                    canvas.rotate(angleDeg + 90);
                } else {
                    canvas.rotate(-angleDeg + 90);
                    secTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("sec", labelShift, labelOffset3, secTextPaint);
                    canvas.drawText(secSign + secAbs, labelShift, labelOffset1, secTextPaint);
                    canvas.rotate(angleDeg - 90);
                }

                canvas.translate(-labelOffsetX, -labelOffsetY);
            }
        }

        // Mode 2 shows the outer construction: the tangent at the angle point meets the x axis at
        // sec and the y axis at cosec. The tangent's piece from the point to the x axis has length
        // |tg|, and the piece to the y axis has length |ctg|.
        if (mode == 2) {
            // Faint guides to the intercepts whose functions are hidden, so the construction stays
            // readable.
            if (!showSec) canvas.drawLine(0, 0, secLength, 0, whiteStrokePaint);
            if (!showCosec) canvas.drawLine(0, 0, 0, -cosecLength, whiteStrokePaint);
            if (showSec || showCosec) {
                // When at least one of the tg and ctg pieces is hidden, a faint line joins the two
                // intercepts so the tangent still shows.
                if (!showTg || !showCtg) canvas.drawLine(0, -cosecLength, secLength, 0, whiteStrokePaint);
            }
            if (showCosec) {
                canvas.drawLine(0, 0, 0, -cosecLength, sinThinPaint);
                canvas.drawCircle(0, -cosecLength, dotRadius * 1.2f, cosecFillPaint);

                // From 90° up to 270° the text goes right of the y axis (left-aligned), otherwise
                // left of it (right-aligned).
                float textX = angleRadian >= halfPi && angleRadian < 4.712389F ? textHalfAscent : -textHalfAscent;
                cosecBoldTextPaint.setTextAlign(angleRadian >= halfPi && angleRadian < 4.712389F ? Paint.Align.LEFT : Paint.Align.RIGHT);
                // Limit position to keep text on screen
                float textY;
                // Follows the cosec point but stays within ±tgClamp vertically.
                if (cosecLength > tgClamp) textY = -tgClamp;
                else if (cosecLength < -tgClamp) textY = tgClamp;
                else textY = -cosecLength;

                canvas.drawText("COSEC " + cosecSign + cosecAbs, textX, textY + textHalfAscent, cosecBoldTextPaint);
            }
            if (showSec) {
                canvas.drawLine(0, 0, secLength, 0, cosThinPaint);
                canvas.drawCircle(secLength, 0, dotRadius * 1.2f, secFillPaint);
                // The sec text mirrors the cosec rule: from 90° up to 270° it sits left of center
                // and right-aligned.
                float textX = angleRadian >= halfPi && angleRadian < 4.712389F ? -tgTextX : tgTextX;
                secBoldTextPaint.setTextAlign(angleRadian >= halfPi && angleRadian < 4.712389F ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText("SEC", textX, -textAscent - textHalfAscent, secBoldTextPaint);
                canvas.drawText(secSign + secAbs, textX, -textHalfAscent, secBoldTextPaint);
            }
            if (showCos) {
                float textX = pointX > clampX ? clampX : pointX;
                textX = textX < -clampX ? -clampX : textX;
                canvas.drawText("COS " + cosSign + cosAbs, textX, textHalfAscent + textAscent, cosBoldTextPaint);
            }

            if (showSin) {
                float textY = pointY > clampY ? clampY : pointY;
                textY = textY < -clampY ? -clampY : textY;
                canvas.drawText("SIN " + sinSign + sinAbs, -textHalfAscent, textY + textHalfAscent, sinBoldTextPaint);
            }

            if (showCtg) {
                // Midpoint between the angle point and the cosec intercept, which is the middle of
                // the tangent piece whose length is |ctg|.
                float textX = pointX / 2;
                float textY = (pointY - cosecLength) / 2;
                // If the midpoint is too high or too low, the label moves along the line through
                // the sec intercept and the angle point until its y equals ±ctgLabelY.
                if (textY < -ctgLabelY) {
                    textY = -ctgLabelY;
                    textX = secLength + (secLength - pointX) / pointY * ctgLabelY;
                }

                if (textY > ctgLabelY) {
                    textY = ctgLabelY;
                    textX = secLength - (secLength - pointX) / pointY * ctgLabelY;
                }
                // At 0°, pointY and secLength − pointX are both 0, so the clamped x is 0/0 = NaN;
                // a fixed position replaces it.
                if (Float.isNaN(textX)) textX = -ctgLabelY;
                canvas.translate(textX, textY);

                // Turning by 90 − angleDeg lays the text along the tangent. The lower half turns
                // the other way and moves the text below its anchor so it stays upright.
                if (angleRadian >= pi && angleRadian < twoPi) {
                    canvas.rotate(-90 - angleDeg);
                    canvas.drawText("CTG " + ctgSign + ctgAbs, 0, textAscent + textHalfAscent, ctgBoldTextPaint);
                    canvas.rotate(angleDeg + 90);
                } else {
                    canvas.rotate(90 - angleDeg);
                    canvas.drawText("CTG " + ctgSign + ctgAbs, 0, -textHalfAscent, ctgBoldTextPaint);
                    canvas.rotate(angleDeg - 90);
                }

                canvas.translate(-textX, -textY);
            }

            if (showTg) {
                // Midpoint between the angle point and the sec intercept, the middle of the
                // tangent piece whose length is |tg|.
                float textY = pointY / 2;
                float textX = (pointX + secLength) / 2;
                // Past ±ctgLabelY horizontally, the label slides along the line through the cosec
                // intercept and the angle point to that x.
                if (textX < -ctgLabelY) {
                    textX = -ctgLabelY;
                    textY = -(cosecLength + pointY) / pointX * ctgLabelY - cosecLength;
                }

                if (textX > ctgLabelY) {
                    textX = ctgLabelY;
                    textY = (cosecLength + pointY) / pointX * ctgLabelY - cosecLength;
                }

                // Replaces the NaN that 0/0 produces when the angle point lies on the y axis.
                if (Float.isNaN(textY)) textY = -ctgLabelY;

                canvas.translate(textX, textY);

                if (angleRadian >= pi && angleRadian < twoPi) {
                    canvas.rotate(-90 - angleDeg);
                    canvas.drawText("TG " + tgSign + tgAbs, 0, textAscent + textHalfAscent, tgBoldTextCenterPaint);
                    canvas.rotate(angleDeg + 90);
                } else {
                    canvas.rotate(90 - angleDeg);
                    canvas.drawText("TG " + tgSign + tgAbs, 0, -textHalfAscent, tgBoldTextCenterPaint);
                    canvas.rotate(angleDeg - 90);
                }

                canvas.translate(-textX, -textY);
            }

            // The tangent pieces are drawn after the labels, from the angle point to each
            // intercept, with small end dots.
            if (showCtg) {
                canvas.drawLine(pointX, pointY, 0, -cosecLength, ctgAxisPaint);
                canvas.drawCircle(0, -cosecLength, dotRadius * .75f, ctgFillPaint);
            }

            if (showTg) {
                canvas.drawLine(pointX, pointY, secLength, 0, tgAxisPaint);
                canvas.drawCircle(secLength, 0, dotRadius * .75f, tgFillPaint);
            }
        }

        // Shared by modes 1 and 2: the optional arc, the angle point, the radius line, the angle
        // marker and the alpha label.
        if (mode == 1 || mode == 2) {
            // Arc from the x axis to the angle point with its length
            if (showArcLength) {
                final RectF oval = new RectF();
                oval.set(-circleRadius, -circleRadius, circleRadius, circleRadius);
                // A negative sweep runs counterclockwise on screen, from the positive x axis to
                // the angle point.
                canvas.drawArc(oval, 0, -angleDeg, false, alphaStrokePaint);

                canvas.save();
                canvas.translate(arcLabelX, arcLabelY);
                // Turns the label tangent to the arc at the bisector. save and restore undo the
                // translate and rotate together.
                canvas.rotate(-halfDeg + 90);
                canvas.drawText(arcName, 0, 0, alphaTextPaint);
                canvas.drawText(radiansRounded + " ", 0, -arcTextOffset, alphaTextPaint);
                canvas.restore();
            }

            // Angle point, center point and radius line
            canvas.drawCircle(pointX, pointY, dotRadius, alphaFillPaint);
            canvas.drawCircle(pointX, pointY, smallDotRadius, pointTargetPaint);
            canvas.drawCircle(0, 0, centerDotRadius, centerPointPaint);
            canvas.drawLine(0, 0, pointX, pointY, pointTargetLinePaint);
            // Angle marker, square corners for right angles
            if (angleRadian == halfPi) {
                // A square corner for exactly 90°. The exact comparison only matches when snapping
                // or integer rounding produced this exact float.
                anglePath.reset();
                anglePath.moveTo(arcMarkHalf, 0);
                anglePath.lineTo(arcMarkHalf, -arcMarkHalf);
                anglePath.lineTo(0, -arcMarkHalf);
                canvas.drawPath(anglePath, alphaArcPaint);
            } else if (angleRadian == pi) {
                // At exactly 180° the marker becomes a bracket over the upper half.
                anglePath.reset();
                anglePath.moveTo(arcMarkHalf, 0);
                anglePath.lineTo(arcMarkHalf, -arcMarkHalf);
                anglePath.lineTo(-arcMarkHalf, -arcMarkHalf);
                anglePath.lineTo(-arcMarkHalf, 0);
                canvas.drawPath(anglePath, alphaArcPaint);
            } else if (angleRadian == 4.712389F) {
                anglePath.reset();
                // At exactly 270° the bracket continues around into the lower left.
                anglePath.moveTo(arcMarkHalf, 0);
                anglePath.lineTo(arcMarkHalf, -arcMarkHalf);
                anglePath.lineTo(-arcMarkHalf, -arcMarkHalf);
                anglePath.lineTo(-arcMarkHalf, arcMarkHalf);
                anglePath.lineTo(0, arcMarkHalf);
                canvas.drawPath(anglePath, alphaArcPaint);
            } else {
                // Any other angle gets a small arc of radius arcMarkHalf, swept like the main arc.
                final RectF oval2 = new RectF();
                oval2.set(-arcMarkHalf, -arcMarkHalf, arcMarkHalf, arcMarkHalf);
                canvas.drawArc(oval2, 0, -angleDeg, false, alphaArcPaint);
            }
            // Angle label
            if (angleRadian >= 0 && angleRadian < pi) {
                // Upper-half angles put the alpha text to the right of its anchor and lower-half
                // angles to the left, keeping it beside the marker.
                alphaTextLeftPaint.setTextAlign(Paint.Align.LEFT);
            }

            if (angleRadian >= pi && angleRadian < twoPi) {
                alphaTextLeftPaint.setTextAlign(Paint.Align.RIGHT);
            }
            // Placed on the bisector at arcTextRadius, just outside the marker.
            canvas.drawText(alphaSymbol + "=" + angleText, halfCos * arcTextRadius, -halfSin * arcTextRadius, alphaTextLeftPaint);
        }
        // Graph mode: the center button, dots marking the current value of each shown function at
        // the angle's x position, and the angle point on the axis.
        if (mode == 3) {
            // Center button
            canvas.drawCircle(0, 0, touchRadius, dragging ? pressedPaint : fillPaint);
            canvas.drawCircle(0, 0, touchRadius, outlinePaint);
            // Horizontal position of the current angle on the graph
            float markerX = innerWidth * angleRadian / twoPi - innerWidth / 2;

            // Signs match the shifted curves: cosec at −cosecLength, cos at −pointX, tg at tgY. At
            // 90° with innerWidth 1080, markerX = 1080·1.5708/2π − 540 = −270.
            if (showCosec) canvas.drawCircle(markerX, -cosecLength, dotRadius * 1.2f, cosecFillPaint);
            if (showSec) canvas.drawCircle(markerX, -secLength, dotRadius * 1.2f, secFillPaint);
            if (showCtg) canvas.drawCircle(markerX, -ctgY, dotRadius * 1.1f, ctgFillPaint);
            if (showTg) canvas.drawCircle(markerX, tgY, dotRadius * 1.1f, tgFillPaint);
            if (showCos) canvas.drawCircle(markerX, -pointX, dotRadius, cosFillPaint);
            if (showSin) canvas.drawCircle(markerX, pointY, dotRadius, sinFillPaint);

            if (showArcLength) {
                // The arc length shows as a segment along the axis from angle 0 to the marker,
                // with name and radians above it.
                canvas.drawLine(-innerWidth / 2, 0, markerX, 0, alphaStrokePaint);
                canvas.drawText(arcName, markerX, -arcTextOffset * 1.5f, alphaTextPaint);
                canvas.drawText(radiansText + " ", markerX, -arcTextOffset * 2.5f, alphaTextPaint);
            }
            // Angle point on the axis, with a ring around it.
            canvas.drawCircle(markerX, 0, dotRadius, alphaFillPaint);
            canvas.drawCircle(markerX, 0, smallDotRadius, pointTargetPaint);
        }

        // Offset back
        canvas.translate(-centerX, -centerY);
        // Notify listener with the texts of the values table
        if (listener != null) {
            // angleExtra is the angle's extra label, chosen below. html builds the detail text.
            Spanned angleExtra;
            String html;
            // Chooses the angle's table texts. Exact fractions are shown only with two-decimal
            // display and radius 1; otherwise the basic label is empty.
            if (!showMoreDigits) {
                if (radius == 1) {
                    // The exact comparison works because snapping and integer rounding store whole
                    // numbers. 0° is not compared here, so it takes the fallback branch.
                    if (angleDeg == basicAnglesDeg[1]) {
                        angleBasicText = basicLabel30;
                        angleExtra = extraLabel30;
                    }
                    else if (angleDeg == basicAnglesDeg[2]) {
                        angleBasicText = basicLabel45;
                        angleExtra = extraLabel45;
                    }
                    else if (angleDeg == basicAnglesDeg[3]) {
                        angleBasicText = basicLabel60;
                        angleExtra = extraLabel60;
                    }
                    else if (angleDeg == basicAnglesDeg[4]) {
                        angleBasicText = basicLabel90;
                        angleExtra = extraLabel90;
                    }
                    else if (angleDeg == basicAnglesDeg[5]) {
                        angleBasicText = basicLabel120;
                        angleExtra = extraLabel120;
                    }
                    else if (angleDeg == basicAnglesDeg[6]) {
                        angleBasicText = basicLabel135;
                        angleExtra = extraLabel135;
                    }
                    else if (angleDeg == basicAnglesDeg[7]) {
                        angleBasicText = basicLabel150;
                        angleExtra = extraLabel150;
                    }
                    else if (angleDeg == basicAnglesDeg[8]) {
                        angleBasicText = basicLabel180;
                        angleExtra = extraLabel180;
                    }
                    else if (angleDeg == basicAnglesDeg[9]) {
                        angleBasicText = basicLabel210;
                        angleExtra = extraLabel210;
                    }
                    else if (angleDeg == basicAnglesDeg[10]) {
                        angleBasicText = basicLabel225;
                        angleExtra = extraLabel225;
                    }
                    else if (angleDeg == basicAnglesDeg[11]) {
                        angleBasicText = basicLabel240;
                        angleExtra = extraLabel240;
                    }
                    else if (angleDeg == basicAnglesDeg[12]) {
                        angleBasicText = basicLabel270;
                        angleExtra = extraLabel270;
                    }
                    else if (angleDeg == basicAnglesDeg[13]) {
                        angleBasicText = basicLabel300;
                        angleExtra = extraLabel300;
                    }
                    else if (angleDeg == basicAnglesDeg[14]) {
                        angleBasicText = basicLabel315;
                        angleExtra = extraLabel315;
                    }
                    else if (angleDeg == basicAnglesDeg[15]) {
                        angleBasicText = basicLabel330;
                        angleExtra = extraLabel330;
                    }
                    else {
                        angleBasicText = basicLabel0;
                        // Three breaks move the radians text down to the fourth row, where the
                        // extra labels show π multiples.
                        html = "<br><br><br>" + alphaOpen + angleRadianText + closeFont;
                        angleExtra = toSpanned(html);
                    }
                }
                else {
                    // A scaled radius has no exact fractions, so only the radians row is shown.
                    angleBasicText = toSpanned(emptyText);
                    html = "<br><br><br>" + alphaOpen + angleRadianText + closeFont;
                    angleExtra = toSpanned(html);
                }
            }
            else {
                // With more digits both angle labels are empty.
                angleBasicText = toSpanned(emptyText);
                html = emptyText;
                angleExtra = toSpanned(html);
            }
            angleExtraText = angleExtra;

            // Quadrant selection. Exactly 90° counts as the first quadrant, and 180° and 270° get
            // their own sign sets. An angleDeg outside 0..360 matches no branch and keeps the
            // previous choice.
            if (angleDeg >= 0 && angleDeg <= 90f) {
                quadrantBasicChosen = quadrantBasicQ1;
                quadrantExtraChosen = quadrantExtraQ1;
            }
            else if (angleDeg > 90 && angleDeg < 180f) {
                quadrantBasicChosen = quadrantBasicQ2;
                quadrantExtraChosen = quadrantExtraQ2;
            }
            else if (angleDeg == 180f) {
                quadrantBasicChosen = quadrantBasic180;
                quadrantExtraChosen = quadrantExtraQ180;
            }
            else if (angleDeg > 180f && angleDeg < 270f) {
                quadrantBasicChosen = quadrantBasicQ3;
                quadrantExtraChosen = quadrantExtraQ3;
            }
            else if (angleDeg == 270f) {
                quadrantBasicChosen = quadrantBasic270;
                quadrantExtraChosen = quadrantExtraQ270;
            }
            else if (angleDeg > 270 && angleDeg < 360f) {
                quadrantBasicChosen = quadrantBasicQ4;
                quadrantExtraChosen = quadrantExtraQ4;
            }

            // Unrounded values with radius applied; the extra column ends with degrees that may
            // include seconds.
            if (showMoreDigits) {
                valuesText = toSpanned(sinOpen + sinFull +
                                       closeBr +
                                       cosOpen + cosFull +
                                       closeBr +
                                       tgOpen + tgFull +
                                       closeBr +
                                       ctgOpen + ctgFull +
                                       closeFont);
                html = secOpen + secFull +
                        closeBr +
                        cosecOpen + cosecFull +
                        closeBr +
                        triOpen + areaFull +
                        closeBr +
                        alphaOpen + degreesText;
            }
            else {
                // At radius 1 the rounded magnitudes are shown as they are.
                if (radius == 1) {
                    valuesText = toSpanned(sinOpen + sinAbs +
                                           closeBr +
                                           cosOpen + cosAbs +
                                           closeBr +
                                           tgOpen + tgAbs +
                                           closeBr +
                                           ctgOpen + ctgAbs +
                                           closeFont);
                    html = secOpen + secAbs +
                            closeBr +
                            cosecOpen + cosecAbs +
                            closeBr +
                            triOpen + areaText +
                            closeBr +
                            alphaOpen + angleText;
                }
                else {
                    // Otherwise the radius-scaled magnitudes are shown, with the same row order.
                    valuesText = toSpanned(sinOpen + sinScaled +
                                           closeBr +
                                           cosOpen + cosScaled +
                                           closeBr +
                                           tgOpen + tgScaled +
                                           closeBr +
                                           ctgOpen + ctgScaled +
                                           closeFont);
                    html = secOpen + secScaled +
                            closeBr +
                            cosecOpen + cosecScaled +
                            closeBr +
                            triOpen + areaScaled +
                            closeBr +
                            alphaOpen + angleText;
                }
            }

            // Adds the radians-times-radius row in alpha color under the extra values.
            String detailHtml = html + closeBr +
                    alphaOpen + radiansText +
                    closeFont;

            detailText = toSpanned(detailHtml);
            // The radius in the hypotenuse color, shown as Java's float text, for example 1.0.
            String radiusText = "<font color='" + colorHypotenuse + "'>" + radius + "</font>";
            Spanned radiusSpanned = toSpanned(radiusText);
            // Prefix for names when radius differs from 1
            String filler;
            // When the radius is not 1, each scaled name gets an "R·" prefix to show that the
            // value is multiplied by the radius.
            if (radius == 1) filler = "";
            else filler = "<font color='" + colorHypotenuse + "'>R</font><font color='" + colorText + "'>·</font>";
            Spanned basicNames = toSpanned(filler + sinOpen + "SIN" +
                                           closeBr +
                                           filler + cosOpen + "COS" +
                                           closeBr +
                                           filler + tgOpen + "TG" +
                                           closeBr +
                                           filler + ctgOpen + "CTG" +
                                           closeFont);
            // Names of the extra rows: sec, cosec, triangle area, the angle, and the arc length,
            // aligned with the rows of detailText.
            Spanned extraNames = toSpanned(filler + secOpen + "SEC" +
                                           closeBr +
                                           filler + cosecOpen + "COSEC" +
                                           closeBr +
                                           triOpen + "S▲" +
                                           closeBr +
                                           alphaOpen + "ɑ" +
                                           closeBr +
                                           alphaOpen + "L" +
                                           closeFont);

            // The argument order follows the interface: radius, the two name columns, then for
            // each half its sign column, its values and its angle labels.
            listener.onValuesChanged(radiusSpanned, basicNames, extraNames,
                    quadrantBasicChosen, valuesText,
                    angleBasicText,
                    quadrantExtraChosen, detailText, angleExtraText);
        }

        // Advanced after drawing, so the new angle takes effect at the next updateFrame.
        if (animateFlag) advanceAngle();
    }

    /**
     * Brings derived state up to date in dependency order. New sizes invalidate the background,
     * and the background's mode and sizes decide the pixel positions in the values, so each stage
     * raises the next.
     */
    @Override
    void updateFrame() {

        if (needsLayout) {
            // Each flag is cleared before its work, and each stage raises the next flag so the
            // stages that depend on it run in the same call.
            needsLayout = false;
            computeLayout();
            needsDraw = true;
        }

        // drawStatic reads the sizes computeLayout just set; afterwards the values are recomputed
        // for the current mode's scale.
        if (needsDraw) {
            needsDraw = false;
            drawStatic();
            needsValues = true;
        }

        if (needsValues) {
            needsValues = false;
            computeAngleValues();
        }
    }

    /**
     * One finger sets the angle or presses the center button, and two fingers fine-tune the angle
     * by pinching. Every event is consumed. Only changes to the angle reach the end of the method,
     * where needsValues is raised.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Single-finger action
        if (event.getPointerCount() == 1) {

            // getAction equals the plain action code here, since only one pointer is down.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Press on center button
                    if (Math.abs(event.getX() - centerX) < touchRadius && Math.abs(event.getY() - centerY) < touchRadius) {
                        // The button test uses a square of half-side touchRadius around the
                        // center, not a circle.
                        dragging = true;
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                    // The release that ends a pinch only clears multiTouch, so lifting the last
                    // finger after a pinch never counts as a button press.
                    if (multiTouch)
                        multiTouch = false;
                    else if (Math.abs(event.getX() - centerX) < touchRadius && Math.abs(event.getY() - centerY) < touchRadius && dragging) {
                        // A press counts only if it both started and ended inside the button area.
                        if (listener != null) listener.onCenterPressed();
                    }

                    dragging = false;
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Moves during a pinch or a held button change nothing.
                    if (multiTouch || dragging) return true;

                    // Angle set by touch position
                    if (mode == 1 || mode == 2) {
                        float mouseX = event.getX() - centerX;
                        float mouseY = event.getY() - centerY;
                        // acos of x over the distance gives the angle from the positive x axis in
                        // 0..π. A touch 100 pixels straight above the center gives acos(0) = π/2.
                        float angle = (float) Math.acos(mouseX / (float) Math.sqrt(mouseX * mouseX + mouseY * mouseY));
                        // Screen y grows downward, so a touch below the center is in the lower
                        // half and its angle is mirrored: straight below gives 2π − π/2 = 3π/2.
                        if (mouseY > 0) angle = twoPi - angle;
                        touchAngle = angle;
                        // break leads to needsValues being raised at the end of the method.
                        break;
                    }

                    if (mode == 3) {
                        // The left edge of the inner area maps to 0 and the right edge to 2π; a
                        // touch at the center's x gives innerWidth/2 · angleStep = π.
                        touchAngle = (event.getX() - centerX + innerWidth / 2) * angleStep;
                        break;
                    }
                    // In any other mode the move is ignored.
                    return true;

                default:
                    return true;
            }

        }
        // Two-finger action
        else {
            // With three or more pointers the event is consumed and ignored.
            if (event.getPointerCount() != 2) return true;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Raising multiTouch stops single-finger handling until the release.
                    multiTouch = true;
                    // Stop animation while pinching
                    animateFlag = false;
                    if (listener != null)
                        listener.onAnimateChanged(false);

                    // Captures the raw angle and finger distance; every later move works from
                    // these values, not from the previous frame.
                    pinchStartAngle = touchAngle;

                    pinchStartDistance = (float) Math.sqrt(Math.pow(event.getX(1) - event.getX(0), 2) +
                            Math.pow(event.getY(1) - event.getY(0), 2));

                    return true;

                case MotionEvent.ACTION_POINTER_UP:
                    Log.i("CircleView", "MotionEvent.ACTION_POINTER_UP 2");
                    return true;

                case MotionEvent.ACTION_MOVE:
                    Log.i("CircleView", "MotionEvent.ACTION_MOVE 2");
                    // Pinch distance change fine-tunes the angle
                    float pinchDifferences = (float) Math.sqrt(Math.pow(event.getX(1) - event.getX(0), 2) +
                            Math.pow(event.getY(1) - event.getY(0), 2)) - pinchStartDistance;
                    // Divides by 50000, so spreading the fingers by 500 pixels adds 0.01 rad,
                    // about 0.57°.
                    touchAngle = pinchStartAngle + pinchDifferences / 50000f;
                    break;

                default:
                    return true;
            }
        }
        // Reached only after an angle change.
        needsValues = true;
        return true;
    }

    /**
     * After this no values, presses or animation stops are reported, and drawFrame skips building
     * the table.
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * Stores the raw angle; rounding and snapping still apply in the next recompute.
     */
    public void setAngleRadian(float angleRadian) {
        this.touchAngle = angleRadian;
        needsValues = true;
    }

    /**
     * No dirty flag is needed; while animating, advanceAngle raises needsValues every frame.
     */
    public void setAnimate(boolean animate) {
        this.animateFlag = animate;
    }

    public void setIntegerDegrees(boolean integerDegrees) {
        this.integerDegrees = integerDegrees;
        needsValues = true;
    }

    public void setListener(CircleListener listener) {
        this.listener = listener;
    }

    /**
     * Each mode draws a different background and uses a different pixel scale, so this reruns the
     * whole chain, starting with layout.
     */
    public void setMode(int mode) {
        this.mode = mode;
        needsLayout = true;
    }

    /**
     * Only the displayed values depend on the radius, so a recompute is enough.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        needsValues = true;
    }

    /**
     * drawFrame reads this every frame, so no flag is needed.
     */
    public void setShowArcLength(boolean showArcLength) {
        this.showArcLength = showArcLength;
    }

    /**
     * Raises needsDraw because mode 3 draws the curve into the cached background; the redraw then
     * also recomputes the values.
     */
    public void setShowCos(boolean showCos) {
        this.showCos = showCos;
        needsDraw = true;
    }

    public void setShowCosec(boolean showCosec) {
        this.showCosec = showCosec;
        needsDraw = true;
    }

    public void setShowCtg(boolean showCtg) {
        this.showCtg = showCtg;
        needsDraw = true;
    }

    /**
     * The labels are part of the cached background in every mode, so that background is redrawn.
     */
    public void setShowLabels(boolean showLabels) {
        this.showLabelsFlag = showLabels;
        needsDraw = true;
    }

    /**
     * Only the angle text changes, so a values recompute is enough.
     */
    public void setShowMinSec(boolean showMinSec) {
        this.showMinSec = showMinSec;
        needsValues = true;
    }

    public void setShowMoreDigits(boolean showMoreDigits) {
        this.showMoreDigits = showMoreDigits;
        needsValues = true;
    }

    public void setShowSec(boolean showSec) {
        this.showSec = showSec;
        needsDraw = true;
    }

    public void setShowSin(boolean showSin) {
        this.showSin = showSin;
        needsDraw = true;
    }

    public void setShowTg(boolean showTg) {
        this.showTg = showTg;
        needsDraw = true;
    }

    /**
     * No flag is raised; the new setting applies at the next recompute.
     */
    public void setSnapToBasicAngles(boolean snapToBasicAngles) {
        this.snapToBasicAnglesFlag = snapToBasicAngles;
    }

    /**
     * A new surface size changes every size and position, so the whole chain reruns, starting with
     * layout.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        needsLayout = true;
    }

    /**
     * Callbacks through which the view reports to its host.
     */
    public interface CircleListener {
        void onCenterPressed();

        /**
         * Receives the table in two halves. Names, sign column, values and angle labels are
         * separate columns, each with one row per function.
         */
        void onValuesChanged(Spanned radiusText, Spanned basicNames, Spanned extraNames, Spanned quadrantBasic, Spanned basicValues,
                Spanned angleBasic, Spanned quadrantExtra, Spanned extraValues, Spanned angleExtra);

        /**
         * Called with false when a pinch starts, because pinching stops the animation.
         */
        void onAnimateChanged(boolean animate);
    }
}
