/*
 * Runs a screen where the user types a new 4-digit MPIN and then types it again. The code checks
 * both entries on the device, RSA-encrypts the PIN with rsaCryptoUtils and passes it, with the OTP
 * from the arguments, to viewModel.setMPIN. The results come back through the view model's event
 * and errorEvent streams. MPINSetSuccess shows a success dialog; 3 seconds later the screen either
 * finishes the activity with a result or navigates to sendMoneyUpiFragment. The
 * "is_wallet_mpin_flow" argument picks inline errors or bottom pop-ups, and also picks how back
 * navigation works.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.core.extesions.setOnBackPressed
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.onboarding.view.BottomHelpFragment
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentUpiMpinBinding
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RSACryptoUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class UpiValidateMPINFragment : BaseFragment() {
    private lateinit var binding: FragmentUpiMpinBinding
    lateinit var bundle: Bundle
    /**
     * Stays empty unless the arguments carry an "otp" key; it is sent unchanged alongside the
     * encrypted PIN.
     */
    private var otp: String = ""
    private val viewModel: SendMoneyUpiViewModel by viewModel()
    private val appUtils: AppUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    /**
     * Holds the typed PIN until it matches the confirmation, then is overwritten with its
     * encrypted form, which is also the value returned as "key_mpin".
     */
    private var mPin = ""
    private val rsaCryptoUtils: RSACryptoUtils by inject()

    /**
     * The progress dialog is dismissed first, so a spinner opened by ShowLoading does not stay up
     * behind an error pop-up.
     */
    private fun handleErrorEvent(event: ErrorEvent) {
        DialogUtils.dismissProgress()
        when (event) {
            is ErrorEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(requireActivity(), event.message)
            }
            is ErrorEvent.ShowBottomDialogPopUpWithCode -> {
                DialogUtils.showBottomPopUp(requireActivity(), event.message)
            }
            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity())
            }
            is ErrorEvent.ResponseError -> {
                APIErrorUtils.handleError(
                    requireActivity(),
                    event.response,
                    appUtils,
                    retrofitUtils
                )
            }
            ErrorEvent.NoError -> {}
        }
    }

    /**
     * Only loading and MPIN success are handled; every other SendMoneyEvent is ignored on this
     * screen.
     */
    private fun handleEvent(event: SendMoneyEvent) {
        when (event) {
            SendMoneyEvent.ShowLoading -> {
                DialogUtils.showProgress(requireActivity(), "")
            }
            SendMoneyEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }
            SendMoneyEvent.MPINSetSuccess -> {
                showMPinCreateDialog()
            }

            else -> {}
        }
    }

    private fun handleHelp() {
        // The guard skips the help sheet when detached, and commitAllowingStateLoss avoids an
        // exception if the tap lands after state is saved.
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            requireActivity().supportFragmentManager
                .beginTransaction().also { transaction ->
                    BottomHelpFragment.getInstance().also {
                        transaction.add(it, it.tag).commitAllowingStateLoss()
                    }
                }
        }
    }

    private fun handleViewEvents() {
        binding.mpinView.edtTxtCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Non-empty input gets wide letter spacing so the masked asterisks spread out, while
            // the empty hint keeps normal spacing; any edit clears the mismatch error.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty())
                    binding.mpinView.edtTxtCode.letterSpacing = 1.0F
                else
                    binding.mpinView.edtTxtCode.letterSpacing = 0.0F
                setError(false)
            }
        })
        binding.mpinView.edtConfirmTxtCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty())
                    binding.mpinView.edtConfirmTxtCode.letterSpacing = 1.0F
                else
                    binding.mpinView.edtConfirmTxtCode.letterSpacing = 0.0F
                // Editing the confirmation also hides a shown error, so it vanishes as soon as the
                // user reacts to it.
                setError(false)
            }

        })
        binding.mpinView.btnSubmit.setOnClickListener {
            validateMPin()
        }
        binding.mpinView.showHide.setOnClickListener {
            // A null transformation means the first field shows plain digits; only that field
            // toggles, and the confirmation field stays masked.
            if (binding.mpinView.edtTxtCode.transformationMethod != null) {
                binding.mpinView.edtTxtCode.transformationMethod = null
                binding.mpinView.showHide.setImageResource(R.drawable.ic_eye_show)
            } else {
                binding.mpinView.showHide.setImageResource(R.drawable.ic_eye_hide)
                binding.mpinView.edtTxtCode.transformationMethod =
                    AsteriskPasswordTransformationMethod()
            }
            // Swapping the transformation can move the cursor, so it is put back at the end of the
            // text.
            binding.mpinView.edtTxtCode.setSelection(binding.mpinView.edtTxtCode.length())
        }
        findNavController().let { controller ->
            binding.ivBack.setOnClickListener {
                // In the wallet flow, back pops this navigation graph; otherwise it goes to the
                // activity's back handling.
                if (arguments?.getBoolean("is_wallet_mpin_flow") == true) {
                    controller.navigateUp()
                } else {
                    requireActivity().onBackPressed()
                }
            }
        }
        binding.tvNeedHelp.setOnClickListener {
            handleHelp()
        }
    }

    private fun init() {
        // requireArguments throws if the fragment was created without arguments, so every caller
        // must supply a bundle.
        bundle = requireArguments()
        if (bundle.containsKey("otp"))
            otp = bundle.getString("otp").toString()
        observe(viewModel.errorEvent) {
            handleErrorEvent(it)
        }
        observe(viewModel.event) {
            handleEvent(it)
        }
        // Observers and listeners are wired here, after onCreateView has inflated binding, because
        // every access needs it.
        binding.mpinView.edtTxtCodeConfirm.setText(getString(R.string.confirm_new_pin))
        binding.mpinView.btnSubmit.text = getString(R.string.next)
        binding.mpinView.edtTxtCode.transformationMethod =
            AsteriskPasswordTransformationMethod()
        binding.mpinView.edtConfirmTxtCode.transformationMethod =
            AsteriskPasswordTransformationMethod()
        handleViewEvents()
    }

    /**
     * Passing false hides the message and resets the confirm box to a transparent, zero-width
     * stroke; true shows textToSet with a red 1-dimension stroke.
     */
    private fun setError(status: Boolean, textToSet: String = getString(R.string.mpin_mismatch)) {
        binding.mpinView.confirmErrText.text = textToSet
        binding.mpinView.confirmErrText.visibility = if (status) View.VISIBLE else View.GONE
        if (status) {
            binding.mpinView.confirmPinLayout.strokeColor = ContextCompat.getColor(
                requireActivity(), R.color.notification_delete_color
            )
            binding.mpinView.confirmPinLayout.strokeWidth =
                resources.getDimension(R.dimen.dimension_1).toInt()
        } else {
            binding.mpinView.confirmPinLayout.strokeColor =
                ContextCompat.getColor(requireActivity(), R.color.transparent)
            binding.mpinView.confirmPinLayout.strokeWidth =
                resources.getDimension(R.dimen.dimension_0).toInt()
        }
    }

    /**
     * Wallet flow shows the message inline under the confirm field; other flows show a bottom
     * pop-up instead.
     */
    private fun showErrorOrDialog(@StringRes message: Int) {
        if (arguments?.getBoolean("is_wallet_mpin_flow") == true) {
            setError(true, getString(message))
        } else {
            DialogUtils.showBottomPopUp(
                requireActivity(), getString(message)
            )
        }
    }

    private fun showMPinCreateDialog() {
        val dialogArguments = DialogFragmentArguments(
            getString(R.string.mpin_created_msg),
            null, null, null, "success"
        )
        // Clears the stored "is_set_txn_mpin" flag once the server reports success.
        appUtils.userPreferences.putBooleanInUserPreference("is_set_txn_mpin", false)
        // Both button callbacks are empty; the dialog closes only through the timed dismissal
        // below.
        val dialogFragment = NewDialogFragment.getInstance(dialogArguments,
            object : NewDialogFragment.ItemClickListner {
                override fun leftClick() {
                }

                override fun rightClick() {
                }
            })
        childFragmentManager.beginTransaction()
            .add(dialogFragment, "").commit()
        // The posted callback is not cancelled when the view goes away, which is why the timeout
        // re-checks isAdded before acting.
        Handler(Looper.getMainLooper()).postDelayed({
            onMPinCreateDialogTimeout(dialogFragment)
        }, 3000L)
    }

    private fun onMPinCreateDialogTimeout(dialogFragment: DialogFragment) {
        if (isAdded && !requireActivity().isDestroyed) {
            dialogFragment.dismissAllowingStateLoss()
            // The flag is written into the same arguments bundle that is handed on to
            // sendMoneyUpiFragment.
            bundle.putBoolean("from_forget_mpin", true)
            if (arguments?.getBoolean("is_wallet_mpin_flow") == true) {
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("key_mpin", mPin))
                requireActivity().finish()
            } else {
                // Popping upiValidateMPINFragment inclusively removes this screen, so back from
                // the next screen does not return here.
                findNavController().navigate(
                    R.id.sendMoneyUpiFragment, bundle,
                    NavOptions.Builder().setPopUpTo(R.id.upiValidateMPINFragment, true).build()
                )
            }
        }
    }

    /**
     * Debounces submit: taps at 10,000 ms and 11,500 ms elapsed time give a gap of 1,500 < 3,000,
     * so the second tap is ignored.
     */
    private var lastClickTime = 0L
    private fun validateMPin() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000L
        ) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        if (binding.mpinView.edtTxtCode.text != null) {
            if (binding.mpinView.edtConfirmTxtCode.text != null) {
                mPin = binding.mpinView.edtTxtCode.text.toString()
                val confirmMPin = binding.mpinView.edtConfirmTxtCode.text.toString()
                // Only the length is checked here; exactly 4 characters are needed, so "123" or
                // "12345" both get enter_valid_mpin.
                if (TextUtils.isEmpty(mPin) || mPin.length != 4) {
                    showErrorOrDialog(R.string.enter_valid_mpin)
                } else {
                    // Reject a PIN whose digits are all the same
                    var total = 0
                    // Counts characters equal to the first one: "1111" gives 4 and is rejected,
                    // while "1121" gives 3 and passes.
                    for (i in mPin.indices) {
                        if (mPin[i] == mPin[0]) total++
                    }
                    if (total == 4) {
                        showErrorOrDialog(R.string.all_digits_of_mpin_cannot_be_same)
                    } else {
                        // The two entries are compared as plain text, before encryption changes
                        // mPin.
                        if (mPin == confirmMPin) {
                            // A null result from encrypt becomes an empty string, which is
                            // reported as an invalid MPIN instead of being sent.
                            mPin = rsaCryptoUtils.encrypt(mPin) ?: ""
                            if(mPin.isEmpty()){
                                showErrorOrDialog(R.string.enter_valid_mpin)
                                return
                            }
                            // The outcome arrives asynchronously through viewModel.event and
                            // errorEvent, handled by handleEvent and handleErrorEvent.
                            viewModel.setMPIN(mPin, otp)
                        } else {
                            showErrorOrDialog(R.string.mpin_do_not_match)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Creates the binding, sets its viewModel and lifecycleOwner, and returns its root view.
        binding = FragmentUpiMpinBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        // Using the view lifecycle lets LiveData bound in the layout stop updating when the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // In the wallet flow the system back button is routed to navigateUp, matching the
        // on-screen back arrow.
        if (arguments?.getBoolean("is_wallet_mpin_flow") == true) {
            findNavController().let {
                setOnBackPressed {
                    it.navigateUp()
                }
            }
        }
    }

    /**
     * Shows every character as '*' while keeping the source length, so cursor positions still line
     * up with the real text.
     */
    class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {
        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return PasswordCharSequence(source)
        }

        inner class PasswordCharSequence(private val mSource: CharSequence) :
            CharSequence {
            override val length: Int
                get() = mSource.length

            override fun get(index: Int): Char {
                return '*'
            }

            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
                return mSource.subSequence(startIndex, endIndex)
            }
        }
    }

    companion object {
        /**
         * Returns a fragment with no arguments; init calls requireArguments, so arguments must be
         * set before the view is created.
         */
        fun getInstance() = UpiValidateMPINFragment()
    }
}
