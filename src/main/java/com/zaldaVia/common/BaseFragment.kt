/*
 * A base Fragment that gives screens shared helpers: toolbar setup and styling through the host's
 * support action bar, status bar colouring, intents to the dashboard, language, web view and app
 * settings screens, and a styled, clickable terms string. onAttach stores the host as mActivity,
 * and most launch helpers use it as the Intent context, so they expect the fragment to be
 * attached. onResume runs the email activation check whenever a host is present. The toolbar
 * helpers look up R.id.toolbar and R.id.toolbar_title inside the view they are given. The
 * action-bar helpers only take effect after initToolbar has installed the toolbar as the support
 * action bar.
 */
package com.zaldaVia.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.language.view.LanguageSelectorActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.ui.activity.WebViewActivity
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.CustomTypefaceSpan
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.checkForEmailActivationPrompt
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.isActivityAvailable
import org.koin.java.KoinJavaComponent

open class BaseFragment : Fragment() {
    companion object {
        private val TAG = LogUtils.makeLogTag(BaseActivity::class.java)

        /**
         * Runs once when the class is first loaded, before any instance exists, and turns on
         * vector drawables from resources for the whole process.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
    /**
     * Assigned in onAttach, and then passed as the Intent context by the launch helpers and by
     * openActivity.
     */
    var mActivity: Activity? = null


    /**
     * Koin resolves AppPreferences lazily, on the first read of value, which happens in onResume.
     */
    private val appPreferencesLazy: Lazy<AppPreferences> = KoinJavaComponent.inject(AppPreferences::class.java)

    /**
     * The chained lookup needs the view to contain both the toolbar and its title, or it fails.
     * The title gets new wrap-content params with START gravity, replacing whatever params it had.
     */
    private fun setToolbarTitleGravity(view: View) {
        val toolbarText = view.findViewById<Toolbar>(R.id.toolbar)
            .findViewById<TextView>(R.id.toolbar_title)
        val params = Toolbar.LayoutParams(
            Toolbar.LayoutParams.WRAP_CONTENT,
            Toolbar.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.START
        toolbarText.layoutParams = params
    }

    /**
     * Sets two separate action bar options so the up arrow is both shown and treated as home, then
     * forces a white bar and a black arrow. requireContext throws if the fragment is detached.
     */
    fun enableToolbarBackButton() {
        val baseActivity = activity as? AppCompatActivity
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.supportActionBar?.setDisplayShowHomeEnabled(true)
        setToolBarBackgroundColor(requireContext().getColor(android.R.color.white))
        setToolBarBackNavColor(requireContext().getColor(android.R.color.black))
    }

    /**
     * All three spans run from linkStart to the end of the string. For example, if the title is
     * found at index 16 of a 36-character string, the typeface, colour and click spans all cover
     * 16 to 36.
     */
    fun getTermsConditionsText(termsAndConditionStr: String): Spanned {
        val spannable = SpannableStringBuilder(termsAndConditionStr)

        context?.let {context ->


            val typeface: Typeface? = ResourcesCompat.getFont(
                    requireActivity(),
                    R.font.nunito_semibold
            )
            // The spans start where the terms title appears in the string, or at offset 41 (capped
            // at the string length) when it does not appear. If the fragment has no context, the
            // text comes back with no styling or click handling.
            val linkStart = termsAndConditionStr.indexOf(getString(R.string.terms_Conditions_new))
                .takeIf { it >= 0 } ?: minOf(41, termsAndConditionStr.length)
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range take the typeface,
            // but not text appended at the end.
            spannable.setSpan(CustomTypefaceSpan("", typeface), linkStart, termsAndConditionStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                    ForegroundColorSpan((Color.parseColor("#66E293"))), linkStart, termsAndConditionStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The click span opens the loan terms URL from config. Its INCLUSIVE_INCLUSIVE flag
            // stretches the span over text inserted at either edge.
            spannable.setSpan(
                    CustomClickSpannable(
                        context,
                        getConfig(R.string.loan_terms_url),
                        getString(R.string.terms_Conditions_new),
                        false
                    ),
                    linkStart,
                    termsAndConditionStr.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return spannable
    }

    /**
     * Only receivers registered in this process for the "hide-bottom-navigation" action react to
     * this broadcast. It does nothing if none are registered.
     */
    fun hideBottomNavigation() {
        val intent = Intent("hide-bottom-navigation")
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }

    /**
     * Does nothing if the system service is not an InputMethodManager. Passing 0 as flags hides
     * the keyboard unconditionally.
     */
    fun hideKeyboardFrom(context: Context, view: View) {
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Does nothing when the layout has no toolbar. The default title is turned off so that the
     * toolbar_title TextView carries the text instead.
     */
    fun initToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar)?.let {
            val appcompatActivity = activity as? AppCompatActivity
            appcompatActivity?.setSupportActionBar(it)
            getSupportedActionBar()?.setDisplayShowTitleEnabled(false)
        }
    }

    fun launchRaltevoCardTab() {

        if (activity != null) {
            val intent = Intent(mActivity, DashboardActivity::class.java)
            // The page_number extra tells DashboardActivity which tab to open.
            intent.putExtra("page_number", DashboardActivity.NAV_MY_CARD)
            startActivity(intent)
        }
    }

    fun launchDof() {

        if (activity != null) {
            val intent = Intent(mActivity, DashboardActivity::class.java)
            intent.putExtra("page_number", DashboardActivity.NAV_CREDIT)
            startActivity(intent)
        }
    }

    fun launchHomeScreen() {
        if (activity != null) {
            val intent = Intent(mActivity, DashboardActivity::class.java)
            intent.putExtra("page_number", 0)
            // NEW_TASK together with CLEAR_TASK clears the current task, so the dashboard starts
            // as its new root on tab 0.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    /**
     * Opens tab 0 like launchHomeScreen, but with no task flags and no activity check.
     */
    fun launchHomeTab() {
        val intent = Intent(mActivity, DashboardActivity::class.java)
        intent.putExtra("page_number", 0)
        startActivity(intent)
    }

    fun launchLanguageActivity(launchFrom: String?) {
        val intent = Intent(mActivity, LanguageSelectorActivity::class.java)
        intent.putExtra("launch_from", launchFrom)
        startActivity(intent)
    }

    fun launchWebViewActivity(urlResource: Int, titleResource: Int) {
        val intent = Intent(mActivity, WebViewActivity::class.java)
        // The URL is resolved through the Context getConfig extension and the title through the
        // Fragment one. Both take resource ids.
        intent.putExtra("web_view_url", requireContext().getConfig(urlResource))
        intent.putExtra("web_view_screen_title", getConfig(titleResource))
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is expected to be an Activity, because the cast throws otherwise.
        mActivity = context as Activity
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            checkForEmailActivationPrompt(activity, appPreferencesLazy.value)
        }
    }

    fun openActivity(activity: Class<*>?) {
        // Launches only when the device reports a network connection, and shows the no-network
        // dialog otherwise. The !! requires the fragment to be attached.
        if (DeviceUtils.isInternetAvailable(mActivity!!)) {
            val intent = Intent(mActivity, activity)
            startActivity(intent)
        } else {
            DialogUtils.showNoNetworkDialog(mActivity)
        }
    }

    
    fun openAppSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", mActivity?.packageName, null)
        intent.data = uri
        // The settings screen opens only when mActivity is set and isActivityAvailable returns
        // true for it.
        if (mActivity != null && isActivityAvailable(mActivity)) startActivity(intent)
    }

    fun openPermissionSettingDialog(message: String?) {
    
        // The left button is labelled cancel and the right button ok. The two trailing arguments
        // are passed as null.
        val dialogData =
            DialogFragmentArguments(message, getString(R.string.cancel), getString(R.string.dialog_ok), null, null)
        val newDialogFragment = NewDialogFragment.getInstance(dialogData, object : NewDialogFragment.ItemClickListner {
            override fun leftClick() {
            }
    
            override fun rightClick() {
                // Only the right button does anything, and it opens this app's details screen in
                // system settings.
                openAppSetting()
            }
        })
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        // commit is asynchronous, so the dialog appears after the transaction runs. It is added
        // with an empty tag.
        fragmentTransaction.add(newDialogFragment, "").commit()
    }

    fun setLeftAligned(view: View) {
        setToolbarTitleGravity(view)
    }

    fun setStatusBarColor(colorResourceId: Int) {
      try {
        if (activity != null) {
          val window: Window = requireActivity().window
          // The window has to draw system bar backgrounds and must not be translucent, or
          // statusBarColor has no visible effect.
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
          window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
          window.statusBarColor = requireContext().getColor(colorResourceId)
        }
      } catch (err: NoSuchMethodError) {
        // A NoSuchMethodError from the window calls is logged instead of crashing the screen.
        LogUtils.error(TAG, err.toString(), err)
      }
    }

    fun setToolBarBackNavColor(color: Int) {
        var upArrow: Drawable? =
            AppCompatResources.getDrawable(requireContext(), R.drawable.abc_ic_ab_back_material)
        // SRC_ATOP keeps the arrow's shape and alpha while replacing its colour with the one
        // passed in.
        upArrow?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.supportActionBar?.setHomeAsUpIndicator(upArrow)

    }

    fun setToolBarBackgroundColor(color: Int) {
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * Turns all-caps off on the toolbar title. It fails if the view lacks either id.
     */
    fun setToolBarTextAllCaps(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.toolbar_title)
            .isAllCaps = false
    }

    fun setToolBarTitleTextColor(view: View) {
        view.findViewById<TextView>(R.id.toolbar_title).setTextColor(Color.BLACK)
    }

    fun setToolbarTitle(title: String?, view: View) {
    view.findViewById<TextView>(R.id.toolbar_title).text = title
  }

  fun setTransparentStatusBar() {
    try {
      if (activity != null) {
        val container = requireActivity().window.decorView
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content draw under the status bar,
        // which then gets a fixed ARGB colour.
        container.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window.statusBarColor = Color.parseColor("#33000000")
      }
    } catch (err: NoSuchMethodError) {
      LogUtils.error(TAG, err.toString(), err)
    }
  }

    /**
     * Returns null when the host is not an AppCompatActivity or has no support action bar, so
     * callers quietly do nothing.
     */
    private fun getSupportedActionBar(): ActionBar? = (activity as? AppCompatActivity)?.supportActionBar

    fun hideToolBar() {
        getSupportedActionBar()?.hide()
    }

    /**
     * True only when the fragment is added and still has a host activity.
     */
    fun isFragmentAttached() = isAdded && activity != null

    fun openCardScreen() {
        // Does nothing unless the host is a BaseActivity; otherwise it hands off to that
        // activity's own card-tab launch.
        if (mActivity != null && mActivity is BaseActivity) {
            (mActivity as? BaseActivity)?.launchRaltevoCardTab()
        }
    }
}
