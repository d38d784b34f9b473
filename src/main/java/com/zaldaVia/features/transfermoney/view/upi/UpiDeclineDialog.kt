package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zaldaVia.features.transfermoney.intf.OnDeclineRequestDialogListener
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.mobile.databinding.DialogUpiDeclineBinding

/**
 * Asks whether a collect request is only declined or also blocks its sender, and hands the answer
 * to the listener (OnDeclineRequestDialogListener.onDeclineRequest).
 */
class UpiDeclineDialog : DialogFragment() {

    private lateinit var binding: DialogUpiDeclineBinding
    private var request: AuthorizeRequest? = null
    private var listener: OnDeclineRequestDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Made again by Android (a rotation, a process restore), the dialog reads its request from its
        // arguments and answers the fragment that showed it.
        if (request == null) request = arguments?.let { BundleCompat.getParcelable(it, "authorize_request", AuthorizeRequest::class.java) }
        if (listener == null) listener = parentFragment as? OnDeclineRequestDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUpiDeclineBinding.inflate(inflater, container, false)
        binding.request = request
        binding.tvDecline.setOnClickListener(UpiDeclineDialogClickListener(this, 0))
        binding.tvBlock.setOnClickListener(UpiDeclineDialogClickListener(this, 1))
        return binding.root
    }

    private fun answer(isBlockUpiUser: Boolean) {
        request?.let { listener?.onDeclineRequest(it, isBlockUpiUser) }
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(
            authorizeRequest: AuthorizeRequest,
            listener: OnDeclineRequestDialogListener
        ): UpiDeclineDialog = UpiDeclineDialog().apply {
            request = authorizeRequest
            this.listener = listener
            arguments = bundleOf("authorize_request" to authorizeRequest)
        }

        @JvmStatic
        fun onDeclineClicked(dialog: UpiDeclineDialog, view: View) {
            dialog.answer(false)
        }

        @JvmStatic
        fun onBlockClicked(dialog: UpiDeclineDialog, view: View) {
            dialog.answer(true)
        }
    }
}
