// What the card and transit wallet tests share: a signed-in user with a card on My Card, and reading and
// clicking Compose nodes (AppStart.nodes gives the screen's nodes with its dialogs').
package com.zaldaVia.features.card

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.backend.CardRoutes
import com.zaldaVia.backend.State
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.upi.Screen
import java.time.Duration

object CardUi {
    /**
     * Signs in as [mobile], a full-KYC user issued a [cardType] card (its number is returned) and what [before]
     * adds, and opens My Card as the dashboard's page_number does (Screen's activity), until it shows [shows].
     */
    fun openMyCard(mobile: String, shows: String, cardType: String = "digital", before: (State.User) -> Unit = {}): Triple<Activity, State.User, String> {
        val state = AppStart.server.state()
        val user = state.addActiveUser(mobile, "Ravi Kumar", "1234")
        user.kycLevel = "full_kyc"
        val number = CardRoutes.issueCard(state, user, cardType)
        before(user)
        AppStart.signIn(mobile)
        val card = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_MY_CARD), maxScreens = 1).single().activity
        Screen.activity = card
        AppStart.waitFor("the card") { AppStart.visibleTexts(card).contains(shows) }
        return Triple(card, user, number)
    }

    fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    fun SemanticsNode.click() {
        AppStart.tap(this)
        AppStart.idle(Duration.ofMillis(300))
    }
}
