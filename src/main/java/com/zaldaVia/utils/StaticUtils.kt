/*
 * Shared top-level helpers used across screens. They build and share AppsFlyer invite links, and
 * send action URLs to the in-app web view, the Play Store, an outside browser or the deep-link
 * handler. They also show app-update and email-activation prompts, read KYC levels and device
 * details from preferences, and write, download and delete files. The functions keep no state of
 * their own; what they share lives in AppPreferences and UserPreferences keys and in the
 * DeepLinkUtils singleton. checkForAppUpdate reads a saved AppUpdate, uses
 * isSoftUpgradePopupRequired to limit how often optional prompts appear, and passes dialog
 * arguments to DialogUtils. The Bundle and Intent getters call the typed API 33 methods and fall
 * back to deprecated calls with casts on older devices.
 */
package com.zaldaVia.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.appsflyer.AppsFlyerLib
import com.appsflyer.CreateOneLinkHttpTask
import com.appsflyer.share.ShareInviteHelper
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.RequestCode
import com.zaldaVia.enums.ImageType
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.enums.StorageType
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.language.model.Language
import com.zaldaVia.features.onefreedom.dialog.AlertDialog
import com.zaldaVia.features.onefreedom.dialog.AlertDialogArgs
import com.zaldaVia.features.onefreedom.dialog.AlertDialogItemClickType
import com.zaldaVia.features.onefreedom.dialog.AlertDialogListener
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.view.upi.QRGeneratorDialog
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.intf.WebViewCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.model.AppUpdate
import com.zaldaVia.model.DeviceInfoRequest
import com.zaldaVia.ui.activity.WebViewActivity
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Log tag for the LogUtils calls in this file; getPublicIP logs under its own tag instead.
 */
private const val TAG = "StaticUtilsKt"

/**
 * Builds an AppsFlyer invite link with referralCode, referralPath and is_retargeting parameters
 * and delivers it asynchronously through the listener, so nothing is returned. An empty referral
 * code falls back to the stored mobile number, and an empty path falls back to "referral-section".
 * When shareRequired is true, the shared text goes to sharableText if one is given; otherwise a
 * share dialog opens, which needs context to be an Activity. callback receives only the bare link.
 */
fun generateLink(
    context: Context,
    referralCode: String?,
    message: String?,
    referralPath: String? = "",
    shareRequired: Boolean? = false,
    retargeting: Boolean? = false,
    callback: WebViewCallback? = null,
    sharableText: ((String) -> Unit)? = null
) {
    val linkGenerator = ShareInviteHelper.generateInviteUrl(context)
    if (!referralCode.isNullOrEmpty()) {
        linkGenerator.addParameter("referralCode", referralCode)
    } else {
        // A null stored mobile number is sent as an empty referralCode value; the parameter is
        // still added rather than skipped.
        val userPrefrences = UserPreferences(context, AppPreferences(context))
        val mobile = userPrefrences.getStringFromUserPreference("mobile_number")
        linkGenerator.addParameter("referralCode", mobile ?: "")
    }
    if (!referralPath.isNullOrEmpty()) {
        linkGenerator.addParameter("referralPath", referralPath)
    } else {
        linkGenerator.addParameter("referralPath", "referral-section")
    }
    // retargeting is a nullable Boolean, so toString yields "true", "false" or "null"; the default
    // sends "false".
    linkGenerator.addParameter("is_retargeting", retargeting.toString())

    linkGenerator.generateLink(context, object : CreateOneLinkHttpTask.ResponseListener {
        override fun onResponse(link: String) {
            // Both the link and the message must be non-empty. If message is empty, neither the
            // share step nor callback runs, so the caller never receives the link.
            if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(message)) {
                LogUtils.info(TAG, "Invite Link : $link")
                if (shareRequired == true) {
                    val shareableText = try {
                        message + link
                    } catch (exception: Exception) {
                        "" + link
                    }
                    // sharableText?.invoke returns null only when no lambda was passed, so the
                    // share dialog is the fallback for that case alone. Example: with a lambda,
                    // the text "Join me " plus the link goes to the lambda and no dialog opens.
                    sharableText?.invoke(shareableText)
                        ?: DialogUtils.showShareFragmentDialog(
                            context as Activity, shareableText, context.getString(R.string.share_with)
                        )
                }
                callback?.setReferralLink(link)
            }
        }

        // Errors are only logged; callback and sharableText are not called, so a caller waiting on
        // either gets nothing.
        override fun onResponseError(error: String) {
            LogUtils.error(TAG, "Error in Invite Link : $error")
        }
    })
}

/**
 * When offline, shows the no-network dialog and returns without starting the activity; the cast
 * means the receiver must be an Activity in that branch.
 */
fun Context.openActivity(activity: Class<*>?) {
    if (!DeviceUtils.isInternetAvailable(this)) {
        DialogUtils.showNoNetworkDialog(this as Activity)
        return
    }
    startActivity(Intent(this, activity))
}

/**
 * Both extras pass through getConfig with the given resource ids, so the URL and title are looked
 * up rather than passed as literal text.
 */
fun Context.launchWebViewActivity(urlResource: Int, titleResource: Int) {
    val intent = Intent(this, WebViewActivity::class.java)
    intent.putExtra("web_view_url", getConfig(urlResource))
    intent.putExtra("web_view_screen_title", getConfig(titleResource))
    startActivity(intent)
}

