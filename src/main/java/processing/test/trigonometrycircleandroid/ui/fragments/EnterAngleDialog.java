/*
 * Dialog for entering an angle and a radius: five angle fields (radians, decimal degrees, and
 * degrees, minutes, seconds) are kept in step by text watchers, while the radius field stands
 * alone. Each watcher parses its own field into an Angle and rewrites the other angle fields from
 * it, and the shared isUpdating flag stops those writes from firing the other watchers. Initial
 * values come in through newInstance's arguments, are read in onCreate and are placed in the
 * fields in onCreateView. Confirming parses the radian and radius text and hands both to the
 * target fragment's Listener before dismissing.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.math.Angle;
import processing.test.trigonometrycircleandroid.utils.EmptyTextWatcher;
import processing.test.trigonometrycircleandroid.utils.FloatFormatter;

public class EnterAngleDialog extends DialogFragment {
    EditText angleRadianInput;
    EditText angleDegreeInput;
    EditText degreesInput;
    EditText minutesInput;
    EditText secondsInput;
    private Float initialAngleRadian;
    private Float initialRadius;
    private Listener listener;
    // Set while fields are filled in programmatically, so the watchers do not react to each other
    private boolean isUpdating = false;

    /**
     * Null values are not stored, so onCreate finds no key, leaves the matching field null, and
     * onCreateView leaves that input blank.
     */
    public static DialogFragment newInstance(Float angleRadian, Float radius) {
        Bundle args = new Bundle();
        if (angleRadian != null) args.putFloat("EXTRA_ANGLE_RADIAN", angleRadian);
        if (radius != null) args.putFloat("EXTRA_RADIUS", radius);

        DialogFragment frg = new EnterAngleDialog();
        frg.setArguments(args);
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enterangle, container, false);
        TextView tv = view.findViewById(R.id.textView3);
        // The label is the localized radius prompt followed by the literal text (0-10000).
        final String invite = String.format("%s (0-10000)", getResources().getString(R.string.enterRadiusInvite));
        tv.setText(invite);

        angleRadianInput = view.findViewById(R.id.tvAngleRadian);
        angleDegreeInput = view.findViewById(R.id.tvAngleDegree);
        degreesInput = view.findViewById(R.id.tvDegrees);
        minutesInput = view.findViewById(R.id.tvMinutes);
        secondsInput = view.findViewById(R.id.tvSeconds);
        final EditText radiusInput = view.findViewById(R.id.tvRadius);

        angleRadianInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isUpdating) {
                    // Raised before any setText below so that the watchers of the rewritten fields
                    // see the flag and return at once; otherwise each write would recurse back
                    // into this watcher. It is cleared after the try, including when parsing
                    // fails.
                    isUpdating = true;
                    // Emptying the radian field blanks all angle fields, which is how the
                    // clear-angle button clears the whole angle.
                    if(s.length() == 0)
                        clearFields();
                    else try {
                        // Float.valueOf throws NumberFormatException on text such as "-" or ".",
                        // as a number is partly typed.
                        final Angle newAngle = new Angle().setRadians(Float.valueOf(s.toString()));
                        angleDegreeInput.setText(FloatFormatter.format(newAngle.getDegrees()));
                        // Written directly, so a zero component shows as 0 here, unlike the show
                        // helpers used by the DMS watchers.
                        degreesInput.setText("" + newAngle.getWholeDegrees());
                        minutesInput.setText("" + newAngle.getMinutes());
                        secondsInput.setText("" + newAngle.getSeconds());
                    } catch (NumberFormatException e) {
                        // A partly typed number leaves the other fields as they are
                    }
                    isUpdating = false;
                }
            }
        });

        angleDegreeInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isUpdating) {
                    isUpdating = true;
                    if(s.length() == 0)
                        clearFields();
                    else try {
                        // Same flow as the radian watcher, with decimal degrees as input: typing
                        // 90 sets the radian field to FloatFormatter's text for the Angle's
                        // radians and the three DMS fields to its components.
                        final Angle newAngle = new Angle().setDegrees(Float.valueOf(s.toString()));
                        angleRadianInput.setText(FloatFormatter.format(newAngle.getRadians()));
                        degreesInput.setText("" + newAngle.getWholeDegrees());
                        minutesInput.setText("" + newAngle.getMinutes());
                        secondsInput.setText("" + newAngle.getSeconds());
                    } catch (NumberFormatException e) {
                        // A partly typed number leaves the other fields as they are
                    }
                    isUpdating = false;
                }
            }
        });

        degreesInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isUpdating) {
                    isUpdating = true;
                    // The angle is cleared only when all three DMS fields are blank; otherwise a
                    // blank field counts as 0, so degrees 30 with minutes and seconds blank builds
                    // setDms(30, 0, 0).
                    if (s.length() == 0 && minutesInput.getText().length() == 0 && secondsInput.getText().length() == 0)
                        clearFields();
                    else try {
                        final int degrees = s.length() == 0? 0: Integer.parseInt(s.toString());
                        final int minutes = minutesInput.getText().length() == 0? 0: Integer.parseInt(minutesInput.getText().toString());
                        final int seconds = secondsInput.getText().length() == 0? 0: Integer.parseInt(secondsInput.getText().toString());
                        final Angle newAngle = new Angle().setDms(degrees, minutes, seconds);
                        angleRadianInput.setText(FloatFormatter.format(newAngle.getRadians()));
                        angleDegreeInput.setText(FloatFormatter.format(newAngle.getDegrees()));
                        // The field being typed into is not rewritten, so the user's text stays as
                        // typed; only the other two DMS fields are refreshed from the Angle, and
                        // each stays blank when it was blank and its value is 0.
                        showMinutes(newAngle);
                        showSeconds(newAngle);
                    } catch (NumberFormatException e) {
                        // A partly typed number leaves the other fields as they are
                    }
                    isUpdating = false;
                }
            }
        });

        minutesInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isUpdating) {
                    isUpdating = true;
                    if (s.length() == 0 && degreesInput.getText().length() == 0 && secondsInput.getText().length() == 0)
                        clearFields();
                    else try {
                        // Mirror of the degrees watcher with minutes as the edited field; the
                        // degrees and seconds text are reread from their inputs, so all three
                        // values come from what is on screen now.
                        final int degrees = degreesInput.getText().length() == 0? 0: Integer.parseInt(degreesInput.getText().toString());
                        final int minutes = s.length() == 0? 0: Integer.parseInt(s.toString());
                        final int seconds = secondsInput.getText().length() == 0? 0: Integer.parseInt(secondsInput.getText().toString());
                        final Angle newAngle = new Angle().setDms(degrees, minutes, seconds);
                        angleRadianInput.setText(FloatFormatter.format(newAngle.getRadians()));
                        angleDegreeInput.setText(FloatFormatter.format(newAngle.getDegrees()));
                        showDegrees(newAngle);
                        showSeconds(newAngle);
                    } catch (NumberFormatException e) {
                        // A partly typed number leaves the other fields as they are
                    }
                    isUpdating = false;
                }
            }
        });

        secondsInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isUpdating) {
                    isUpdating = true;
                    if (s.length() == 0 && degreesInput.getText().length() == 0 && minutesInput.getText().length() == 0)
                        clearFields();
                    else try {
                        // Seconds is the edited field here; degrees and minutes are refreshed
                        // afterwards through showDegrees and showMinutes.
                        final int degrees = degreesInput.getText().length() == 0? 0: Integer.parseInt(degreesInput.getText().toString());
                        final int minutes = minutesInput.getText().length() == 0? 0: Integer.parseInt(minutesInput.getText().toString());
                        final int seconds = s.length() == 0? 0: Integer.parseInt(s.toString());
                        final Angle newAngle = new Angle().setDms(degrees, minutes, seconds);
                        angleRadianInput.setText(FloatFormatter.format(newAngle.getRadians()));
                        angleDegreeInput.setText(FloatFormatter.format(newAngle.getDegrees()));
                        showDegrees(newAngle);
                        showMinutes(newAngle);
                    } catch (NumberFormatException e) {
                        // A partly typed number leaves the other fields as they are
                    }
                    isUpdating = false;
                }
            }
        });

        // The clear-angle button only empties the radian field; its watcher then sees empty text
        // and calls clearFields, so all five angle fields end up blank.
        view.findViewById(R.id.clear_angles_button).setOnClickListener(v -> onClearAngleClicked(v));
        // The radius field has no watcher, so clearing it touches nothing else.
        view.findViewById(R.id.clear_radius_button).setOnClickListener(v -> clearField(radiusInput, v));
        view.findViewById(R.id.yes_button).setOnClickListener(v -> onYesClicked(radiusInput, v));
        view.findViewById(R.id.no_button).setOnClickListener(v -> onNoClicked(v));

        // Set after the watchers are attached, so this setText runs the radian watcher and fills
        // the degree and DMS fields from the initial angle; Float.toString supplies text that
        // Float.valueOf reads back.
        if(initialAngleRadian != null)
            angleRadianInput.setText(initialAngleRadian.toString());

        if(initialRadius != null)
            radiusInput.setText(initialRadius.toString());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        if(bundle != null) {
            if(bundle.containsKey("EXTRA_ANGLE_RADIAN"))
                initialAngleRadian = bundle.getFloat("EXTRA_ANGLE_RADIAN");

            if(bundle.containsKey("EXTRA_RADIUS"))
                initialRadius = bundle.getFloat("EXTRA_RADIUS");
        }

        // The listener is taken from the target fragment only when it implements Listener; this is
        // the only place it is assigned.
        if(getTargetFragment() != null && getTargetFragment() instanceof Listener )
            listener = (Listener)getTargetFragment();
    }

    @Override
    public int getTheme() {
        // Style resource used as the theme for the dialog's window.
        return R.style.DialogAnimCenter;
    }

    private void onYesClicked(EditText radiusInput, View v) {
        final String angle = angleRadianInput.getText().toString();
        final String radius = radiusInput.getText().toString();
        // Radians are the only value passed back; the other angle fields just mirror it. Blank
        // fields give null, and text Float.parseFloat cannot read keeps the dialog open.
        final Float newAngle;
        final Float newRadius;
        try {
            newAngle = "".equals(angle) ? null : Float.parseFloat(angle);
            newRadius = "".equals(radius) ? null : Float.parseFloat(radius);
        } catch (NumberFormatException e) {
            return;
        }
        // Called before dismiss, while the dialog is still shown; a parse failure above returns
        // before this point, so the listener only receives values that parsed or were blank.
        listener.onAnglesEntered(newAngle, newRadius);
        dismiss();
    }

    private void onNoClicked(View v) {
        dismiss();
    }

    // Keeps a field empty when the value is zero and the user left it blank
    private void showDegrees(Angle angle) {
        degreesInput.setText(angle.getWholeDegrees() == 0 && degreesInput.getText().length() == 0? "" : "" + angle.getWholeDegrees());
    }

    private void showMinutes(Angle angle) {
        // Example: typing 30 into degrees with minutes blank gives getMinutes() of 0, so minutes
        // stays blank; if the minutes field already held text, the 0 is written out.
        minutesInput.setText(angle.getMinutes() == 0 && minutesInput.getText().length() == 0? "" : "" + angle.getMinutes());
    }

    private void showSeconds(Angle angle) {
        secondsInput.setText(angle.getSeconds() == 0 && secondsInput.getText().length() == 0? "" : "" + angle.getSeconds());
    }

    /**
     * Called only by a watcher with isUpdating already set, so these five writes do not trigger
     * each other.
     */
    private void clearFields() {
        angleRadianInput.setText("");
        angleDegreeInput.setText("");
        degreesInput.setText("");
        minutesInput.setText("");
        secondsInput.setText("");
    }

    private void onClearAngleClicked(View v) {
        angleRadianInput.setText("");
    }

    private static void clearField(EditText field, View v) {
        field.setText("");
    }

    public interface Listener {
        /**
         * Receives the angle in radians and the radius, each null when its field was left blank.
         */
        void onAnglesEntered(Float angleRadian, Float radius);
    }
}
