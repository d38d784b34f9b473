/*
 * Shows a scratch card offer as a dialog. newInstance packs the card's image base URL, image name
 * and action URL into the arguments, and onViewCreated reads them back, loads a density-specific
 * image with Glide and wires the buttons. Redeem opens WebViewActivity on the action URL and then
 * dismisses, while the background and cancel only dismiss.
 */
package com.zaldaVia.features.home.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.zaldaVia.features.home.data.network.response.ScratchCard
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentScratchCardBinding
import com.zaldaVia.ui.activity.WebViewActivity
import com.zaldaVia.utils.DeviceUtils
import androidx.fragment.app.DialogFragment
import java.util.Locale

class ScratchCardFragment : DialogFragment(), View.OnClickListener{

    private lateinit var binding:FragmentScratchCardBinding

    companion object {
        /**
         * Only three card fields are stored; show and actionPageTitle are not passed on.
         */
        fun newInstance(scratchCard: ScratchCard) = ScratchCardFragment().apply {

            Bundle().also { bundle ->
                bundle.putString(KEY_IMAGE_URL, scratchCard.imageBaseUrl)
                bundle.putString(KEY_ACTION_URL, scratchCard.actionUrl)
                bundle.putString(KEY_IMAGE_NAME, scratchCard.imageName)
                arguments = bundle
            }
        }
    }

    /**
     * Starts WebViewActivity on the given URL, passing the app name as screen title and a flag
     * asking for no toolbar.
     */
    private fun launchCreditApplication(actionUrl:String) {


        startActivity(Intent(requireActivity(),WebViewActivity::class.java).apply {
            putExtra("web_view_url",actionUrl)
            putExtra("web_view_screen_title",getString(R.string.app_name))
            putExtra("key_is_no_tool_bar",true)
        })
    }

    override fun onClick(view: View?) {
        view?.let {
          // The dismiss variant that allows state loss does not throw if the host's state was
          // already saved.
          when(it.id){
              R.id.root_layout,R.id.scratch_card_cancel ->{
                  dismissAllowingStateLoss()
              }
          }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_KYCDialogWithDim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScratchCardBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The statusBarColor set here only takes effect with the system-bar-background flag added.
        dialog!!.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = requireContext().getColor(R.color.color_navy_blue)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null arguments leave every button unwired. Each value is asserted non-null, so a
        // fragment not built by newInstance throws here.
        arguments?.let {
            val actionUrl = it.getString(KEY_ACTION_URL)!!
            val imageUrl = it.getString(KEY_IMAGE_URL)!!
            val imageName = it.getString(KEY_IMAGE_NAME)!!

            binding.scratchCardRedeem.setOnClickListener {
                launchCreditApplication(actionUrl)
                dismissAllowingStateLoss()
            }

            val url = DeviceUtils.getDeviceDensity(requireActivity()).lowercase(Locale.ROOT).let { dpi ->
                "$imageUrl/$dpi/$imageName"
            }

            Glide.with(requireContext())
                .load(url)
                .into(binding.scratchCardImage)

            binding.rootLayout.setOnClickListener(this)

            // The loader is hidden as soon as the load is requested, not when Glide finishes.
            binding.layoutOfferLoading.visibility = View.GONE
            binding.scratchCardImage.visibility = View.VISIBLE
            binding.scratchCardCancel.setOnClickListener(this)
        }
    }

}
