/*
 * Ignores the index and returns the item's id, so the key follows the item rather than its
 * position.
 */
package app.thinglist.ui3

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

fun ThingItemIdKeyProvider(index: Int, item: ThingItem) = item.id
