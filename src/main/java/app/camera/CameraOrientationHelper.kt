/*
 * Computes how far a camera image must be rotated relative to a destination rotation, converts
 * surface rotation constants to degrees, and lays out a skeleton placeholder composable. The two
 * rotation functions share no state; surfaceRotationToDegrees can turn a surface constant into
 * degrees that getRelativeImageRotation then takes as input. The placeholder stacks a header row,
 * five list rows and a panel pinned to the bottom inside one full-size column.
 */
package app.camera

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.CameraLogger
import app.util.SkeletonBox

/**
 * Helpers for camera rotation math and a skeleton placeholder layout.
 */
object CameraOrientationHelper {
    /**
     * Tag used both for the loggable check and for the debug message.
     */
    private val TAG: String = "CameraOrientationUtil"

    /**
     * Returns the rotation, in degrees, of the source relative to the destination rotation.
     * For an opposite-facing camera the destination rotation is subtracted instead of added.
     */
    fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
        val reverseDestinationRotation: Int = destRotationDegrees
        val reverseSourceRotation: Int = sourceRotationDegrees
        val result: Int
        // Example: source 90, destination 270, opposite-facing gives (90 - 270 + 360) % 360 = 180,
        // while same-facing gives (90 + 270) % 360 = 0. Adding 360 keeps the dividend non-negative
        // when both inputs lie in 0..359, because Kotlin's % keeps the sign of the dividend.
        result = if (isOppositeFacing) {
            (reverseSourceRotation + -reverseDestinationRotation + 360) % 360
        } else {
            (reverseSourceRotation + reverseDestinationRotation) % 360
        }
        val tag: String = TAG
        // Level 3 is checked first, so the message string is only built when that level is
        // loggable for this tag.
        if (CameraLogger.isLoggable(3, tag)) {
            CameraLogger.debug(tag, "getRelativeImageRotation: destRotationDegrees=" +
                    reverseDestinationRotation +
                    ", sourceRotationDegrees=" +
                    reverseSourceRotation +
                    ", isOppositeFacing=" +
                    isOppositeFacing +
                    ", result=" + result)
        }
        return result
    }

    /**
     * Only the four surface rotation values are accepted; 0 is the value of Surface.ROTATION_0.
     * Any other input, such as 4, throws instead of returning a degree value.
     */
    fun surfaceRotationToDegrees(surfaceRotation: Int): Int {
        return when (surfaceRotation) {
            0 -> {
                0
            }
            android.view.Surface.ROTATION_90 -> {
                90
            }
            android.view.Surface.ROTATION_180 -> {
                180
            }
            android.view.Surface.ROTATION_270 -> {
                270
            }
            else -> {
                // Fails fast so that an unknown rotation never reaches the rotation math as a
                // bogus angle.
                throw IllegalArgumentException(
                    "Unsupported surface rotation: " +
                            surfaceRotation
                )
            }
        }
    }

    /**
     * Skeleton placeholder layout: a header row, five list rows and a bottom panel.
     */
    @Composable
    fun drawSkeletonPlaceholder(modifier: Modifier) {
        Column(modifier = modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SkeletonBox(Modifier.size(24.dp))
                Spacer(modifier = Modifier.width(16.dp))
                // The header bar takes 85% of the width available to it after the icon and spacer.
                SkeletonBox(Modifier.height(24.dp).fillMaxWidth(0.85f))
            }
            (0..4).forEach { _ ->
                SkeletonBox(Modifier.fillMaxWidth().height(56.dp), 0.dp)
                // A 2dp gap follows every row, including the last one.
                Spacer(modifier = Modifier.height(2.dp))
            }
            // This Box fills the height the column has left, so aligning the panel to BottomCenter
            // puts it at the bottom edge of the column.
            Box(modifier = Modifier.fillMaxSize()) {
                SkeletonBox(
                    Modifier.fillMaxWidth().height(220.dp).align(Alignment.BottomCenter),
                    16.dp,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
            }
        }
    }
}
