package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zaldaVia.features.billpayments.model.RechargePlans

// creates the state holding the selected plan, empty at first
val selectedPlanState: () -> MutableState<RechargePlans?> = { mutableStateOf(null) }
