/*
 * Inflates the power-reduction layout and fills four left-hand labels, for sin and cos raised to
 * the fourth and fifth powers, with HTML text in the inherited formula color. Each label reuses
 * the inherited title field as a scratch string, overwriting it with "=" before Html.fromHtml
 * parses it, so no label carries over text from the one before.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;

public class PowerReductionFormulasFragment extends BaseFormulaFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.formulas_power_reduction, container, false);

        TextView sin_pow_4 = rootView.findViewById(R.id.sin_pow_4);
        title = "<font color='" + formulaColor + "' >sin<sup><small><small>4</small></small></sup>\u0251 = </font>";
        sin_pow_4.setText(Html.fromHtml(title));

        TextView cos_pow_4 = rootView.findViewById(R.id.cos_pow_4);
        title = "<font color='" + formulaColor + "' >cos<sup><small><small>4</small></small></sup>\u0251 = </font>";
        cos_pow_4.setText(Html.fromHtml(title));

        TextView sin_pow_5 = rootView.findViewById(R.id.sin_pow_5);
        title = "<font color='" + formulaColor + "' >sin<sup><small><small>5</small></small></sup>\u0251 = </font>";
        sin_pow_5.setText(Html.fromHtml(title));

        TextView cos_pow_5 = rootView.findViewById(R.id.cos_pow_5);
        title = "<font color='" + formulaColor + "' >cos<sup><small><small>5</small></small></sup>\u0251 = </font>";
        cos_pow_5.setText(Html.fromHtml(title));

        return rootView;
    }

    @Override
    String getHtmlTitle() {
        // The title uses the same formula color as the labels, with bold added.
        return "<strong><font color='" + formulaColor + "' >" + resources.getString(R.string.formulasPowerReduction) + "</font></strong>";
    }
}
