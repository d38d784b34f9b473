package com.zaldaVia.features.transfermoney.view.upi

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.zaldaVia.features.profile.view.EnableDisableUpiIdDialog
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DialogUtils

class EnableUpiDialogFragment(
    private val vpa: String?,
    private val listener: EnableUpiListener?
) : DialogFragment() {

    /**
     * Android re-creates fragments through this no-argument constructor, after a rotation or a
     * process restore. The UPI id and listener are lost then, so the dialog closes (onViewCreated);
     * the screen that asked, made again too, asks again once it has the UPI id's status.
     */
    constructor() : this(null, null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The title feature must be requested before the dialog's window content is set, and
        // onCreateView runs before that happens.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContent {
            EnableDisableUpiIdDialog(true, vpa.orEmpty(), { success, message ->
                listener?.onEnableUpiSuccess()
                // Dismissing allowing state loss means a result arriving after state is saved does
                // not throw.
                dismissAllowingStateLoss()
                DialogUtils.showBottomPopUp(
                    context as Activity,
                    if (message.isNullOrEmpty()) {
                        context.getString(R.string.upi_enabled_successfully)
                    } else {
                        message
                    }
                )
            }) { dismissAllowingStateLoss() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created without the UPI id, there is nothing to enable: close instead.
        if (vpa == null) dismissAllowingStateLoss()
    }

    interface EnableUpiListener {
        fun onEnableUpiSuccess()
    }
}
