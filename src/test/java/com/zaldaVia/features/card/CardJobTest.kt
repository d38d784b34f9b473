// The card: a signed-in user with a digital card opens My Card as the dashboard's page_number does,
// sees its card (CVV and expiry hidden), reveals its CVV (asked of the server for that card) and blocks the card after
// confirming, which the server records; a transaction limit is raised, then card payments switched off, after the
// OTP; the physical card is ordered to the user's address (or one the user types), paid from the wallet, then
// activated with its PIN; a plastic card's PIN is reset after the OTP; the wallet balance's Add money opens adding money.
package com.zaldaVia.features.card

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.backend.CardRoutes
import com.zaldaVia.backend.ProfileRoutes
import com.zaldaVia.backend.State
import com.zaldaVia.features.card.CardUi.click
import com.zaldaVia.features.card.CardUi.openMyCard
import com.zaldaVia.features.card.CardUi.text
import com.zaldaVia.features.bills.Bills
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardJobTest {
    @After
    fun signOut() = Bills.signOut()

    @Test
    fun cardIsShownItsCvvRevealedAndItIsBlocked() {
        val (card, user, number) = openMyCard("9876500016", "***")
        val state = AppStart.server.state()
        // The card shows its number masked until its details are revealed.
        AppStart.waitFor("the card") { AppStart.visibleTexts(card).contains("${number.take(4)} XXXX XXXX ${number.takeLast(4)}") }

        // The eye beside the CVV asks the server for this card's CVV and shows it, with the whole number.
        val nodes = AppStart.nodes(card)
        val cvvStars = nodes.indexOfFirst { it.text() == "***" }
        nodes.drop(cvvStars).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.click()
        AppStart.waitFor("the CVV") { AppStart.server.requestsTo("v1/udio-card/show-cvv").isNotEmpty() }
        val cvv = CardRoutes.cvvOf(state, user, number)
        AppStart.waitFor("the CVV shown") { AppStart.visibleTexts(card).containsAll(listOf(cvv, number.chunked(4).joinToString(" "))) }

        // Blocking asks for a confirmation first.
        Screen.tap("Block card")
        Screen.tap("CONFIRM", exact = true)
        AppStart.waitFor("the card blocked") { AppStart.server.requestsTo("v2/udio-card/block").isNotEmpty() }
        Screen.waitFor("Your card is blocked now")
        assertEquals("blocked", CardRoutes.statusOf(state, user, number))
    }

    @Test
    fun theWalletBalanceOffersToAddMoney() {
        openMyCard("9876500027", "Wallet balance")
        // The button beside the balance names what it does, and opens adding money.
        Screen.tap("Add money", exact = true)
        Screen.waitFor("Add money to wallet")
    }

    @Test
    fun aLimitIsSetAndCardPaymentsAreSwitchedOffAfterTheOtp() {
        val (card, user) = openMyCard("9876500019", "Set transaction limit")
        val state = AppStart.server.state()
        Screen.tap("Set transaction limit")
        Screen.waitFor("Online transactions")

        // The first limit (online transactions) raised; confirming asks for an OTP first.
        Screen.type("25000")
        Screen.tap("Confirm changes")
        Screen.waitFor("OTP authentication")
        enterOtp(card, state, user)
        Screen.tap("Continue", exact = true)
        AppStart.waitFor("the limit set") { CardRoutes.limitOf(state, user, "ecom_limit") == "25000" }
        // The limit screen closes back to the card.
        AppStart.waitFor("the card again") { AppStart.visibleTexts(card).contains("MY CARD") }

        Screen.tap("Set transaction limit")
        AppStart.waitFor("the preferences") { AppStart.visibleTexts(card).containsAll(listOf("Card payments", "Online transactions")) }
        // The switch beside "Card payments" turns the card's payments off: their limits are no longer asked for,
        // and only the switch is sent.
        AppStart.nodes(card).first { it.text() == "Card payments" }.parent!!.children
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.click()
        AppStart.waitFor("the limits hidden") { !AppStart.visibleTexts(card).contains("Online transactions") }
        Screen.tap("Confirm changes")
        Screen.waitFor("OTP authentication")
        enterOtp(card, state, user)
        Screen.tap("Continue", exact = true)
        AppStart.waitFor("the preference set") { AppStart.server.requestsTo("v2/user/set-preferences").size == 2 }
        val sent = AppStart.server.requestsTo("v2/user/set-preferences").last().json().asJsonObject["preferences"].asJsonArray
        assertEquals(listOf("CT-txn-enabled" to "0"), sent.map { it.asJsonObject["preferenceKey"].asString to it.asJsonObject["editedValue"].asString })
        assertEquals("0", CardRoutes.limitOf(state, user, "CT-txn-enabled"))
    }

    @Test
    fun cardPaymentsAreSwitchedOffAfterALimitWasEmptied() {
        val (card, user) = openMyCard("9876500022", "Set transaction limit")
        val state = AppStart.server.state()
        Screen.tap("Set transaction limit")
        Screen.waitFor("Online transactions")
        // A limit emptied shows its error; switching card payments off hides it, and with it its error.
        Screen.type("")
        AppStart.idle(Duration.ofMillis(300))
        AppStart.nodes(card).first { it.text() == "Card payments" }.parent!!.children
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.click()
        AppStart.waitFor("the limits hidden") { !AppStart.visibleTexts(card).contains("Online transactions") }
        assertTrue(Bills.isEnabled("Confirm changes"))
        Screen.tap("Confirm changes")
        Screen.waitFor("OTP authentication")
        enterOtp(card, state, user)
        Screen.tap("Continue", exact = true)
        AppStart.waitFor("the preference set") { AppStart.server.requestsTo("v2/user/set-preferences").isNotEmpty() }
        assertEquals("0", CardRoutes.limitOf(state, user, "CT-txn-enabled"))
    }

    @Test
    fun thePhysicalCardIsOrderedToTheUsersAddress() {
        val (card, user) = openCardOrder("9876500020", balance = 500.0)
        AppStart.waitFor("the address") { AppStart.visibleTexts(card).any { it.startsWith("12, MG Road, Indiranagar") } }
        Screen.tap("Pay and order now")
        Screen.waitFor("Your payment was successful")
        val order = AppStart.server.requestsTo("v1/udio-card/order").single().json().asJsonObject
        assertEquals("560038", order["pincode"].asString)
        assertEquals("12, MG Road, Indiranagar", order["address"].asString)
        assertEquals(301.0, user.balance, 0.001)
    }

    @Test
    fun thePhysicalCardIsOrderedToAnAddressTheUserTypes() {
        val (card, user) = openCardOrder("9876500025", balance = 500.0, profileAddress = false)
        Screen.tap("No recorded address")
        Screen.waitFor("Address for card delivery")
        Screen.type("Flat 7, Lake View", 0)
        Screen.type("Brigade Road, Ashok Nagar", 1)
        Screen.type("560025", 2)
        // The city and state are the server's answer for the pin code.
        AppStart.waitFor("the pin code's city") { AppStart.visibleTexts(card).containsAll(listOf("Bengaluru", "Karnataka")) }
        assertEquals(1, AppStart.server.requestsTo("v1/udio-card/servicable-pincode/560025").size)
        Screen.tap("Continue", exact = true)
        AppStart.waitFor("the typed address") {
            "Flat 7, Lake View, Brigade Road, Ashok Nagar, Bengaluru, Karnataka, India, 560025" in AppStart.visibleTexts(card)
        }
        AppStart.waitFor("the wallet balance") { walletBalanceKnown(card) }
        AppStart.idle(Duration.ofMillis(100))
        Screen.tap("Pay and order now")
        Screen.waitFor("Your payment was successful")
        val order = AppStart.server.requestsTo("v1/udio-card/order").single().json().asJsonObject
        assertEquals(
            listOf("Flat 7, Lake View, Brigade Road, Ashok Nagar", "560025", "Bengaluru", "Karnataka"),
            listOf("address", "pincode", "city", "state").map { order[it].asString }
        )
        assertEquals(301.0, user.balance, 0.001)
    }

    @Test
    fun aPinCodeOutsideTheDeliveryDistrictsKeepsTheAddressFromBeingUsed() {
        val (card, _) = openCardOrder("9876500026", balance = 500.0, profileAddress = false)
        Screen.tap("No recorded address")
        Screen.type("Flat 7, Lake View", 0)
        Screen.type("Brigade Road, Ashok Nagar", 1)
        Screen.type("799001", 2)
        // The server's answer shows under the pin code, with no city or state: the form is not taken.
        Screen.waitFor("Delivery is not available at this pin code")
        Screen.tap("Continue", exact = true)
        Screen.waitFor("Please fill all the required fields")
        assertTrue(Screen.shows("Address for card delivery"))
        assertFalse(AppStart.visibleTexts(card).any { it.startsWith("Flat 7, Lake View, Brigade Road") })
    }

    @Test
    fun anOrderAboveTheWalletBalanceShowsWhatIsMissingInsteadOfOrdering() {
        val (card, user) = openCardOrder("9876500024", balance = 100.0)
        Screen.tap("Pay and order now")
        // The order summary: the card's price, the balance, and what the wallet can pay of it; nothing is ordered.
        Screen.waitFor("Order summary")
        assertEquals(199.0, AppStart.server.requestsTo("v2/debit-info").single().json().asJsonObject["txnAmount"].asDouble, 0.001)
        val texts = AppStart.visibleTexts(card)
        assertTrue(texts.containsAll(listOf("₹199.00", "To pay from wallet", "₹100.00")))
        assertTrue(AppStart.server.requestsTo("v1/udio-card/order").isEmpty())
        assertEquals(100.0, user.balance, 0.001)
    }

    /**
     * Signs in as [mobile] (full KYC, a digital card, [balance] in the wallet, an address on the profile unless not
     * [profileAddress]) and goes from My Card to the card order's delivery screen, once it has drawn the wallet
     * balance it asked for.
     */
    private fun openCardOrder(mobile: String, balance: Double, profileAddress: Boolean = true): Pair<android.app.Activity, State.User> {
        val (card, user) = openMyCard(mobile, "Activate your physical card") {
            it.balance = balance
            if (profileAddress) ProfileRoutes.extras(AppStart.server.state(), it).address.putAll(
                mapOf("flatNo" to "12", "streetName" to "MG Road", "locality" to "Indiranagar", "city" to "Bengaluru", "state" to "Karnataka", "pincode" to 560038L)
            )
        }
        Screen.tap("Activate your physical card")
        Screen.tap("Order a new physical card")
        Screen.tap("Order now", exact = true)
        Screen.waitFor("Pay and order now")
        // The screen pays straight from the wallet only once it has drawn the balance it asked for
        // (before that it counts the balance as 0 and offers to add money): a user reads the screen first.
        AppStart.waitFor("the wallet balance") { walletBalanceKnown(card) }
        AppStart.idle(Duration.ofMillis(100))
        return card to user
    }

    @Test
    fun theOrderedPlasticCardIsActivatedWithItsPin() {
        val state = AppStart.server.state()
        val (card, user) = openMyCard("9876500021", "Activate your plastic card") { CardRoutes.orderPlasticCard(state, it) }
        Screen.tap("Activate your plastic card")
        Screen.tap("Already have a new physical card")
        AppStart.waitFor("the card number step") { AppStart.visibleTexts(card).contains("6521") }

        // The 12 digits after the card's first four, then the card PIN twice, then the OTP sent for it; each
        // Continue goes on only with all 12 digits, and with two matching PINs.
        Screen.type("12345678901")
        assertFalse(Bills.isEnabled("Continue"))
        Screen.type("123456789012")
        assertTrue(Bills.isEnabled("Continue"))
        Screen.tap("Continue", exact = true)
        Screen.waitFor("Confirm PIN")
        setText(card, -2, "4321")
        setText(card, -1, "4322")
        assertFalse(Bills.isEnabled("Continue"))
        setText(card, -1, "4321")
        assertTrue(Bills.isEnabled("Continue"))
        // The sheet's own Continue: the card number's Continue lies under the sheet.
        Screen.tap("Continue", exact = true)
        Screen.waitFor("OTP authentication")
        enterOtp(card, state, user)
        Screen.tap("Continue", exact = true)
        AppStart.waitFor("the card activated") { AppStart.server.requestsTo("v2/udio-card/activate").isNotEmpty() }
        assertEquals("6521123456789012", AppStart.server.requestsTo("v2/udio-card/activate").single().json().asJsonObject["activateCardNumber"].asString)
        assertEquals("4321", CardRoutes.pinOf(state, user, "plastic"))
        assertEquals("active", CardRoutes.statusOf(state, user, "6521123456789012"))
        // Back on My Card, the plastic card is the one shown, with its PIN reset offered.
        AppStart.waitFor("the plastic card") { AppStart.visibleTexts(card).containsAll(listOf("6521 XXXX XXXX 9012", "Reset PIN")) }
    }

    @Test
    fun thePlasticCardsPinIsResetAfterTheOtp() {
        val (card, user) = openMyCard("9876500023", "Reset PIN", "plastic")
        val state = AppStart.server.state()
        Screen.tap("Reset PIN")
        Screen.waitFor("Confirm PIN")
        setText(card, -2, "5678")
        setText(card, -1, "5678")
        Screen.tap("Continue", exact = true)
        Screen.waitFor("OTP authentication")
        enterOtp(card, state, user)
        Screen.tap("Continue", exact = true)
        AppStart.waitFor("the PIN set") { AppStart.server.requestsTo("v1/ppi-card/set-pin").isNotEmpty() }
        // The sheet closes once the PIN is set, back to the card.
        AppStart.waitFor("the sheet closed") { !AppStart.visibleTexts(card).contains("OTP authentication") }
        assertEquals("5678", CardRoutes.pinOf(state, user, "plastic"))
    }

    /** Whether the wallet view model of the dashboard's current page has its balance answer. */
    private fun walletBalanceKnown(card: android.app.Activity): Boolean {
        val store = (card as DashboardActivity).parentNavController.currentBackStackEntry?.viewModelStore ?: return false
        return store.keys().mapNotNull { store[it] as? WalletDOFViewModel }.any { it.walletBalanceLiveData.value != null }
    }

    /** Types the OTP the server sent into the sheet's last field, once sent (a sheet opened on the OTP asks for it as it shows). */
    private fun enterOtp(card: android.app.Activity, state: State, user: State.User) {
        AppStart.waitFor("the OTP") { state.otp(user.mobileNumber) != null }
        setText(card, -1, state.otp(user.mobileNumber))
    }

    /** Types [text] into the screen's [index]th text field (from the end when negative). */
    private fun setText(card: android.app.Activity, index: Int, text: String) {
        val fields = AppStart.nodes(card).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[if (index < 0) fields.size + index else index].config[SemanticsActions.SetText].action!!
            .invoke(androidx.compose.ui.text.AnnotatedString(text))
        AppStart.idle(Duration.ofMillis(300))
    }
}