/**
 * A null or empty title is replaced by the app name and also sets key_is_no_tool_bar, so only
 * calls without a title ask the web view to hide its toolbar.
 */
fun launchWebView(context: Context, url: String?, title: String?) {
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("web_view_url", url)
    if (TextUtils.isEmpty(title)) {
        intent.putExtra("web_view_screen_title", context.getString(R.string.app_name))
        intent.putExtra("key_is_no_tool_bar", true)
    } else {
        intent.putExtra("web_view_screen_title", title)
    }
    context.startActivity(intent)
}

/**
 * Opens DashboardActivity with the fixed page_number 14 and the URL under store-action-url;
 * DashboardActivity decides what to do with them.
 */
fun launchPharmacyUrl(context: Context, url: String?) {
    val i = Intent(context, DashboardActivity::class.java)
    i.putExtra("page_number", 14)
    i.putExtra("store-action-url", url)
    context.startActivity(i)
}

fun checkAndUpdatePharmacyUrl(actionUrl: String): String {
    var actionUrl = actionUrl
    if (!actionUrl.contains("support-native-store=true")) {
        try {
            actionUrl = appendUri(actionUrl, "support-native-store=true")?.toString() ?: actionUrl
        } catch (e: URISyntaxException) {
        }
    }
    return actionUrl
}

/**
 * Parses uri and joins its existing query and appendQuery with "&", or uses appendQuery alone when
 * the query is null or empty. It then rebuilds the URI from the old scheme, authority, path and
 * fragment. Returns null if parsing or rebuilding throws, so callers must keep their original
 * string as a fallback.
 */
private fun appendUri(uri: String, appendQuery: String): URI? {
    val oldUri: URI? = try {
        URI(uri)
    } catch (e: URISyntaxException) {
        null
    }
    var newQuery = appendQuery
    if (!oldUri?.query.isNullOrEmpty()) {
        newQuery = oldUri?.query + "&" + appendQuery
    }

    return if (oldUri != null) {
        try {
            URI(
                oldUri.scheme, oldUri.authority, oldUri.path, newQuery, oldUri.fragment
            )
        } catch (ignore: Exception) {
            null
        }
    } else {
        null
    }

}

/**
 * Chooses a destination from actionType. "_blank" and "webview" send Play Store links to a
 * chooser, raltevo_url links to DashboardActivity and other web URLs to the in-app web view.
 * "inapp" hands the URL to the deep-link handler. "external" and "shopping" send Play Store links
 * to the chooser and everything else to an outside browser. A null URL, an empty type or an
 * unknown type does nothing.
 */
fun openActionUrl(
    actionType: String,
    actionURL: String?,
    actionPageTitle: String,
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils
) {
    if (actionURL == null || TextUtils.isEmpty(actionType)) return
    when (actionType) {
        "_blank", "webview" -> if (!TextUtils.isEmpty(actionURL)) {
            // URLs that fail Patterns.WEB_URL are dropped silently, so only strings that match
            // that pattern reach the prefix checks below.
            if (!Patterns.WEB_URL.matcher(actionURL).matches()) return
            when {
                // Play Store links are checked before the raltevo_url prefix, so a URL that matches
                // both goes to the Play Store.
                actionURL.startsWith(context.getString(R.string.play_store_schema))
                        || actionURL.startsWith(context.getString(R.string.play_store_url)) -> {
                    launchPlayStoreWithSchema(context, actionURL)
                }
                actionURL.startsWith(context.getString(R.string.raltevo_url)) -> {
                    launchPharmacyUrl(context, actionURL)
                }
                else -> {
                    launchWebView(context, actionURL, actionPageTitle)
                }
            }
        }
        "inapp" -> {
            if (actionURL.isEmpty()) return

            // The type, data and in-app flag are stored on the singleton before
            // launchDeepLinkScreen is called, and that call receives only context and helpers, not
            // the URL.
            DeepLinkUtils.getInstance().setDeepLinkType(0)
            DeepLinkUtils.getInstance().setDeepLinkData(actionURL)
            DeepLinkUtils.getInstance().setInAppDeepLink(true)

            // isDeepLinkUrlClicked is set only when no session exists; handleLogout clears it
            // again.
            if (!appUtils.isRaltevoSessionExists()) {
                DeepLinkUtils.getInstance().isDeepLinkUrlClicked = true
            }
            DeepLinkUtils.getInstance().launchDeepLinkScreen(
                context, appUtils, appPreferences, analyticsHelper, retrofitUtils
            )
        }
        "external", "shopping" -> {
            if (TextUtils.isEmpty(actionURL)) return
            // This branch has no raltevo_url case, so such links open in an outside browser here
            // rather than in DashboardActivity.
            if (!Patterns.WEB_URL.matcher(actionURL).matches()) return
            when {
                actionURL.startsWith(context.getString(R.string.play_store_schema))
                        || actionURL.startsWith(context.getString(R.string.play_store_url)) -> {
                    launchPlayStoreWithSchema(context, actionURL)
                }
                else -> {
                    openWebPage(context, actionURL)
                }
            }
        }
        else -> {
        }
    }
}

/**
 * Returns true only when a clipboard manager is available and setPrimaryClip does not throw. The
 * text serves as both the clip label and its content.
 */
