package `in`.torvenor.sdk.kyc.sdk_utils

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat

/** View and permission helpers of the SDK's camera screens. */
object TorvenorUtil {

    @JvmStatic
    fun permissionsGranted(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Shows the view grown to its full height. */
    @JvmStatic
    fun expand(view: View) {
        view.visibility = View.VISIBLE
        view.animate().scaleY(1f).setDuration(200).start()
    }

    /** Shrinks the view away. */
    @JvmStatic
    fun collapse(view: View) {
        view.animate().scaleY(0f).setDuration(200).withEndAction { view.visibility = View.GONE }.start()
    }
}
