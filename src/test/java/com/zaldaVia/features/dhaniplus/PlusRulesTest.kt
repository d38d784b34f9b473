// The rules the Plus membership's credit check rests on: the app turns each server answer into the event its screens
// handle (an invalid PAN, a declined credit check that stays declined, an approved limit; wrong bank
// details, then the attempt limit).
package com.zaldaVia.features.dhaniplus

import com.zaldaVia.AppStart
import com.zaldaVia.backend.PlusRoutes
import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.dhaniplus.api.request.DaasRequest
import com.zaldaVia.features.dhaniplus.api.request.PanVerificationRequest
import com.zaldaVia.features.dhaniplus.event.RaltevoPlusEvent
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlusRulesTest {
    /**
     * Collects every event from each observed view model, in arrival order; next() consumes it, so
     * assertions must follow the order in which the calls were made.
     */
    private val events = mutableListOf<RaltevoPlusEvent>()

    private fun viewModel(mobile: String, name: String): RaltevoPlusViewModel {
        AppStart.signIn(mobile, "1357", name)
        // observeForever has no lifecycle owner, so the observer stays attached and keeps feeding
        // events for the rest of the test.
        return GlobalContext.get().get<RaltevoPlusViewModel>().also { it.event.observeForever { e -> events += e } }
    }

    /** The next event of [type] after those already seen. */
    private fun <T> next(type: Class<T>): T {
        // Waits until at least one event of the asked type has arrived, whatever else arrived with
        // it.
        AppStart.waitFor("a ${type.simpleName}") { events.any { type.isInstance(it) } }
        val event = events.first { type.isInstance(it) }
        // Clears everything seen so far, including unrelated events and any later events of the
        // same type, so the next call only sees what follows.
        events.clear()
        return type.cast(event)
    }

    @Test
    fun creditCheckDeclineIsFinalApprovalSetsLimit() {
        val declined = viewModel("9812345621", "Lata Roy")
        declined.panVerification(PanVerificationRequest("ABC12"))
        // A five-character PAN is refused with code 21001 before any credit check.
        assertEquals(21001, next(RaltevoPlusEvent.OnPanVerificationError::class.java).code)
        // A lower-case but well-formed PAN is accepted, and the application moves to pan_verified.
        declined.panVerification(PanVerificationRequest("abcde1234f"))
        assertEquals("pan_verified", next(RaltevoPlusEvent.OnPanVerificationSuccess::class.java).response.application!!.status)
        declined.daasCheck(DaasRequest("1990-04-01", "Salaried", 9000))
        // An income of 9000 is declined with code 35365.
        assertEquals(35365, next(RaltevoPlusEvent.OnPanDeclineDaasError::class.java).code)
        declined.daasCheck(DaasRequest("1990-04-01", "Salaried", 90000))
        // Raising the income to 90000 returns the same 35365, so a decline on this account holds
        // regardless of the new details.
        assertEquals(35365, next(RaltevoPlusEvent.OnPanDeclineDaasError::class.java).code)

        val approved = viewModel("9812345622", "Tara Pal")
        approved.panVerification(PanVerificationRequest("BCDEF2345G"))
        next(RaltevoPlusEvent.OnPanVerificationSuccess::class.java)
        approved.daasCheck(DaasRequest("1988-10-12", "Salaried", 30000))
        // For an income of 30000, the approval event carries a credit limit of 90000.
        assertEquals(90000, next(RaltevoPlusEvent.OnDaasRequestSuccess::class.java).response!!.application!!.creditLimit)
        val state = AppStart.server.state()
        // Reads the server's own state to confirm the application itself, not just the event,
        // reached daas_approved.
        assertEquals("daas_approved", PlusRoutes.plus(state).of(state.user("9812345622")).status)
    }

    @Test
    fun wrongBankDetailsUntilTheAttemptLimit() {
        val viewModel = viewModel("9812345623", "Uma Iyer")
        viewModel.panVerification(PanVerificationRequest("CDEFG3456H"))
        next(RaltevoPlusEvent.OnPanVerificationSuccess::class.java)
        viewModel.daasCheck(DaasRequest("1985-01-20", "Self employed", 40000))
        next(RaltevoPlusEvent.OnDaasRequestSuccess::class.java)
        val wrong = BankVerificationRequest("Uma Iyer", "12AB", "savings", "State Bank", "SBIN0001234")
        viewModel.bankVerification(wrong)
        // The first two wrong account submissions each return 468001.
        assertEquals(468001, next(RaltevoPlusEvent.OnBankVerificationError::class.java).code)
        viewModel.bankVerification(wrong)
        assertEquals(468001, next(RaltevoPlusEvent.OnBankVerificationError::class.java).code)
        viewModel.bankVerification(wrong)
        // The third wrong submission hits the attempt limit and returns 777667.
        assertEquals(777667, next(RaltevoPlusEvent.OnBankVerificationMaxAttemptError::class.java).code)
        viewModel.bankVerification(wrong.copy(accountNumber = "123456789012"))
        // Once the limit is reached, even a changed account number returns 777667 rather than
        // being checked.
        assertEquals(777667, next(RaltevoPlusEvent.OnBankVerificationMaxAttemptError::class.java).code)
    }
}
