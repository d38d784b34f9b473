// The rule the referral history entry rests on: the referral screen offers the history only once the user's
// referred friends have earned something, and shows their total.
package com.zaldaVia.features.referral

import com.zaldaVia.AppStart
import com.zaldaVia.backend.ProfileRoutes
import com.zaldaVia.features.referral.viewmodel.ReferralViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReferralRulesTest {
    /**
     * Both LiveData get a no-op observer so they stay active without a lifecycle owner; then the
     * earnings are requested, and the helper returns only once an amount has arrived, so
     * isHistoryPresent is read after the answer.
     */
    private fun loaded(viewModel: ReferralViewModel): ReferralViewModel {
        viewModel.isHistoryPresent.observeForever {}
        viewModel.referralAmountLiveData.observeForever {}
        viewModel.getRegisteredUsers()
        AppStart.waitFor("the earnings") { viewModel.referralAmountLiveData.value != null }
        return viewModel
    }

    @Test
    fun historyOfferedOnlyOnceFriendsHaveEarned() {
        AppStart.signIn("9812345613", "1357", "Om Prakash")
        // Before any earnings exist, the view model from Koin totals 0.0 and offers no history.
        val none = loaded(GlobalContext.get().get())
        assertEquals(0.0, none.referralAmountLiveData.value!!, 0.0)
        assertEquals(false, none.isHistoryPresent.value)

        val state = AppStart.server.state()
        // One friend's earning of 50.0 is added on the server side, so the next load must total
        // 50.0 and offer the history.
        ProfileRoutes.extras(state, state.user("9812345613")).referralEarnings.add(mapOf("name" to "Asha", "earning" to 50.0))
        val some = loaded(GlobalContext.get().get())
        assertEquals(50.0, some.referralAmountLiveData.value!!, 0.0)
        assertEquals(true, some.isHistoryPresent.value)
    }
}
