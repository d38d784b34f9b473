/*
 * Hosts the rewards screen. On first creation it sets the activity_rewards layout and adds
 * RewardsFragment into replace_layout on the back stack. The savedInstanceState check stops a
 * second fragment from being added after recreation, because the fragment manager restores the one
 * already present.
 */
package com.zaldaVia.features.rewards.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.core.extesions.AddFragmentParameters
import com.zaldaVia.core.extesions.FragmentAnimationTye
import com.zaldaVia.core.extesions.addFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.ActivityRewardsBinding

class RewardsActivity : BaseActivity() {
    /**
     * Set in onCreate from setContentView and stays null before that.
     */
    private var binding: ActivityRewardsBinding? = null

    private fun launchRewardsFragment(){
        addFragment(
                AddFragmentParameters(
                        fragmentManager = supportFragmentManager,
                        fragment = RewardsFragment.getInstance(),
                        addToBackStack = "RewardsFragment",
                        fragmentAnimationTye = FragmentAnimationTye.DEFAULT_ANIMATION,
                        id = R.id.replace_layout
                ))
    }
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Pops the fragment back stack first, then still runs the default back handling as well.
        supportFragmentManager.popBackStack()
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_rewards
        )
        if (savedInstanceState == null) {
            launchRewardsFragment()
        }
    }
}
