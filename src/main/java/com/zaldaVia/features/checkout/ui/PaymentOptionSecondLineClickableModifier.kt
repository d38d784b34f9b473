/*
 * Builds a modifier for the second line of a payment option, making it tappable without any
 * indication shown. Taps are ignored unless redirectTarget and redirectUrl are both non-null. When
 * the URL is add-money, the method type and sub-method are stored on the screen state before the
 * payment view model validates the token. Every other URL is opened through openActionUrl.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl

internal class PaymentOptionSecondLineClickableModifier(
    private val subLabelIndent: EPCheckoutResponse.SubLabelIndent,
    private val screenState: PaymentScreenState,
    private val paymentMethod: EPCheckoutResponse.PaymentMethod,
    private val subPaymentMethod: EPCheckoutResponse.SubPaymentMethod,
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils
) {
    /**
     * Wrapping in composed keeps one remembered interaction source per element rather than one per
     * modifier instance.
     */
    fun invoke(modifier: Modifier): Modifier = modifier.composed {
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            if (subLabelIndent.redirectTarget != null && subLabelIndent.redirectUrl != null) {
                // The order matters here: screen state is filled in first, so the token validation
                // that follows finds the method already set.
                if (subLabelIndent.redirectUrl == "add-money") {
                    screenState.addMoneyPaymentType = paymentMethod.type
                    screenState.addMoneyPaymentMethod = subPaymentMethod
                    screenState.paymentViewModel.validateToken()
                } else {
                    // Target and URL go straight to openActionUrl along with the held context,
                    // preferences and helpers.
                    openActionUrl(
                        subLabelIndent.redirectTarget,
                        subLabelIndent.redirectUrl,
                        "",
                        context,
                        appUtils,
                        appPreferences, analyticsHelper, retrofitUtils
                    )
                }
            }
        }
    }
}
