/*
 * Provides an item context menu that places the tag menu content on a surface-variant background,
 * and a parser that turns year/month/day text into a Calendar at local midnight. The parser
 * splits, parses and range-checks each number, and signals bad input with Apache POI's
 * VALUE_INVALID error.
 */
package app.util

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.tags.compose.TagDropdownMenuContent
import java.util.Calendar
import java.util.regex.Pattern
import org.apache.poi.ss.formula.eval.ErrorEval
import org.apache.poi.ss.formula.eval.EvaluationException
import org.apache.poi.util.LocaleUtil

@Composable
fun ItemContextMenu(
    expanded: Boolean,
    onDismissMenu: () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
) {
    // Remembered across recompositions and shared with the menu content; a dismissal from outside
    // resets it, so the menu reopens without a pending delete confirmation.
    val deleteConfirmationState = remember { mutableStateOf(false) }
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            deleteConfirmationState.value = false
            onDismissMenu()
        },
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
            .animateContentSize(),
    ) {
        TagDropdownMenuContent(
            onDismiss = onDismissMenu,
            onEditAction = onEdit,
            onDeleteAction = onDelete,
            deleteConfirmationState = deleteConfirmationState,
        )
    }
}

// Expects year/month/day; anything after a space in the day part is ignored.
@Throws(EvaluationException::class)
fun parseDate(text: String): Calendar {
    val parts = Pattern.compile("/").split(text)
    if (parts.size != 3) {
        throw EvaluationException(ErrorEval.VALUE_INVALID)
    }
    val dayPart = parts[2]
    val spaceIndex = dayPart.indexOf(' ')
    // The test is > 0 rather than >= 0, so a day part that starts with a space keeps the space,
    // and parseInt then throws, which gives VALUE_INVALID.
    val dayText = if (spaceIndex > 0) dayPart.substring(0, spaceIndex) else dayPart
    val year: Int
    val month: Int
    val day: Int
    try {
        year = Integer.parseInt(parts[0])
        month = Integer.parseInt(parts[1])
        day = Integer.parseInt(dayText)
    } catch (e: NumberFormatException) {
        throw EvaluationException(ErrorEval.VALUE_INVALID)
    }
    // && binds tighter than ||, so this rejects negatives and the case where all three numbers
    // exceed 12, such as 13/13/13.
    if (year < 0 || month < 0 || day < 0 || year > 12 && month > 12 && day > 12) {
        throw EvaluationException(ErrorEval.VALUE_INVALID)
    }
    // Years outside 1900 to 9998 raise a plain RuntimeException rather than EvaluationException, so
    // callers catching only EvaluationException will not see it.
    if (year < 1900 || year >= 9999) {
        throw RuntimeException("Unable to determine date format for text '$text'")
    }
    if (month < 1 || month > 12) {
        throw EvaluationException(ErrorEval.VALUE_INVALID)
    }
    val calendar = LocaleUtil.getLocaleCalendar()
    // The day is set to 1 first so getActualMaximum below measures the requested month in that
    // year: month 2 gives 29 in a leap year and 28 otherwise.
    calendar.set(year, month - 1, 1, 0, 0, 0)
    // set leaves the millisecond field as it was when the calendar was created, so it is cleared
    // to land exactly on midnight.
    calendar.clear(Calendar.MILLISECOND)
    // A day past the end of the month, such as 31 for month 4, fails here instead of rolling over
    // into the next month.
    if (day < 1 || day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
        throw EvaluationException(ErrorEval.VALUE_INVALID)
    }
    calendar.set(Calendar.DAY_OF_MONTH, day)
    return calendar
}
