/*
 * Returns the fragment it was built with, so that fixed fragment can be used wherever a producer
 * function is expected.
 */
package com.zaldaVia.features.onboarding.view

import androidx.fragment.app.Fragment

internal class VerifyOTPFragmentProvider(
  private val fragment: Fragment
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
