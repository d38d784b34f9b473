/*
 * Builds a fixed DOFTopBenefitsResponse in place and hands it to TransitWalletBenefitsView, so the
 * view renders from hard-coded text rather than from a network response.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.runtime.Composable
import com.zaldaVia.features.onefreedom.data.network.response.Benefit
import com.zaldaVia.features.onefreedom.data.network.response.Content
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse

/**
 * The one top-level Benefit holds the card text and, as its last argument, a list of two nested
 * Benefits whose own last argument is null; the three trailing doubles passed to the response are
 * all 0.0.
 */
internal val TransitWalletBenefitsPreviewContent: @Composable () -> Unit = {
    val topBenefitsResponse =
        DOFTopBenefitsResponse(
            Content(
                listOf(
                    Benefit(
                        "This card is also a National Common Mobility Card is accepted at metros, bus, toll & other supported transit points",
                        "",
                        "",
                        "",
                        listOf(
                            Benefit("Supports online, contact and contactless transactions", "", "", "", null),
                            Benefit("Transit wallet support for offline transactions at metro, bus etc.", "", "", "", null),
                        ),
                    ),
                ),
            ),
            0.0,
            0.0,
            0.0,
        )
    TransitWalletBenefitsView(
        benefitsResponse = topBenefitsResponse,
    )
}
