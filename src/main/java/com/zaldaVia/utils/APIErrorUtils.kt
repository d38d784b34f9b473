/*
 * Turns an error-coded Retrofit response into a user-facing action. Each handler reads a
 * GenericResponse from the response and then routes on its code. A code in the force-upgrade range
 * opens the dashboard's upgrade page. Access-denied codes log the user out and restart navigation.
 * Any other code shows the server's message in a bottom popup, or a generic server-down string
 * when that message is empty. handleStoreError also clears local store data on logout, and the
 * tab-type overload stores a tab for OnBoardingActivity before delegating.
 */
package com.zaldaVia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.zaldaVia.features.onboarding.view.OnBoardingActivity
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.ui.fragment.BottomDialogFragment
import retrofit2.Response

object APIErrorUtils {

    const val STATUS_SUCCESS = 0
    const val INVALID_M_PIN = 2343499
    const val INVALID_M_PIN_STORE = 424768
    const val ERROR_MPIN = 4626
    const val ERROR_RESET_PASSWORD = 46259
    const val ERROR_BANK_TRANSFER = 4321
    const val ERROR_DEVICE_ALREADY_USED = 34364
    const val ERROR_OTP_LIMIT_BREACHED = 46219
    const val ERROR_INSUFFICIENT_AMOUNT = 5132
    const val ERROR_MPIN_SHOULD_DIFFERENT = 546803
    const val ERROR_COULD_NOT_CREATE_LOAN = 15647
    const val ERROR_PAN_MAX_ATTEMPTS = 21005
    const val PAN_AGE_NO_CRITERIA = 21002
    const val ERROR_PRODUCT_OUT_OF_STOCK = 400905
    const val ERROR_VALIDATE_MPIN_LOCKED = 424771
    const val ERROR_BANK_LIMIT_MAX = 546443
    const val COMPLETE_KYC_ERROR = 546436
    const val ERROR_TXN_NOT_ALLOWED = 100101
    const val ERROR_BANK_DETAILS_NOT_MATCH = 777668
    const val ERROR_NO_MPIN_PASSED = 100041
    const val ERROR_INVALID_AUTH_REQUEST = 100113
    const val ERROR_EMPTY_CART = 400738
    const val ERROR_MIN_KYC_RESEND_OTP_COUNT_EXCEEDED = 400776
    const val ERROR_WALLET_SETUP_EXIST = 400779
    const val ERROR_INACTIVE_BIN_CARD = 400780
    const val ERROR_WALLET_SETUP_NOT_EXIST = 400781
    const val TORVENOR_WEB_PAGE_COULD_NOT_BE_LOADED = 404
    const val M_PIN_SUSPENDED = 100054
    private const val PHARMACY_ACCESS_DENIED = 401102
    private const val HTTP_ACCESS_DENIED = 403
    /**
     * The range is inclusive, so any code from 42600000 to 42699999, such as 42612345, is treated
     * as a force upgrade.
     */
    private val FORCE_UPGRADE = 42600000..42699999
    const val ERROR_DUPLICATE_PAN_NUMBER = 100116
    const val ERROR_BILL_PAYMENT_FAILED = 300001
    const val ERROR_ALREADY_DP_MEMBER = 400314
    const val ERROR_PAN_CHECK_MAX_LIMIT_EXCEED = 10069
    const val ERROR_INVALID_PAN_NUMBER = 11215
    const val ERROR_INCOREECT_PAN_NUMBER = 104934
    const val ERROR_INVALID_PAN_NAME = 8158
    const val ERROR_ADD_NAME = 11203
    const val ERROR_ADD_GROUP = 8190
    const val ERROR_PIN_CODE_NOT_SERVICEABLE = 11055
    const val ERROR_ADDRESS_NOT_FOUND = 400203
    const val ERROR_PIN_CODE_ADDRESS_NOT_SERVICEABLE = 138444
    const val ERROR_SETUP_MPIN_MAX_LIMIT_REACHED = 6114
    const val ERROR_SETUP_MPIN_INVALID_OTP = 5113
    const val ERROR_SETUP_MPIN_NOT_BE_SAME = 100044
    const val ERROR_SETUP_MPIN_LENGTH = 100043
    const val ERROR_INVALID_BANK_ACCOUNT = 468001
    const val ERROR_ACCOUNT_NOT_VALIDATED = 777669
    const val ERROR_ACCOUNT_ALREADY_EXISTS = 777670
    const val ERROR_INVALID_VPA = 400100
    const val ERROR_SERVICE_NOT_REACHED = 21000 // Service could not be reached
    const val ERROR_INVALID_FLOW = 777666
    const val ERROR_DOF_PLAN_ALREADY_CANCELLED = 234535
    const val ERROR_DECLINE_DAAS = 35365
    const val ERROR_SETUP_MPIN_NOT_BE_SAME_AS_PREVIOUS = 100039
    const val ERROR_MAXIMUM_NUMBER_ATTEMPTS = 777667
    const val ERROR_VALIDATE_MPIN_MAX_LIMIT_REACHED = 100532

