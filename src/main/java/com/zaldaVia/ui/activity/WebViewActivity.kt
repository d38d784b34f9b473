/*
 * Hosts one WebViewFragment and passes it selected extras from this activity's launch intent.
 * onCreate validates drawables, sets the layout and adds the fragment to the container. Back
 * presses go home when a deep link was clicked, otherwise to a listener set through
 * setOnBackPressedListener, otherwise the activity finishes with RESULT_OK.
 */
package com.zaldaVia.ui.activity

import android.os.Build
import android.os.Bundle
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.store.utils.RequestHeaderHashMap
import com.zaldaVia.intf.BackPressListener
import com.zaldaVia.mobile.R
import com.zaldaVia.ui.fragment.WebViewFragment
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.IntentExtras
import java.util.HashMap

class WebViewActivity : BaseActivity() {

    private var mBackPressListener: BackPressListener? = null

    /**
     * The five string extras are copied every time, so absent ones become null entries. The
     * boolean flags, the transaction id and the headers are copied only when present, so a missing
     * extra leaves its key out of the bundle instead of storing false.
     */
    private fun launchWeViewFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val webViewFragment = WebViewFragment.createInstance()
        val intent = intent
        val bundle = Bundle()
        intent.let {
            bundle.putString("web_view_url", it.getStringExtra("web_view_url"))
            bundle.putString("video_kyc_url", intent.getStringExtra("video_kyc_url"))
            bundle.putString("web_view_html_data", intent.getStringExtra("web_view_html_data"))
            bundle.putString("video_kyc_return_url", intent.getStringExtra("video_kyc_return_url"))
            bundle.putString("web_view_screen_title", intent.getStringExtra("web_view_screen_title"))
            if (it.hasExtra("key_is_no_tool_bar")) bundle.putBoolean(
                "key_is_no_tool_bar",
                intent.getBooleanExtra("key_is_no_tool_bar", false)
            )
            if (it.hasExtra("key_show_cross_btn")) bundle.putBoolean(
                "key_show_cross_btn",
                intent.getBooleanExtra("key_show_cross_btn", false)
            )
            if (it.hasExtra("transaction_id")) bundle.putString(
                "transaction_id",
                intent.getStringExtra("transaction_id")
            )
            if (it.hasExtra("deep-link")) bundle.putBoolean(
                "deep-link",
                intent.getBooleanExtra("deep-link", false)
            )
            // On API 33 and newer, the headers are read through IntentExtras, and on older
            // versions through getSerializableExtra. Either result is wrapped in a
            // RequestHeaderHashMap before it is stored.
            if (it.hasExtra("web_view_request_headers")) {
                bundle.putSerializable(
                    "web_view_request_headers", RequestHeaderHashMap(
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            IntentExtras.getWebViewRequestHeaders(intent)
                        } else {
                            intent.getSerializableExtra("web_view_request_headers") as? HashMap<*, *>
                        }) as HashMap<String, String>?
                    )
                )
            }
        }

        webViewFragment.arguments = bundle
        fragmentTransaction.replace(R.id.fragment_container, webViewFragment)
        fragmentTransaction.addToBackStack(null)
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, but the change can then be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The deep-link flag is checked first, so a clicked deep link goes home even when a
        // listener is set.
        if (DeepLinkUtils.getInstance().isDeepLinkUrlClicked) {
            launchHomeScreen()
        } else {
            if (null != mBackPressListener) {
                mBackPressListener?.onBackPress()
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DrawablesValidatorActivity.ensureDrawablesValid(this)
        setContentView(R.layout.activity_web_view)
        launchWeViewFragment()
    }

    /**
     * Passing null clears the listener, so back presses return to finishing with RESULT_OK.
     */
    fun setOnBackPressedListener(backPressListener: BackPressListener?) {
        mBackPressListener = backPressListener
    }
}
