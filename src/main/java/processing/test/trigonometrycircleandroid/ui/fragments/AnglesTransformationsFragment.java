/*
 * Shows the angle-transformation formulas layout and gives BaseFormulaFragment an action bar
 * title: the localized section name, in bold, inside a font tag carrying formulaColor, which
 * onAttach loads before this is read.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class AnglesTransformationsFragment extends BaseFormulaFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.formulas_angles_transformations, container, false);
    }

    @Override
    String getHtmlTitle() {
        return "<strong><font color='" + formulaColor + "' >" + resources.getString(R.string.formulasAnglesTransformations) + "</font></strong>";
    }
}
