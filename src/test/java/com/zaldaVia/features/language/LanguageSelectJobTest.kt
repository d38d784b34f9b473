// Language select: the app's start registers the device, and the server's answer brings the
// languages it offers; from the mobile-number screen the user opens the language picker, which lists
// them, picks Hindi and continues; the locale is applied and kept, so the onboarding it returns to
// names it, and the app's next request asks the server for Hindi (Raltevo-Lang).
package com.zaldaVia.features.language

import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.AppStart
import com.zaldaVia.features.language.view.LanguageSelectorActivity
import com.zaldaVia.features.onboarding.OnboardingScreen
import com.zaldaVia.features.onboarding.view.EnterMobileNumberFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LocaleUtils
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageSelectJobTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun backToEnglish() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("language").commit()
        Locale.setDefault(defaultLocale)
        AppStart.signOut()
    }

    @Test
    fun chosenLanguageIsAppliedAndKept() {
        AppStart.signOut()
        // The languages the server offers reach the app with the device registration the launcher
        // starts; the onboarding it moves on to offers the picker once they are there.
        val launcher = AppStart.run(maxScreens = 1).single()
        val appUtils = GlobalContext.get().get<AppUtils>()
        AppStart.waitFor("the languages of the device registration") { appUtils.getLanguagesFromPreference().size > 1 }
        assertEquals("en", registration().headers["raltevo-lang"])
        val screen = OnboardingScreen(launcher.started!!)
        screen.waitFor<EnterMobileNumberFragment>()
        assertEquals("English", screen.activity.findViewById<TextView>(R.id.txtVwLanguage).text.toString())

        screen.tap(R.id.txtVwLanguage)
        val picker = Robolectric.buildActivity(LanguageSelectorActivity::class.java, screen.nextScreen()).setup().get()
        val rows = picker.findViewById<RecyclerView>(R.id.rcvLanguages)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        // The picker lists what the server offers, in its order.
        val offered = (0 until rows.adapter!!.itemCount).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvLanguage).text.toString()
        }
        assertEquals(listOf("English", "Hindi"), offered)
        AppStart.tap(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        AppStart.tap(picker.findViewById<View>(R.id.btnContinue))
        AppStart.idle(Duration.ofMillis(100))

        assertEquals("hi", LocaleUtils.getLanguage(picker))
        assertEquals("hi", Locale.getDefault().language)
        // The picker hands back to onboarding, which now names the chosen language.
        val again = OnboardingScreen(shadowOf(picker).nextStartedActivity)
        again.waitFor<EnterMobileNumberFragment>()
        assertEquals("Hindi", again.activity.findViewById<TextView>(R.id.txtVwLanguage).text.toString())

        // The next request the user's step makes asks for the chosen language.
        again.enterMobile("9812300041")
        AppStart.waitFor("the profile lookup") { AppStart.server.requestsTo("raltevo/v2/user/get-profile").isNotEmpty() }
        assertEquals("hi", AppStart.server.requestsTo("raltevo/v2/user/get-profile").last().headers["raltevo-lang"])
    }

    private fun registration() = AppStart.server.requestsTo("raltevo/v1/user/register-device").single()
}
