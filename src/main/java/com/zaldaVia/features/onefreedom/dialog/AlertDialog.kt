package com.zaldaVia.features.onefreedom.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.CustomAlertDialogBinding

class AlertDialog(
        context: Context, val alertDialogArgs: AlertDialogArgs)
    : Dialog(context,
        R.style.myFullscreenAlertDialogStyle
) {

    private lateinit var binding: CustomAlertDialogBinding

    private var listener: AlertDialogListener? = null

    /**
     * Without a listener, clicks still dismiss the dialog but nothing is reported.
     */
    fun setListener(listener: AlertDialogListener) {
        this.listener = listener
    }

    /**
     * Back only closes the dialog when isDismissible is set, and the listener is never told about
     * it.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (alertDialogArgs.isDismissible) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CustomAlertDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)

        alertDialogArgs.headerImageRes?.let {
            binding.headerImage.setImageDrawable(ContextCompat.getDrawable(context, it))
        }

        alertDialogArgs.title?.let {
            binding.title.text = it
            binding.title.isVisible = true
        }

        alertDialogArgs.titleColor?.let {
            binding.title.setTextColor(ContextCompat.getColor(context, it))
        }

        alertDialogArgs.bodyText?.let {
            binding.bodyText.text = it
        }

        // A missing primary button text hides the button entirely.
        alertDialogArgs.primaryButtonText?.let {
            binding.primaryButton.text = it
        } ?: run {
            binding.primaryButton.isVisible = false
        }

        binding.closeDialog.isVisible = alertDialogArgs.showCloseImage

        // The dialog is dismissed before the listener runs, so the callback sees it already
        // closed.
        binding.primaryButton.setOnClickListener { onCreateViewLambda1(this, it) }
        binding.closeDialog.setOnClickListener { onCreateViewLambda2(this, it) }
        // Tapping the background closes only dismissible dialogs and reports DISMISS, like the
        // close icon.
        if (alertDialogArgs.isDismissible)
            binding.dialogParent.setOnClickListener { onCreateViewLambda3(this, it) }

        alertDialogArgs.footerText?.let {
            binding.footerText.text = it
        } ?: run {
            binding.footerText.isVisible = false
        }

    }

    companion object {
        @JvmStatic
        fun onCreateViewLambda1(dialog: AlertDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.onItemClicked(AlertDialogItemClickType.PRIMARY_BUTTON)
        }

        @JvmStatic
        fun onCreateViewLambda2(dialog: AlertDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.onItemClicked(AlertDialogItemClickType.DISMISS)
        }

        @JvmStatic
        fun onCreateViewLambda3(dialog: AlertDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.onItemClicked(AlertDialogItemClickType.DISMISS)
        }
    }

}
