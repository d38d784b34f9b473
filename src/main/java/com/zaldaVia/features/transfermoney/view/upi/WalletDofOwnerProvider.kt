/*
 * Always yields the fragment given at construction, so the fragment itself acts as the view-model
 * store owner for lookups.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class WalletDofOwnerProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return  fragment
    }
}
