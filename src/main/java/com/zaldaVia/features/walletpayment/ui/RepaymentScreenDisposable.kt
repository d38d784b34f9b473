/*
 * On dispose, calls removeObserver on the screen state the shared reference holds at that moment,
 * not the one it held when this was built.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.DisposableEffectResult
import com.zaldaVia.features.walletpayment.state.LoanRepaymentScreenState
import kotlin.jvm.internal.Ref

internal class RepaymentScreenDisposable(private val screenState: Ref.ObjectRef<LoanRepaymentScreenState>) :
    DisposableEffectResult {
    override fun dispose() {
        screenState.element.removeObserver()
    }
}
