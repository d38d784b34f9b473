// The rules the profile job rests on: only the code the server issued for an e-mail address verifies it (any
// other comes back as the inline error the e-mail sheet shows); closing the account needs the password.
package com.zaldaVia.features.profile

import com.zaldaVia.AppStart
import com.zaldaVia.features.profile.viewmodel.DeleteAccountViewModel
import com.zaldaVia.features.profile.viewmodel.DeleteDialogEvent
import com.zaldaVia.features.profile.viewmodel.ProfileEvent
import com.zaldaVia.features.profile.viewmodel.UpdateProfileViewModel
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
class ProfileRulesTest {
    /**
     * Waits until an event of the given type is in the list and returns the first such one, not
     * the newest.
     */
    private fun <T> awaitEvent(events: List<Any>, type: Class<T>): T {
        AppStart.waitFor("a ${type.simpleName}") { events.any { type.isInstance(it) } }
        return type.cast(events.first { type.isInstance(it) })
    }

    @Test
    fun emailVerifiesOnlyWithIssuedCode() {
        AppStart.signIn("9812345611", "1357", "Dev Anand")
        val viewModel = GlobalContext.get().get<UpdateProfileViewModel>()
        val events = mutableListOf<ProfileEvent>()
        // Collects each event the view model posts from here on; awaitEvent searches this whole
        // list, so an event posted before it starts waiting still counts.
        viewModel.event.observeForever { events += it }
        val state = AppStart.server.state()

        viewModel.sendVerificationCodeForEmail("dev@example.org", "9812345611")
        awaitEvent(events, ProfileEvent.SetVerificationCodeSuccess::class.java)
        val issued = state.otp("email:dev@example.org")
        // The wrong code only has to differ from the issued one: "000000", or "111111" if the
        // issued code happens to be "000000".
        val wrong = if (issued == "000000") "111111" else "000000"

        // A wrong code must come back as an error and leave the server's record unverified.
        viewModel.verifyEmail("dev@example.org", "9812345611", wrong)
        assertEquals("The verification code is not correct", awaitEvent(events, ProfileEvent.ShowError::class.java).message)
        assertFalse(com.zaldaVia.backend.ProfileRoutes.extras(state, state.user("9812345611")).emailVerified)

        // The issued code succeeds: the answer reports the address as linked, and the server marks
        // the e-mail verified.
        viewModel.verifyEmail("dev@example.org", "9812345611", issued)
        assertTrue(awaitEvent(events, ProfileEvent.SetVerifyEmailSuccess::class.java).verifyEmailResponse.data!!.isLinked == true)
        assertTrue(com.zaldaVia.backend.ProfileRoutes.extras(state, state.user("9812345611")).emailVerified)
    }

    @Test
    fun accountClosesOnlyWithPassword() {
        AppStart.signIn("9812345614", "1357", "Gita Bose")
        val viewModel = GlobalContext.get().get<DeleteAccountViewModel>()
        val user = AppStart.server.state().user("9812345614")

        // Without a password the request still goes out; the wait ends once the server has
        // recorded a non-zero status for it.
        viewModel.deleteAccountConsent(null)
        AppStart.waitFor("the refusal") { AppStart.server.requestsTo("v2/account/close-confirm").any { it.status != 0 } }
        // The idle gives any later event time to arrive; a refusal leaves the event at ShowLoading
        // and the account active.
        AppStart.idle(Duration.ofMillis(200))
        assertEquals(DeleteDialogEvent.ShowLoading, viewModel.event.value)
        assertEquals("active", user.status)

        // With the password the view model reaches ChangeSuccess and the user's status becomes
        // closed.
        viewModel.deleteAccountConsent("Secret#123")
        AppStart.waitFor("the account to close") { viewModel.event.value == DeleteDialogEvent.ChangeSuccess }
        assertEquals("closed", user.status)
    }
}
