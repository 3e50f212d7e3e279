/*
 * Shows the sheet of formulas for products of functions: onCreateView only inflates a fixed
 * layout, and getHtmlTitle wraps the localized heading in bold HTML tinted with formulaColor from
 * the base class.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class FunctionsMultiplicationFragment extends BaseFormulaFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.formulas_functions_multiplication, container, false);
    }

    @Override
    String getHtmlTitle() {
        return "<strong><font color='" + formulaColor + "' >" + resources.getString(R.string.formulasFunctionsMultiplication) + "</font></strong>";
    }
}
