package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldaVia.features.dhaniplus.ui.RaltevoPlusAdvantageComponent
import com.zaldaVia.mobile.R

/**
 * This is a bottom sheet with a header and close control, then every advantage for dpProductId.
 * The add and cancel actions go back to the caller.
 */
@Composable
fun RaltevoPlusBottomSheetComponent(
    dpProductId: Int,
    infoText: String? = "",
    onDPMembershipAdded: (Int) -> Unit,
    onRaltevoPlushCancel: () -> Unit,
    addRaltevoMembershipClicked: (() -> Unit)? = null
) {

    // The column scrolls because the full advantages list below can be taller than the sheet.
    Column(
        Modifier.verticalScroll(
            rememberScrollState()
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This is a fixed 50dp header. SpaceBetween puts the logo at the start and the close icon
        // at the end.
        Row(
            Modifier
                .background(colorResource(id = R.color.order_status_blue))
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_raltevo_plus),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 18.dp)
                    .size(width = 86.dp, height = 25.dp),
                alignment = Alignment.CenterStart,
            )

            // The callback is remembered, keyed on onRaltevoPlushCancel, so recomposition reuses the
            // same click lambda until a different cancel callback is passed in.
            Image(
                painter = painterResource(id = R.drawable.ic_round_cross),
                contentDescription = null,
                modifier =
                Modifier
                    .padding(end = 12.dp)
                    .clickable(onClick = remember(onRaltevoPlushCancel) {
                        { onRaltevoPlushCancel() }
                    }),
                alignment = Alignment.CenterEnd
            )

        }

        /*Raltevo plus advantages*/
        RaltevoPlusAdvantageComponent(
            dpProductId = dpProductId,
            showAllAdvantages = true,
            infoText = infoText,
            onDPMembershipAdded = onDPMembershipAdded,
            addRaltevoMembershipClicked = addRaltevoMembershipClicked
        )
    }
}

@Preview
@Composable
private fun Preview_DeliveryChargesTile() {
    Surface {
        // Every callback is a no-op. The checkout navigation lambda takes and ignores all six
        // arguments.
        StoreCartScreen(
            storeCartViewModel = hiltViewModel(),
            onRaltevoPlushCancel = {},
            onDPMembershipAdded = {},
            selectAddress = {},
            navigateToCheckoutWithDHC = { _, _, _, _, _, _ -> },
            onClose = {}
        )
    }
}
