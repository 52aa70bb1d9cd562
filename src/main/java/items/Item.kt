package items

/** One entry that an output.OutputBuffer writes at an offset. */
interface Item
