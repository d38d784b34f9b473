/*
 * Closed set of due states, each a singleton object compared by identity.
 */
package com.zaldaVia.features.dpsummary.ui

sealed class DueType {
    object NoDues : DueType()
    object FullUpComingDues : DueType()
    object FullDues : DueType()
    object BothDues : DueType()
}
