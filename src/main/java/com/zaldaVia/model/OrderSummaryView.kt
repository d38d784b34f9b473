/*
 * Describes one display row of an order summary, with styling, a numeric and a display value, and
 * nested child rows.
 */
package com.zaldaVia.model

data class OrderSummaryView(
    val separator: Boolean?,
    val iconPath: String?,
    val iconFileName: String?,
    val label: String?,
    val sign: String?,
    val color: String?,
    val fontSize: String?,
    val underline: Boolean?,
    val bold: Boolean?,
    val value: Double?,
    val displayValue: String?,
    val moreInfo: String?,
    val children: List<OrderSummaryView>?
)
