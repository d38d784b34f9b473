/*
 * A full-screen translucent progress dialog that shows an optional title and can dismiss itself
 * after a fixed delay. Callers set the title, callback and timer flag through setters before the
 * view exists. onViewCreated then runs checkText once to start the timer and apply the title.
 * onStart tints the status bar, and onDetach cancels any running timer.
 */
package com.zaldaVia.features.progress

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.zaldaVia.intf.ProgressCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentDialogProgressBinding
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.isActivityAvailable

class LoaderFragment : DialogFragment() {

    private var progressTimer: CountDownTimer? = null
    private var isTimerRequired: Boolean = false
    private var progressCallback: ProgressCallback? = null
    private var title: String? = null
    private lateinit var binding: FragmentDialogProgressBinding

    companion object {

        fun getInstance(): LoaderFragment = LoaderFragment()
    }

    /**
     * Ticks come every 1000 ms and are ignored. When the timer finishes it notifies the callback,
     * then dismisses only while the activity is available. dismissAllowingStateLoss lets that
     * dismissal succeed even after the activity has saved its state.
     */
    private fun checkText() {
        if (isTimerRequired) {
            // Dismisses the loader after 15 seconds
            progressTimer = object : CountDownTimer(15 * 1000, 1000) {

                override fun onTick(countdownTick: Long) {

                }

                override fun onFinish() {
                    progressCallback?.onProgressFinish()
                    if (isActivityAvailable(activity)) {
                        dismissAllowingStateLoss()
                    }

                }
            }
            progressTimer?.start()
            // Clearing the flag stops a later checkText call, such as after the view is recreated,
            // from starting a second timer.
            isTimerRequired = false
        }
        // A null or empty title leaves the layout's default text in place.
        if (title != null && title!!.isNotEmpty()) {
            binding.tvLoaderTitle.setText(title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            android.R.style.Theme_Translucent_NoTitleBar
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling here keeps onFinish from calling the callback or dismissing once the fragment
        // has left its activity.
        progressTimer?.cancel()
    }

    override fun onStart() {
        try {
            super.onStart()
            // Window styling is skipped when the fragment is detached or the activity is
            // finishing. A BadTokenException from showing on a dead window is logged and
            // swallowed.
            if (isFragmentAttached() && !requireActivity().isFinishing) {
                dialog!!.window?.let {
                    it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    it.statusBarColor =
                        ContextCompat.getColor(requireContext(), R.color.overlay_light_grey)
                }
            }
        } catch (e: WindowManager.BadTokenException) {
            LogUtils.info(TAG, "exception : $e")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkText()
    }

    /**
     * Updates the title of a loader that is already showing. Calling it before onCreateView
     * throws, because binding is lateinit.
     */
    fun setText(msg: String?) {
        if (msg != null && msg.isNotEmpty()) {
            binding.tvLoaderTitle.setText(msg)
        }
    }

    fun isFragmentAttached(): Boolean {
        return isAdded && activity != null
    }

    fun setCallback(callback: ProgressCallback?) {
        progressCallback = callback
    }

    /**
     * This flag is read only in checkText, so it has to be set before the view is created.
     */
    fun setTimerRequired(timerRequired: Boolean) {
        isTimerRequired = timerRequired
    }

    fun setTitle(title: String?) {
        this.title = title
    }

}
private val TAG = LogUtils.makeLogTag(LoaderFragment::class.java)
