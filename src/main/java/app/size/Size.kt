/*
 * Pairs a width and a height Dimension; DEFAULT leaves both undefined.
 */
package app.size

import app.util.Dimension

data class Size(val width: Dimension, val height: Dimension) {
  companion object {
    val DEFAULT = Size(UndefinedDimension, UndefinedDimension)
  }
}
