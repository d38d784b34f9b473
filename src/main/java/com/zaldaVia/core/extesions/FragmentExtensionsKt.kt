/*
 * Fragment helpers for back handling, LiveData observation tied to the view lifecycle, animated
 * fragment transactions and passing results between Navigation back stack entries. addFragment and
 * replaceFragment unpack a parameter object, apply the animation that FragmentAnimationTye picks,
 * add the transaction to the back stack and commit. Results go through SavedStateHandle: setResult
 * writes a key on the previous entry, and the earlier fragment reads that key with observeOnResult
 * on its own current entry.
 */
@file:JvmName("FragmentExtensionsKt")

package com.zaldaVia.core.extesions

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.zaldaVia.mobile.R

/**
 * The callback is enabled from the start, so system back only runs onBackPressed, and it is
 * removed when the view lifecycle is destroyed.
 */
fun Fragment.setOnBackPressed(onBackPressed: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
    )
}

// Null values are not passed on to the body.
fun <T> Fragment.observe(liveData: LiveData<T>, body: (t: T) -> Unit) =
    liveData.observe(viewLifecycleOwner) { it?.let(body) }

/** Fragment.observe in the form observe(fragment, liveData, body). */
@JvmName("observeIn")
fun <T> observe(fragment: Fragment, liveData: LiveData<T>, body: (t: T) -> Unit) = fragment.observe(liveData, body)


fun addFragment(addFragmentParameters: AddFragmentParameters): Unit = with(addFragmentParameters) {
    val ft = fragmentManager.beginTransaction()
    when (fragmentAnimationTye) {
        FragmentAnimationTye.DEFAULT_ANIMATION -> ft.defaultAnimation()
        FragmentAnimationTye.FADE_ANIMATION -> ft.fadeAnimation()
    }
    ft.add(id, fragment)
    // This is always called, so each transaction can be popped, and a null name still adds an
    // unnamed entry.
    ft.addToBackStack(addToBackStack)
    if (commitAllowingStateLoss) {
        ft.commitAllowingStateLoss()
    } else {
        ft.commit()
    }
}

fun replaceFragment(replaceFragmentParameters: ReplaceFragmentParameters): Unit =
    with(replaceFragmentParameters) {
        val ft = supportFragmentManager.beginTransaction()
        when (animationTye) {
            FragmentAnimationTye.DEFAULT_ANIMATION -> ft.defaultAnimation()
            FragmentAnimationTye.FADE_ANIMATION -> ft.fadeAnimation()
        }
        ft.replace(containerViewId, fragment, tag)
        ft.addToBackStack(addToBackStack)
        if (commitAllowingStateLoss) {
            ft.commitAllowingStateLoss()
        } else {
            ft.commit()
        }
    }

/**
 * The new fragment slides in from the right on enter and slides out to the right on pop, while the
 * other fragment does not move.
 */
fun FragmentTransaction.defaultAnimation() {
    setCustomAnimations(
        R.anim.anim_slide_in_right,
        R.anim.anim_none,
        R.anim.anim_none,
        R.anim.anim_slide_out_right,
    )
}

/**
 * The two-argument form sets no pop animations, so popping back is not animated.
 */
fun FragmentTransaction.fadeAnimation() {
    setCustomAnimations(
        R.anim.anim_fade_in,
        R.anim.anim_fade_out,
    )
}


fun <T> Fragment.observeOnResult(
    key: String,
    body: (t: T?) -> Unit
) {
    // Nothing is observed when there is no current entry, and null values never reach body.
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)?.observe(viewLifecycleOwner) { it?.let(body) }
}

fun <T> Fragment.setResult(
    result: T?,
    key: String
) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

fun <T> Fragment.setResultAndFinish(
    result: T?,
    key: String
) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
    // The result is stored before the pop, so the previous entry already holds it when it becomes
    // current again.
    findNavController().popBackStack()
}
