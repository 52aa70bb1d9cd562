/*
 * Looks up a screen class's navigator name and formats "%s" templates without failing on arguments
 * whose toString throws. getNavigatorName checks the shared NavigatorRegistry.annotationNames map
 * first and reads the NavigatorLabel annotation only on a miss, caching what it finds.
 * lenientFormat first turns every argument into a string, then substitutes them in order.
 */
package app.util

import com.google.android.gms.internal.measurement.A2_2
import navigation.NavigatorLabel
import navigation.NavigatorRegistry
import java.util.logging.Level
import java.util.logging.Logger

object NavigatorNames {
    @JvmStatic
    fun getNavigatorName(screen: Class<*>): String {
        val names = NavigatorRegistry.annotationNames
        var name = names[screen]
        // A missing annotation or an empty value throws IllegalArgumentException and leaves the
        // map unchanged, so later calls for that class reflect and throw again.
        if (name == null) {
            val annotation = screen.getAnnotation(NavigatorLabel::class.java)
            name = annotation?.value
            if (name != null && name.isNotEmpty()) {
                names[screen] = name
            } else {
                throw IllegalArgumentException("No @Navigator.Name annotation found for " + screen.simpleName)
            }
        }
        return name
    }

    // Replaces each "%s" in the template with the next argument; leftover arguments are appended in brackets.
    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String {
        // A null template is formatted as the text "null".
        val text = template.toString()
        // The arguments are converted to strings in place.
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        for (index in values.indices) {
            val value = values[index]
            values[index] = if (value == null) {
                "null"
            } else {
                try {
                    value.toString()
                } catch (e: Exception) {
                    // An argument whose toString throws is logged with its class name and identity
                    // hash. It is then replaced by a string ending in the exception's class name
                    // and '>', so one bad argument does not abort the message.
                    val objectName = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for " + objectName, e)
                    A2_2.i("<", objectName, " threw ").append(e.javaClass.name).append(">").toString()
                }
            }
        }
        val builder = StringBuilder(values.size * 16 + text.length)
        var templateStart = 0
        var argIndex = 0
        while (argIndex < values.size) {
            // Arguments fill placeholders left to right until either runs out. For example, "a %s
            // b %s" with (1) gives "a 1 b %s", and "x=%s" with (1, 2, 3) gives "x=1 [2, 3]".
            val placeholderStart = text.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(text, templateStart, placeholderStart)
            builder.append(values[argIndex])
            templateStart = placeholderStart + 2
            argIndex++
        }
        builder.append(text, templateStart, text.length)
        if (argIndex < values.size) {
            builder.append(" [")
            builder.append(values[argIndex])
            for (rest in argIndex + 1 until values.size) {
                builder.append(", ")
                builder.append(values[rest])
            }
            builder.append(']')
        }
        return builder.toString()
    }
}
