/*
 * Closed set of eight user states as singleton objects, so a when over UserType can be exhaustive
 * without an else branch.
 */
package com.zaldaVia.features.dpsummary.ui

sealed class UserType {
    object InactiveUser : UserType()
    object BlockedUser : UserType()
    object MoneyTrap : UserType()
    object SubscriptionFeesNotPaid : UserType()
    object ActiveUser : UserType()
    object FreeTrialActivateNowUser : UserType()
    object FreeTrialNOKYCUser : UserType()
    object DOFPlanCancelledUser : UserType()
}
