/*
 * Shows a translucent, title-less dialog with credit-limit information from an inflated view
 * binding, and both the close icon and the OK button dismiss it. The binding is assigned in
 * onCreateView and read in onViewCreated, so that lifecycle order must hold before any click is
 * handled.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zaldaVia.mobile.databinding.FragmentCreditLimitInfoBinding
import kotlin.jvm.JvmStatic

class CreditLimitInfoDialogFragment: DialogFragment() {
    private lateinit var binding: FragmentCreditLimitInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog window is built, so the window comes up
        // translucent and without a title.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditLimitInfoBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener(::onCloseClicked)
        binding.btnOk.setOnClickListener(::onOkClicked)
    }
    private fun onOkClicked(view: View) {
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss can throw once
        // the host has saved its state.
        dismissAllowingStateLoss()
    }
    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }
    companion object {
        @JvmStatic
        fun getInstance(): DialogFragment {
            return CreditLimitInfoDialogFragment()
        }
    }
}
