/*
 * Hosts notification or support screens in a single container after screen-lock authentication.
 * onCreate reads the launch extras into navigationType and supportLaunchType, may clear the cached
 * card response, and then calls initiateAuth. Only on success does handleNavigation pick a
 * fragment from navigationType and swap it into R.id.replace_layout. Back presses pop the fragment
 * stack until one entry is left, then close the activity.
 */
package com.zaldaVia.features.services.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zaldaVia.common.ScreenLockAuthAwareActivity
import com.zaldaVia.core.extesions.FragmentAnimationTye
import com.zaldaVia.core.extesions.ReplaceFragmentParameters
import com.zaldaVia.core.extesions.replaceFragment
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.notification.view.NotificationFragment
import com.zaldaVia.features.support.view.SupportFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.ActivityWalletNavigationBinding
import com.zaldaVia.utils.DataUtils
import org.koin.android.ext.android.inject

class WalletNavigationActivity : ScreenLockAuthAwareActivity() {

    private var binding: ActivityWalletNavigationBinding? = null

    /**
     * Stays empty unless the launch_type extra is present; an unmatched value makes
     * handleNavigation show nothing.
     */
    private var navigationType: String = ""

    /**
     * Defaults to "support" when the extras exist but lack support-type, and is only used by the
     * tiles route.
     */
    private var supportLaunchType: String = ""

    private val dataUtils: DataUtils by inject()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With one back-stack entry or fewer, the activity finishes instead of delegating to the
        // default back handling.
        if (supportFragmentManager.backStackEntryCount > 1)
            super.onBackPressed()
        else
            this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_navigation)

        intent?.extras?.let {
            supportLaunchType = it.getString("support-type", "support")
            it.getString("launch_type")?.let { type -> navigationType = type }
            // The flag defaults to false, so the cached card response is only cleared when the
            // caller asks.
            if(it.getBoolean("key_clear_card_response", false)){
                dataUtils.cardResponse = null
            }
        }
        // Navigation waits for authentication, and on failure nothing is shown.
        initiateAuth(
            onSuccess = {
                handleNavigation()
            },
            onFailure = {},
        )


    }

    private fun handleNavigation() {
        // For example, launch_type wallet_support_with_tiles with support-type absent opens
        // SupportFragment with "support".
        when (navigationType) {
            "wallet_notification" -> launchNotificationFragment()
            "wallet_support_with_tiles" -> launchSupportTilesFragment(supportLaunchType)
            "wallet_support" -> launchSupportFragment()
        }
    }

    fun launchNotificationFragment() {
        NotificationFragment.getInstance(LaunchType.WALLET_NAVIGATION).apply {
            replaceFragment(
                ReplaceFragmentParameters(
                    supportFragmentManager = supportFragmentManager,
                    containerViewId = R.id.replace_layout,
                    fragment = this,
                    tag = "supportNotificationFragment",
                    animationTye = FragmentAnimationTye.DEFAULT_ANIMATION
                )
            )
        }
    }

    fun launchSupportFragment() {
        SupportFragment.getInstance(LaunchType.WALLET_NAVIGATION).apply {
            replaceFragment(
                ReplaceFragmentParameters(
                    supportFragmentManager = supportFragmentManager,
                    containerViewId = R.id.replace_layout, fragment = this
                )
            )
        }
    }

    fun launchSupportTilesFragment(supportTileType: String) {
        SupportFragment.getInstance(LaunchType.WALLET_NAVIGATION, supportTileType).apply {
            replaceFragment(
                ReplaceFragmentParameters(
                    supportFragmentManager = supportFragmentManager,
                    containerViewId = R.id.replace_layout,
                    fragment = this,
                    tag = "supportNotificationFragment",
                    animationTye = FragmentAnimationTye.DEFAULT_ANIMATION
                )
            )
        }
    }
}
