package com.zaldaVia.features.store.ui.address

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the edit address screen.
internal object `ComposableSingletons$EditAddressScreenKt` {
    /**
     * Each entry wraps one row or label lambda once, with a fixed key and tracking off, then casts
     * it to the parameter shape a composable call uses.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
            composableLambdaInstance(56906660, false, EditAddressErrorRowLambda.lambda_1)
                    as Function2<Composer, Int, Unit>

    /**
     * SnackbarData leads, ahead of Composer and Int, because it is this lambda's only parameter.
     */
    internal val lambda_2: Function3<SnackbarData, Composer, Int, Unit> =
            composableLambdaInstance(-1891084213, false, EditAddressSnackbarLambda.lambda_2)
                    as Function3<SnackbarData, Composer, Int, Unit>

    /**
     * RowScope is the receiver, so it comes first in the parameter list.
     */
    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
            composableLambdaInstance(-1225461738, false, EditAddressSaveButtonLambda.lambda_3)
                    as Function3<RowScope, Composer, Int, Unit>

    /**
     * Entries 4 through 12 take no parameter, so only Composer and the Int remain.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> =
            composableLambdaInstance(233180714, false, EditAddressRoadLabelLambda.lambda_4)
                    as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1309923629, false, EditAddressNearbyLabelLambda.lambda_5)
                    as Function2<Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> =
            composableLambdaInstance(2047641725, false, EditAddressHouseLabelLambda.lambda_6)
                    as Function2<Composer, Int, Unit>

    internal val lambda_7: Function2<Composer, Int, Unit> =
            composableLambdaInstance(410834362, false, EditAddressEmailLabelLambda.lambda_7)
                    as Function2<Composer, Int, Unit>

    internal val lambda_8: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1437129356, false, EditAddressMobileLabelLambda.lambda_8)
                    as Function2<Composer, Int, Unit>

    internal val lambda_9: Function2<Composer, Int, Unit> =
            composableLambdaInstance(42707421, false, EditAddressNameLabelLambda.lambda_9)
                    as Function2<Composer, Int, Unit>

    internal val lambda_10: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1404201680, false, EditAddressPostcodeLabelLambda.lambda_10)
                    as Function2<Composer, Int, Unit>

    internal val lambda_11: Function2<Composer, Int, Unit> =
            composableLambdaInstance(1151341972, false, EditAddressCityLabelLambda.lambda_11)
                    as Function2<Composer, Int, Unit>

    internal val lambda_12: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1626680117, false, EditAddressStateLabelLambda.lambda_12)
                    as Function2<Composer, Int, Unit>
}
