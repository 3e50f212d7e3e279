/*
 * Opens each function page and formula page from the drawer and checks the action bar title, the
 * title's colour, and the text and colour of chosen labels. Colours are compared as the first
 * ForegroundColorSpan on a text against a colour resource's value, so a text with no span compares
 * as 0. A page's formula text is found by walking down to the first leaf view of the shown
 * fragment.
 */
package processing.test.trigonometrycircleandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.resetServices();
        activity = TestApp.launch().get();
    }

    /** Colour of the first span over the text, or 0 when it has none. */
    private static int color(CharSequence text) {
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        return spans.length == 0 ? 0 : spans[0].getForegroundColor();
    }

    private int color(int colorRes) {
        // Resolves a colour resource to the packed ARGB int that a span's getForegroundColor
        // returns, so the two compare directly.
        return activity.getResources().getColor(colorRes);
    }

    private void assertLabel(int viewId, String text, int colorRes) {
        CharSequence label = ((TextView) activity.findViewById(viewId)).getText();
        assertEquals(text, label.toString());
        // The label text doubles as the assertion message, so a failure names the label.
        assertEquals(text, color(colorRes), color(label));
    }

    /** Text of the first view on the shown page: the formulas under its title. */
    private String pageText() {
        View view = TestApp.shown(activity).getView();
        // Always taking child 0 walks the first branch of the layout down to a leaf, which must be
        // a TextView or the cast fails.
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }

    @Test
    public void functionPagesOpenWithTitleAndColouredLabels() {
        // Each row holds: drawer item, title, title colour, label view, label text, label colour;
        // tg and sec show xB in the cosine colour, ctg and cosec show yB in the sine colour. Sine
        // comes last, so the checks after the loop find their views on the sine page.
        Object[][] pages = {
                {R.id.cos, "Cosine", R.color.Cos, R.id.tV11, "adjacent leg", R.color.Cos},
                {R.id.tg, "Tangent", R.color.Tg, R.id.tV2, "xB", R.color.Cos},
                {R.id.ctg, "Cotangent", R.color.Ctg, R.id.tV2, "yB", R.color.Sin},
                {R.id.sec, "Secant", R.color.Sec, R.id.tV2, "xB", R.color.Cos},
                {R.id.cosec, "Cosecant", R.color.Cosec, R.id.tV2, "yB", R.color.Sin},
                {R.id.s_triangle, "Triangle area", R.color.TriangleSquare, R.id.tV54, "Triangle area= ", R.color.TriangleSquare},
                {R.id.sin, "Sine", R.color.Sin, R.id.tV11, "opposite leg", R.color.Sin},
        };
        for (Object[] page : pages) {
            TestApp.choose(activity, (int) page[0]);
            CharSequence title = activity.getSupportActionBar().getTitle();
            assertEquals(page[1], title.toString());
            assertEquals((String) page[1], color((int) page[2]), color(title));
            assertLabel((int) page[3], (String) page[4], (int) page[5]);
        }
        assertLabel(R.id.side2, "hypotenuse", R.color.hypotenuse);
        assertTrue(TestApp.text(activity, R.id.textView1).startsWith("If hypotenuse"));

        TestApp.choose(activity, R.id.function_ssp);
        assertEquals("Signs, symmetry, periodicity", TestApp.title(activity));
        assertTrue(pageText().contains("tg(ɑ + π) = tg ɑ"));
    }

    @Test
    public void formulaPagesOpenWithTheirTitles() {
        int[] items = {R.id.formulasBasic, R.id.formulasAnglesTransformations, R.id.formulasDoubleAngle,
                R.id.formulasTripleAngle, R.id.formulasHalfAngle, R.id.formulasFunctionsSumAndDifferences,
                R.id.formulasFunctionsMultiplication, R.id.formulasDifferentials, R.id.formulasIntegrals,
                R.id.formulasPowerReduction};
        String[] titles = {"Basic formulas", "Reduction formulas", "Double angle formulas", "Triple angle formulas",
                "Half angle formulas", "Sum and difference formulas", "Product formulas", "Derivatives",
                "Integrals", "Power reduction formulas"};
        for (int i = 0; i < items.length; i++) {
            TestApp.choose(activity, items[i]);
            CharSequence title = activity.getSupportActionBar().getTitle();
            assertEquals(titles[i], title.toString());
            assertEquals(titles[i], color(R.color.formula), color(title));
            assertTrue(TestApp.drawerItem(activity, items[i]).isChecked());
            // Every formula page must hold an equation, and the basic page the identity sin²ɑ +
            // cos²ɑ = 1.
            assertTrue(titles[i], pageText().contains(" = "));
            if (i == 0) {
                assertTrue(pageText().contains("sin²ɑ + cos²ɑ = 1"));
            }
        }
        // cos_pow_5 is checked after the loop, while the power reduction page chosen last is
        // shown.
        assertLabel(R.id.cos_pow_5, "cos5ɑ = ", R.color.formula);
    }
}
