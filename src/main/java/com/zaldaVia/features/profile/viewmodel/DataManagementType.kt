/*
 * Closed set of three singleton cases, so a `when` over it is exhaustive.
 */
package com.zaldaVia.features.profile.viewmodel

sealed class DataManagementType {
    object ContinueMessage : DataManagementType()
    object Toggle : DataManagementType()
    object Password : DataManagementType()
}
