/*
 * Shows the cosecant explanation page. onCreateView inflates a fixed layout, sets a y_B label in
 * sinColor, and builds a two-line colored HTML statement for the main text in the inherited title
 * field. getHtmlTitle gives the enlarged bold heading in cosecColor.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;

public class CosecFunctionFragment extends BaseFormulaFragment
{
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.function_cosec, container, false);
        // Two nested small tags make the B subscript one step smaller than a single small tag
        // would.
        title = "<font color='" + sinColor + "' >y<sub><small><small>B</small></small></sub></font>";
        ((TextView) view.findViewById(R.id.tV2)).setText(Html.fromHtml(title));
        // A plain assignment starts a new string. It holds the hypotenuse condition on the first
        // line, then after br the result cosec ɑ = OB'' in cosecColor.
        title = "<font color='" + normalTextColor + "' >" + resources.getString(R.string.iff) + " </font>";
        title += "<font color='" + hypotenuseColor + "' >" + resources.getString(R.string.hypotenuse) + " </font>";
        title += "<font color='" + normalTextColor + "' > (</font>";
        title += "<font color='" + hypotenuseColor + "' >OB</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + hypotenuseColor + "' >R</font>";
        title += "<font color='" + normalTextColor + "' >) = </font>";
        title += "<font color='" + hypotenuseColor + "' >1</font>";
        title += "<font color='" + normalTextColor + "' >,</font><br>";
        title += "<font color='" + cosecColor + "' >cosec \u0251</font>";
        title += "<font color='" + normalTextColor + "' > = </font>";
        title += "<font color='" + cosecColor + "' >OB''</font>";
        ((TextView) view.findViewById(R.id.textView1)).setText(Html.fromHtml(title));
        return view;
    }

    @Override
    String getHtmlTitle()
    {
        return "<strong><big><big><font color='" + cosecColor + "' >" + resources.getString(R.string.cosec) + "</font></big></big></strong>";
    }
}
