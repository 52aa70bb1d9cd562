/*
 * Wraps a list of integer error ids; data-class equality compares that list.
 */
package usecase.params

data class UsecaseResult(
    val errorIds: List<Int>
)
