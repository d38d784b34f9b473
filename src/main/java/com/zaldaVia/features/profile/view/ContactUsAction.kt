/*
 * Adapts the launchWebViewActivity extension to a () -> Unit, passing two string resource ids from
 * R on each invocation.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.launchWebViewActivity

class ContactUsAction(private val context: Context) : () -> Unit {

    override fun invoke() {
        context.launchWebViewActivity(R.string.profile_contact_us, R.string.contact_us)
    }

}
