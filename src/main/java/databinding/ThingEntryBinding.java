package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.veldenex.homeorganizer.R;

/**
 * The views of thing_entry.xml, as view binding generates them: the layout is a single ComposeView,
 * which is both the root and {@link #composeView}.
 */
public final class ThingEntryBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ThingEntryBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached: parent only supplies layout params, and it is added below if asked.
    View root = inflater.inflate(R.layout.thing_entry, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThingEntryBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null from a Java caller is
    // rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root is the only view; the cast throws ClassCastException if it is not a
    // ComposeView.
    ComposeView composeView = (ComposeView) rootView;
    return new ThingEntryBinding(composeView, composeView);
  }
}
