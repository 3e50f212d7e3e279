/*
 * Fills the sine page: labels for the opposite side and y coordinate of B in the sine color, a
 * hypotenuse label, and a two-line sentence saying that when the hypotenuse (OB, R) equals 1, sin
 * of the angle equals the opposite side (AB, y of B). Each label reuses the inherited title field
 * as a scratch string: a plain "=" starts new markup, "+=" adds colored pieces, and Html.fromHtml
 * renders the result.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;

public class SinFunctionFragment extends BaseFormulaFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.function_sin, container, false);

        TextView tV11 = rootView.findViewById(R.id.tV11);
        // The opposite-side word is localized and colored with the sine color, matching how it
        // appears in the sentence further down.
        title = "<font color='" + sinColor + "' >" + resources.getString(R.string.opposite) + "</font>";
        tV11.setText(Html.fromHtml(title));

        TextView side2 = rootView.findViewById(R.id.side2);
        title = "<font color='" + hypotenuseColor + "' >" + resources.getString(R.string.hypotenuse) + "</font>";
        side2.setText(Html.fromHtml(title));

        TextView tV = rootView.findViewById(R.id.tV);
        // y with subscript B uses a single <small> here, the same markup used in the closing part
        // of the sentence below, so both places look the same.
        title = "<font color='" + sinColor + "' >y<sub><small>B</small></sub></font>";
        tV.setText(Html.fromHtml(title));


        TextView textView1 = rootView.findViewById(R.id.textView1);
        // The sentence alternates colors: hypotenuse terms in the hypotenuse color, sine terms in
        // the sine color, and connecting words and punctuation in the normal text color.
        title = "<font color='" + normalTextColor + "' >" + resources.getString(R.string.iff) + " </font>";
        title += "<font color='" + hypotenuseColor + "' >" + resources.getString(R.string.hypotenuse) + " </font>";
        title += "<font color='" + normalTextColor + "' > (</font>";
        title += "<font color='" + hypotenuseColor + "' >OB</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + hypotenuseColor + "' >R</font>";
        title += "<font color='" + normalTextColor + "' >) = </font>";
        title += "<font color='" + hypotenuseColor + "' >1</font>";
        title += "<font color='" + normalTextColor + "' >,</font><br>";
        title += "<font color='" + sinColor + "' >sin \u0251</font>";
        title += "<font color='" + normalTextColor + "' > = </font>";
        // The value of sin is given two ways: the localized opposite-side word, then in
        // parentheses the segment AB and the coordinate y of B, all in the sine color.
        title += "<font color='" + sinColor + "' >" + resources.getString(R.string.opposite) + "</font>";
        title += "<font color='" + normalTextColor + "' > (</font>";
        title += "<font color='" + sinColor + "' >AB</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + sinColor + "' >y<sub><small>B</small></sub></font>";
        title += "<font color='" + normalTextColor + "' >)</font>";
        textView1.setText(Html.fromHtml(title));

        return rootView;
    }

    @Override
    String getHtmlTitle() {
        // Larger bold title in the sine color, made bigger by two nested <big> tags.
        return "<strong><big><big><font color='" + sinColor + "' >" + resources.getString(R.string.sin) + "</font></big></big></strong>";
    }
}
