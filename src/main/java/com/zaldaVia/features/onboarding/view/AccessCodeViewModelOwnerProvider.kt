/*
 * Returns the same wrapped fragment on every call, and a Fragment is itself a ViewModelStoreOwner.
 */
package com.zaldaVia.features.onboarding.view

import androidx.fragment.app.Fragment

class AccessCodeViewModelOwnerProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
