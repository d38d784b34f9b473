package com.zaldaVia.features.card.mycard.view

/**
 * A Function0 passed as the KYC banner preview's click handler; invoking it does nothing.
 */
internal object KycBannerPreviewActionClick : Function0<Unit> {
    override fun invoke() {
    }
}
