/*
 * Serves several unrelated roles through two fields: target holds whatever object the chosen role
 * needs, and first is a boolean whose meaning depends on that role. It can mark the first item of
 * a comma-separated list written to a StringBuilder, the default answer when detecting
 * right-to-left text, a reentrancy guard around recycling, or a failed billing initialisation.
 * Each method casts target to its own type, so calling a method meant for another role throws
 * ClassCastException. The companion parses namespace declarations and path expressions and wraps
 * the resulting steps in a new instance.
 */
package app.core

import textbuffer.CharSink

import xpath.PathCompileException
import xpath.PathParser
import xpath.PathStep

import android.os.Handler

import com.google.android.gms.internal.play_billing.m2_2
import com.google.android.gms.internal.play_billing.p0_2

import bidi.DirectionAlgorithm
import callbacks.KindCallback
import common.TaggedValue
import crashlog.IntOwner
import crashlog.IntVisitor
import escaping.EscapeTables
import events.EventPriority
import events.LogEvent
import recycling.Recyclable
import transport.EventTransport

open class TextValueWriter : IntVisitor {

    @JvmField
    var target: Any? = null

    @JvmField
    var first: Boolean = false

    constructor(target: Any?) {
        this.target = target
        // A list writer starts with first true, so no separator precedes the first value.
        this.first = true
    }

    constructor(target: Any?, first: Boolean) {
        this.target = target
        this.first = first
    }

    /**
     * Used by isRtlPrefix: a null algorithm, or text with no decisive character, makes it return
     * defaultIsRtl.
     */
    constructor(algorithm: DirectionAlgorithm?, defaultIsRtl: Boolean) {
        this.target = algorithm
        this.first = defaultIsRtl
    }

    /**
     * Writes ", " before every value except the first. For example, appending 1, 2 and 3 yields
     * "1, 2, 3".
     */
    override fun appendInt(owner: IntOwner?, value: Int) {
        val isFirst = this.first
        val sb = this.target as StringBuilder
        if (isFirst) {
            this.first = false
        } else {
            sb.append(", ")
        }
        sb.append(value)
    }

    fun isFirst(): Boolean {
        return this.first
    }

    fun markWritten() {
        this.first = false
    }

    fun clearFirst() {
        this.first = false
    }

    fun setFirst() {
        this.first = true
    }

    fun isRtlPrefix(text: CharSequence?, length: Int): Boolean {
        var result = false
        // Null text, a negative length or a length past the end of the text throws
        // IllegalArgumentException.
        if (text != null && length >= 0 && text.length - length >= 0) {
            // With no algorithm set, the stored default is returned without scanning.
            if ((this.target as DirectionAlgorithm?) == null) {
                return isFirst()
            }
            // 0 = right-to-left, 1 = left-to-right, 2 = still undecided
            var dir = 2
            var i = 0
            while (i < length && dir == 2) {
                // Uses Character's directionality constants: 0 is LEFT_TO_RIGHT, 1 and 2 are the
                // two right-to-left classes, 14 and 15 are LRE and LRO, and 16 and 17 are RLE and
                // RLO. Scanning stops at the first of these; any other class, such as digits or
                // spaces, leaves the direction undecided.
                val charDir = Character.getDirectionality(text[i]).toInt()
                if (charDir == 0) {
                    dir = 1
                } else if (charDir != 1 && charDir != 2) {
                    when (charDir) {
                        14, 15 -> dir = 1
                        16, 17 -> dir = 0
                        else -> dir = 2
                    }
                } else {
                    dir = 0
                }
                i++
            }
            // For example, "abc" stops at 'a' with dir 1 and returns false, while " 12" never
            // decides and returns the default.
            if (dir == 0) {
                return true
            }
            if (dir != 1) {
                result = isFirst()
            }
            return result
        }
        throw IllegalArgumentException()
    }

    fun writeByte(value: Byte) {
        (this.target as CharSink).write(value.toLong().toString())
    }

    fun writeChar(value: Char) {
        val stream = this.target as CharSink
        stream.ensureCapacity(stream.size, 1)
        (stream.array as CharArray)[stream.size++] = value
    }

