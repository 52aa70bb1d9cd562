/*
 * Small helpers for offset buffer writes, string building, single-entry type maps, session
 * start-up and error messages, plus a name table for numbered token types.
 */
package app.support2

import bytes.ByteBlock
import items.Item
import output.OutputBuffer
import session.Session
import session.SessionSource
import java.util.Collections
import kotlin.jvm.internal.Intrinsics

/**
 * Writes at offset minus index and returns size plus increment, ignoring what writeBytes returns;
 * e.g. offset 10, index 4, size 3 and increment 2 write at 6 and return 5.
 */
fun writeAtOffset(
	offset:Int, index:Int, buffer:OutputBuffer, byte:ByteBlock, size:Int, increment:Int,
):Int = buffer.writeBytes(byte, offset - index).let{size + increment}
fun writeAtOffsetItem(
	offset:Int, index:Int, buffer:OutputBuffer, item:Item, size:Int, increment:Int,
):Int = buffer.writeItem(offset - index, item).let{size + increment}
fun String.concatWithLong(value:Long):String =
	StringBuilder(this).append(value).toString()
fun StringBuilder.appendStringAndChar(string:String, char:Char):String =
	append(string).append(char).toString()
fun newBuilder(text:String):StringBuilder = StringBuilder().append(text)
/**
 * Fails if value is null, naming expression in the error; otherwise it returns an empty builder
 * that does not hold value.
 */
fun newBuilderChecked(value:String?, expression:String):StringBuilder {
	Intrinsics.checkNotNullExpressionValue(value, expression)
	return StringBuilder()
}
fun singleEntryMap(type:Class<*>, handle:TypeHandle):HashMap<Class<*>, TypeHandle> {
	val map = HashMap<Class<*>, TypeHandle>()
	map.put(type, handle)
	return map
}
fun <K,V> HashMap<K,V>.unmodifiableCopy():Map<K,V> = Collections.unmodifiableMap(HashMap(this))
fun <K,V> HashMap<K,V>.copiedWrapper(value:Int):TypeHandle {
	// the copy is made but not kept
	Collections.unmodifiableMap(HashMap(this))
	return TypeHandle(value)
}
/**
 * Each call makes a new session and runs prepare before start.
 */
fun SessionSource.prepareSession():Session = newSession().also{it.prepare();it.start()}
fun StringBuilder.appendFields(
	charIndex:Int, messageStart:String, messagePast:String, description:String,
):Unit { append(charIndex).append(messageStart).append(messagePast).append(description) }
/**
 * Always throws; the message is the builder's whole content after the append, including any text
 * already in it.
 */
fun StringBuilder.appendFieldsAndThrow(
	charIndex:Int, messageStart:String, messagePast:String, description:String,
):Unit {
	append(charIndex).append(messageStart).append(messagePast).append(description)
	throw IllegalStateException(toString())
}
// token type names, numbered from 1
val Int.tokenTypeName:String
	get() = when(this) {
		// Any number outside 1 to 10 maps to the text "null", not a null value.
		1 -> "BEGIN_ARRAY"; 2 -> "END_ARRAY"
		3 -> "BEGIN_OBJECT"; 4 -> "END_OBJECT"
		5 -> "NAME"; 6 -> "STRING"; 7 -> "NUMBER"; 8 -> "BOOLEAN"
		9 -> "NULL"; 10 -> "END_DOCUMENT"; else -> "null"
}
