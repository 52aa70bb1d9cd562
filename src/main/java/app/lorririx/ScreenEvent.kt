package app.lorririx

/**
 * Something the user did on the add/edit form (a field edited, a type or a camera chosen), handed
 * to whoever drives the form.
 */
interface ScreenEvent
