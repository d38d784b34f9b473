/*
 * Returns a new, empty ReferAndEarnState on each call, so callers never share one state instance.
 */
package com.zaldaVia.features.store.ui.referral

import com.zaldaVia.features.store.ui.referral.states.ReferAndEarnState

internal object ReferAndEarnStateProvider : () -> ReferAndEarnState {

    override fun invoke(): ReferAndEarnState {
        return ReferAndEarnState()
    }
}
