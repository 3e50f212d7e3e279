/*
 * Supplies empty beforeTextChanged and afterTextChanged, so subclasses need to implement only
 * onTextChanged.
 */
package processing.test.trigonometrycircleandroid.utils;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