fun writeToClipboard(context: Context, text: String): Boolean {
    LogUtils.enter(TAG, LogUtils.methodName)
    val isCopied = try {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(text, text)
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip)
            true
        } else {
            false
        }
    } catch (exception: Exception) {
        LogUtils.error(TAG, "Error : $exception")
        false
    }
    LogUtils.exit(TAG, LogUtils.methodName)
    return isCopied
}

/**
 * Unlike writeToClipboard, this has no null check or try/catch, so any failure reaches the caller;
 * the toast shows only after the clip is set.
 */
fun Context.copyToClipboard(text: CharSequence) {
    val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val myClip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(myClip)
    Toast.makeText(this, "Successfully Copied", Toast.LENGTH_LONG).show()
}

/**
 * Returns an empty string both when the AppsFlyer UID is null and when the call throws, so callers
 * cannot tell those cases apart.
 */
fun getAppsFlyerId(context: Context): String {
    var appsFlyerId = ""
    try {
        val apkUID = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        if (apkUID != null) {
            appsFlyerId = apkUID
            LogUtils.info(TAG, "AppsFlyerId : $appsFlyerId")
        }
    } catch (exception: Exception) {
        LogUtils.error(TAG, "Error : $exception")
    }
    return appsFlyerId
}

/**
 * Returns at once when no AppUpdate is saved. If the saved version code is not newer than the
 * running one, the saved entry is cleared and nothing is shown. Example: saved 120 with running
 * 118 goes on to prompt; saved 118 with running 118 is cleared. A forced update shows on every
 * call. An optional update shows only when isSoftUpgradePopupRequired allows it, which also
 * updates the stored time.
 */
fun checkForAppUpdate(context: Activity, appUtils: AppUtils) {
    val savedAppUpdate = appUtils.getAppUpdateFromPreference() ?: return
    val appVersionCode = savedAppUpdate.appVersionCode
    var appUpdate = savedAppUpdate
    val currentVersionCode = GlobalKoinBridge.appVersionCode()

    //  Remove it from preferences, if user have done a clean install or app is updated.
    if (appVersionCode <= currentVersionCode) {
        // Writes null under app_update so later calls find nothing saved and return early.
        appUtils.userPreferences.appPreferences.putStringInOtherPreference("app_update", null)
        return
    }

    // The daily check is made before the end date is compared, so an optional update that has
    // passed its end date is still shown at most once a day.
    if (appUpdate.isForceUpdate == true) {
        showAppUpdateDialog(context, appUpdate)
    } else if (isSoftUpgradePopupRequired(appUtils.userPreferences.appPreferences)) {

        //  Check if we have crossed the optional update end date.
        //  If yes, then force update the app.
        val endDate = appUpdate.optionalUpdateEndDate
        val currentDate = Date()
        if (endDate != null && currentDate.after(endDate)) {
            // copy changes only the dialog shown now; the saved AppUpdate still says optional, so
            // the switch to forced is worked out again on every call.
            appUpdate = appUpdate.copy(isForceUpdate = true)
        }
        showAppUpdateDialog(context, appUpdate)
    }
}

/**
 * Fills the dialog arguments from either the forced or the optional fields. For a forced update,
 * the button-1 slot gets an empty string unless isForceUpdateButtonVisible is true. Null messages
 * and titles become empty strings, and the last argument is always null.
 */
private fun showAppUpdateDialog(context: Activity, appUpdate: AppUpdate) {
    val arguments = if (appUpdate.isForceUpdate == true) {
        DialogFragmentArguments(
            appUpdate.forceUpdateMessage ?: "",
            appUpdate.forceUpdateActionButton2,
            if (appUpdate.isForceUpdateButtonVisible == true) appUpdate.forceUpdateActionButton1 else "",
            appUpdate.forceUpdateTitle ?: "",
            null
        )
    } else {
        DialogFragmentArguments(
            appUpdate.optionalUpdateMessage ?: "",
            appUpdate.optionalUpdateActionButton2,
            appUpdate.optionalUpdateActionButton1,
            appUpdate.optionalUpdateTitle ?: "",
            null
        )
    }
    DialogUtils.showNewAppUpdateDialog(context, appUpdate, arguments)
}

/**
 * Delegates to DialogUtils, which closes the dialog opened through showNewAppUpdateDialog.
 */
fun dismissAppUpdateDialog() {
    DialogUtils.dismissNewAppUpdateDialog()
}

/**
 * Shows the stored activation message once. After it is shown, the flag is set to false and the
 * stored title and message are removed, so later calls do nothing until another component sets the
 * flag again. A null context skips the reset as well.
 */
fun checkForEmailActivationPrompt(context: Activity?, appPreferences: AppPreferences) {
    if (context != null) {
        if (appPreferences.containsKey("show_activate_email_prompt") &&
            appPreferences.getBooleanFromOtherPreference("show_activate_email_prompt")
        ) {
            appPreferences.getStringFromOtherPreference("email_activation_prompt_title")

            val message =
                appPreferences.getStringFromOtherPreference("email_activation_prompt_message")
            DialogUtils.showCustomDialog(context, message, context.getString(R.string.ok_text))
            appPreferences.putBooleanInOtherPreference("show_activate_email_prompt", false)

            appPreferences.removePreferences(
                "email_activation_prompt_title",
                "email_activation_prompt_message"
            )
        }
    }
}

/**
 * @return true if we can request soft update popup
 */
