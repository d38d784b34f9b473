/*
 * Shows and dismisses dialog fragments on an activity's support fragment manager. Two references
 * live in this object: the loader, shared by showProgress and dismissProgress, and the app-update
 * dialog, shared by showNewAppUpdateDialog and dismissNewAppUpdateDialog. Every other popup is
 * built fresh on each call and is not tracked. Most of the show methods check isActivityAvailable
 * and commit with commitAllowingStateLoss, so a transaction made after the activity saved its
 * state still goes through. Many of them cast the activity to BaseActivity or FragmentActivity, so
 * callers must pass one of those types.
 */
package com.zaldaVia.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.profile.kyc.KycFragment
import com.zaldaVia.features.progress.LoaderFragment
import com.zaldaVia.intf.BackPressListener
import com.zaldaVia.mobile.R
import com.zaldaVia.model.AppUpdate
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.ui.fragment.BottomDialogFragment
import com.zaldaVia.ui.fragment.SharingAppListDialogFragment
import kotlin.jvm.JvmStatic
import retrofit2.Response

object DialogUtils {

    /**
     * Used as the log tag and also as the fragment tag for the loader, the bottom popups and the
     * KYC popup.
     */
    private val TAG: String = LogUtils.makeLogTag(DialogUtils::class.java)

    /**
     * Non-null means a loader was added, or its add was scheduled, and dismissProgress has not run
     * since. showProgress reuses this reference instead of stacking a second loader.
     */
    private var loaderFragment: LoaderFragment? = null
    /**
     * Built by the first showNewAppUpdateDialog call and kept afterwards; nothing in this object
     * sets it back to null.
     */
    private var appUpdateDialogFragment: DialogFragment? = null

    /**
     * Timeout handed to setDialogTimeout for the popups that take a timeout listener; the
     * action-label popup sets no timeout.
     */
    private const val DEFAULT_DURATION: Long = 5000

