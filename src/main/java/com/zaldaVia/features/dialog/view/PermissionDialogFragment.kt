/*
 * Shows a translucent, untitled dialog whose layout is data-bound to a
 * PermissionDialogFragmentArguments object, and reports which of two buttons was tapped.
 * getInstance stores the arguments in the fragment's bundle under ARGUMENT. onCreate reads them
 * back before onCreateView hands them to the binding, and onViewCreated wires the click handlers.
 * Each tap calls the listener and then dismisses the dialog.
 */
package com.zaldaVia.features.dialog.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentPermissionDialogBinding
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.IntentExtras

/**
 * The listener comes only through the constructor, so an instance the system recreates through the
 * generated no-argument constructor has a null listener, and taps then just dismiss.
 */
class PermissionDialogFragment(private val listener: ItemClickListner? = null): DialogFragment() {
    private lateinit var binding : FragmentPermissionDialogBinding
    // use argument to display the permission dialog
    private var dialogArguments: PermissionDialogFragmentArguments? = null
    companion object {
        const val ARGUMENT = "argument"
        @JvmStatic
        fun getInstance(arguments: PermissionDialogFragmentArguments,
                        listener: ItemClickListner): DialogFragment {
            val fragment = PermissionDialogFragment(listener)
            fragment.arguments = Bundle().apply {
                // Inside with, this is the parcelable arguments object, not the Bundle being
                // filled.
                with(arguments) { putParcelable(ARGUMENT, this) }
            }
            return fragment
        }
    }

    interface ItemClickListner{
        fun closeClick()
        fun openClick()
    }

    private fun init() {
        binding.tvOpen.setOnClickListener {
            listener?.openClick()
            // dismissAllowingStateLoss still closes the dialog after the host's state is saved,
            // where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        binding.tvClose.setOnClickListener {
            listener?.closeClick()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
        // requireArguments throws when no bundle was set, so the fragment has to be built through
        // getInstance. A missing or wrongly typed entry leaves dialogArguments null.
        requireArguments().run {
            dialogArguments = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentExtras.getPermissionDialogArguments(this) as? PermissionDialogFragmentArguments
            } else {
                getParcelable<Parcelable>(ARGUMENT) as? PermissionDialogFragmentArguments
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPermissionDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.arguments = dialogArguments
        return binding.root
    }

    fun isFragmentAttached(): Boolean {
        return isAdded && activity != null
    }

    override fun onStart() {
        try {
            super.onStart()
            // The status bar is tinted only while the fragment is attached and the activity is not
            // finishing. A BadTokenException from showing on a dead window is logged instead of
            // crashing.
            if (isFragmentAttached() && !requireActivity().isFinishing) {
                dialog!!.window?.run {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = ContextCompat.getColor(requireContext(), R.color.overlay_light_grey)
                }
            }
        } catch (e: WindowManager.BadTokenException) {
            LogUtils.info("PermissionDialogFragment","exception : $e")
        }
    }

    override fun onViewCreated(view: View, nBundle: Bundle?) {
        super.onViewCreated(view, nBundle)
        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is intentionally not saved
    }

}
