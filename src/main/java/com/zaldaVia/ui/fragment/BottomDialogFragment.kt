/*
 * Shows a full-screen translucent dialog with a message bar and up to two tappable action texts.
 * Its setters must run before the view is created, because onCreateView reads the fields only
 * once. When a positive timeout is set, onCreateView posts a dismiss runnable on the main looper;
 * onPause removes it, onResume posts it again with the full delay, and onDestroy removes and
 * clears it. The handler and runnable live in the companion object, so every instance shares them
 * rather than each dialog holding its own. A tap on the root layout, either action text or the
 * back key all end in dismissAllowingStateLoss.
 */
package com.zaldaVia.ui.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zaldaVia.intf.BackPressListener
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.isActivityAvailable
import android.os.Bundle

class BottomDialogFragment : DialogFragment(), View.OnClickListener {
    private var mMessageText: String? = null
    private var mFirstActionText: String? = null
    private var mSecondActionText: String? = null
    /**
     * -1 means no custom message color, so the layout's own color stays.
     */
    private var mTextColor = -1
    private val mActionButtonTextColor = -1
    /**
     * Applied in onCreateView without a -1 check; as an ARGB int, -1 is opaque white, so the bar
     * is white when no setter is called.
     */
    private var mBackgroundColor = -1
    private var mDialogTimeOutListener: DialogTimeOutListener? = null
    private var mFirstActionTextClickedListener: FirstActionTextClickedListener? = null
    private var mSecondActionTextClickedListener: SecondActionTextClickedListener? = null
    /**
     * In milliseconds; zero or below means the dialog never dismisses itself.
     */
    private var mDialogTimeOut:Long = -1
    private var mIsLocationIcon: Boolean = false
    private var mBackPressListener: BackPressListener? = null

    companion object {

        /**
         * method for get instance of class [com.zaldaVia.ui.fragment.BottomDialogFragment]
         * @return [BottomDialogFragment]
         */
        fun newInstance(): BottomDialogFragment {
            return BottomDialogFragment()
        }


        /**
         * Kept in the companion, so a timer started by one instance can be cancelled or cleared by
         * another; it is null whenever no timeout is pending.
         */
        @JvmStatic
        private var sHandler: Handler? = null

        @JvmStatic
        private var sRunnable: Runnable? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent, title-less theme lets the root layout cover the screen behind the
        // bottom bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_bottom_popup, container)
        val rootLayout = view.findViewById<RelativeLayout>(R.id.root_layout)
        // The root layout is clickable, so a tap anywhere outside the bar reaches onClick, which
        // treats it like a timeout.
        rootLayout.setOnClickListener(this)

        val rlBottomPopup = view.findViewById<RelativeLayout>(R.id.bottom_popup)
        rlBottomPopup.setBackgroundColor(mBackgroundColor)

        val txtMessage = view.findViewById<TextView>(R.id.message_txt_vw)
        txtMessage.text = mMessageText
        if (mTextColor != -1) {
            txtMessage.setTextColor(mTextColor)
        }

        val txtFirstActionText = view.findViewById<TextView>(R.id.first_action_txt_vw)
        // Each action text is filled, wired and made visible only when its text is non-empty;
        // otherwise it keeps the layout's visibility.
        if (txtFirstActionText != null && !TextUtils.isEmpty(mFirstActionText)) {
            txtFirstActionText.text = mFirstActionText
            txtFirstActionText.setOnClickListener(this)

            if (mIsLocationIcon) {
                txtFirstActionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_location, 0)
                // This padding is in pixels, not dp.
                txtFirstActionText.compoundDrawablePadding = 20
            }

            if (mActionButtonTextColor != -1) {
                txtFirstActionText.setTextColor(mActionButtonTextColor)
            }

            txtFirstActionText.visibility = View.VISIBLE
        }

        val txtSecondActionText = view.findViewById<TextView>(R.id.second_action_txt_vw)
        if (txtSecondActionText != null && !TextUtils.isEmpty(mSecondActionText)) {
            txtSecondActionText.text = mSecondActionText
            txtSecondActionText.setOnClickListener(this)

            if (mActionButtonTextColor != -1) {
                txtSecondActionText.setTextColor(mActionButtonTextColor)
            }

            txtSecondActionText.visibility = View.VISIBLE
        }

        // Example: with 3000 ms, the runnable below fires 3 s after it is posted unless a tap,
        // onPause or onDestroy removes it first.
        if (mDialogTimeOut > 0) {
            sHandler = Handler(Looper.getMainLooper())
            // Dismiss the dialog once the timeout elapses
            sRunnable = Runnable {
                // The listener is told only while the fragment is visible, and dismissal runs only
                // while isActivityAvailable reports the activity usable.
                if (isVisible) {
                    mDialogTimeOutListener?.onDialogTimeOut()
                }
                if (isActivityAvailable(activity)) {
                    dismissAllowingStateLoss()
                }
                // Clearing the shared refs stops onResume from posting the runnable again after it
                // has fired.
                sHandler = null
                sRunnable = null
            }
            sHandler?.postDelayed(sRunnable as Runnable, mDialogTimeOut)
        }

