/*
 * Shows the integral formula page by inflating a fixed layout without changing it; the only logic
 * here is the title, returned as bold HTML in the inherited formula color around a localized
 * string.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class IntegralFormulasFragment extends BaseFormulaFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.formulas_integrals, container, false);
    }

    @Override
    String getHtmlTitle() {
        return "<strong><font color='" + formulaColor + "' >" + resources.getString(R.string.formulasIntegrals) + "</font></strong>";
    }
}
