/*
 * Bundles a bank branch's IFSC, contact and location text; every field is nullable and null by
 * default.
 */
package com.zaldaVia.model

data class BranchName(
    val bank: String? = null,
    val ifsc: String? = null,
    val branch: String? = null,
    val contact: String? = null,
    val address: String? = null,
    val city: String? = null,
    val district: String? = null,
    val state: String? = null
)
