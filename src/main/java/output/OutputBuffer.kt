package output

import bytes.ByteBlock
import items.Item

/**
 * A buffer that is written at offsets: a block of bytes ([writeBytes]) or one item ([writeItem]).
 * Used by the write helpers of app.support2 (MiscUtils), which work out the offset.
 */
interface OutputBuffer {
    /**
     * Argument order differs from writeItem: here the offset comes last.
     */
    fun writeBytes(bytes: ByteBlock, offset: Int)

    fun writeItem(offset: Int, item: Item)
}
