/*
 * Fills the labels on the right-triangle area page, coloring every sine factor with the sine color
 * and every cosine factor with the cosine color. They show the same product several ways: AB times
 * OA, y of B times x of B, opposite times adjacent, and R squared times sin times cos, plus an
 * area label followed by sin times cos for the unit case. As in the other pages, the inherited
 * title field is reset with "=" for each label, extended with "+=", and then parsed by
 * Html.fromHtml.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;

public class SquareTriangleFragment extends BaseFormulaFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.function_squaretriangle, container, false);
        TextView tV11 = rootView.findViewById(R.id.tV11);
        title = "<font color='" + sinColor + "' >AB</font>";
        title += "<font color='" + normalTextColor + "' > \u00b7 </font>";
        title += "<font color='" + cosColor + "' >OA</font>";
        tV11.setText(Html.fromHtml(title));


        TextView tV12 = rootView.findViewById(R.id.tV12);
        title = "<font color='" + sinColor + "' >y<sub><small><small>B</small></small></sub></font>";
        title += "<font color='" + normalTextColor + "' > \u00b7 </font>";
        // x of B uses two nested <small> tags in its subscript, the same as y of B just above it,
        // so the two factors are the same size.
        title += "<font color='" + cosColor + "' >x<sub><small><small>B</small></small></sub></font>";
        tV12.setText(Html.fromHtml(title));


        TextView tV13 = rootView.findViewById(R.id.tV13);
        title = "<font color='" + sinColor + "' >" + resources.getString(R.string.opposite) + "</font>";
        title += "<font color='" + normalTextColor + "' >\u00b7</font>";
        title += "<font color='" + cosColor + "' >" + resources.getString(R.string.adjacent) + "</font>";
        tV13.setText(Html.fromHtml(title));


        TextView tV41 = rootView.findViewById(R.id.tV41);
        title = "<font color='" + hypotenuseColor + "' > R\u00b2 </font>";
        title += "<font color='" + sinColor + "' >sin \u0251 </font>";
        title += "<font color='" + cosColor + "' >cos \u0251</font>";
        tV41.setText(Html.fromHtml(title));


        // Same condition sentence as on the sine page (hypotenuse OB, R equals 1), but it stops at
        // the comma with no second line.
        TextView textView1 = rootView.findViewById(R.id.textView1);
        title = "<font color='" + normalTextColor + "' >" + resources.getString(R.string.iff) + " </font>";
        title += "<font color='" + hypotenuseColor + "' >" + resources.getString(R.string.hypotenuse) + " </font>";
        title += "<font color='" + normalTextColor + "' > (</font>";
        title += "<font color='" + hypotenuseColor + "' >OB</font>";
        title += "<font color='" + normalTextColor + "' >, </font>";
        title += "<font color='" + hypotenuseColor + "' >R</font>";
        title += "<font color='" + normalTextColor + "' >) = </font>";
        title += "<font color='" + hypotenuseColor + "' >1</font>";
        title += "<font color='" + normalTextColor + "' >,</font>";
        textView1.setText(Html.fromHtml(title));

        TextView tV54 = rootView.findViewById(R.id.tV54);
        // The area word is localized and colored with the triangle-area color, and ends with "= "
        // so the sin cos label can follow it.
        title = "<font color='" + triangleSquareColor + "' >" + resources.getString(R.string.sTriangle) + "= </font>";
        tV54.setText(Html.fromHtml(title));

        TextView tV53 = rootView.findViewById(R.id.tV53);
        title = "<font color='" + sinColor + "' > sin \u0251 </font>";
        title += "<font color='" + cosColor + "' >cos \u0251</font>";
        tV53.setText(Html.fromHtml(title));

        return rootView;
    }

    @Override
    String getHtmlTitle() {
        // The page title reuses the same localized area string and color as the area label,
        // enlarged by two nested <big> tags.
        return "<strong><big><big><font color='" + triangleSquareColor + "' >" + resources.getString(R.string.sTriangle) + "</font></big></big></strong>";
    }
}
