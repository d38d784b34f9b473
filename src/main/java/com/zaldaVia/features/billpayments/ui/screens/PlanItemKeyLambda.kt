/*
 * Adapts a key function of index and plan into one taking only an index, reading the plan from
 * items.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.RechargePlans

@Suppress("MatchingDeclarationName")
class PlanItemKeyLambda(
    private val key: (index: Int, item: RechargePlans) -> Any,
    private val items: List<RechargePlans>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
