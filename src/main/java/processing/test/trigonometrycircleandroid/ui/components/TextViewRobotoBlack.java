/*
 * Shows text in the roboto-black.ttf font from the app's assets, setting it in every constructor
 * except in the layout editor's edit mode.
 */
package processing.test.trigonometrycircleandroid.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRobotoBlack extends AppCompatTextView {


    public TextViewRobotoBlack(Context context) {
        super(context);
        if(!isInEditMode()) {
            applyFont();
        }
    }

    public TextViewRobotoBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            applyFont();
        }
    }


    public TextViewRobotoBlack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(!isInEditMode()) {
            applyFont();
        }
    }

    /**
     * Each call creates a new Typeface from the asset, so every instance loads the font file
     * itself.
     */
    private void applyFont() {
        Typeface robotoBlack = Typeface.createFromAsset(getContext().getAssets(), "fonts/roboto-black.ttf");
        setTypeface(robotoBlack, Typeface.NORMAL);
    }


}
