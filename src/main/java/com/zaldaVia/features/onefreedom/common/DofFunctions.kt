/*
 * Shows an error alert over an activity, with the given message under a fixed error title, a
 * back-to-home primary button and a payment-failure image. Tapping the primary button finishes the
 * activity, and every other click type is ignored. The listener is set before show(), so it is
 * already in place when the dialog appears.
 */
package com.zaldaVia.features.onefreedom.common

import android.app.Activity

import com.zaldaVia.features.onefreedom.dialog.AlertDialog
import com.zaldaVia.features.onefreedom.dialog.AlertDialogArgs
import com.zaldaVia.features.onefreedom.dialog.AlertDialogItemClickType
import com.zaldaVia.features.onefreedom.dialog.AlertDialogListener
import com.zaldaVia.mobile.R

object DofFunctions {

    fun showAlertDialog(message: String, activity: Activity) {
        AlertDialog(
            activity,
            AlertDialogArgs(
                activity.getString(R.string.error_title),
                message,
                activity.getString(R.string.back_to_home),
                R.drawable.ic_dof_payment_fail
            )
        ).apply {
            setListener(object : AlertDialogListener {
                override fun onItemClicked(type: AlertDialogItemClickType) {
                    when (type) {
                        AlertDialogItemClickType.PRIMARY_BUTTON -> {
                            activity.finish()
                        }
                        else -> Unit
                    }
                }
            })
            show()
        }
    }
}
