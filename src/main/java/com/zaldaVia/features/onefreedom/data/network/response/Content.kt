/*
 * Holds the benefits list; the overridden toString gives the same text a data class generates.
 */
package com.zaldaVia.features.onefreedom.data.network.response

data class Content(
    val benefits: List<Benefit>
) {
    override fun toString(): String {
        return "Content(benefits=$benefits)"
    }
}
