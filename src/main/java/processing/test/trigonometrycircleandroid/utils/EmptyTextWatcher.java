package processing.test.trigonometrycircleandroid.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Empty defaults so subclasses need only override onTextChanged.
 */
public abstract class EmptyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
