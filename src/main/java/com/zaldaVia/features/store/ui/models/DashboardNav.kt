/*
 * Sealed base type holding the route string for dashboard destinations.
 */
package com.zaldaVia.features.store.ui.models

sealed class DashboardNav(val route: String)
