package app.lorririx

/**
 * The container row of the form was long-pressed (the click itself is [ContainerClicked]).
 */
data object ContainerLongClicked : ScreenEvent

/**
 * The container row of the form was swiped away, clearing the chosen container.
 */
data object ContainerSwiped : ScreenEvent
