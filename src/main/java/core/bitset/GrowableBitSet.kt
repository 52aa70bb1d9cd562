package core.bitset

import android.os.SystemClock
import buffer.BufferSource
import com.google.android.gms.tasks.OnFailureListener
import connect.ObjectUtils
import connection.ConnectionListener
import font.FontHolder
import holder.LongHolder
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong
import support.SupportHolder
import timer.TimerState
import app.ui3.EventCallbackInvoker

/**
 * Depending on [kind], works as a growable bit set (its size can be variable), a growable byte store,
 * a retry delay timer or a failure listener that publishes [storage].
 */
class GrowableBitSet : OnFailureListener {
    @JvmField
    val kind: Int

    @JvmField
    var storage = 0L

    @JvmField
    var next: Any? = null

    constructor(holder: FontHolder, value: Long) {
        kind = 4
        next = holder
        storage = value
    }

    constructor(listener: ConnectionListener) {
        kind = 6
        ObjectUtils.checkNotNull(listener)
        next = listener
    }

    constructor(invoker: EventCallbackInvoker) {
        kind = 7
        next = invoker
    }

    constructor(source: BufferSource) {
        kind = 2
        next = source
        // This kind starts with a length of 262144.
        storage = 262144L
    }

    constructor(data: ByteArray, length: Int) {
        kind = 0
        next = data
        storage = length.toLong()
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 5 keeps its default storage value, which is also 0.
        if (kind != 5)
            storage = 0L
    }

    constructor(holder: LongHolder) {
        kind = 3
        next = holder
        storage = 0L
    }

    constructor(state: TimerState) {
        kind = 8
        next = state
        storage = -1L
    }

    fun ensureChild() {
        if (next == null)
            next = GrowableBitSet(1)
    }

    fun getBit(index: Int): Boolean {
        // Indexes of 64 and above go down the chain of child sets, 64 bits per link, creating
        // children on demand.
        return if (index >= Long.SIZE_BITS) {
            ensureChild()
            (next as GrowableBitSet).getBit(index - Long.SIZE_BITS)
        } else {
            (storage and (1L shl index)) != 0L
        }
    }

    fun setBit(index:Int) {
        if (index >= Long.SIZE_BITS) {
            ensureChild()
            (next as GrowableBitSet).setBit(index - Long.SIZE_BITS)
        } else {
            storage = storage or (1L shl index)

        }
    }

    fun clearBit(index:Int) {
        // Clearing beyond the chain is a no-op, so no empty child is created.
        if (index >= Long.SIZE_BITS) {
            (next as GrowableBitSet?)?.clearBit(index - Long.SIZE_BITS)
        } else {
            storage = storage and (1L shl index).inv()
        }
    }

    fun clearAll() {
        storage = 0L
        (next as GrowableBitSet?)?.clearAll()
    }

    /**
     * Counts the set bits below [index].
     */
    fun countBitsBefore(index:Int) : Int {
        val child = next as GrowableBitSet?
        return if (child == null) {
            // With no child, every index at 64 or more counts all 64 bits of this word.
            if (index >= Long.SIZE_BITS) {
                java.lang.Long.bitCount(storage)
            } else {
                // (1 shl index) - 1 keeps only the bits below index; for index 0 it is zero.
                java.lang.Long.bitCount((1L shl index)-1L and storage)
            }
        } else {
            if (index >= Long.SIZE_BITS) {
                java.lang.Long.bitCount(storage) + child.countBitsBefore(index-Long.SIZE_BITS)
            } else {
                java.lang.Long.bitCount((1L shl index)-1L and storage)
            }
        }
    }

    /**
     * Insert a single bit by shifting the higher bits up by one.
     * Then, use the extracted popped bit to shift that one element to the next entry until all the rest of the entries have been accounted for
     */
    fun insertBit(index:Int, bit:Boolean) {
        if (index >= Long.SIZE_BITS) {
            ensureChild()
            (next as GrowableBitSet).insertBit(index-Long.SIZE_BITS, bit)
        } else {
            // Bit 63 is read before the shift because the shift pushes it out of this word.
            val storageHasBit = (storage and Long.MIN_VALUE) != 0L
            val upperMask = (1L shl index)-1L
            // Bits at index and above move up one place and lower bits stay. Example: index 2,
            // storage 0b1101 gives 0b11001 before the new bit is written.
            storage = ((storage and (upperMask.inv())) shl 1) or (storage and upperMask)

            if (bit)
                setBit(index)
            else
                clearBit(index)
            // The old bit 63 is carried into the child at index 0, and an existing child must
            // shift even when the carried bit is 0.
            if (storageHasBit || next != null) {
                ensureChild()
                (next as GrowableBitSet).insertBit(0, storageHasBit)
            }
        }
    }

