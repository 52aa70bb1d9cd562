package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

/**
 * A static helper class for working with {@link ColorStateList color state lists} for ripple
 * drawables.
 */
public abstract class ColorStateListUtils {

  public static final int[] ENABLED_PRESSED_STATE_SET = {
      android.R.attr.state_enabled, android.R.attr.state_pressed
  };

  public static final String TAG = ColorStateListUtils.class.getSimpleName();

  /**
   * Returns the given color state list, or a transparent {@link ColorStateList} if it is null.
   * On API 27 and below, logs a warning when the default color is transparent but the enabled and
   * pressed color is not.
   */
  public static ColorStateList ensureNonNullColorStateList(ColorStateList colorStateList) {
    ColorStateList ensuredColorStateList;
    if (colorStateList == null) {
      // A null input yields a fully transparent list, so callers never get null back.
      ensuredColorStateList = ColorStateList.valueOf(Color.TRANSPARENT);
    } else {
      ensuredColorStateList = colorStateList;
      // The check runs only on API 27 and below; newer versions return the list unchecked.
      if (Build.VERSION.SDK_INT <= 27) {
        // Passing TRANSPARENT as the fallback means a list with no enabled-pressed entry counts as
        // transparent and logs nothing.
        if (Color.alpha(colorStateList.getDefaultColor()) == 0 &&
            Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, Color.TRANSPARENT)) != 0) {
          Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish"
              + " ripple animations.");
        }
      }
    }
    return ensuredColorStateList;
  }

  /**
   * Returns true if the set of state representing a View contains at least a state that enables the
   * View and a state that makes the view interactive (focused, pressed or hovered).
   */
  public static boolean hasEnabledAndInteractiveState(int[] statesToCheck) {
    boolean hasEnabledState = false;
    boolean hasInteractiveState = false;

    // Order does not matter and other states are ignored; an empty array returns false.
    for (int state : statesToCheck) {
      if (state == android.R.attr.state_enabled) {
        hasEnabledState = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        hasInteractiveState = true;
      }
    }

    // Both kinds are required, so {state_enabled} alone or {state_pressed} alone gives false.
    return hasEnabledState && hasInteractiveState;
  }
}
