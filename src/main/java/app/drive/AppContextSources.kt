package app.drive

import kotlinx.coroutines.flow.Flow

/**
 * Whether the "new" badge of the list menu's fields entry shows: true while the new fields are
 * unseen (the yes/no form of [AppContext.currentBagAmountFlow]).
 */
val AppContext.alternateSource: Flow<Boolean>
    get() = userPreferences.showNewFieldsBadge
