/*
 * Fills the secant page: a label for the x coordinate of B in the cosine color, and a two-line
 * sentence saying that when the hypotenuse (OB, R, OA') equals 1, sec of the angle equals OB'. The
 * sentence is built in pieces in the inherited title field, with each piece wrapped in its own
 * font color, and then rendered by Html.fromHtml.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;

public class SecFunctionFragment extends BaseFormulaFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.function_sec, container, false);

        TextView tV2 = rootView.findViewById(R.id.tV2);
        title = "<font color='" + cosColor + "' >x<sub><small><small>B</small></small></sub></font>";
        tV2.setText(Html.fromHtml(title));


        TextView textView1 = rootView.findViewById(R.id.textView1);
        // Using plain "=" resets title and drops the previous label's markup; after that, each
        // "+=" adds one colored piece, with punctuation in the normal text color and segment names
        // in the hypotenuse color.
        title = "<font color='" + normalTextColor + "' >" + resources.getString(R.string.iff) + " </font>";
        title += "<font color='" + hypotenuseColor + "' >" + resources.getString(R.string.hypotenuse) + " </font>";
        title += "<font color='" + normalTextColor + "' > (</font>";
        title += "<font color='" + hypotenuseColor + "' >OB</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + hypotenuseColor + "' >R</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + hypotenuseColor + "' >OA'</font>";
        title += "<font color='" + normalTextColor + "' >) = </font>";
        title += "<font color='" + hypotenuseColor + "' >1</font>";
        // The <br> makes the definition of sec start on its own line, below the condition.
        title += "<font color='" + normalTextColor + "' >,</font><br>";
        title += "<font color='" + secColor + "' >sec \u0251</font>";
        title += "<font color='" + normalTextColor + "' > = </font>";
        title += "<font color='" + secColor + "' >OB'</font>";
        textView1.setText(Html.fromHtml(title));

        return rootView;
    }

    @Override
    String getHtmlTitle() {
        // Two nested <big> tags make this title larger than the plain bold titles of the formula
        // pages, and it is colored with the secant color.
        return "<strong><big><big><font color='" + secColor + "' >" + resources.getString(R.string.sec) + "</font></big></big></strong>";
    }
}
