package com.zaldaVia.features.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zaldaVia.mobile.databinding.FragmentOverlayBinding

/**
 * A full-screen message laid over the onboarding screens (fragment_overlay), such as the notice
 * that a new MPIN is set. It has no buttons: the caller dismisses it.
 */
class OverLayFragment : DialogFragment() {

    companion object {
        private const val KEY_OVERLAY_TEXT = "overlay_text"

        fun newInstance(text: String): OverLayFragment =
            OverLayFragment().apply { arguments = bundleOf(KEY_OVERLAY_TEXT to text) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOverlayBinding.inflate(inflater, container, false)
        binding.tvOverlayText.text = arguments?.getString(KEY_OVERLAY_TEXT)
        return binding.root
    }
}