fun isSoftUpgradePopupRequired(appPreferences: AppPreferences): Boolean {
    // The first call, with a stored value of 0, records now and returns true. Later calls return
    // true only once at least one whole day has passed, and record the time again. Example: 23
    // hours converts to 0 days and gives false; 25 hours converts to 1 day and gives true. A true
    // result writes to preferences, so a call is not a pure check.
    val lastTrackedTime: Long =
        appPreferences.getLongFromOtherPreference("key_last_soft_update_pop_up_appear_time")
    return if (lastTrackedTime == 0L) {
        // set last tracked soft update pop-up time to now
        appPreferences.putLongInOtherPreference(
            "key_last_soft_update_pop_up_appear_time", System.currentTimeMillis()
        )
        true
    } else {
        val diffInMillis = System.currentTimeMillis() - lastTrackedTime
        val diffInDays = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
        if (diffInDays >= 1) {
            appPreferences.putLongInOtherPreference(
                "key_last_soft_update_pop_up_appear_time", System.currentTimeMillis()
            )
            true
        } else {
            false
        }
    }
}

/**
 * context must be a DashboardActivity. commitAllowingStateLoss lets the dialog be added even after
 * the activity's state is saved, using an empty tag.
 */
fun showQRDialog(vpa: String, staticQrUrl: String, context: Context) {
    val dialog = QRGeneratorDialog.newInstance(vpa, staticQrUrl)
    val transaction = (context as DashboardActivity).supportFragmentManager.beginTransaction()
    transaction.add(dialog, "").commitAllowingStateLoss()
}

/**
 * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
 * IllegalArgumentException for others; nothing here catches it.
 */
fun getColorFromHex(color: String): ComposeColor {
    return ComposeColor(Color.parseColor(color))
}

/**
 * Inputs longer than 12 characters keep the first four, then characters five and six, mask the
 * next six, and keep everything from index 12. Example: "4111111111111111" becomes "4111 11** ****
 * 1111". Twelve characters or fewer give an empty string.
 */
fun maskCardNumber(cardNumber: String): String {
    return if (cardNumber.length > 12) cardNumber.substring(
        0,
        4
    ) + " " + cardNumber.substring(
        4,
        6
    ) + "** ****" + " " + cardNumber.substring(12) else ""
}

/**
 * Overwrites the file with fixed text, then tries delete on the file, then on its canonical path,
 * and finally Context.deleteFile with the bare name, which only looks in the app's private files
 * directory. Errors at each stage are logged and not rethrown. A null or missing file does
 * nothing.
 */
fun deleteFile(file: File?, context: Context) {
    LogUtils.enter(TAG, "deleteFile()")
    if (file != null && file.exists()) {
        try {
            val outputStream = FileOutputStream(file)
            val data = "File contains garbage".toByteArray()
            outputStream.write(data)
            outputStream.flush()
            outputStream.close()
        } catch (ignore: Exception) {
            LogUtils.error(TAG, "Error : $ignore")
        }

        try {
            val deleted = file.delete()
            if (!deleted) {
                val canonicalFile = file.canonicalFile
                if (!canonicalFile.delete()) {
                    context.deleteFile(file.name)
                }
            }
            LogUtils.info(TAG, "File deleted successfully.")
        } catch (ignore: Exception) {
            LogUtils.error(TAG, "Error : $ignore")
        }
    }
    LogUtils.exit(TAG, "deleteFile()")
}

/**
 * Starts no transfer itself. It posts a notification that opens fileUri with the MIME type for
 * imageType and grants the viewer read access, then shows a completion toast. The fixed id 88888
 * means each call replaces the previous notification. Any exception shows the failure toast
 * instead.
 */
fun downloadFileUri(fileUri: Uri?, context: Context, name: String, imageType: ImageType) {
    try {
        val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id))
        builder.setContentTitle(name).setContentText(context.getString(R.string.download_started))
            .setAutoCancel(true).setColor(ContextCompat.getColor(context, R.color.color_navy_blue))
            .setSmallIcon(R.drawable.icn_notification).setPriority(NotificationCompat.PRIORITY_LOW)
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(fileUri, ImageUtils.getMimeType(imageType))
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // The "started" text set earlier is replaced before the notification is built, so only the
        // completed text appears.
        builder.setContentText(context.getString(R.string.download_completed)).setContentIntent(pendingIntent).setProgress(0, 0, false)
        notificationManagerCompat.notify(88888, builder.build())
        Toast.makeText(context, context.getString(R.string.download_completed), Toast.LENGTH_LONG).show()
    } catch (e: Exception) {
        Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_LONG).show()
    }
}

/**
 * Registers a receiver for DownloadManager's completion broadcast, which unregisters itself on the
 * first broadcast it gets, then queues the PDF. The file goes to the public Downloads directory as
 * the name followed by the current milliseconds, e.g. "report" at 1234 becomes "report1234.pdf".
 * Any exception shows the failure toast.
 */
fun downloadPdfFile(downloadURL: String?, name: String, context: Context) {
    try {
        context.registerRaltevoReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Toast.makeText(context, context?.getString(R.string.download_completed), Toast.LENGTH_SHORT).show()
                context?.unregisterReceiver(this)
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        val now = System.currentTimeMillis()
        val request: DownloadManager.Request = DownloadManager.Request(Uri.parse(downloadURL))
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setMimeType("application/pdf")
        // Copies the WebView cookies for this URL into the request, so the download carries the
        // same cookies as the web view.
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(downloadURL))
        request.setTitle(context.getString(R.string.application_info))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS, name + now + ".pdf"
        )
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
        Toast.makeText(context, context.getString(R.string.download_started), Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_LONG).show()
    }
}

