/*
 * A callback with no arguments that does nothing and returns Unit.
 */
package com.zaldaVia.features.dpsummary.ui.screens

private class EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
