package app.support2

/** A handle for a registered type, known by its [value] (see singleEntryMap in MiscUtils). */
class TypeHandle(val value: Int)
