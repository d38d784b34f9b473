// The rule J18's PAN step rests on: a number without the PAN form is refused with the error shown at
// the PAN field (code 10094), and a valid one comes back with the holder's name split for the next step.
package com.zaldaVia.features.kyc

import com.zaldaVia.AppStart
import com.zaldaVia.features.kyc.basicdetails.PanDetailsViewModel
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
        val end = System.currentTimeMillis() + 10_000
        while (events.none { type.isInstance(it) } && System.currentTimeMillis() < end) AppStart.idle(Duration.ofMillis(100))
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

}