    val SELFIE_FAILURE_CODES = arrayOf(111003, 111002)

    /** A message shown in a popup tells [dialogTimeOutListener] when the popup times out or is tapped. */
    @JvmStatic
    fun handleError(activity: Activity?, response: Response<*>?, appUtils: AppUtils,retrofitUtils : RetrofitUtils, dialogTimeOutListener: BottomDialogFragment.DialogTimeOutListener? = null) {
        // Returns silently, showing nothing, when there is no activity, response, window or
        // content view to attach the popup to.
        if (activity == null || response == null || activity.window == null || activity.window.decorView.findViewById<View>(android.R.id.content) == null ) return
        val content = activity.window.decorView.findViewById<View>(android.R.id.content)
        // A 2xx response can still carry an error code in its body, so that body is cast to
        // GenericResponse, and the cast yields null for any other type. Non-2xx responses are
        // parsed from the error body by retrofitUtils.
        val errorBody = if (response.isSuccessful) response.body() as? GenericResponse<*> else retrofitUtils.parseError(response)
        // The parsed body must not be null here, because a null result throws NullPointerException
        // before any message is shown.
        val errorCode = errorBody!!.code
        val errorMessage = StringUtils.replaceRupeesTagWithSymbol(activity, errorBody.message)

        // Branches are tried in order and the first match wins, so a force-upgrade code never
        // reaches the logout or popup branches.
        when {
            errorCode in FORCE_UPGRADE -> { launchForceUpgrade(activity, errorCode) }
            // Both 403 and the pharmacy access-denied code take this path: handleLogout runs with
            // the user preferences first, and then onboarding is launched.
            errorCode == HTTP_ACCESS_DENIED || errorCode == PHARMACY_ACCESS_DENIED -> { handleLogout(activity, appUtils.userPreferences); launchOnBoardingActivity(activity) }
            errorCode == ERROR_RESET_PASSWORD -> {  launchOnBoardingPasswordActivity(activity)  }

            // An empty server message falls back to server_down_message, and dialogTimeOutListener
            // is passed through to the popup in both cases.
            content != null -> { if (!TextUtils.isEmpty(errorMessage)) { DialogUtils.showBottomPopUp(activity, errorMessage, dialogTimeOutListener) } else { DialogUtils.showBottomPopUp(activity, activity.getString(R.string.server_down_message), dialogTimeOutListener) } }

            else -> { if (!TextUtils.isEmpty(errorMessage)) { Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show() } else { Toast.makeText(activity,activity.getString(R.string.server_down_message), Toast.LENGTH_LONG).show() } }
        }
    }

    /**
     * The code is sent as a String extra next to the force-upgrade page number. When context is
     * null, the Intent is still built but nothing is started.
     */
    private fun launchForceUpgrade(context: Context?, errorCode: Int) { val intent = Intent(context, DashboardActivity::class.java).apply { putExtra("page_number", DashboardActivity.NAV_FORCE_UPGRADE); putExtra("error_code", errorCode.toString()) }; context?.startActivity(intent) }

