/*
 * Bundles what addFragment needs, defaulting to an unnamed back stack entry, a commit that allows
 * state loss and the slide animation.
 */
package com.zaldaVia.core.extesions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

data class AddFragmentParameters(
    val fragmentManager: FragmentManager,
    @IdRes val id: Int,
    val fragment: Fragment,
    val addToBackStack: String? = null,
    val commitAllowingStateLoss: Boolean = true,
    val fragmentAnimationTye: FragmentAnimationTye = FragmentAnimationTye.DEFAULT_ANIMATION

)
