/*
 * A translucent full-screen dialog that is built from a DialogFragmentArguments parcel and reports
 * button taps to an optional listener. getInstance stores the parcel in the fragment's bundle, and
 * onCreate reads it back. onCreateView then hands the parcel to the data binding, and
 * onViewCreated wires the two buttons so that each calls the listener and then dismisses. The
 * listener is kept only in a constructor field, not in the bundle, so a fragment created through
 * the no-argument constructor has a null listener.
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
import com.zaldaVia.mobile.databinding.FragmentDialogBinding
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.IntentExtras

private val TAG = LogUtils.makeLogTag(NewDialogFragment::class.java)

class NewDialogFragment(
    private val listner: ItemClickListner? = null
) : DialogFragment() {

    companion object {
        const val ARGUMENT = "argument"

        /**
         * use this object to call the fragment. For example
         * NewDialogFragment.getInstance(
         * arguments = arguments,
         * listner = listner
         * ) in the fragment you are calling
         * */
        @JvmStatic
        fun getInstance(
            arguments: DialogFragmentArguments,
            listner: ItemClickListner
        ): DialogFragment {

            return NewDialogFragment(
                listner = listner
            ).apply {
                // The parcel is stored under ARGUMENT, the key that onCreate reads back on SDK
                // levels below 33.
                this.arguments = Bundle().apply { putParcelable(ARGUMENT, arguments) }
            }
        }
    }

    interface ItemClickListner {
        fun leftClick()
        fun rightClick()
    }

    // Assigned in onCreateView, before onViewCreated calls init(), which reads it.
    private lateinit var binding: FragmentDialogBinding

    private var dialogArguments: DialogFragmentArguments? = null


    private fun init() {
        binding.tvLeft.setOnClickListener {
            listner?.leftClick()
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }

        binding.tvRight.setOnClickListener {
            listner?.rightClick()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
        // requireArguments throws when no bundle was set, so the fragment needs getInstance or an
        // explicit arguments bundle.
        val arguments = requireArguments()
        // On API 33 and later the lookup goes through IntentExtras, and below that through
        // getParcelable with the ARGUMENT key. Both results are cast with as?, so a missing or
        // wrong-typed value leaves dialogArguments null.
        dialogArguments =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) IntentExtras.getDialogFragmentArguments(arguments) as? DialogFragmentArguments else arguments.getParcelable<Parcelable>(
                ARGUMENT
            ) as? DialogFragmentArguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.arguments = dialogArguments
        return binding.root
    }

    // The empty override skips super, so the DialogFragment's own state is not written to
    // outState.
    @Suppress("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onStart() {
        // super.onStart shows the dialog window, which can throw BadTokenException when the host
        // window is gone. The catch logs that case.
        try {
            super.onStart()
            // Status bar styling runs only while the fragment is attached and the activity is not
            // finishing.
            if (isFragmentAttached() && !requireActivity().isFinishing) {
                // This flag is needed for the statusBarColor set on the next line to take effect.
                dialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                dialog!!.window?.statusBarColor =
                    ContextCompat.getColor(requireContext(), R.color.overlay_light_grey)
            }
        } catch (e: WindowManager.BadTokenException) {
            /**
             * use a log message
             *
             * {@WindowManager$BadTokenException will be caught and the app would not display
             * the 'Force Close' message}
             */
            LogUtils.info(TAG, "exception : $e")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    /**
     *
     * will check if the fragment is adding to activity or not
     *
     */
    fun isFragmentAttached(): Boolean {
        return isAdded && activity != null
    }

}