    fun writeInt(value: Int) {
        (this.target as CharSink).write(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        (this.target as CharSink).write(value.toString())
    }

    fun writeRaw(value: String) {
        (this.target as CharSink).write(value)
    }

    fun writeShort(value: Short) {
        (this.target as CharSink).write(value.toLong().toString())
    }

    fun writeQuoted(text: String) {
        val target = this.target as CharSink
        val position = target.size
        // Reserves room for the text plus both quotes, which is enough when nothing needs
        // escaping.
        target.ensureCapacity(position, text.length + 2)
        val data = target.array as CharArray
        val cursor = target.size
        val start = cursor + 1
        data[cursor] = '"'
        val length = text.length
        // The text is copied in first and then scanned in place. A character whose marker is 0, or
        // whose code is past the table, needs no escape.
        text.toCharArray(data, start, 0, length)
        val end = start + length

        var i = start
        while (i < end) {
            val c = data[i]
            val markers = EscapeTables.markers
            if (c.code >= markers.size || markers[c.code].toInt() == 0) {
                i++
                continue
            }
            // Rewrite from the first character that needs escaping
            val len = text.length
            // Rewrites the text from index i - start, the first character needing an escape, over
            // the copy starting at position i. Each step reserves two more chars because escapes
            // can make the output longer than the earlier reservation.
            for (j in i - start until len) {
                target.ensureCapacity(i, 2)
                val special = text[j]
                val table = EscapeTables.markers
                if (special.code < table.size) {
                    val type = table[special.code]
                    if (type.toInt() != 0) {
                        // Marker 1 substitutes the whole replacement string; any other nonzero
                        // marker is written as a backslash followed by the marker value as a char.
                        if (type.toInt() == 1) {
                            val mappedRaw = EscapeTables.replacements[special.code]!!
                            target.ensureCapacity(i, mappedRaw.length)
                            mappedRaw.toCharArray(target.array as CharArray, i, 0, mappedRaw.length)
                            i += mappedRaw.length
                            // size advances with each escape but not with plain chars; the final
                            // size is set after the closing quote.
                            target.size = i
                            continue
                        }
                        val escaped = target.array as CharArray
                        escaped[i] = '\\'
                        escaped[i + 1] = type.toInt().toChar()
                        i += 2
                        target.size = i
                        continue
                    }
                }
                (target.array as CharArray)[i] = special
                i++
            }

            target.ensureCapacity(i, 1)
            (target.array as CharArray)[i] = '"'
            target.size = i + 1
            return
        }
        // Fast path example: "ab" at size 0 writes '"', 'a', 'b', '"' at indices 0 to 3 and leaves
        // size 4.
        data[end] = '"'
        target.size = end + 1
    }

    /**
     * Here first is a busy flag. When it is false and skip is false, the resource is recycled on
     * this thread with first set true; otherwise a message with what 1 and the resource goes to
     * the handler. A call made from inside recycle() on the same thread re-enters the lock, sees
     * first true and is posted instead of recursing. A recycle that throws leaves first true, so
     * later calls are posted.
     */
    @Synchronized
    fun runOrPost(resource: Recyclable?, skip: Boolean) {
        if (!this.first && !skip) {
            this.first = true
            resource!!.recycle()
            this.first = false
        } else {
            val handler = this.target as Handler
            val msg = handler.obtainMessage(1, resource)
            msg.sendToTarget()
        }
    }

    fun onAttach() {}

    fun onDetach() {}

    fun logEvent(eventParams: m2_2?) {
        // Here first true means initialisation failed, so events are dropped with a log line.
        if (this.first) {
            val msg = "Skipping logging since initialization failed."
            val tag = "BillingLogger"
            p0_2.f(tag, msg)
        } else {
            try {
                val envelope = LogEvent(eventParams, EventPriority.DEFAULT)
                val loggerAdapter = KindCallback(25)
                (this.target as EventTransport).schedule(envelope, loggerAdapter)
            } catch (t: Throwable) {
                p0_2.f("BillingLogger", "logging failed.")
            }
        }
    }

    /**
     * Leaves target null and first false, so any method that casts target fails until target is
     * assigned.
     */
    constructor()

    companion object {
        // Reads the declarations at the start of the expression, then one or more paths separated
        // by "|", and allows only whitespace after them. Malformed declarations, a repeated prefix
        // or default namespace, and trailing characters all throw the parser's error.
        @JvmStatic
        @Throws(PathCompileException::class)
        fun parseNamespaces(
            nsDecls: String?,
            contextNamespace: String?,
            parentNss: MutableMap<String, Any?>?
        ): TextValueWriter {
            val parser = PathParser()
            parser.currentNodeVar = contextNamespace
            parser.namespaces = HashMap()
            // Declarations are also written into parentNss when it is given, so the caller sees
            // them; a prefix already present there counts as a redefinition.
            parser.externalNamespaces = parentNss ?: HashMap()
            parser.offset = 0
            parser.line = 1
            parser.column = 1
            parser.expression = nsDecls

            while (true) {
                if (parser.matchesKeywords("declare", "namespace")) {
                    var cnt = 0
                    while (parser.isWhitespace(0)) {
                        parser.advance()
                        cnt = 1
                    }
                    if (cnt == 0) {
                        throw parser.newError("Expected prefix after 'declare namespace'")
                    }
                    val prefix = parser.readName()
                    if (!parser.consume("=")) {
                        throw parser.newError("Expected '='")
                    }
                    val ns = parser.readQuotedString()
                    if (parser.namespaces.containsKey(prefix)) {
                        throw parser.newError("Redefinition of namespace prefix: " + prefix)
                    }
                    parser.namespaces.put(prefix, ns)
                    if (parser.externalNamespaces.containsKey(prefix)) {
                        throw parser.newError("Redefinition of namespace prefix: " + prefix)
                    }
                    parser.externalNamespaces.put(prefix, ns)
                    // The semicolon after a prefix declaration is optional, unlike in the default
                    // namespace form below.
                    parser.consume(";")
                    // Every declaration overwrites this entry with the current offset, so it ends
                    // up at the end of the last declaration.
                    parser.externalNamespaces.put("\$xmlbeans!ns_boundary", java.lang.Integer(parser.offset))
                    continue
                }

                // Looks ahead by counting offsets without consuming input. If any keyword is
                // missing, the loop ends with nothing consumed and the text is parsed as a path.
                // For example, "declare default element namespace" with single spaces leaves p at
                // 33, and then exactly 33 characters are advanced.
                var p = 0
                while (parser.isWhitespace(p)) p++
                if (!parser.startsWith(p, "declare")) {
                    break
                }
                p += 7
                while (parser.isWhitespace(p)) p++
                if (!parser.startsWith(p, "default")) {
                    break
                }
                p += 7
                while (parser.isWhitespace(p)) p++
                if (!parser.startsWith(p, "element")) {
                    break
                }
                p += 7
                while (parser.isWhitespace(p)) p++
                if (!parser.startsWith(p, "namespace")) {
                    break
                }
                p += 9
                while (p-- > 0) {
                    parser.advance()
                }
                val ns = parser.readQuotedString()
                if (parser.namespaces.containsKey("")) {
                    throw parser.newError("Redefinition of default element namespace")
                }
                parser.namespaces.put("", ns)
                if (parser.externalNamespaces.containsKey("\$xmlbeans!default_uri")) {
                    throw parser.newError("Redefinition of default element namespace : ")
                }
                parser.externalNamespaces.put("\$xmlbeans!default_uri", ns)
                // A default namespace declaration must end with a semicolon, unlike the prefix
                // form above.
                if (!parser.consume(";")) {
                    throw parser.newError("Default Namespace declaration must end with ;")
                }
                parser.externalNamespaces.put("\$xmlbeans!ns_boundary", java.lang.Integer(parser.offset))
            }

            // Without a default declaration, the empty prefix maps to the empty namespace.
            if (!parser.namespaces.containsKey("")) {
                parser.namespaces.put("", "")
            }

            val tokens = ArrayList<PathStep>()
            parser.parsePath(tokens)
            while (parser.consume("|")) {
                parser.parsePath(tokens)
            }

            val parsedNss = TaggedValue(21, tokens.toTypedArray())
            while (parser.isWhitespace(0)) {
                parser.advance()
            }
            // A result of -1 from charAt(0) is taken as the end of input; any other character is
            // reported as unexpected.
            if (parser.charAt(0) != -1) {
                throw parser.newError("Unexpected char '" + parser.charAt(0).toChar() + "'")
            }

            // The result wraps the steps in a TaggedValue tagged 21 and stores the parser's
            // sawDeepDot flag in first.
            return TextValueWriter(parsedNss as Any, parser.sawDeepDot)
        }
    }
}