/**
 * Replaces each en dash (U+2013) with an ASCII hyphen-minus; other characters are unchanged.
 */
fun String.fixHeader() : String {
    return this.replace("\u2013", "-")
}

/**
 * Builds n characters, each drawn from the fixed alphabet at an index of Math.random times its
 * length, truncated. n of 0 gives an empty string.
 */
fun getAlphaNumericString(n: Int): String {
    val alphaNumericString = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz"
    val sb = StringBuilder(n)
    for (i in 0 until n) {
        val index = (Math.random() * alphaNumericString.length).toInt()
        sb.append(alphaNumericString[index])
    }
    return sb.toString()
}

/**
 * API 33 and later use the typed getter. Older versions use the deprecated untyped one with a safe
 * cast, so a value of the wrong type gives null instead of throwing.
 */
inline fun <reified T : Parcelable> Bundle.getAppParcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
}

/**
 * On older versions the deprecated getter returns the list without checking each element against
 * T.
 */
inline fun <reified T : Parcelable> Bundle.getAppParcelableArrayList(key: String): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= 33) {
        getParcelableArrayList(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList(key)
    }
}

/**
 * Same version split as getAppParcelable, applied to Intent extras.
 */
inline fun <reified T : Parcelable> Intent.getAppParcelableExtra(key: String): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }
}

/**
 * The version test is written the other way round from the others; className is used only on API
 * 33 and later, and older versions cast to T.
 */
inline fun <reified T : Serializable> Bundle.getAppSerializable(key: String, className: Class<T>): T? {
    return if (Build.VERSION.SDK_INT < 33) {
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    } else getSerializable(key, className)
}

/**
 * Same version split for Intent serializable extras, with a safe cast giving null on a type
 * mismatch before API 33.
 */
inline fun <reified T : Serializable> Intent.getAppSerializableExtra(key: String): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as? T
    }
}

/**
 * Converts the stored kyc_level through the String overload, then returns toName() when isKycValue
 * is true and toString() otherwise.
 */
fun getUserKycLevel(userPreferences: UserPreferences, isKycValue: Boolean = false): String {
    val kycLevel = getUserKycLevel(userPreferences.getStringFromUserPreference("kyc_level"))
    if (isKycValue) {
        return kycLevel.toName()
    }
    return kycLevel.toString()
}

/**
 * Starts from CUG_KYC and switches to any level whose toString equals the saved value, ignoring
 * case. A null, empty or unknown value stays CUG_KYC; for example, any casing of FULL_KYC's text
 * gives FULL_KYC.
 */
fun getUserKycLevel(saveKycLevel: String?): KycLevel {
    var kycLevel = KycLevel.CUG_KYC
    if (KycLevel.MIN_KYC.toString().equals(saveKycLevel, ignoreCase = true)) {
        kycLevel = KycLevel.MIN_KYC
    }
    if (KycLevel.NO_KYC.toString().equals(saveKycLevel, ignoreCase = true)) {
        kycLevel = KycLevel.NO_KYC
    }
    if (KycLevel.E_KYC.toString().equals(saveKycLevel, ignoreCase = true)) {
        kycLevel = KycLevel.E_KYC
    }
    if (KycLevel.FULL_KYC.toString().equals(saveKycLevel, ignoreCase = true)) {
        kycLevel = KycLevel.FULL_KYC
    }
    return kycLevel
}

/**
 * Collects the push token, device and app version details, screen density, Android ID and last
 * saved location into one request. With no saved location, latitude and longitude are 0.0. The
 * IMEI is read only when READ_PHONE_STATE is granted and is null otherwise. context must not be
 * null even though the parameter allows it, because it is asserted with !!.
 */
