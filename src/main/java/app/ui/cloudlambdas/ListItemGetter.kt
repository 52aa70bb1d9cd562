/*
 * Returns the content type of a lazy list item for a given index. Every mode takes the same path:
 * it converts the index to Int, reads that element and returns null.
 */
package app.ui.cloudlambdas

// Content type lookup for list items: every item uses the default (null) content type
class ListItemGetter(
    val mode: Int,
    val list: List<*>,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                // A non-Number argument throws ClassCastException, and toInt truncates a Double
                // index, so 2.9 becomes 2.
                val index = (o as Number).toInt()
                // The element that is read is discarded, but an index outside the list still
                // throws IndexOutOfBoundsException.
                list[index]
                return null
            }

            1 -> {
                val index = (o as Number).toInt()
                list[index]
                return null
            }

            2 -> {
                val index = (o as Number).toInt()
                list[index]
                return null
            }

            3 -> {
                val index = (o as Number).toInt()
                list[index]
                return null
            }

            4 -> {
                val index = (o as Number).toInt()
                list[index]
                return null
            }

            5 -> {
                val index = (o as Number).toInt()
                list[index]
                return null
            }

            else -> {
                val index = (o as Number).toInt()
                list[index]
                return null
            }
        }
    }
}
