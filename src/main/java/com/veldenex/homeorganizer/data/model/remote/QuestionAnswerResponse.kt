/*
 * One question and its answer under an id; decoding needs all three fields.
 */
package com.veldenex.homeorganizer.data.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class QuestionAnswerResponse(
    val id: String,
    val question: String,
    val answer: String,
)
