/*
 * Hosts the interactive unit circle and its table of function values, and keeps the CircleView,
 * the values block, the options menu and two dialogs in step. The circle state and display
 * settings live in the activity's private preferences: onPause writes them, and a one-shot layout
 * listener reads them back once the values block has been measured. CircleView reports centre
 * presses, new values and animation changes through CircleListener, and each of these is posted to
 * the UI thread before any view is touched. The settings and angle dialogs are shown with this
 * fragment as their target and report back through onSettingsChanged and onAnglesEntered, while
 * onActivityResult handles an intent-based result.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.ui.components.CircleView;

public class CircleFragment extends BaseFormulaFragment
        implements SettingsDialog.OnSettingsChangedListener, EnterAngleDialog.Listener,
        CircleView.CircleListener {

    private CircleView circleView;
    /**
     * Kept from onCreateOptionsMenu so that updateAnimateIcon can change the animate item's icon
     * later.
     */
    private Menu menu;
    private TextView values3Text, functionNames1Text, functionNames2Text, signs1Text, signs2Text, values1Text,
            values2Text, precValues1Text, precValues2Text;
    /**
     * Container of the value texts. Its visibility doubles as the stored SHOW_VALUES setting, and
     * its measured size sets the circle padding.
     */
    private View valuesBlock;
    /**
     * Mode requested through setMode; -1 means none has been requested, and getHtmlTitle then
     * shows an empty heading.
     */
    private int selectedMode = -1;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A mode chosen before the view exists is written to MODE first, so the later
        // restorePreferences call reads it instead of the last saved mode.
        if (selectedMode > -1 && getActivity() != null) {
            final SharedPreferences.Editor editor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
            editor.putInt("MODE", selectedMode);
            editor.apply();
        }
        final View view = inflater.inflate(R.layout.circle, container, false);
        valuesBlock = view.findViewById(R.id.valuesBlocks);
        // Restoring waits for the first layout pass because setValuesVisible uses the block's
        // width or height, which stay zero until it is measured. The listener removes itself so
        // that later layouts do not reset the user's state.
        valuesBlock.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                valuesBlock.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                restorePreferences();
            }
        });
        values3Text = view.findViewById(R.id.values3);
        functionNames1Text = view.findViewById(R.id.functionNames1);
        functionNames2Text = view.findViewById(R.id.functionNames2);
        signs1Text = view.findViewById(R.id.signs1);
        signs2Text = view.findViewById(R.id.signs2);
        values1Text = view.findViewById(R.id.values1);
        values2Text = view.findViewById(R.id.values2);
        precValues1Text = view.findViewById(R.id.precValues1);
        precValues2Text = view.findViewById(R.id.precValues2);
        // Clears the value texts until the first onValuesChanged call fills them; the two
        // function-name views keep their layout text.
        values3Text.setText("");
        signs1Text.setText("");
        signs2Text.setText("");
        values1Text.setText("");
        values2Text.setText("");
        precValues1Text.setText("");
        precValues2Text.setText("");
        circleView = view.findViewById(R.id.circle);
        // Registers this fragment for the CircleListener callbacks below.
        circleView.setListener(this);
        return view;
    }

    /**
     * A press on the circle's centre button opens the angle dialog, posted to the UI thread.
     */
    @Override
    public void onCenterPressed() {
        // getActivity returns null once the fragment is detached, and the press is then dropped.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAngleDialog();
                }
            });
        }
    }

    // Result delivered by the angle/radius input dialog
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only an OK result is used. An empty extra means the field was left blank, and the
        // current value is kept. Radius is capped at 10000, so "25000" becomes 10000f while "3.5"
        // passes through unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (!data.getStringExtra("angleRadian").equals("")) {
                circleView.setAngleRadian(Float.valueOf(data.getStringExtra("angleRadian")));
            }
            if (!data.getStringExtra("radius").equals("")) {
                final float radius = Float.valueOf(data.getStringExtra("radius"));
                circleView.setRadius(radius > 10000f ? 10000f : radius);
            }
        }
    }

    /**
     * Receives the nine formatted texts from CircleView. setValueTexts takes signs2 before
     * precValues1, so the call below passes the arguments by name in that order.
     */
    @Override
    public void onValuesChanged(final Spanned values3, final Spanned functionNames1, final Spanned functionNames2,
                                final Spanned signs1, final Spanned values1, final Spanned precValues1,
                                final Spanned signs2, final Spanned values2, final Spanned precValues2) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setValueTexts(values3, functionNames1, functionNames2, signs1, values1, signs2, values2,
                            precValues1, precValues2);
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        this.menu = menu;
        inflater.inflate(R.menu.menu_fragment_circle, menu);
        // circleView is null when the menu is built before onCreateView; the item then starts
        // unchecked and keeps the menu resource's icon.
        menu.findItem(R.id.animate).setChecked(circleView != null && circleView.isAnimate());
        if (circleView != null && circleView.isAnimate()) {
            menu.findItem(R.id.animate).setIcon(R.drawable.ic_pause);
        }
    }

    /**
     * Result from EnterAngleDialog. A null value leaves that property unchanged, and the radius is
     * passed on as given.
     */
    @Override
    public void onAnglesEntered(final Float angleRadian, final Float radius) {
        if (angleRadian != null) {
            circleView.setAngleRadian(angleRadian);
        }
        if (radius != null) {
            circleView.setRadius(radius);
        }
    }

    @Override
    public void onAnimateChanged(final boolean animate) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateAnimateIcon(animate);
                }
            });
        }
    }

    /**
     * Applies each flag from SettingsDialog to the circle. showValues goes to setValuesVisible
     * instead, because the values block belongs to this fragment.
     */
    @Override
    public void onSettingsChanged(final boolean showSin, final boolean showCos, final boolean showTg, final boolean showCtg,
                                  final boolean showSec, final boolean showCosec, final boolean showArcLength, final boolean showLabel,
                                  final boolean showMoreDigits, final boolean showValues, final boolean snapToBasicAngles,
                                  final boolean integerDegrees, final boolean showMinSec) {
        circleView.setShowSin(showSin);
        circleView.setShowCos(showCos);
        circleView.setShowTg(showTg);
        circleView.setShowCtg(showCtg);
        circleView.setShowSec(showSec);
        circleView.setShowCosec(showCosec);
        circleView.setShowArcLength(showArcLength);
        circleView.setShowLabels(showLabel);
        circleView.setShowMoreDigits(showMoreDigits);
        setValuesVisible(showValues);
        circleView.setSnapToBasicAngles(snapToBasicAngles);
        circleView.setIntegerDegrees(integerDegrees);
        circleView.setShowMinSec(showMinSec);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.preferences:
                showSettingsDialog();
                break;
            case R.id.animate:
                // Toggles the animation, then shows pause while it runs and play while it is
                // stopped.
                circleView.setAnimate(!circleView.isAnimate());
                item.setIcon(circleView.isAnimate() ? R.drawable.ic_pause : R.drawable.ic_play);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Both handled items flip their checked state here. Unhandled ids return through super
        // before reaching this line.
        item.setChecked(!item.isChecked());
        return true;
    }

    @Override
    public String getHtmlTitle() {
        // Modes 1, 2 and 3 each pick a heading string. Any other mode, including the initial -1,
        // leaves textRes at 0, so the font tag is empty.
        int textRes = 0;
        switch (selectedMode) {
            case 1:
                textRes = R.string.circleProjections;
                break;
            case 2:
                textRes = R.string.circleTangents;
                break;
            case 3:
                textRes = R.string.cartesian;
                break;
        }
        final String circle = textRes == 0 ? "" : resources.getString(textRes);
        return "<strong><font color='" + normalTextColor + "' >" + circle + "</font></strong>";
    }

    /**
     * setMode can run before the fragment has its resources or view. In that case the mode is only
     * held in selectedMode, and onCreateView writes it to preferences so the restore applies it.
     */
    public void setMode(final int mode) {
        selectedMode = mode;
        if (resources != null) {
            updateActionBarTitle();
        }
        if (circleView != null) {
            circleView.setMode(mode);
        }
    }

    // Persists the circle state before the fragment goes away
    @Override
    public void onPause() {
        // Saving before super.onPause captures the state while the view is still attached;
        // restorePreferences reads it back after the next first layout.
        savePreferences();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the setListener call in onCreateView and runs before the view hierarchy is
        // released.
        circleView.clearListener();
        super.onDestroyView();
    }

    private void showSettingsDialog() {
        // Passes the current state as the dialog's starting values; the values flag comes from the
        // block's visibility, not from the circle.
        final DialogFragment dialogFragment = SettingsDialog.newInstance(
                circleView.isShowSin(), circleView.isShowCos(), circleView.isShowTg(), circleView.isShowCtg(),
                circleView.isShowSec(), circleView.isShowCosec(), circleView.isShowArcLength(),
                circleView.isShowLabels(), circleView.isShowMoreDigits(), valuesBlock.getVisibility() == View.VISIBLE,
                circleView.isSnapToBasicAngles(), circleView.isShowMinSec(), circleView.isIntegerDegrees());
        // Setting the target fragment gives the dialog a way to reach this fragment with its
        // result.
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getFragmentManager(), "");
    }

    private void savePreferences() {
        // These keys must match the ones read in restorePreferences. apply writes asynchronously,
        // so onPause does not wait on disk.
        final SharedPreferences.Editor editor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("MODE", circleView.getMode());
        editor.putFloat("ANGLE_RADIAN", circleView.getAngleRadian());
        editor.putFloat("RADIUS", circleView.getRadius());
        editor.putBoolean("SNAP_TO_BASIC_ANGLES", circleView.isSnapToBasicAngles());
        editor.putBoolean("SHOW_SIN", circleView.isShowSin());
        editor.putBoolean("SHOW_COS", circleView.isShowCos());
        editor.putBoolean("SHOW_TG", circleView.isShowTg());
        editor.putBoolean("SHOW_CTG", circleView.isShowCtg());
        editor.putBoolean("SHOW_SEC", circleView.isShowSec());
        editor.putBoolean("SHOW_COSEC", circleView.isShowCosec());
        editor.putBoolean("SHOW_ARC_LENGTH", circleView.isShowArcLength());
        editor.putBoolean("SHOW_LABELS", circleView.isShowLabels());
        editor.putBoolean("SHOW_VALUES", valuesBlock.getVisibility() == View.VISIBLE);
        editor.putBoolean("SHOW_MORE_DIGITS", circleView.isShowMoreDigits());
        editor.putBoolean("INTEGER_DEGREES", circleView.isIntegerDegrees());
        editor.putBoolean("SHOW_MIN_SEC", circleView.isShowMinSec());
        editor.apply();
    }

    private void restorePreferences() {
        Log.i("FRAGMENT_CIRCLE", "getPreferences " + toString() + "activity = " + getActivity());
        final SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        // These defaults apply when nothing is saved: mode 1, angle π/6 (30°), radius 1, snapping
        // on, all functions, arc and labels shown, and extra digits, integer degrees and
        // minutes/seconds off.
        circleView.setMode(preferences.getInt("MODE", 1));
        circleView.setAngleRadian(preferences.getFloat("ANGLE_RADIAN", (float) Math.PI / 6));
        circleView.setRadius(preferences.getFloat("RADIUS", 1f));
        circleView.setSnapToBasicAngles(preferences.getBoolean("SNAP_TO_BASIC_ANGLES", true));
        circleView.setIntegerDegrees(preferences.getBoolean("INTEGER_DEGREES", false));
        circleView.setShowSin(preferences.getBoolean("SHOW_SIN", true));
        circleView.setShowCos(preferences.getBoolean("SHOW_COS", true));
        circleView.setShowTg(preferences.getBoolean("SHOW_TG", true));
        circleView.setShowCtg(preferences.getBoolean("SHOW_CTG", true));
        circleView.setShowSec(preferences.getBoolean("SHOW_SEC", true));
        circleView.setShowCosec(preferences.getBoolean("SHOW_COSEC", true));
        circleView.setShowArcLength(preferences.getBoolean("SHOW_ARC_LENGTH", true));
        circleView.setShowLabels(preferences.getBoolean("SHOW_LABELS", true));
        // This runs here, inside the post-layout restore, so the block's measured size is
        // available for the circle padding.
        setValuesVisible(preferences.getBoolean("SHOW_VALUES", true));
        circleView.setShowMoreDigits(preferences.getBoolean("SHOW_MORE_DIGITS", false));
        circleView.setShowMinSec(preferences.getBoolean("SHOW_MIN_SEC", false));
    }

    private void showAngleDialog() {
        // getFragmentManager is null when the fragment is not attached, and the dialog is skipped
        // in that case.
        if (getFragmentManager() != null) {
            final DialogFragment fragment = EnterAngleDialog.newInstance(circleView.getAngleRadian(), circleView.getRadius());
            fragment.setTargetFragment(this, 0);
            fragment.show(getFragmentManager(), "");
        }
    }

    private void setValueTexts(final Spanned values3, final Spanned functionNames1, final Spanned functionNames2, final Spanned signs1, final Spanned values1, final Spanned signs2, final Spanned values2, final Spanned precValues1, final Spanned precValues2) {
        values3Text.setText(values3);
        functionNames1Text.setText(functionNames1);
        functionNames2Text.setText(functionNames2);
        signs1Text.setText(signs1);
        values1Text.setText(values1);
        signs2Text.setText(signs2);
        values2Text.setText(values2);
        precValues1Text.setText(precValues1);
        precValues2Text.setText(precValues2);
    }

    // Shifts the circle so it is not covered by the values block
    private void setValuesVisible(final boolean visible) {
        // In landscape the block's width goes into the second padding argument; in portrait its
        // height goes into the first. Hiding uses GONE, so the block takes no space, and all
        // padding returns to 0.
        if (visible) {
            valuesBlock.setVisibility(View.VISIBLE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                circleView.setCirclePadding(0, valuesBlock.getWidth(), 0, 0);
            } else {
                circleView.setCirclePadding(valuesBlock.getHeight(), 0, 0, 0);
            }
        } else {
            valuesBlock.setVisibility(View.GONE);
            circleView.setCirclePadding(0, 0, 0, 0);
        }
    }

    private void updateAnimateIcon(final boolean animate) {
        // Uses the menu saved in onCreateOptionsMenu.
        menu.findItem(R.id.animate).setIcon(animate ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
