/*
 * Writes a byte stream into a linked chain of blocks whose ByteBuffers come from a BlockTable,
 * starting at chain.startBlock. Blocks already in the chain are refilled first, in link order.
 * Once the old chain runs out, new blocks are allocated and linked after the last one written, and
 * startBlock is set if the chain was empty. Every block touched is passed to the cursor tracker.
 * close must run after the last write: it unlinks the unused old blocks and ends the chain at the
 * last written block.
 */
package data.tree;

import app.support.CompatWrapper;

import blocks.BlockTable;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

// A block number of -2 marks the end of a chain.
public final class BufferedStreamWriter extends OutputStream {
    public final StreamChain chain;
    public final CompatWrapper cursorTracker;
    public ByteBuffer buffer;
    /**
     * Block most recently written into; -2 until the first block is taken.
     */
    public int lastBlock;
    /**
     * Next block of the old chain to reuse. It becomes -2 once the old chain is used up, after
     * which every new block is allocated.
     */
    public int nextBlock;
    /**
     * Reused by every write(int) call, so one instance must not be written from two threads at
     * once.
     */
    public final byte[] singleByte = new byte[1];

    public BufferedStreamWriter(StreamChain chainInfo) {
        this.chain = chainInfo;
        this.cursorTracker = chainInfo.table.newTracker();
        this.lastBlock = -2;
        this.nextBlock = chainInfo.startBlock;
    }

    // Frees the blocks left over from the old chain and ends the chain at the last written block.
    @Override // java.io.OutputStream, java.io.Closeable
    public final void close() {
        StreamChain streamChain = this.chain;
        BlockTable table = streamChain.table;
        int next;
        // Each leftover block of the old chain is claimed and its link set to -1, after its next
        // link is read so the walk can continue.
        for (int block = this.nextBlock; block != -2; block = next) {
            this.cursorTracker.claimBlock(block);
            next = table.getNextBlock(block);
            table.setNextBlock(block, -1);
        }
        int last = this.lastBlock;
        // If nothing was written, lastBlock is still -2 and no end marker is set.
        if (last != -2) {
            streamChain.table.setNextBlock(last, -2);
        }
    }

    @Override // java.io.OutputStream
    public final void write(int value) throws IOException {
        byte[] bytes = this.singleByte;
        // Only the low 8 bits of the int are kept, as OutputStream.write(int) requires.
        bytes[0] = (byte) (value & 255);
        write(bytes);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] data, int offset, int length) {
        // The offset + length >= 0 test catches int overflow. Example: offset 10 with length
        // Integer.MAX_VALUE wraps negative and is rejected.
        if (offset >= 0 && offset <= data.length && length >= 0 && offset + length <= data.length && offset + length >= 0) {
            if (length != 0) {
                do {
                    ByteBuffer byteBuffer = this.buffer;
                    // A new block is needed before the first write and whenever the current buffer
                    // is full.
                    if (byteBuffer == null || !byteBuffer.hasRemaining()) {
                        int block = this.nextBlock;
                        StreamChain streamChain = this.chain;
                        if (block != -2) {
                            this.cursorTracker.claimBlock(block);
                            this.nextBlock = streamChain.table.getNextBlock(block);
                        } else {
                            // Old chain exhausted: allocate a block, link it after the previous
                            // one, end the chain at it, and make it the start if the chain had
                            // none.
                            block = streamChain.table.allocateBlock();
                            this.cursorTracker.claimBlock(block);
                            this.nextBlock = -2;
                            int previous = this.lastBlock;
                            BlockTable table = streamChain.table;
                            if (previous != -2) {
                                table.setNextBlock(previous, block);
                            }
                            table.setNextBlock(block, -2);
                            if (streamChain.startBlock == -2) {
                                streamChain.startBlock = block;
                            }
                        }
                        this.buffer = streamChain.table.getBuffer(block);
                        this.lastBlock = block;
                    }
                    // Copies as much as fits. Example: with 100 bytes left in the buffer and
                    // length 250, this pass copies 100, and the loop fetches the next block for
                    // the remaining 150.
                    int min = Math.min(this.buffer.remaining(), length);
                    this.buffer.put(data, offset, min);
                    offset += min;
                    length -= min;
                } while (length > 0);
                return;
            }
            return;
        }
        throw new IndexOutOfBoundsException();
    }
}
