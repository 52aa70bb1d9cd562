package bytes

/** A block of bytes that an output.OutputBuffer writes in one call. */
interface ByteBlock
