/*
 * Builds the tangent info screen as coloured HTML text. getHtmlTitle returns the tg label in
 * tgColor, bold and enlarged twice, while onCreateView inflates function_tg and fills three
 * TextViews with markup parsed by Html.fromHtml. Colours, resources and the title string come from
 * BaseFormulaFragment.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;

public class TangentInfoFragment extends BaseFormulaFragment {

    @Override
    String getHtmlTitle() {
        String htmlTitle = "";

        htmlTitle += "<strong>";
        htmlTitle += "<big><big>";
        htmlTitle += "<font color='" + tgColor + "' >";
        htmlTitle += resources.getString(R.string.tg);
        htmlTitle += "</font>";
        htmlTitle += "</big></big>";
        htmlTitle += "</strong>";

        return htmlTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.function_tg, container, false);

        TextView tV = rootView.findViewById(R.id.tV);
        // title serves as a scratch buffer, reset to empty before each TextView so earlier markup
        // never carries over.
        title = "";
        title += "<font color='" + sinColor + "' >y<sub><small>B</small></sub></font>";
        tV.setText(Html.fromHtml(title));

        TextView tV2 = rootView.findViewById(R.id.tV2);
        title = "";
        title += "<font color='" + cosColor + "' >x<sub><small>B</small></sub></font>";
        tV2.setText(Html.fromHtml(title));

        TextView definition = rootView.findViewById(R.id.textView1);
        title = "";
        // The definition spans two lines split by br: the condition that the hypotenuse OB, OA', R
        // equals 1, then tg followed by an alpha sign equals A'B'.
        title += "<font color='" + normalTextColor + "' >" + resources.getString(R.string.iff) + " </font>";
        title += "<font color='" + hypotenuseColor + "' >" + resources.getString(R.string.hypotenuse) + " </font>";
        title += "<font color='" + normalTextColor + "' > (</font>";
        title += "<font color='" + hypotenuseColor + "' >OB</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + hypotenuseColor + "' >OA'</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + hypotenuseColor + "' >R</font>";
        title += "<font color='" + normalTextColor + "' >) = </font>";
        title += "<font color='" + hypotenuseColor + "' >1</font>";
        title += "<font color='" + normalTextColor + "' >,</font><br>";
        title += "<font color='" + tgColor + "' >tg \u0251</font>";
        title += "<font color='" + normalTextColor + "' > = </font>";
        title += "<font color='" + tgColor + "' >A'B'</font>";

        definition.setText(Html.fromHtml(title));
        // inflate was called with attachToRoot false, so the view is returned unattached and the
        // fragment manager adds it to container.
        return rootView;
    }
}