        return view
    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {

        when (view.id) {

            R.id.root_layout -> {
                // Cancels the pending timeout first, so the runnable does not call the listener a
                // second time.
                if (sHandler != null && sRunnable != null) {
                    sHandler?.removeCallbacks(sRunnable!!)
                }
                // A tap outside the bar is reported through the timeout listener, the same as the
                // timer running out.
                if (isVisible) {
                    mDialogTimeOutListener?.onDialogTimeOut()
                }
                if (isActivityAvailable(activity)) {
                    dismissAllowingStateLoss()
                }
            }

            R.id.first_action_txt_vw -> {
                // Reacts only when a listener was set; the dialog is dismissed before the callback
                // runs, and the callback is skipped when the activity is unavailable.
                if(mFirstActionTextClickedListener != null) {
                    if (sHandler != null) {
                        sHandler?.removeCallbacks(sRunnable!!)
                    }
                    if (isActivityAvailable(activity)) {
                        dismissAllowingStateLoss()
                        mFirstActionTextClickedListener?.onFirstActionTextClicked()
                    }
                }
            }

            R.id.second_action_txt_vw -> {
                if(mSecondActionTextClickedListener != null) {
                    if (sHandler != null) {
                        sHandler?.removeCallbacks(sRunnable!!)
                    }
                    // Same order as the first action: dismiss first, then notify.
                    if (isActivityAvailable(activity)) {
                        dismissAllowingStateLoss()
                        mSecondActionTextClickedListener?.onSecondActionTextClicked()
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes and clears the shared timer, so nothing fires after this instance is gone.
        if (sHandler != null && sRunnable != null) {
            sHandler?.removeCallbacks(sRunnable!!)
            sHandler = null
            sRunnable = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes only the callback and keeps the refs, so onResume can post it again.
        if (sHandler != null && sRunnable != null) {
            sHandler?.removeCallbacks(sRunnable!!)
        }
    }


    override fun onResume() {
        super.onResume()
        val dialog = dialog!!
        // Outside touches may not cancel the dialog; they land on the root layout's click handler
        // instead.
        dialog.setCanceledOnTouchOutside(false)
        // Consumes back key events: dismisses when the dialog is showing and resumed, then tells
        // the back listener whether or not it dismissed.
        dialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (dialog.isShowing && isResumed) {
                    try {
                        dismissAllowingStateLoss()
                    } catch (e: IllegalArgumentException) {
                        LogUtils.error(LogUtils.makeLogTag(BottomDialogFragment::class.java), e.toString(), e)
                    }
                }
                mBackPressListener?.onBackPress()
                return@setOnKeyListener true
            }
            false
        }

        // Restarts the whole delay, not the time left: a 5000 ms timeout paused after 3 s fires 5
        // s after resume.
        if (mDialogTimeOut > 0 && sHandler != null && sRunnable != null) {
            sHandler?.postDelayed(sRunnable as Runnable, mDialogTimeOut)
        }
    }


    /**
     * method for set bottom dialog Time out
     * @param dialogTimeOut [Long]
     */
    fun setDialogTimeout(dialogTimeOut: Long, listener: DialogTimeOutListener?) {
        // Read only in onCreateView and onResume, so call this before the dialog is shown.
        mDialogTimeOut = dialogTimeOut
        mDialogTimeOutListener = listener
    }

    fun setBackPressListener(backPressListener: BackPressListener?) {
        mBackPressListener = backPressListener
    }

    /**
     * method for dialog back ground color
     * @param backGroundColor [Int] color
     */
    fun setBackgroundColor(backGroundColor: Int) {
        mBackgroundColor = backGroundColor
    }


    /**
     * method for set message
     * @param message [String]
     */
    fun setMessage(message: String?) {
        mMessageText = message
    }

    /**
     * method for set Text color
     * @param textColor [Int] color
     */
    fun setTextColor(textColor: Int) {
        mTextColor = textColor
    }

    /**
     * method for add first action text listener
     * @param actionText [String] Text
     * @param listener told when the action text is tapped, once the dialog is dismissed
     */
    fun setFirstActionTextListener(actionText: String?, listener: FirstActionTextClickedListener?) {
        mFirstActionText = actionText
        mFirstActionTextClickedListener = listener
    }

    override fun onStart() {
        // super.onStart shows the dialog window, which can throw BadTokenException; the status bar
        // changes sit in the same try, so that exception is only logged.
        try {
            super.onStart()
            val dialog = dialog
            if (dialog != null) {
                val window = dialog.window
                // Drawing system bar backgrounds, with translucent status cleared, lets
                // statusBarColor take effect.
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window?.statusBarColor = requireContext().getColor(R.color.overlay_light_grey)
            }
        } catch (e: WindowManager.BadTokenException) {
            LogUtils.error(LogUtils.makeLogTag(BottomDialogFragment::class.java), e.toString(), e)
        }
    }


    /**
     * method for Dialog Time Out
     */
    interface DialogTimeOutListener {
        /**
         * Called by the timer runnable and by a tap on the root layout, in both cases only while
         * the fragment is visible.
         */
        fun onDialogTimeOut()
    }

    /**
     * method for First button click listener
     */
    interface FirstActionTextClickedListener {
        fun onFirstActionTextClicked()
    }

    /**
     * method for second button click listener
     */
    interface SecondActionTextClickedListener {
        fun onSecondActionTextClicked()

    }
}
