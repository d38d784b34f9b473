/*
 * When invoked, finishes the activity hosting the given fragment; requireActivity throws if the
 * fragment is then detached.
 */
package com.zaldaVia.features.transfermoney.view.upi

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SendMoneyUpiFragmentHandleClickEventsFinish(
    private val fragment: SendMoneyUpiFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
