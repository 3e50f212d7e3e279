/*
 * Shows the cosine explanation page. onCreateView inflates a fixed layout and fills four of its
 * text views with colored HTML, which it builds one string at a time in the inherited title field
 * and converts with Html.fromHtml. The colors come from the base class, so cosine parts share
 * cosColor and hypotenuse parts share hypotenuseColor. getHtmlTitle supplies the enlarged bold
 * heading in cosColor.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;

public class CosFunctionFragment extends BaseFormulaFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.function_cos, container, false);
        // title serves as scratch space. Each plain assignment replaces the previous string, so
        // each setText must run before the next assignment.
        title = "<font color='" + cosColor + "' >" + resources.getString(R.string.adjacent) + "</font>";
        ((TextView) view.findViewById(R.id.tV11)).setText(Html.fromHtml(title));
        title = "<font color='" + cosColor + "' >x<sub><small>B</small></sub></font>";
        ((TextView) view.findViewById(R.id.tV)).setText(Html.fromHtml(title));
        title = "<font color='" + hypotenuseColor + "' >" + resources.getString(R.string.hypotenuse) + "</font>";
        ((TextView) view.findViewById(R.id.side2)).setText(Html.fromHtml(title));
        // Builds a two-line statement with one font tag per colored fragment. The br tag splits
        // the hypotenuse condition from the line cos ɑ = adjacent (OA, x_B), and the separators
        // stay in normalTextColor.
        title = "<font color='" + normalTextColor + "' >" + resources.getString(R.string.iff) + " </font>";
        title += "<font color='" + hypotenuseColor + "' >" + resources.getString(R.string.hypotenuse) + " </font>";
        title += "<font color='" + normalTextColor + "' > (</font>";
        title += "<font color='" + hypotenuseColor + "' >OB</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + hypotenuseColor + "' >R</font>";
        title += "<font color='" + normalTextColor + "' >) = </font>";
        title += "<font color='" + hypotenuseColor + "' >1</font>";
        title += "<font color='" + normalTextColor + "' >,</font><br>";
        title += "<font color='" + cosColor + "' >cos \u0251</font>";
        title += "<font color='" + normalTextColor + "' > = </font>";
        title += "<font color='" + cosColor + "' >" + resources.getString(R.string.adjacent) + "</font>";
        title += "<font color='" + normalTextColor + "' > (</font>";
        title += "<font color='" + cosColor + "' >OA</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + cosColor + "' >x<sub><small>B</small></sub></font>";
        title += "<font color='" + normalTextColor + "' >)</font>";
        ((TextView) view.findViewById(R.id.textView1)).setText(Html.fromHtml(title));
        return view;
    }

    /**
     * The nested big tags enlarge the heading twice, while the formula sheets use plain strong.
     */
    @Override
    String getHtmlTitle() {
        return "<strong><big><big><font color='" + cosColor + "' >" + resources.getString(R.string.cos) + "</font></big></big></strong>";
    }
}
