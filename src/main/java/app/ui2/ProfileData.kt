/*
 * Value holder for a profile's name, email and photo URL, compared by value.
 */
package app.ui2

public data class ProfileData(
  public val name: String,
  public val email: String,
  public val photoUrl: String,
)
