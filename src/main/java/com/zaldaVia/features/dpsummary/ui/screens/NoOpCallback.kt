/*
 * A callback with no arguments that does nothing and returns Unit.
 */
package com.zaldaVia.features.dpsummary.ui.screens

private class NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
