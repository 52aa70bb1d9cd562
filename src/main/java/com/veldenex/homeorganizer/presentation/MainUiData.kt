/*
 * UI data holding maxThings, a nullable count that defaults to zero.
 */
package com.veldenex.homeorganizer.presentation

data class MainUiData(val maxThings: Int? = 0)
