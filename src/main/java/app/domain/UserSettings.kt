/*
 * Settings record whose single field defaults to an empty string and is serialized by
 * UserSettingsSerializer.
 */
package app.domain

import kotlinx.serialization.Serializable

@Serializable(with = UserSettingsSerializer::class)
data class UserSettings(
    val driveAuthKey: String = "",
) {
    companion object {}
}
