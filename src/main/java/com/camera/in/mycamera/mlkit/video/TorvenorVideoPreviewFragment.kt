/*
 * Shows a recorded video for review before it is accepted or redone. Navigation arguments supply
 * the video Uri and an optional OTP, and the view is then inflated and wired up. Once the
 * VideoView is prepared, a main-thread handler refreshes the seek bar and elapsed time every
 * second. The user can play or pause, seek, retake or submit. Both exit buttons cancel the pending
 * handler callbacks, post a "video_preview" fragment result and pop the back stack.
 */
package com.camera.`in`.mycamera.mlkit.video

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.video.TorvenorVideoUtils

class TorvenorVideoPreviewFragment : Fragment() {
    private lateinit var imagePlay: ImageView
    private lateinit var video_view: VideoView
    private lateinit var player_seekbar: SeekBar
    private lateinit var txt_prev_otp_torvenor: TextView
    private lateinit var torvenor_lnr_prev_otp: LinearLayout
    private lateinit var txt_current_time: TextView
    private lateinit var txt_total_time: TextView
    private lateinit var imagePreview: ImageView
    private lateinit var filePath: Uri
    private var otp: String? = null
    private var otpType: String? = null
    private lateinit var submit_video: TextView
    private lateinit var retake_video: TextView

    /**
     * Playback position in milliseconds. It is read from the VideoView and also set from the seek
     * bar when the user releases it.
     */
    var current_pos = 0.0
    /**
     * Clip length in milliseconds, read once the video is prepared.
     */
    private var total_duration = 0.0
    lateinit var runnable: Runnable
    lateinit var handler: Handler
    val args: TorvenorVideoPreviewFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as AppCompatActivity?)!!
        // bundleData must run before initView, because initView reads otp, otpType and, through
        // initPlayer, filePath.
        val view = inflater.inflate(R.layout.torvenor_preview_video, container, false)
        bundleData()
        initView(view)
        return view
    }

    private fun bundleData() {
        filePath = args.filePath
        otp = args.otp
        otpType = args.otpType
    }



    private fun initView(view: View) {
        imagePreview = view.findViewById(R.id.imagePreview)
        imagePlay = view.findViewById(R.id.imagePlay)
        retake_video = view.findViewById(R.id.retake_video)
        submit_video = view.findViewById(R.id.submit_video)
        video_view = view.findViewById(R.id.video_view)
        player_seekbar = view.findViewById(R.id.player_seekbar)
        txt_current_time = view.findViewById(R.id.txt_current_time)
        txt_total_time = view.findViewById(R.id.txt_total_time)
        val lnrPlayerTime = view.findViewById<LinearLayout>(R.id.layout_progress)
        txt_prev_otp_torvenor = view.findViewById(R.id.txt_prev_otp_torvenor)
        torvenor_lnr_prev_otp = view.findViewById(R.id.torvenor_lnr_prev_otp)
        // The OTP row starts hidden and the preview image visible, whatever state the layout
        // declares.
        torvenor_lnr_prev_otp.visibility = View.GONE
        imagePreview.visibility = View.VISIBLE

        // The OTP row appears only for a non-empty otp when otpType is not "otp_none". For
        // example, otp "4821" with otpType null shows "OTP 4821", while an empty or null otp keeps
        // the row hidden.
        if (otp != null) {
            if (otp!!.isNotEmpty() && otpType != "otp_none") {
                torvenor_lnr_prev_otp.visibility = View.VISIBLE
                txt_prev_otp_torvenor.text = "OTP $otp"
            }
        }
        initPlayer()
        retake_video.setOnClickListener {
            stopProgress()
            // Retake sends only the "retake" flag, while submit sends the Uri under "fileUri".
            // Pending progress updates are cancelled first so the runnable stops touching views
            // that are being torn down.
            setFragmentResult("video_preview", bundleOf("retake" to true))
            findNavController().popBackStack()
        }
        imagePlay.setOnClickListener { startPlayer() }
        submit_video.setOnClickListener {
            stopProgress()
            setFragmentResult("video_preview", bundleOf("fileUri" to args.filePath))
            findNavController().popBackStack()
        }
    }

    fun initPlayer() {
        video_view.setVideoURI(filePath)
        video_view.setOnCompletionListener {
            imagePlay.setImageResource(R.drawable.ic_play_arrow)
        }
        // Duration and seek bar setup wait for preparation, since the VideoView has no valid
        // length before then.
        video_view.setOnPreparedListener { setVideoProgress() }
    }

    fun setVideoProgress() {
        current_pos = video_view.currentPosition.toDouble()
        total_duration = video_view.duration.toDouble()
        txt_total_time.text = TorvenorVideoUtils.timeConversion(total_duration.toLong())
        txt_current_time.text = TorvenorVideoUtils.timeConversion(current_pos.toLong())
        // The seek bar works in milliseconds. A 65000 ms clip gives max 65000, so progress values
        // feed seekTo directly.
        player_seekbar.max = total_duration.toInt()
        // The handler is only created here, after preparation, which is why stopProgress checks
        // isInitialized.
        handler= Handler(Looper.getMainLooper())
        //Make sure you update Seekbar on UI thread
        runnable= object : Runnable {
            override fun run() {
                try {
                    current_pos = video_view.currentPosition.toDouble()
                    player_seekbar.progress = (current_pos.toInt())
                    txt_current_time.text = TorvenorVideoUtils.timeConversion(current_pos.toLong())
                    // The runnable reschedules itself every 1000 ms until its callbacks are
                    // removed. If the VideoView throws IllegalStateException, the exception is
                    // printed and postDelayed is skipped, which ends the loop.
                    handler.postDelayed(this, 1000)
                }catch (e:IllegalStateException){
                    e.printStackTrace()
                }
            }
        };
        handler.postDelayed(runnable, 1000)
        player_seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Seeking happens only when the finger lifts. onProgressChanged is empty, so dragging
            // does not seek at each step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                current_pos = seekBar.progress.toDouble()
                video_view.seekTo(current_pos.toInt())
            }
        })
    }

    fun startPlayer() {
        // Toggles playback, and the icon shows the action the next tap will take.
        if (video_view.isPlaying) {
            video_view.pause()
            imagePlay.setImageResource(R.drawable.ic_play_arrow)
        } else {
            video_view.start()
            imagePlay.setImageResource(R.drawable.ic_pause)
        }
    }

    fun stopProgress() {
        // the handler only exists once the video has been prepared
        if (::handler.isInitialized) {
            // A null token removes every pending callback and message on this handler, including
            // the self-rescheduled runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Also cancels updates when the view goes away through a route other than the two buttons,
     * such as back navigation.
     */
    override fun onDestroyView() {
        stopProgress()
        super.onDestroyView()
    }

}
