/*
 * Wraps the edit address screen's error row, error snackbar, save button text and nine field
 * labels as composable lambda instances, each built from its matching Lambda object's content. As
 * vals of a Kotlin object, all of them are created together on the first read of any member and
 * then shared by every later read. Each cast type mirrors the shape of its content: a receiver or
 * parameter comes first, followed by the Composer and Int slots.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the edit address screen.
internal object EditAddressScreenSingletons {
    /**
     * This wraps the same content that EditAddressSnackbarLambda embeds directly, so a change to
     * EditAddressErrorRowLambda shows up in both places.
     */
    internal val errorRow: Function2<Composer, Int, Unit> =
            composableLambdaInstance(56906660, false, EditAddressErrorRowLambda.content)
                    as Function2<Composer, Int, Unit>

    /**
     * SnackbarData fills the first slot, but the wrapped content ignores it and always shows the
     * fixed error message, so every snackbar drawn through this instance reads the same.
     */
    internal val errorSnackbar: Function3<SnackbarData, Composer, Int, Unit> =
            composableLambdaInstance(-1891084213, false, EditAddressSnackbarLambda.content)
                    as Function3<SnackbarData, Composer, Int, Unit>

    /**
     * RowScope fills the receiver slot, and the wrapped text is the 16sp black confirm label.
     */
    internal val saveButtonLabel: Function3<RowScope, Composer, Int, Unit> =
            composableLambdaInstance(-1225461738, false, EditAddressSaveButtonLambda.content)
                    as Function3<RowScope, Composer, Int, Unit>

    /**
     * The field labels take no parameter, so only Composer and the Int remain.
     */
    internal val roadLabel: Function2<Composer, Int, Unit> =
            composableLambdaInstance(233180714, false, EditAddressRoadLabelLambda.content)
                    as Function2<Composer, Int, Unit>

    internal val nearbyLabel: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1309923629, false, EditAddressNearbyLabelLambda.content)
                    as Function2<Composer, Int, Unit>

    internal val houseLabel: Function2<Composer, Int, Unit> =
            composableLambdaInstance(2047641725, false, EditAddressHouseLabelLambda.content)
                    as Function2<Composer, Int, Unit>

    internal val emailLabel: Function2<Composer, Int, Unit> =
            composableLambdaInstance(410834362, false, EditAddressEmailLabelLambda.content)
                    as Function2<Composer, Int, Unit>

    internal val mobileLabel: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1437129356, false, EditAddressMobileLabelLambda.content)
                    as Function2<Composer, Int, Unit>

    internal val nameLabel: Function2<Composer, Int, Unit> =
            composableLambdaInstance(42707421, false, EditAddressNameLabelLambda.content)
                    as Function2<Composer, Int, Unit>

    internal val postcodeLabel: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1404201680, false, EditAddressPostcodeLabelLambda.content)
                    as Function2<Composer, Int, Unit>

    internal val cityLabel: Function2<Composer, Int, Unit> =
            composableLambdaInstance(1151341972, false, EditAddressCityLabelLambda.content)
                    as Function2<Composer, Int, Unit>

    /**
     * State is the last label here; the order of these vals does not matter, because none of them
     * refers to another.
     */
    internal val stateLabel: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1626680117, false, EditAddressStateLabelLambda.content)
                    as Function2<Composer, Int, Unit>
}