    private fun launchOnBoardingActivity(context: Context?) {
        if (context == null) return
        context.startActivity(Intent(context, OnBoardingActivity::class.java))
        // The calling activity is finished unless it is OnBoardingActivity or DashboardActivity,
        // which stay on the back stack.
        if (context is Activity && context !is OnBoardingActivity && context !is DashboardActivity) context.finish()
        Toast.makeText(context, R.string.logging_off, Toast.LENGTH_LONG).show()
    }

    private fun launchOnBoardingPasswordActivity(context: Context?) {
        if (context == null) return
        // CLEAR_TOP reuses an OnBoardingActivity already in the task and removes the activities
        // above it. On this path WalletNavigationActivity, not DashboardActivity, is the other
        // activity left unfinished.
        val intent = Intent(context, OnBoardingActivity::class.java).apply { putExtra("launch_from", "reset_pass"); flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
        context.startActivity(intent)
        if (context is Activity && context !is OnBoardingActivity && context !is WalletNavigationActivity) context.finish()
        Toast.makeText(context, R.string.password_reset_required, Toast.LENGTH_LONG).show()
    }

    private fun launchStoreHomeActivity(context: Context?) {
        if (context == null) return
        // NEW_TASK with CLEAR_TASK drops the whole existing task, so the dashboard at page 0
        // becomes its only activity and no finish call is needed.
        context.startActivity(Intent(context, DashboardActivity::class.java).apply { putExtra("page_number", 0); flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
        Toast.makeText(context, R.string.logging_off, Toast.LENGTH_LONG).show()
    }

    /**
     * Sets the local product list to an empty JSON array and the cart count to 0, and removes
     * store_auth_token.
     */
    private fun resetStoreData(appPreferences: AppPreferences) { appPreferences.also { it.putStringInOtherPreference("key_pharmacy_local_product", "[]", true); it.putStringInOtherPreference("key_local_cart_count", "0", true); it.removePreferences("store_auth_token") } }

    /**
     * Follows the same routing as handleError with three differences. Access denial also wipes
     * store data and restarts at the dashboard. There is no reset-password branch, so that code
     * gets a popup. No timeout listener is passed.
     */
    fun handleStoreError(activity: Activity?, response: Response<*>?, appUtils: AppUtils, appPreferences: AppPreferences,retrofitUtils : RetrofitUtils) {
        if (activity == null || response == null || activity.window == null || activity.window.decorView.findViewById<View>(android.R.id.content) == null) return
        val content = activity.window.decorView.findViewById<View>(android.R.id.content)
        val errorBody = if (response.isSuccessful) response.body() as? GenericResponse<*> else retrofitUtils.parseError(response)
        val errorCode = errorBody!!.code
        val errorMessage = StringUtils.replaceRupeesTagWithSymbol(activity, errorBody.message)

        when {
            errorCode in FORCE_UPGRADE -> {   launchForceUpgrade(activity, errorCode) }
            // Store data is reset before logout and restart, so the new dashboard task begins with
            // an empty local cart and no store token.
            errorCode == HTTP_ACCESS_DENIED || errorCode == PHARMACY_ACCESS_DENIED -> { resetStoreData(appPreferences); handleLogout(activity, appUtils.userPreferences); launchStoreHomeActivity(activity) }

            content != null -> { if (!TextUtils.isEmpty(errorMessage)) { DialogUtils.showBottomPopUp(activity, errorMessage) } else { DialogUtils.showBottomPopUp(activity, activity.getString(R.string.server_down_message)) } }

            else -> { if (!TextUtils.isEmpty(errorMessage)) { Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show() } else { Toast.makeText(activity, activity.getString(R.string.server_down_message), Toast.LENGTH_LONG).show() } }
        }
    }

    fun handleError(activity: Activity?, launchTabType: Int, response: Response<*>?, appUtils: AppUtils,retrofitUtils : RetrofitUtils) {
        // The tab type is written to a static field before delegating, so it is already set if
        // onboarding is launched. It stays set even when no launch follows.
        OnBoardingActivity.launchTabType = launchTabType
        handleError(activity, response, appUtils,retrofitUtils)
    }
}
