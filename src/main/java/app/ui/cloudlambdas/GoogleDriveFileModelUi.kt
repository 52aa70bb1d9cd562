/*
 * Holds display strings for one Drive file, from its id to its creation times.
 */
package app.ui.cloudlambdas

data class GoogleDriveFileModelUi(
  val id: String,
  val description: String,
  val size: String,
  val createdTime: String,
  val createdTimeEasy: String
)
