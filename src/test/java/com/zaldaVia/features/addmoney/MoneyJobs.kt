// Shared by the money parts' job tests: a signed-in session as the app's login stores it, and what a
// user's finger does on a Compose screen, through its semantics (tap the node showing a text, type
// into a text field).
package com.zaldaVia.features.addmoney

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.AppStart
import com.zaldaVia.backend.State
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.utils.AppUtils
import org.koin.core.context.GlobalContext
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object MoneyJobs {
    /**
     * The session the app's login leaves behind (VerifyOTPFragment / AppUtils.saveUserInfoObjectInPrefs):
     * the server stand-in's session token and the user's details, for an active account of [mobile].
     */
    fun signedIn(mobile: String, balance: Double = 0.0, mpin: String = "1234", kycLevel: String = "min_kyc",
                 txnMpinToSet: Boolean = false): State.User {
        AppStart.start()
        val state = AppStart.server.state()
        val user = state.user(mobile) ?: state.addActiveUser(mobile, "Asha Verma", mpin)
        user.balance = balance
        user.kycLevel = kycLevel
        val prefs = GlobalContext.get().get<AppUtils>().userPreferences
        prefs.putStringInUserPreference("auth_token", state.openSession(user))
        prefs.putListInUserPreference(arrayListOf<Pair<String, Any?>>(
            "mobile_number" to mobile, "raltevo_status" to user.status, "wallet_status" to user.walletStatus,
            "kyc_level" to user.kycLevel, "consumer_id" to user.plUserId, "user_full_name" to user.fullName,
            "is_set_txn_mpin" to txnMpinToSet
        ))
        return user
    }

    /** Taps the add-money screen's Continue and answers the card gateway's screen it asks for. */
    fun continueThroughTheGateway() {
        val screen = Screen.activity!!
        Screen.tap("Continue", exact = true)
        answerTheGateway(screen)
    }

    /** Waits for the card gateway's screen [screen] starts for its result (its intent carries the payment) and answers it; returns that intent. */
    fun answerTheGateway(screen: Activity): Intent {
        var asked: Intent? = null
        AppStart.waitFor("the gateway's screen") {
            asked = shadowOf(screen).nextStartedActivityForResult?.intent ?: asked
            asked?.hasExtra("key_add_money_response") == true
        }
        answerFromTheGateway(screen, asked!!)
        return asked!!
    }

    /**
     * The card gateway's screen (AddMoneyActivity) for [asked], the intent [screen] started for its result:
     * Robolectric starts no activity, so it is started here and, once it ends, its result handed back to
     * [screen], as Android does.
     */
    fun answerFromTheGateway(screen: Activity, asked: Intent) {
        val gateway = Robolectric.buildActivity(AddMoneyActivity::class.java, asked).setup().get()
        AppStart.waitFor("the gateway's answer") { gateway.isFinishing }
        shadowOf(screen).receiveResult(asked, shadowOf(gateway).resultCode, shadowOf(gateway).resultIntent)
    }

    /** Fills an add-card screen's fields (number, expiry, CVV, name on card) with the test's card and verifies it. */
    fun addTheTestCard() {
        Screen.type("4111 1111 1111 1111", 0)
        Screen.type("12/30", 1)
        Screen.type("123", 2)
        Screen.type("Asha Verma", 3)
        Screen.tap("Verify", exact = true)
    }

    /** Forgets the session (as logout does), so the next test starts from its own. */
    fun signOut() {
        GlobalContext.get().get<AppUtils>().userPreferences.removePreferencesFromUserPreference("auth_token")
    }

    private fun text(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } ?: "") +
            (node.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /** Lets the app run for about [millis] of real time (for what must not happen, or settles). */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) AppStart.idle(Duration.ofMillis(100))
    }

    /** Clicks the first view under [root] that shows [text] (or its nearest clickable parent). */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is android.widget.TextView && v.text?.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        AppStart.tap(find(root) ?: error("no \"$text\" shown"))
        AppStart.idle(Duration.ofMillis(100))
    }

    /** Taps the innermost clickable node around the first node whose text is [label]; idles after. */
    fun tap(activity: Activity, label: String, exact: Boolean = true) {
        val all = AppStart.nodes(activity)
        val target = all.firstOrNull { if (exact) text(it) == label else text(it).contains(label) }
            ?: error("no \"$label\" on screen: ${AppStart.visibleTexts(activity)}")
        AppStart.tap(target)
        AppStart.idle(Duration.ofMillis(300))
    }

    /** Types [value] into the [index]th text field on screen; idles after. */
    fun type(activity: Activity, value: String, index: Int = 0) {
        val fields = AppStart.nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val set = fields.getOrNull(index)?.config?.getOrNull(SemanticsActions.SetText)?.action
            ?: error("no text field $index on screen: ${AppStart.visibleTexts(activity)}")
        set(AnnotatedString(value))
        AppStart.idle(Duration.ofMillis(300))
    }
}
