package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

// Packs two floats into one long, the first in the high 32 bits.
fun packFloatPair(first: Float, second: Float): Long {
    // Same layout as packFloats: first float in the high 32 bits, second masked into the low 32.
    val high = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

@Composable
fun ActionButton(
    onClick: () -> Unit
) {
    IconButton(onClick = { onClick() }) {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
}

// Halves both dimensions of a packed size.
fun sizeCenter(packedSize: Long): Long {
    // The unspecified marker would halve into a meaningless size, so it is rejected instead.
    if (packedSize == 9205357640488583168L) {
        throw IllegalStateException("Size is unspecified")
    }
    // A packed 100 by 40 size gives 50 by 20, the center relative to the top left.
    return packFloats(
        Float.fromBits((packedSize shr 32).toInt()) / 2.0f,
        Float.fromBits((packedSize and 0xffffffffL).toInt()) / 2.0f
    )
}
