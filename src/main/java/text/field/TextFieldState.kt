/*
 * Computes cursor and selection moves for a text field. It snapshots a field value's text and
 * packed selection, and each move rewrites only the private packed selection through setSelection.
 * Line and word boundaries come from the optional layout, with offsets passed through
 * offsetMapping's b and a, and these lookups return null when there is no layout. Vertical moves
 * remember a horizontal position in the passed-in LineCache, and the word and line moves clear it,
 * so the next vertical move measures again.
 */
package text.field

import app.input.TextLayoutInput

class TextFieldState(
    private val fieldValue: TextFieldValue,
    private val offsetMapping: OffsetMapping,
    private val layoutInput: TextLayoutInput?,
    private val state: LineCache,
) {

    /**
     * Text and selection are read once; text below is the same string and is never reassigned.
     */
    private val initialText: AnnotatedString = fieldValue.a
    private val initialSelection: Long = fieldValue.b
    private val layout: TextLayoutResult? = layoutInput?.a
    /**
     * The only mutable field; restoreInitialSelection reads its high 32 bits as the start and its
     * low 32 bits as the end.
     */
    private var selection: Long = initialSelection
    private val text: AnnotatedString = initialText

    /**
     * A collapsed selection yields the provider's single segment, or null if it gives none;
     * otherwise a fixed cursor segment plus a selection segment with both ends at the selection
     * end.
     */
    fun selectionSpans(provider: (TextFieldState) -> TextSegment?) = if (TextRange.isCollapsed(selection)) {
        provider(this)?.let { listOf(it) }
    } else {
        listOf(
            CursorSegment("", 0),
            SelectionSegment(TextRange.end(selection), TextRange.end(selection))
        )
    }

    /**
     * Null without a layout; otherwise the selection start goes through offsetMapping.b, then
     * layout e and h, and the result back through offsetMapping.a.
     */
    fun getLineStart() = layout?.let {
        val cursorOffset = TextRange.start(selection)
        it.h(it.e(offsetMapping.b(cursorOffset))).let(offsetMapping::a)
    }

    /**
     * Same path as getLineStart, but from the selection end and with layout d(line, true) in place
     * of h.
     */
    fun getLineEnd() = layout?.let {
        val cursorOffset = TextRange.end(selection)
        it.d(it.e(offsetMapping.b(cursorOffset)), true).let(offsetMapping::a)
    }

    /**
     * Null without a layout. From the cursor, it reads the low 32 bits of layout.k and steps
     * forward one offset at a time until that value passes the cursor, then maps it with
     * offsetMapping.a. At or past the text length it returns the length, so for five characters a
     * cursor at 5 gives 5.
     */
    fun nextWordEnd(): Int? {
        layout ?: return null
        var cursorOffset = getCursorOffset()
        while (true) {
            if (cursorOffset >= initialText.text.length) return initialText.text.length
            val currentOffset = cursorOffset.coerceAtMost(text.text.length - 1)
            val word = (layout.k(currentOffset) and 0xffffffffL).toInt()
            return if (word <= cursorOffset) {
                cursorOffset++
                continue
            } else offsetMapping.a(word)
        }
    }

    /**
     * Mirror of nextWordEnd: it uses the high 32 bits of layout.k, steps backward while that value
     * is not below the cursor, and returns 0 once the cursor reaches 0.
     */
    fun previousWordStart(): Int? {
        layout ?: return null
        var cursorOffset = getCursorOffset()
        while (true) {
            if (cursorOffset <= 0) return 0
            val currentOffset = cursorOffset.coerceAtMost(text.text.length - 1)
            val word = (layout.k(currentOffset) shr 32).toInt()
            return if (word >= cursorOffset) {
                cursorOffset--
                continue
            } else offsetMapping.a(word)
        }
    }

    /**
     * Also true when there is no layout, since null differs from Rtl.
     */
    fun isLtr() = layout?.i(getCursorOffset()) != y1.h_2.Rtl

    fun moveVertically(layoutResult: TextLayoutResult, i: Int): Int {
        val cursorOffset = getCursorOffset()
        // The first vertical move records layoutResult.c(cursor).a as the remembered position;
        // later ones reuse it until a word or line move clears it.
        if (state.horizontalPosition == null) state.horizontalPosition = layoutResult.c(cursorOffset).a
        val nextLine = layoutResult.e(cursorOffset) + i
        if (nextLine < 0) return 0
        if (nextLine >= layoutResult.b.f) return text.text.length
        val hp = layoutResult.b
        val lastIndex = hp.b(nextLine) - 1
        val horizontalPosition = state.horizontalPosition!!.toFloat()
        // If the remembered position lies past the target line's g bound in left-to-right text, or
        // at or before its f bound otherwise, the result is layoutResult.d(nextLine, true), the
        // call getLineEnd also uses; else the position and lastIndex are packed and resolved
        // through hp.e and offsetMapping.a.
        return if (isLtr() && horizontalPosition >= layoutResult.g(nextLine) ||
            !isLtr() && horizontalPosition <= layoutResult.f(nextLine)
        ) {
            layoutResult.d(nextLine, true)
        } else {
            val packFloats = ThingListItems.packFloats(state.horizontalPosition!!.toFloat(), lastIndex)
            offsetMapping.a(hp.e(packFloats))
        }
    }

    /**
     * Works from the field value's original cursor, not the current selection. Bounds come from
     * input.c's b0 when coordinates exist, else from the L0.d_2.e fallback, and y is a value
     * derived from the bounds times lines, plus the cursor line's b.
     */
    fun getOffsetForLine(input: TextLayoutInput, lines: Int): Int {
        val coordinates = input.b
        val bounds = if (coordinates != null) input.c?.b0(coordinates, true) ?: L0.d_2.e else L0.d_2.e
        val cursorIndex = offsetMapping.b((fieldValue.b and 0xffffffffL).toInt())
        val result = input.a
        val line = result.c(cursorIndex)
        val y = L0.f_2.b(app.util.K4_2.a(bounds.d(), bounds.c())) * lines + line.b

        val lineStartPosition =
            ThingListItems.packFloats(line.a, y)

        offsetMapping.a(result.b.e(lineStartPosition)).let { return it }
    }

    /**
     * Collapses the selection and moves one step through TextNavigation: previousOffset in
     * left-to-right text, nextOffset otherwise; a result of -1 leaves the selection unchanged.
     */
    fun selectPreviousWord() {
        state.horizontalPosition = null
        if (text.text.length > 0) {
            if (isLtr()) {
                state.horizontalPosition = null
                if (text.text.length > 0) {
                    val previous = TextNavigation.previousOffset((selection and 0xffffffffL).toInt(), text.text)
                    if (previous != -1) setSelection(previous, previous)
                }
            } else {
                state.horizontalPosition = null
                if (text.text.length > 0) {
                    val next = TextNavigation.nextOffset((selection and 0xffffffffL).toInt(), text.text)
                    if (next != -1) setSelection(next, next)
                }
            }
        }
    }

    /**
     * Collapses to the word end that TextNavigation finds after the selection start; if that is
     * the start itself, say 2, the search reruns from 3 unless the start is the text end.
     */
    fun moveToNextWord() {
        state.horizontalPosition = null
        if (text.text.length > 0) {
            var nextWordEnd = TextNavigation.wordEndAfter(text.text, TextRange.start(selection))
            // Already at a boundary: step past it and search again
            if (nextWordEnd == TextRange.start(selection) && nextWordEnd != text.text.length) {
                nextWordEnd = TextNavigation.wordEndAfter(text.text, nextWordEnd + 1)
            }
            setSelection(nextWordEnd, nextWordEnd)
        }
    }

    /**
     * Mirror of moveToNextWord from the selection end, retrying one offset earlier when the found
     * start equals it and is not 0.
     */
    fun moveToPreviousWord() {
        state.horizontalPosition = null
        if (text.text.length > 0) {
            var nextWordEnd = TextNavigation.wordStartBefore(text.text, TextRange.end(selection))
            // Already at a boundary: step before it and search again
            if (nextWordEnd == TextRange.end(selection) && nextWordEnd != 0) {
                nextWordEnd = TextNavigation.wordStartBefore(text.text, nextWordEnd - 1)
            }
            setSelection(nextWordEnd, nextWordEnd)
        }
    }

    /**
     * Mirror of selectPreviousWord: nextOffset in left-to-right text, previousOffset otherwise.
     */
    fun selectNextWord() {
        state.horizontalPosition = null
        if (text.text.length > 0) {
            if (isLtr()) {
                state.horizontalPosition = null
                if (text.text.length > 0) {
                    val next = TextNavigation.nextOffset((selection and 0xffffffffL).toInt(), text.text)
                    if (next != -1) setSelection(next, next)
                }
            } else {
                state.horizontalPosition = null
                if (text.text.length > 0) {
                    val previous = TextNavigation.previousOffset((selection and 0xffffffffL).toInt(), text.text)
                    if (previous != -1) setSelection(previous, previous)
                }
            }
        }
    }

    /**
     * Does nothing on empty text or when getLineStart returns null; moveToLineEnd behaves the same
     * way for the line end.
     */
    fun moveToLineStart() {
        state.horizontalPosition = null
        if (text.text.length > 0) {
            getLineStart()?.run { setSelection(this, this) }
        }
    }

    fun moveToLineEnd() {
        state.horizontalPosition = null
        if (text.text.length > 0) {
            getLineEnd()?.run { setSelection(this, this) }
        }
    }

    /**
     * Keeps the current end and restores the start from initialSelection's high 32 bits: with a
     * high half of 3 and an end now at 7, the selection becomes 3 to 7.
     */
    fun restoreInitialSelection() {
        if (text.text.length > 0) {
            setSelection((initialSelection shr 32).toInt(), (selection and 0xffffffffL).toInt())
        }
    }

    /**
     * Every move stores its result through this single assignment.
     */
    fun setSelection(start: Int, end: Int) {
        selection = n5.q4_2.a(start, end)
    }

    // The low 32 bits of the packed selection, mapped through the offset mapping
    fun getCursorOffset() = offsetMapping.b((selection and 0xffffffffL).toInt())
}