fun getDeviceInfo(context: Context?, appUtils: AppUtils): DeviceInfoRequest {
    val locationData = appUtils.getLocationFromPrefs("current_location")
    var imei: String? = null
    val gcmToken = appUtils.userPreferences.appPreferences.getStringFromOtherPreference("gcm_token")
    val deviceName = DeviceUtils.deviceName
    val density = DeviceUtils.getDeviceDensity(context)
    val appVersionName = GlobalKoinBridge.appVersionName()
    val appVersionCode = GlobalKoinBridge.appVersionCode()
    val osName = DeviceUtils.getOSName()
    val deviceOSVersion = DeviceUtils.deviceOSVersion
    val longitude: Double = if (locationData != null) locationData.longitude else 0.0
    val latitude: Double = if (locationData != null) locationData.latitude else 0.0
    if (ContextCompat.checkSelfPermission(
            context!!, Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        imei = DeviceUtils.getDeviceIMEI(context, appUtils.userPreferences.appPreferences)
    }
    val androidId: String = DeviceUtils.getAndroidId(context)
    return DeviceInfoRequest(
        gcmToken,
        deviceName,
        imei,
        androidId,
        density,
        appVersionName,
        appVersionCode,
        osName,
        deviceOSVersion,
        latitude,
        longitude
    )
}

/**
 * Prefers the social_id image in the private temp directory. If that does not exist, it returns
 * the mobile_number image in the directory for storageType without checking that this one exists.
 */
fun getProfilePicFile(context: Context, storageType: StorageType?, userPreferences: UserPreferences): File {
    var imageFile = File(
        ImageUtils.getStorageDir(context, StorageType.EXTERNAL_PRIVATE_TEMP), userPreferences.getStringFromUserPreference("social_id") + ".jpg"
    )
    if (!imageFile.exists()) {
        imageFile = File(
            ImageUtils.getStorageDir(context, storageType), userPreferences.getStringFromUserPreference("mobile_number") + ".jpg"
        )
    }
    return imageFile
}

/**
 * True for CUG_KYC, NO_KYC or MIN_KYC, ignoring case. An empty or any other value gives false.
 */
fun isFullKycNeeded(userPreferences: UserPreferences): Boolean {
    val kycLevel = userPreferences.getStringFromUserPreference("kyc_level")
    return !TextUtils.isEmpty(kycLevel) && (kycLevel.equals(KycLevel.CUG_KYC.toString(), ignoreCase = true) || kycLevel.equals(KycLevel.NO_KYC.toString(), ignoreCase = true) || kycLevel.equals(
        KycLevel.MIN_KYC.toString(),
        ignoreCase = true
    ))
}

/**
 * Clears the deep-link click flag and all user preferences, deletes the file returned by
 * getProfilePicFile, and removes every dynamic shortcut.
 */
fun handleLogout(context: Context, userPreferences: UserPreferences) {
    DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
    userPreferences.removeAll()
    val file = getProfilePicFile(context, StorageType.EXTERNAL_PRIVATE, userPreferences)
    deleteFile(file, context)
    DynamicShortcutUtils.removeAllDynamicShortCuts(context)
}

/**
 * Shows the message in a dialog whose buttons do nothing and dismisses it after 2000 ms on the
 * main looper. When onBackPressed is true, the activity's back handling also runs then. Both steps
 * are skipped if the activity has been destroyed. commit() throws if the activity has already
 * saved its state, so this must be called before that.
 */
fun AppCompatActivity.showVpaBlockPendingMessage(message: String?, onBackPressed: Boolean = false) {
    val dialogArguments = DialogFragmentArguments(message, null, null, null, null)
    val dialogFragment = NewDialogFragment.getInstance(dialogArguments, object : NewDialogFragment.ItemClickListner {
        override fun leftClick() {
        }

        override fun rightClick() {
        }
    })
    val transaction = supportFragmentManager.beginTransaction()
    transaction.add(dialogFragment, "").commit()
    Handler(Looper.getMainLooper()).postDelayed({
        if (!isDestroyed) {
            dialogFragment.dismissAllowingStateLoss()
            if (onBackPressed) {
                this@showVpaBlockPendingMessage.onBackPressed()
            }
        }
    }, 2000)
}

fun isHighRiskUser(userPreferences: UserPreferences): Boolean {
    return userPreferences.getBooleanFromUserPreference("is_high_risk_user")
}

/**
 * True only for CUG_KYC or NO_KYC, ignoring case; unlike isFullKycNeeded, MIN_KYC users give
 * false.
 */
fun isMinKycNeeded(userPreferences: UserPreferences): Boolean {
    val kycLevel = userPreferences.getStringFromUserPreference("kyc_level")
    return !TextUtils.isEmpty(kycLevel) && (kycLevel.equals(KycLevel.CUG_KYC.toString(), ignoreCase = true) || kycLevel.equals(KycLevel.NO_KYC.toString(), ignoreCase = true))
}

fun validateIP(ip: String): Boolean {
    if (TextUtils.isEmpty(ip)) {
        return false
    }
    val PATTERN = "^((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"
    return Regex(PATTERN).matches(ip)
}

/**
 * Performs blocking network I/O, so it must run off the main thread. With isPreviousIpCheck, a
 * non-empty cached public_ip is returned without any request. Otherwise it reads the first
 * response line from api.ipify.org, keeps it only if validateIP accepts it, and caches it. After
 * an IOException or a rejected reply, the result is whatever myIP held: null, or the empty cached
 * value.
 */
@WorkerThread
fun getPublicIP(isPreviousIpCheck: Boolean, appPreferences: AppPreferences): String? {
    var myIP: String? = null
    if (isPreviousIpCheck) {
        myIP = appPreferences.getStringFromOtherPreference("public_ip")
        if (!TextUtils.isEmpty(myIP)) {
            return myIP
        }
    }
    try {
        val urlConnection = URL("https://api.ipify.org").openConnection() as HttpURLConnection
        try {
            val input = BufferedInputStream(urlConnection.inputStream)
            val reader = BufferedReader(InputStreamReader(input))
            val tempIP = reader.readLine()
            val validateIP = validateIP(tempIP)
            if (validateIP) {
                myIP = tempIP
            }
            if (!TextUtils.isEmpty(myIP)) {
                LogUtils.error("getPublicIP", "ip address -> $myIP")
                appPreferences.putStringInOtherPreference("public_ip", myIP)
            }
        } finally {
            // disconnect runs in finally, so the connection is released whether reading succeeds
            // or throws.
            urlConnection.disconnect()
        }
    } catch (exception: IOException) {
        LogUtils.error("getPublicIP", exception.message)
    }
    return myIP
}

/**
 * Without READ_PHONE_STATE, it requests the permission and returns false; the answer arrives in
 * the activity's permission callback, and the caller has to call again. With the permission, it
 * returns true only when at least one active subscription is listed.
 */
fun isSimAvailable(activity: BaseActivity): Boolean {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), RequestCode.PERMISSIONS_REQUEST_READ_PHONE_STATE)
    } else {

        val subscriptionManager: SubscriptionManager? = ContextCompat.getSystemService(activity, SubscriptionManager::class.java)
        if (subscriptionManager != null) {
            val activeSubscriptionInfoList: List<SubscriptionInfo?>? = subscriptionManager.activeSubscriptionInfoList
            return !(activeSubscriptionInfoList == null || activeSubscriptionInfoList.isEmpty())
        }
        return false
    }
    return false
}

