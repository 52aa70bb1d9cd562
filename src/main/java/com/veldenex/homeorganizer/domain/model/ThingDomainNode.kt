/*
 * Recursive tree node holding a thing and its child nodes.
 */
package com.veldenex.homeorganizer.domain.model

data class ThingDomainNode(
    val thing: ThingDomain,
    val children: List<ThingDomainNode> = emptyList()
)
