// The app's host under Robolectric, shared by the start command (StartApp) and every job test: it
// does what Android does when the user taps the app's icon (Application from the manifest, its
// androidx.startup initializers, the launcher intent) and then lets the app's own code pick each next
// screen, reading what each one shows.
package com.zaldaVia

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.zaldaVia.backend.BackendServer
import com.zaldaVia.features.onboarding.view.LoginFragment
import com.zaldaVia.features.onboarding.view.OnBoardingActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.handleLogout
import java.time.Duration
import java.util.Collections
import java.util.WeakHashMap
import kotlin.concurrent.thread
import kotlin.coroutines.ContinuationInterceptor
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

object AppStart {
    /** The runtime permissions the start asks for (LauncherActivity: READ_PHONE_STATE), granted as a user would. */
    val START_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)

    /** One activity the app reached, with what it showed when first drawn and when it moved on, and the intent it started. */
    class Screen(val activity: Activity, val texts: List<String>, val lastTexts: List<String>, val started: Intent?) {
        val name: String get() = activity.javaClass.name
    }

    /**
     * The server stand-in, as a fresh server for each test (Robolectric makes a new Application per test):
     * no user, session or request of an earlier test is left in it, whatever order the tests run in.
     */
    val server: BackendServer
        get() = BackendServer.start().also {
            val app = RuntimeEnvironment.getApplication()
            if (app !== logApp) {
                logApp = app
                it.reset()
            }
        }
    private var logApp: Application? = null

    /** The Application the process started with (Koin's), and the field that holds its context. */
    private var processApp: Application? = null
    private val mBase = ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }

    /** The activities of the test that runs now (all that its Application created), and that Application. */
    private val activities = mutableListOf<Activity>()
    private var hostApp: Application? = null

    /** Every Compose view the app has made, as Compose's own test harness tracks them (see [idle]). */
    private val composeRoots = Collections.newSetFromMap(WeakHashMap<ViewRootForTest, Boolean>())

    /**
     * The host's part before the first screen: the server stand-in (before anything reads NDKUtils,
     * which hands on its public key), the device's state, the manifest's content providers (Firebase,
     * the startup initializer with Koin; once per JVM: Koin is not stopped between tests) and
     * WorkManager (work runs on the calling thread).
     */
    fun start(): Application {
        server
        FakeAndroidKeyStore.install()
        ViewRootForTest.onViewCreatedCallback = { composeRoots += it }
        val app = RuntimeEnvironment.getApplication()
        // A retail phone's build is signed with release keys (Robolectric's own build says "robolectric").
        ShadowBuild.setTags("release-keys")
        // Every device has an ANDROID_ID (Robolectric's settings start without one).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d1e2c3b4a596877")
        shadowOf(app).grantPermissions(*START_PERMISSIONS)
        if (app !== hostApp) endLastTestsScreens(app)
        // A process has one Application; Robolectric makes one per test, while the app's Koin singletons
        // keep the first (Koin is started once): it answers through this test's context, as the one would.
        processApp?.takeIf { it !== app }?.let { mBase.set(it, app.baseContext) }
        if (GlobalContext.getOrNull() == null) {
            processApp = app
            // Robolectric runs no manifest provider: run them as the process start does, highest
            // initOrder first (FirebaseInitProvider, then androidx.startup's, which reads its meta-data:
            // KoinInitializer). Once per JVM, as Koin and FirebaseApp live as long as the process.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
                .sortedByDescending { it.initOrder }
                .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)) }
            // On a device an uncaught exception ends the process, after the handler Crashlytics put in
            // (FirebaseInitProvider) has written its report, waiting for its settings while it holds one
            // lock. The test JVM goes on, and AppsFlyer's threads throw in every test: their reports queued
            // the main thread behind that lock for many minutes. Uncaught exceptions are reported here instead.
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught exception in ${thread.name}")
                e.printStackTrace()
            }
            // Robolectric's reset between tests empties QueuedWork, dropping SharedPreferences writes still
            // queued, while threads that live as long as the process (CleverTap's) go on: one that applied a
            // write then waits for it forever, holding the SDK's locks, and a later test's main thread waits on
            // them. A phone drops no queued write; a wait for one that lasts over 2 s is interrupted (the
            // wait itself, SharedPreferencesImpl's, returns on an interrupt).
            thread(isDaemon = true, name = "dropped-write-watch") {
                var waiting = emptySet<Thread>()
                while (true) {
                    Thread.sleep(2000)
                    val now = Thread.getAllStackTraces().filter { (thread, stack) ->
                        thread.state == Thread.State.WAITING && stack.any { it.className == "android.app.SharedPreferencesImpl\$EditorImpl\$1" }
                    }.keys
                    (now intersect waiting).forEach { it.interrupt() }
                    waiting = now
                }
            }
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        return app
    }

    /**
     * Robolectric makes a new Application per test but leaves the last test's activities alive, with their
     * view models' work in flight (HTTP calls answering late, through singletons this test shares): end
     * them as Android ends a closed app's screens, then keep track of this test's.
     */
    private fun endLastTestsScreens(app: Application) {
        endScreens()
        resumeComposeDispatch()
        hostApp = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { activities += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Compose runs its coroutines and frames through one dispatcher for the process's main thread, which
     * posts a message or frame callback once and waits for it. Robolectric drops the main looper's messages
     * and frame callbacks between tests, so one the last test left pending would never come, and Compose
     * would run nothing more: post it again.
     */
    private fun resumeComposeDispatch() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(dispatcher)
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (field("handler").get(dispatcher) as Handler).post(callback as Runnable)
        if (field("scheduledFrameDispatch").getBoolean(dispatcher)) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /** Ends every screen the app has open, as Android does when the app's task is closed. */
    private fun endScreens() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        activities.filter { !it.isDestroyed }.forEach { activity ->
            runCatching { instrumentation.callActivityOnPause(activity) }
            runCatching { instrumentation.callActivityOnStop(activity) }
            runCatching { instrumentation.callActivityOnDestroy(activity) }
        }
        activities.clear()
    }

    /** The intent the home screen sends: the activity of this package with MAIN / LAUNCHER. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(query, 0).first().activityInfo
        return Intent(query).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Starts the activity of [intent] and follows the activities the app starts next, until one starts
     * none within [waitPerScreen] of the app's clock or [maxScreens] are reached. [onScreen] hears each.
     */
    fun run(
        intent: Intent = launcherIntent(),
        maxScreens: Int = 4,
        waitPerScreen: Duration = Duration.ofSeconds(10),
        onScreen: (Screen) -> Unit = {}
    ): List<Screen> {
        val app = RuntimeEnvironment.getApplication()
        val screens = mutableListOf<Screen>()
        var next: Intent? = intent
        while (next != null && screens.size < maxScreens) {
            // An intent the app's own activities don't answer (settings, another app) ends the run.
            val target = next.component ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
                ?.let { ComponentName(it.packageName, it.name) }
            if (target?.packageName != app.packageName) break
            val type = Class.forName(target.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, next.setComponent(target)).setup().get()
            idle(Duration.ofMillis(50))
            val first = visibleTexts(activity)
            var last = first
            next = null
            var waited = Duration.ZERO
            while (waited < waitPerScreen) {
                next = shadowOf(app).nextStartedActivity
                if (next != null) break
                idle(STEP)
                waited += STEP
                last = visibleTexts(activity)
            }
            val screen = Screen(activity, first, last, next)
            screens += screen
            onScreen(screen)
        }
        return screens
    }

    private val STEP: Duration = Duration.ofMillis(100)

    /**
     * Signs in as [mobile] through the app's own onboarding screens, as a user would on a fresh
     * install: the mobile number, then the MPIN on the login screen (the app stores the session it
     * gets back). The account is one the server stand-in knows (made active with [mpin] if it has
     * none). Returns the intent the app started after the login: the dashboard (or a deep link's screen).
     */
    fun signIn(mobile: String = "9876543210", mpin: String = "1234", name: String = "Asha Verma"): Intent {
        signOut()
        if (server.state().user(mobile) == null) server.state().addActiveUser(mobile, name, mpin)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, Intent(app, OnBoardingActivity::class.java))
            .setup().get()
        idle(Duration.ofMillis(50))
        activity.findViewById<EditText>(R.id.enterMobileNumberEditText).setText(mobile)
        tap(activity.findViewById<View>(R.id.enterMobileNumberNext))
        runCatching {
            waitFor("the login screen for $mobile") {
                activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginFragment
            }
        }.onFailure {
            throw IllegalStateException("${it.message}; the screen shows ${visibleTexts(activity)}; requests: " +
                server.requests().takeLast(8).map { r -> r.path })
        }
        // The login button ignores taps within 3 s of the last one (SystemClock), the first included.
        idle(Duration.ofSeconds(3))
        activity.findViewById<EditText>(R.id.edtTxtCode).setText(mpin)
        tap(activity.findViewById<View>(R.id.btnNext))
        var next: Intent? = null
        waitFor("the screen after signing in as $mobile") {
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        // Robolectric also lists that start among those for a result: forgotten, so that a test waiting
        // for the next screen started for a result gets that one, not the signed-in screen's.
        shadowOf(app).clearNextStartedActivities()
        return next!!
    }

    /**
     * Signs out as the app's logout does (the session and user data cleared) and forgets the last
     * user too, as on a fresh install, so the next start asks a new user for a mobile number.
     */
    fun signOut() {
        start()
        // The screens open until now end first: none of their requests still in flight comes back
        // without a session (the stand-in answers 403, and the app signs out the next session too).
        endScreens()
        val koin = GlobalContext.get()
        handleLogout(RuntimeEnvironment.getApplication(), koin.get<AppUtils>().userPreferences)
        koin.get<AppPreferences>().preferences.edit().clear().commit()
    }

    /** Idles the main looper (with background work alongside) until [done], failing after 30 s of the app's clock. */
    fun waitFor(what: String, done: () -> Boolean) {
        var waited = Duration.ZERO
        val start = System.nanoTime()
        while (!done()) {
            check(!timedOut(waited, start)) { "Timed out waiting for $what; last requests: ${server.requests().takeLast(8).map { "${it.path} ${it.status}" }}" }
            idle(STEP)
            waited += STEP
        }
    }

    /**
     * Whether a wait that began at [start] (System.nanoTime) has had 30 s of the app's clock ([waited]) and
     * 30 s of real time: the server and the app's background threads answer in real time, slower on a busy machine.
     */
    fun timedOut(waited: Duration, start: Long): Boolean =
        waited >= Duration.ofSeconds(30) && System.nanoTime() - start >= Duration.ofSeconds(30).toNanos()

    /** Lets the main thread run what is due over [time] of the app's clock, with background work (HTTP, workers) alongside. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(time: Duration) {
        Thread.sleep(20)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(time)
        // Robolectric draws no frames, and a frame is where Compose measures and lays out what changed
        // (lazy list items, BoxWithConstraints content): do that part of a frame, as Compose's test harness does.
        // Only this test's views: Robolectric makes a new Application per test, and leaves the last test's windows be.
        val app = RuntimeEnvironment.getApplication()
        composeRoots.toList().filter { it.view.isAttachedToWindow && it.view.context.applicationContext === app }
            .forEach { it.measureAndLayoutForTest() }
        looper.idle()
    }

    /**
     * Taps [node], or the nearest clickable node holding it, as a finger does: on a disabled one (it or a node
     * between) a finger gets nothing, so the test fails there with what the screen shows.
     */
    fun tap(node: SemanticsNode) {
        val target = checkNotNull(target(node)) {
            "a tap does nothing: ${node.config} is disabled or not clickable; the screen shows ${activities.lastOrNull { !it.isDestroyed }?.let(::visibleTexts)}"
        }
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** What a tap on [node] reaches: it or the nearest clickable node holding it; null if none, or if it or a node between is disabled. */
    fun target(node: SemanticsNode): SemanticsNode? {
        var at: SemanticsNode? = node
        while (at != null && SemanticsProperties.Disabled !in at.config) {
            if (SemanticsActions.OnClick in at.config) return at
            at = at.parent
        }
        return null
    }

    /**
     * Taps [view], or the nearest clickable view holding it, as a finger does: a disabled one gets nothing,
     * so the test fails there with what the screen shows.
     */
    fun tap(view: View) {
        val target = checkNotNull(target(view)) {
            "a tap does nothing: $view is disabled or not clickable; the screen shows ${activities.lastOrNull { !it.isDestroyed }?.let(::visibleTexts)}"
        }
        target.performClick()
    }

    /** What a tap on [view] reaches: it or the nearest clickable view holding it; null if none, or if that one is disabled. */
    fun target(view: View): View? {
        var at: View? = view
        while (at != null && !at.isClickable) at = at.parent as? View
        return at?.takeIf { it.isEnabled }
    }

    /** What the user sees: the text of every visible view and Compose node, its dialogs, and the latest toast. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        shownDialogs(activity).forEach { dialog -> dialog.window?.decorView?.let { collect(it, texts) } }
        ShadowToast.getTextOfLatestToast()?.let { texts += "toast: $it" }
        return texts
    }

    /** The activity's showing dialogs: its DialogFragments' and the plain ones it shows itself (Compose's Dialog too). */
    private fun shownDialogs(activity: Activity): Set<Dialog> {
        val shown = mutableSetOf<Dialog>()
        (activity as? FragmentActivity)?.let { dialogs(it.supportFragmentManager.fragments, shown) }
        shown += ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.activity() == activity }
        return shown
    }

    /** Installs another app on the device with one activity, labelled [label], answering [filter]. */
    fun installApp(packageName: String, label: String, filter: IntentFilter) {
        val application = ApplicationInfo().also { it.packageName = packageName }
        val activity = ActivityInfo().also {
            it.packageName = packageName
            it.name = "$packageName.MainActivity"
            it.nonLocalizedLabel = label
            it.applicationInfo = application
            it.exported = true
        }
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(PackageInfo().also {
            it.packageName = packageName
            it.applicationInfo = application
        })
        packages.addOrUpdateActivity(activity)
        packages.addIntentFilterForActivity(ComponentName(packageName, activity.name), filter)
    }

    /** Every semantics node of the activity's visible Compose views and its dialogs', parents before children. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        fun views(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i))
        }
        views(activity.window.decorView)
        shownDialogs(activity).forEach { dialog -> dialog.window?.decorView?.let(::views) }
        return out
    }

    private fun dialogs(fragments: List<Fragment>, shown: MutableSet<Dialog>) {
        for (fragment in fragments) {
            if (fragment is DialogFragment) fragment.dialog?.takeIf { it.isShowing }?.let { shown += it }
            if (fragment.isAdded) dialogs(fragment.childFragmentManager.fragments, shown)
        }
    }

    private fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is TextView) view.text?.toString()?.takeIf { it.isNotBlank() }?.let { texts += it }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun semantics(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) texts += it.text }
        node.children.forEach { semantics(it, texts) }
    }
}