/**
 * Checks only the ending of the string, and case-sensitively: ".png", ".jpg", ".pdf" and ".gif"
 * pass, while "a.JPG" or "a.jpeg" give false. Null or empty input gives false.
 */
fun isValidImagePath(imageUrl: String?): Boolean {
    return imageUrl != null && imageUrl.length > 0 && (imageUrl.endsWith(".png") || imageUrl.endsWith(
        ".jpg"
    ) || imageUrl.endsWith(".pdf") || imageUrl.endsWith(".gif"))
}

/**
 * Parses as a JSONObject first, then as a JSONArray; true if either succeeds. Example: "[1]" gives
 * true and "abc" gives false.
 */
fun isValidJson(value: String): Boolean {
    try {
        JSONObject(value)
    } catch (ex: JSONException) {
        try {
            JSONArray(value)
        } catch (ex1: JSONException) {
            return false
        }
    }
    return true
}

/**
 * Tries the store web URL first, then the market scheme, starting each only when some activity
 * resolves it. When neither resolves, a toast is shown. Exceptions are logged and not rethrown.
 */
fun launchPlayStore(context: Context, packageName: String) {
    try {
        val storeIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.play_store_url_for_package_name) + packageName))
        if (storeIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(storeIntent)
        } else {
            val marketIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.play_store_schema) + packageName))
            if (marketIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(marketIntent)
            } else {
                Toast.makeText(context, context.resources.getString(R.string.play_store_app_not_found_message), Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: Exception) {
        LogUtils.error(TAG, e.toString(), e)
    }
}

/**
 * Opens the URL through a chooser when an activity resolves it. Otherwise it still tries to start
 * the intent directly and shows the toast only if that throws. Outer errors are logged.
 */
