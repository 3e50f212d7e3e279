/*
 * Shows the basic formulas sheet: onCreateView only inflates a fixed layout, and getHtmlTitle
 * wraps the localized heading in bold HTML tinted with formulaColor, a field the base class
 * supplies.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class BasicFormulasFragment extends BaseFormulaFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.formulas_basic, container, false);
    }

    @Override
    String getHtmlTitle() {
        return "<strong><font color='" + formulaColor + "' >" + resources.getString(R.string.formulasBasic) + "</font></strong>";
    }
}
