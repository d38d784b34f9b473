/*
 * String constants naming launch types for pharmacy orders, quotation orders and credit summaries.
 */
package com.zaldaVia.features.store.ui.models

object LaunchType {
    const val PHARMACY_ORDER = "pharmacy_order"
    const val PHARMACY_QUOTATION_ORDER = "pharmacy_quotation_order"
    const val CREDIT_FOR_SUMMARY = "credit_for_summary"
}
