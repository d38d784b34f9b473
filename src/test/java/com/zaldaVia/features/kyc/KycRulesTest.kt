// Rules the KYC steps rest on. PAN: a number without the PAN form is refused with the error shown at the
// PAN field (code 10094), and a valid one comes back with the holder's name split for the next step.
// Bank: see below. Entry: it resumes at the step the server holds.
package com.zaldaVia.features.kyc

import com.zaldaVia.AppStart
import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.kyc.bankdetails.BankDetailsViewModel
import com.zaldaVia.features.kyc.basicdetails.PanDetailsViewModel
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.features.kyc.model.PANCardRequest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KycRulesTest {
    private fun <T> awaitEvent(events: List<Any>, type: Class<T>): T {
        AppStart.waitFor("a ${type.simpleName}") { events.any { type.isInstance(it) } }
        return type.cast(events.first { type.isInstance(it) })
    }

    @Test
    fun panCheckRefusesMalformedNumberAndSplitsHolderName() {
        AppStart.signIn("9812345612", "1357", "Lata Iyer")
        val viewModel = GlobalContext.get().get<PanDetailsViewModel>()
        val events = mutableListOf<KycEvent>()
        viewModel.event.observeForever { events += it }
        val application = { com.zaldaVia.backend.KycRoutes.sessions(AppStart.server.state()).applications.getValue("9812345612") }

        viewModel.getPanCardDetails(PANCardRequest("ABCD12345", "Lata Iyer", "1990-03-05"))
        assertEquals("Please enter a valid PAN", awaitEvent(events, KycEvent.OnInvalidPanCardEntered::class.java).message)
        assertFalse(application().panVerified)

        viewModel.getPanCardDetails(PANCardRequest("abcde1234f", "Lata Iyer", "1990-03-05"))
        val response = awaitEvent(events, KycEvent.OnPanCardDetailsReceived::class.java).response
        assertEquals("ABCDE1234F", response.panNumber)
        assertEquals("Lata", response.firstName)
        assertEquals("Iyer", response.lastName)
        assertTrue(application().panVerified)
    }

    // The bank step's rule: an account the bank check refuses comes back as the app's verification
    // error (shown in the status sheet, the step stays open), and after three refusals the check
    // answers with the maximum-attempts error, even for a valid account.
    @Test
    fun bankCheckRefusesUnknownAccountThenStopsAfterThreeTries() {
        AppStart.signIn("9812345613", "1357", "Mira Shah")
        val viewModel = GlobalContext.get().get<BankDetailsViewModel>()
        val events = mutableListOf<KycEvent>()
        viewModel.event.observeForever { events += it }
        val application = { com.zaldaVia.backend.KycRoutes.sessions(AppStart.server.state()).applications.getValue("9812345613") }

        repeat(3) {
            events.clear()
            viewModel.bankVerification(BankVerificationRequest("Mira Shah", "12345", "savings", "SBIN", "SBIN0001234"))
            val error = awaitEvent(events, KycEvent.OnBankVerificationError::class.java)
            assertEquals(468001, error.code)
            assertEquals("We could not verify this bank account", error.message)
        }
        events.clear()
        viewModel.bankVerification(BankVerificationRequest("Mira Shah", "123456789012", "savings", "SBIN", "SBIN0001234"))
        assertEquals(777667, awaitEvent(events, KycEvent.OnBankVerificationMaxAttemptError::class.java).code)
        assertFalse(application().bankVerified)
    }

    // The KYC entry's rule: it resumes at the step the application the server holds has reached
    // (documents uploaded: the bank step; personal details with Aadhaar done: personal details).
    @Test
    fun kycEntryResumesAtTheStepTheServerHolds() {
        AppStart.signIn("9812345614", "1357", "Tara Rao")
        val application = com.zaldaVia.backend.KycRoutes.Application()
        com.zaldaVia.backend.KycRoutes.sessions(AppStart.server.state()).applications["9812345614"] = application
        try {
            for ((status, step) in listOf("doc_uploaded" to "BANK DETAILS", "personal" to "Your personal details")) {
                application.status = status
                application.details["aadhaarDone"] = true
                Screen.activity = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_KYC_ONBOARDING), maxScreens = 1,
                    waitPerScreen = Duration.ofSeconds(1)).single().activity
                Screen.waitFor(step)
            }
        } finally {
            Screen.activity = null
            KycCache.clearCache()
        }
    }
}
