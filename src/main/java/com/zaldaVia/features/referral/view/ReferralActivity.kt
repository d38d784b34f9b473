/*
 * Hosts the referral screen: it sets the data-bound layout and adds ReferralFragment into
 * replace_layout. On recreation it skips that step, leaving the fragment manager to restore what
 * was shown. Back presses pop the fragment back stack while more than one entry remains, and
 * otherwise defer to handleDeepLinkBack.
 */
package com.zaldaVia.features.referral.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.core.extesions.AddFragmentParameters
import com.zaldaVia.core.extesions.FragmentAnimationTye
import com.zaldaVia.core.extesions.addFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.ActivityReferralBinding

class ReferralActivity : BaseActivity() {

    private var binding: ActivityReferralBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_referral)
        // Runs only on a fresh start, when savedInstanceState is null.
        if (savedInstanceState == null) {
            launchReferralFragment()
        }
    }

    /**
     * launches [ReferralFragment] into the Activity
     */
    private fun launchReferralFragment() {
        addFragment(
            AddFragmentParameters(
                fragmentManager = supportFragmentManager,
                id = R.id.replace_layout,
                fragment = ReferralFragment.getInstance(),
                addToBackStack = null,
                fragmentAnimationTye = FragmentAnimationTye.DEFAULT_ANIMATION,
            )
        )

    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With a count of 2, one entry is popped and 1 remains; with a count of 1 or 0, nothing is
        // popped and handleDeepLinkBack runs instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            handleDeepLinkBack()
        }
    }
}
