/*
 * Pairs two counts, compartments and objects, as one descendants total.
 */
package com.veldenex.homeorganizer.data.local.dao

data class DescendantsInfo(
	val compartments: Int,
	val objects: Int
)
