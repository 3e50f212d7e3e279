/*
 * Turns a tap on one of a fixed set of angle buttons into a radian value, saves it in the hosting
 * activity's private preferences under "ANGLE_RADIAN", and then tells an optional listener so some
 * other component can show that angle. onCreateView inflates the layout into rootView first, then
 * setAngleClickListeners attaches one shared click handler to twenty-five buttons, so the layout
 * must be inflated before the listeners are set. The handler tells the buttons apart only by view
 * id, and the angle reaches the listener only through the stored preference.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class FunctionValuesFragment extends BaseFormulaFragment {

    /**
     * Holds the inflated layout so setAngleClickListeners can look up the buttons; it stays null
     * until onCreateView runs, so the listener setup cannot be called earlier.
     */
    private View rootView;

    /**
     * Public so a host can register itself; if it stays null, taps still save the angle but nobody
     * is notified.
     */
    public AngleSelectionListener listener;

    /**
     * Every button gets the same handler instance, so a new angle button needs a line here and a
     * case in the handler's switch, or it will silently report 0 degrees.
     */
    private void setAngleClickListeners() {
        rootView.findViewById(R.id.angle0).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle15).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle18).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle22_5).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle30).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle36).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle45).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle54).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle60).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle67_5).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle72).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle75).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle90).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle120).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle135).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle150).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle180).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle210).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle225).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle240).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle270).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle300).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle315).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle330).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle360).setOnClickListener(angleClickListener);
    }

    /**
     * Created as a field initializer, so it already exists when onCreateView calls
     * setAngleClickListeners.
     */
    private final View.OnClickListener angleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts at 0, so the angle0 button, which has no case of its own, and any id not
            // listed below both produce zero degrees.
            float angle = 0;
            switch (v.getId()) {
                case R.id.angle15:
                    angle = 15;
                    break;
                case R.id.angle18:
                    angle = 18;
                    break;
                case R.id.angle22_5:
                    angle = 22.5f;
                    break;
                case R.id.angle30:
                    angle = 30;
                    break;
                case R.id.angle36:
                    angle = 36;
                    break;
                case R.id.angle45:
                    angle = 45;
                    break;
                case R.id.angle54:
                    angle = 54;
                    break;
                case R.id.angle60:
                    angle = 60;
                    break;
                case R.id.angle67_5:
                    angle = 67.5f;
                    break;
                case R.id.angle72:
                    angle = 72;
                    break;
                case R.id.angle75:
                    angle = 75;
                    break;
                case R.id.angle90:
                    angle = 90;
                    break;
                case R.id.angle120:
                    angle = 120;
                    break;
                case R.id.angle135:
                    angle = 135;
                    break;
                case R.id.angle150:
                    angle = 150;
                    break;
                case R.id.angle180:
                    angle = 180;
                    break;
                case R.id.angle210:
                    angle = 210;
                    break;
                case R.id.angle225:
                    angle = 225;
                    break;
                case R.id.angle240:
                    angle = 240;
                    break;
                case R.id.angle270:
                    angle = 270;
                    break;
                case R.id.angle300:
                    angle = 300;
                    break;
                case R.id.angle315:
                    angle = 315;
                    break;
                case R.id.angle330:
                    angle = 330;
                    break;
                case R.id.angle360:
                    angle = 360;
                    break;
            }
            // degrees to radians
            float grad = angle / 360 * 2;
            // angle / 360 * 2 gives the multiple of pi, for example 45 gives 0.25 and then 0.25
            // times pi, about 0.785 radians; 360 gives 2, so 2 pi. The math is done in float, so
            // the stored value carries float rounding.
            float angleRadian = (float) (grad * Math.PI);

            // Activity.getPreferences uses a file tied to this activity, so whatever reads
            // "ANGLE_RADIAN" has to use the same activity's preferences.
            SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putFloat("ANGLE_RADIAN", angleRadian);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a listener that reads the preference right after this sees the new
            // angle.
            editor.apply();
            // Notification comes after the value is stored, so the listener can read the angle as
            // soon as it is called.
            if (listener != null) {
                listener.needToShowAngle();
            }
        }
    };

    /**
     * The callback carries no argument; an implementation has to read "ANGLE_RADIAN" from the
     * activity's preferences to learn which angle was picked.
     */
    public interface AngleSelectionListener {
        void needToShowAngle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.function_values, container, false);
        setAngleClickListeners();
        return rootView;
    }

    @Override
    String getHtmlTitle() {
        return "<strong><font color='" + normalTextColor + "' >" + resources.getString(R.string.function_values) + "</font></strong>";
    }
}
