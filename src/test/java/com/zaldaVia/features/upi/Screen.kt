// What the UPI and bill-payment job tests do on the app's Compose screens, as a user would: read
// the texts of every window (the activity's and its dialogs'), tap what shows a text, type into a field.
package com.zaldaVia.features.upi

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.AppStart
import java.time.Duration
import org.robolectric.RuntimeEnvironment

object Screen {
    /** The activity the test is on: windows of other activities (e.g. the sign-in left behind) are not read. */
    var activity: android.app.Activity? = null

    private fun activityOf(view: View): android.app.Activity? {
        var c: android.content.Context? = view.context
        while (c is android.content.ContextWrapper) {
            if (c is android.app.Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** Every window's root view: the activity's, Compose dialogs', bottom sheets'. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Only this test's windows (Robolectric makes a new Application per test; an activity set by an earlier test is not this one).
        val app = RuntimeEnvironment.getApplication()
        return views.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && it.context.applicationContext === app }
            .filter { activity.let { a -> a == null || a.application !== app || it === a.window.decorView || activityOf(it) === a } }
    }

    private fun composeRoots(view: View, out: MutableList<ViewRootForTest>) {
        if (view is ViewRootForTest) out += view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) composeRoots(view.getChildAt(i), out)
    }

    /** Every semantics node of every window's Compose views. */
    fun nodes(): List<SemanticsNode> {
        val owners = mutableListOf<ViewRootForTest>()
        roots().forEach { composeRoots(it, owners) }
        return owners.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    private fun textOf(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
            (node.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "") +
            (node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") ?: "")

    /** The texts the user sees now, in every window. */
    fun texts(): List<String> = nodes().map(::textOf).filter { it.isNotBlank() } +
        roots().flatMap { root -> mutableListOf<String>().also { views(root, it) } }

    private fun views(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is android.widget.TextView) view.text?.toString()?.takeIf { it.isNotBlank() }?.let { out += it }
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
    }

    fun shows(text: String) = texts().any { it.contains(text, ignoreCase = true) }

    /**
     * Idles until [text] shows, failing with what the screen shows after 30 s of the app's clock and of
     * real time (the app's coroutine delays in Compose's context run on real time).
     */
    fun waitFor(text: String) {
        var waited = Duration.ZERO
        val start = System.nanoTime()
        while (!shows(text)) {
            check(!AppStart.timedOut(waited, start)) {
                "\"$text\" did not show; the screen shows ${texts()}; requests: ${AppStart.server.requests().takeLast(8).map { it.path }}"
            }
            AppStart.idle(Duration.ofMillis(100))
            waited += Duration.ofMillis(100)
        }
    }

    /** Taps the last node showing [text] (or the nearest tappable one holding it); [exact]: showing just that text. */
    fun tap(text: String, exact: Boolean = false) {
        waitFor(text)
        val node = { nodes().last { if (exact) textOf(it) == text else textOf(it).contains(text, ignoreCase = true) } }
        // A control enabled once an answer has come (a summary's Continue) is tapped when it is, as a user waits for it.
        runCatching { AppStart.waitFor("\"$text\" to be enabled") { AppStart.target(node()) != null } }
        AppStart.tap(node())
        AppStart.idle(Duration.ofMillis(300))
    }

    /** Taps the last view showing [text] (or the nearest clickable view holding it), on View-based screens. */
    fun tapView(text: String) {
        waitFor(text)
        val shown = mutableListOf<View>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is android.widget.TextView && view.text.toString().contains(text, ignoreCase = true)) shown += view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        roots().forEach(::walk)
        AppStart.tap(shown.last())
        AppStart.idle(Duration.ofMillis(300))
    }

    /** Types [value] into the [index]th text field on the screen. */
    fun type(value: String, index: Int = 0) {
        var waited = Duration.ZERO
        val start = System.nanoTime()
        while (fields().size <= index) {
            check(!AppStart.timedOut(waited, start)) { "no text field $index; the screen shows ${texts()}" }
            AppStart.idle(Duration.ofMillis(100))
            waited += Duration.ofMillis(100)
        }
        fields()[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppStart.idle(Duration.ofMillis(300))
    }

    private fun fields() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** The user turns the phone: Android makes [screen] again, with the fragments it held; returns the new one. */
    fun <T : android.app.Activity> turnThePhone(screen: T): T {
        val controller = org.robolectric.util.ReflectionHelpers.getField<org.robolectric.android.controller.ActivityController<T>>(
            org.robolectric.Shadows.shadowOf(screen), "controller")
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        // Robolectric's change makes the new activity without adding its window: Android shows it.
        controller.visible()
        AppStart.idle(Duration.ofSeconds(1))
        return controller.get()
    }

    /** The phone's GPS gets a fix once the app listens for one (the user allowed the location before). */
    fun gpsFix() {
        val gps = org.robolectric.Shadows.shadowOf(activity!!.getSystemService(android.location.LocationManager::class.java))
        AppStart.waitFor("the app to listen to the GPS") { gps.getLocationRequests(android.location.LocationManager.GPS_PROVIDER).isNotEmpty() }
        gps.simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = 28.6139
            longitude = 77.209
            time = System.currentTimeMillis()
        })
    }

    /**
     * Ends the test on the screen: its Compose content and dialogs leave (their animations stop
     * asking for frames) and the frames still asked for run. A frame pending when a test ends is
     * lost with the looper, and the Choreographer, still waiting for it, would give Compose no frame
     * in the tests after.
     */
    fun leave() {
        activity?.let { screen ->
            (screen as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
                ?.filterIsInstance<androidx.fragment.app.DialogFragment>()?.forEach { it.dismissAllowingStateLoss() }
            screen.setContentView(View(screen))
        }
        var waited = 0
        do AppStart.idle(Duration.ofMillis(100))
        while (org.robolectric.util.ReflectionHelpers.getField<Boolean>(android.view.Choreographer.getInstance(), "mFrameScheduled") && waited++ < 20)
        activity = null
    }
}
