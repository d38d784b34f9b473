package com.zaldaVia.features.onefreedom.dialog

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.DialogDofReadMoreBinding
import com.zaldaVia.utils.LogUtils
import java.io.IOException

class DofReadMoreDialog(val title: String?, val fileName: String?)
	: DialogFragment() {

	/**
	 * Android re-creates fragments through this no-argument constructor, after a rotation or a
	 * process restore. The title and file name are lost then, so the dialog closes (onViewCreated).
	 */
	constructor() : this(null, null)

	private lateinit var binding: DialogDofReadMoreBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Translucent theme without a title bar; the layout supplies its own title.
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?): View {
		binding = DialogDofReadMoreBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onStart() {
		super.onStart()
		dialog!!.window?.let {
			// statusBarColor only takes effect with this flag set, so the flag is added first.
			it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			it.statusBarColor =
					ContextCompat.getColor(requireContext(), R.color.overlay_light_grey)
		}
	}

	/**
	 * The binding is only assigned in onCreateView, so the text can be filled in here but not
	 * earlier.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Re-created without its file, there is nothing to show: close instead.
		if (fileName == null) {
			dismissAllowingStateLoss()
			return
		}
		setText()
	}

	private fun setText() {
		binding.title.text = title
		// Reads the HTML asset in one go; an unreadable file shows as empty text
		binding.tvReadMore.text = try {
			val stream = requireActivity().assets.open(fileName!!)
			val buf = ByteArray(stream.available())
			stream.read(buf)
			String(buf, Charsets.UTF_8)
		} catch (e: IOException) {
			LogUtils.error(LogUtils.makeLogTag(DofReadMoreDialog::class.java), e.toString(), e)
			""
		}.run { Html.fromHtml(this, 0) }
		binding.tvReadMore.movementMethod = ScrollingMovementMethod()
		// LinkMovementMethod is itself a ScrollingMovementMethod, so the text still scrolls and
		// its HTML links become tappable.
		binding.tvReadMore.movementMethod = LinkMovementMethod.getInstance()
		// Allowing state loss lets the close icon work even after the host's state is saved.
		binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
	}

	companion object {

		fun getInstance(title: String, fileName: String): DofReadMoreDialog {
            return DofReadMoreDialog(title, fileName)
        }
	}
}