fun launchPlayStoreWithSchema(context: Context, url: String) {
    try {
        val title = context.resources.getString(R.string.chooser_title)
        val uri: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val chooseDestination: Intent = Intent.createChooser(uri, title)
        if (uri.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooseDestination)
        } else {
            try {
                context.startActivity(uri)
            } catch (e: Exception) {
                Toast.makeText(context, context.resources.getString(R.string.play_store_app_not_found_message), Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: Exception) {
        LogUtils.error(TAG, e.toString(), e)
    }
}

/**
 * A required level other than the three listed, such as CUG_KYC, gives false for every user.
 * Example: required MIN_KYC with user FULL_KYC gives true; required FULL_KYC with user MIN_KYC
 * gives false.
 */
fun matchesKycCriteria(requiredKycLevel: String, userKycLevel: String): Boolean {
    return (requiredKycLevel.equals(KycLevel.NO_KYC.toString(), ignoreCase = true) // All users can access NO_KYC
            || requiredKycLevel.equals(KycLevel.MIN_KYC.toString(), ignoreCase = true) && (
            userKycLevel.equals(KycLevel.MIN_KYC.toString(), ignoreCase = true) || userKycLevel.equals(
                KycLevel.FULL_KYC.toString(), ignoreCase = true
            )) // Only MIN_KYC and FULL_KYC can access MIN_KYC
            || requiredKycLevel.equals(KycLevel.FULL_KYC.toString(), ignoreCase = true) && userKycLevel.equals(
        KycLevel.FULL_KYC.toString(), ignoreCase = true
    )) // Only FULL_KYC can access FULL_KYC
}

/**
 * Starts the view intent even when resolveActivity returns null; the browser-not-found toast
 * appears only if that second attempt throws.
 */
fun openWebPage(context: Context, url: String) {
    val webPageUri = Uri.parse(url)
    val uri: Intent = Intent(Intent.ACTION_VIEW, webPageUri)
    if (uri.resolveActivity(context.packageManager) != null) {
        context.startActivity(uri)
    } else {
        try {
            context.startActivity(uri)
        } catch (e: Exception) {
            Toast.makeText(context, context.resources.getString(R.string.browser_app_not_found_message), Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Returns an intent for WebViewActivity with the toolbar hidden. Example: "orders" is not a valid
 * URL, so it becomes raltevo_url plus "orders" before the next check.
 */
fun Context.getStoreWebIntent(redirectUrl: String): Intent? {
    var url = redirectUrl
    if (url.isEmpty()) return null

    // A relative path is prefixed with the configured raltevo_url. If the result is still not a
    // valid URL, or the input is empty, the result is null.
    if (!URLUtil.isValidUrl(url)) {
        url = getConfig(R.string.raltevo_url) + url
        if (URLUtil.isValidUrl(url).not()) return null
    }

    // Ensures support-native-store=true is in the query; an already present marker is left as it
    // is.
    url = checkAndUpdatePharmacyUrl(url)

    val intent = Intent(this, WebViewActivity::class.java)
    intent.putExtra("web_view_url", url)
    intent.putExtra("key_is_no_tool_bar", true)
    return intent
}

/**
 * "active", "failed" and "na" count as valid, and the match is case-sensitive. "disabled" opens
 * the enable/disable UPI ID dialog, passing an empty VPA when there is none, and returns false
 * without showing the message. Any other status, or a null response, returns false and shows the
 * message for two seconds when it is not blank.
 */
fun AppCompatActivity.isValidVpaStatus(vpaInfoResponse: VPAInfoResponse?): Boolean {
    val vpaStatus = vpaInfoResponse?.status

    if (vpaStatus != null) {
        when (vpaStatus) {
            "active", "failed", "na" -> {
                return true
            }
            "disabled" -> {
                val vpa = vpaInfoResponse?.vpa
                AppNav.EnableDisableUpiIdDialog.navigate(this, true, vpa ?: "")
                return false
            }
        }
    }

    val message = vpaInfoResponse?.message
    if (message.isNullOrBlank().not()) {
        showVpaBlockPendingMessage(message)
    }
    return false
}

fun setLocationTextWatcher(editText: EditText, inputLayout: TextInputLayout) {
    // Clears the input layout's error once the text changes
    editText.addTextChangedListener(object : TextWatcher {
        // The first two callbacks only log; clearing the error happens in afterTextChanged.
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            LogUtils.info(TAG, "beforeTextChanged")
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            LogUtils.info(TAG, "onTextChanged")
        }

        override fun afterTextChanged(editable: Editable) {
            inputLayout.error = null
        }
    })
}

/**
 * The primary button launches the home screen when the activity is a BaseActivity, then finishes
 * it, but only while the activity is neither finishing nor destroyed. Other click types do
 * nothing.
 */
fun showSuccessAlertDialog(message: String, context: Activity) {
    val dialog = AlertDialog(
        context,
        AlertDialogArgs(
            context.getString(R.string.congratulation),
            message,
            context.getString(R.string.continue_btn_string),
            R.drawable.ic_raltevo_logo
        )
    )
    dialog.setListener(object : AlertDialogListener {
        override fun onItemClicked(type: AlertDialogItemClickType) {
            if (type == AlertDialogItemClickType.PRIMARY_BUTTON && isActivityAvailable(context)) {
                if (context is BaseActivity) {
                    context.launchHomeScreen()
                }
                context.finish()
            }
        }
    })
    dialog.show()
}

/**
 * Sets both the Crashlytics user id and the custom key fb_user_id to the same value; a null or
 * empty id leaves Crashlytics unchanged.
 */
fun trackCrashalyticsCrashConfig(plUserId: String?) {
    if (plUserId != null && !TextUtils.isEmpty(plUserId)) {
        FirebaseCrashlytics.getInstance().setUserId(plUserId)
        FirebaseCrashlytics.getInstance().setCustomKey("fb_user_id", plUserId)
    }
}

/**
 * On Android 13 and later it passes RECEIVER_EXPORTED; earlier versions use the overloads without
 * a flag. An empty broadcastPermission selects the overload without a permission, and the null
 * scheduler means onReceive runs on the main thread.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerRaltevoReceiver(receiver: BroadcastReceiver?, intentFilter: IntentFilter, broadcastPermission: String = "") {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (broadcastPermission == "") {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, intentFilter, broadcastPermission, null, Context.RECEIVER_EXPORTED)
        }
    } else {
        if (broadcastPermission == "") {
            this.registerReceiver(receiver, intentFilter)
        } else {
            registerReceiver(receiver, intentFilter, broadcastPermission, null)
        }
    }
}

/**
 * True only for a non-null activity that is neither finishing nor destroyed.
 */
fun isActivityAvailable(activity: Activity?): Boolean {
    return activity != null && !activity.isFinishing && !activity.isDestroyed
}

fun getLanguagesFromPreference(appUtils: AppUtils): ArrayList<Language> {
    return appUtils.getLanguagesFromPreference()
}

/**
 * Needs the stored flag to be on and more than one stored language; a single stored language
 * counts as not enabled.
 */
fun isMultiLanguageEnabled(appUtils: AppUtils): Boolean {
    return appUtils.isMultiLanguageEnabled() && getLanguagesFromPreference(appUtils).isNotEmpty() && getLanguagesFromPreference(appUtils).size > 1
}

/**
 * Writes the bitmap as PNG to filesDir/images/fileName, overwriting any earlier file, and returns
 * a FileProvider URI with authority packageName plus ".provider". That authority and directory
 * must be declared in the provider configuration. PNG ignores the quality value 90. A null bitmap
 * leaves an empty file but still returns a URI, and any exception gives null.
 */
fun getImageUri(bitmap: Bitmap?, fileName: String, context: Context): Uri? {
    try {
        val file = File(context.filesDir, "images")
        file.mkdirs()
        val outputFile = File(file, fileName)
        FileOutputStream(outputFile).use { stream ->
            bitmap?.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.flush()
        }
        return FileProvider.getUriForFile(context, context.packageName + ".provider", outputFile)
    } catch (e: Exception) {
        return null
    }
}
