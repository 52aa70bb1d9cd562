/*
 * Immutable pair of a text and a number that defaults to empty and zero.
 */
package com.veldenex.homeorganizer.presentation.solviria

data class SolviRiaData(
    val data1: String = "",
    val data2: Int = 0
)
