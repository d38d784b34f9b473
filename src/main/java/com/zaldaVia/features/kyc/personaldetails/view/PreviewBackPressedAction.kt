package com.zaldaVia.features.kyc.personaldetails.view

/**
 * Preview-only callback that does nothing, shared as one instance.
 */
internal object PreviewBackPressedAction : Function0<Unit> {
    override fun invoke() {
        // no-op callback for the preview
    }
}
