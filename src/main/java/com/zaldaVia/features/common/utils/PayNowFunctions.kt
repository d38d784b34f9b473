/*
 * Shows a one-button alert dialog for a payment outcome, picking a failure or success icon by
 * imageType.
 */
package com.zaldaVia.features.common.utils

import androidx.fragment.app.FragmentActivity

import com.zaldaVia.features.onefreedom.dialog.AlertDialog
import com.zaldaVia.features.onefreedom.dialog.AlertDialogArgs
import com.zaldaVia.features.onefreedom.dialog.AlertDialogItemClickType
import com.zaldaVia.features.onefreedom.dialog.AlertDialogListener
import com.zaldaVia.mobile.R

object PayNowFunctions {

    fun showDialog(
        title: String,
        description: String,
        buttonText: String,
        imageType: String,
        activity:FragmentActivity
    ) {
        // Only the exact value "failure" gets the failure icon; any other string, including a
        // different case, gets the success icon.
        val drawable =
            if ("failure" == imageType) R.drawable.ic_dof_payment_fail else R.drawable.ic_check_success
        val dialog =
            AlertDialog(activity, AlertDialogArgs(title, description, buttonText, drawable, true, true))
        // The listener is attached before show, so the first tap is handled.
        dialog.setListener(object : AlertDialogListener {
            override fun onItemClicked(type: AlertDialogItemClickType) {
                when (type) {
                    // Only the primary button dismisses the dialog; other click types are ignored.
                    AlertDialogItemClickType.PRIMARY_BUTTON -> {
                        dialog.dismiss()
                    }
                    else -> {
                    }
                }
            }

        })
        dialog.show()
    }

}
