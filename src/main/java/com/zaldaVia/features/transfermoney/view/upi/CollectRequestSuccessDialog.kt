/*
 * Confirms a sent collect request in a full-screen translucent dialog that shows the payer's name,
 * the payer's address in brackets and the requested amount in rupee format. getInstance wraps the
 * response in a new dialog. The dialog cannot be cancelled: both the back button and Done finish
 * the hosting activity.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment

import com.zaldaVia.features.transfermoney.model.CollectResponse
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentRequestSuccessDialogBinding

import kotlin.jvm.JvmStatic

/**
 * With the default null response, as on a re-creation, the text views keep whatever the layout
 * gives them.
 */
class CollectRequestSuccessDialog(private val collectResponse: CollectResponse? = null) : DialogFragment() {


    companion object{
        @JvmStatic
        fun getInstance(collectResponse: CollectResponse): DialogFragment
               = CollectRequestSuccessDialog(collectResponse)
    }

    private lateinit var binding: FragmentRequestSuccessDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the no-title
        // translucent theme to apply.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRequestSuccessDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with this fragment as owner keeps the callback active only while the
        // fragment is started; back then closes the whole activity instead of just the dialog.
        activity?.onBackPressedDispatcher
            ?.addCallback(this, object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
        collectResponse?.let {
            binding.tvPayerName.text = it.payerName
            binding.tvVpa.text = getString(R.string.bracket_format,it.payerAddress)
            // A null amount is shown as 0, so an amount of 250 gives "250" and a missing amount
            // gives "0" inside the rupee format.
            binding.tvRequestedAmount.text = getString(R.string.rupee_symbol_format,(it.amount ?: 0).toString())
        }
        // This stops outside taps and the dialog's own back handling from dismissing it.
        isCancelable = false
        binding.done.setOnClickListener {
            dismissAllowingStateLoss()
            requireActivity().finish()
        }
    }



}
