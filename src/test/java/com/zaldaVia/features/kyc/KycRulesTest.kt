// A rule J18's bank step rests on: the server's bank check refuses an account it can't verify, and
// stops checking after three tries.
package com.zaldaVia.features.kyc

import com.zaldaVia.AppStart
import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.kyc.bankdetails.BankDetailsViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KycRulesTest {
    private fun <T> awaitEvent(events: List<Any>, type: Class<T>): T {
        val end = System.currentTimeMillis() + 10_000
        while (events.none { type.isInstance(it) } && System.currentTimeMillis() < end) AppStart.idle(Duration.ofMillis(100))
        return type.cast(events.first { type.isInstance(it) })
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
}
