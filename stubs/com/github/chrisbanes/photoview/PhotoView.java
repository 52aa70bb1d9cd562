package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, which the registry here does not serve):
 * the zoomable ImageView that the photo viewer loads the photo into. The app calls no member of its
 * own, so this is a plain ImageView without pinch-to-zoom.
 */
public class PhotoView extends AppCompatImageView {

  public PhotoView(Context context) {
    this(context, null);
  }

  public PhotoView(Context context, AttributeSet attrs) {
    // Unlike PhotoView, no PhotoViewAttacher is made here.
    super(context, attrs);
  }
}