    /**
     * Clears loaderFragment in both branches, so the next showProgress builds a new loader. Any
     * exception is logged and not rethrown.
     */
    @JvmStatic
    fun dismissProgress() {
        try {
            if (loaderFragment != null) {
                // A loader whose add has not run yet dismisses itself once it starts; the
                // reference is cleared in both cases.
                if (loaderFragment!!.isAdded) {
                    loaderFragment!!.dismissAllowingStateLoss()
                    loaderFragment = null
                } else {
                    val pending = loaderFragment!!
                    // The observer removes itself before dismissing, so the dismissal runs once,
                    // at the pending loader's first ON_START.
                    pending.lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_START) {
                                source.lifecycle.removeObserver(this)
                                pending.dismissAllowingStateLoss()
                            }
                        }
                    })
                    loaderFragment = null
                }
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e.toString(), e)
        }
    }

    /**
     * Shows loader
     * @param activity - current activity
     * @param message - message to be shown within the loader
     */
    @JvmStatic
    fun showProgress(activity: Activity?, message: String) {
        // A BaseActivity is required: for any other activity the cast yields null, the !! throws,
        // and the catch at the end logs it, so no loader is shown.
        try {
            if (isActivityAvailable(activity)) {
                // Three cases follow: with no loader, a new one is added; with a loader whose add
                // has not run yet, it is replaced; with an added loader, only its text changes.
                if (loaderFragment == null && !activity!!.isDestroyed) {
                    activity.apply {
                        val activityCast = (if (this is BaseActivity) {
                            this
                        } else {
                            null
                        })
                        val fragmentTransaction = activityCast!!.supportFragmentManager.beginTransaction()
                        loaderFragment = LoaderFragment.getInstance()
                        loaderFragment!!.setTimerRequired(false)
                        loaderFragment!!.setTitle(message)
                        // The transaction is only scheduled, so isAdded stays false until it runs.
                        // dismissProgress covers that gap with its lifecycle observer.
                        fragmentTransaction.add(loaderFragment!!, TAG).commitAllowingStateLoss()
                        loaderFragment!!.isCancelable = false
                    }
                } else {
                    // This covers, for example, two showProgress calls made before the first
                    // commit ran. The pending loader is dropped and a fresh one is built with the
                    // newer message.
                    if (!loaderFragment!!.isAdded && !loaderFragment!!.isVisible) {

                        LogUtils.info(TAG, "loaderFragment is not Visible")

                        try {
                            loaderFragment!!.dismissAllowingStateLoss()
                            loaderFragment = null
                        } catch (e: Exception) {
                            LogUtils.error(TAG, e.toString(), e)
                        }

                        activity!!.apply {
                            val activityCast = (if (this is BaseActivity) {
                                this
                            } else {
                                null
                            })
                            val fragmentTransaction = activityCast!!.supportFragmentManager.beginTransaction()
                            loaderFragment = LoaderFragment.getInstance()
                            loaderFragment!!.setTimerRequired(false)
                            loaderFragment!!.setTitle(message)
                            fragmentTransaction.add(loaderFragment!!, TAG).commitAllowingStateLoss()
                            loaderFragment!!.isCancelable = false
                        }
                    } else {
                        // The text update is posted to the UI thread, so this call can also come
                        // from another thread.
                        activity!!.runOnUiThread { loaderFragment?.setText(message) }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error : $e", e)
        }
    }

    /**
     * Shows bottom popup fragment
     * @param activity - current activity
     * @param message - message to be shown
     */
    @JvmStatic
    fun showBottomPopUp(activity: Activity?, message: String?) {
        // With a null activity or message, nothing is shown.
        if (activity != null && message != null)
            // The cast picks the listener overload. A bare null would match both this overload and
            // the (Activity, String, String) one.
            showBottomPopUp(activity, message, null as BottomDialogFragment.DialogTimeOutListener?)
    }

    fun showBottomPopUp(activity: Activity, response: Response<*>, retrofitUtils: RetrofitUtils) {
        // A successful response must carry a GenericResponse body: any other body makes the safe
        // cast null and the !! throws. A failed response takes its message from
        // RetrofitUtils.parseError.
        val message = if (response.isSuccessful) {
            (response.body() as? GenericResponse<*>)!!.message
        } else {
            retrofitUtils.parseError(response).message
        }
        showBottomPopUp(activity, message, null)
    }

    /**
     * Shows a bottom popup with a generic server error message
     * @param activity - reference of activity
     * @param dialogTimeOutListener - told when the popup times out or is tapped
     */
    @JvmStatic
    fun showServerErrorPopup(activity: Activity, dialogTimeOutListener: BottomDialogFragment.DialogTimeOutListener? = null) {
        // Shows the generic something_went_wrong text, with the same white background and timeout
        // as the other plain bottom popups.
        val errorMsg = activity.getString(R.string.something_went_wrong)
        showBottomPopUp(activity, errorMsg, dialogTimeOutListener)
    }

    fun showBottomPopUp(activity: Activity,
                        message: String,
                        dialogTimeOutListener: BottomDialogFragment.DialogTimeOutListener? = null) {
        // The activity is checked before the colors are read and again right before the commit.
        if (!isActivityAvailable(activity)) return
        val bgColor = activity.getColor(android.R.color.white)
        val textColor = activity.getColor(R.color.bottom_dialog_text)
        BottomDialogFragment.newInstance()
            .apply {
                setMessage(message)
                setBackgroundColor(bgColor)
                setTextColor(textColor)
                setDialogTimeout(DEFAULT_DURATION, dialogTimeOutListener)
            }
            .run {
                // Only BadTokenException is caught here. The FragmentActivity cast needs such an
                // activity, and a ClassCastException would propagate.
                try {
                    if (isActivityAvailable(activity)) {
                        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                            .add(this, TAG).commitAllowingStateLoss()
                    }
                } catch (e: WindowManager.BadTokenException) {
                    LogUtils.error(TAG, "Error : $e")
                }
            }
    }

    /**
     * Failure-colored variant with an action label and no timeout set, for a permission the user
     * denied: the action opens the app's page in the system settings, where it can be granted.
     */
    fun showBottomPopUp(activity: Activity,
                        message: String,
                        actionText: String) {
        if (!isActivityAvailable(activity)) return
        val bgColor = activity.getColor(R.color.bottom_dialog_failed)
        // No text color is set here, unlike the plain variant, so the fragment's own default
        // applies.
        BottomDialogFragment.newInstance()
            .apply {
                setMessage(message)
                setBackgroundColor(bgColor)
                setFirstActionTextListener(actionText, object : BottomDialogFragment.FirstActionTextClickedListener {
                    override fun onFirstActionTextClicked() {
                        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)))
                    }
                })
            }
            .run {
                try {
                    if (isActivityAvailable(activity)) {
                        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                            .add(this, TAG).commitAllowingStateLoss()
                    }
                } catch (e: WindowManager.BadTokenException) {
                    LogUtils.error(TAG, "Error : $e")
                }
            }
    }

    fun showNewAppUpdateDialog(context: Activity,
                               appUpdate: AppUpdate,
                               arguments: DialogFragmentArguments) {
        // The fragment is built once and reused, so later calls keep the first call's arguments;
        // the Play Store launch uses the activity the fragment is currently attached to.
        if (appUpdateDialogFragment == null) {
            // The left button does nothing. The right button opens the Play Store for the app's
            // package.
            appUpdateDialogFragment = NewDialogFragment.getInstance(arguments, object : NewDialogFragment.ItemClickListner {
                override fun leftClick() {
                }

                override fun rightClick() {
                    // The listener keeps the appUpdate from the call that built the fragment, so
                    // that call's package name is the one opened.
                    appUpdateDialogFragment?.activity?.let { launchPlayStore(it, appUpdate.appPackageName!!) }
                }

            })
        }

        // isForceUpdate must not be null. When it is true the dialog becomes non-cancelable. A
        // later false value does not set it back, because the same fragment is reused.
        if (appUpdate.isForceUpdate!!) {
            appUpdateDialogFragment!!.isCancelable = false
        }

        // Skips adding while the dialog is already added, so one instance is not added twice.
        if (!appUpdateDialogFragment!!.isAdded) {
            val fragmentTransaction =
                (context as BaseActivity).supportFragmentManager.beginTransaction()
            appUpdateDialogFragment!!.apply {
                fragmentTransaction.add(this, "").commitAllowingStateLoss()
            }
        }
    }

    /**
     * Dismisses only when the dialog is added and visible. The reference is kept, so the next
     * showNewAppUpdateDialog adds the same instance again.
     */
    fun dismissNewAppUpdateDialog() {
        try {
            if (appUpdateDialogFragment != null) {
                if (appUpdateDialogFragment!!.isAdded) {
                    if (appUpdateDialogFragment!!.isVisible) {
                        appUpdateDialogFragment!!.dismissAllowingStateLoss()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            LogUtils.error(TAG, e.toString(), e)
        }
    }

    /**
     * A new, untracked dialog is built on each call. It uses commit(), which throws if the
     * activity has already saved its state, unlike the commitAllowingStateLoss used elsewhere
     * here.
     */
    fun showCustomDialog(context: Activity, message: String?, positiveText: String,
                         onClick: (() -> Unit)? = null) {
        val dialogFragmentArguments = DialogFragmentArguments(
                message,
                null,
                positiveText,
                null,
                null
        )

        val fragment = NewDialogFragment.getInstance(dialogFragmentArguments,
            object : NewDialogFragment.ItemClickListner {
                override fun leftClick() {
                }

                override fun rightClick() {
                    // With a null onClick, the button does nothing extra.
                    onClick?.let { it() }
                }

            })

        (context as BaseActivity).supportFragmentManager.beginTransaction()
                .apply {
                    add(fragment, "")
                }.commit()
    }

    /**
     * Availability is not checked before the colors are read; isActivityAvailable guards only the
     * commit.
     */
    fun showTimeoutDialogWithBackPress(activity: Activity,
                                       message: String,
                                       backPressListener: BackPressListener,
                                       dialogTimeOutListener: BottomDialogFragment.DialogTimeOutListener) {
        val bgColor = activity.getColor(android.R.color.white)
        val textColor = activity.getColor(R.color.bottom_dialog_text)
        BottomDialogFragment.newInstance()
            .apply {
                setMessage(message)
                setBackgroundColor(bgColor)
                setTextColor(textColor)
                setDialogTimeout(DEFAULT_DURATION, dialogTimeOutListener)
                setBackPressListener(backPressListener)
                // The launch_from value travels in the fragment's arguments bundle, which is kept
                // when the fragment is recreated.
                setArguments(Bundle().apply {
                    this.putString(
                        "launch_from",
                        "Card"
                    )
                })
            }
            .run {
                try {
                    if (isActivityAvailable(activity)) {
                        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                            .add(this, TAG).commitAllowingStateLoss()
                    }
                } catch (e: WindowManager.BadTokenException) {
                    LogUtils.error(TAG, "Error : $e")
                }
            }
    }

    @JvmStatic
    fun showKycPopUp(activity: Activity?, kycLauncher: ActivityResultLauncher<Intent>? = null) {
        // The activity must be a BaseActivity, or the !! after the safe cast throws. The result
        // launcher may be null.
        if (!isActivityAvailable(activity)) return
        val fragmentTransaction = (activity as? BaseActivity)!!.supportFragmentManager.beginTransaction()
        fragmentTransaction.add(KycFragment.newInstance(kycLauncher), TAG).commitAllowingStateLoss()
    }

    @JvmStatic
    fun showNoNetworkDialog(context: Activity?) {
        // Only null and finishing activities are skipped here; isActivityAvailable is not used.
        if (context == null || context.isFinishing) {
            return
        }

        val dialogFragmentArguments = DialogFragmentArguments(
                context.getString(R.string.please_check_internet_connection),
                null,
                context.getString(R.string.ok_text),
                null,
                "no_network")

        // Both buttons are no-ops, so the dialog only shows the no-network message.
        NewDialogFragment.getInstance(dialogFragmentArguments, object : NewDialogFragment.ItemClickListner {
            override fun leftClick() {}

            override fun rightClick() {}
        }).apply {
            (context as BaseActivity).supportFragmentManager.beginTransaction().add(this, "").commitAllowingStateLoss()
        }
    }

    @JvmStatic
    fun showShareFragmentDialog(activity: Activity, message: String, title: String) {
        // The sharing list is added under its own TAG rather than this object's TAG.
        if (!isActivityAvailable(activity)) return
        val fragmentTransaction = (activity as BaseActivity).supportFragmentManager.beginTransaction()
        fragmentTransaction.add(SharingAppListDialogFragment.newInstance(activity, message, title),
                SharingAppListDialogFragment.TAG).commitAllowingStateLoss()
    }

}
