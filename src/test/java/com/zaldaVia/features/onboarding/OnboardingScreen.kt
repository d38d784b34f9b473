// The onboarding screen (OnBoardingActivity) as a user drives it in the onboarding job tests: typing
// into a field, tapping, and waiting for the app's next fragment or activity.
package com.zaldaVia.features.onboarding

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.zaldaVia.AppStart
import com.zaldaVia.features.onboarding.view.OnBoardingActivity
import com.zaldaVia.mobile.R
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class OnboardingScreen(intent: Intent = Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity::class.java)) {
    val activity: OnBoardingActivity

    init {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        AppStart.idle(Duration.ofMillis(50))
    }

    val texts: List<String> get() = AppStart.visibleTexts(activity)

    fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    fun type(id: Int, text: String?) = activity.findViewById<EditText>(id).setText(text)

    /** Taps as a user does, after the 3 s the app's buttons ignore repeated taps for. */
    fun tap(id: Int) {
        AppStart.idle(Duration.ofSeconds(3))
        AppStart.tap(activity.findViewById<View>(id))
    }

    fun enterMobile(mobile: String) {
        type(R.id.enterMobileNumberEditText, mobile)
        tap(R.id.enterMobileNumberNext)
    }

    inline fun <reified T : Fragment> waitFor() = AppStart.waitFor("${T::class.simpleName} after $texts") { current() is T }

    fun waitForText(text: String) = AppStart.waitFor("\"$text\"") { text in texts }

    /** The next of the app's own activities that the app starts (another app's screens are passed over). */
    fun nextScreen(): Intent {
        var next: Intent? = null
        AppStart.waitFor("the next screen after $texts") {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null && next!!.component != null
        }
        return next!!
    }
}
