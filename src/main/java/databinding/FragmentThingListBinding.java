package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.veldenex.homeorganizer.R;

/**
 * The views of fragment_thing_list.xml, as view binding would generate them (this build has no
 * view binding generation).
 */
public final class FragmentThingListBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView componentView;

    private FragmentThingListBinding(@NonNull FrameLayout rootView, @NonNull ComposeView componentView) {
        this.rootView = rootView;
        this.componentView = componentView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached: parent only supplies layout params, and it is added below if asked.
        View root = inflater.inflate(R.layout.fragment_thing_list, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThingListBinding bind(@NonNull View rootView) {
        // The view is searched for anywhere in the tree under the root, not only among its direct
        // children.
        ComposeView componentView = rootView.findViewById(R.id.componentView);
        if (componentView == null) {
            // The full resource name names the missing view in the exception.
            String missingId = rootView.getResources().getResourceName(R.id.componentView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new FragmentThingListBinding((FrameLayout) rootView, componentView);
    }
}
