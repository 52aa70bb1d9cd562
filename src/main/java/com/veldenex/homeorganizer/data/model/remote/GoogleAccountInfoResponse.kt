/*
 * Holds account email, name and picture as serializable data; decoding needs all three fields
 * present.
 */
package com.veldenex.homeorganizer.data.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class GoogleAccountInfoResponse(
    val email: String,
    val name: String,
    val picture: String
)
