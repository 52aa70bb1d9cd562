package com.veldenex.homeorganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.veldenex.homeorganizer.R;

/**
 * The views of solvi_ria.xml (the full-screen photo viewer), as view binding generates them.
 */
public final class SolviRiaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton ceEditPhotoMode1;

  @NonNull
  public final MaterialButton ceItemPhoto;

  @NonNull
  public final ImageButton ivItemPhoto;

  @NonNull
  public final PhotoView jEditCoverImageViewWrapper;

  @NonNull
  public final TextView jEditEdcCoverNameEditText;

  private SolviRiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton ceEditPhotoMode1, @NonNull MaterialButton ceItemPhoto,
      @NonNull ImageButton ivItemPhoto, @NonNull PhotoView jEditCoverImageViewWrapper,
      @NonNull TextView jEditEdcCoverNameEditText) {
    this.rootView = rootView;
    this.ceEditPhotoMode1 = ceEditPhotoMode1;
    this.ceItemPhoto = ceItemPhoto;
    this.ivItemPhoto = ivItemPhoto;
    this.jEditCoverImageViewWrapper = jEditCoverImageViewWrapper;
    this.jEditEdcCoverNameEditText = jEditEdcCoverNameEditText;
  }

  /**
   * The layout's root, the view to hand to a fragment or setContentView.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolviRiaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolviRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives root the parent's layout params.
    // The add below attaches it only when asked.
    View root = inflater.inflate(R.layout.solvi_ria, parent, false);
    // attachToParent needs a non-null parent; with none, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolviRiaBinding bind(@NonNull View rootView) {
    // The body of this method is what view binding generates: each view is looked up once, and a
    // missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing only the first one is
      // reported.
      id = R.id.ce_edit_photo_mode1;
      MaterialButton ceEditPhotoMode1 = rootView.findViewById(id);
      if (ceEditPhotoMode1 == null) {
        break missingId;
      }

      id = R.id.ce_item_photo;
      MaterialButton ceItemPhoto = rootView.findViewById(id);
      if (ceItemPhoto == null) {
        break missingId;
      }

      id = R.id.iv_item_photo;
      ImageButton ivItemPhoto = rootView.findViewById(id);
      if (ivItemPhoto == null) {
        break missingId;
      }

      id = R.id.j_edit_cover_image_view_wrapper;
      PhotoView jEditCoverImageViewWrapper = rootView.findViewById(id);
      if (jEditCoverImageViewWrapper == null) {
        break missingId;
      }

      id = R.id.j_edit_edc_cover_name_edit_text;
      TextView jEditEdcCoverNameEditText = rootView.findViewById(id);
      if (jEditEdcCoverNameEditText == null) {
        break missingId;
      }

      // This cast holds only while the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException once all the views are found.
      return new SolviRiaBinding((ConstraintLayout) rootView, ceEditPhotoMode1, ceItemPhoto,
          ivItemPhoto, jEditCoverImageViewWrapper, jEditEdcCoverNameEditText);
    }
    // id still holds the id that was not found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
