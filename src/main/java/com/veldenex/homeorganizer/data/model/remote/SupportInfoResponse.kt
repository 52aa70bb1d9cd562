/*
 * Holds support content for one language: a title, three tier names, a tier title, and a list of
 * question-answer entries decoded as nested objects.
 */
package com.veldenex.homeorganizer.data.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class SupportInfoResponse(
    val language: String,
    val title: String,
    val tier1Name: String,
    val tier2Name: String,
    val tier3Name: String,
    val tierTitle: String,
    val questionAnswers: List<QuestionAnswerResponse>,
)
