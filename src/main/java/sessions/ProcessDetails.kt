package sessions

/**
 * Details of a running process of the app.
 *
 * @param processName Name of the process.
 * @param pid The process's ID number.
 * @param importance The relative importance level of the process. These are defined in
 * [ActivityManager.RunningAppProcessInfo].
 * @param isDefaultProcess True, if the process is the default process for an application,
 * otherwise false.
 */
internal data class ProcessDetails(
  val processName: String,
  val pid: Int,
  val importance: Int,
  val isDefaultProcess: Boolean,
)
