/*
 * Holds the Compose state for the corporate card benefit screen and connects it to
 * CorporateCardViewModel. Construction attaches observers to the view model's event and error
 * LiveData, then requests the cards and the "corporate" top benefits. Replies come back through
 * the dispatcher into udioCardResponse and cardTopBenefits. callWhatsappConsentAPI reads the
 * stored pharmacy profile, logs an opt-in event when agreedToTnC is set, and sends the consent
 * along with the profile's mobile number.
 */
package com.zaldaVia.features.card.activateCorporateCard.state

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.activateCorporateCard.CorporateCardViewModel
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import java.util.HashMap

class CorporateCardBenefitScreenState(
  private val context: Context,
  private val lifecycleOwner: LifecycleOwner,
  private val appUtils: AppUtils,
  private val retrofitUtils: RetrofitUtils,
  private val appPreferences: AppPreferences,
  private val analyticsWrapper: AnalyticsWrapper,
  val corporateCardViewModel: CorporateCardViewModel
) {
  val cardTopBenefits: MutableState<DOFTopBenefitsResponse?> = mutableStateOf<DOFTopBenefitsResponse?>(null)
  /**
   * Starts as true, so both the consent flag and the opt-in analytic assume agreement unless the
   * UI clears it.
   */
  val agreedToTnC: MutableState<Boolean> = mutableStateOf(true)
  val udioCardResponse: MutableState<GetCardResponse?> = mutableStateOf<GetCardResponse?>(null)

  init {
    // Observers are attached before the two requests below, so the dispatcher is in place when
    // their results are posted.
    initObservers()
    corporateCardViewModel.getUdioCards()
    corporateCardViewModel.getTopBenefits("corporate")
  }

  fun callWhatsappConsentAPI() {
    val storedData =
      appPreferences.getStringFromOtherPreference("key_pharmacy_profile_response")
    // With no stored profile the phone is null and no analytic fires, and the consent then goes
    // out with an empty number.
    val phone = if (storedData.isNullOrEmpty()) {
      null
    } else {
      val response = ComposeUtils.parseJsonChecked(
        storedData,
        PharmacyProfileResponse::class.java,
        "Gson().fromJson(\n       \u2026:class.java\n            )"
      )
      val mobileNumber = response.mobile
      fireAnalytic(mobileNumber, "")
      mobileNumber
    }

    // The agreement flag is sent whether it is true or false; only the analytic depends on it.
    corporateCardViewModel.setWhatsAppConsent(agreedToTnC.value, phone ?: "")
  }

  private fun fireAnalytic(mobileNumber: String?, customerName: String?) {
    // A refusal still reaches the consent call in the caller but records no opt-in event here.
    if (!agreedToTnC.value) {
      return
    }
    val map: MutableMap<String, String> = HashMap()
    // Nulls become empty strings because the map holds non-null values; the only caller here
    // always passes an empty customer name.
    map["MobileNumber"] = mobileNumber ?: ""
    map["CustomerName"] = customerName ?: ""
    analyticsWrapper.trackEvent("whatsApp_opt_in", map)
  }

  private fun initObservers() = with(corporateCardViewModel) {
    // Each card event is matched by type; consent success and any other event change nothing, so
    // only cards and benefits update state.
    val dispatchCardEvent = { cardEvent: CardEvent? ->
      when (cardEvent) {
        is CardEvent.WhatsAppConsentSuccess -> {
        }

        is CardEvent.GetUdioCardSuccess -> {
          udioCardResponse.value = cardEvent.getCardResponse
        }

        is CardEvent.TopBenefitsData -> {
          handleCardBenefitResponse(cardEvent.dofTopBenefitsResponse)
        }

        else -> {}
      }
    }
    // Delivery is tied to lifecycleOwner, so events reach this state only while that owner's
    // lifecycle allows.
    event.observe(lifecycleOwner, Observer(dispatchCardEvent))

    // Every error event goes to the shared handleError with this screen's context and utilities.
    val dispatchErrorEvent = { errorEvent: ErrorEvent ->
      handleError(errorEvent, context, appUtils, retrofitUtils)
    }
    errorEvent.observe(lifecycleOwner, Observer(dispatchErrorEvent))
  }

  private fun handleCardBenefitResponse(dofTopBenefitsResponse: DOFTopBenefitsResponse?) {
    cardTopBenefits.value = dofTopBenefitsResponse
  }
}
