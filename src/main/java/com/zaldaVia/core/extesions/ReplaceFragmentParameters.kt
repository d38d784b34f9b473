package com.zaldaVia.core.extesions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * What replaceFragment needs: the fragment goes into containerViewId under tag; like
 * AddFragmentParameters, the commit allows state loss and the back-stack entry is unnamed by default.
 */
data class ReplaceFragmentParameters(
    val supportFragmentManager: FragmentManager,
    @IdRes val containerViewId: Int,
    val fragment: Fragment,
    val tag: String? = null,
    val animationTye: FragmentAnimationTye = FragmentAnimationTye.DEFAULT_ANIMATION,
    val addToBackStack: String? = null,
    val commitAllowingStateLoss: Boolean = true
)
