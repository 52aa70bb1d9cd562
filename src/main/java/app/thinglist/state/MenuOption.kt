package app.thinglist.state

import app.thinglist.ui2.MenuItem2

/** An entry of the list's overflow menu (view mode, fields, settings, support). */
typealias MenuOption = MenuItem2
