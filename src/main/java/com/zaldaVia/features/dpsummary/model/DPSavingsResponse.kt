/*
 * Holds three nullable savings figures, each defaulting to 0.0.
 */
package com.zaldaVia.features.dpsummary.model

data class DPSavingsResponse(val raltevoCashEarned: Double? = 0.0, val savedOnDelivey: Double? = 0.0, val totalSaving: Double? = 0.0)
