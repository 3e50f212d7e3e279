package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

/**
 * A static page of product formulas for the functions; it only inflates its layout.
 */
public class FunctionsMultiplicationFragment extends BaseFormulaFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.formulas_functions_multiplication, container, false);
        return view;
    }

    @Override
    String getHtmlTitle() {
        return "<strong><font color='" + formulaColor + "' >" + resources.getString(R.string.formulasFunctionsMultiplication) + "</font></strong>";
    }
}
