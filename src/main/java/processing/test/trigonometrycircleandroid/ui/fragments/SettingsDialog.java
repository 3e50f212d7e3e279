/*
 * Shows a dialog of checkboxes and one switch for display options, filled from the argument bundle
 * and reported back on OK. newInstance packs the thirteen flags under fixed keys. onCreateView
 * finds the views and sets them from those keys. onOkClicked reads every control and passes the
 * states to the listener found in onCreate, then dismisses. Cancel dismisses without reporting
 * anything.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import processing.test.trigonometrycircleandroid.R;

public class SettingsDialog extends DialogFragment {
    /**
     * All control fields are null until onCreateView assigns them from the layout, and onOkClicked
     * reads them, so it needs the view to exist.
     */
    private CheckBox sinCheckBox;
    private CheckBox cosCheckBox;
    private CheckBox tgCheckBox;
    private CheckBox ctgCheckBox;
    private CheckBox secCheckBox;
    private CheckBox cosecCheckBox;
    private CheckBox arcLengthCheckBox;
    private CheckBox labelsCheckBox;
    private CheckBox moreDigitsCheckBox;
    private CheckBox valuesBlockCheckBox;
    private CheckBox snapToBaseAnglesCheckBox;
    private CheckBox integerDegreesCheckBox;
    private SwitchCompat minSecSwitch;
    /**
     * Null unless the target fragment implements OnSettingsChangedListener; in that case OK only
     * dismisses.
     */
    private OnSettingsChangedListener listener;

    public interface OnSettingsChangedListener {
        /**
         * Puts showIntegerDegrees before showMinSec, while newInstance takes showMinSec before
         * showIntegerDegrees; callers must follow each signature's own order.
         */
        void onSettingsChanged(boolean showSin, boolean showCos, boolean showTg, boolean showCtg, boolean showSec, boolean showCosec,
                               boolean showArcLength, boolean showLabels, boolean showMoreDigits,
                               boolean showValuesBlock, boolean snapToBaseAngles, boolean showIntegerDegrees, boolean showMinSec);
    }

    /**
     * Each flag goes under its own fixed key, which onCreateView must read with the same string; a
     * key renamed on one side makes getBoolean return false there.
     */
    public static DialogFragment newInstance(boolean showSin, boolean showCos, boolean showTg, boolean showCtg, boolean showSec,
                                boolean showCosec, boolean showArcLength, boolean showLabels, boolean showMoreDigits,
                                boolean showValuesBlock, boolean snapToBaseAngles, boolean showMinSec,
                                boolean showIntegerDegrees) {
        DialogFragment fragment = new SettingsDialog();
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_SHOW_SIN", showSin);
        args.putBoolean("EXTRA_SHOW_COS", showCos);
        args.putBoolean("EXTRA_SHOW_TG", showTg);
        args.putBoolean("EXTRA_SHOW_CTG", showCtg);
        args.putBoolean("EXTRA_SHOW_SEC", showSec);
        args.putBoolean("EXTRA_SHOW_COSEC", showCosec);
        args.putBoolean("EXTRA_SHOW_ARC_LENGTH", showArcLength);
        args.putBoolean("EXTRA_SHOW_LABELS", showLabels);
        args.putBoolean("EXTRA_SHOW_MORE_DIGITS", showMoreDigits);
        args.putBoolean("EXTRA_SHOW_VALUES_BLOCK", showValuesBlock);
        args.putBoolean("EXTRA_SNAP_TO_BASE_ANGLES", snapToBaseAngles);
        args.putBoolean("EXTRA_SHOW_MIN_SEC", showMinSec);
        args.putBoolean("EXTRA_INTEGER_DEGREES", showIntegerDegrees);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the thirteen controls in the listener's order, with integerDegreesCheckBox before
     * minSecSwitch, and dismisses whether or not a listener exists.
     */
    private void onOkClicked(View v) {
        if (listener != null) {
            listener.onSettingsChanged(sinCheckBox.isChecked(), cosCheckBox.isChecked(), tgCheckBox.isChecked(), ctgCheckBox.isChecked(),
                    secCheckBox.isChecked(), cosecCheckBox.isChecked(),
                    arcLengthCheckBox.isChecked(), labelsCheckBox.isChecked(), moreDigitsCheckBox.isChecked(),
                    valuesBlockCheckBox.isChecked(), snapToBaseAnglesCheckBox.isChecked(), integerDegreesCheckBox.isChecked(),
                    minSecSwitch.isChecked());
        }

        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_preference, container, false);

        sinCheckBox = v.findViewById(R.id.checkbox_sin);
        cosCheckBox = v.findViewById(R.id.checkbox_cos);
        tgCheckBox = v.findViewById(R.id.checkbox_tg);
        ctgCheckBox = v.findViewById(R.id.checkbox_ctg);
        secCheckBox = v.findViewById(R.id.checkbox_sec);
        cosecCheckBox = v.findViewById(R.id.checkbox_cosec);
        arcLengthCheckBox = v.findViewById(R.id.checkbox_arc_length);
        labelsCheckBox = v.findViewById(R.id.checkbox_labels);
        moreDigitsCheckBox = v.findViewById(R.id.checkbox_more_digits);
        valuesBlockCheckBox = v.findViewById(R.id.checkbox_values_block);
        snapToBaseAnglesCheckBox = v.findViewById(R.id.checkbox_snap_to_base_angles);
        integerDegreesCheckBox = v.findViewById(R.id.checkbox_integer_degrees);
        minSecSwitch = v.findViewById(R.id.switch_min_sec);

        // Without arguments every control keeps the state set in the layout.
        if (getArguments() != null) {
            sinCheckBox.setChecked(getArguments().getBoolean("EXTRA_SHOW_SIN"));
            cosCheckBox.setChecked(getArguments().getBoolean("EXTRA_SHOW_COS"));
            tgCheckBox.setChecked(getArguments().getBoolean("EXTRA_SHOW_TG"));
            ctgCheckBox.setChecked(getArguments().getBoolean("EXTRA_SHOW_CTG"));
            secCheckBox.setChecked(getArguments().getBoolean("EXTRA_SHOW_SEC"));
            cosecCheckBox.setChecked(getArguments().getBoolean("EXTRA_SHOW_COSEC"));
            arcLengthCheckBox.setChecked(getArguments().getBoolean("EXTRA_SHOW_ARC_LENGTH"));
            labelsCheckBox.setChecked(getArguments().getBoolean("EXTRA_SHOW_LABELS"));
            moreDigitsCheckBox.setChecked(getArguments().getBoolean("EXTRA_SHOW_MORE_DIGITS"));
            valuesBlockCheckBox.setChecked(getArguments().getBoolean("EXTRA_SHOW_VALUES_BLOCK"));
            snapToBaseAnglesCheckBox.setChecked(getArguments().getBoolean("EXTRA_SNAP_TO_BASE_ANGLES"));
            integerDegreesCheckBox.setChecked(getArguments().getBoolean("EXTRA_INTEGER_DEGREES"));
            minSecSwitch.setChecked(getArguments().getBoolean("EXTRA_SHOW_MIN_SEC"));
        }

        // Method references route the buttons to onOkClicked and onCancelClicked; both end in
        // dismiss().
        v.findViewById(R.id.ok_button).setOnClickListener(this::onOkClicked);
        v.findViewById(R.id.cancel_button).setOnClickListener(this::onCancelClicked);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A listener is attached only when getTargetFragment() implements the interface; otherwise choices are
        // discarded on OK.
        if (getTargetFragment() != null && getTargetFragment() instanceof OnSettingsChangedListener) {
            listener = (OnSettingsChangedListener) getTargetFragment();
        }
    }

    @Override
    public int getTheme() {
        // The style returned here is used as the dialog's theme in place of the default.
        return R.style.DialogAnimTopRight;
    }
}
