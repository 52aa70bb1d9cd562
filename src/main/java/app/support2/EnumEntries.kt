/*
 * Wraps an enum's entries array in an EnumEntriesList.
 */
package app.support2

import kotlin.enums.EnumEntriesList

public fun <T:Enum<T>> enumEntries(entries:kotlin.Array<T>): EnumEntriesList<T> = EnumEntriesList(entries)
