/*
 * Raises the unregistered-subtype error for a polymorphic base class. throwMismatch uses the
 * subtype name it is given, while throwUnsupported derives the name from the value's class. Each
 * throws NullPointerException if SerialErrors.throwUnregisteredSubtype returns.
 */
package app.util

import decoding.StructureDecoder
import encoding.StreamWriter
import errors.SerialErrors
import serial.PolymorphicBase

object TypeChecks {
    @JvmStatic
    fun throwMismatch(moshi: PolymorphicBase, type: StructureDecoder, paramName: String?) {
        type.module
        val expected = moshi.baseClass
        kotlin.jvm.internal.A_2.e(1, null)
        SerialErrors.throwUnregisteredSubtype(paramName, expected)
        throw NullPointerException()
    }

    @JvmStatic
    fun throwUnsupported(adapter: PolymorphicBase, writer: StreamWriter, value: Any) {
        writer.module
        val type = adapter.baseClass
        if (type.isInstance(value)) kotlin.jvm.internal.A_2.e(1, null)
        val cls = value::class
        // A class without a simple name falls back to its KClass toString.
        val msg = cls.simpleName ?: cls.toString()
        SerialErrors.throwUnregisteredSubtype(msg, type)
        throw NullPointerException()
    }
}
