/*
 * Exposes one logging tag built once by WorkManager's Logger.tagWithPrefix from a fixed string.
 */
package app.work

import androidx.work.Logger

object WorkConstraintsTag {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