    /**
     * Removes the bit at [index], shifting the higher bits down, and returns whether it was set.
     */
    fun removeBit(index:Int):Boolean {
        if (index >= Long.SIZE_BITS) {
            // Creates a child if one is missing, so removing past the end returns false instead of
            // failing.
            ensureChild()
            return (next as GrowableBitSet).removeBit(index-Long.SIZE_BITS)
        } else {
            val mask = (1L shl index)
            val storageHasBit = (storage and mask) != 0L
            storage = (storage and (mask.inv()))
            // These two lines flip the right side of the mask, then keep all those bits.
            // This drops the bit at the mask and moves to the mask to the right of the drop
            val zeroMask = mask-1L
            // Shifts the bits above index down by one; bit 63 comes back round as 0 because the
            // bit at index was cleared first. Example: mask 0b100, storage 0b1101 becomes 0b101.
            storage = (storage and zeroMask) or (java.lang.Long.rotateRight(storage and (zeroMask.inv()), 1))

            val child = next as GrowableBitSet?
            if (child != null) {
                // Pulls the child's lowest bit into position 63, so the chain stays one contiguous
                // sequence after the shift.
                if (child.getBit(0))
                    setBit(Long.SIZE_BITS-1)
                child.removeBit(0)
            }
            return storageHasBit
        }
    }

    /**
     * Returns the delay before the next retry, growing with the time since the first call while the timer runs.
     */
    fun nextDelayMillis(): Int {
        if (!(next as TimerState).isRunning()) {
            // While the timer is not running the delay stays 700 ms and the start time is left
            // unchanged.
            return 700
        }
        val now = SystemClock.uptimeMillis()
        // -1 marks "not started"; the first call while running records the start time.
        if (storage == -1L) {
            storage = now
        }
        val elapsed = now - storage
        // Up to 2 minutes since the first call gives 1 s, up to 5 minutes gives 2 s, and after
        // that 4 s.
        if (elapsed <= 120000L) {
            return 1000
        }
        if (elapsed <= 300000L) {
            return 2000
        }
        return 4000
    }

    fun readBuffer(position: Long, length: Int): ByteBuffer {
        val size = storage
        // Reading at or past the logical length throws; a shorter tail is returned truncated.
        if (position >= size) {
            throw IndexOutOfBoundsException("Unable to read " + length + " bytes from " + position + " in stream of length " + storage)
        }
        // Example: storage 100, position 90, length 50 wraps 10 bytes.
        val count = Math.min(length.toLong(), size - position).toInt()
        return ByteBuffer.wrap(next as ByteArray, position.toInt(), count)
    }

    fun writeBuffer(buffer: ByteBuffer, position: Long) {
        val end = buffer.capacity() + position
        val data = next as ByteArray
        if (end > data.size) {
            var growth = end - data.size
            // Growth is at least a quarter of the current array and never below 4096 bytes.
            // Example: size 1000 needing 1100 grows to 5096.
            if (growth < data.size * 0.25) {
                growth = (data.size * 0.25).toLong()
            }
            val grown = ByteArray(((if (growth < 4096L) 4096L else growth) + data.size).toInt())
            // Only the logical length is copied, because bytes past it are unused.
            System.arraycopy(data, 0, grown, 0, storage.toInt())
            next = grown
        }
        buffer.get(next as ByteArray, position.toInt(), buffer.capacity())
        // Storage tracks the highest byte written, not the array capacity.
        if (end > storage) {
            storage = end
        }
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            // On failure, kind 4 publishes storage into the holder's AtomicLong and every other
            // kind writes it to the SupportHolder counter, so any other kind must carry a
            // SupportHolder in next.
            4 -> ((next as FontHolder).reference as AtomicLong).set(storage)
            else -> (next as SupportHolder).counter.set(storage)
        }
    }

    override fun toString() : String {
        return when (kind) {
            // Kind 1 prints the child words first, joined by "xx", so the highest word comes
            // first.
            1 -> if (next == null) {
                java.lang.Long.toBinaryString(storage)
            } else {
                next.toString() + "xx" + java.lang.Long.toBinaryString(storage)
            }
            else -> super.toString()
        }
    }
}
