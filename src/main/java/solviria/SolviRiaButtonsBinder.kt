package solviria

import android.graphics.drawable.Drawable
import com.veldenex.homeorganizer.presentation.solviria.SolviRiaFragment

class SolviRiaButtonsBinder(val fragment: SolviRiaFragment) {

    // Called with the loaded image; the controls fade in once it is there.
    fun updateButtonStyles(result: Any?) {
        // The cast fails with an exception if the loaded result is not a Drawable.
        result as Drawable
        // The views fade in only after the image has loaded, so the controls never appear over an
        // empty photo.
        fragment.fadeInView(fragment.binding.ivItemPhoto)
        fragment.fadeInView(fragment.binding.ceItemPhoto)
        fragment.fadeInView(fragment.binding.ceEditPhotoMode1)
        fragment.fadeInView(fragment.binding.jEditEdcCoverNameEditText)
    }
}
