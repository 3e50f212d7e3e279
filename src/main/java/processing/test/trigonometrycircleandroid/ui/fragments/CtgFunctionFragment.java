/*
 * Shows the cotangent explanation page. onCreateView inflates a fixed layout, labels x_B and y_B
 * in the cosine and sine colors, and builds a two-line colored HTML statement for the main text in
 * the inherited title field. getHtmlTitle gives the enlarged bold heading in ctgColor.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;

public class CtgFunctionFragment extends BaseFormulaFragment
{
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.function_ctg, container, false);
        // Each label is set before title is reassigned, because the field is overwritten for every
        // view.
        title = "<font color='" + cosColor + "' >x<sub><small>B</small></sub></font>";
        ((TextView) view.findViewById(R.id.tV)).setText(Html.fromHtml(title));
        title = "<font color='" + sinColor + "' >y<sub><small>B</small></sub></font>";
        ((TextView) view.findViewById(R.id.tV2)).setText(Html.fromHtml(title));
        // The condition line lists three segments, OB, OA'' and R, as equal to 1. After br, the
        // cotangent line equates to A''B'' in ctgColor.
        title = "<font color='" + normalTextColor + "' >" + resources.getString(R.string.iff) + " </font>";
        title += "<font color='" + hypotenuseColor + "' >" + resources.getString(R.string.hypotenuse) + " </font>";
        title += "<font color='" + normalTextColor + "' > (</font>";
        title += "<font color='" + hypotenuseColor + "' >OB</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + hypotenuseColor + "' >OA''</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + hypotenuseColor + "' >R</font>";
        title += "<font color='" + normalTextColor + "' >) = </font>";
        title += "<font color='" + hypotenuseColor + "' >1</font>";
        title += "<font color='" + normalTextColor + "' >,</font><br>";
        title += "<font color='" + ctgColor + "' >\u0441tg \u0251</font>";
        title += "<font color='" + normalTextColor + "' > = </font>";
        title += "<font color='" + ctgColor + "' >A''B''</font>";
        ((TextView) view.findViewById(R.id.textView1)).setText(Html.fromHtml(title));
        return view;
    }

    /**
     * Enlarged bold heading in ctgColor, built like the headings of the other function pages.
     */
    @Override
    String getHtmlTitle()
    {
        return "<strong><big><big><font color='" + ctgColor + "' >" + resources.getString(R.string.ctg) + "</font></big></big></strong>";
    }
}
