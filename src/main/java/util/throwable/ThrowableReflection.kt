/*
 * At object initialization, looks up Throwable's public addSuppressed(Throwable) method once by
 * reflection, leaving the field null if no such method exists.
 */
package util.throwable

import java.lang.reflect.Method

object ThrowableReflection {
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java
        }
        methods.firstOrNull { it.name == "getSuppressed" }
    }
}
