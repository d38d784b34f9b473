/*
 * Holds the delete-account dialog's text lambdas as single shared instances, each wrapping the
 * content value of the matching DeleteAccount object through composableLambdaInstance, so every
 * composition reuses the same lambda and does not build a new one. passwordHint is a plain
 * composable. The other six take a RowScope receiver, so they can only be passed where row-scoped
 * content is expected.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeleteAccountDialogKt {
    /**
     * Each entry passes a fixed integer key and false as the tracked flag. It then casts the
     * result so callers invoke it with an explicit Composer and Int after any receiver.
     */
    internal val passwordHint = composableLambdaInstance(
        1603355679,
        false,
        DeleteAccountPasswordHint.content
    ) as Function2<Composer, Int, Unit>
    internal val cancelButtonText = composableLambdaInstance(
        684236703,
        false,
        DeleteAccountCancelButtonText.content
    ) as Function3<RowScope, Composer, Int, Unit>
    internal val nextButtonText = composableLambdaInstance(
        656416918,
        false,
        DeleteAccountNextButtonText.content
    ) as Function3<RowScope, Composer, Int, Unit>
    internal val gotItButtonText = composableLambdaInstance(
        -1606270360,
        false,
        DeleteAccountGotItButtonText.content
    ) as Function3<RowScope, Composer, Int, Unit>
    internal val passwordCancelButtonText = composableLambdaInstance(
        1302633709,
        false,
        DeleteAccountPasswordCancelButtonText.content
    ) as Function3<RowScope, Composer, Int, Unit>
    internal val continueButtonText = composableLambdaInstance(
        1280050404,
        false,
        DeleteAccountContinueButtonText.content
    ) as Function3<RowScope, Composer, Int, Unit>
    internal val backToHomeButtonText = composableLambdaInstance(
        -873282612,
        false,
        DeleteAccountBackToHomeButtonText.content
    ) as Function3<RowScope, Composer, Int, Unit>
}
