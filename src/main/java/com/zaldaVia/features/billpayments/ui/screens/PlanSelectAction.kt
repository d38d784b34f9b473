/*
 * Binds one plan to a selection callback, giving a no-argument action that passes that plan when
 * invoked.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.RechargePlans

@Suppress("MatchingDeclarationName")
private class PlanSelectAction(
    private val onPlanSelected: (rechargePlan: RechargePlans) -> Unit,
    private val rechargePlan: RechargePlans,
) : () -> Unit {
    override fun invoke() = onPlanSelected(rechargePlan)
}
