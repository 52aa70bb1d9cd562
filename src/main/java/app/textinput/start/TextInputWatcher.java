/*
 * Forwards each finished edit to its TextInputLayout. afterTextChanged always calls t with the
 * negation of c5 and false, then passes the new text to n when S3 is set and to u when a4 is set;
 * the other two callbacks do nothing.
 */
package app.textinput.start;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputWatcher implements TextWatcher {
  public final TextInputLayout textInputLayout;

  public TextInputWatcher(final TextInputLayout textInputLayout) {
    this.textInputLayout = textInputLayout;
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int after) {}

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  @Override
  public final void afterTextChanged(Editable editable) {
    final TextInputLayout layout = this.textInputLayout;
    layout.t(!layout.c5, false);
    if (layout.S3) {
      layout.n(editable);
    }
    if (layout.a4) {
      layout.u(editable);
    }
  }
}
