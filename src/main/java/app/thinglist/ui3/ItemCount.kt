/*
 * Wraps a count string as an action item drawn with a fixed drawable.
 */
package app.thinglist.ui3

import com.veldenex.homeorganizer.R

data class ItemCount(val count: String) : ActionItem(R.drawable.accessonab, count)
