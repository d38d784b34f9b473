package com.zaldaVia.features.dpsummary.ui.screens

/**
 * Zero-argument callback that does nothing when invoked and returns Unit.
 */
private class CreditLineSummaryNoOp : Function0<Unit> {
    override fun invoke() {
    }}
