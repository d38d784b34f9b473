/*
 * Supplier details from checkout, with minimum-order messages, name and cta; every field may be
 * null.
 */
package com.zaldaVia.features.checkout.api.response

data class Supplier(val errMinOrderMessage: String?,
                        val errMinOrderMessageFullMessage: String?,
                        val name: String?,
                    val cta: String?)
